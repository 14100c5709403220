/*
 * Draws an end-aligned row of up to two icon buttons for choosing the user page's post category:
 * one for the user's default post view and one for the category that other() returns for it. A
 * click passes that button's category to setPostCategory. The button equal to the view model's
 * current postCategory is tinted with the theme's transparent-button text color. Horizontal
 * padding comes from the shared grid values, so the row lines up with the grid items.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.userPage.pages

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.pellavio.cherrypic.data.enumData.category.ECategoryUserPagePost
import com.pellavio.cherrypic.data.enumData.category.getIconRes
import com.pellavio.cherrypic.data.enumData.category.other
import com.pellavio.cherrypic.data.enumData.color.getTransparentButtonTextColor
import com.pellavio.cherrypic.utils.compose.CalculatedGridItemValue
import com.pellavio.cherrypic.widgets.pages.settingPages.settingPage.view.informationView.CherrypicNewIconButton
import com.pellavio.cherrypic.widgets.pages.userPages.userPage.UserPageViewModelBase

class UserPagePostCategoryRow(
    private val calculatedGridItemValue: CalculatedGridItemValue,
    private val viewModel: UserPageViewModelBase,
    private val setPostCategory: (ECategoryUserPagePost) -> Unit,
) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        // Arrangement.End packs the buttons against the right edge in declaration order, so the
        // default-view button sits to the left of the other-category button.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = calculatedGridItemValue.padding),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A null user or a null defaultPostView skips both buttons and leaves an empty row.
            // Each onClick lambda is remembered with setPostCategory and its category as keys, so
            // it is recreated only when one of them changes. The tint is null for whichever button
            // is not selected.
            viewModel.userValue.value?.defaultPostView?.let { defaultPostView ->
                CherrypicNewIconButton(
                    iconRes = defaultPostView.getIconRes(),
                    size = 40.dp,
                    iconSize = 24.dp,
                    onClick = remember(setPostCategory, defaultPostView) {
                        { setPostCategory(defaultPostView) }
                    },
                    tintColor = if (viewModel.postCategory.value == defaultPostView)
                        viewModel.colorTheme.getTransparentButtonTextColor()
                    else null
                )
            }

            // Other post category
            (viewModel.userValue.value?.defaultPostView?.other())?.let { otherCategory ->
                CherrypicNewIconButton(
                    iconRes = otherCategory.getIconRes(),
                    size = 40.dp,
                    iconSize = 24.dp,
                    onClick = remember(setPostCategory, otherCategory) {
                        { setPostCategory(otherCategory) }
                    },
                    tintColor = if (viewModel.postCategory.value == otherCategory)
                        viewModel.colorTheme.getTransparentButtonTextColor()
                    else null
                )
            }
        }
    }
}
