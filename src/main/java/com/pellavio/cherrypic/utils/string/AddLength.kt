/*
 * Pads with trailing spaces up to the given length; longer strings return unchanged.
 */
package com.pellavio.cherrypic.utils.string

fun String.addSpaceToStringEndToLength(length: Int) : String {
    var newTitle = this
    if (this.length < length) {
        while (newTitle.length < length) {
            newTitle += " "
        }
    }
    return newTitle
}
