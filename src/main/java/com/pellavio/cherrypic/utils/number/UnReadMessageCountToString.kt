/*
 * Badge text: counts above 99 give 99+, and zero or negative counts give an empty string.
 */
package com.pellavio.cherrypic.utils.number

fun Int.unReadMessageCountToString(): String {

    return if (this > 99) {
        "99+"
    } else if (this < 1) "" else this.toString()
}
