/*
 * Holds a mass and drag pair that is read from JSON with defaults and written back as a map.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage.views

import java.io.Serializable

import org.json.JSONObject

data class CorrectnessOption(var mass: Float, var drag: Float) : Serializable {
    companion object {
        fun fromJSON(json: JSONObject): CorrectnessOption {
            // A missing key falls back to 0.02 for mass or 0.92 for drag, and each double narrows
            // to Float.
            return CorrectnessOption(
                json.optDouble("mass", 0.02).toFloat(),
                json.optDouble("drag", 0.92).toFloat()
            )
        }
    }

    /**
     * Its keys match those fromJSON reads, so both values survive a round trip.
     */
    fun toJSON(): Map<String, Float> {
        return mapOf(
            "mass" to mass,
            "drag" to drag
        )
    }
}
