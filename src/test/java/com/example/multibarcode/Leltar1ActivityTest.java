/*
 * Drives the inventory screen against the MockWebServer from SzerverTeszt. Each test queues
 * replies in the order the screen will send its requests. It then starts the screen, types into
 * its fields and checks both what is shown and, through keres(), the exact requests sent. Replies
 * are used strictly in queue order, so an added or reordered request in the screen shifts every
 * later reply and breaks these tests. On start the screen requests the inventory list. A scan then
 * asks for the item and its shelf stock, and the record button sends a pre-test and, when that
 * allows, a POST and a list reload.
 */
package com.example.multibarcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.multibarcode.adapters.LeltarAdatAdapter;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

public class Leltar1ActivityTest extends SzerverTeszt {

    /**
     * A one-row list reply. It has to show as "10 db" and "2027.03.31" in the bound row.
     */
    static final String LISTA = "[{\"tetel_kod\":\"7\",\"cikkszam\":\"C-100\",\"megnevezes\":\"Csavar\",\"mennyiseg\":\"10\",\"mee\":\"db\",\"lejarat\":\"2027.03.31\"}]";

    private Leltar1Activity activity;

    private Leltar1Activity indit() throws InterruptedException {
        // setup() runs the activity through create, start and resume. The wait makes sure the list
        // request has reached the server before the test goes on.
        activity = Robolectric.buildActivity(Leltar1Activity.class).setup().get();
        varj(() -> server.getRequestCount() == 1);
        return activity;
    }

    private RecyclerView lista() {
        return activity.findViewById(R.id.recyclerViewLeltarozottTetelek);
    }

    /** A scan with the list empty (-80): the item and then its shelf expiry. */
    private void beolvasas(String lejarat) throws InterruptedException {
        valasz(400, "\"-80\"");
        valasz(200, TETEL);
        valasz(200, "{\"lejarat\":\"" + lejarat + "\"}");
        indit();
        // The form becomes visible only after the list reply is handled, so the barcode is typed
        // only after this wait.
        varj(() -> activity.findViewById(R.id.gridTermek).getVisibility() == View.VISIBLE);
        ((EditText) activity.findViewById(R.id.editTextBarcode)).setText("5991234\n");
        // The trailing newline in the typed barcode submits it. Count 3 means list, item and
        // shelf-stock requests. The screen then empties the barcode field, and the second wait
        // makes sure of that before the next step.
        varj(() -> server.getRequestCount() == 3);
        varj(() -> szoveg(activity, R.id.editTextBarcode).isEmpty());
    }

    /**
     * Sets both fields and presses record without waiting. Validation errors appear at once, but
     * results that depend on replies must be awaited by the caller.
     */
    private void rogzites(String mennyiseg, String lejarat) {
        ((EditText) activity.findViewById(R.id.editTextMennyiseg)).setText(mennyiseg);
        ((EditText) activity.findViewById(R.id.editTextLejarat)).setText(lejarat);
        activity.findViewById(R.id.buttonRogzites).performClick();
    }

    @Test
    public void listaBetoltese() throws Exception {
        valasz(200, LISTA);
        indit();
        varj(() -> lista().getAdapter() != null);
        // The list is requested with warehouse code 1 and user raktaros, the same values that
        // appear in every later request.
        assertEquals("/webservice/GetLeltarLista.php?raktarkodok=1&felhasznalo=raktaros", keres().getPath());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.gridTermek).getVisibility());
        LeltarAdatAdapter adapter = (LeltarAdatAdapter) lista().getAdapter();
        assertEquals(1, adapter.getItemCount());
        // Row 0 is created and bound by hand to check the exact text the adapter produces.
        LeltarAdatAdapter.ViewHolder sor = adapter.createViewHolder(lista(), 0);
        adapter.bindViewHolder(sor, 0);
        assertEquals("10 db", ((TextView) sor.itemView.findViewById(R.id.textViewMennyiseg)).getText().toString());
        assertEquals("2027.03.31", ((TextView) sor.itemView.findViewById(R.id.textViewLejarat)).getText().toString());
    }

    @Test
    public void listaHibakodok() throws Exception {
        // Each block starts a fresh activity on one queued reply. -10 gives a fixed message, an
        // unlisted code such as -99 is shown in "Hibakód...: -99", and -80 shows the empty form
        // with its record button.
        valasz(400, "\"-10\"");
        indit();
        varj(() -> szoveg(activity, R.id.textViewMessage).equals("Hibás polckód!"));
        assertEquals(View.GONE, activity.findViewById(R.id.gridTermek).getVisibility());

        valasz(400, "\"-99\"");
        activity = Robolectric.buildActivity(Leltar1Activity.class).setup().get();
        varj(() -> szoveg(activity, R.id.textViewMessage).equals("Hibakód...: -99"));
        assertEquals(View.GONE, activity.findViewById(R.id.gridTermek).getVisibility());

        valasz(400, "\"-80\"");
        activity = Robolectric.buildActivity(Leltar1Activity.class).setup().get();
        varj(() -> activity.findViewById(R.id.gridTermek).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.buttonRogzites).getVisibility());

        // With the server stopped, the request fails without any HTTP reply and reaches the
        // generic failure message.
        server.shutdown();
        activity = Robolectric.buildActivity(Leltar1Activity.class).setup().get();
        varj(() -> szoveg(activity, R.id.textViewMessage).equals("Hiba történt!"));
    }

    @Test
    public void vonalkodBeolvasasa() throws Exception {
        beolvasas("2027.03.31");
        varj(() -> szoveg(activity, R.id.editTextLejarat).equals("2027.03.31"));
        assertEquals("C-100", szoveg(activity, R.id.textViewTalaltTermekCikkszam));
        assertEquals("Csavar", szoveg(activity, R.id.textViewTalaltTermekNev));
        assertEquals("db", szoveg(activity, R.id.textViewMennyisegiEgyseg));
        // Discards the list request so the next two are the ones made by the scan.
        keres();
        // The barcode is sent without its newline.
        assertEquals("/webservice/GetTetelAdat.php?vonalkod=5991234&raktarkodok=1", keres().getPath());
        // tetel_kod=7 comes from the "kod" of the item reply, not from the barcode.
        assertEquals("/webservice/GetLeltarPolcKeszlet.php?raktarkodok=1&tetel_kod=7&felhasznalo=raktaros", keres().getPath());
    }

    @Test
    public void vonalkodBeolvasasaLejaratNelkulEsHibasan() throws Exception {
        // An expiry of "-" leaves the expiry field empty rather than showing the dash.
        beolvasas("-");
        assertEquals("C-100", szoveg(activity, R.id.textViewTalaltTermekCikkszam));
        assertEquals("", szoveg(activity, R.id.editTextLejarat));

        // A 404 with "-1" for the next scan shows the bad-barcode message and drops the found
        // item. Recording then fails validation before any request, so the count stays at 4: list,
        // item, shelf stock and the failed item.
        valasz(404, "\"-1\"");
        ((EditText) activity.findViewById(R.id.editTextBarcode)).setText("000\n");
        varj(() -> szoveg(activity, R.id.textViewMessage).equals("Hibás vonalkód!"));
        // The lost item is no longer recorded.
        rogzites("5", "");
        assertEquals("A termék megadása kötelező!", szoveg(activity, R.id.textViewMessage));
        assertEquals(4, server.getRequestCount());
    }

    @Test
    public void szovegesKeresesEredmenye() throws Exception {
        // Only two replies are queued, for the list and the shelf stock. The item itself comes
        // from the search result and never from the server.
        valasz(400, "\"-80\"");
        valasz(200, "{\"lejarat\":\"2026.12.31\"}");
        indit();
        activity.findViewById(R.id.buttonTermekSzoveges).performClick();
        // The search is started for a result with extra "1" and request code 2, which matches the
        // result code SzovegesKeresesActivity returns.
        ShadowActivity.IntentForResult kereses = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(SzovegesKeresesActivity.class.getName(), kereses.intent.getComponent().getClassName());
        assertEquals("1", kereses.intent.getStringExtra("LeltarbolKereses"));
        assertEquals(2, kereses.requestCode);

        Intent eredmeny = new Intent().putExtra("tetel_kod", "7").putExtra("LeltarbolKeresesTetelAdatString", TETEL);
        // Delivering the result makes the screen read the item from the JSON and request its shelf
        // stock. The expiry in that reply fills the field.
        shadowOf(activity).receiveResult(kereses.intent, 2, eredmeny);
        varj(() -> szoveg(activity, R.id.editTextLejarat).equals("2026.12.31"));
        assertEquals("Csavar", szoveg(activity, R.id.textViewTalaltTermekNev));
    }

    @Test
    public void rogzitesSikeres() throws Exception {
        beolvasas("-");
        // Replies in order: pre-test, the POST held back 300 ms by a header delay, and the list
        // reload.
        valasz(200, "{\"mennyiseg\":\"10\",\"leltarozott_mennyiseg\":\"0\"}");
        server.enqueue(new MockResponse().setBody("\"1\"").setHeadersDelay(300, TimeUnit.MILLISECONDS));
        valasz(200, LISTA);
        rogzites("10", "20270331");
        // no second press while the recording is pending
        varj(() -> server.getRequestCount() == 5);
        // Count 5 means the POST has arrived but its reply is still delayed. Until that reply
        // comes, the record button must stay disabled.
        assertFalse(activity.findViewById(R.id.buttonRogzites).isEnabled());
        varj(() -> lista().getAdapter() != null);
        assertEquals("Sikeres művelet!", szoveg(activity, R.id.textViewMessage));
        // After a successful recording the form resets: the found item shows "?" and the quantity
        // is emptied.
        assertEquals("?", szoveg(activity, R.id.textViewTalaltTermekCikkszam));
        assertEquals("", szoveg(activity, R.id.editTextMennyiseg));
        // Skips list, item and shelf stock, leaving the pre-test next.
        for (int i = 0; i < 3; i++) {
            keres();
        }
        // The expiry typed as "20270331" is sent with points as "2027.03.31".
        assertEquals("/webservice/GetLeltarFelvitelEloteszt.php?raktar_kod=1&tetel_kod=7&mennyiseg=10&lejarat=2027.03.31&felhasznalo=raktaros", keres().getPath());
        RecordedRequest felvitel = keres();
        assertEquals("POST", felvitel.getMethod());
        assertEquals("/webservice/PostLeltarFelvitele.php", felvitel.getPath());
        // The POST carries the same five values as the pre-test query, all as JSON strings.
        assertEquals("{\"raktar_kod\":\"1\",\"tetel_kod\":\"7\",\"mennyiseg\":\"10\",\"lejarat\":\"2027.03.31\",\"felhasznalo\":\"raktaros\"}", felvitel.getBody().readUtf8());
        assertEquals("/webservice/GetLeltarLista.php?raktarkodok=1&felhasznalo=raktaros", keres().getPath());
    }

    @Test
    public void ismeteltRogzitesSzabalya() throws Exception {
        beolvasas("-");
        String eloteszt = "{\"mennyiseg\":\"10\",\"leltarozott_mennyiseg\":\"0\"}";
        // -50: a recount is asked for, nothing is recorded
        valasz(200, eloteszt);
        // The pre-test reply says 10 in stock and none inventoried yet, so a count of 12 leads to
        // a recount message instead of a POST.
        rogzites("12", "");
        varj(() -> szoveg(activity, R.id.textViewMessage).equals("Újraszámolást igényel!"));
        // an edit in between needs a fresh pre-test: -50 again records nothing
        valasz(200, eloteszt);
        ((EditText) activity.findViewById(R.id.editTextMennyiseg)).setText("13");
        activity.findViewById(R.id.buttonRogzites).performClick();
        // Count 5 with the button enabled again shows that the second pre-test was answered and
        // nothing was posted.
        varj(() -> server.getRequestCount() == 5 && activity.findViewById(R.id.buttonRogzites).isEnabled());
        // the same press with the same result records
        valasz(200, eloteszt);
        valasz(200, "\"1\"");
        valasz(200, LISTA);
        activity.findViewById(R.id.buttonRogzites).performClick();
        varj(() -> lista().getAdapter() != null);
        // 8 requests: three for the scan, three pre-tests, the POST and the list reload.
        assertEquals(8, server.getRequestCount());
        // Skips the three scan requests and the three pre-tests, leaving the POST.
        for (int i = 0; i < 6; i++) {
            keres();
        }
        // An empty expiry is posted as an empty string.
        assertEquals("{\"raktar_kod\":\"1\",\"tetel_kod\":\"7\",\"mennyiseg\":\"13\",\"lejarat\":\"\",\"felhasznalo\":\"raktaros\"}", keres().getBody().readUtf8());
    }

    @Test
    public void ujVonalkodAzElotesztAlatt() throws Exception {
        beolvasas("-");
        server.enqueue(new MockResponse().setBody("{\"mennyiseg\":\"10\",\"leltarozott_mennyiseg\":\"0\"}").setHeadersDelay(300, TimeUnit.MILLISECONDS));
        valasz(404, "\"-1\"");
        valasz(200, "\"1\"");
        valasz(200, LISTA);
        rogzites("10", "");
        // Count 4 means the pre-test request is at the server while its reply is still held back
        // 300 ms.
        varj(() -> server.getRequestCount() == 4);
        // a failed scan while the pre-test is pending: the tested item is the one recorded
        ((EditText) activity.findViewById(R.id.editTextBarcode)).setText("000\n");
        varj(() -> lista().getAdapter() != null);
        // Skips list, item, shelf stock, the pre-test and the failed scan's item request, leaving
        // the POST.
        for (int i = 0; i < 5; i++) {
            keres();
        }
        assertEquals("{\"raktar_kod\":\"1\",\"tetel_kod\":\"7\",\"mennyiseg\":\"10\",\"lejarat\":\"\",\"felhasznalo\":\"raktaros\"}", keres().getBody().readUtf8());
    }

    @Test
    public void marLeltarozottTetel() throws Exception {
        beolvasas("-");
        valasz(200, "{\"mennyiseg\":\"10\",\"leltarozott_mennyiseg\":\"4\"}");
        // leltarozott_mennyiseg 4 means the item was already counted, so the screen shows a
        // message instead of posting.
        rogzites("10", "");
        varj(() -> szoveg(activity, R.id.textViewMessage).equals("Már leltározott: 4db"));
        // 4 covers only list, item, shelf stock and pre-test: no POST was sent.
        assertEquals(4, server.getRequestCount());
    }

    @Test
    public void urlapEllenorzes() throws Exception {
        beolvasas("-");
        rogzites("", "");
        assertEquals("A mennyiség megadása kötelező!", szoveg(activity, R.id.textViewMessage));
        // 20270230 matches the date pattern but fails the strict parse.
        rogzites("5", "20270230");
        assertEquals("Hibás lejárat dátum!", szoveg(activity, R.id.textViewMessage));
        // "." passes the not-empty check but is not a number.
        rogzites(".", "");
        assertEquals("Hibás mennyiség!", szoveg(activity, R.id.textViewMessage));
        // None of the three rejected forms sent a request: the count still covers only the start
        // and the scan.
        assertEquals(3, server.getRequestCount());
        // a corrected form can be sent again
        assertTrue(activity.findViewById(R.id.buttonRogzites).isEnabled());
    }
}
