/*
 * Pairs one Touch with the same integer type and button flag that TouchTimeline stores per
 * timeline.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage.views

data class TypedTouch(
    val touch: Touch,
    val type: Int,
    val buttonPressed: Boolean,
)
