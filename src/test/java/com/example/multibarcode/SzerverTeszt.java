/*
 * Gives each screen test its own MockWebServer, plus helpers around it. Before each test the
 * server starts and its host:port goes into the default shared preferences as serverName, with
 * folderName "webservice". ServiceGenerator reads these when it builds a service, so every screen
 * started later talks to this server. valasz queues replies that are used first in, first out, and
 * keres takes recorded requests in arrival order. Retrofit callbacks are posted to the main
 * looper, so varj runs that looper while polling a condition. vonalkodErzekelese stands in for the
 * camera by calling the detector's processor directly.
 */
package com.example.multibarcode;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.util.SparseArray;
import android.widget.TextView;

import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.Frame;
import com.google.android.gms.vision.barcode.Barcode;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Base of the screen tests: a MockWebServer that the app's own settings point at.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class SzerverTeszt {

    /**
     * Item reply with kod "7", used by the screen as tetel_kod. keszlet113 and bevet_komission
     * feed the derived stock.
     */
    static final String TETEL = "{\"kod\":\"7\",\"cikkszam\":\"C-100\",\"megnevezes\":\"Csavar\",\"mee\":\"db\","
            + "\"keszlet113\":\"10\",\"bevet_komission\":\"2.5\",\"polcok\":\"A-01\",\"vonalkodok\":\"5991234,5990001\"}";

    MockWebServer server;

    @Before
    public void szerverInditasa() throws Exception {
        server = new MockWebServer();
        server.start();
        // Must run before any activity builds a service, because each service reads the settings
        // when it is created.
        szerverBeallitasa(server.getHostName() + ":" + server.getPort());
    }

    @After
    public void szerverLeallitasa() throws Exception {
        server.shutdown();
    }

    static void szerverBeallitasa(String serverName) {
        // commit writes synchronously, so the setting is stored before this method returns, unlike
        // apply.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("serverName", serverName).putString("folderName", "webservice").commit();
    }

    void valasz(int code, String body) {
        server.enqueue(new MockResponse().setResponseCode(code).setBody(body));
    }

    RecordedRequest keres() throws InterruptedException {
        // Returns null if no request arrives within 5 s.
        return server.takeRequest(5, TimeUnit.SECONDS);
    }

    /** Runs the main looper, where the replies arrive, until the condition holds (5 s at most). */
    static void varj(BooleanSupplier feltetel) throws InterruptedException {
        long hatarido = System.currentTimeMillis() + 5000;
        while (true) {
            // Runs every task queued on the main looper, including the reply callbacks posted
            // through the main executor.
            shadowOf(Looper.getMainLooper()).idle();
            if (feltetel.getAsBoolean()) {
                return;
            }
            // Fails the test with "nem jött válasz" once 5 s have passed without the condition
            // holding.
            assertTrue("nem jött válasz", System.currentTimeMillis() < hatarido);
            Thread.sleep(10);
        }
    }

    static String szoveg(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Stands in for the camera and the barcode engine: hands a detection to the activity's processor. */
    @SuppressWarnings("unchecked")
    static void vonalkodErzekelese(Activity activity, String vonalkod) throws Exception {
        // Reads the private barcodeDetector field by reflection, so renaming that field in
        // VonalkodOlvasasActivity breaks this helper.
        Field detectorField = VonalkodOlvasasActivity.class.getDeclaredField("barcodeDetector");
        detectorField.setAccessible(true);
        Object detector = detectorField.get(activity);
        for (Field field : Detector.class.getDeclaredFields()) {
            // The processor field is found by its type, not by its name. Each field of that type
            // receives the detection.
            if (field.getType() == Detector.Processor.class) {
                field.setAccessible(true);
                Barcode barcode = new Barcode();
                barcode.displayValue = vonalkod;
                barcode.rawValue = vonalkod;
                // One barcode at key 0, with displayValue and rawValue both set to the code. It is
                // passed with fresh frame metadata and the operational flag set to true.
                SparseArray<Barcode> barcodes = new SparseArray<>();
                barcodes.put(0, barcode);
                ((Detector.Processor<Barcode>) field.get(detector)).receiveDetections(new Detector.Detections<>(barcodes, new Frame.Metadata(), true));
            }
        }
    }
}
