/*
 * An Android inventory-count screen where the user identifies a product, enters a quantity and an
 * optional expiry date, and records the line on the server. The product comes from a barcode
 * scanner typing into a text field, or from a text search screen that returns a result. Each
 * resume reloads the list of already counted items and reveals the form. A found product triggers
 * a shelf-stock lookup that may prefill the expiry. The record button first runs a server pre-test
 * and keeps its outcome in leltarFelvitelElotesztStatusz; it records only on a pass or when a
 * second press, with no edits in between, gets the same outcome again.
 */
package com.example.multibarcode;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.multibarcode.adapters.LeltarAdatAdapter;
import com.example.multibarcode.functions.AppSettings;
import com.example.multibarcode.functions.DateModifier;
import com.example.multibarcode.functions.DateValidator;
import com.example.multibarcode.interfaces.ILeltarService;
import com.example.multibarcode.model.LeltarAdat;
import com.example.multibarcode.model.LeltarFelvitelElotesztAdat;
import com.example.multibarcode.model.LeltarPolcKeszletAdat;
import com.example.multibarcode.model.LeltarRogzitesAdat;
import com.example.multibarcode.model.TetelAdat;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * All server calls are asynchronous Retrofit callbacks, so the fields below can be changed by a
 * callback after the method that started the call has returned.
 */
public class Leltar1Activity extends BaseActivity {

    private TextView textViewTalaltTermekCikkszam, textViewTalaltTermekNev, textViewMennyisegiEgyseg;
    private RecyclerView recyclerViewLeltarozottTetelek;
    private Button buttonTermekSzoveges, buttonRogzites;
    /**
     * The selected product, where null means none is selected. A scan or a search result sets it;
     * a failed lookup or a successful recording clears it. Recording refuses to start while it is
     * null.
     */
    private TetelAdat tetelAdat;
    private LeltarFelvitelElotesztAdat leltarFelvitelElotesztAdat;
    /**
     * Pre-test state: 0 means not tested since the last relevant change, 1 means passed, and a
     * negative value is the code of the last failed outcome (-40 already counted, -50 quantity
     * mismatch, -10, -2, -20, or -1 for other errors). A press compares against this to decide
     * whether to record.
     */
    private Integer leltarFelvitelElotesztStatusz;

    private EditText editTextMennyiseg, editTextLejarat, editTextBarcode;
    private GridLayout gridTermek;

    /**
     * Expiry text of the last record press, after validation and conversion. The pre-test callback
     * reads this field, not a local copy, when it builds the recording request.
     */
    String lejarat;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leltar1);
        initializeComponent();
        hideVirtualKeyboard();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("Flexo", "onActivityResult : " + requestCode + ", " + resultCode + ", " + data);
        // Only result code 2 is handled, and the request code is not checked. The product arrives
        // as a JSON string extra and is shown the same way as a successful scan, including the
        // chained shelf-stock lookup.
        if (resultCode == 2) {
            data.getStringExtra("tetel_kod");
            Gson gson = new Gson();
            tetelAdat = gson.fromJson(data.getStringExtra("LeltarbolKeresesTetelAdatString"), TetelAdat.class);
            textViewTalaltTermekCikkszam.setText(tetelAdat.getCikkszam());
            textViewTalaltTermekNev.setText(tetelAdat.getMegnevezes());
            textViewMennyisegiEgyseg.setText(tetelAdat.getMennyisegiEgyseg());
            buttonRogzites.setEnabled(true);
            Log.e("Flexo", "szövegestétel - LeltarKeszletBeolvasasa: " + tetelAdat.getKod());
            LeltarKeszletBeolvasasa(tetelAdat.getKod());
            showMessage("Sikeres beolvasás!");
            editTextMennyiseg.requestFocus();
            showVirtualKeyboard();
        }
    }

    /**
     * Binds the views and wires their listeners. The form grid, record button and list start
     * hidden until LeltarTetelBeolvasasa gets a usable reply.
     */
    private void initializeComponent() {
        // Létező textView-k inicializálása
        textViewTalaltTermekCikkszam = findViewById(R.id.textViewTalaltTermekCikkszam);
        textViewTalaltTermekNev = findViewById(R.id.textViewTalaltTermekNev);
        recyclerViewLeltarozottTetelek = findViewById(R.id.recyclerViewLeltarozottTetelek);
        textViewMennyisegiEgyseg = findViewById(R.id.textViewMennyisegiEgyseg);
        // Szöveges keresés gomb
        buttonTermekSzoveges = findViewById(R.id.buttonTermekSzoveges);
        buttonTermekSzoveges.setOnClickListener(buttonView -> {
            Intent intent = new Intent(Leltar1Activity.this, SzovegesKeresesActivity.class);
            // The search screen is started with request code 2 and the flag extra "1".
            // onActivityResult acts only on result code 2.
            intent.putExtra("LeltarbolKereses", "1");
            startActivityForResult(intent, 2);
        });
        // Rögzítés
        buttonRogzites = findViewById(R.id.buttonRogzites);
        buttonRogzites.setOnClickListener(buttonView -> {
            leltarsor_rogzites();
        });
        gridTermek = findViewById(R.id.gridTermek);
        gridTermek.setVisibility(View.GONE);
        buttonRogzites.setVisibility(View.GONE);
        recyclerViewLeltarozottTetelek.setVisibility(View.GONE);
        // Starts untested, so the first record press always runs a fresh pre-test and cannot count
        // as a confirmation.
        leltarFelvitelElotesztStatusz = 0;
        editTextMennyiseg = findViewById(R.id.editTextMennyiseg);
        // Any change to the quantity invalidates the last pre-test: the status goes back to 0 and
        // the red highlights are cleared. The next press then starts over instead of confirming
        // the old outcome.
        editTextMennyiseg.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                leltarFelvitelElotesztStatusz = 0;
                editTextMennyiseg.setBackgroundColor(Color.parseColor("#FFFFFF"));
                textViewTalaltTermekCikkszam.setBackgroundColor(Color.parseColor("#FFFFFF"));
                textViewTalaltTermekNev.setBackgroundColor(Color.parseColor("#FFFFFF"));
            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });

        editTextLejarat = findViewById(R.id.editTextLejarat);
        editTextLejarat.setOnFocusChangeListener(this::handleEditTextFocusChange);
        // Same reset as for the quantity. This also fires when LeltarKeszletBeolvasasa or a
        // successful recording sets the text.
        editTextLejarat.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                leltarFelvitelElotesztStatusz = 0;
                editTextMennyiseg.setBackgroundColor(Color.parseColor("#FFFFFF"));
                textViewTalaltTermekCikkszam.setBackgroundColor(Color.parseColor("#FFFFFF"));
                textViewTalaltTermekNev.setBackgroundColor(Color.parseColor("#FFFFFF"));
            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
        editTextBarcode = findViewById(R.id.editTextBarcode);
        editTextBarcode.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Needed because the field is cleared with setText("") after every lookup, which
                // fires this watcher again. Without the check, charAt(-1) would throw.
                if (s.length() == 0)
                    return;

                // A vonalkódolvasó sortöréssel zárja a beolvasott kódot
                if (s.charAt(s.length() - 1) == '\n') {
                    // The trailing newline is dropped before the lookup. For example, typed input
                    // "12345\n" becomes "12345".
                    String barcodeText = s.subSequence(0, s.length() - 1).toString();
                    vonalkodBeolvasasa(barcodeText);
                    // A new product makes any earlier pre-test result meaningless, so the status
                    // and highlights are reset as in the other watchers.
                    leltarFelvitelElotesztStatusz = 0;
                    editTextMennyiseg.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    textViewTalaltTermekCikkszam.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    textViewTalaltTermekNev.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    editTextMennyiseg.requestFocus();
                }
            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, including coming back from the search screen. The
        // counted-items list is therefore always refetched.
        clearMessage();
        LeltarTetelBeolvasasa(true);
        hideVirtualKeyboard();
    }

    /**
     * Fetches the counted items for the stored warehouse codes and user. first is true only from
     * onResume; the refresh after a recording passes false.
     */
    private void LeltarTetelBeolvasasa(Boolean first) {
        ILeltarService recordService = ServiceGenerator.createLeltarTetelService(this);
        Log.d("Flexo", "PolcSorrendTetelAdat start " + AppSettings.getRaktarkodok(this) + ", " + AppSettings.getFelhasznalo(this));
        recordService.leltarListaTetelek(AppSettings.getRaktarkodok(this), AppSettings.getFelhasznalo(this)).enqueue(new Callback<List<LeltarAdat>>() {
            @Override
            public void onResponse(Call<List<LeltarAdat>> call, Response<List<LeltarAdat>> response) {
                Log.d("Flexo", "PolcSorrendTetelAdat response ");
                if (response.isSuccessful()) {
                    Log.d("Flexo", "PolcSorrendTetelAdat success ");
                    // The response body is handed straight to the adapter. Each call builds a new
                    // adapter and layout manager rather than updating the existing ones.
                    LeltarAdatAdapter adapter = new LeltarAdatAdapter(Leltar1Activity.this, response.body());
                    LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
                    recyclerViewLeltarozottTetelek.setLayoutManager(layoutManager);
                    recyclerViewLeltarozottTetelek.setItemAnimator(new DefaultItemAnimator());
                    // The divider is added only once, so refreshes after recording or a resume do
                    // not stack another decoration.
                    if (first && recyclerViewLeltarozottTetelek.getItemDecorationCount() == 0) {
                        recyclerViewLeltarozottTetelek.addItemDecoration(new DividerItemDecoration(Leltar1Activity.this, DividerItemDecoration.VERTICAL));
                    }
                    recyclerViewLeltarozottTetelek.setAdapter(adapter);
                    hideVirtualKeyboard();
                    // The form is revealed only here or in the -80 branch below. Any other error,
                    // or a network failure on the first load, leaves the form hidden.
                    gridTermek.setVisibility(View.VISIBLE);
                    buttonRogzites.setVisibility(View.VISIBLE);
                    recyclerViewLeltarozottTetelek.setVisibility(View.VISIBLE);
                    editTextBarcode.requestFocus();
                }
                else {
                    try {
                        // The server sends the code as a quoted JSON string. Stripping the quotes
                        // turns "\"-10\"" into -10 so it matches the case labels.
                        String errorBody = response.errorBody().string().replace("\"", "");
                        Log.e("Flexo", "LeltarTetelBeolvasasa: " + errorBody);
                        Log.e("Flexo", "LeltarTetelBeolvasasa2: " + response.message());
                        switch (errorBody) {
                            case "-10":
                                showMessage("Hibás polckód!");
                                break;
                            case "-80":
                                // For -80 the form is shown anyway, so recording stays possible;
                                // the list ends up empty because of the adapter reset below.
                                gridTermek.setVisibility(View.VISIBLE);
                                buttonRogzites.setVisibility(View.VISIBLE);
                                recyclerViewLeltarozottTetelek.setVisibility(View.VISIBLE);
                                editTextBarcode.requestFocus();
                                break;
                            default:
                                showMessage("Hibakód...: " + errorBody);
                                break;
                        }
                    } catch (IOException e) {
                        showMessage("Ismeretlen hiba...");
                        e.printStackTrace();
                    }
                    // Runs for every unsuccessful response, including -80 and a failed body read.
                    // The list then shows nothing rather than stale rows.
                    recyclerViewLeltarozottTetelek.setAdapter(null);
                }
            }

            @Override
            public void onFailure(Call<List<LeltarAdat>> call, Throwable t) {
                Log.e("Flexo", "error");
                // Only a message is shown here; visibility and the adapter are left unchanged.
                showMessage("Hiba történt!");
            }
        });
    }

    private void vonalkodBeolvasasa(String vonalkod) {
        hideVirtualKeyboard();
        // The field is disabled for the duration of the lookup so further scanner input is not
        // taken. Both callbacks re-enable it.
        editTextBarcode.setEnabled(false);
        ServiceGenerator.createTetelService(this).tetelAdat(vonalkod, AppSettings.getRaktarkodok(this)).enqueue(new Callback<TetelAdat>() {
            @Override
            public void onResponse(Call<TetelAdat> call, Response<TetelAdat> response) {
                if (response.isSuccessful()) {
                    tetelAdat = response.body();
                    textViewTalaltTermekCikkszam.setText(tetelAdat.getCikkszam());
                    textViewTalaltTermekNev.setText(tetelAdat.getMegnevezes());
                    textViewMennyisegiEgyseg.setText(tetelAdat.getMennyisegiEgyseg());
                    buttonRogzites.setEnabled(true);
                    // Chains the shelf-stock lookup by product code. That lookup may fill the
                    // expiry field, which resets the pre-test status again.
                    LeltarKeszletBeolvasasa(tetelAdat.getKod());
                    showMessage("Sikeres beolvasás!");
                    editTextMennyiseg.requestFocus();
                    showVirtualKeyboard();
                }
                else {
                    // On an unknown barcode the previous product is dropped, so a record press now
                    // fails with the required-product message until something new is found.
                    tetelAdat = null;
                    showMessage("Hibás vonalkód!");
                    editTextBarcode.requestFocus();
                }
                // Clearing fires the barcode watcher, which returns at once on the empty text.
                editTextBarcode.setText("");
                editTextBarcode.setEnabled(true);
            }

            @Override
            public void onFailure(Call<TetelAdat> call, Throwable t) {
                tetelAdat = null;
                showMessage("Hiba történt!");
                editTextBarcode.setText("");
                editTextBarcode.setEnabled(true);
                editTextBarcode.requestFocus();
            }
        });
    }

    /**
     * The checks run in order: product, quantity present, quantity numeric, expiry valid if given.
     * Each one stops the press before any network call is made.
     */
    private void leltarsor_rogzites() {
        clearMessage();
        hideVirtualKeyboard();

        if (tetelAdat == null) {
            errorMessage("A termék megadása kötelező!");
            return;
        }
        String mennyiseg = editTextMennyiseg.getText().toString();
        if (mennyiseg.isEmpty()) {
            errorMessage("A mennyiség megadása kötelező!");
            return;
        }
        double tmpMennyiseg;
        try {
            // The parsed value is used only for comparison with the server quantity; the raw text
            // is what gets sent. For example, "12,5" fails here with the quantity-error message.
            tmpMennyiseg = Double.parseDouble(mennyiseg);
        } catch (NumberFormatException e) {
            errorMessage("Hibás mennyiség!");
            return;
        }
        lejarat = editTextLejarat.getText().toString();
        // An empty expiry is allowed and sent as an empty string.
        if (!lejarat.isEmpty()) {
            DateValidator dv = new DateValidator();
            if (!dv.isValidDate(lejarat)) {
                showMessage("Hibás lejárat dátum!");
                return;
            }
            lejarat = DateModifier.addPoints(lejarat);
        }

        // Előtesztelés
        buttonRogzites.setEnabled(false);

        // Snapshot of the status before this test. For example, a previous outcome of -50 gives
        // tesztelt_mar true and hozott_tesztelt_kimenet -50, and these are compared with the new
        // outcome in the callback.
        Boolean tesztelt_mar = leltarFelvitelElotesztStatusz != 0;
        Integer hozott_tesztelt_kimenet = leltarFelvitelElotesztStatusz;

        editTextMennyiseg.setBackgroundColor(Color.parseColor("#FFFFFF"));
        textViewTalaltTermekCikkszam.setBackgroundColor(Color.parseColor("#FFFFFF"));
        textViewTalaltTermekNev.setBackgroundColor(Color.parseColor("#FFFFFF"));

        Log.e("Flexo", "leltarFelvitelEloteszt Adat: " + tetelAdat.getKod() + ", " + mennyiseg);
        // The item tested is the one recorded, even if a new scan changes tetelAdat meanwhile.
        TetelAdat tmpTetelAdat = tetelAdat;
        ServiceGenerator.createLeltarRogzitesElotesztService(this).leltarFelvitelEloteszt(AppSettings.getRaktarkodok(this), tetelAdat.getKod(), mennyiseg, lejarat, AppSettings.getFelhasznalo(this)).enqueue(new Callback<LeltarFelvitelElotesztAdat>() {
            @Override
            public void onResponse(Call<LeltarFelvitelElotesztAdat> call, Response<LeltarFelvitelElotesztAdat> response) {
                if (response.isSuccessful()) {
                    leltarFelvitelElotesztAdat = response.body();
                    // The counted quantity is parsed from text. Any non-zero value marks the
                    // product as already counted on this shelf, status -40, and the quantity
                    // comparison is skipped.
                    if (Double.parseDouble(leltarFelvitelElotesztAdat.getLeltarozottMennyiseg()) != 0) {
                        showMessage("Már leltározott: " + leltarFelvitelElotesztAdat.getLeltarozottMennyiseg() + tmpTetelAdat.getMennyisegiEgyseg());
                        leltarFelvitelElotesztStatusz = -40;
                        textViewTalaltTermekCikkszam.setBackgroundColor(Color.parseColor("#e0a0a0"));
                        textViewTalaltTermekNev.setBackgroundColor(Color.parseColor("#e0a0a0"));
                    }
                    else  {
                        double tmpElotesztMennyi;
                        tmpElotesztMennyi = Double.parseDouble(leltarFelvitelElotesztAdat.getMennyiseg());
                        // Exact comparison of the entered quantity with the server's. For example,
                        // 10 entered against 12 returned gives -50 and a red quantity field; 10
                        // against 10 gives 1.
                        if (tmpMennyiseg != tmpElotesztMennyi) {
                            showMessage("Újraszámolást igényel!");
                            leltarFelvitelElotesztStatusz = -50;
                            editTextMennyiseg.setBackgroundColor(Color.parseColor("#e0a0a0"));
                        }
                        else {
                            leltarFelvitelElotesztStatusz = 1;
                        }
                    }
                }
                else {
                    try {
                        // Same quote stripping as in the list load. An unlisted code becomes -1,
                        // so repeating the press with the same unlisted error also counts as a
                        // confirmation.
                        String errorBody = response.errorBody().string().replace("\"", "");
                        Log.e("Flexo", "leltarFelvitelEloteszt: " + errorBody);
                        switch (errorBody) {
                            case "-10":
                                showMessage("Hibás polckód!");
                                leltarFelvitelElotesztStatusz = -10;
                                break;
                            case "-2":
                                showMessage("Hibás tétel!");
                                leltarFelvitelElotesztStatusz = -2;
                                break;
                            case "-20":
                                showMessage("Ellenőrizendő tétel a polcon!");
                                leltarFelvitelElotesztStatusz = -20;
                                textViewTalaltTermekCikkszam.setBackgroundColor(Color.parseColor("#e0a0a0"));
                                textViewTalaltTermekNev.setBackgroundColor(Color.parseColor("#e0a0a0"));
                                break;
                            default:
                                showMessage("Hibakód: " + errorBody);
                                leltarFelvitelElotesztStatusz = -1;
                                break;
                        }
                    } catch (IOException e) {
                        // A failed read of the error body also sets -1, which a repeated press
                        // with the same result would confirm.
                        showMessage("Ismeretlen hiba...");
                        leltarFelvitelElotesztStatusz = -1;
                        e.printStackTrace();
                    }
                }
                // Re-enabled for every pre-test outcome, success or error, so the user can repeat
                // the press to confirm. A recording disables it again until its reply.
                buttonRogzites.setEnabled(true);
                // Worked case: the first press returns -50 with a prior status of 0, so
                // tesztelt_mar is false and nothing is recorded. A second press with no edits
                // returns -50 again against the prior -50, so it records. If that second press
                // returns -40 instead, nothing is recorded, and a third press returning -40
                // records.
                Log.e("Flexo", "rögzít: " + leltarFelvitelElotesztStatusz + " " + tesztelt_mar + " " + hozott_tesztelt_kimenet + " " + leltarFelvitelElotesztStatusz);
                // Rögzítés, ha az előteszt rendben volt, vagy ugyanazzal az eredménnyel megismételték
                if (leltarFelvitelElotesztStatusz == 1 || (tesztelt_mar && hozott_tesztelt_kimenet == leltarFelvitelElotesztStatusz)) {
                    buttonRogzites.setEnabled(false);

                    // Built from the product snapshot, the quantity text as typed, and the current
                    // lejarat field.
                    LeltarRogzitesAdat leltarRogzitesAdat = new LeltarRogzitesAdat(AppSettings.getRaktarkodok(Leltar1Activity.this), tmpTetelAdat.getKod(), mennyiseg, lejarat, AppSettings.getFelhasznalo(Leltar1Activity.this));
                    ServiceGenerator.createLeltarRogzitesService(Leltar1Activity.this).leltarFelvitele(leltarRogzitesAdat).enqueue(new Callback<ResponseBody>() {
                        @Override
                        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                            if (response.isSuccessful()) {
                                showMessage("Sikeres művelet!");
                                editTextMennyiseg.setBackgroundColor(Color.parseColor("#FFFFFF"));
                                textViewTalaltTermekCikkszam.setBackgroundColor(Color.parseColor("#FFFFFF"));
                                textViewTalaltTermekNev.setBackgroundColor(Color.parseColor("#FFFFFF"));
                                // Clearing the product and inputs fires the text watchers, so the
                                // status returns to 0 for the next item.
                                tetelAdat = null;
                                textViewTalaltTermekCikkszam.setText("?");
                                textViewTalaltTermekNev.setText("?");
                                textViewMennyisegiEgyseg.setText("?");
                                editTextMennyiseg.setText("");
                                editTextLejarat.setText("");
                                editTextBarcode.requestFocus();
                                // Refreshes the list with first false, so the existing divider is
                                // kept and no second one is added.
                                LeltarTetelBeolvasasa(false);
                            } else {
                                try {
                                    String errorBody = response.errorBody().string().replace("\"", "");
                                    switch (errorBody) {
                                        case "-3":
                                            showMessage("Leltár rögzítés hiba!");
                                            break;
                                        case "-10":
                                            showMessage("Hibás polckód!");
                                            break;
                                        default:
                                            showMessage("Hibakód: " + errorBody);
                                    }
                                } catch (IOException e) {
                                    showMessage("Ismeretlen hiba...");
                                    e.printStackTrace();
                                }
                            }
                            // Re-enabled after every recording reply, success or error.
                            buttonRogzites.setEnabled(true);
                        }

                        @Override
                        public void onFailure(Call<ResponseBody> call, Throwable t) {
                            showMessage("Hiba történt!?");
                            buttonRogzites.setEnabled(true);
                        }
                    });
                }
            }

            @Override
            public void onFailure(Call<LeltarFelvitelElotesztAdat> call, Throwable t) {
                // On a pre-test network failure the status keeps its previous value and nothing is
                // recorded.
                showMessage("Hiba történt!?");
                buttonRogzites.setEnabled(true);
            }
        });
    }

    /**
     * Reads the shelf stock for the product. Its only visible effect is prefilling the expiry
     * field; failures are only logged.
     */
    private void LeltarKeszletBeolvasasa(String tetel_kod) {
        ILeltarService recordService = ServiceGenerator.createLeltarPolcKeszletService(this);
        Log.e("Flexo", "LeltarKeszletBeolvasasa parameters: " + AppSettings.getRaktarkodok(this) + ", " + tetel_kod + ", " + AppSettings.getFelhasznalo(this));
        recordService.leltarListaPolcKeszlet(AppSettings.getRaktarkodok(this), tetel_kod, AppSettings.getFelhasznalo(this)).enqueue(new Callback<LeltarPolcKeszletAdat>() {
            @Override
            public void onResponse(Call<LeltarPolcKeszletAdat> call, Response<LeltarPolcKeszletAdat> response) {
                if (response.isSuccessful()) {
                    Log.e("Flexo", "LeltarKeszletBeolvasasa isSuccessful 1");
                    Log.e("Flexo", "LeltarKeszletBeolvasasa isSuccessful 2 "+ response.body().getLejarat());
                    // "-" in the expiry marks an empty value, and in that case whatever the user
                    // typed is kept. Any other value overwrites the field and, through its
                    // watcher, resets the pre-test status.
                    if (!response.body().getLejarat().equals("-")) {
                        editTextLejarat.setText(response.body().getLejarat());
                    }
                }
                else {
                    Log.e("Flexo", "LeltarKeszletBeolvasasa error");
                    Log.e("Flexo", response.message());
                }
            }

            @Override
            public void onFailure(Call<LeltarPolcKeszletAdat> call, Throwable t) {
                Log.e("Flexo", "LeltarKeszletBeolvasasa error");
            }
        });
    }
}
