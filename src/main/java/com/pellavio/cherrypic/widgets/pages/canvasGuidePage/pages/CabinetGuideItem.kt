/*
 * Wraps the cabinet button in a GuideSurface. On each composition, the surface's selected flag
 * comes from asking getSelected about EGuideCanvas.CABINET.
 */
package com.pellavio.cherrypic.widgets.pages.canvasGuidePage.pages

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.pellavio.cherrypic.data.enumData.guide.EGuideCanvas
import com.pellavio.cherrypic.widgets.pages.canvasGuidePage.components.GuideSurface

internal class CabinetGuideItem(
    private val getSelected: (EGuideCanvas) -> Boolean,
    private val setGuide: (EGuideCanvas) -> Unit,
) : @Composable (LazyItemScope) -> Unit {
    /**
     * The LazyItemScope argument is never read. The button is constructed inside content and
     * invoked straight away.
     */
    @Composable
    override fun invoke(item: LazyItemScope) {
        GuideSurface(
            selected = getSelected(EGuideCanvas.CABINET),
            content = { CabinetGuideButton(setGuide)() }
        )
    }
}
