/*
 * Stores strings in SharedPreferences with both the key and the value encrypted by
 * AES/CBC/PKCS5Padding and then Base64-encoded. Because the key and IV come from fixed
 * CherrypicSecretKey values, the same plaintext key always encrypts to the same stored name, which
 * is what lets a getter find the entry a putter wrote. Lists are kept as one comma-joined string.
 */
package com.pellavio.cherrypic.repositories.sources.local.sharedPreferencse

import android.content.SharedPreferences
import android.util.Base64
import com.pellavio.cherrypic.CherrypicSecretKey
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

interface CherrypicSharedPreferencesEncryptedBase {
    val sharedPreferences: SharedPreferences

    fun getStringValue(key: String): String? =
        sharedPreferences.getString(key.encode(), null)?.decode()?.ifEmpty { null }

    /**
     * Example: putStringListValue(k, emptyList()) stores an encrypted empty string, which
     * getStringValue turns into null, so this returns null rather than an empty list; an element
     * holding a comma comes back as two elements.
     */
    fun getStringListValue(key: String): List<String>? =
        getStringValue(key)?.split(",")

    /**
     * Collects every pair on one editor and calls apply() once, so all entries reach memory
     * together.
     */
    suspend fun putStringValues(keyValues: Map<String, String>) {
        val editor = sharedPreferences.edit()
        keyValues.forEach { entry ->
            val key = entry.key
            val value = entry.value
            editor.putString(key.encode(), value.encode())
        }
        editor.apply()
    }

    fun putStringValue(key: String, value: String) {
        sharedPreferences.edit().putString(key.encode(), value.encode()).apply()
    }

    fun putStringListValue(key: String, list: List<String>) {
        putStringValue(key, list.joinToString(","))
    }

    private fun String.encode(): String {
        val ivParameterSpec = IvParameterSpec(CherrypicSecretKey.ENCRYPT_SECRET_IV_PARAMETER)
        val secretKeySpec = SecretKeySpec(CherrypicSecretKey.ENCRYPT_SECRET_KEY, "AES")
        return Cipher.getInstance("AES/CBC/PKCS5Padding")
            .also { cipher ->
                cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, ivParameterSpec)
            }
            .doFinal(
                this.toByteArray()
            ).let {
                Base64.encode(it, Base64.DEFAULT).toString(Charsets.UTF_8)
            }
    }

    private fun String.decode(): String {
        val ivParameterSpec = IvParameterSpec(CherrypicSecretKey.ENCRYPT_SECRET_IV_PARAMETER)
        val secretKeySpec = SecretKeySpec(CherrypicSecretKey.ENCRYPT_SECRET_KEY, "AES")
        return Cipher.getInstance("AES/CBC/PKCS5Padding")
            .also { cipher ->
                cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, ivParameterSpec)
            }
            .doFinal(
                Base64.decode(this, Base64.DEFAULT)
            ).toString(Charsets.UTF_8)
    }
}
