/*
 * Truncates text longer than the limit to its first length characters plus "...", so "abcdef" with
 * 3 gives "abc..." and a result can exceed the limit by three. The @JvmName twins stop the
 * top-level and extension forms from clashing on the JVM.
 */
package com.pellavio.cherrypic.utils.string

fun shrinkEllipse(text: String?, length: Int): String? {
    return if (text == null)
        null
    else if (text.length > length)
        text.substring(startIndex = 0, endIndex = length) + "..."
    else text
}

fun String.takeWithEllipse(length: Int): String {
    return if (this.length > length) this.substring(startIndex = 0, endIndex = length) + "..." else this
}

@JvmName("shrinkEllipseOf")
fun String?.shrinkEllipse(length: Int): String? = shrinkEllipse(this, length)

@JvmName("takeWithEllipseOf")
fun takeWithEllipse(text: String, length: Int): String = text.takeWithEllipse(length)
