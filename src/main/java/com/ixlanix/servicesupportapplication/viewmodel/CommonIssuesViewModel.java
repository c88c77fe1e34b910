/*
 * Reads a JSON array of ListOfCategory from an asset file, keeps the entries whose isActive() is
 * true and exposes them as LiveData. get_common_arrayList makes a new holder, fills it
 * synchronously on the calling thread and returns it already holding the list.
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

public class CommonIssuesViewModel extends ViewModel {

    private MutableLiveData<List<ListOfCategory>> common_issues_arrayList;

    public CommonIssuesViewModel() {
        IxlanixApplication.getInstance().component().inject(this);
    }

    private void getCommonIssues_arrayList(Context context, String fileName) {
        String jsonFileString = loadJSONFromAsset(context, fileName);
        Gson gson = new Gson();
        // The anonymous TypeToken keeps the generic element type, so Gson builds ListOfCategory
        // objects rather than maps and returns its default ArrayList, matching the declared type.
        Type listUserType = new TypeToken<List<ListOfCategory>>() {
        }.getType();
        ArrayList<ListOfCategory> activeCommon_ArrayList = gson.fromJson(jsonFileString, listUserType);
        ArrayList<ListOfCategory> temp = new ArrayList<>();
        // An unreadable asset yields null JSON and a null parse, which leaves an empty list; for
        // parsed [A active, B inactive, C active] the result is [A, C] in the same order.
        if (activeCommon_ArrayList != null) {
            for (int i = 0; i < activeCommon_ArrayList.size(); i++) {
                if (activeCommon_ArrayList.get(i).isActive()) {
                    temp.add(activeCommon_ArrayList.get(i));
                }
            }
        }
        // setValue must run on the main thread, so get_common_arrayList must be called there.
        common_issues_arrayList.setValue(temp);
    }

    public LiveData<List<ListOfCategory>> get_common_arrayList(Context context, String fileName) {
        common_issues_arrayList = new MutableLiveData<>();
        getCommonIssues_arrayList(context, fileName);
        return common_issues_arrayList;
    }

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
