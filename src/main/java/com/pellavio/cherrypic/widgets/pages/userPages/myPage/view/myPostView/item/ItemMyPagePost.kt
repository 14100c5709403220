/*
 * Renders one post cell by handing CherrypicNewItemSimplePost a border and three corner slots.
 * Each slot is a lambda that receives a modifier and draws nothing when its condition is false.
 * The count shown is read from the item according to the chosen statistic mode, then formatted.
 * category is read as State inside the slot, so a category change recomposes only that slot.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myPostView.item

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.pellavio.cherrypic.data.enumData.color.getButtonColor
import com.pellavio.cherrypic.data.enumData.menu.EMenuMyPageMyPostStatistic
import com.pellavio.cherrypic.data.enumData.menu.category.ECategoryMyPagePost
import com.pellavio.cherrypic.data.enumData.menu.category.ECategoryMyPagePostPrivate
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY100
import com.pellavio.cherrypic.data.theme.newUI.CHERRYPIC_ITEM_USER_PAGE_POST_NORMAL_BORDER_COLOR
import com.pellavio.cherrypic.hilt.providers.getColorManager
import com.pellavio.cherrypic.models.vo.post.PostStatsValue
import com.pellavio.cherrypic.stickitUi.view.Check
import com.pellavio.cherrypic.stickitUi.view.Pin
import com.pellavio.cherrypic.stickitUi.view.UserPageGridItemScope
import com.pellavio.cherrypic.utils.compose.cherrypicClickable
import com.pellavio.cherrypic.utils.number.convertProfileCountToString
import com.pellavio.cherrypic.widgets.common.component.CherrypicNewItemSimplePost
import com.pellavio.cherrypic.widgets.common.component.image.CherrypicNewIcon
import com.pellavio.cherrypic.widgets.common.component.text.StickitText

/**
 * One post of the my-page post grid. A selected or focused post gets a theme-coloured border, select
 * mode shows the check mark (the pinned post never takes part in a selection), the pinned post its
 * pin, and the statistics category the count of the chosen statistic.
 */
@Composable
fun ItemMyPagePost(
    modifier: Modifier = Modifier,
    item: PostStatsValue,
    tag: String,
    selectMode: Boolean,
    isSelected: Boolean,
    category: State<ECategoryMyPagePost>,
    statisticMode: EMenuMyPageMyPostStatistic,
    isOwner: Boolean = true,
    isPinned: Boolean,
    focused: Boolean = false,
    onThumbnailClick: () -> Unit,
) {
    // The theme feeds both the highlight border colour and the pin drawing.
    val theme = getColorManager().theme
    // Focus highlights a cell just as selection does. A highlighted cell gets a 2 dp border in the
    // theme's button colour; any other cell gets the normal colour at 1 dp.
    val highlighted = isSelected || focused
    CherrypicNewItemSimplePost(
        modifier = modifier.cherrypicClickable(onClick = onThumbnailClick),
        id = item.postId,
        pages = item.pages,
        borderColor = if (highlighted) getButtonColor(theme) else CHERRYPIC_ITEM_USER_PAGE_POST_NORMAL_BORDER_COLOR,
        borderThickness = if (highlighted) 2.dp else 1.dp,
        topStartContent = { if (selectMode && !isPinned) UserPageGridItemScope.Check(it.padding(10.dp), isSelected) },
        topEndContent = { if (isPinned) UserPageGridItemScope.Pin(it.padding(10.dp), theme) },
        bottomStartContent = {
            // Only the owner's statistics tab shows a count on the post.
            if (isOwner && category.value == ECategoryMyPagePostPrivate.STATISTIC) {
                // The when is an exhaustive expression, so adding a statistic to the enum fails to
                // compile until it gets a branch here. Only sellCount has a fallback: a null shows
                // as 0.
                val count = when (statisticMode) {
                    EMenuMyPageMyPostStatistic.VIEW_COUNT -> item.viewCount
                    EMenuMyPageMyPostStatistic.SELL_COUNT -> item.sellCount ?: 0L
                    EMenuMyPageMyPostStatistic.USAGE_COUNT -> item.usageCount
                    EMenuMyPageMyPostStatistic.LIKE_COUNT -> item.likeCount
                    EMenuMyPageMyPostStatistic.COMMENT_COUNT -> item.commentCount
                }
                // The icon comes from the statistic mode itself. Icon and count are drawn in
                // GRAY100 at an 8 dp inset from the corner.
                Row(it.padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
                    CherrypicNewIcon(iconRes = statisticMode.iconRes, size = 12.dp, tint = STICKIT_GRAY100)
                    StickitText(text = convertProfileCountToString(count), color = STICKIT_GRAY100)
                }
            }
        },
        tag = tag,
    )
}
