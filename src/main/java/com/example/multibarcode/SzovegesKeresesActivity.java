/*
 * Sends the three search fields to tetelKeres and lists the items in the reply. A tap on a row
 * passes the item to tetelValasztasa, which decides from the launch extra whether to return it or
 * to open its datasheet. Empty fields are sent as empty strings.
 */
package com.example.multibarcode;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.example.multibarcode.model.TetelAdat;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Searches items by name, article number and group. Opened from the inventory screen with
 * LeltarbolKereses = "1", the chosen item goes back to it with result code 2; otherwise the
 * item's datasheet opens.
 */
public class SzovegesKeresesActivity extends BaseActivity {

    private EditText editTextNev, editTextCikkszam, editTextCsoport;
    private Button buttonKereses;
    private ListView listViewTalalatok;

    private String leltarbolKereses;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_szoveges_kereses);
        // Null when the screen is opened without this extra. "1".equals(null) is then false, so a
        // tapped row opens the datasheet.
        leltarbolKereses = getIntent().getStringExtra("LeltarbolKereses");
        initializeComponent();
    }

    private void initializeComponent() {
        editTextNev = findViewById(R.id.editTextNev);
        editTextCikkszam = findViewById(R.id.editTextCikkszam);
        editTextCsoport = findViewById(R.id.editTextCsoport);
        listViewTalalatok = findViewById(R.id.listViewTalalatok);
        // getItemAtPosition returns the TetelAdat from the reply list that backs the adapter, so
        // the cast holds.
        listViewTalalatok.setOnItemClickListener((parent, view, position, id) -> {
            tetelValasztasa((TetelAdat) parent.getItemAtPosition(position));
        });
        buttonKereses = findViewById(R.id.buttonKereses);
        buttonKereses.setOnClickListener(buttonView -> {
            tetelKereses();
        });
    }

    private void tetelKereses() {
        // Clears any earlier error so it does not stay next to new results.
        clearMessage();
        hideVirtualKeyboard();
        // Each press sends a new request. If several are pending, the reply that arrives last sets
        // the list. Callbacks run on the main thread, so they can touch the views.
        ServiceGenerator.createTetelService(this).tetelKeres(editTextNev.getText().toString(), editTextCikkszam.getText().toString(), editTextCsoport.getText().toString()).enqueue(new Callback<List<TetelAdat>>() {
            @Override
            public void onResponse(Call<List<TetelAdat>> call, Response<List<TetelAdat>> response) {
                if (response.isSuccessful()) {
                    // TetelAdat.toString() adja a két sort: cikkszám, megnevezés
                    listViewTalalatok.setAdapter(new ArrayAdapter<>(SzovegesKeresesActivity.this, android.R.layout.simple_list_item_1, response.body()));
                }
                else {
                    // Empties the list so that earlier results do not appear to answer the failed
                    // search.
                    listViewTalalatok.setAdapter(null);
                    try {
                        // The error body is a JSON string. Removing the quotes turns "\"-10\""
                        // into "Hibakód: -10". Reading the body can throw IOException, which gives
                        // the generic message instead.
                        errorMessage("Hibakód: " + response.errorBody().string().replace("\"", ""));
                    } catch (IOException e) {
                        errorMessage("Ismeretlen hiba...");
                    }
                }
            }

            @Override
            public void onFailure(Call<List<TetelAdat>> call, Throwable t) {
                // Reached when no HTTP reply arrives at all. Unlike a failed reply, this leaves
                // the previous result list in place.
                errorMessage("Hiba történt!");
            }
        });
    }

    private void tetelValasztasa(TetelAdat tetelAdat) {
        // Putting the constant first keeps a missing extra from throwing.
        if ("1".equals(leltarbolKereses)) {
            Intent data = new Intent();
            data.putExtra("tetel_kod", tetelAdat.getKod());
            // The caller gets the whole item as JSON as well as its key, so it can fill its fields
            // from this data alone.
            data.putExtra("LeltarbolKeresesTetelAdatString", new Gson().toJson(tetelAdat));
            // Returns result code 2, not RESULT_OK. The inventory screen starts this search with
            // request code 2 as well.
            setResult(2, data);
            finish();
        }
        else {
            // The datasheet expects the key under "tetel_kodString", a different name from the
            // "tetel_kod" used in the returned result.
            Intent intent = new Intent(this, TetelAdatlapActivity.class);
            intent.putExtra("tetel_kodString", tetelAdat.getKod());
            startActivity(intent);
        }
    }
}
