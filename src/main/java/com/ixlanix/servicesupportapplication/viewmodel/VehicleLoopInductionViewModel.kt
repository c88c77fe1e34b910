/*
 * Loads the asset file named by the caller, parses it as a JSON array of Home objects with Gson,
 * and exposes only the active entries as LiveData. getVehicleLoopInductionDataModel drives the
 * whole path: it swaps in a new MutableLiveData and runs getVehicleLoopInductionData. That method
 * reads the text through loadJSONFromAsset, filters it and sets the value, and the LiveData is
 * then returned. Because the value is set before the return, observers see the list as soon as
 * they subscribe.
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

class VehicleLoopInductionViewModel : ViewModel() {

    init {
        IxlanixApplication.getInstance().component().inject(this)
    }

    private var homeDataMutableLiveData: MutableLiveData<List<Home>>? = null

    fun getVehicleLoopInductionDataModel(
        context: Context,
        jsonString: String,
    ): LiveData<List<Home>> {
        // A new instance is created per call, so two calls with different file names return two
        // independent LiveData objects, and the field keeps only the latest.
        homeDataMutableLiveData = MutableLiveData()
        getVehicleLoopInductionData(context, jsonString)
        return homeDataMutableLiveData as MutableLiveData<List<Home>>
    }

    private fun getVehicleLoopInductionData(
        context: Context,
        jsonString: String,
    ) {
        val jsonFileString = loadJSONFromAsset(context, jsonString)

        val gson = Gson()
        val listUserType = object : TypeToken<List<Home?>?>() {}.type

        val vehicleLoopInduction: List<Home>? = gson.fromJson(jsonFileString, listUserType)
        val listOfData=ArrayList<Home>()
        if (vehicleLoopInduction != null) {
            for (i in vehicleLoopInduction.indices) {
                if (vehicleLoopInduction[i].isActive!!)
                    listOfData.add(vehicleLoopInduction[i])
            }
        }
        // Runs synchronously on the calling thread, which must be the main thread for setValue.
        homeDataMutableLiveData!!.value = listOfData
    }

    private fun loadJSONFromAsset(context: Context, jsonString: String): String? {
        var json: String? = null
        json = try {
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
