package com.pellavio.cherrypic.stickitUi.view.product.purchase

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.pellavio.cherrypic.models.vo.product.ProductValue
import com.pellavio.cherrypic.stickitUi.component.item.StickitProductThumbnailWithTransparency

/**
 Product item grid of the quick product popup
 */
@Composable
private fun StickitQuickProductGridContent(
    productValue: ProductValue,
) {
    // Lays items out in three equal columns with 14dp around the grid and between cells, so each
    // cell width is (available width minus 28dp padding minus 28dp of gaps) divided by 3.
    LazyVerticalGrid(
        columns = GridCells.Fixed(3),
        contentPadding = PaddingValues(14.dp),
        verticalArrangement = Arrangement.spacedBy(14.dp),
        horizontalArrangement = Arrangement.spacedBy(14.dp),
    ) {
        // The index is ignored, and each item is drawn as a square thumbnail that fills its cell
        // width, with 6dp rounded corners.
        itemsIndexed(
            productValue.items
        ) { _, item ->
            StickitProductThumbnailWithTransparency(
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(1f),
                itemThumbnail = item.itemThumbnail,
                null,
                shape = RoundedCornerShape(6.dp)
            )
        }
    }
}
