/*
 * Reads battery_back_up.json from the app assets, keeps the Home entries marked active and
 * publishes them through LiveData. getVehicleLoopInductionDataModel lazily creates the LiveData on
 * its first call and loads it synchronously via getBatteryBackUpData. That method uses
 * loadJSONFromAsset for the raw text and Gson for parsing. Repeated calls return the cached
 * instance, so any context passed later is ignored.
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

class BatteryBackUpViewModel : ViewModel() {

    init {
        IxlanixApplication.getInstance().component().inject(this)
    }

    /**
     * Null means not loaded yet; once set, it is never replaced for the lifetime of this
     * ViewModel.
     */
    private var homeDataMutableLiveData: MutableLiveData<List<Home>>? = null

    fun getVehicleLoopInductionDataModel(context: Context): LiveData<List<Home>> {
        if (homeDataMutableLiveData == null) {
            homeDataMutableLiveData = MutableLiveData()
            getBatteryBackUpData(context)
        }
        return homeDataMutableLiveData as MutableLiveData<List<Home>>
    }

    private fun getBatteryBackUpData(
        context: Context
    ) {
        val jsonFileString = loadJSONFromAsset(context)

        val gson = Gson()
        val listUserType = object : TypeToken<List<Home?>?>() {}.type

        // A failed read makes jsonFileString null, and Gson turns that into a null list. The loop
        // is then skipped and an empty list is published.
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

    private fun loadJSONFromAsset(context: Context): String? {
        var json: String? = null
        json = try {
            val inputStream = context.assets.open("battery_back_up.json")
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
