/*
 * Draws one image cell of the picker grid: a Glide-loaded square thumbnail that selects its image
 * on click. A dimmed overlay showing the selection number covers the cell when the image is
 * selected. The grid calls invoke per index, and items supplies the value. selectImage is wrapped
 * in SelectImageAction for the click. indexOfSelected, looked up by the image uri, decides whether
 * the overlay appears, and count goes to the overlay with that index.
 */
package com.pellavio.cherrypic.widgets.common.view.imagePicker

import android.net.Uri

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.pellavio.cherrypic.data.theme.newUI.CHERRYPIC_TRUE_BLACK
import com.pellavio.cherrypic.hilt.providers.getColorManager
import com.pellavio.cherrypic.models.vo.imagePicker.ImageItemValue
import com.pellavio.cherrypic.utils.compose.cherrypicClickable
import com.pellavio.cherrypic.utils.modifier.cherrypicTag
import com.pellavio.cherrypic.widgets.common.component.surface.CherrypicNewSurface
import com.skydoves.landscapist.glide.GlideImage

internal class ImageGridItemContentLambda(
    private val items: List<ImageItemValue>,
    private val selectImage: (ImageItemValue) -> Unit,
    private val indexOfSelected: (Uri) -> Int?,
    private val count: Int,
) {
    @Composable
    fun invoke(
        itemScope: LazyGridItemScope,
        index: Int,
    ) {
        // Throws when index is outside items, so the grid's item count must match this list.
        val value = items[index]
        // IntrinsicSize.Max makes the cell height follow the children's largest intrinsic height,
        // while the width fills the grid column.
        val modifier =
            Modifier
                .cherrypicTag("imagePickerImage")
                .cherrypicClickable(onClick = SelectImageAction(selectImage, value))
                .height(IntrinsicSize.Max)
                .fillMaxWidth()
        Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
            // fillMaxSize and then aspectRatio(1f) keep the thumbnail square within the cell.
            val modifier1 = Modifier.fillMaxSize().aspectRatio(1f)
            GlideImage(
                imageModel = ImageUriLambda(value),
                modifier = modifier1,
            )
            val indexOfSelected = indexOfSelected.invoke(value.uri)
            // 선택된 이미지면 선택 순번 오버레이 표시
            if (indexOfSelected != null) {
                val indexOfSelected1 = indexOfSelected
                // Read here in composable scope, so the overlay lambda receives the color manager
                // as a plain value.
                val colorManager = getColorManager()
                // True black at alpha 0.7 dims the thumbnail beneath the overlay, and the surface
                // fills the whole box.
                CherrypicNewSurface(
                    modifier = Modifier.fillMaxSize(),
                    color =
                        CHERRYPIC_TRUE_BLACK
                            .copy(
                                alpha = 0.7f,
                            ),
                    content = {
                        FolderCountOverlayLambda(
                            colorManager = colorManager,
                            count = count,
                            indexOfSelected = indexOfSelected1,
                        ).invoke()
                    },
                )
            }
        }
    }
}
