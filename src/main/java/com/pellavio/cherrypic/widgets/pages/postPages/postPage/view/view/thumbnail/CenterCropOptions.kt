package com.pellavio.cherrypic.widgets.pages.postPages.postPage.view.view.thumbnail

import androidx.compose.runtime.Composable
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions

// Singleton configuring the image as center-crop and caching only the resource.
internal object CenterCropOptions {
    @Composable
    operator fun invoke(): RequestOptions {
        // RESOURCE keeps only the decoded, center-cropped result on disk, not the source data.
        return RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE).centerCrop()
    }
}
