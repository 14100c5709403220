/*
 * Renders the phone layout's expanded settings header inside a lazy list item, reading userValue
 * during composition so the header recomposes when that value changes, and passing null through
 * unchanged.
 */
package com.pellavio.cherrypic.widgets.pages.settingPages.settingPage

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

import com.pellavio.cherrypic.models.vo.user.MyUserValue

class SettingPagePhoneHeaderContent(
    private val popBack: () -> Unit,
    private val navigateToCherryChargePage: () -> Unit,
    private val viewModel: SettingViewModel,
    private val userValue: State<MyUserValue?>,
) {

    @Composable
    fun invoke(lazyItemScope: LazyItemScope) {
        SettingExpandedHeaderPhone(
            popBack,
            navigateToCherryChargePage,
            viewModel,
            userValue.value
        )
    }
}
