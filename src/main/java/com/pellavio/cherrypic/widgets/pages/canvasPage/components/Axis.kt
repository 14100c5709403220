package com.pellavio.cherrypic.widgets.pages.canvasPage.components

/**
 * The direction of a list that is dragged to reorder, and the axis a lasso is flipped across.
 */
enum class Axis {
    HORIZONTAL,
    VERTICAL,
}
