/*
 * Draws one cell of a template grid: a square image for the template value at the given index. A
 * click selects that template, and a dark overlay covers the image once the value counts as
 * selected. The click action and the image model are remembered per value, so recomposition reuses
 * them.
 */
package com.pellavio.cherrypic.widgets.pages.uploadExPage.view.backgroundStep

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.pellavio.cherrypic.data.theme.newUI.CHERRYPIC_TRUE_BLACK
import com.pellavio.cherrypic.utils.compose.cherrypicClickable
import com.pellavio.cherrypic.widgets.common.component.surface.CherrypicNewSurface
import com.skydoves.landscapist.glide.GlideImage

private class MiniTemplateItem(
    private val items: List<Int>,
    private val selectTemplate: (Int) -> Unit,
    private val dirty: Int,
    private val indexOfSelected: (Int) -> Int?,
) : @Composable (LazyGridItemScope, Int) -> Unit {

    @Composable
    override fun invoke(itemScope: LazyGridItemScope, index: Int) {
        val value = items[index]
        // Keyed on both the callback and the value, so a new callback or a different item at this
        // index rebuilds the action instead of selecting a stale value.
        val onClick = remember(selectTemplate, value) {
            TemplateSelectAction(selectTemplate, value)
        }
        Box(
            modifier = Modifier
                .cherrypicClickable(onClick = onClick)
                .height(IntrinsicSize.Max)
                .fillMaxWidth(),
            contentAlignment = Alignment.TopStart,
        ) {
            val glideModel = remember(value) {
                TemplateValueProvider(value)
            }
            GlideImage(
                imageModel = glideModel,
                modifier = Modifier
                    .fillMaxSize()
                    .aspectRatio(1f, matchHeightConstraintsFirst = false),
            )
            // Any non-null result counts as selected, including 0. The overlay is true black at
            // 70% opacity, drawn over the image with no content.
            if (indexOfSelected(value) != null) {
                CherrypicNewSurface(
                    modifier = Modifier.fillMaxSize(),
                    color = CHERRYPIC_TRUE_BLACK.copy(alpha = 0.7f),
                ) { }
            }
        }
    }
}
