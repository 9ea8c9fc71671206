/*
 * Holds one item as the item services return it, with JSON keys mapped to fields by the
 * SerializedName annotations. Some Java names differ from their keys; for example, mee becomes
 * mennyisegiEgyseg. Every field is a string, including stock and commission quantities, and the
 * getters and setters pass them through unchanged. The one derived value is getAktualisKeszlet. It
 * parses keszlet113, bevetKomission and kiadasKomission as doubles, treats a missing value as
 * zero, adds the three and formats the sum with DoubleFormat. keszlet85 and the shelf minimum and
 * maximum are stored but play no part in that sum.
 */
package com.example.multibarcode.model;

import com.example.multibarcode.functions.DoubleFormat;
import com.google.gson.annotations.SerializedName;

public class TetelAdat {

    @SerializedName("kod")
    private String kod;

    @SerializedName("cikkszam")
    private String cikkszam;

    @SerializedName("megnevezes")
    private String megnevezes;

    @SerializedName("mee")
    private String mennyisegiEgyseg;

    @SerializedName("csoport")
    private String csoport;

    @SerializedName("termekcsoport")
    private String termekcsoport;

    @SerializedName("keszlet113")
    private String keszlet113;

    @SerializedName("keszlet85")
    private String keszlet85;

    @SerializedName("polcok")
    private String polcok;

    @SerializedName("kiadas_komission")
    private String kiadasKomission;

    @SerializedName("bevet_komission")
    private String bevetKomission;

    @SerializedName("regipolc_cim")
    private String regipolcCim;

    @SerializedName("vonalkodok")
    private String vonalkodok;

    @SerializedName("polc_cim")
    private String polcCim;

    @SerializedName("polc_cim_minimum_keszlet")
    private String polcCimMinimumKeszlet;

    @SerializedName("polc_cim_maximum_keszlet")
    private String polcCimMaximumKeszlet;


    public String getKod() {
        return kod;
    }
    public void setKod(String value) {
        this.kod = value;
    }

    public String getCikkszam() {
        return cikkszam;
    }
    public void setCikkszam(String value) {
        this.cikkszam = value;
    }

    public String getMegnevezes() {
        return megnevezes;
    }
    public void setMegnevezes(String value) {
        this.megnevezes = value;
    }

    public String getMennyisegiEgyseg() {
        return mennyisegiEgyseg;
    }
    public void setMennyisegiEgyseg(String value) {
        this.mennyisegiEgyseg = value;
    }

    public String getCsoport() {
        return csoport;
    }
    public void setCsoport(String value) {
        this.csoport = value;
    }

    public String getTermekcsoport() {
        return termekcsoport;
    }
    public void setTermekcsoport(String value) {
        this.termekcsoport = value;
    }

    public String getVonalkodok() {
        return vonalkodok;
    }
    public void setVonalkodok(String value) {
        this.vonalkodok = value;
    }

    public String getKeszlet113() {
        return keszlet113;
    }

    public void setKeszlet113(String keszlet113) {
        this.keszlet113 = keszlet113;
    }

    public String getKeszlet85() {
        return keszlet85;
    }

    public void setKeszlet85(String keszlet85) {
        this.keszlet85 = keszlet85;
    }

    /**
     * A null string counts as 0.0. An empty or non-numeric string makes Double.parseDouble throw
     * NumberFormatException, which is not caught here.
     */
    private double getKeszlet113Double() {
        return getKeszlet113() == null ? 0.0 : Double.parseDouble(getKeszlet113());
    }
    /**
     * Adds the three parsed values with no sign change. For example, keszlet113 "10",
     * bevetKomission "2.5" and kiadasKomission "-3" give 9.5, while kiadasKomission "3" would give
     * 15.5. The sum is rebuilt from the current field values on every call.
     */
    public String getAktualisKeszlet() {
        return new DoubleFormat().format(getKeszlet113Double() + getbevetKomissionDouble() + getkiadasKomissionDouble());
    }

    public String getPolcok() {
        return polcok;
    }
    public void setPolcok(String value) {
        this.polcok = value;
    }

    public String getRegipolcCim() {
        return regipolcCim;
    }
    public void setRegipolcCim(String value) {
        this.regipolcCim = value;
    }

    public String getkiadasKomission() {
        return kiadasKomission;
    }

    /**
     * Same rule as the keszlet113 conversion: null gives 0.0, and any other text must parse as a
     * double.
     */
    private double getkiadasKomissionDouble() {
        return getkiadasKomission() == null ? 0.0 : Double.parseDouble(getkiadasKomission());
    }

    public void setkiadasKomission(String kiadasKomission) {
        this.kiadasKomission = kiadasKomission;
    }

    public String getbevetKomission() {
        return bevetKomission;
    }

    /**
     * Same parsing rule: null gives 0.0.
     */
    private double getbevetKomissionDouble() {
        return getbevetKomission() == null ? 0.0 : Double.parseDouble(getbevetKomission());
    }

    public void setbevetKomission(String bevetKomission) {
        this.bevetKomission = bevetKomission;
    }

    public String getpolcCim() {
        return polcCim;
    }

    public void setpolcCim(String polcCim) {
        this.polcCim = polcCim;
    }

    public String getpolcCimMinimumKeszlet() {
        return polcCimMinimumKeszlet;
    }

    public void setpolcCimMinimumKeszlet(String polcCimMinimumKeszlet) {
        this.polcCimMinimumKeszlet = polcCimMinimumKeszlet;
    }

    public String getpolcCimMaximumKeszlet() {
        return polcCimMaximumKeszlet;
    }

    public void setpolcCimMaximumKeszlet(String polcCimMaximumKeszlet) {
        this.polcCimMaximumKeszlet = polcCimMaximumKeszlet;
    }

    @Override
    public String toString() {
        // Gives the article number and name on two lines; a null field appears as the text "null".
        return this.cikkszam + "\n" + this.megnevezes;
    }

}
