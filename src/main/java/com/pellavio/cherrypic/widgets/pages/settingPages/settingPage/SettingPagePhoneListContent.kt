/*
 * Declares the phone settings page's lazy list content. It is called with a LazyListScope and adds
 * a scrolling header item, then a sticky header, then the body for the current settings menu. The
 * refreshing flag and the view model's menu are read while the entries are declared, so the body
 * follows those values each time this content is run again. Navigation callbacks are passed
 * through to the child views without being called here.
 */
package com.pellavio.cherrypic.widgets.pages.settingPages.settingPage

import androidx.compose.foundation.ExperimentalFoundationApi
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
import com.pellavio.cherrypic.widgets.pages.settingPages.settingPage.view.informationView.InformationViewPhone
import com.pellavio.cherrypic.widgets.pages.settingPages.settingPage.view.myActivityLogView.myActivityLogViewPhone

/**
 * Holds no logic of its own beyond choosing entries. Every constructor value is forwarded to a
 * header or a menu view.
 */
internal class SettingPagePhoneListContent(
    private val refreshing: MutableState<Boolean>,
    private val viewModel: SettingViewModel,
    private val popBack: () -> Unit,
    private val navigateToCherryChargePage: () -> Unit,
    private val userValue: State<MyUserValue?>,
    private val listState: LazyListState,
    private val navigateToTermsOfUse: () -> Unit,
    private val navigateToPrivacyPolicy: () -> Unit,
    private val navigateToBusinessInfo: () -> Unit,
    private val popBackToHomeByLogOut: () -> Unit,
    private val navigateToEditAccount: () -> Unit,
    private val navigateToMySubscription: () -> Unit,
    private val navigateToKeyboardSetting: () -> Unit,
    private val showAppLanguageSettingDialog: (Boolean) -> Unit,
) : (LazyListScope) -> Unit {
    /**
     * stickyHeader is an experimental Compose foundation API, so the opt-in is needed for the call
     * at the sticky header.
     */
    @OptIn(ExperimentalFoundationApi::class)
    override fun invoke(lazyColumn: LazyListScope) {
        // The header is added first as a plain item, so it scrolls away with the list. The sticky
        // header that follows stays pinned at the top once it reaches it.
        lazyColumn.item {
            SettingPagePhoneHeaderContent(
                popBack = popBack,
                navigateToCherryChargePage = navigateToCherryChargePage,
                viewModel = viewModel,
                userValue = userValue,
            ).invoke(this)
        }
        lazyColumn.stickyHeader {
            // This header gets the list state as well as the view model and the same back and
            // charge callbacks as the scrolling header.
            SettingPagePhoneStickyHeader(
                listState = listState,
                viewModel = viewModel,
                popBack = popBack,
                navigateToCherryChargePage = navigateToCherryChargePage,
            ).invoke(this)
        }
        // Menu content is hidden while a pull-to-refresh is running
        if (!refreshing.value) {
            // INFORMATION adds exactly one item. MY_ACTIVITY_LOG adds entries through an extension
            // on the list scope. Any other menu adds nothing below the two headers.
            when (viewModel.menu.value) {
                EMenuSettingPage.INFORMATION -> lazyColumn.item {
                    CherrypicNewSurface(
                        modifier = Modifier.fillMaxWidth(),
                    ) {
                        // The logout pop-back callback is handed in as this view's home
                        // navigation, and the view is tagged with the page's VIEW_INFORMATION test
                        // tag.
                        InformationViewPhone(
                            navigateToTermsOfUse = navigateToTermsOfUse,
                            navigateToPrivacyPolicy = navigateToPrivacyPolicy,
                            navigateToBusinessInfo = navigateToBusinessInfo,
                            navigateToHome = popBackToHomeByLogOut,
                            navigateToEditAccount = navigateToEditAccount,
                            navigateToMySubscription = navigateToMySubscription,
                            navigateToKeyboardSetting = navigateToKeyboardSetting,
                            showAppLanguageSettingDialog = showAppLanguageSettingDialog,
                            tag = ETestTagSettingPage.VIEW_INFORMATION.tag,
                        )
                    }
                }
                // myActivityLogViewPhone is an extension on LazyListScope, so it declares its own
                // entries in this same list rather than sitting inside a single item.
                EMenuSettingPage.MY_ACTIVITY_LOG -> lazyColumn.myActivityLogViewPhone(viewModel)
                else -> Unit
            }
        }
    }
}
