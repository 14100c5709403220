package com.pellavio.cherrypic.widgets.pages.canvasPage

import android.graphics.Bitmap
import android.graphics.PointF

import kotlin.math.atan2
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

/** value limited to min..max. */
fun clamp(value: Int, min: Int, max: Int): Int = max(min, min(value, max))

/** value limited to min..max. */
@JvmName("clampValue")
fun Int.clamp(min: Int, max: Int): Int = clamp(this, min, max)

/** The angle of the vector in radians, from the x axis toward the y axis. */
fun angle(vector: PointF): Float = atan2(vector.y, vector.x)

/**
 * A new bitmap whose longer side is at most size, keeping the aspect ratio; smaller bitmaps are
 * copied at their size. The source is left as it is, so both can be recycled separately.
 */
fun resize(bitmap: Bitmap, size: Int): Bitmap {
    val ratio = min(1f, size / max(bitmap.width, bitmap.height).toFloat())
    val width = max(1, (bitmap.width * ratio).roundToInt())
    val height = max(1, (bitmap.height * ratio).roundToInt())
    val resized = Bitmap.createScaledBitmap(bitmap, width, height, true)
    return if (resized === bitmap) bitmap.copy(Bitmap.Config.ARGB_8888, true) else resized
}

@JvmName("resizeBitmap")
fun Bitmap.resize(size: Int): Bitmap = resize(this, size)
