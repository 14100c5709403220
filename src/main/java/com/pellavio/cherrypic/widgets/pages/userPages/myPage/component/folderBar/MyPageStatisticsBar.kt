/*
 * Draws the tablet toolbar for the my-post page: a scrollable strip of statistic tabs, then a
 * fixed group of icon buttons. The tabs keep no selection of their own. The caller passes the
 * current mode in, and each tap sends the tapped mode and a coroutine scope back through
 * setStatisticCountMode. The icon buttons read and set the post category held by MyPostViewModel.
 * defaultPostView picks which public category comes first, with its other() second, and a button
 * tinted color0 marks the category the view model currently holds.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.myPage.component.folderBar

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import anse.yeeun.stickit.ui.R

import com.pellavio.cherrypic.data.enumData.menu.EMenuMyPageMyPostStatistic
import com.pellavio.cherrypic.data.enumData.menu.category.ECategoryMyPagePostPrivate
import com.pellavio.cherrypic.data.enumData.menu.category.ECategoryMyPagePostPublic
import com.pellavio.cherrypic.data.enumData.menu.category.getIconRes
import com.pellavio.cherrypic.data.enumData.menu.category.other
import com.pellavio.cherrypic.data.theme.ETypographyStickit
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY0
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY60
import com.pellavio.cherrypic.hilt.providers.getColorManager
import com.pellavio.cherrypic.widgets.common.component.button.EStyleButtonBase
import com.pellavio.cherrypic.widgets.common.component.button.StickitButton
import com.pellavio.cherrypic.widgets.common.component.text.StickitText
import com.pellavio.cherrypic.widgets.pages.settingPages.settingPage.view.informationView.CherrypicNewIconButton
import com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myPostView.MyPostViewModel

import kotlinx.coroutines.CoroutineScope

/**
 * The returned UI depends only on its parameters and the view model's category state. Changing
 * defaultPostView or the view model's category recomposes the buttons with new icons and tints.
 */
@Composable
fun MyPageStatisticsBarTablet(
    modifier: Modifier,
    postViewModel:
    MyPostViewModel,
    isUsingCherryStyle: Boolean,
    statisticCountMode: EMenuMyPageMyPostStatistic,
    setStatisticCountMode: (EMenuMyPageMyPostStatistic, CoroutineScope) -> Unit,
    setStatisticMode: () -> Unit,
    defaultPostView: State<ECategoryMyPagePostPublic>,
    setDefaultPostView: (ECategoryMyPagePostPublic) -> Unit

) {
    // The color manager supplies color0, the tint used here to mark the active category.
    val color = getColorManager()

    Row(
        modifier = Modifier
            .then(modifier),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the tab strip all width left after the icon buttons take their fixed 40
        // dp each, so the strip scrolls when its tabs do not fit.
        LazyRow(
            modifier = Modifier
                .fillMaxHeight()
                .weight(1f),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            content = {
                items(EMenuMyPageMyPostStatistic.values()) { menu ->
                    val coroutineScope = rememberCoroutineScope()

                    // Each tab takes its scope from rememberCoroutineScope inside its own item, so
                    // that scope is cancelled when the item leaves composition. A tab shows as
                    // selected when statisticCountMode equals its entry.
                    ItemStatsMenu(
                        isSelected = statisticCountMode == menu,
                        menu = menu,
                        onClick = {
                            setStatisticCountMode(menu, coroutineScope)
                        }
                    )
                }
            })

        // 기본 게시물 보기 버튼
        defaultPostView.value.let { current ->
            CherrypicNewIconButton(
                iconRes = current.getIconRes(),
                tintColor = if (postViewModel.category.value == current)
                    color.color0 else null,
                onClick = { postViewModel.setCategory(current) },

                iconSize = 24.dp,
                size = 40.dp
            )
        }

        // 게시물 보기 전환 버튼과 다른 게시물 보기 버튼
        defaultPostView.value.other().let { new ->
            if (isUsingCherryStyle) {
                // This button appears only with cherry style. A tap hands other() of the current
                // default to setDefaultPostView, which changes which category the first button
                // shows.
                CherrypicNewIconButton(
                    iconRes = R.drawable.post_page_change_icon,

                    onClick = { setDefaultPostView(new) },
                    iconSize = 24.dp,
                    size = 40.dp
                )
            }

            // The tint stays null unless the view model's category equals this entry. For example,
            // if the category equals the current default, only the first button is tinted.
            CherrypicNewIconButton(
                iconRes = new.getIconRes(),
                tintColor = if (postViewModel.category.value == new)
                    color.color0 else null,
                onClick = { postViewModel.setCategory(new) },
                iconSize = 24.dp,
                size = 40.dp
            )
        }

        // 통계 버튼 ...
        CherrypicNewIconButton(
            iconRes = ECategoryMyPagePostPrivate.STATISTIC.getIconRes(),
            tintColor = color.color0,
            onClick = {
                postViewModel.setCategory(ECategoryMyPagePostPrivate.STATISTIC)
            },
            iconSize = 24.dp,
            size = 40.dp
        )
    }
}

/**
 * Renders one statistic tab as a button with its tabName label. The selection flag sets both its
 * fill and its font weight.
 */
@Composable
fun ItemStatsMenu(
    isSelected: Boolean,
    menu: EMenuMyPageMyPostStatistic,
    onClick: () -> Unit
) {
    // The gray changes with selection: GRAY60 when unselected and GRAY0 when selected.
    // contentColor is null, and the label uses the color that StickitButton hands to this content
    // block. onClick runs only when the button's Boolean callback argument is true.
    StickitButton(
        style = EStyleButtonBase.newStyle(
            when (isSelected) {
                false -> STICKIT_GRAY60
                true -> STICKIT_GRAY0
            },
            contentColor = null
        ),
        onClick = { if (it) onClick() },
        tag = "item_stats",
    ) { color ->
        StickitText(
            text = menu.tabName,
            color = color,
            style = ETypographyStickit.newStyle(
                14.sp,
                20.sp,
                fontWeight = when (isSelected) {
                    // At 14 sp text on a 20 sp line height, the weight rises from W500 to W600
                    // when the tab is selected.
                    false -> FontWeight.W500
                    true -> FontWeight.W600
                },
                textAlign = TextAlign.Center
            ),
            modifier = Modifier
                .align(Alignment.Center)
        )
    }
}
