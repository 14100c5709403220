/*
 * Loads a Glide model into a Bitmap and blocks the caller until it finishes; downloadImage calls
 * it on IO.
 */
package com.pellavio.cherrypic.widgets.pages.directMessagePage

import android.app.Application
import android.graphics.Bitmap

import com.bumptech.glide.Glide

suspend fun DirectMessageViewModel.loadBitmap(
    url: Any
): Bitmap = Glide.with(application.applicationContext)
    .asBitmap().load(url).submit().get()
