/*
 * Builds the quick-start list: JSON from the named asset is parsed into ListOfCategory objects,
 * entries whose isActive() is false are dropped, and the rest are posted to a LiveData.
 * get_quickstart_arrayList creates that LiveData fresh, completes the load on the calling thread
 * and returns it.
 */
package com.ixlanix.servicesupportapplication.viewmodel;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixlanix.servicesupportapplication.application.IxlanixApplication;
import com.ixlanix.servicesupportapplication.model.pojo.ListOfCategory;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class QuickStartViewModel extends ViewModel {
    private MutableLiveData<List<ListOfCategory>> quickstart_arrayList;

    public QuickStartViewModel() {
        // Depends on IxlanixApplication.getInstance() being available when the ViewModel is
        // created.
        IxlanixApplication.getInstance().component().inject(this);
    }

    private void getQuickstart_arrayList(Context context, String fileName) {
        String jsonFileString = loadJSONFromAsset(context, fileName);
        Gson gson = new Gson();
        // Without the TypeToken subclass the element type would be erased, and Gson would produce
        // maps instead of ListOfCategory objects.
        Type listUserType = new TypeToken<List<ListOfCategory>>() {
        }.getType();
        ArrayList<ListOfCategory> activeQuickstart_ArrayList = gson.fromJson(jsonFileString, listUserType);
        ArrayList<ListOfCategory> temp = new ArrayList<>();
        // Null, whether from a failed read or from parsing null, leads to an empty list being
        // posted; three parsed entries with only the second active post a one-element list.
        if (activeQuickstart_ArrayList != null) {
            for (int i = 0; i < activeQuickstart_ArrayList.size(); i++) {
                if (activeQuickstart_ArrayList.get(i).isActive()) {
                    temp.add(activeQuickstart_ArrayList.get(i));
                }
            }
        }
        quickstart_arrayList.setValue(temp);
    }

    public LiveData<List<ListOfCategory>> get_quickstart_arrayList(Context context, String fileName) {
        quickstart_arrayList = new MutableLiveData<>();
        getQuickstart_arrayList(context, fileName);
        return quickstart_arrayList;
    }

    private String loadJSONFromAsset(Context context, String fileName) {
        String json = null;
        try {
            InputStream is = context.getAssets().open(fileName);
            // The buffer length comes from available() and the bytes are decoded as UTF-8; an
            // IOException is printed and turned into a null return.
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
