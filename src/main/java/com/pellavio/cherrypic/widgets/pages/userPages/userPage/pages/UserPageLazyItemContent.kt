/*
 * Builds the header row above the user page posts. A horizontally scrolling folder bar takes all
 * the width the buttons leave free. In cherry style, up to two icon buttons follow it to switch
 * the post category. The first button shows the user's default post view, and the second shows
 * that view's other() category. Either button is left out when its category is null, for example
 * before userValue has a value. Folder taps go to selectFolder, and category taps go to
 * setPostCategory.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.userPage.pages

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.pellavio.cherrypic.data.enumData.category.ECategoryUserPagePost
import com.pellavio.cherrypic.data.enumData.category.getIconRes
import com.pellavio.cherrypic.data.enumData.category.other
import com.pellavio.cherrypic.data.enumData.color.getButtonColor
import com.pellavio.cherrypic.utils.compose.CalculatedGridItemValue
import com.pellavio.cherrypic.widgets.pages.settingPages.settingPage.view.informationView.CherrypicNewIconButton
import com.pellavio.cherrypic.widgets.pages.userPages.userPage.UserPageViewModelBase

@Composable
internal fun LazyItemScope.UserPageLazyItemContent(
    viewModel: UserPageViewModelBase,
    calculatedGridItemValue: CalculatedGridItemValue,
    selectFolder: (Long?) -> Unit,
    setPostCategory: (ECategoryUserPagePost) -> Unit
) {
    // The horizontal padding comes from calculatedGridItemValue, so the row's edges line up with
    // the grid below it.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = calculatedGridItemValue.padding),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The 6dp spacers on both sides keep the folder bar off the row edge and off the buttons.
        Spacer(Modifier.width(6.dp))
        LazyRow(
            modifier = Modifier.weight(1f),
            horizontalArrangement = Arrangement.spacedBy(5.dp)
        ) {
            // FolderBarRowContent returns a function that is applied to this LazyRow's scope, so
            // the folders it emits become this row's items, spaced 5dp apart.
            FolderBarRowContent(viewModel = viewModel, selectFolder = selectFolder)(this)
        }
        Spacer(Modifier.width(6.dp))
        if (viewModel.usingCherryStyle) {
            val firstPostCategory = viewModel.userValue.value?.defaultPostView
            if (firstPostCategory != null) {
                // The button color is used only for GRID_POST, and any other category passes a
                // null tint.
                val color =
                    if (firstPostCategory == ECategoryUserPagePost.GRID_POST) getButtonColor(
                        viewModel.colorTheme
                    ) else null
                // Keying remember on the callback and the category reuses one click lambda across
                // recompositions, and a new one is made when either key changes.
                val onClick = remember(setPostCategory, firstPostCategory) {
                    { setPostCategory(firstPostCategory) }
                }
                CherrypicNewIconButton(
                    iconRes = firstPostCategory.getIconRes(),
                    iconSize = 24.dp,
                    size = 40.dp,
                    tintColor = color,
                    onClick = onClick,
                )
            }
            // userValue is read again here, so a null user or a null default view leaves out this
            // button as well.
            val secondPostCategory = viewModel.userValue.value?.defaultPostView?.other()
            if (secondPostCategory != null) {
                val color =
                    if (secondPostCategory == ECategoryUserPagePost.GRID_POST) getButtonColor(
                        viewModel.colorTheme
                    ) else null
                val onClick = remember(setPostCategory, secondPostCategory) {
                    { setPostCategory(secondPostCategory) }
                }
                CherrypicNewIconButton(
                    iconRes = secondPostCategory.getIconRes(),
                    iconSize = 24.dp,
                    size = 40.dp,
                    tintColor = color,
                    onClick = onClick,
                )
            }
        }
    }
}
