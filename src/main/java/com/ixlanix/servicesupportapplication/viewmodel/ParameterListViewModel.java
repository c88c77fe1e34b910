package com.ixlanix.servicesupportapplication.viewmodel;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixlanix.servicesupportapplication.application.IxlanixApplication;
import com.ixlanix.servicesupportapplication.model.pojo.ParameterList;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class ParameterListViewModel extends ViewModel {
    private MutableLiveData<List<ParameterList>> parameter_list_arrayList;

    public ParameterListViewModel() {
        // Relies on IxlanixApplication.getInstance() returning the live application instance.
        IxlanixApplication.getInstance().component().inject(this);
    }

    /**
     * This method is used to get list of Active Parameter from json and set that list to mutable live data
     */
    private void getParameterList_arrayList(Context context, String fileName) {
        String jsonFileString = loadJSONFromAsset(context, fileName);
        Gson gson = new Gson();
        Type listUserType = new TypeToken<List<ParameterList>>() {
        }.getType();
        // Gson returns null for null or empty JSON, so a missing, empty or unreadable asset
        // publishes an empty list.
        ArrayList<ParameterList> activeParameter_List_ArrayList = gson.fromJson(jsonFileString, listUserType);
        ArrayList<ParameterList> temp = new ArrayList<>();
        if (activeParameter_List_ArrayList != null) {
            for (int i = 0; i < activeParameter_List_ArrayList.size(); i++) {
                // Filter example: [P1 active, P2 inactive, P3 active] becomes [P1, P3], with order
                // preserved.
                if (activeParameter_List_ArrayList.get(i).isActive()) {
                    temp.add(activeParameter_List_ArrayList.get(i));
                }
            }
        }
        parameter_list_arrayList.setValue(temp);
    }

    /**
     * This method is used to get the list from mutable live data
     *
     * @return list of parameter list
     */
    public LiveData<List<ParameterList>> get_parameter_arrayList(Context context, String fileName) {
        // Each call swaps in a fresh LiveData, set synchronously before it is returned; earlier
        // returned instances stop updating. Must be called on the main thread, as setValue
        // requires.
        parameter_list_arrayList = new MutableLiveData<>();
        getParameterList_arrayList(context, fileName);
        return parameter_list_arrayList;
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
            // The IOException is only printed; callers see null.
            return null;
        }
        return json;
    }
}
