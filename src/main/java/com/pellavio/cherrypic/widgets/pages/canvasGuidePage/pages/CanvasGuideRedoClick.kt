package com.pellavio.cherrypic.widgets.pages.canvasGuidePage.pages

import com.pellavio.cherrypic.data.enumData.guide.EGuideCanvas

/**
 * A class rather than a lambda, so remember can hold one instance per setGuide.
 */
internal class CanvasGuideRedoClick(
    private val setGuide: (EGuideCanvas) -> Unit
) : () -> Unit {
    // The redo button opens the same guide as undo
    override fun invoke() {
        setGuide(EGuideCanvas.UNDO)
    }
}
