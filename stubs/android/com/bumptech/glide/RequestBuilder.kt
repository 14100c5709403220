// Stand-in for Glide's RequestBuilder (see Glide.kt). A model may be a URL or path String, a Uri,
// a File, a drawable resource id, a ByteArray, a Bitmap or a Drawable. submit() loads it on a
// background thread; FutureTarget.get() waits for the result. Cache options are accepted and not
// acted on: every request loads afresh.
package com.bumptech.glide

import android.content.ContentResolver
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.FutureTarget
import com.bumptech.glide.request.RequestOptions
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.io.IOException
import java.security.MessageDigest
import java.util.concurrent.Executors
import kotlin.math.max
import kotlin.math.roundToInt

class RequestBuilder<T> internal constructor(
    private val context: Context,
    private val resourceClass: Class<T>
) {
    private var model: Any? = null
    private var options = RequestOptions()
    private val transformations = mutableListOf<BitmapTransformation>()

    fun load(model: Any?): RequestBuilder<T> {
        this.model = model
        return this
    }

    fun apply(options: RequestOptions): RequestBuilder<T> {
        this.options = this.options.merge(options)
        return this
    }

    fun centerCrop(): RequestBuilder<T> = apply(RequestOptions().centerCrop())

    fun transform(transformation: BitmapTransformation): RequestBuilder<T> {
        transformations += transformation
        return this
    }

    /**
     * The options are ignored, so no transition is ever applied, unlike Glide, which animates a
     * drawable transition when the image is shown.
     */
    @Suppress("UNUSED_PARAMETER")
    fun transition(options: DrawableTransitionOptions): RequestBuilder<T> = this

    /** Loads at the source size. */
    fun submit(): FutureTarget<T> = submit(SIZE_ORIGINAL, SIZE_ORIGINAL)

    /** Loads scaled to width x height (cropped to it when centerCrop is set). */
    fun submit(width: Int, height: Int): FutureTarget<T> {
        val model = model
        val centerCrop = options.isCenterCrop
        val transformations = transformations.toList()
        return FutureTarget { load(model, width, height, centerCrop, transformations) }.also { executor.execute(it) }
    }

    private fun load(model: Any?, width: Int, height: Int, centerCrop: Boolean, transformations: List<BitmapTransformation>): T {
        if (model == null) throw IllegalArgumentException("no model to load")
        if (resourceClass == File::class.java) return resourceClass.cast(fileOf(model))!!
        var bitmap = bitmapOf(model)
        if (width != SIZE_ORIGINAL && height != SIZE_ORIGINAL) bitmap = scale(bitmap, width, height, centerCrop)
        // Each transformation gets a pool that holds nothing and the current bitmap's own size.
        // Glide hands over its shared bitmap pool and the requested target size, which after a
        // scale without centerCrop can be smaller than this bitmap.
        for (transformation in transformations) bitmap = transformation.transform(NO_POOL, bitmap, bitmap.width, bitmap.height)
        val result: Any = if (resourceClass == Drawable::class.java) BitmapDrawable(context.resources, bitmap) else bitmap
        return resourceClass.cast(result)!!
    }

    private fun bitmapOf(model: Any): Bitmap = when (model) {
        is Bitmap -> model
        is Drawable -> model.toBitmap()
        is Int -> ContextCompat.getDrawable(context, model)?.toBitmap()
            ?: throw IOException("no drawable $model")
        else -> bytesOf(model).let { bytes ->
            BitmapFactory.decodeByteArray(bytes, 0, bytes.size) ?: throw IOException("cannot decode $model")
        }
    }

    private fun bytesOf(model: Any): ByteArray = when (model) {
        is ByteArray -> model
        is File -> model.readBytes()
        is Uri -> when (model.scheme) {
            "http", "https" -> fetch(model.toString())
            null -> File(model.toString()).readBytes()
            else -> context.contentResolver.openInputStream(model)?.use { it.readBytes() }
                ?: throw IOException("cannot open $model")
        }
        is String -> when {
            model.startsWith("http://") || model.startsWith("https://") -> fetch(model)
            model.startsWith(ContentResolver.SCHEME_CONTENT) || model.startsWith(ContentResolver.SCHEME_FILE) ||
                model.startsWith(ContentResolver.SCHEME_ANDROID_RESOURCE) -> bytesOf(Uri.parse(model))
            else -> File(model).readBytes()
        }
        else -> throw IllegalArgumentException("unsupported model ${model::class.java.name}")
    }

    /** A file holding the model's data: the file itself, or a copy in the cache folder. */
    private fun fileOf(model: Any): File {
        if (model is File) return model
        if (model is String && !model.contains("://")) return File(model)
        val digest = MessageDigest.getInstance("SHA-256").digest(model.toString().toByteArray())
        val dir = File(context.cacheDir, "glide").apply { mkdirs() }
        return File(dir, digest.joinToString("") { "%02x".format(it) }).apply { writeBytes(bytesOf(model)) }
    }

    private fun fetch(url: String): ByteArray =
        client.newCall(Request.Builder().url(url).build()).execute().use { response ->
            if (!response.isSuccessful) throw IOException("HTTP ${response.code} for $url")
            response.body?.bytes() ?: throw IOException("empty body for $url")
        }

    private fun scale(bitmap: Bitmap, width: Int, height: Int, centerCrop: Boolean): Bitmap {
        // Both ways the image keeps its aspect and covers width x height; centerCrop then cuts the middle.
        val factor = max(width.toFloat() / bitmap.width, height.toFloat() / bitmap.height)
        val scaled = Bitmap.createScaledBitmap(
            bitmap, max(1, (bitmap.width * factor).roundToInt()), max(1, (bitmap.height * factor).roundToInt()), true
        )
        if (!centerCrop) return scaled
        return Bitmap.createBitmap(
            scaled, (scaled.width - width).coerceAtLeast(0) / 2, (scaled.height - height).coerceAtLeast(0) / 2,
            width.coerceAtMost(scaled.width), height.coerceAtMost(scaled.height)
        )
    }

    companion object {
        const val SIZE_ORIGINAL = Int.MIN_VALUE
        private val NO_POOL = object : BitmapPool {}
        private val client by lazy { OkHttpClient() }
        private val executor = Executors.newCachedThreadPool { runnable -> Thread(runnable, "glide-load").apply { isDaemon = true } }
    }
}
