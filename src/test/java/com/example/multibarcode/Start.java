/*
 * Runs one screen under Robolectric as a console program: there are no assertions, only printed
 * output. It points the app settings at the given server, opens the chosen activity with a
 * launcher intent and prints the visible view tree. With a scan value it feeds the code to the
 * screen and prints the tree again. The code goes into the barcode field, or, when the layout has
 * none and the screen is VonalkodOlvasasActivity, into its camera detector.
 */
package com.example.multibarcode;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: Robolectric hosts one screen as the launcher would open it (stubs/start runs it).
 * -Dactivity=SCREEN (default Leltar1Activity), -Dserver=host:port of the web service,
 * -Dscan=CODE stands in for the scanner or the camera.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        SzerverTeszt.szerverBeallitasa(System.getProperty("server", "127.0.0.1:8080"));
        // The name is looked up in this class's package, so "Leltar1Activity" becomes
        // com.example.multibarcode.Leltar1Activity. A class that is not an Activity fails in
        // asSubclass with ClassCastException.
        Class<? extends Activity> screen = Class.forName(Start.class.getPackage().getName() + "." + System.getProperty("activity", "Leltar1Activity")).asSubclass(Activity.class);
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        kiir(activity);
        String scan = System.getProperty("scan");
        if (scan != null && !scan.isEmpty()) {
            EditText editTextBarcode = activity.findViewById(R.id.editTextBarcode);
            if (editTextBarcode != null) {
                // The newline submits the code, as in the screen tests.
                editTextBarcode.setText(scan + "\n");
            }
            else if (activity instanceof VonalkodOlvasasActivity) {
                SzerverTeszt.vonalkodErzekelese(activity, scan);
            }
            System.out.println("-- scan: " + scan);
            kiir(activity);
        }
    }

    /** Lets the replies arrive for up to 3 s, then prints what the screen shows. */
    private static void kiir(Activity activity) throws InterruptedException {
        // A fixed 3 s window, not a condition. The main looper is idled every 20 ms so Retrofit
        // callbacks posted to it run, and replies arriving later than that are missing from the
        // printout.
        for (long hatarido = System.currentTimeMillis() + 3000; System.currentTimeMillis() < hatarido; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        System.out.println("== " + activity.getTitle() + " (" + activity.getClass().getSimpleName() + ")");
        kiir(activity.findViewById(android.R.id.content), "");
    }

    private static void kiir(View view, String sor) {
        // isShown is false for a hidden view or one inside a hidden parent, so whole GONE branches
        // are skipped.
        if (!view.isShown()) {
            return;
        }
        // Views with an id are labelled by their resource name, such as "textViewMessage: ". Views
        // without an id print unlabelled.
        String nev = view.getId() == View.NO_ID ? "" : view.getResources().getResourceEntryName(view.getId()) + ": ";
        // RecyclerView and AdapterView are ViewGroups, so they must be tested before the generic
        // ViewGroup branch, which would otherwise walk their children.
        if (view instanceof RecyclerView) {
            RecyclerView.Adapter adapter = ((RecyclerView) view).getAdapter();
            // Rows are built and bound by hand from the adapter, independent of layout. Each row's
            // texts are printed with a prefix such as "name: [0] ".
            for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
                RecyclerView.ViewHolder holder = adapter.createViewHolder((RecyclerView) view, adapter.getItemViewType(i));
                adapter.bindViewHolder(holder, i);
                kiir(holder.itemView, nev + "[" + i + "] ");
            }
        }
        else if (view instanceof AdapterView) {
            AdapterView<?> adapterView = (AdapterView<?>) view;
            for (int i = 0; i < adapterView.getCount(); i++) {
                // Items are printed through toString with newlines replaced by " / ", so each fits
                // on one output line.
                System.out.println(nev + "[" + i + "] " + adapterView.getItemAtPosition(i).toString().replace("\n", " / "));
            }
        }
        else if (view instanceof TextView) {
            // Buttons and EditTexts are TextViews too, so they print here. Disabled ones are
            // marked "(tiltva)".
            System.out.println(sor + nev + ((TextView) view).getText() + (view.isEnabled() ? "" : " (tiltva)"));
        }
        else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                kiir(((ViewGroup) view).getChildAt(i), sor);
            }
        }
    }
}
