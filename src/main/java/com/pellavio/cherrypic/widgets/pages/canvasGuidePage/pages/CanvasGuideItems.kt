/*
 * Fills a lazy list with four items in a fixed order: a 16 dp spacer, the cabinet guide, the image
 * guide, then another 16 dp spacer. Both guide items receive the same getSelected and setGuide.
 */
package com.pellavio.cherrypic.widgets.pages.canvasGuidePage.pages

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.pellavio.cherrypic.data.enumData.guide.EGuideCanvas

internal class CanvasGuideItems(
    private val getSelected: (EGuideCanvas) -> Boolean,
    private val setGuide: (EGuideCanvas) -> Unit,
) : (LazyListScope) -> Unit {
    override fun invoke(lazyRow: LazyListScope) {
        lazyRow.item { Spacer(modifier = Modifier.width(16.dp)) }
        // Inside the item block, this is the LazyItemScope, which is passed on to the guide item's
        // invoke.
        lazyRow.item { CabinetGuideItem(getSelected, setGuide)(this) }
        lazyRow.item { ImageGuideItem(getSelected, setGuide)(this) }
        lazyRow.item { Spacer(modifier = Modifier.width(16.dp)) }
    }
}
