/*
 * Loads a list of ListOfCategory entries from the bundled amazon.json asset and exposes the active
 * ones as LiveData. The first call to getAmazonDataModel creates the LiveData and fills it
 * synchronously. loadJSONFromAsset reads the asset into a string, and getAmazonData parses it with
 * Gson, filters it and sets the value. Later calls return the same instance without rereading the
 * asset.
 */
package com.ixlanix.servicesupportapplication.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ixlanix.servicesupportapplication.application.IxlanixApplication
import com.ixlanix.servicesupportapplication.model.pojo.ListOfCategory
import java.io.IOException
import java.nio.charset.StandardCharsets

class AmazonViewModel : ViewModel() {

    init {
        IxlanixApplication.getInstance().component().inject(this)
    }

    /**
     * Stays null until the first getAmazonDataModel call, and the null check there makes the asset
     * load once per ViewModel.
     */
    private var homeDataMutableLiveData: MutableLiveData<List<ListOfCategory>>? = null

    fun getAmazonDataModel(context: Context): LiveData<List<ListOfCategory>> {
        if (homeDataMutableLiveData == null) {
            homeDataMutableLiveData = MutableLiveData()
            getAmazonData(context)
        }
        return homeDataMutableLiveData as MutableLiveData<List<ListOfCategory>>
    }

    private fun getAmazonData(
        context: Context
    ) {
        val jsonFileString = loadJSONFromAsset(context)

        val gson = Gson()
        val listUserType = object : TypeToken<List<ListOfCategory?>?>() {}.type

        val amazonData: List<ListOfCategory>? = gson.fromJson(jsonFileString, listUserType)
        val listOfData=ArrayList<ListOfCategory>()
        if (amazonData != null) {
            for (i in amazonData.indices) {
                // Comparing with true drops entries whose isActive is false or null; for example,
                // flags true, null, false yield a one-item list.
                if (amazonData[i].isActive==true)
                    listOfData.add(amazonData[i])
            }
        }
        // setValue must run on the main thread, so getAmazonDataModel must be called from it. A
        // missing or empty asset still publishes an empty list rather than null.
        homeDataMutableLiveData!!.value = listOfData
    }

    private fun loadJSONFromAsset(context: Context): String? {
        var json: String? = null
        json = try {
            val inputStream = context.assets.open("amazon.json")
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
