/*
 * Fetches the image at a URL as a Bitmap through Glide, blocking the caller until the load
 * finishes.
 */
package com.pellavio.cherrypic.stickitUi.pages.party.partyContentPage

import android.graphics.Bitmap

import com.bumptech.glide.Glide

fun PartyContentViewModel.downloadBitmap(url: String): Bitmap {
    return Glide.with(appContext)
        .asBitmap()
        .load(url)
        .submit()
        .get()
}
