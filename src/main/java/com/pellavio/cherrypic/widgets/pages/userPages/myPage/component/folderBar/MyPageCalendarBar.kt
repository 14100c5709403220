/*
 * Draws a right-aligned row of round icon buttons that choose which post category the my-page view
 * model shows. It reads the default category from a State and shows it first, then its counterpart
 * from other(), then a statistics button. The two category buttons call setCategory and are filled
 * with color800 while theirs is the selected category. An optional swap button changes the default
 * through the setDefaultPostView callback.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.myPage.component.folderBar

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.foundation.background
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.pellavio.cherrypic.data.enumData.menu.category.getIconRes
import com.pellavio.cherrypic.data.enumData.menu.category.other
import com.pellavio.cherrypic.data.enumData.menu.category.ECategoryMyPagePostPrivate
import com.pellavio.cherrypic.data.enumData.menu.category.ECategoryMyPagePostPublic
import com.pellavio.cherrypic.hilt.providers.getColorManager
import com.pellavio.cherrypic.widgets.pages.settingPages.settingPage.view.informationView.CherrypicNewIconButton
import com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.MyPageContentViewModelBase
import com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myPostView.MyPostViewModel

@Composable
fun MyPageCalendarBarTablet(
    modifier: Modifier,
    viewModel: MyPageContentViewModelBase,
    isUsingCherryStyle: Boolean,
    defaultPostView: State<ECategoryMyPagePostPublic>,
    setDefaultPostView: (ECategoryMyPagePostPublic) -> Unit,
) {
    val colorManager = getColorManager()
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The cast throws ClassCastException unless the passed view model is a MyPostViewModel,
        // which supplies setCategory and category.
        val postViewModel = viewModel as MyPostViewModel
        defaultPostView.value.let {
            // This button is for the default category; clicking it selects that category.
            CherrypicNewIconButton(
                iconRes = getIconRes(it),
                iconSize = 24.dp,
                size = 40.dp,
                onClick = {
                    postViewModel.setCategory(it)
                },
                modifier = Modifier.background(if (postViewModel.category.value == it) colorManager.color800 else Color.Transparent, CircleShape),
            )
        }
        // other() gives the counterpart of the default category, which becomes the second category
        // button.
        defaultPostView.value.other().let {
            // In cherry style only, a swap button passes the counterpart to setDefaultPostView, so
            // once the caller updates the State the two category buttons trade places.
            if (isUsingCherryStyle) {
                CherrypicNewIconButton(
                    iconRes = anse.yeeun.stickit.ui.R.drawable.post_page_change_icon,
                    iconSize = 24.dp,
                    size = 40.dp,
                    onClick = {
                        setDefaultPostView(it)
                    },
                )
            }
            CherrypicNewIconButton(
                iconRes = getIconRes(it),
                iconSize = 24.dp,
                size = 40.dp,
                onClick = {
                    postViewModel.setCategory(it)
                },
                modifier = Modifier.background(if (postViewModel.category.value == it) colorManager.color800 else Color.Transparent, CircleShape),
            )
        }
        // The statistics button selects a private category and has no background modifier, so it
        // is never highlighted.
        CherrypicNewIconButton(
            iconRes = getIconRes(ECategoryMyPagePostPrivate.STATISTIC),
            iconSize = 24.dp,
            size = 40.dp,
            onClick = {
                postViewModel.setCategory(ECategoryMyPagePostPrivate.STATISTIC)
            },
        )
    }
}
