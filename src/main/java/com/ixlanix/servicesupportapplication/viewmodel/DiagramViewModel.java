/*
 * Reads a JSON array of DiagramList from an asset file, filters it to the entries reporting
 * isActive() true and publishes the result through LiveData. Each get_diagram_arrayList call
 * installs a new MutableLiveData, runs the read and filter synchronously, and returns the holder
 * with its value already set.
 */
package com.ixlanix.servicesupportapplication.viewmodel;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixlanix.servicesupportapplication.application.IxlanixApplication;
import com.ixlanix.servicesupportapplication.model.pojo.DiagramList;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class DiagramViewModel extends ViewModel {
    /**
     * Overwritten on each get_diagram_arrayList call, so observers of an earlier returned LiveData
     * receive nothing from later loads.
     */
    private MutableLiveData<List<DiagramList>> diagrams_list_arrayList;

    public DiagramViewModel() {
        // Injection needs IxlanixApplication.getInstance() to be non-null at construction.
        IxlanixApplication.getInstance().component().inject(this);
    }

    private void getDiagramList_arrayList(Context context, String fileName) {
        String jsonFileString = loadJSONFromAsset(context, fileName);
        Gson gson = new Gson();
        Type listUserType = new TypeToken<List<DiagramList>>() {
        }.getType();
        // Malformed JSON makes Gson throw a JsonSyntaxException that is not caught here; null JSON
        // from a failed read parses to null.
        ArrayList<DiagramList> activeDiagram_ArrayList = gson.fromJson(jsonFileString, listUserType);
        ArrayList<DiagramList> temp = new ArrayList<>();
        if (activeDiagram_ArrayList != null) {
            for (int i = 0; i < activeDiagram_ArrayList.size(); i++) {
                if (activeDiagram_ArrayList.get(i).isActive()) {
                    temp.add(activeDiagram_ArrayList.get(i));
                }
            }
        }
        // Set before the holder is returned, yet observers attached afterwards still get this
        // value because LiveData delivers its latest value when an observer becomes active;
        // setValue requires the main thread.
        diagrams_list_arrayList.setValue(temp);
    }

    public LiveData<List<DiagramList>> get_diagram_arrayList(Context context, String fileName) {
        diagrams_list_arrayList = new MutableLiveData<>();
        getDiagramList_arrayList(context, fileName);
        return diagrams_list_arrayList;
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
