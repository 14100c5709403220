// Stand-in for Landscapist-glide's GlideImage (see ../ImageOptions.kt): a composable that loads
// imageModel through the Glide stand-in (stubs/android/com/bumptech/glide) off the main thread
// and draws it, showing loading or failure content meanwhile.
package com.skydoves.landscapist.glide

import android.graphics.drawable.Drawable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.platform.LocalContext
import androidx.core.graphics.drawable.toBitmap
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.request.RequestOptions
import com.skydoves.landscapist.ImageOptions
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads the model with a blocking Glide submit on the IO dispatcher, restarting when the model or
 * requestSize changes, and draws the result as a single bitmap. An animated image therefore shows
 * one still frame here, unlike Landscapist, which draws the drawable itself.
 */
@Composable
fun GlideImage(
    imageModel: () -> Any?,
    modifier: Modifier = Modifier,
    requestBuilder: @Composable () -> RequestBuilder<Drawable> = { Glide.with(LocalContext.current).load(null) },
    requestOptions: @Composable () -> RequestOptions = { RequestOptions() },
    imageOptions: ImageOptions = ImageOptions(),
    loading: @Composable (BoxScope.(imageState: GlideImageState.Loading) -> Unit)? = null,
    failure: @Composable (BoxScope.(imageState: GlideImageState.Failure) -> Unit)? = null,
) {
    val model = imageModel()
    val request = requestBuilder().apply(requestOptions()).load(model)
    var state by remember { mutableStateOf<GlideImageState>(GlideImageState.Loading) }
    LaunchedEffect(model, imageOptions.requestSize) {
        state = GlideImageState.Loading
        state = try {
            val size = imageOptions.requestSize
            val drawable = withContext(Dispatchers.IO) {
                (if (size.width > 0 && size.height > 0) request.submit(size.width, size.height) else request.submit()).get()
            }
            GlideImageState.Success(drawable)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            GlideImageState.Failure(e.cause ?: e)
        }
    }
    when (val current = state) {
        is GlideImageState.Loading -> Box(modifier) { loading?.invoke(this, current) }
        is GlideImageState.Failure -> Box(modifier) { failure?.invoke(this, current) }
        is GlideImageState.Success -> Image(
            painter = remember(current) { BitmapPainter((current.data as Drawable).toBitmap().asImageBitmap()) },
            contentDescription = imageOptions.contentDescription,
            modifier = modifier,
            alignment = imageOptions.alignment,
            contentScale = imageOptions.contentScale,
            alpha = imageOptions.alpha,
            colorFilter = imageOptions.colorFilter,
        )
    }
}
