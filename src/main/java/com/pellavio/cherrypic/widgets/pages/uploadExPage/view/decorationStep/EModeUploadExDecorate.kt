/*
 * Enumerates two plain modes, DECO_MODE and DRAW_MODE, carrying no associated data.
 */
package com.pellavio.cherrypic.widgets.pages.uploadExPage.view.decorationStep

enum class EModeUploadExDecorate {
    DECO_MODE,
    DRAW_MODE,
}
