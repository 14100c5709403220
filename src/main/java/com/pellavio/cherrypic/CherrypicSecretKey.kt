package com.pellavio.cherrypic

import android.content.Context
import android.util.Base64
import java.security.SecureRandom

/**
 * The AES key and IV of the encrypted preferences. No fixed secret: both are random bytes made once
 * per install and kept in the app's private preferences; [load] reads them (making them on the first
 * run) before the encrypted preferences are used.
 */
object CherrypicSecretKey {
    lateinit var ENCRYPT_SECRET_KEY: ByteArray
        private set
    lateinit var ENCRYPT_SECRET_IV_PARAMETER: ByteArray
        private set

    @Synchronized
    fun load(context: Context) {
        val prefs = context.getSharedPreferences("secret_key", Context.MODE_PRIVATE)
        fun bytes(name: String, size: Int): ByteArray =
            prefs.getString(name, null)?.let { Base64.decode(it, Base64.NO_WRAP) }
                ?: ByteArray(size).also {
                    SecureRandom().nextBytes(it)
                    prefs.edit().putString(name, Base64.encodeToString(it, Base64.NO_WRAP)).commit()
                }
        ENCRYPT_SECRET_KEY = bytes("key", 32)
        ENCRYPT_SECRET_IV_PARAMETER = bytes("iv", 16)
    }
}
