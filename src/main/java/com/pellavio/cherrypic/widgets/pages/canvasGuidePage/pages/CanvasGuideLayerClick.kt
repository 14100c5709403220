/*
 * Click handler that, when invoked, passes the LAYER canvas guide to the setGuide callback it
 * holds.
 */
package com.pellavio.cherrypic.widgets.pages.canvasGuidePage.pages

import com.pellavio.cherrypic.data.enumData.guide.EGuideCanvas

internal class CanvasGuideLayerClick(
    private val setGuide: (EGuideCanvas) -> Unit
) : () -> Unit {
    override fun invoke() {
        setGuide(EGuideCanvas.LAYER)
    }
}
