/*
 * Builds Retrofit service proxies for the web service at the address kept in the app settings.
 * Each factory call builds a new Retrofit and reads serverName and folderName again, so a changed
 * setting takes effect for the next service created. The four Leltar factories build identical
 * ILeltarService proxies; only their names differ.
 */
package com.example.multibarcode;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.example.multibarcode.functions.AppSettings;
import com.example.multibarcode.interfaces.ILeltarService;
import com.example.multibarcode.interfaces.ITetelService;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit services of the web service named in the settings (serverName, folderName). Callbacks
 * run on the main thread.
 */
public class ServiceGenerator {

    private static <S> S createService(AppCompatActivity activity, Class<S> serviceClass) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://" + AppSettings.getServerName(activity) + "/" + AppSettings.getFolderName(activity) + "/")
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(ContextCompat.getMainExecutor(activity))
                .build();
        // The proxy sends one HTTP request for each interface method call, using Gson to turn JSON
        // replies into the model classes.
        return retrofit.create(serviceClass);
    }

    public static ITetelService createTetelService(AppCompatActivity activity) {
        return createService(activity, ITetelService.class);
    }

    public static ILeltarService createLeltarTetelService(AppCompatActivity activity) {
        return createService(activity, ILeltarService.class);
    }

    public static ILeltarService createLeltarPolcKeszletService(AppCompatActivity activity) {
        return createService(activity, ILeltarService.class);
    }

    public static ILeltarService createLeltarRogzitesElotesztService(AppCompatActivity activity) {
        return createService(activity, ILeltarService.class);
    }

    public static ILeltarService createLeltarRogzitesService(AppCompatActivity activity) {
        return createService(activity, ILeltarService.class);
    }
}
