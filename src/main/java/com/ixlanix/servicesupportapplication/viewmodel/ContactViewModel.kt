/*
 * Parses contact.json from the app assets into a list of Contact and hands it out as LiveData. The
 * first getContactDataModel call creates the LiveData and fills it at once through getContactData
 * and loadJSONFromAsset, and later calls reuse it. Unlike the Home-based view models, no isActive
 * filtering is applied, so every parsed entry is published.
 */
package com.ixlanix.servicesupportapplication.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ixlanix.servicesupportapplication.application.IxlanixApplication
import com.ixlanix.servicesupportapplication.model.pojo.Contact
import java.io.IOException
import java.nio.charset.StandardCharsets

class ContactViewModel : ViewModel() {

    init {
        IxlanixApplication.getInstance().component().inject(this)
    }

    private var contactDataMutableLiveData: MutableLiveData<List<Contact>>? = null

    fun getContactDataModel(context: Context): LiveData<List<Contact>> {
        if (contactDataMutableLiveData == null) {
            contactDataMutableLiveData = MutableLiveData()
            getContactData(context)
        }
        return contactDataMutableLiveData as MutableLiveData<List<Contact>>
    }

    private fun getContactData(
        context: Context
    ) {
        val jsonFileString = loadJSONFromAsset(context)

        val gson = Gson()
        val listUserType = object : TypeToken<List<Contact?>?>() {}.type

        val contactData: List<Contact>? = gson.fromJson(jsonFileString, listUserType)
        // The value is assigned unchanged, so observers receive null rather than an empty list
        // when the asset cannot be opened or holds no JSON. This setValue call also requires the
        // first getContactDataModel call to run on the main thread.
        contactDataMutableLiveData!!.value = contactData
    }

    private fun loadJSONFromAsset(context: Context): String? {
        var json: String? = null
        json = try {
            val inputStream = context.assets.open("contact.json")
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
