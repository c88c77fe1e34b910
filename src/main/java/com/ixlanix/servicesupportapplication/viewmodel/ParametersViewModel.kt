/*
 * Turns a caller-named asset file holding a JSON array of Home entries into LiveData of the active
 * ones. Each getParameterDataModel call replaces the stored LiveData with a new one, reloads the
 * given asset through getParameterData and loadJSONFromAsset, and returns that new instance.
 * Observers of a LiveData returned earlier receive no further values after a later call.
 */
package com.ixlanix.servicesupportapplication.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ixlanix.servicesupportapplication.application.IxlanixApplication
import com.ixlanix.servicesupportapplication.model.pojo.Home
import java.io.IOException
import java.nio.charset.StandardCharsets

class ParametersViewModel : ViewModel() {

    init {
        IxlanixApplication.getInstance().component().inject(this)
    }

    private var homeDataMutableLiveData: MutableLiveData<List<Home>>? = null

    fun getParameterDataModel(
        context: Context,
        jsonString: String
    ): LiveData<List<Home>> {
        // Not cached: every call rereads and reparses the asset named by jsonString, even when the
        // name repeats the previous one.
        homeDataMutableLiveData = MutableLiveData()
        getParameterData(context, jsonString)
        return homeDataMutableLiveData as MutableLiveData<List<Home>>
    }

    private fun getParameterData(
        context: Context,
        jsonString: String
    ) {
        val jsonFileString = loadJSONFromAsset(context, jsonString)

        val gson = Gson()
        val listUserType = object : TypeToken<List<Home?>?>() {}.type

        val home: List<Home>? = gson.fromJson(jsonFileString, listUserType)
        val listOfData=ArrayList<Home>()
        if (home != null) {
            for (i in home.indices) {
                if (home[i].isActive!!)
                    listOfData.add(home[i])
            }
        }
        homeDataMutableLiveData!!.value = listOfData
    }

    private fun loadJSONFromAsset(
        context: Context,
        jsonString: String
    ): String? {
        var json: String? = null
        json = try {
            // jsonString is a path relative to the assets folder, such as a file name at its root.
            // A missing file raises IOException, and the method returns null.
            val inputStream = context.assets.open(jsonString)

            val size = inputStream.available()

            val buffer = ByteArray(size)

            inputStream.read(buffer)

            inputStream.close()

            String(buffer, StandardCharsets.UTF_8)
        } catch (ex: IOException) {
            ex.printStackTrace()
            return null
        }
        return json
    }
}
