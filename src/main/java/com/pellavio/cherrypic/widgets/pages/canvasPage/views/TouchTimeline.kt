package com.pellavio.cherrypic.widgets.pages.canvasPage.views

data class TouchTimeline(
    val type: Int,
    val touches: MutableList<Touch>,
    var wasLongTap: Boolean = false,
    var isLongTap: Boolean = false,
    val buttonPressed: Boolean,
) {

    fun isTap(): Boolean {
        // Touches must be non-empty, or first() and last() throw. A tap is under 150 time units
        // between the first and last touch.
        return (touches.last().time - touches.first().time) < 150
    }

    // A long tap is a touch held for over a second that stayed within 10px of its last location
    // during the most recent second.
    fun updateLongTap(now: Long) {
        // wasLongTap lags isLongTap by one call, so the first call after detection sees isLongTap
        // true while wasLongTap is still false.
        wasLongTap = isLongTap

        // Once set, isLongTap stays true for this timeline.
        if (wasLongTap) return

        if (now - touches.first().time > 1000) {
            val finalLocation = touches.last().location
            var maxDistance = 0f
            for (i in touches.indices.reversed()) {
                val touch = touches[i]
                val distance = kotlin.math.sqrt(
                    (finalLocation.x - touch.location.x) * (finalLocation.x - touch.location.x) +
                            (finalLocation.y - touch.location.y) * (finalLocation.y - touch.location.y)
                )
                maxDistance = maxOf(maxDistance, distance)
                // The first sample older than the window is still measured before breaking.
                if(now - touch.time > 1000) break
            }
            isLongTap = maxDistance < 10f
        }
    }
}
