/*
 * Fetches an image URL into a Bitmap through Glide; submit().get() blocks, so callers run it on
 * Dispatchers.IO.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myCabinetView

import android.graphics.Bitmap

import com.bumptech.glide.Glide

internal suspend fun loadBitmap(viewModel: MyCabinetViewModel, url: String): Bitmap {
    return Glide.with(viewModel.application.applicationContext).asBitmap().load(url).submit().get()
}
