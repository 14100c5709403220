/*
 * Shortens counts of 1000 or more to one decimal with a K: for 1250, 12.5 rounds to 13, which
 * gives 1.3K.
 */
package com.pellavio.cherrypic.utils.number

fun Long.convertProfileCountToString(): String {
    return if (this < 1000) {
        this.toString()
    } else {
        (Math.round(this / 100.0).toInt() / 10f).toString() + "K"
    }
}

@JvmName("convertProfileCountToStringOf")
fun convertProfileCountToString(count: Long): String = count.convertProfileCountToString()
