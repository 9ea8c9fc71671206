package com.example.multibarcode.model;

import com.google.gson.annotations.SerializedName;

/**
 * Shelf stock of an item: its expiry as yyyy.MM.dd, or "-" when it has none.
 */
public class LeltarPolcKeszletAdat {

    @SerializedName("lejarat")
    private String lejarat;

    public String getLejarat() {
        return lejarat;
    }
}
