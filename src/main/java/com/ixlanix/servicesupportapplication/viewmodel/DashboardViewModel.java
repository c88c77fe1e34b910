package com.ixlanix.servicesupportapplication.viewmodel;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixlanix.servicesupportapplication.application.IxlanixApplication;
import com.ixlanix.servicesupportapplication.model.pojo.FaultCodes;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class DashboardViewModel extends ViewModel {
    private MutableLiveData<List<FaultCodes>> faultCodesMutableLiveData;

    public DashboardViewModel() {
        // Relies on IxlanixApplication.getInstance() being set before this ViewModel is
        // constructed.
        IxlanixApplication.getInstance().component().inject(this);
    }

    /**
     * This method is used to get list of Active faults from json and set that list to mutable live data
     */
    private void getFaultCodes(Context context, String fileName) {
        String jsonFileString = loadJSONFromAsset(context, fileName);
        Gson gson = new Gson();
        Type listUserType = new TypeToken<List<FaultCodes>>() {
        }.getType();
        ArrayList<FaultCodes> activeFaultCodeList = gson.fromJson(jsonFileString, listUserType);
        ArrayList<FaultCodes> temp = new ArrayList<>();
        // A missing, empty or unreadable asset yields null here, so observers get an empty list,
        // never null. For input [A active, B inactive] they get [A].
        if (activeFaultCodeList != null) {
            for (int i = 0; i < activeFaultCodeList.size(); i++) {
                if (activeFaultCodeList.get(i).isActive()) {
                    temp.add(activeFaultCodeList.get(i));
                }
            }
        }
        faultCodesMutableLiveData.setValue(temp);
    }

    /**
     * This method is used to get the list from mutable live data
     *
     * @return list of faultCodes
     */
    public LiveData<List<FaultCodes>> get_fault_codes(Context context, String fileName) {
        // A new LiveData per call means observers of an earlier returned instance receive no later
        // results. setValue requires the main thread.
        faultCodesMutableLiveData = new MutableLiveData<>();
        getFaultCodes(context, fileName);
        return faultCodesMutableLiveData;
    }

    /**
     * This method is used get the json file from assets folder
     *
     * @return json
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
            // Any IOException ends here with null.
            return null;
        }
        return json;
    }
}
