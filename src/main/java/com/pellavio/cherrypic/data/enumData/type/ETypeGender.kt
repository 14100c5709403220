package com.pellavio.cherrypic.data.enumData.type

/**
 * A user's gender. The server takes and gives the constant name ("male", "female", "unknown").
 */
enum class ETypeGender {
    male,
    female,
    unknown;

    companion object {
        /** A name the app does not know reads as unknown. */
        fun fromString(gender: String): ETypeGender = entries.firstOrNull { it.name == gender } ?: unknown
    }
}

@JvmName("textResOf")
fun ETypeGender.getTextRes(): Int = textRes
