/*
 * Feeds a list of LeltarAdat to a RecyclerView, one leltar_adat_sor row per entry. The constructor
 * keeps the caller's list reference, so the row count and row contents always come from that list.
 * Each ViewHolder looks up its four TextViews once when the row is created, and binding only
 * copies strings into them.
 */
package com.example.multibarcode.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.multibarcode.R;
import com.example.multibarcode.model.LeltarAdat;

import java.util.List;

/**
 * One row per inventoried line: article number, name, quantity with unit, expiry.
 */
public class LeltarAdatAdapter extends RecyclerView.Adapter<LeltarAdatAdapter.ViewHolder> {

    private final LayoutInflater inflater;
    private final List<LeltarAdat> leltarAdatList;

    public LeltarAdatAdapter(Context context, List<LeltarAdat> leltarAdatList) {
        this.inflater = LayoutInflater.from(context);
        this.leltarAdatList = leltarAdatList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches rows itself. The parent is still
        // passed so the row gets the right layout params.
        return new ViewHolder(inflater.inflate(R.layout.leltar_adat_sor, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        LeltarAdat leltarAdat = leltarAdatList.get(position);
        holder.textViewCikkszam.setText(leltarAdat.getCikkszam());
        holder.textViewMegnevezes.setText(leltarAdat.getMegnevezes());
        // Quantity and unit are joined with one space: "10" and "db" give "10 db", as the
        // inventory screen test checks.
        holder.textViewMennyiseg.setText(leltarAdat.getMennyiseg() + " " + leltarAdat.getMee());
        holder.textViewLejarat.setText(leltarAdat.getLejarat());
    }

    @Override
    public int getItemCount() {
        // The row count follows the list's size, so an empty list shows no rows.
        return leltarAdatList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView textViewCikkszam, textViewMegnevezes, textViewMennyiseg, textViewLejarat;

        ViewHolder(View itemView) {
            super(itemView);
            textViewCikkszam = itemView.findViewById(R.id.textViewCikkszam);
            textViewMegnevezes = itemView.findViewById(R.id.textViewMegnevezes);
            textViewMennyiseg = itemView.findViewById(R.id.textViewMennyiseg);
            textViewLejarat = itemView.findViewById(R.id.textViewLejarat);
        }
    }
}
