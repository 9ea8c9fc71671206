package com.example.multibarcode.model;

import com.google.gson.annotations.SerializedName;

/**
 * Pre-test reply: the item's stock on the shelf and the amount already inventoried.
 */
public class LeltarFelvitelElotesztAdat {

    @SerializedName("mennyiseg")
    private String mennyiseg;

    @SerializedName("leltarozott_mennyiseg")
    private String leltarozottMennyiseg;

    public String getMennyiseg() {
        return mennyiseg;
    }

    public String getLeltarozottMennyiseg() {
        return leltarozottMennyiseg;
    }
}
