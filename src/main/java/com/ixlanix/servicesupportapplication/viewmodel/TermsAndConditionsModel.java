/*
 * Loads one TermsAndConditions object from a JSON asset and publishes it through LiveData. Each
 * get_TermsAndConditions call swaps in a new MutableLiveData, so holders returned earlier keep
 * their old value and get no updates. The parse runs synchronously before the new holder is
 * returned.
 */
package com.ixlanix.servicesupportapplication.viewmodel;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixlanix.servicesupportapplication.application.IxlanixApplication;
import com.ixlanix.servicesupportapplication.model.pojo.TermsAndConditions;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;

public class TermsAndConditionsModel extends ViewModel {
    private MutableLiveData<TermsAndConditions> termsAndConditionsMutableLiveData;

    public TermsAndConditionsModel() {
        // Relies on IxlanixApplication.getInstance() being set when constructed.
        IxlanixApplication.getInstance().component().inject(this);
    }


    private void getTermsAndConditions(Context context, String fileName) {
        String jsonFileString = loadJSONFromAsset(context, fileName);
        Gson gson = new Gson();
        Type user = new TypeToken<TermsAndConditions>() {
        }.getType();
        // Malformed JSON makes Gson throw, and nothing here catches it; a null string from a
        // failed read makes Gson return null.
        TermsAndConditions termsAndConditions = gson.fromJson(jsonFileString, user);
        // Null is set as it is, so observers must handle a missing terms object; setValue also
        // ties this path to the main thread.
        termsAndConditionsMutableLiveData.setValue(termsAndConditions);
    }

    public LiveData<TermsAndConditions> get_TermsAndConditions(Context context, String fileName) {
        termsAndConditionsMutableLiveData = new MutableLiveData<>();
        getTermsAndConditions(context, fileName);
        return termsAndConditionsMutableLiveData;
    }

    /**
     * An IOException, such as one for a missing fileName, is printed and reported to the caller as
     * null rather than thrown.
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
