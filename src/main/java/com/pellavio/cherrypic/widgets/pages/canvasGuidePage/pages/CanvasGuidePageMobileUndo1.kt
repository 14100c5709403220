/*
 * A no-argument function object that, when invoked, hands EGuideCanvas.UNDO to the setGuide
 * callback supplied at construction.
 */
package com.pellavio.cherrypic.widgets.pages.canvasGuidePage.pages

import com.pellavio.cherrypic.data.enumData.guide.EGuideCanvas

internal class CanvasGuidePageMobileUndo1(private val setGuide:(EGuideCanvas)->Unit):()->Unit {
    override fun invoke() {
        setGuide(EGuideCanvas.UNDO)
    }
}
