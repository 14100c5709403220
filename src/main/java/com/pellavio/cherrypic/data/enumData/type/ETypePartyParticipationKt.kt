/*
 * Maps the participation mode to separate display and upload-screen string resources.
 */
package com.pellavio.cherrypic.data.enumData.type

import com.pellavio.cherrypic.R

fun ETypePartyParticipation.textRes(): Int {
    return when (this) {
        ETypePartyParticipation.OPEN_TO_ALL -> R.string.party_participation_open_to_all
    }
}

fun ETypePartyParticipation.uploadTextRes(): Int {
    return when (this) {
        ETypePartyParticipation.OPEN_TO_ALL -> R.string.party_participation_open_to_all_upload
    }
}

/**
 * The JvmName avoids a clash with the extension's identical compiled signature.
 */
@JvmName("uploadTextResOf")
fun uploadTextRes(type: ETypePartyParticipation): Int = type.uploadTextRes()
