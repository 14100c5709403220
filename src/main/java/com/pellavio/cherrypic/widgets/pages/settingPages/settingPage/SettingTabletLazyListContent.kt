/*
 * Builds the tablet settings screen as lazy-list content: a header item, a sticky menu bar, and
 * then body items for whichever settings menu is selected. It implements Function1<LazyListScope,
 * Unit>, so an instance can be passed wherever a LazyListScope content lambda is expected. The
 * menu bar and the body both read viewModel.menu, so a selectMenu call switches the tab and the
 * content below it together. The scroll position in listState decides which menu bar style is
 * shown. The refreshing flag decides whether any body items are emitted.
 */
package com.pellavio.cherrypic.widgets.pages.settingPages.settingPage

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier

import com.pellavio.cherrypic.data.enumData.menu.EMenuSettingPage
import com.pellavio.cherrypic.data.test.uiTag.pages.settingPage.settingPage.ETestTagSettingPage
import com.pellavio.cherrypic.models.vo.user.MyUserValue
import com.pellavio.cherrypic.widgets.common.component.surface.CherrypicNewSurface
import com.pellavio.cherrypic.widgets.pages.settingPages.settingPage.view.informationView.InformationViewTablet
import com.pellavio.cherrypic.widgets.pages.settingPages.settingPage.view.myActivityLogView.myActivityLogViewTablet

internal class SettingTabletLazyListContent
    (
    private val refreshing: MutableState<Boolean>,
    private val viewModel: SettingViewModel,
    private val orientation: Int,
    private val listState: LazyListState,
    private val popBack: () -> Unit,
    private val navigateToCherryChargePage: () -> Unit,
    private val userValue: State<MyUserValue?>,
    private val navigateToTermsOfUse: () -> Unit,
    private val navigateToPrivacyPolicy: () -> Unit,
    private val navigateToMySubscription: () -> Unit,
    private val navigateToBusinessInfo: () -> Unit,
    private val popBackToHomeByLogOut: () -> Unit,
    private val navigateToEditAccount: () -> Unit,
    private val navigateToKeyboardSetting: () -> Unit,
    private val showAppLanguageSettingDialog: (Boolean) -> Unit
) : Function1<LazyListScope, Unit> {
    // Runs each time the list content is rebuilt. Items are added in order: the header, then the
    // sticky header, then the body, so the header is always item 0.
    override fun invoke(listScope: LazyListScope) {
        listScope.item {
            SettingExpandedHeaderTablet(
                popBack,
                navigateToCherryChargePage,
                viewModel = viewModel,
                userValue = userValue.value
            )
        }

        listScope.stickyHeader {
            // The header is item 0, so the index stays 0 while the header is on screen. Once it
            // scrolls off, the index becomes 1 or more and the compact bar, with balance, back and
            // charge actions, replaces the expanded one. For example, index 0 shows the expanded
            // bar and index 3 shows the collapsed bar.
            if (listState.firstVisibleItemIndex > 0) { //분리 되어있다면
                SettingCollapsedMenuBar(
                    viewModel.userBalance,
                    popBack = popBack,
                    navigateToCherryChargePage = navigateToCherryChargePage,
                    selectedMenu = viewModel.menu.value as EMenuSettingPage,
                    setSelectedMenu = { viewModel.selectMenu(it) }
                )
            } else {
                SettingExpandedMenuBar(
                    page = viewModel.menu.value as EMenuSettingPage,
                    setSelectedMenu = { viewModel.selectMenu(it) }
                )
            }
            // The activity sub-menu sits inside the sticky header, so it stays pinned along with
            // the main bar.
            if (viewModel.menu.value == EMenuSettingPage.MY_ACTIVITY_LOG) {
                //여기에 select menu bar
                MyActivityMenuBar(viewModel)
            }
        }

        // While refreshing, only the header and the sticky bar are emitted, and the body stays
        // empty until refreshing turns false.
        if (!refreshing.value) {

            // Any menu value other than these two adds no body items.
            when (viewModel.menu.value as EMenuSettingPage) {
                EMenuSettingPage.INFORMATION -> {
                    listScope.item {
                        CherrypicNewSurface(modifier = Modifier.fillMaxWidth()) {
                            InformationViewTablet(
                                navigateToTermsOfUse = navigateToTermsOfUse,
                                navigateToPrivacyPolicy = navigateToPrivacyPolicy,
                                navigateToMySubscription = navigateToMySubscription,
                                navigateToBusinessInfo = navigateToBusinessInfo,
                                navigateToHome = popBackToHomeByLogOut,
                                navigateToEditAccount = navigateToEditAccount,
                                navigateToKeyboardSetting = navigateToKeyboardSetting,
                                showAppLanguageSettingDialog = showAppLanguageSettingDialog,
                                tag = ETestTagSettingPage.VIEW_INFORMATION.tag
                            )
                        }
                    }
                }
                EMenuSettingPage.MY_ACTIVITY_LOG -> {
                    // Unlike the information view, this adds its own list items straight into the
                    // scope. It also receives listState and orientation.
                    listScope.myActivityLogViewTablet(
                        orientation,
                        listState,
                        viewModel,
                        ETestTagSettingPage.VIEW_MY_ACTIVITY.tag
                    )
                }
                else -> {}
            }
        }
    }
}
