/*
 * Gson fills this from the list reply by the keys in SerializedName. Every value, quantity
 * included, stays the string sent. Keys with no field, such as tetel_kod, are ignored, and missing
 * keys leave the field null.
 */
package com.example.multibarcode.model;

import com.google.gson.annotations.SerializedName;

/**
 * One inventoried line from GetLeltarLista.
 */
public class LeltarAdat {

    @SerializedName("cikkszam")
    private String cikkszam;

    @SerializedName("megnevezes")
    private String megnevezes;

    @SerializedName("mennyiseg")
    private String mennyiseg;

    @SerializedName("mee")
    private String mee;

    @SerializedName("lejarat")
    private String lejarat;

    public String getCikkszam() {
        return cikkszam;
    }

    public String getMegnevezes() {
        return megnevezes;
    }

    public String getMennyiseg() {
        return mennyiseg;
    }

    public String getMee() {
        return mee;
    }

    public String getLejarat() {
        return lejarat;
    }
}
