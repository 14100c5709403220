/*
 * Thin typed wrappers around a SharedPreferences instance that implementers supply: each getter
 * returns the stored value or the given default, and each setter opens an editor, writes one key
 * and commits with apply().
 */
package com.pellavio.cherrypic.repositories.sources.local.sharedPreferencse

import android.content.SharedPreferences

interface CherrypicSharedPreferencesBase {
    val sharedPreferences: SharedPreferences

    fun getLongValue(key: String, defValue: Long): Long = sharedPreferences.getLong(key, defValue)

    fun getIntValue(key: String, defValue: Int): Int = sharedPreferences.getInt(key, defValue)

    fun getBooleanValue(key: String, defValue: Boolean): Boolean =
        sharedPreferences.getBoolean(key, defValue)

    fun getFloatValue(key: String, defValue: Float): Float =
        sharedPreferences.getFloat(key, defValue)

    /**
     * Returns String? because SharedPreferences.getString is nullable, though with a non-null
     * default an absent key yields that default.
     */
    fun getStringValue(key: String, defValue: String): String? =
        sharedPreferences.getString(key, defValue)

    /**
     * apply() updates memory at once and writes to disk in the background without reporting
     * failure.
     */
    fun putStringValue(key: String, value: String) {
        sharedPreferences.edit().putString(key, value).apply()
    }

    fun putBooleanValue(key: String, value: Boolean) {
        sharedPreferences.edit().putBoolean(key, value).apply()
    }

    fun putIntValue(key: String, value: Int) {
        sharedPreferences.edit().putInt(key, value).apply()
    }

    fun putLongValue(key: String, value: Long) {
        sharedPreferences.edit().putLong(key, value).apply()
    }

    fun putFloatValue(key: String, value: Float) {
        sharedPreferences.edit().putFloat(key, value).apply()
    }
}
