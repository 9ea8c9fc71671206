/*
 * Reads and writes the app's settings in the default SharedPreferences of the given activity. The
 * settings are a server host name, a folder name, warehouse codes, a user name and a set of
 * boolean permission flags. Every getter opens the preferences afresh and returns a fixed default
 * when its key has never been stored. Only the server and folder names can be written through this
 * class; every other key is only read here.
 */
package com.example.multibarcode.functions;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.appcompat.app.AppCompatActivity;

public class AppSettings {

    /**
     * Falls back to the built-in host when no name has been saved. The stored value is returned as
     * is, with no trimming or validation.
     */
    public static String getServerName(AppCompatActivity activity) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity);
        return sharedPreferences.getString("serverName", "www.warehouse-server.example");
    }
    /**
     * commit() writes to storage synchronously on the calling thread before returning. Its own
     * success flag is discarded, so this method returns true whatever the outcome. Passing null
     * removes the key, after which the getter yields the default again.
     */
    public static Boolean setServerName(AppCompatActivity activity, String serverName) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(activity);
        SharedPreferences.Editor edit = pref.edit();
        edit.putString("serverName", serverName);
        edit.commit();
        return true;
    }

    /**
     * Defaults to "webservice" when no folder name has been saved.
     */
    public static String getFolderName(AppCompatActivity activity) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity);
        return sharedPreferences.getString("folderName", "webservice");
    }
    /**
     * Same write path as setServerName: a synchronous commit whose result is ignored, and true in
     * every case.
     */
    public static Boolean setFolderName(AppCompatActivity activity, String folderName) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(activity);
        SharedPreferences.Editor edit = pref.edit();
        edit.putString("folderName", folderName);
        edit.commit();
        return true;
    }


    /**
     * These two keys have no setter in this class. When they are absent, the getters return "1"
     * and "raktaros".
     */
    public static String getRaktarkodok(AppCompatActivity activity) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity);
        return sharedPreferences.getString("raktarkodok", "1");
    }
    public static String getFelhasznalo(AppCompatActivity activity) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity);
        return sharedPreferences.getString("felhasznalo", "raktaros");
    }


    /**
     * Each permission getter reads one boolean key and defaults to false, so a flag that was never
     * stored reads as false. The primitive result is boxed, so the returned Boolean is never null.
     * A key stored with a non-boolean type makes getBoolean throw ClassCastException.
     */
    public static Boolean getJogosultsagBevetjog(AppCompatActivity activity) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity);
        return sharedPreferences.getBoolean("bevetjog", false);
    }
    public static Boolean getJogosultsagKiadasellenorzesjog(AppCompatActivity activity) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity);
        return sharedPreferences.getBoolean("kiadasellenorzes", false);
    }
    public static Boolean getJogosultsagPolcsorrendjog(AppCompatActivity activity) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity);
        return sharedPreferences.getBoolean("polcsorrend", false);
    }
    public static Boolean getJogosultsagLeltarjog(AppCompatActivity activity) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity);
        return sharedPreferences.getBoolean("leltar", false);
    }

    public static Boolean getJogosultsagKomissiofuggetlenjog(AppCompatActivity activity) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity);
        return sharedPreferences.getBoolean("komissiofuggetlen", false);
    }

    /**
     * This key starts with a capital letter, unlike the other flag keys. Preference keys are
     * case-sensitive, so it only matches a value written with exactly this spelling.
     */
    public static Boolean getJogosultsagLejaratiIdoModositasjog(AppCompatActivity activity) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity);
        return sharedPreferences.getBoolean("LejaratiIdoModositas", false);
    }
    public static Boolean getJogosultsagAlappolcjog(AppCompatActivity activity) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity);
        return sharedPreferences.getBoolean("alappolcjog", false);
    }
    public static Boolean getJogosultsagVonalkodTorlesjog(AppCompatActivity activity) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity);
        return sharedPreferences.getBoolean("vonalkodtorles", false);
    }
    public static Boolean getJogosultsagVonalkodBetarolasjog(AppCompatActivity activity) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity);
        return sharedPreferences.getBoolean("vonalkodbetarolas", false);
    }
    public static Boolean getJogosultsagAttarolasjog(AppCompatActivity activity) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity);
        return sharedPreferences.getBoolean("attarolas", false);
    }
    public static Boolean getJogosultsagVonalkodosazonositasjog(AppCompatActivity activity) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity);
        return sharedPreferences.getBoolean("vonalkodosazonositas", false);
    }
    public static Boolean getJogosultsagSzovegeskeresesjog(AppCompatActivity activity) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity);
        return sharedPreferences.getBoolean("szovegeskereses", false);
    }

    public static Boolean getJogosultsagKiadasjog(AppCompatActivity activity) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity);
        return sharedPreferences.getBoolean("kiadas", false);
    }
    public static Boolean getJogosultsagJovairoszamlakjog(AppCompatActivity activity) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity);
        return sharedPreferences.getBoolean("jovairoszamlak", false);
    }

    public static Boolean getJogosultsagPolckeszletjog(AppCompatActivity activity) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity);
        return sharedPreferences.getBoolean("polckeszlet", false);
    }

}
