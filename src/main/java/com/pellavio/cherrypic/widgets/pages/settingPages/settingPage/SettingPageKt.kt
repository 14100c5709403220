/*
 * Shows the phone settings screen inside the shared page base as a lazy list that supports
 * pull-to-refresh and has a handler that asks for more data while scrolling. One refreshing flag
 * is shared by the pull-refresh state, the refresh action and the list content. One list state
 * drives the list and the load-more check. One pair of error and disconnection handlers serves
 * both the refresh action and the loader.
 */
package com.pellavio.cherrypic.widgets.pages.settingPages.settingPage

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import com.pellavio.cherrypic.data.theme.newUI.CHERRYPIC_SETTING_PAGE_CONTAINER_COLOR
import com.pellavio.cherrypic.widgets.common.function.cherrypicOnDisconnected
import com.pellavio.cherrypic.widgets.common.function.cherrypicOnError
import com.pellavio.cherrypic.widgets.components.imported.InfiniteListHandler
import com.pellavio.cherrypic.widgets.pages.CherrypicPageBase

/**
 * The opt-in is required because the pullrefresh APIs are marked experimental in Material.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun SettingPagePhone(
    viewModel: SettingViewModel,
    popBack: () -> Unit,
    navigateToBusinessInfo: () -> Unit,
    navigateToCherryChargePage: () -> Unit,
    navigateToTermsOfUse: () -> Unit,
    navigateToPrivacyPolicy: () -> Unit,
    navigateToHome: () -> Unit,
    navigateToEditAccount: () -> Unit,
    navigateToMySubscription: () -> Unit,
    navigateToSearchRecommend: () -> Unit,
    navigateToKeyboardSetting: () -> Unit,
    popBackToHomeByLogOut: () -> Unit,
    showAppLanguageSettingDialog: (Boolean) -> Unit,
) {
    // The route is passed as a literal pattern with its tab_name placeholder left unfilled.
    CherrypicPageBase(
        currentRoute = "setting?tab_name={tab_name}",
        backgroundColor = CHERRYPIC_SETTING_PAGE_CONTAINER_COLOR
    ) {
        // Read on each composition of this content and passed to the list as userValue.
        val userData = viewModel.userData

        // Created once here so that refresh and load-more report connection loss through the same
        // handler.
        val onDisconnectedResult = cherrypicOnDisconnected()
        val onErrorResult = cherrypicOnError()

        val listState = rememberLazyListState()
        // Remembered so the flag survives recomposition. The MutableState itself is passed on, so
        // the refresh action can set and clear it.
        val refreshing = remember { mutableStateOf(false) }
        // Coroutines launched in this scope are cancelled when the page leaves composition.
        val coroutineScope = rememberCoroutineScope()

        // The indicator follows refreshing.value, and onRefresh runs the lambda built by
        // PullToRefreshAction.
        val pullToRefreshState = rememberPullRefreshState(
            refreshing = refreshing.value,
            onRefresh = PullToRefreshAction(
                localScope = coroutineScope,
                refreshing = refreshing,
                viewModel = viewModel,
                onError = onErrorResult,
                onDisconnected = onDisconnectedResult,
            )
        )

        Box(modifier = Modifier) {
            // The pullRefresh modifier routes drag gestures on the list to pullToRefreshState.
            LazyColumn(
                modifier = Modifier
                    .pullRefresh(pullToRefreshState)
                    .fillMaxWidth(),
                state = listState,

                content = SettingPagePhoneListContent(
                    refreshing = refreshing,
                    viewModel = viewModel,
                    popBack = popBack,
                    navigateToCherryChargePage = navigateToCherryChargePage,
                    userValue = userData,
                    listState = listState,
                    navigateToTermsOfUse = navigateToTermsOfUse,
                    navigateToPrivacyPolicy = navigateToPrivacyPolicy,
                    navigateToBusinessInfo = navigateToBusinessInfo,
                    popBackToHomeByLogOut = popBackToHomeByLogOut,
                    navigateToEditAccount = navigateToEditAccount,
                    navigateToMySubscription = navigateToMySubscription,
                    navigateToKeyboardSetting = navigateToKeyboardSetting,
                    showAppLanguageSettingDialog = showAppLanguageSettingDialog,
                )
            )

            // This handler observes the same listState as the list and calls onLoadMore based on
            // the scroll position.
            InfiniteListHandler(
                listState = listState,
                onLoadMore = SettingPagePhoneActivityLogLoader(
                    viewModel = viewModel,
                    onError = onErrorResult,
                    onDisconnected = onDisconnectedResult
                )
            )
        }

    }
}
