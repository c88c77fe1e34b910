package com.ixlanix.servicesupportapplication.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.ixlanix.servicesupportapplication.application.IxlanixApplication
import com.ixlanix.servicesupportapplication.model.pojo.Warranty
import java.io.IOException
import java.nio.charset.StandardCharsets

class WarrantyViewModel : ViewModel() {

    init {
        IxlanixApplication.getInstance().component().inject(this)
    }

    private var warrantyDataMutableLiveData: MutableLiveData<Warranty>? = null

    /**
     * warranty.json is read only on the first call, and the same LiveData is returned afterwards.
     * Call this on the main thread, since the value is set synchronously.
     */
    fun getWarrantyDataModel(context: Context): LiveData<Warranty> {
        if (warrantyDataMutableLiveData == null) {
            warrantyDataMutableLiveData = MutableLiveData()
            getWarrantyData(context)
        }
        return warrantyDataMutableLiveData as MutableLiveData<Warranty>
    }

    private fun getWarrantyData(
        context: Context
    ) {
        val jsonFileString = loadJSONFromAsset(context)

        val gson = Gson()
        // If the asset cannot be read this value is null, so observers must handle a null
        // Warranty.
        val warrantyData: Warranty? = gson.fromJson(jsonFileString, Warranty::class.java)
        warrantyDataMutableLiveData!!.value = warrantyData
    }

    private fun loadJSONFromAsset(context: Context): String? {
        var json: String? = null
        json = try {
            val inputStream = context.assets.open("warranty.json")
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
