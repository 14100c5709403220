/*
 * Click action that reports EGuideCanvas.IMAGE to the setGuide it was given, once per invocation.
 */
package com.pellavio.cherrypic.widgets.pages.canvasGuidePage.pages

import com.pellavio.cherrypic.data.enumData.guide.EGuideCanvas

internal class SelectImageAction(
    private val setGuide: (EGuideCanvas) -> Unit,
) : () -> Unit {
    override fun invoke() {
        setGuide(EGuideCanvas.IMAGE)
    }
}
