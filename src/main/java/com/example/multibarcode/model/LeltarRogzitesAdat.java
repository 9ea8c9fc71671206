/*
 * Holds one leltar entry, which ILeltarService.leltarFelvitele posts as its request body. The
 * SerializedName annotations fix the snake_case JSON keys, so renaming a Java field leaves the
 * payload unchanged but changing an annotation does not. Every value, quantity and expiry
 * included, is a string. The warehouse code can only be set through the constructor.
 */
package com.example.multibarcode.model;

import com.google.gson.annotations.SerializedName;

public class LeltarRogzitesAdat {
    @SerializedName("raktar_kod")
    private String raktarKod;

    @SerializedName("tetel_kod")
    private String tetelKod;

    @SerializedName("mennyiseg")
    private String mennyiseg;

    @SerializedName("lejarat")
    private String lejarat;

    @SerializedName("felhasznalo")
    private String felhasznalo;

    public LeltarRogzitesAdat(String raktarKod, String tetelKod, String mennyiseg, String lejarat, String felhasznalo) {
        this.raktarKod = raktarKod;
        this.tetelKod = tetelKod;
        this.mennyiseg = mennyiseg;
        this.lejarat = lejarat;
        this.felhasznalo = felhasznalo;
    }

    public String getTetelKod() {
        return tetelKod;
    }

    public void setTetelKod(String tetelKod) {
        this.tetelKod = tetelKod;
    }

    public String getMennyiseg() {
        return mennyiseg;
    }

    public void setMennyiseg(String mennyiseg) {
        this.mennyiseg = mennyiseg;
    }

    public String getLejarat() {
        return lejarat;
    }

    public void setLejarat(String lejarat) {
        this.lejarat = lejarat;
    }

    public String getfelhasznalo() {
        return felhasznalo;
    }

    public void setfelhasznalo(String felhasznalo) {
        this.felhasznalo = felhasznalo;
    }

    /**
     * Labelled "BevetelezesAdat", the text shows only item code, quantity and expiry, leaving out
     * warehouse code and user.
     */
    @Override
    public String toString() {
        return "BevetelezesAdat{" +
                "tetelKod='" + tetelKod + '\'' +
                ", mennyiseg='" + mennyiseg + '\'' +
                ", lejarat='" + lejarat + '\'' +
                '}';
    }
}
