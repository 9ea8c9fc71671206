/*
 * Robolectric tests for the screens that show a single item: the data sheet opened by item code,
 * the camera barcode reader and the barcode deletion screen. Each test queues its server replies
 * first, drives the activity, and waits with varj for the asynchronous result to reach the views.
 * Afterwards it reads the recorded requests through keres, in the order they were sent. The camera
 * test instead reaches the private cameraSource field by reflection and checks that it has a
 * preview size once the camera permission is granted.
 */
package com.example.multibarcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.widget.EditText;

import com.google.android.gms.vision.CameraSource;

import java.lang.reflect.Field;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;

/** The screens that show an item in TetelAdatFragment. */
public class TetelKepernyokTest extends SzerverTeszt {

    @Test
    public void adatlapKodAlapjan() throws Exception {
        valasz(200, TETEL);
        TetelAdatlapActivity activity = Robolectric.buildActivity(TetelAdatlapActivity.class, new Intent().putExtra("tetel_kodString", "7")).setup().get();
        varj(() -> szoveg(activity, R.id.textViewCikkszam).equals("C-100"));
        // The code-based lookup always sends raktarkodok=1 alongside tetel_kod.
        assertEquals("/webservice/GetTetelAdatKod.php?tetel_kod=7&raktarkodok=1", keres().getPath());
        assertEquals("Csavar", szoveg(activity, R.id.textViewMegnevezes));
        assertEquals("12.5", szoveg(activity, R.id.textViewKeszlet));
        assertEquals("db", szoveg(activity, R.id.textViewMennyisegiEgyseg));
        assertEquals("A-01", szoveg(activity, R.id.textViewPolcok));
        // The item's barcodes appear in one view as a single comma-joined string.
        assertEquals("5991234,5990001", szoveg(activity, R.id.textViewVonalkodok));
    }

    @Test
    public void kameraVonalkodOlvasas() throws Exception {
        valasz(200, TETEL);
        VonalkodOlvasasActivity activity = Robolectric.buildActivity(VonalkodOlvasasActivity.class).setup().get();
        vonalkodErzekelese(activity, "5991234");
        varj(() -> szoveg(activity, R.id.textViewCikkszam).equals("C-100"));
        assertEquals("5991234", szoveg(activity, R.id.textViewBarcode));
        // Unlike the data sheet above, this lookup is keyed by the barcode, through GetTetelAdat.
        assertEquals("/webservice/GetTetelAdat.php?vonalkod=5991234&raktarkodok=1", keres().getPath());
    }

    @Test
    public void kameraIndulasaEngedelyUtan() throws Exception {
        // A back-facing camera is registered at id 0 in the shadow, so that there is a camera for
        // the activity to open.
        Camera.CameraInfo kamera = new Camera.CameraInfo();
        kamera.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, kamera);
        ActivityController<VonalkodOlvasasActivity> controller = Robolectric.buildActivity(VonalkodOlvasasActivity.class).setup();
        // The permission is granted in the shadow application first, so any check the activity
        // repeats inside the callback also passes.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // The callback is called directly with a granted result instead of going through a
        // permission dialog.
        controller.get().onRequestPermissionsResult(201, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});
        Field cameraSource = VonalkodOlvasasActivity.class.getDeclaredField("cameraSource");
        cameraSource.setAccessible(true);
        // A non-null preview size is taken as the sign that the camera source was created and
        // started.
        assertNotNull(((CameraSource) cameraSource.get(controller.get())).getPreviewSize());
        controller.destroy();
    }

    @Test
    public void vonalkodTorlese() throws Exception {
        // The replies are served in order: the barcode lookup, the delete result "1", then the
        // refreshed item. The refreshed item has "5991234," cut from its barcode list, leaving
        // "5990001".
        valasz(200, TETEL);
        valasz(200, "\"1\"");
        valasz(200, TETEL.replace("5991234,", ""));
        VonalkodTorlesActivity activity = Robolectric.buildActivity(VonalkodTorlesActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.editTextBarcode)).setText("5991234\n");
        varj(() -> activity.findViewById(R.id.buttonDeleteBarcode).isEnabled());
        assertEquals("C-100", szoveg(activity, R.id.textViewCikkszam));
        activity.findViewById(R.id.buttonDeleteBarcode).performClick();
        varj(() -> szoveg(activity, R.id.textViewVonalkodok).equals("5990001"));
        assertEquals("/webservice/GetTetelAdat.php?vonalkod=5991234&raktarkodok=1", keres().getPath());
        // The deletion is sent as an HTTP DELETE carrying the barcode and the user name. The item
        // is then reloaded by its code, 7, not by the deleted barcode.
        RecordedRequest torles = keres();
        assertEquals("DELETE /webservice/DeleteVonalkodTorlese.php?vonalkod=5991234&felhasznalo=raktaros", torles.getMethod() + " " + torles.getPath());
        assertEquals("/webservice/GetTetelAdatKod.php?tetel_kod=7&raktarkodok=1", keres().getPath());
        // After the deletion the button is disabled again.
        assertFalse(activity.findViewById(R.id.buttonDeleteBarcode).isEnabled());
    }

    @Test
    public void sikertelenVonalkodKereses() throws Exception {
        valasz(200, TETEL);
        valasz(404, "\"-1\"");
        VonalkodTorlesActivity activity = Robolectric.buildActivity(VonalkodTorlesActivity.class).setup().get();
        // With the field empty, a click only shows a message and sends nothing, so the 200 reply
        // stays queued for the lookup below.
        activity.findViewById(R.id.buttonDeleteBarcode).performClick();
        assertEquals("Üres vonalkód nem törölhető!", szoveg(activity, R.id.textViewMessage));
        EditText editTextBarcode = activity.findViewById(R.id.editTextBarcode);
        editTextBarcode.setText("5991234\n");
        varj(() -> szoveg(activity, R.id.textViewCikkszam).equals("C-100"));
        // "000" receives the queued 404 reply. The screen clears the earlier item and shows the
        // error, and the delete button stays disabled.
        editTextBarcode.setText("000\n");
        varj(() -> szoveg(activity, R.id.textViewCikkszam).isEmpty());
        assertEquals("Hibás vonalkód!", szoveg(activity, R.id.textViewMessage));
        assertFalse(activity.findViewById(R.id.buttonDeleteBarcode).isEnabled());
    }
}
