package com.garsavo.apps.andhradams.rest;

import com.garsavo.apps.andhradams.model.DamsDataArray;

import retrofit2.Call;
import retrofit2.http.POST;

public interface ApiInterface {

    /**
     * This method will get the JSON String Data Model
     * @return To be converted by convertor (prefrable GSON)
     */
    @POST("apdams.json")
    Call<DamsDataArray> doGetListResources();
}
