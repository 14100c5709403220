/*
 * Click action that reports EGuideCanvas.CABINET to the setGuide it was given, once per
 * invocation.
 */
package com.pellavio.cherrypic.widgets.pages.canvasGuidePage.pages

import com.pellavio.cherrypic.data.enumData.guide.EGuideCanvas

internal class SelectCabinetAction(
    private val setGuide: (EGuideCanvas) -> Unit,
) : () -> Unit {
    override fun invoke() {
        setGuide(EGuideCanvas.CABINET)
    }
}
