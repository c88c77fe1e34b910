/*
 * Loads a single ReadCompleteDisclaimer object from a JSON asset and hands it out through
 * LiveData. get_ReadCompleteDisclaimer replaces the stored MutableLiveData, parses the file
 * synchronously, sets the value and returns the holder, so calls must come from the main thread,
 * which setValue requires.
 */
package com.ixlanix.servicesupportapplication.viewmodel;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixlanix.servicesupportapplication.application.IxlanixApplication;
import com.ixlanix.servicesupportapplication.model.pojo.ReadCompleteDisclaimer;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;

public class ReadCompleteDisclaimerModel extends ViewModel {

    private MutableLiveData<ReadCompleteDisclaimer> readCompleteDisclaimerMutableLiveData;


    public ReadCompleteDisclaimerModel() {
        // Needs IxlanixApplication.getInstance() set before construction.
        IxlanixApplication.getInstance().component().inject(this);
    }

    private void getReadCompleteDisclaimer(Context context, String fileName) {
        String jsonFileString = loadJSONFromAsset(context, fileName);
        Gson gson = new Gson();
        // The TypeToken here wraps a non-generic class, so it yields the same Type as
        // ReadCompleteDisclaimer.class.
        Type user = new TypeToken<ReadCompleteDisclaimer>() {
        }.getType();
        ReadCompleteDisclaimer readCompleteDisclaimer = gson.fromJson(jsonFileString, user);
        // There is no fallback here: a failed asset read gives null JSON, Gson returns null for
        // it, and observers receive null.
        readCompleteDisclaimerMutableLiveData.setValue(readCompleteDisclaimer);
    }

    public LiveData<ReadCompleteDisclaimer> get_ReadCompleteDisclaimer(Context context, String fileName) {
        readCompleteDisclaimerMutableLiveData = new MutableLiveData<>();
        getReadCompleteDisclaimer(context, fileName);
        return readCompleteDisclaimerMutableLiveData;
    }

    /**
     * Opens the asset by a path relative to the assets folder, sizes the buffer from available(),
     * decodes the bytes as UTF-8, and turns any IOException into a printed trace and a null
     * return.
     */
    private String loadJSONFromAsset(Context context, String fileName) {
        String json = null;
        try {
            InputStream is = context.getAssets().open(fileName);
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return json;
    }
}
