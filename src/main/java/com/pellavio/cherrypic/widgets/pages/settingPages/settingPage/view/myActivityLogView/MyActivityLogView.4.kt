package com.pellavio.cherrypic.widgets.pages.settingPages.settingPage.view.myActivityLogView

import android.view.View
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.pellavio.cherrypic.data.theme.newUI.SETTING_PAGE_MY_ACTIVITY_LOG_EMPTY_TABLE_VIEW_SURFACE_BG_COLOR
import com.pellavio.cherrypic.data.theme.newUI.SETTING_PAGE_MY_ACTIVITY_LOG_PREVIEW_MENU_SURFACE_BG_COLOR
import com.pellavio.cherrypic.data.theme.newUI.SETTING_PAGE_MY_ACTIVITY_LOG_PREVIEW_MENU_SURFACE_BORDER_COLOR
import com.pellavio.cherrypic.utils.modifier.cherrypicTag
import com.pellavio.cherrypic.widgets.common.component.surface.CherrypicNewSurface
import com.skydoves.landscapist.glide.GlideImage

@Composable
private fun PreviewMenu(
    modifier: Modifier = Modifier,
    thumbnail: String,
    tag: String,
) {
    // The 1:1 aspect ratio keeps the tile square whatever width the parent gives, and the shared
    // 5.dp shape and border match DonationIcon so both tiles line up in one row.
    CherrypicNewSurface(
        modifier =
        modifier
            .aspectRatio(1f)
            .cherrypicTag(tag = tag),
        shape = RoundedCornerShape(5.dp),
        color = SETTING_PAGE_MY_ACTIVITY_LOG_PREVIEW_MENU_SURFACE_BG_COLOR,
        border =
        BorderStroke(
            width = 1.dp,
            color = SETTING_PAGE_MY_ACTIVITY_LOG_PREVIEW_MENU_SURFACE_BORDER_COLOR,
        ),
    ) {
        GlideImage(
            imageModel = remember(thumbnail) { { previewMenuThumbnail(thumbnail) } },
            modifier = Modifier.fillMaxSize(),
        )
    }
}

@Composable
private fun DonationIcon(
    modifier: Modifier = Modifier,
    tag: String,
) {
    CherrypicNewSurface(
        modifier =
        modifier
            .aspectRatio(1f)
            .cherrypicTag(tag = tag),
        shape = RoundedCornerShape(5.dp),
        color = SETTING_PAGE_MY_ACTIVITY_LOG_PREVIEW_MENU_SURFACE_BG_COLOR,
        border =
        BorderStroke(
            width = 1.dp,
            color = SETTING_PAGE_MY_ACTIVITY_LOG_PREVIEW_MENU_SURFACE_BORDER_COLOR,
        ),
    ) {
        // The factory runs once per view instance, so the background is set a single time and
        // never refreshed on recomposition.
        AndroidView(
            factory = { ctx ->
                View(ctx).apply {
                    background = donationIconBackground()
                }
            },
        )
    }
}

/* -------------------------------------------------------------------------- */
/* Empty View                                                                 */
/* -------------------------------------------------------------------------- */

@Composable
private fun EmptyTableView(
    modifier: Modifier,
) {
    // The fixed 450.dp height keeps the empty state from collapsing to the text's height and holds
    // the table area open.
    CherrypicNewSurface(
        modifier = modifier.height(450.dp),
        shape = RoundedCornerShape(5.dp),
        color = SETTING_PAGE_MY_ACTIVITY_LOG_EMPTY_TABLE_VIEW_SURFACE_BG_COLOR,
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = Strings.setting_my_activity_log_page_no_record,
                style = MyActivityLogViewText.emptyViewTitle(),
            )
        }
    }
}

/* -------------------------------------------------------------------------- */
/* Spacer Components                                                          */
/* -------------------------------------------------------------------------- */

@Composable
private fun RowScope.SettingTableLeftSpacer() {
    // The weighted spacer takes all leftover width in the row, pushing the fixed gap and later
    // items to the right edge.
    Spacer(modifier = Modifier.weight(1f))
    // Wider gap in landscape orientation (2)
    Spacer(
        modifier =
        Modifier.width(
            when (
                LocalConfiguration
                    .current
                    .orientation
            ) {
                // Orientation 2 is Configuration.ORIENTATION_LANDSCAPE, so landscape gets a 14.dp
                // gap and portrait or undefined orientation falls back to 6.dp. Reading
                // LocalConfiguration makes this recompose when the device rotates.
                2 -> 14.dp
                else -> 6.dp
            },
        ),
    )
}
