/*
 * View model that creates an ApiService from the shared Retrofit instance and exposes two string
 * LiveData. Its Gson instance is built lazily, and its String adapter turns JSON null into an
 * empty string when reading and writing.
 */
package com.ixriza.xgq.features.debug

import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import com.ixriza.xgq.http.ApiManager
import unnamed.ApiService
import unnamed.BaseHttpViewModel
import unnamed.RetrofitProvider

class DebugViewModel : BaseHttpViewModel() {

    private val apiService = ApiManager.run { RetrofitProvider.getRetrofit().create(ApiService::class.java) }

    val firstLiveData = MutableLiveData<String>()
    val secondLiveData = MutableLiveData<String>()


    private val gson: Gson by lazy {

        GsonBuilder()
            .registerTypeAdapter(
                String::class.java, StringTypeAdapter()
            )
            .create()
    }


    /**
     * When writing, a null string becomes "". When reading, a null token is consumed with nextNull
     * so the reader moves on, and it yields "", so {"a":null} reads as "".
     */
    class StringTypeAdapter : TypeAdapter<String>() {
        override fun write(out: JsonWriter, value: String?) {
            if (value == null) {
                out.value("")
            } else {
                out.value(value)
            }
        }

        override fun read(reader: JsonReader): String =
            if (reader.peek() == JsonToken.NULL) {
                reader.nextNull()
                ""
            } else {
                // nextString also returns number tokens as text, so 12 reads as "12".
                reader.nextString()
            }
    }
}
