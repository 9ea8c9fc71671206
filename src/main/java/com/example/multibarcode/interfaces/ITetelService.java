/*
 * Declares the Retrofit HTTP calls for items. They cover lookup by barcode or by item code within
 * a set of warehouse codes, editing item data, and adding, deleting and checking barcodes. They
 * also cover search by name, article number and group, the group list, a per-user shelf-order list
 * that can be recorded, wiped and activated, and a label print request. Paths resolve against the
 * Retrofit base URL. Methods typed ResponseBody hand the raw reply to the caller, while the rest
 * are converted into model objects.
 */
package com.example.multibarcode.interfaces;

import com.example.multibarcode.model.CsoportAdat;
import com.example.multibarcode.model.PolcSorrendTetelAdat;
import com.example.multibarcode.model.PolcSorrendTetelRogzitesAdat;
import com.example.multibarcode.model.TetelAdat;
import com.example.multibarcode.model.TetelAdatModositasAdat;
import com.example.multibarcode.model.VonalkodAdat;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ITetelService {
    @GET("GetTetelAdat.php")
    Call<TetelAdat> tetelAdat(@Query("vonalkod") String vonalkod, @Query("raktarkodok") String raktarkodok);

    @GET("GetTetelAdatKod.php")
    Call<TetelAdat> tetelAdatKod(@Query("tetel_kod") String tetelKod, @Query("raktarkodok") String raktarkodok);

    @POST("PostTetelAdatModositas.php")
    Call<ResponseBody> tetelAdatModositas(@Body TetelAdatModositasAdat tetelAdatModositasAdat);

    /**
     * DELETE carrying its arguments in the query string, with no body.
     */
    @DELETE("DeleteVonalkodTorlese.php")
    Call<ResponseBody> vonalkodTorlese(@Query("vonalkod") String vonalkod, @Query("felhasznalo") String felhasznalo);

    @POST("PostVonalkodFelvitele.php")
    Call<ResponseBody> vonalkodFelvitele(@Body VonalkodAdat vonalkodAdat);

    @GET("GetTetelVonalkodEllenorzes.php")
    Call<ResponseBody> tetelVonalkodEllenorzes(@Query("tetel_kod") String tetelKod, @Query("vonalkod") String vonalkod);

    /**
     * Retrofit omits any query parameter passed as null, so a search may send any subset of name,
     * article number and group.
     */
    @GET("GetTetelKeres.php")
    Call<List<TetelAdat>> tetelKeres(@Query("tetel_nev") String nev, @Query("cikkszam") String cikkszam, @Query("csoport") String csoport);

    @GET("GetCsoportLista.php")
    Call<List<CsoportAdat>> csoportLista();

    /**
     * This endpoint takes the user as c_userid, while the other shelf-order calls name it
     * felhasznalo.
     */
    @GET("GetPolcSorrendTetel.php")
    Call<List<PolcSorrendTetelAdat>> polcSorrendTetel(@Query("c_userid") String c_userid);

    @POST("PostPolcSorrendTetelRogzites.php")
    Call<ResponseBody> polcSorrendTetelRogzites(@Body PolcSorrendTetelRogzitesAdat polcSorrendTetelRogzitesAdat);

    @DELETE("DeletePolcSorrendTeljesTorles.php")
    Call<ResponseBody> polcSorrendTeljesTorles(@Query("felhasznalo") String felhasznalo);

    @POST("PostPolcSorrendAktivalas.php")
    Call<ResponseBody> polcSorrendAktivalas(@Query("felhasznalo") String felhasznalo);

    @POST("CimkeNyomtatasiIgenyRogzites.php")
    Call<ResponseBody> cimkeNyomtatasiIgenyRogzites(@Query("tetel_kod") String tetel_kod, @Query("mennyiseg") String mennyiseg, @Query("felhasznalo") String felhasznalo);

}
