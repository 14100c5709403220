/*
 * Places the profile view as one item of a lazy list, passing the page's user value, the profile
 * view model, the screen type and the header-collapse state through to MyProfileView. The header
 * collapse flag is read through collapseHeaderState and written only through setHeaderCollapse, so
 * the state stays with whoever builds this item.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.myPage.pages

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier

import com.pellavio.cherrypic.data.enumData.type.ETypeScreenByWidth
import com.pellavio.cherrypic.models.vo.DestinationValue
import com.pellavio.cherrypic.utils.compose.CalculatedGridItemValue
import com.pellavio.cherrypic.widgets.pages.userPages.myPage.MyPageViewModel
import com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myProfileView.MyProfileView
import com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myProfileView.MyProfileViewModel

internal class MyPageProfileItem(
    private val calculatedGridItemValue: CalculatedGridItemValue,
    private val viewModel: MyPageViewModel,
    private val screenType: State<ETypeScreenByWidth>,
    private val profileViewModel: MyProfileViewModel,
    private val navigateToDestination: (DestinationValue) -> Unit,
    private val collapseHeaderState: State<Boolean>,
    private val setHeaderCollapse: (Boolean) -> Unit
) {
    @Composable
    operator fun LazyItemScope.invoke() {
        // The grid padding is applied here as outer horizontal padding and is passed again below
        // as horizontalPadding, so MyProfileView also has the raw value to use inside.
        val modifier = Modifier.fillMaxSize().padding(horizontal = calculatedGridItemValue.padding)
        // userValue is read from the page view model when this item composes, not stored in the
        // constructor like the other inputs.
        MyProfileView(
            screenType = screenType,
            modifier = modifier,
            viewModel = profileViewModel,
            userValue = viewModel.userValue,
            horizontalPadding = calculatedGridItemValue.padding,
            navigateToDestination = navigateToDestination,
            collapseHeaderState = collapseHeaderState,
            setHeaderCollapse = setHeaderCollapse
        )
    }
}
