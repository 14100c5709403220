/*
 * Draws the phone settings page's sticky header: it switches between a collapsed and an expanded
 * menu bar by scroll position, and adds the activity submenu bar when that menu is selected.
 */
package com.pellavio.cherrypic.widgets.pages.settingPages.settingPage

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable

import com.pellavio.cherrypic.data.enumData.menu.EMenuSettingPage

class SettingPagePhoneStickyHeader(
    private val listState: LazyListState,
    private val viewModel: SettingViewModel,
    private val popBack: () -> Unit,
    private val navigateToCherryChargePage: () -> Unit,
) {
    @Composable
    fun invoke(lazyItemScope: LazyItemScope) {
        // Collapsed bar once the header has scrolled out of view, expanded bar otherwise.
        if (listState.firstVisibleItemIndex > 0) {
            SettingCollapsedMenuBarPhone(
                viewModel.userBalance,
                popBack,
                navigateToCherryChargePage,
                viewModel.menu.value,
                {
                    // Both bars send tab clicks to viewModel.selectMenu and read viewModel.menu,
                    // so the selected tab stays the same when the header switches between them.
                    viewModel.selectMenu(it)
                }
            )
        } else {
            SettingExpandedMenuBar(viewModel.menu.value, setSelectedMenu = {
                viewModel.selectMenu(it)
            })
        }

        if (viewModel.menu.value == EMenuSettingPage.MY_ACTIVITY_LOG) {
            MyActivityMenuBarPhone(viewModel)
        }
    }
}
