/*
 * Describes a drawing brush by icon, name, preview file name and three option groups, and keeps a
 * PNG preview image of it in the app's external brushes directory. drawPreview renders a 200 by 60
 * bitmap through the native preview call, saves it under a fresh random name, deletes the previous
 * file and points preview at the new name. toJSON and fromJSON map the brush to and from a
 * JSON-shaped map. fromJSON derives the icon from the name and draws a new preview when the stored
 * file is absent. The companion also builds six preset brushes.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage.views

import android.content.Context
import android.graphics.Bitmap
import android.util.Log
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.nativePreviewBrush
import java.io.File
import java.io.FileOutputStream
import java.io.Serializable
import java.util.UUID
import org.json.JSONObject

data class Brush(
    var icon: Int,
    var name: String,
    var preview: String,
    var tipOption: TipOption,
    var pressureOption: PressureOption,
    var correctnessOption: CorrectnessOption,
) :Serializable {
    /**
     * Every successful call changes preview to a new name. If writing fails, the exception is only
     * logged, preview keeps its old name and the old file is left in place.
     */
    fun drawPreview(context: Context) {
        val bitmap = Bitmap.createBitmap(200, 60, Bitmap.Config.ARGB_8888)
        // The bitmap is passed to the native preview call with the tip, pressure and correctness
        // values, and is then saved as it stands.
        nativePreviewBrush(bitmap, tipOption.diameter, tipOption.fade, tipOption.density, tipOption.random, tipOption.spacing, pressureOption.size, pressureOption.opacity, correctnessOption.mass, correctnessOption.drag)

        try {
            val previousFile = File(getBrushesPath(context), preview)
            // A new random name means the old file is never overwritten mid-write; it is removed
            // only after the new file has been written.
            val newPreview = UUID.randomUUID().toString()

            val newFile = File(getBrushesPath(context), newPreview)
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            FileOutputStream(newFile).use { out ->
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
            }
            bitmap.recycle()

            if (previousFile.exists()) previousFile.delete()

            preview = newPreview
        } catch (e: Exception) {
            Log.d("DRAW_PREVIEW", e.toString())
        }
    }

    /**
     * The option groups are nested through their own toJSON. The preview entry holds a file name,
     * not image data.
     */
    fun toJSON(): Map<String, Any> {
        return mapOf(
            "icon" to icon,
            "name" to name,
            "preview" to preview,
            "tip" to tipOption.toJSON(),
            "pressure" to pressureOption.toJSON(),
            "correctness" to correctnessOption.toJSON(),
        )
    }

    companion object {
        /**
         * getExternalFilesDir can return null when external storage is unavailable. File(null,
         * name) then treats name as a path relative to the working directory.
         */
        fun getBrushesPath(context: Context) = context.getExternalFilesDir("brushes")

        fun fromJSON(json: JSONObject, context: Context): Brush {
            val name = json.optString("name", "CustomBrush")

            // The icon stored by toJSON is not read back. It is chosen by comparing the name with
            // the localized preset names, so a name saved under another locale falls through to
            // the custom icon.
            val icon = when (name) {
                context.getString(R.string.canvas_page_pen_brush) -> R.drawable.ic_brush_pen
                context.getString(R.string.canvas_page_pencil_brush) -> R.drawable.ic_brush_pencil
                context.getString(R.string.canvas_page_size_brush) -> R.drawable.ic_brush_size
                context.getString(R.string.canvas_page_opacity_brush) -> R.drawable.ic_brush_opacity
                context.getString(R.string.canvas_page_air_brush) -> R.drawable.ic_brush_air
                else -> R.drawable.ic_brush_custom
            }

            val preview = json.optString("preview")
            // A missing option object is replaced by an empty JSON object, so each option parser
            // supplies its own defaults.
            val tip = TipOption.fromJSON(json.optJSONObject("tip") ?: JSONObject())
            val pressure = PressureOption.fromJSON(json.optJSONObject("pressure") ?: JSONObject())
            val correctness = CorrectnessOption.fromJSON(json.optJSONObject("correctness") ?: JSONObject())

            val brush = Brush(
                icon = icon,
                name = name,
                preview = preview,
                tipOption = tip,
                pressureOption = pressure,
                correctnessOption = correctness,
            )

            val brushesPath = getBrushesPath(context)
            val previewFile = File(brushesPath, preview)
            // When the named preview file is missing, a new preview is drawn, which also gives the
            // brush a new random preview name.
            if(!previewFile.exists()) brush.drawPreview(context)

            return brush
        }

        /**
         * Every preset shares the correctness values 0.02 and 0.92. Pen, size and opacity share
         * one tip and differ only in pressure: size sets the first pressure value to 1 and opacity
         * sets the second.
         */
        fun getPenBrush(context: Context): Brush {
            return Brush(
                icon = R.drawable.ic_brush_pen,
                name = context.getString(R.string.canvas_page_pen_brush),
                preview = "pen_brush",
                tipOption = TipOption(0.5f, 0.2f, 1f,  0f, 0.1f),
                pressureOption = PressureOption(0f, 0f),
                correctnessOption = CorrectnessOption(0.02f, 0.92f)
            )
        }

        /**
         * Compared with the pen, the pencil lowers the first and third tip values to 0.2 and 0.75
         * and sets the fourth to 1.
         */
        fun getPencilBrush(context: Context): Brush {
            return Brush(
                icon = R.drawable.ic_brush_pencil,
                name = context.getString(R.string.canvas_page_pencil_brush),
                preview = "pencil_brush",
                tipOption = TipOption(0.2f, 0.2f, 0.75f, 1f, 0.1f),
                pressureOption = PressureOption(0f, 0f),
                correctnessOption = CorrectnessOption(0.02f, 0.92f)
            )
        }

        fun getSizeBrush(context: Context): Brush {
            return Brush(
                icon = R.drawable.ic_brush_size,
                name = context.getString(R.string.canvas_page_size_brush),
                preview = "size_brush",
                tipOption = TipOption(0.5f, 0.2f, 1f,  0f, 0.1f),
                pressureOption = PressureOption(1f, 0f),
                correctnessOption = CorrectnessOption(0.02f, 0.92f)
            )
        }

        fun getOpacityBrush(context: Context): Brush {
            return Brush(
                icon = R.drawable.ic_brush_opacity,
                name = context.getString(R.string.canvas_page_opacity_brush),
                preview = "opacity_brush",
                tipOption = TipOption(0.5f, 0.2f, 1f,  0f, 0.1f),
                pressureOption = PressureOption(0f, 1f),
                correctnessOption = CorrectnessOption(0.02f, 0.92f)
            )
        }

        /**
         * The air brush raises the first two tip values to 1; otherwise its tip matches the pen's.
         */
        fun getAirBrush(context: Context): Brush {
            return Brush(
                icon = R.drawable.ic_brush_air,
                name = context.getString(R.string.canvas_page_air_brush),
                preview = "air_brush",
                tipOption = TipOption(1f, 1f, 1f, 0f, 0.1f),
                pressureOption = PressureOption(0f, 0f),
                correctnessOption = CorrectnessOption(0.02f, 0.92f)
            )
        }

        /**
         * The custom preset differs from the pen only in its first tip value, 0.75 against 0.5.
         */
        fun getCustomBrush(context: Context): Brush {
            return Brush(
                icon = R.drawable.ic_brush_custom,
                name = context.getString(R.string.canvas_page_custom_brush),
                preview = "custom_brush",
                tipOption = TipOption(0.75f, 0.2f, 1f,  0f, 0.1f),
                pressureOption = PressureOption(0f, 0f),
                correctnessOption = CorrectnessOption(0.02f, 0.92f)
            )
        }
    }
}
