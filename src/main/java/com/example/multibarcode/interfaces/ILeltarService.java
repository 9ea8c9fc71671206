/*
 * Declares the Retrofit HTTP calls for leltar data: the item list, shelf stock, a pre-check of an
 * entry, and posting the entry itself. Paths resolve against the base URL of the Retrofit instance
 * that builds the service, and GET arguments travel as query parameters. leltarFelvitele sends a
 * LeltarRogzitesAdat as the request body and returns the raw reply for the caller to read.
 */
package com.example.multibarcode.interfaces;

import com.example.multibarcode.model.LeltarAdat;
import com.example.multibarcode.model.LeltarFelvitelElotesztAdat;
import com.example.multibarcode.model.LeltarPolcKeszletAdat;
import com.example.multibarcode.model.LeltarRogzitesAdat;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ILeltarService {
    @GET("GetLeltarLista.php")
    Call<List<LeltarAdat>> leltarListaTetelek(@Query("raktarkodok") String raktarkodok, @Query("felhasznalo") String felhasznalo);

    @GET("GetLeltarPolcKeszlet.php")
    Call<LeltarPolcKeszletAdat> leltarListaPolcKeszlet(@Query("raktarkodok") String raktarkodok, @Query("tetel_kod") String tetel_kod, @Query("felhasznalo") String felhasznalo);

    @POST("PostLeltarFelvitele.php")
    Call<ResponseBody> leltarFelvitele(@Body LeltarRogzitesAdat rogzitesAdat);

    /**
     * Takes the same five values as LeltarRogzitesAdat, all as strings, but sends them in the
     * query string instead of a body.
     */
    @GET("GetLeltarFelvitelEloteszt.php")
    Call<LeltarFelvitelElotesztAdat> leltarFelvitelEloteszt(@Query("raktar_kod") String raktarKod, @Query("tetel_kod") String tetelKod, @Query("mennyiseg") String mennyiseg, @Query("lejarat") String lejarat, @Query("felhasznalo") String felhasznalo);

}
