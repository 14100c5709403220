/*
 * A no-argument function object that, when invoked, hands EGuideCanvas.PEN to the setGuide
 * callback supplied at construction.
 */
package com.pellavio.cherrypic.widgets.pages.canvasGuidePage.pages

import com.pellavio.cherrypic.data.enumData.guide.EGuideCanvas

internal class CanvasGuidePageMobilePen(private val setGuide:(EGuideCanvas)->Unit):()->Unit {
    override fun invoke() {
        setGuide(EGuideCanvas.PEN)
    }
}
