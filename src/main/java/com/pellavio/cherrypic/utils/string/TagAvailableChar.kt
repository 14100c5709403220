/*
 * A tag character is any Unicode letter or digit, or the underscore.
 */
package com.pellavio.cherrypic.utils.string

fun Char.isTagAvailable(): Boolean {
    return Character.isLetterOrDigit(this) || this == '_'
}
