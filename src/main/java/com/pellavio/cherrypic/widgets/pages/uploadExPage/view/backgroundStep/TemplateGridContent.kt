/*
 * Fills a lazy grid with one tappable cell per template, followed by a colored footer cell. Each
 * cell loads its template with Glide at a square aspect ratio. When indexOfSelected returns
 * non-null for a template, a 70% black surface is drawn over that image to mark it as selected.
 * Tapping a cell passes the template's Int value, not its position, to selectTemplate.
 */
package com.pellavio.cherrypic.widgets.pages.uploadExPage.view.backgroundStep

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.pellavio.cherrypic.data.theme.newUI.CHERRYPIC_TRUE_BLACK
import com.pellavio.cherrypic.utils.compose.cherrypicClickable
import com.pellavio.cherrypic.widgets.common.component.surface.CherrypicNewSurface
import com.skydoves.landscapist.glide.GlideImage

/**
 * Each Int in list serves as the Glide image model and as the value given to both selectTemplate
 * and indexOfSelected.
 */
private class TemplateGridContent(
    private val list: List<Int>,
    private val selectTemplate: (Int) -> Unit,
    private val dirty: Int,
    private val indexOfSelected: (Int) -> Int?,
    private val backgroundColorInt: Int,
) : (LazyGridScope) -> Unit {

    override fun invoke(scope: LazyGridScope) {
        // With key null, cells are identified by position, so reordering list moves cell state
        // with indices rather than templates.
        scope.items(
            count = list.size,
            key = null,
            span = null,
            // Reads the item for the index; no content type is assigned.
            contentType = { index ->
                list[index]
                null
            },
        ) { index ->
            val drawable = list[index]
            // The Box stacks the selection overlay on top of the image, and TopStart alignment
            // pins both to the cell's corner.
            Box(
                modifier = Modifier
                    .cherrypicClickable(
                        onClick = {
                            selectTemplate(drawable)
                        },
                    )
                    .height(IntrinsicSize.Max)
                    .fillMaxWidth(),
                contentAlignment = Alignment.TopStart,
            ) {
                GlideImage(
                    imageModel = { drawable },
                    modifier = Modifier
                        .fillMaxSize()
                        .aspectRatio(1f),
                )
                // Only whether the result is null matters here, since the returned index is not
                // used, so any non-null value draws the overlay.
                indexOfSelected(drawable)?.let {
                    CherrypicNewSurface(
                        color = CHERRYPIC_TRUE_BLACK.copy(alpha = 0.7f),
                        modifier = Modifier
                            .fillMaxSize(),
                    ) {
                    }
                }
            }
        }
        // Added after all template cells, so it always comes last; in a three-column grid,
        // GridItemSpan(3) fills a whole row.
        scope.item(
            span = { GridItemSpan(3) },
        ) {
            CherrypicNewSurface(
                color = Color(backgroundColorInt),
                modifier = Modifier.heightIn(78.dp),
            ) {
                // The 68 dp spacer gives the surface its content size, while heightIn keeps the
                // surface at least 78 dp tall.
                Spacer(modifier = Modifier.size(68.dp))
            }
        }
    }
}
