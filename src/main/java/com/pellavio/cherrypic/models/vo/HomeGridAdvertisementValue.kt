/*
 * Holds one grid advertisement's id, pages, optional profile, name and link; @Parcelize makes it
 * Parcelable.
 */
package com.pellavio.cherrypic.models.vo

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class HomeGridAdvertisementValue(
    val adId : Long,
    val pages : List<String>,
    val profile : String?,
    val name : String,
    val link : String,
) : Parcelable
