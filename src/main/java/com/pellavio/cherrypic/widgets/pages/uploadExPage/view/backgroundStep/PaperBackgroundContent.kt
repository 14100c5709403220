/*
 * Draws a fixed-height box that shows the current page's background image. On phones, while the
 * paper strip is visible, it also shows a gray bottom strip with scrollable page cards and a fixed
 * add button. The image comes from viewModel.backgroundAssets at the position
 * viewModel.currentPage holds. BackgroundRowContent builds the strip's cards from the view model
 * and the page callbacks, and createNewPage goes only to PaperAddButton. paperVisibility is a
 * State read during composition, so changing it redraws the strip.
 */
package com.pellavio.cherrypic.widgets.pages.uploadExPage.view.backgroundStep

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY100
import com.pellavio.cherrypic.utils.compose.isTablet
import com.pellavio.cherrypic.widgets.common.component.surface.CherrypicNewSurface
import com.pellavio.cherrypic.widgets.pages.uploadExPage.UploadExViewModelBase
import com.skydoves.landscapist.glide.GlideImage

/**
 * 页面背景图与底部纸张条（页面卡片+加号）。
 */
@Composable
fun PaperBackgroundContent(
    contentHeight: Dp,
    viewModel: UploadExViewModelBase,
    paperVisibility: State<Boolean>,
    createNewPage: () -> Unit,
    getPageBackgroundByIndex: (Int) -> Any?,
    setCurrentPage: (Int) -> Unit,
    deleteCurrentPage: () -> Unit
) {
    Box(
        modifier = Modifier.height(contentHeight).fillMaxWidth(),
        contentAlignment = Alignment.TopStart
    ) {
        // getOrNull means a currentPage outside backgroundAssets, such as -1 or a value equal to
        // its size, draws no image instead of throwing.
        viewModel.backgroundAssets.getOrNull(viewModel.currentPage.value)?.let { asset ->
            GlideImage(
                imageModel = { asset },
                modifier = Modifier
                    .aspectRatio(1f)
                    .align(Alignment.Center)
            )
        }
        // On a tablet the strip never shows, whatever paperVisibility holds.
        if (!isTablet() && paperVisibility.value) {
            CherrypicNewSurface(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.BottomCenter),
                color = STICKIT_GRAY100
            ) {
                // The LazyRow inside takes weight 1 without fill, so it sizes to its cards but
                // never grows past the space left for the spacer and add button.
                Row(
                    modifier = Modifier
                        .padding(
                            start = 20.dp,
                            end = 11.dp,
                            top = 0.dp,
                            bottom = 0.dp
                        ),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // 左侧可滚动，右侧固定加号
                    LazyRow(
                        modifier = Modifier.weight(1f, fill = false),
                        contentPadding = PaddingValues(start = 4.dp, top = 0.dp, end = 4.dp, bottom = 8.dp),
                        verticalAlignment = Alignment.Bottom,
                        content = BackgroundRowContent(
                            viewModel = viewModel,
                            getPageBackgroundByIndex = getPageBackgroundByIndex,
                            setCurrentPage = setCurrentPage,
                            deleteCurrentPage = deleteCurrentPage
                        )
                    )
                    Spacer(Modifier.width(8.dp))
                    // createNewPage can only be reached through this button, so it is available
                    // only while the strip is shown.
                    PaperAddButton(createNewPage)
                }
            }
        }
    }
}
