package com.pellavio.cherrypic.widgets.pages.canvasPage

import android.graphics.Bitmap
import android.graphics.PointF
import androidx.compose.ui.graphics.Path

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

/** 점들을 차례로 잇는 Path 생성 */
internal fun line(points: List<PointF>): Path {
    val path = Path()
    // The first point starts the path and each later one adds a straight segment from the one
    // before. With (0,0), (10,0), (10,5) that gives two segments, 10 long and 5 long. An empty
    // list gives an empty path, and a single point only moves the pen without drawing anything.
    for (index in points.indices) {
        if (index == 0) {
            path.moveTo(points[index].x, points[index].y)
        } else {
            path.lineTo(points[index].x, points[index].y)
        }
    }
    return path
}
