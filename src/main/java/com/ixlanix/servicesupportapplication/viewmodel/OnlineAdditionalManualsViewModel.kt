/*
 * Loads online_additional_manuals.json from the assets, keeps only active Home entries and exposes
 * them as LiveData. getOnlineAdditionalManualsDataModel builds the LiveData once, on its first
 * call, and fills it synchronously. loadJSONFromAsset returns the file as a UTF-8 string, and
 * getOnlineAdditionalManualsData parses it with Gson, filters it and sets the value. Subsequent
 * calls hand back the same LiveData without touching the asset again.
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

class OnlineAdditionalManualsViewModel : ViewModel() {

    init {
        IxlanixApplication.getInstance().component().inject(this)
    }

    /**
     * Created lazily and then kept; the null check in the getter is the only guard against loading
     * twice.
     */
    private var homeDataMutableLiveData: MutableLiveData<List<Home>>? = null

    fun getOnlineAdditionalManualsDataModel(context: Context): LiveData<List<Home>> {
        if (homeDataMutableLiveData == null) {
            homeDataMutableLiveData = MutableLiveData()
            getOnlineAdditionalManualsData(context)
        }
        return homeDataMutableLiveData as MutableLiveData<List<Home>>
    }

    private fun getOnlineAdditionalManualsData(
        context: Context
    ) {
        val jsonFileString = loadJSONFromAsset(context)

        val gson = Gson()
        val listUserType = object : TypeToken<List<Home?>?>() {}.type

        val home: List<Home>? = gson.fromJson(jsonFileString, listUserType)
        // A fresh list is built so the published value holds only the selected entries; for input
        // flags true, false, true it contains items 0 and 2.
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
            val inputStream = context.assets.open("online_additional_manuals.json")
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
