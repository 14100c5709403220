/*
 * Holds five brush tip settings and converts them to and from JSON under their property names.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage.views

import java.io.Serializable

import org.json.JSONObject

data class TipOption(
    var diameter: Float,
    var fade: Float,
    var density: Float,
    var random: Float,
    var spacing: Float,
) : Serializable {
    fun toJSON(): Map<String, Float> {
        return mapOf(
            "diameter" to this.diameter,
            "fade" to this.fade,
            "density" to this.density,
            "random" to this.random,
            "spacing" to this.spacing
        )
    }

    companion object {
        /**
         * Each key has its own default, so an empty object gives diameter 1, fade 0.2, density 1,
         * random 0 and spacing 0.1.
         */
        fun fromJSON(json: JSONObject): TipOption {
            return TipOption(
                diameter = json.optDouble("diameter", 1.0).toFloat(),
                fade = json.optDouble("fade", 0.2).toFloat(),
                density = json.optDouble("density", 1.0).toFloat(),
                random = json.optDouble("random", 0.0).toFloat(),
                spacing = json.optDouble("spacing", 0.1).toFloat()
            )
        }
    }
}
