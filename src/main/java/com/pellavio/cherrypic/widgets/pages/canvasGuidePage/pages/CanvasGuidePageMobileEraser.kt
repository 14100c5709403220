/*
 * A no-argument function object that, when invoked, hands EGuideCanvas.ERASER to the setGuide
 * callback supplied at construction.
 */
package com.pellavio.cherrypic.widgets.pages.canvasGuidePage.pages

import com.pellavio.cherrypic.data.enumData.guide.EGuideCanvas

internal class CanvasGuidePageMobileEraser(private val setGuide:(EGuideCanvas)->Unit):()->Unit {
    override fun invoke() {
        setGuide(EGuideCanvas.ERASER)
    }
}
