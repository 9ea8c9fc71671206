/*
 * Robolectric tests for the free-text item search screen, answered by server replies queued
 * through the SzerverTeszt helpers. The kereses helper runs one search for "csavar" and clicks the
 * first hit. The two tests after it check where that click leads, with and without the
 * LeltarbolKereses extra. A last test checks how a failed search is shown.
 */
package com.example.multibarcode;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.example.multibarcode.model.TetelAdat;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SzovegesKeresesActivityTest extends SzerverTeszt {

    /**
     * The reply is queued before the activity is built so that it is waiting when the search
     * request goes out. Its array holds TETEL plus one extra row, which is why the list must count
     * 2.
     */
    private SzovegesKeresesActivity kereses(Intent intent) throws InterruptedException {
        valasz(200, "[" + TETEL + ",{\"kod\":\"8\",\"cikkszam\":\"C-200\",\"megnevezes\":\"Csavarhúzó\"}]");
        SzovegesKeresesActivity activity = Robolectric.buildActivity(SzovegesKeresesActivity.class, intent).setup().get();
        ((EditText) activity.findViewById(R.id.editTextNev)).setText("csavar");
        activity.findViewById(R.id.buttonKereses).performClick();
        ListView listView = activity.findViewById(R.id.listViewTalalatok);
        // The adapter is set only after the asynchronous reply arrives, so the helper polls with
        // varj rather than asserting at once.
        varj(() -> listView.getAdapter() != null);
        assertEquals(2, listView.getAdapter().getCount());
        // Position 0 is TETEL, whose code the tests below expect to be "7".
        listView.performItemClick(null, 0, 0);
        return activity;
    }

    @Test
    public void leltarbolKeresesVisszaadjaATetelt() throws Exception {
        SzovegesKeresesActivity activity = kereses(new Intent().putExtra("LeltarbolKereses", "1"));
        // Only the name field was filled, so cikkszam and csoport go out as empty query
        // parameters.
        assertEquals("/webservice/GetTetelKeres.php?tetel_nev=csavar&cikkszam=&csoport=", keres().getPath());
        assertEquals(2, shadowOf(activity).getResultCode());
        Intent eredmeny = shadowOf(activity).getResultIntent();
        assertEquals("7", eredmeny.getStringExtra("tetel_kod"));
        TetelAdat tetelAdat = new Gson().fromJson(eredmeny.getStringExtra("LeltarbolKeresesTetelAdatString"), TetelAdat.class);
        assertEquals("C-100\nCsavar", tetelAdat.toString());
        assertEquals(true, activity.isFinishing());
    }

    @Test
    public void keresesbolAdatlapNyilik() throws Exception {
        SzovegesKeresesActivity activity = kereses(new Intent());
        Intent adatlap = shadowOf(activity).getNextStartedActivity();
        assertEquals(TetelAdatlapActivity.class.getName(), adatlap.getComponent().getClassName());
        assertEquals("7", adatlap.getStringExtra("tetel_kodString"));
    }

    @Test
    public void sikertelenKereses() throws Exception {
        valasz(404, "\"-1\"");
        SzovegesKeresesActivity activity = Robolectric.buildActivity(SzovegesKeresesActivity.class).setup().get();
        activity.findViewById(R.id.buttonKereses).performClick();
        // No search text is typed here; the "-1" body of the 404 reply is what the screen shows
        // after "Hibakód: ".
        varj(() -> szoveg(activity, R.id.textViewMessage).equals("Hibakód: -1"));
    }
}
