/*
 * Scans barcodes with the camera and looks up the matching item on the server. onCreate builds a
 * Play Services vision BarcodeDetector and a CameraSource that draws into a SurfaceView. The
 * camera starts when the surface is created if permission is already granted, or after the user
 * grants it. Every detection batch holding a barcode is posted to the UI thread, where the code is
 * shown, the device beeps and vonalkodBeolvasasa runs. vonalkodBeolvasasa sends the barcode with
 * the warehouse codes, shows the result in TetelAdatFragment and keeps it in tetelAdat.
 */
package com.example.multibarcode;

import android.Manifest;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentManager;

import com.example.multibarcode.functions.AppSettings;
import com.example.multibarcode.interfaces.ITetelService;
import com.example.multibarcode.model.TetelAdat;
import com.google.android.gms.vision.CameraSource;
import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.gms.vision.barcode.BarcodeDetector;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VonalkodOlvasasActivity extends BaseActivity {

    private SurfaceView surfaceView;
    private TextView barcodeText;
    private String barcodeData;

    private BarcodeDetector barcodeDetector;
    private CameraSource cameraSource;
    /**
     * This request code tags the permission request made in surfaceCreated, so
     * onRequestPermissionsResult can recognise the reply to it.
     */
    private static final int REQUEST_CAMERA_PERMISSION = 201;
    private ToneGenerator toneGenerator;


    /**
     * Holds the last item found; it is null before the first successful lookup and after any
     * failed one.
     */
    TetelAdat tetelAdat;

    //tétel adatait tartalmazó fragment
    private TetelAdatFragment tetelAdatFragment;

    private Button buttonAttar;
    private Button buttonVonalkodBetarolasa;

    private LinearLayout linearLayoutVonalkod;

    private EditText editTextBarcodeNew;
    private Button buttonInsertBarcode;
    private Button buttonClearBarcode;

    private TextView textViewBarcodeMessage;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vonalkod_olvasas);

        tetelAdat = null;
        // initializeComponent must run first, because initialiseDetectorsAndSources registers a
        // callback on surfaceView, which is only found there.
        initializeComponent();

        initialiseDetectorsAndSources();

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //megadott kamera jogosultság esetén a kamera indítása
        if (requestCode == REQUEST_CAMERA_PERMISSION && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            try {
                // If starting fails, the IOException is only printed and no preview appears.
                cameraSource.start(surfaceView.getHolder());
            }
            catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both objects were created in onCreate, and releasing them here frees the audio and
        // camera resources they hold.
        toneGenerator.release();
        cameraSource.release();
    }

    private void initializeComponent() {

        //Beep hangjelzés
        toneGenerator = new ToneGenerator(AudioManager.STREAM_MUSIC, ToneGenerator.MAX_VOLUME);

        surfaceView = findViewById(R.id.surface_view);
        barcodeText = findViewById(R.id.textViewBarcode);

        FragmentManager fragmentManager = getSupportFragmentManager();
        tetelAdatFragment = (TetelAdatFragment) fragmentManager.findFragmentById(R.id.tetelAdatFragment);

    }

    private void initialiseDetectorsAndSources() {
        barcodeDetector = new BarcodeDetector.Builder(this)
                .setBarcodeFormats(Barcode.ALL_FORMATS)
                .build();

        // The 1920x1080 preview size is a request; CameraSource picks a supported camera size
        // close to it.
        cameraSource = new CameraSource.Builder(this, barcodeDetector)
                .setRequestedPreviewSize(1920, 1080)
                .setAutoFocusEnabled(true)
                .build();

        // The camera is tied to the surface: it starts when the surface is created and stops when
        // it is destroyed, so leaving the screen stops the preview.
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder surfaceHolder) {
                try {

                    //kamera jogosultság ellenőrzése, hiánya esetén engedély kérése

                    if (ActivityCompat.checkSelfPermission(VonalkodOlvasasActivity.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                        cameraSource.start(surfaceView.getHolder());
                    }
                    else {
                        // After this request the camera does not start here; it starts in
                        // onRequestPermissionsResult if the user grants access.
                        ActivityCompat.requestPermissions(VonalkodOlvasasActivity.this, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
                    }

                }
                catch (IOException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
                cameraSource.stop();
            }
        });

        // receiveDetections runs on the detector's worker thread, so view updates and the lookup
        // are posted to the UI thread through barcodeText.
        barcodeDetector.setProcessor(new Detector.Processor<Barcode>() {
            @Override
            public void release() {
            }

            @Override
            public void receiveDetections(Detector.Detections<Barcode> detections) {
                final SparseArray<Barcode> barcodes = detections.getDetectedItems();

                // Frames without a barcode are ignored. Every processed frame that contains one
                // posts a new lookup and beep, so a code held in view is looked up again and
                // again.
                if (barcodes.size() != 0) {
                    barcodeText.post(new Runnable() {
                        @Override
                        public void run() {

                            // Only the first detected barcode is used. For e-mail barcodes the
                            // address is taken instead of displayValue.
                            if (barcodes.valueAt(0).email != null) {
                                barcodeText.removeCallbacks(null);
                                barcodeData = barcodes.valueAt(0).email.address;
                                barcodeText.setText(barcodeData);
                                vonalkodBeolvasasa(barcodeData);

                                // This plays a short 150 ms beep to confirm the read.
                                toneGenerator.startTone(ToneGenerator.TONE_CDMA_PIP, 150);
                            }
                            else {
                                barcodeData = barcodes.valueAt(0).displayValue;
                                barcodeText.setText(barcodeData);
                                vonalkodBeolvasasa(barcodeData);
                                toneGenerator.startTone(ToneGenerator.TONE_CDMA_PIP, 150);
                            }
                        }

                    });
                }
            }
        });
    }



    /**Vonalkód beolvasása*/

    private void vonalkodBeolvasasa (String vonalkod) {
        //ha megjelennek a Virtuális kurzor ikonok, akkor el kell tüntetni
        hideVirtualKeyboard();

        // A new service object is created for each lookup.
        ITetelService tetelService = ServiceGenerator.createTetelService(this);

        Call<TetelAdat> call;

        call = tetelService.tetelAdat(vonalkod, AppSettings.getRaktarkodok(this));
        call.enqueue(new Callback<TetelAdat>() {
            @Override
            public void onResponse(Call<TetelAdat> call, Response<TetelAdat> response) {
                if (response.isSuccessful()) {
                    // The field is set before the fragment so both hold the same item.
                    tetelAdat = response.body();
                    tetelAdatFragment.setTetelAdat(tetelAdat);
                    showMessage("Sikeres beolvasás!");

                }
                else {
                    // After a rejected barcode, the field and the fragment are both cleared, so no
                    // earlier item stays on screen.
                    tetelAdat = null;//ha sikertelen volt a keresés, nullázzuk a tetelAdat-ot
                    tetelAdatFragment.setTetelAdat(null);//ha sikertelen volt a keresés, ürítjük a text mezőket
                    showMessage("Hibás vonalkód!");
                }
            }

            @Override
            public void onFailure(Call<TetelAdat> call, Throwable t) {
                // Unlike the rejected case above, the fragment is not cleared here, so the item
                // shown before stays visible while tetelAdat is null.
                tetelAdat = null;//ha sikertelen volt a keresés, nullázzuk a tetelAdat-ot
                showMessage("Hiba történt!");
            }
        });
    }

}
