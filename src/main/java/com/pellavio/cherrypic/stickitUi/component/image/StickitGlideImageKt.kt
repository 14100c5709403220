/*
 * Shows a square image loaded through Glide, falling back to one local placeholder drawable. The
 * model comes from a lambda; if it yields null, Glide is skipped and StickitImage draws the
 * placeholder with the caller's modifier. Otherwise a Glide request with crossfade and center crop
 * is built, and the same placeholder is shown while loading and on failure. The cacheImage flag
 * chooses between full disk caching and a request that avoids the caches.
 */
package com.pellavio.cherrypic.stickitUi.component.image

import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.signature.ObjectKey
import com.skydoves.landscapist.ImageOptions
import com.skydoves.landscapist.glide.GlideImage

@Composable
fun StickitGlideImage(
    imageModel: () -> Any?,
    modifier: Modifier = Modifier,
    alpha: Float = 1f,
    cacheImage: Boolean = true
) {
    // The lambda is read once here, and the captured value feeds the null check, GlideImage's
    // model lambda and the request builder, so all three see the same model.
    val image = imageModel()

    // The loading and failure placeholders use a fresh Modifier, but they are drawn inside
    // GlideImage, which already carries the caller's modifier.
    image?.let {
        // The caller's modifier is applied first; every image then fills its space as a square
        // through the fixed modifier here.
        GlideImage(
            imageModel = { image },
            modifier = modifier
                .fillMaxSize()
                .aspectRatio(1f),
            imageOptions = ImageOptions(
                alpha = alpha
            ),
            requestBuilder = {
                Glide
                    .with(LocalContext.current)
                    .load(image)
                    .transition(DrawableTransitionOptions.withCrossFade())
            },
            requestOptions = {
                RequestOptions()
                    .run {
                        // With caching on, DiskCacheStrategy.ALL keeps both the source data and
                        // the decoded result on disk, and memory caching keeps Glide's default.
                        if (cacheImage) {
                            diskCacheStrategy(DiskCacheStrategy.ALL)
                        } else {
                            // A time-based signature bypasses any cached copy
                            signature(ObjectKey(System.currentTimeMillis()))
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .skipMemoryCache(true)
                        }
                    }.centerCrop()
            },
            loading = {
                StickitImage(
                    imageRes = anse.yeeun.stickit.ui.R.drawable.img_common_post_empty,
                    contentDescription = "post_image",
                    modifier = Modifier
                        .fillMaxSize()
                        .aspectRatio(1f)
                )
            },
            failure = {
                StickitImage(
                    imageRes = anse.yeeun.stickit.ui.R.drawable.img_common_post_empty,
                    contentDescription = "post_image",
                    modifier = Modifier
                        .fillMaxSize()
                        .aspectRatio(1f)
                )
            }
        )
    } ?: StickitImage(
        imageRes = anse.yeeun.stickit.ui.R.drawable.img_common_post_empty,
        contentDescription = "post_image",
        modifier = modifier
            .fillMaxSize()
            .aspectRatio(1f)
    )
}
