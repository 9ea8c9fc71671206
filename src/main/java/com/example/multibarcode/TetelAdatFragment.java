/*
 * Inflates the item card and keeps its six TextViews in fields. setTetelAdat then copies one
 * item's getters into them, or empties them for null. The fields are set only in onCreateView, so
 * setTetelAdat may only be called once the view exists. Stock is shown from getAktualisKeszlet, a
 * value derived from several stock fields, not from a single raw field.
 */
package com.example.multibarcode;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.example.multibarcode.model.TetelAdat;

/**
 * Shows one item: article number, name, current stock with its unit, shelves and barcodes.
 */
public class TetelAdatFragment extends Fragment {

    private TextView textViewCikkszam, textViewMegnevezes, textViewKeszlet, textViewMennyisegiEgyseg, textViewPolcok, textViewVonalkodok;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_tetel_adat, container, false);
        textViewCikkszam = view.findViewById(R.id.textViewCikkszam);
        textViewMegnevezes = view.findViewById(R.id.textViewMegnevezes);
        textViewKeszlet = view.findViewById(R.id.textViewKeszlet);
        textViewMennyisegiEgyseg = view.findViewById(R.id.textViewMennyisegiEgyseg);
        textViewPolcok = view.findViewById(R.id.textViewPolcok);
        textViewVonalkodok = view.findViewById(R.id.textViewVonalkodok);
        return view;
    }

    // null esetén a mezők ürítése
    public void setTetelAdat(TetelAdat tetelAdat) {
        textViewCikkszam.setText(tetelAdat == null ? "" : tetelAdat.getCikkszam());
        textViewMegnevezes.setText(tetelAdat == null ? "" : tetelAdat.getMegnevezes());
        // Derived stock: with keszlet113 "10", bevet_komission "2.5" and kiadas "-3.25", this
        // shows "9.25", as FunctionsTest checks. A new item with no fields set shows "0".
        textViewKeszlet.setText(tetelAdat == null ? "" : tetelAdat.getAktualisKeszlet());
        textViewMennyisegiEgyseg.setText(tetelAdat == null ? "" : tetelAdat.getMennyisegiEgyseg());
        textViewPolcok.setText(tetelAdat == null ? "" : tetelAdat.getPolcok());
        textViewVonalkodok.setText(tetelAdat == null ? "" : tetelAdat.getVonalkodok());
    }
}
