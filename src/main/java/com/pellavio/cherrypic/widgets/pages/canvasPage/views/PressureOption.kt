/*
 * Holds a brush's size and opacity pressure values and converts them to and from JSON.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage.views

import java.io.Serializable

import org.json.JSONObject

data class PressureOption(
    var size: Float,
    var opacity: Float
) : Serializable {
    companion object {
        /**
         * Missing or non-numeric keys fall back to 1.0.
         */
        fun fromJSON(json: JSONObject): PressureOption {
            return PressureOption(
                json.optDouble("size", 1.0).toFloat(),
                json.optDouble("opacity", 1.0).toFloat()
            )
        }
    }

    fun toJSON(): Map<String, Float> {
        return mapOf(
            "size" to this.size,
            "opacity" to this.opacity
        )
    }
}
