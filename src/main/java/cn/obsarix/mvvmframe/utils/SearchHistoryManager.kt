/*
 * Keeps a most-recent-first list of up to ten search keywords in private SharedPreferences, stored
 * as one JSON string under a single key. init must run first: until then prefs is null, reads
 * return an empty list and writes do nothing.
 */
package cn.obsarix.mvvmframe.utils

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

object SearchHistoryManager {
    private const val MAX_SIZE = 10
    private const val KEY = "search_history"

    private val gson = Gson()
    private var prefs: SharedPreferences? = null

    fun init(context: Context) {
        // Repeated init calls keep the first preferences instance.
        if (prefs == null) {
            prefs = context.applicationContext.getSharedPreferences(
                "search_history_pref", Context.MODE_PRIVATE
            )
        }
    }

    fun getHistory(): List<String> {
        val json = prefs?.getString(KEY, null) ?: return emptyList()
        return try {
            val type = object : TypeToken<List<String>>() {}.type
            // Null or unparseable JSON gives an empty list rather than an error.
            gson.fromJson<List<String>>(json, type) ?: emptyList()
        } catch (e: Exception) {
            emptyList()
        }
    }

    fun addKeyword(keyword: String) {
        if (keyword.isBlank()) return
        val current = getHistory().toMutableList()
        // Removing first moves a repeated keyword to the front: history [a, b, c] plus b becomes
        // [b, a, c], and an eleventh distinct keyword drops the oldest.
        current.remove(keyword)
        current.add(0, keyword)
        val trimmed = current.take(MAX_SIZE)

        saveHistory(trimmed)
    }

    fun saveHistory(list: List<String>) {
        val json = gson.toJson(list)
        prefs?.edit()?.putString(KEY, json)?.apply()
    }

    fun clearHistory() {
        prefs?.edit()?.remove(KEY)?.apply()
    }
}
