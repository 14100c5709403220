/*
 * Maps each canvas guide to a page count and to a short lowercase label. Both functions use a when
 * with no else branch, so a new EGuideCanvas constant stops compilation until it is given a value
 * in each.
 */
package com.pellavio.cherrypic.data.enumData.guide

fun EGuideCanvas.getGuidePageCount(): Int {
    // Counts run from 1 to 4. LAYER has the most pages with 4, and PAGE has 3.
    return when (this) {
        EGuideCanvas.PEN -> 2
        EGuideCanvas.ERASER -> 2
        EGuideCanvas.COLOR -> 2
        EGuideCanvas.SPOID -> 1
        EGuideCanvas.PEN_SIZE -> 1
        EGuideCanvas.PEN_TRANSPARENCY -> 1
        EGuideCanvas.LASSO -> 2
        EGuideCanvas.SELECT -> 2
        EGuideCanvas.UNDO -> 1
        EGuideCanvas.PAGE -> 3
        EGuideCanvas.STICKER -> 1
        EGuideCanvas.CABINET -> 2
        EGuideCanvas.IMAGE -> 2
        EGuideCanvas.LAYER -> 4
    }
}

fun EGuideCanvas.amplitudeType(): String {
    // Most labels are the lowercased constant name, but PEN_SIZE gives "thickness" and
    // PEN_TRANSPARENCY gives "alpha", so the label cannot come from name().
    return when (this) {
        EGuideCanvas.PEN -> "pen"
        EGuideCanvas.ERASER -> "eraser"
        EGuideCanvas.COLOR -> "color"
        EGuideCanvas.SPOID -> "spoid"
        EGuideCanvas.PEN_SIZE -> "thickness"
        EGuideCanvas.PEN_TRANSPARENCY -> "alpha"
        EGuideCanvas.LASSO -> "lasso"
        EGuideCanvas.SELECT -> "select"
        EGuideCanvas.UNDO -> "undo"
        EGuideCanvas.PAGE -> "page"
        EGuideCanvas.STICKER -> "sticker"
        EGuideCanvas.CABINET -> "cabinet"
        EGuideCanvas.IMAGE -> "image"
        EGuideCanvas.LAYER -> "layer"
    }
}
