/*
 * Names each canvas tool or panel that has its own guide.
 */
package com.pellavio.cherrypic.data.enumData.guide

enum class EGuideCanvas {
    PEN,
    ERASER,
    COLOR,
    SPOID,
    PEN_SIZE,
    PEN_TRANSPARENCY,
    LASSO,
    SELECT,
    UNDO,
    PAGE,
    STICKER,
    CABINET,
    IMAGE,
    LAYER
}
