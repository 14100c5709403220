/*
 * Blurs images for Glide by working on a shrunken copy. transform scales the bitmap down by
 * sampling, then blurs its pixel array in place with boxBlur, two passes along rows and then
 * columns each time. It then scales the result to the requested size. The disk cache key depends
 * on radius and sampling, so different settings are cached apart.
 */
package com.pellavio.cherrypic.utils.bitmap

import android.content.Context
import android.graphics.Bitmap
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest
import kotlin.math.max
import kotlin.math.min

/**
 * A strong blur for background images: the bitmap is shrunk by [sampling], box-blurred twice with
 * [radius] in each direction, and scaled back up.
 */
class BlurTransformation(
    @Suppress("UNUSED_PARAMETER") context: Context,
    private val radius: Int = 25,
    private val sampling: Int = 4
) : BitmapTransformation() {
    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // The class name, radius and sampling all go into the key, so the same image blurred with
        // other settings gets its own cache entry.
        messageDigest.update("${javaClass.name}$radius$sampling".toByteArray(Key.CHARSET))
    }

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        // With the default sampling of 4, a 1080×720 image becomes 270×180. max keeps images
        // smaller than sampling at one pixel instead of zero.
        val width = max(1, toTransform.width / sampling)
        val height = max(1, toTransform.height / sampling)
        // The copy is mutable and ARGB_8888, so setPixels can write to it and every pixel reads as
        // one packed ARGB int.
        val small = Bitmap.createScaledBitmap(toTransform, width, height, true).copy(Bitmap.Config.ARGB_8888, true)
        val pixels = IntArray(width * height)
        small.getPixels(pixels, 0, width, 0, 0, width, height)
        // The radius is scaled down with the image. 25/4 gives 6, so each window spans 13 small
        // pixels, about 52 original ones.
        val r = max(1, radius / sampling)
        // Running the row and column blur twice gives a smoother, triangle-weighted result than a
        // single box pass.
        repeat(2) {
            boxBlur(pixels, width, height, r, horizontal = true)
            boxBlur(pixels, width, height, r, horizontal = false)
        }
        small.setPixels(pixels, 0, width, 0, 0, width, height)
        return Bitmap.createScaledBitmap(small, outWidth, outHeight, true)
    }

    /** Each pixel becomes the mean of the 2r+1 pixels around it along one direction, per channel. */
    private fun boxBlur(pixels: IntArray, width: Int, height: Int, r: Int, horizontal: Boolean) {
        val lines = if (horizontal) height else width
        val length = if (horizontal) width else height
        // Each row or column is copied before it is overwritten, so every mean reads only values
        // from before this pass.
        val line = IntArray(length)
        for (l in 0 until lines) {
            val index = { i: Int -> if (horizontal) l * width + i else i * width + l }
            for (i in 0 until length) line[i] = pixels[index(i)]
            for (i in 0 until length) {
                var a = 0; var red = 0; var g = 0; var b = 0
                // The window is clamped at the ends. At i=0 with r=6 it covers pixels 0..6, so n
                // is 7 rather than 13.
                val from = max(0, i - r)
                val to = min(length - 1, i + r)
                for (j in from..to) {
                    val p = line[j]
                    // ushr reads alpha without sign extension. The other channels are masked to
                    // 0..255.
                    a += p ushr 24; red += (p shr 16) and 0xff; g += (p shr 8) and 0xff; b += p and 0xff
                }
                val n = to - from + 1
                // Integer division truncates, and each mean stays within 0..255, so the channels
                // repack without overlapping.
                pixels[index(i)] = ((a / n) shl 24) or ((red / n) shl 16) or ((g / n) shl 8) or (b / n)
            }
        }
    }
}
