/*
 * Loads and shows one item, chosen by the item code that the launching Intent passes in the
 * "tetel_kodString" extra. onCreate stores the code, and onResume asks the service for that item,
 * sending the code and the warehouse codes from AppSettings. A successful response goes into the
 * layout's TetelAdatFragment and is also kept in tetelAdat. A non-success response or a network
 * failure shows an error message instead.
 */
package com.example.multibarcode;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.example.multibarcode.functions.AppSettings;
import com.example.multibarcode.interfaces.ITetelService;
import com.example.multibarcode.model.TetelAdat;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TetelAdatlapActivity extends BaseActivity {

    private Button buttonVonalkodBetarolasa;

    private LinearLayout linearLayoutVonalkod;

    private EditText editTextBarcodeNew;
    private Button buttonInsertBarcode;
    private Button buttonClearBarcode;
    private Button buttonAttar;


    private TetelAdatFragment tetelAdatFragment;

    //letöltött tétel adatainak tárolása
    private TetelAdat tetelAdat;
    //vizsgálatra kijelölt (barcode) tétel kódja
    private String tetel_kod;

    private TextView textViewBarcodeMessage;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_tetel_adatlap);

        // This must run after setContentView, because findFragmentById can only find the fragment
        // once the layout is inflated.
        initializeComponent();

        //Intentből beolvassa a tétel kódját
        Intent i = getIntent();
        // getStringExtra returns null if the extra is missing, and that null is then sent as the
        // code on every resume.
        tetel_kod = i.getStringExtra("tetel_kodString");


    }

    @Override
    protected void onResume() {
        // The item is fetched here rather than in onCreate, so it is reloaded every time the
        // activity comes back to the foreground.
        super.onResume();

        //tétel letöltése
        tetelAdatBeolvasasa(tetel_kod);

    }



    //Tetel adatok beolvasása "kod" alapján
    private void tetelAdatBeolvasasa (String kod) {


        ITetelService tetelService = ServiceGenerator.createTetelService(this);

        Call<TetelAdat> call;

        // The lookup uses tetelAdatKod with the item code, not the barcode-based tetelAdat method
        // the scanning screens use.
        call = tetelService.tetelAdatKod(kod, AppSettings.getRaktarkodok(this));
        // enqueue runs the request off the main thread, and Retrofit on Android delivers the
        // callbacks on the main thread, so they may update views.
        call.enqueue(new Callback<TetelAdat>() {
            @Override
            public void onResponse(Call<TetelAdat> call, Response<TetelAdat> response) {
                // isSuccessful covers only 2xx status codes; the body is passed to the fragment as
                // it is, even if it is null.
                if (response.isSuccessful()) {
                    tetelAdatFragment.setTetelAdat(response.body());
                    tetelAdat = response.body();
                }
                else {
                    errorMessage("Hibás adatbeolvasás!");
                }
            }

            @Override
            public void onFailure(Call<TetelAdat> call, Throwable t) {
                // This runs when no HTTP response arrived at all, for example on a network or
                // conversion error.
                errorMessage("Hiba történt!");
            }
        });

    }



    //fragment-ek inicalizálása
    private void initializeComponent() {


        FragmentManager fragmentManager = getSupportFragmentManager();
        // The cast expects the fragment with this id to be a TetelAdatFragment; if the id is
        // absent the field is null and the later setTetelAdat call would fail.
        tetelAdatFragment = (TetelAdatFragment) fragmentManager.findFragmentById(R.id.tetelAdatFragment);

    }
    /**end: inicalizálás*/

}
