/*
 * Lists the kinds of direct message content and parses a server string into one, mapping null to
 * text and any unrecognised string to not_supported.
 */
package com.pellavio.cherrypic.data.enumData.type

enum class ETypeDirectMessageMessage {
    text,
    image,
    canvas,
    not_supported
    ;

    companion object {
        fun default() = text

        fun fromString(value: String?): ETypeDirectMessageMessage {
            return when (value) {
                null -> text
                "text" -> text
                "image" -> image
                "canvas" -> canvas
                else -> not_supported
            }
        }
    }
}
