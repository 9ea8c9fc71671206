/*
 * Deletes a barcode on the server after first showing the item it belongs to. A scanner types into
 * editTextBarcode and ends the input with a newline. afterTextChanged sees that newline and passes
 * the text before it to handleBarcode. handleBarcode looks up the item, shows it, stores its code
 * in tetelKod and enables the delete button. The delete button sends the barcode shown in
 * textViewBarcode and the user from AppSettings, and after a successful delete reloads the item by
 * tetelKod. The input field and the button are disabled while each request runs and set again in
 * its callbacks.
 */
package com.example.multibarcode;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.example.multibarcode.functions.AppSettings;
import com.example.multibarcode.interfaces.ITetelService;
import com.example.multibarcode.model.TetelAdat;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VonalkodTorlesActivity extends BaseActivity {

    //barcode címke, szerkesztő mezők
    private TextView textViewBarcode;
    /**
     * Receives scanner input; it is cleared after each lookup so the next scan starts from empty
     * text.
     */
    private EditText editTextBarcode;

    private Button buttonDeleteBarcode;

    private TetelAdatFragment tetelAdatFragment;

    /**
     * Cleared at the start of every lookup and set from the response on success; deleteBarcode
     * uses it to reload the item.
     */
    private String tetelKod;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vonalkod_torles);

        initializeComponent();

        // The button stays disabled until a lookup succeeds, so a delete can only follow a found
        // item.
        buttonDeleteBarcode.setEnabled(false);


        // Focus goes to the field so scanner keystrokes land in it.
        editTextBarcode.requestFocus();
    }

    private void initializeComponent() {

        textViewBarcode = findViewById(R.id.textViewBarcode);
        editTextBarcode = findViewById(R.id.editTextBarcode);
        editTextBarcode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The callbacks clear the field with setText(""), which fires this listener again;
                // the early return ignores that empty text.
                if (s.length() == 0) {
                    return;
                }
                // A lookup starts only when the last character is a newline. For example, the text
                // "123\n" calls handleBarcode("123"), while "123" waits for more input.
                if (s.charAt(s.length() - 1) == '\n') {
                    String barcode = s.subSequence(0, s.length() - 1).toString();
                    handleBarcode(barcode);
                }

            }
        });

        buttonDeleteBarcode = findViewById(R.id.buttonDeleteBarcode);
        buttonDeleteBarcode.setOnClickListener(view -> {
            // The barcode comes from the label, which keeps the last scanned code, not from the
            // edit field, which is cleared after every lookup.
            String barcode = textViewBarcode.getText().toString();
            // An empty label means nothing has been scanned yet, so the request is refused.
            if (barcode.equals("")) {
                errorMessage("Üres vonalkód nem törölhető!");
            }
            else {
                deleteBarcode(barcode);
            }
        });

        FragmentManager fragmentManager = getSupportFragmentManager();
        tetelAdatFragment = (TetelAdatFragment) fragmentManager.findFragmentById(R.id.tetelAdatFragment);


    }

    //Vonalkód kezelés

    //A beolvasott vonalkódhoz tartozó tétel lekérdezése a szerverről
    private void handleBarcode(String barcode) {
        // The label is set before the lookup, so it shows the code even when the lookup fails; the
        // delete button then stays disabled.
        textViewBarcode.setText(barcode);

        //Vezérlők ideiglenes tiltása a lekérdezés idejére
        editTextBarcode.setEnabled(false);
        buttonDeleteBarcode.setEnabled(false);

        // The code is cleared so that a failed lookup cannot leave the previous item's code for a
        // later reload.
        tetelKod = "";

        ITetelService iTetelService = ServiceGenerator.createTetelService(this);

        Call<TetelAdat> call = iTetelService.tetelAdat(barcode, AppSettings.getRaktarkodok(this));
        call.enqueue(new Callback<TetelAdat>() {
            @Override
            public void onResponse(Call<TetelAdat> call, Response<TetelAdat> response) {
                if (response.isSuccessful()) {
                    showMessage("Sikeres beolvasás!");
                    tetelAdatFragment.setTetelAdat(response.body());
                    buttonDeleteBarcode.setEnabled(true);
                    tetelKod = response.body().getKod();
                }
                else {


                    errorMessage("Hibás vonalkód!");
                    tetelAdatFragment.setTetelAdat(null);
                    buttonDeleteBarcode.setEnabled(false);
                }
                // This runs for both outcomes: the field is cleared, re-enabled and focused for
                // the next scan.
                editTextBarcode.setText("");
                editTextBarcode.setEnabled(true);
                editTextBarcode.requestFocus();
            }

            @Override
            public void onFailure(Call<TetelAdat> call, Throwable t) {
                errorMessage("Hiba történt!");

                editTextBarcode.setText("");
                editTextBarcode.setEnabled(true);
                editTextBarcode.requestFocus();

                // After a network failure nothing confirmed is shown, so delete is not allowed.
                buttonDeleteBarcode.setEnabled(false);
            }
        });
    }

    //Vonalkód törlése szerveren
    private void deleteBarcode(String barcode) {
        //Vezérlők ideiglenes tiltása a törlés idejére
        editTextBarcode.setEnabled(false);
        buttonDeleteBarcode.setEnabled(false);

        ITetelService iTetelService = ServiceGenerator.createTetelService(this);

        // The delete call sends the barcode and the user name from AppSettings, and only the
        // response status is checked.
        Call<ResponseBody> call = iTetelService.vonalkodTorlese(barcode, AppSettings.getFelhasznalo(this));
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {

                    showMessage("Sikeres törlés!");

                    // After a successful delete, the item is fetched again by its code so the
                    // fragment shows its current data. A failure of this reload is ignored, and
                    // the delete button stays disabled until the next successful scan.
                    iTetelService.tetelAdatKod(tetelKod, AppSettings.getRaktarkodok(VonalkodTorlesActivity.this)).enqueue(new Callback<TetelAdat>() {
                        @Override
                        public void onResponse(Call<TetelAdat> call, Response<TetelAdat> response) {
                            tetelAdatFragment.setTetelAdat(response.body());
                        }

                        @Override
                        public void onFailure(Call<TetelAdat> call, Throwable t) {

                        }
                    });

                }
                else {

                    errorMessage("Hiba történt!");
                    // On a rejected delete the shown item is cleared and delete is blocked until a
                    // new lookup succeeds.
                    tetelAdatFragment.setTetelAdat(null);
                    buttonDeleteBarcode.setEnabled(false);
                }
                editTextBarcode.setText("");
                editTextBarcode.setEnabled(true);
                editTextBarcode.requestFocus();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                errorMessage("Hiba történt!");

                // Here the field is re-enabled and focused, but its text is not cleared as in the
                // other callbacks.
                editTextBarcode.setEnabled(true);
                editTextBarcode.requestFocus();

                buttonDeleteBarcode.setEnabled(false);
            }
        });
    }
}
