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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import com.pellavio.cherrypic.data.enumData.menu.EMenuMyActivityLog
import com.pellavio.cherrypic.data.enumData.menu.EMenuSettingPage
import com.pellavio.cherrypic.data.theme.newUI.CHERRYPIC_SETTING_PAGE_CONTAINER_COLOR
import com.pellavio.cherrypic.models.vo.transaction.log.PurchaseLogValue
import com.pellavio.cherrypic.models.vo.transaction.log.SellLogValue
import com.pellavio.cherrypic.widgets.common.function.cherrypicOnDisconnected
import com.pellavio.cherrypic.widgets.common.function.cherrypicOnError
import com.pellavio.cherrypic.widgets.components.imported.InfiniteListHandler
import com.pellavio.cherrypic.widgets.pages.CherrypicPageBase
import com.pellavio.cherrypic.widgets.pages.settingPages.settingPage.view.myActivityLogView.LeftFloatingMenu

// Tablet layout of the setting screen: the page shell and the floating menu,
// the pull-to-refresh list and its infinite-load handler.
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun SettingTabletPage (
    viewModel: SettingViewModel,
    popBack: () -> Unit,
    navigateToBusinessInfo: () -> Unit,
    navigateToCherryChargePage : () -> Unit,
    navigateToTermsOfUse: () -> Unit,
    navigateToHome: () -> Unit,
    navigateToEditAccount: () -> Unit,
    navigateToMySubscription: () -> Unit,
    navigateToSearchRecommend : () -> Unit,
    popBackToHomeByLogOut : () -> Unit,
    navigateToKeyboardSetting: () -> Unit,
    showAppLanguageSettingDialog: (Boolean) -> Unit,
    navigateToPrivacyPolicy : () -> Unit
) {
    // The route string must match the navigation entry of this screen, query placeholder included,
    // for the page shell to recognise the current route.
    CherrypicPageBase(
        currentRoute = "setting?tab_name={tab_name}",
        backgroundColor = CHERRYPIC_SETTING_PAGE_CONTAINER_COLOR,
        screenContent = {
            Box(
                modifier = Modifier,
                contentAlignment = Alignment.TopStart
            ) {
                // The floating menu is drawn only on the activity-log tab; the cast of the
                // selected sub-menu to EMenuMyActivityLog assumes that tab always holds a value of
                // that type, and it throws otherwise.
                if (viewModel.menu.value == EMenuSettingPage.MY_ACTIVITY_LOG) {
                    LeftFloatingMenu(
                        viewModel.userBalance,
                        getTodayDate(),
                        viewModel.selectedMyActivityMenu.value as EMenuMyActivityLog,
                        when (viewModel.focusedItem) {
                            is SellLogValue -> {
                                (viewModel.focusedItem as SellLogValue).thumbnailImage
                            }

                            is PurchaseLogValue.Purchase -> {
                                (viewModel.focusedItem as PurchaseLogValue.Purchase).thumbnailImage
                            }

                            else -> {
                                // Only sell entries and purchase entries carry a thumbnail here; a
                                // donation or no focused item passes null, and the trailing flag
                                // tells the menu whether the focused item is a donation.
                                null
                            }
                        },
                        navigateToCherryChargePage,
                        viewModel.focusedItem is PurchaseLogValue.Donation
                    )
                }
                // These values are read or remembered inside the Box on every recomposition; the
                // remembered ones keep the list position, the refresh flag and the scope across
                // recompositions as long as this branch stays in composition.
                val orientation = LocalConfiguration.current.orientation
                val onDisconnected = cherrypicOnDisconnected()
                val onError = cherrypicOnError()
                val listState = rememberLazyListState()
                val refreshing = remember { mutableStateOf(false) }
                val coroutineScope = rememberCoroutineScope()
                // The refresh callback is built from the same refreshing state it flips, so the
                // spinner shown by the pull indicator and the flag set by the view model's reload
                // stay in step; a reload that never resets it leaves the spinner showing.
                val pullToRefreshState = rememberPullRefreshState(
                    refreshing = refreshing.value,
                    onRefresh = pullToRefreshState(
                        coroutineScope = coroutineScope,
                        swipeRefreshState = refreshing,
                        viewModel = viewModel,
                        onError = onError,
                        onDisconnected = onDisconnected
                    )
                )
                // Pull-to-refresh is attached to the list, so the gesture is only caught when the
                // list is scrolled to its top.
                LazyColumn(
                    modifier = Modifier
                        .pullRefresh(
                            state = pullToRefreshState
                        )
                        .fillMaxWidth(),
                    state = listState,
                    content = settingTabletPageContent(
                        swipeRefreshState = refreshing,
                        viewModel = viewModel,
                        orientation = orientation,
                        listState = listState,
                        popBack = popBack,
                        navigateToCherryChargePage = navigateToCherryChargePage,
                        userData = viewModel.userData,
                        navigateToTermsOfUse = navigateToTermsOfUse,
                        navigateToPrivacyPolicy = navigateToPrivacyPolicy,
                        navigateToMySubscription = navigateToMySubscription,
                        navigateToBusinessInfo = navigateToBusinessInfo,
                        popBackToHomeByLogOut = popBackToHomeByLogOut,
                        navigateToEditAccount = navigateToEditAccount,
                        navigateToKeyboardSetting = navigateToKeyboardSetting,
                        showAppLanguageSettingDialog = showAppLanguageSettingDialog
                    )
                )
                // The handler watches the same list state passed to the LazyColumn; given a
                // separate state it would never see the scroll reach the end and would not load
                // more.
                InfiniteListHandler(
                    listState = listState,
                    onLoadMore = infiniteListHandler(
                        viewModel = viewModel,
                        onError = onError,
                        onDisconnected = onDisconnected
                    )
                )
            }
        }
    )
}
