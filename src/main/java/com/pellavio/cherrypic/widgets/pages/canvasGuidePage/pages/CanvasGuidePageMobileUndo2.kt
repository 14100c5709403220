/*
 * Behaves like CanvasGuidePageMobileUndo1: invoking it also hands EGuideCanvas.UNDO to the
 * setGuide callback supplied at construction.
 */
package com.pellavio.cherrypic.widgets.pages.canvasGuidePage.pages

import com.pellavio.cherrypic.data.enumData.guide.EGuideCanvas

internal class CanvasGuidePageMobileUndo2(private val setGuide:(EGuideCanvas)->Unit):()->Unit {
    override fun invoke() {
        setGuide(EGuideCanvas.UNDO)
    }
}
