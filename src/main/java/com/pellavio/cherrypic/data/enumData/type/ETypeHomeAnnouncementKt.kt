/*
 * Converts announcement categories into the server strings that fromString reads back, and into
 * their home page label resources, with a top-level wrapper for plain function calls.
 */
package com.pellavio.cherrypic.data.enumData.type

import com.pellavio.cherrypic.R

/**
 * Inverse of fromString, so every constant round-trips, e.g. ANNOUNCE -> "notice" -> ANNOUNCE.
 */
fun ETypeHomeAnnouncement.toServerString(): String {
    return when (this) {
        ETypeHomeAnnouncement.ANNOUNCE -> "notice"
        ETypeHomeAnnouncement.EVENT -> "event"
        ETypeHomeAnnouncement.CHALLENGE -> "challenge"
        ETypeHomeAnnouncement.SPECIAL -> "special"
        ETypeHomeAnnouncement.STORE -> "store"
    }
}

fun ETypeHomeAnnouncement.textRes(): Int {
    return when (this) {
        ETypeHomeAnnouncement.ANNOUNCE -> R.string.home_page_announcement_announce
        ETypeHomeAnnouncement.EVENT -> R.string.home_page_announcement_event
        ETypeHomeAnnouncement.CHALLENGE -> R.string.home_page_announcement_challenge
        ETypeHomeAnnouncement.SPECIAL -> R.string.home_page_announcement_special
        ETypeHomeAnnouncement.STORE -> R.string.home_page_announcement_store
    }
}

/**
 * Without the JvmName, this function and the extension would compile to the same static signature,
 * textRes(ETypeHomeAnnouncement), and clash.
 */
@JvmName("textResOf")
fun textRes(type: ETypeHomeAnnouncement): Int = type.textRes()
