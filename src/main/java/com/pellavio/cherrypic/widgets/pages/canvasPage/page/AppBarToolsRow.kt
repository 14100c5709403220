/*
 * Fills a lazy row with the canvas page's app bar tools. The row is invoked with a LazyListScope
 * and adds its items in a fixed order. The assistant item appears only when the view model reports
 * a login. The cabinet, image and guide items are always added. Constructor callbacks carry clicks
 * back to the caller, while the cabinet click also writes the view model's drafts and cabinet
 * flags directly.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage.page

import android.net.Uri
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import anse.yeeun.stickit.ui.R
import com.pellavio.cherrypic.utils.compose.cherrypicClickable
import com.pellavio.cherrypic.widgets.common.component.image.CherrypicNewIcon
import com.pellavio.cherrypic.widgets.pages.canvasPage.CanvasViewModel
import com.pellavio.cherrypic.widgets.pages.canvasPage.components.CabinetTool
import com.pellavio.cherrypic.widgets.pages.canvasPage.components.ImageTool
import com.pellavio.cherrypic.widgets.pages.settingPages.settingPage.view.informationView.CherrypicNewIconButton

internal class AppBarToolsRow(
    private val canvasViewModel : CanvasViewModel,
    private val showCanvasAssistantView : (Boolean) -> Unit,
    private val aiAssistantRecommendVisibility : MutableState<Boolean>,
    private val handleNotLogin : () -> Unit,
    private val checkURI : (Uri) -> Unit,
    private val toCanvasGuide : () -> Unit
) : (LazyListScope) -> Unit {
    override fun invoke(lazyRow : LazyListScope){
        // Login is checked when the row's content is built, so the assistant item depends on state
        // at that moment. The cabinet click checks login again when it is tapped.
        if (canvasViewModel.isLogin()) {
            lazyRow.item {
                Box(
                    modifier = Modifier
                        .cherrypicClickable(onClick = ShowAssistantAction(showCanvasAssistantView)),
                    contentAlignment = Alignment.TopStart,
                ) {
                    CherrypicNewIcon(
                        iconRes = R.drawable.canvas_page_assistant_profile,
                        iconSize = 28.dp,
                        boxHeight = 40.dp,
                    )
                    AiAssistantRecommendationDropDownMenu(
                        aiAssistantRecommendVisibility,
                        HideAiRecommendAction(aiAssistantRecommendVisibility),
                        HideAiRecommendAndStopAction(aiAssistantRecommendVisibility, canvasViewModel)
                    )
                }
            }
        }

        lazyRow.item {
            CabinetTool {
                if (!canvasViewModel.isLogin()) {
                    handleNotLogin()
                } else {
                    // Drafts is cleared before cabinet is set, so this path never leaves both
                    // flags true.
                    canvasViewModel.openItemDrafts.value = false
                    canvasViewModel.openCabinet.value = true
                }
            }
        }
        lazyRow.item {
            // Every URI the image tool hands back goes unchanged to checkURI.
            ImageTool { uri -> checkURI(uri) }
        }
        lazyRow.item {
            CherrypicNewIconButton(
                iconRes = R.drawable.canvas_page_guide_icon,
                iconSize = 24.dp,
                size = 40.dp,
                onClick = { toCanvasGuide() },
            )
        }
    }
}
