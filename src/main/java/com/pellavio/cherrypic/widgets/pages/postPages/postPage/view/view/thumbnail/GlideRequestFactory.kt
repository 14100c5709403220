/*
 * Turns a list of image models and a page index into a Glide request that loads the model at that
 * index, caches both source and transformed results on disk, and cross-fades in when shown; the
 * context comes from the current composition.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage.view.view.thumbnail

import android.graphics.drawable.Drawable
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions

// Builds a Glide request for the current page using `LocalContext.current`.
internal class GlideRequestFactory(
    private val pages: List<Any>,
    private val page: Int,
) {
    @Composable
    operator fun invoke(): RequestBuilder<Drawable> {
        val context = LocalContext.current
        // page must be a valid index of pages, since the list is indexed directly with no check.
        val builder = Glide.with(context).load(pages[page])
            .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
            .transition(DrawableTransitionOptions.withCrossFade())
        return builder
    }
}
