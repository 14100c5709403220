/*
 * Wraps setGuide as a no-argument function that passes EGuideCanvas.SELECT each time it is
 * invoked.
 */
package com.pellavio.cherrypic.widgets.pages.canvasGuidePage.pages

import com.pellavio.cherrypic.data.enumData.guide.EGuideCanvas

internal class CanvasGuidePageTabletSelectAction(
    private val setGuide: (EGuideCanvas) -> Unit,
) : () -> Unit {
    override fun invoke() {
        setGuide(EGuideCanvas.SELECT)
    }
}
