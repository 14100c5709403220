/*
 * Builds the settings screen and chooses its layout, with a phone arrangement by default and a
 * separate arrangement when the device is both a tablet and in landscape. The entry composable
 * keeps the app-language dialog's visibility state at the top and passes its setter down as
 * `showAppLanguageSettingDialog`, so any layout can open the dialog that is drawn here. Inside the
 * page base, a `LaunchedEffect` keyed on the load flag runs the init coroutine with the view
 * model, the error and disconnect handlers and the requested tab name. The headers, menu bars and
 * activity-log bars all read state from `SettingViewModel`: the balance, the user data, the
 * selected menu and activity menu, the focused log item and the unexchanged-log flags. User
 * actions are sent back to the view model together with the same error and disconnect handlers.
 */
package com.pellavio.cherrypic.widgets.pages.settingPages.settingPage

import android.content.Context
import android.content.Intent
import com.pellavio.cherrypic.data.domain.STICKIT_PRIVACY_POLICY
import com.pellavio.cherrypic.data.domain.STICKIT_TERMS_OF_USE
import com.pellavio.cherrypic.utils.web.openWebBrowserIntentByStringLink
import android.content.res.Configuration
import android.os.Build
import android.provider.Settings
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.pellavio.cherrypic.hilt.providers.RepositoryProvider
import com.pellavio.cherrypic.hilt.providers.getRepositoryProvider
import com.pellavio.cherrypic.utils.compose.getActivity
import com.pellavio.cherrypic.utils.compose.isLandScape
import com.pellavio.cherrypic.utils.compose.isTablet
import com.pellavio.cherrypic.utils.compose.state.rememberUiVisibility
import com.pellavio.cherrypic.utils.locale.getLocale
import com.pellavio.cherrypic.utils.locale.setAppLocale
import com.pellavio.cherrypic.widgets.common.function.cherrypicOnDisconnected
import com.pellavio.cherrypic.widgets.common.function.cherrypicOnError
import com.pellavio.cherrypic.widgets.pages.CherrypicComposableBase
import com.pellavio.cherrypic.widgets.pages.settingPages.settingPage.view.informationView.LanguageSettingDialog
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import com.pellavio.cherrypic.data.enumData.menu.EMenuMyActivityLog
import com.pellavio.cherrypic.data.enumData.menu.EMenuSettingPage
import com.pellavio.cherrypic.data.theme.newUI.CHERRYPIC_SETTING_PAGE_CONTAINER_COLOR
import com.pellavio.cherrypic.models.vo.transaction.log.PurchaseLogValue
import com.pellavio.cherrypic.models.vo.transaction.log.SellLogValue
import com.pellavio.cherrypic.widgets.components.imported.InfiniteListHandler
import com.pellavio.cherrypic.widgets.pages.CherrypicPageBase
import com.pellavio.cherrypic.widgets.pages.settingPages.settingPage.view.myActivityLogView.LeftFloatingMenu
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material3.Divider
import com.pellavio.cherrypic.data.theme.newUI.CHERRYPIC_SETTING_PAGE_MENU_TAB_GUIDELINE
import com.pellavio.cherrypic.widgets.common.component.surface.CherrypicNewSurface
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import com.pellavio.cherrypic.data.test.uiTag.pages.settingPage.settingPage.ETestTagSettingPage
import com.pellavio.cherrypic.data.theme.newUI.CHERRYPIC_SETTING_PAGE_BALANCE_TEXT_COLOR
import com.pellavio.cherrypic.utils.modifier.cherrypicTag
import com.pellavio.cherrypic.utils.number.intToCommaString
import com.pellavio.cherrypic.widgets.common.component.button.CherrypicNewBackButton
import com.pellavio.cherrypic.widgets.common.component.button.CherrypicNewRectangleButton
import com.pellavio.cherrypic.widgets.common.component.image.CherrypicNewIcon
import com.pellavio.cherrypic.widgets.common.component.text.CherrypicNewText
import com.pellavio.cherrypic.R
import androidx.compose.ui.text.style.TextOverflow
import com.pellavio.cherrypic.data.theme.newUI.CHERRYPIC_SETTING_PAGE_USER_NAME_TEXT_COLOR
import com.pellavio.cherrypic.models.vo.user.MyUserValue
import com.pellavio.cherrypic.stickitUi.view.StickitUserProfile
import com.pellavio.cherrypic.utils.string.shrinkEllipse
import androidx.compose.ui.AbsoluteAlignment
import androidx.compose.ui.text.font.FontWeight
import com.pellavio.cherrypic.hilt.providers.getColorManager
import com.pellavio.cherrypic.utils.compose.cherrypicClickable
import com.pellavio.cherrypic.utils.date.getKoreaCalendar
import java.text.SimpleDateFormat
import java.util.Locale

// Horizontal padding values and the composable that lays out the settings page for phone or tablet.
val SETTING_TABLE_VIEW_HORIZONTAL_PADDING_LANDSCAPE = 70.dp
val SETTING_TABLE_VIEW_HORIZONTAL_PADDING_PORTRAIT = 20.dp
/**
 * Returns the padding for a `Configuration.orientation` value. Only `ORIENTATION_LANDSCAPE` gives
 * 70.dp. Portrait, `ORIENTATION_UNDEFINED` and any other integer fall to the `else` branch and
 * give 20.dp.
 */
fun getSettingTableViewHorizontalPadding(orientation: Int) =
    when (orientation) {
        Configuration.ORIENTATION_LANDSCAPE -> SETTING_TABLE_VIEW_HORIZONTAL_PADDING_LANDSCAPE
        else -> SETTING_TABLE_VIEW_HORIZONTAL_PADDING_PORTRAIT
    }


/** Opens the terms of use in the browser. */
fun navigateToTermsOfService(context: Context): () -> Unit =
    { openWebBrowserIntentByStringLink(context, STICKIT_TERMS_OF_USE) }

/** Opens the privacy policy in the browser. */
fun navigateToPrivacyPolicy(context: Context): () -> Unit =
    { openWebBrowserIntentByStringLink(context, STICKIT_PRIVACY_POLICY) }

/**
 * Entry point of the settings route. It gathers every navigation callback, draws the language
 * dialog when its flag is set, and hands everything to the phone or the tablet layout.
 * `repoProvider` has a default value, so callers may leave it out and a provider is then obtained
 * from the composition.
 */
@Composable
fun SettingComposable(
    tabName: String,
    popBack: () -> Unit,
    navigateToCherryChargePage: () -> Unit,
    navigateToHome: () -> Unit,
    navigateToBusinessInfo: () -> Unit,
    navigateToEditAccount: () -> Unit,
    navigateToSearchRecommend: () -> Unit,
    repoProvider: RepositoryProvider = getRepositoryProvider(),
    navigateToMySubscription: () -> Unit,
    navigateToKeyboardSetting: () -> Unit,
    popBackToHomeByLogOut: () -> Unit,
) {
    // The activity is needed because the locale is read from it, `setAppLocale` applies the new
    // language through it, and the system settings screen is started from it.
    val activity = getActivity()
    // Destructures the visibility helper into a state that is read through `.value` and a setter
    // that takes a Boolean. The setter is the same function the layouts later receive as
    // `showAppLanguageSettingDialog`, so calling it with true from either layout makes the dialog
    // appear here.
    val (isAppLanguageSettingDialogOpened, openAppLanguageSettingDialog) = rememberUiVisibility()
    
    // The dialog exists in the composition only while the flag is true. Both dismissing and
    // choosing a language set the flag to false, which removes the dialog on the next
    // recomposition.
    if (isAppLanguageSettingDialogOpened.value)
        // The dismiss lambda is remembered with the setter as its key, so the dialog gets the same
        // lambda instance across recompositions for as long as the setter stays the same. Choosing
        // a language closes the dialog first and then applies the chosen locale to the activity.
        LanguageSettingDialog(
            onDismissRequest = remember(openAppLanguageSettingDialog) { { openAppLanguageSettingDialog(false) } },
            setAppLanguage = {
                openAppLanguageSettingDialog(false)
                setAppLocale(activity, it)
            },
            // The system locale settings entry is only offered on Android 13 and later
            openSystemSetting = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                {
                    // `ACTION_LOCALE_SETTINGS` is the platform action that opens the system
                    // language settings. Below the version check the dialog receives `null`
                    // instead of a handler.
                    val intent = Intent(Settings.ACTION_LOCALE_SETTINGS)
                    // This starts from the activity context, so it runs in the activity's own task
                    // and needs no new-task flag.
                    activity.startActivity(intent)
                }
            } else null,
            appLanguage = getLocale(context = activity)
        )
    
    // The page base supplies `isLoaded` and a `setInit` callback. Everything below is composed
    // inside it, so the view model and the handlers are created within the base's scope.
    CherrypicComposableBase { isLoaded, setInit ->
        val onError = cherrypicOnError()
        // The error and disconnect handlers are obtained once per composition of this block. The
        // init coroutine receives the same instances that the page views are built with.
        val onDisconnected = cherrypicOnDisconnected()
        // The view model is looked up through the repository provider given to this composable.
        // Both layouts receive this instance.
        val settingViewModel = getSettingViewModel(repoProvider)
        // The effect is keyed on `isLoaded`, so each change of that flag cancels the running init
        // coroutine and starts a new one with the new value. If `setInit` changes `isLoaded`, the
        // init logic runs again with the updated value and has to cope with being started in
        // either state.
        LaunchedEffect(isLoaded) {
            // `tabName` comes from the route and is passed on unchanged. The view model, the
            // handlers and `setInit` are what the coroutine can act on.
            SettingComposableInitCoroutine(
                initValue = isLoaded,
                viewModel = settingViewModel,
                onError = onError,
                onDisconnected = onDisconnected,
                tabName = tabName,
                setInit = setInit
            ).run()
        }
        // The composition's context is used only for the browser links. The language and
        // system-settings actions above use the activity instead.
        val context = LocalContext.current
        // Both link helpers return a new lambda on every recomposition because they are not
        // remembered. The child layouts therefore receive new callback instances each time this
        // block recomposes.
        val navigateToTermsOfService = navigateToTermsOfService(context = context)
        val navigateToPrivacyPolicy = navigateToPrivacyPolicy(context)

        // The tablet layout needs both conditions. A tablet in portrait and a phone in landscape
        // both fall through to the phone layout. Rotating a tablet switches between the two
        // layouts, and both receive the same `settingViewModel` value.
        if (isTablet() && isLandScape()) {
            // The tablet layout receives every callback the phone layout does. The arguments are
            // named, so their different order in the two calls does not matter.
            SettingTabletPage(
                viewModel = settingViewModel,
                popBack = popBack,
                navigateToBusinessInfo = navigateToBusinessInfo,
                navigateToCherryChargePage = navigateToCherryChargePage,
                navigateToTermsOfUse = navigateToTermsOfService,
                navigateToHome = navigateToHome,
                navigateToEditAccount = navigateToEditAccount,
                navigateToMySubscription = navigateToMySubscription,
                navigateToSearchRecommend = navigateToSearchRecommend,
                popBackToHomeByLogOut = popBackToHomeByLogOut,
                navigateToKeyboardSetting = navigateToKeyboardSetting,
                showAppLanguageSettingDialog = openAppLanguageSettingDialog,
                navigateToPrivacyPolicy = navigateToPrivacyPolicy
            )
        } else {
            SettingPagePhone(
                viewModel = settingViewModel,
                popBack = popBack,
                navigateToBusinessInfo = navigateToBusinessInfo,
                navigateToCherryChargePage = navigateToCherryChargePage,
                navigateToTermsOfUse = navigateToTermsOfService,
                navigateToPrivacyPolicy = navigateToPrivacyPolicy,
                navigateToHome = navigateToHome,
                navigateToEditAccount = navigateToEditAccount,
                navigateToMySubscription = navigateToMySubscription,
                navigateToSearchRecommend = navigateToSearchRecommend,
                navigateToKeyboardSetting = navigateToKeyboardSetting,
                popBackToHomeByLogOut = popBackToHomeByLogOut,
                showAppLanguageSettingDialog = openAppLanguageSettingDialog
            )
        }
    }
}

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
    // The route string is passed literally with its `{tab_name}` placeholder, not with the
    // resolved tab, so the page base sees the route pattern.
    CherrypicPageBase(
        currentRoute = "setting?tab_name={tab_name}",
        backgroundColor = CHERRYPIC_SETTING_PAGE_CONTAINER_COLOR,
        content = {
            Box(
                modifier = Modifier,
                contentAlignment = Alignment.TopStart
            ) {
                // The floating side menu is composed only while the my-activity-log menu is
                // selected. Other menus show just the list.
                if (viewModel.menu.value == EMenuSettingPage.MY_ACTIVITY_LOG) {
                    // The arguments are positional: the balance, today's formatted date, the
                    // selected activity menu, an optional thumbnail, the charge callback, and a
                    // flag that is true when the focused item is a donation. The `as
                    // EMenuMyActivityLog` cast requires `selectedMyActivityMenu.value` to hold
                    // that enum type at this point, or it throws.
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
                                // Only sell logs and `PurchaseLogValue.Purchase` items supply a
                                // thumbnail. A null focused item, a donation or any other type
                                // leaves it null.
                                null
                            }
                        },
                        navigateToCherryChargePage,
                        viewModel.focusedItem is PurchaseLogValue.Donation
                    )
                }
                // The configuration orientation is read here and passed into the list content.
                // Rotation therefore recomposes the list with the new value.
                val orientation = LocalConfiguration.current.orientation
                // These handlers are separate instances from the ones created in the entry
                // composable. They are shared by the refresh action, the list content and the
                // load-more action below.
                val onDisconnected = cherrypicOnDisconnected()
                val onError = cherrypicOnError()
                // The list state is remembered, so scroll position survives recomposition. The
                // same instance must go to both `LazyColumn` and `InfiniteListHandler`, because
                // the handler watches this state to decide when to load more.
                val listState = rememberLazyListState()
                // The refresh flag is a `MutableState`, not a plain Boolean. The refresh action
                // receives the state object itself so it can set and clear the flag, and the
                // pull-refresh state reads its current value.
                val refreshing = remember { mutableStateOf(false) }
                val coroutineScope = rememberCoroutineScope()
                // `rememberPullRefreshState` takes the current `refreshing.value`. When the
                // refresh action writes to that state, this recomposes and the gesture state
                // follows. The action object is built again on every recomposition.
                val pullToRefreshState = rememberPullRefreshState(
                    refreshing = refreshing.value,
                    onRefresh = PullToRefreshAction(
                        localScope = coroutineScope,
                        refreshing = refreshing,
                        viewModel = viewModel,
                        onError = onError,
                        onDisconnected = onDisconnected
                    )
                )
                // The `pullRefresh` modifier attaches the pull gesture to this list. The list
                // content builder receives the refresh state, the list state and the orientation,
                // together with every navigation callback.
                LazyColumn(
                    modifier = Modifier
                        .pullRefresh(
                            state = pullToRefreshState
                        )
                        .fillMaxWidth(),
                    state = listState,
                    content = SettingTabletLazyListContent(
                        refreshing = refreshing,
                        viewModel = viewModel,
                        orientation = orientation,
                        listState = listState,
                        popBack = popBack,
                        navigateToCherryChargePage = navigateToCherryChargePage,
                        userValue = viewModel.userData,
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
                // The load-more action is built with the same view model and handlers as the
                // refresh action. Each trigger from the handler goes through the view model rather
                // than changing list state directly.
                InfiniteListHandler(
                    listState = listState,
                    onLoadMore = SettingTabletLoadMoreAction(
                        viewModel = viewModel,
                        onError = onError,
                        onDisconnected = onDisconnected
                    )
                )
            }
        }
    )
}

// Menu tab bar with a guideline drawn along its bottom edge.
@Composable
internal fun SettingExpandedMenuBar(page: EMenuSettingPage, setSelectedMenu: (EMenuSettingPage) -> Unit) {
    // The bar has a fixed height of 42.dp and spans the full width.
    CherrypicNewSurface(
        modifier = Modifier
            .height(42.dp)
            .fillMaxWidth()
    ) {
        // The divider and the tab row are both aligned to the bottom center. The divider is
        // declared first, so the row is drawn over it and a selected tab can cover the guideline.
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
            Divider(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth(), thickness = 1.dp, color = CHERRYPIC_SETTING_PAGE_MENU_TAB_GUIDELINE
            )
            LazyRow(
                modifier = Modifier
                    .align(Alignment.BottomCenter),
                horizontalArrangement = Arrangement.spacedBy(26.dp),
                content = remember(page, setSelectedMenu) {
                    SettingExpandedMenuBarItems(page, setSelectedMenu)
                }
            )
        }
    }
}

// A Compose function that draws the collapsed menu bar of the setting page, with the
// back button, the cherry balance, the charge button and the row of menu tabs.
@Composable
internal fun SettingCollapsedMenuBarPhone(
    userBalance: Int,
    popBack: () -> Unit,
    navigateToCherryChargePage: () -> Unit,
    selectedMenu: EMenuSettingPage,
    setSelectedMenu: (EMenuSettingPage) -> Unit,
){
    CherrypicNewSurface (
        modifier = Modifier
            .fillMaxWidth()
    ){
        Column (
            modifier = Modifier
                .fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ){
            // The top row holds the back button at the start, then a weighted spacer, then the
            // coin icon, the balance and the charge button at the end.
            Row (
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ){
                CherrypicNewBackButton (
                    modifier = Modifier
                        .padding(30.dp),
                    onClick = popBack,
                    tag = ETestTagSettingPage.BACK_BUTTON.tag,
                )

                // `weight(1f)` gives this spacer all the width left over, which pushes the balance
                // group against the end of the row.
                Spacer(modifier = Modifier.weight(1f))

                val iconSize = 24.dp
                CherrypicNewIcon(
                    iconResource = anse.yeeun.stickit.ui.R.drawable.ic_coin_icon,
                    width = iconSize,
                    height = iconSize,
                )
                Spacer(modifier = Modifier.width(8.dp))
                CherrypicNewText(
                    text = intToCommaString(userBalance),
                    modifier = Modifier.cherrypicTag(ETestTagSettingPage.BALANCE.tag),
                    color = CHERRYPIC_SETTING_PAGE_BALANCE_TEXT_COLOR,
                    fontSize = 16f,
                    lineHeight = 24f,
                )

                // The 15.5.dp gap sits between the balance text and the charge button, and the
                // same value is used in the other balance rows.
                Spacer(modifier = Modifier.width(15.5.dp))

                CherrypicNewRectangleButton(
                    textRes = com.pellavio.cherrypic.R.string.setting_page_charge_cherry_button,
                    onClick = navigateToCherryChargePage,
                    buttonTextPadding = PaddingValues(
                        horizontal = 15.dp,
                        vertical = 7.dp,
                    ),
                    tag = ETestTagSettingPage.CHARGE_CHERRY_BUTTON.tag,
                )
                Spacer(modifier = Modifier.width(20.dp))
            }

            // The tab row and the guideline share one Box, both aligned to the bottom center. Here
            // the divider is declared after the row, so it is drawn on top of the tabs. The
            // expanded menu bar uses the opposite order.
            Box(
                contentAlignment = androidx.compose.ui.Alignment.TopStart
            ) {
                LazyRow(
                    modifier = Modifier.align(androidx.compose.ui.Alignment.BottomCenter),
                    horizontalArrangement = Arrangement.spacedBy(26.dp),
                    content = SettingCollapsedMenuBarPhoneRowContent(
                        selectedMenu = selectedMenu,
                        setSelectedMenu = setSelectedMenu
                    )
                )
                Divider(
                    modifier = Modifier
                        .align(androidx.compose.ui.Alignment.BottomCenter)
                        .fillMaxWidth(),
                    thickness = 1.dp,
                    color = CHERRYPIC_SETTING_PAGE_MENU_TAB_GUIDELINE,
                )
            }

        }
    }
}

/**
 * Collapsed bar for the tablet layout, with a fixed height of 64.dp. Four children are stacked in
 * one Box: the balance row at the bottom end, the back button at the top start, the guideline and
 * the tab row at the bottom center. The later children are drawn over the earlier ones.
 */
@Composable
internal fun SettingCollapsedMenuBar(
    userBalance: Int,
    popBack: () -> Unit,
    navigateToCherryChargePage: () -> Unit,
    selectedMenu: EMenuSettingPage,
    setSelectedMenu: (EMenuSettingPage) -> Unit
) {
    CherrypicNewSurface(
        Modifier.height(64.dp).fillMaxWidth()
    ) {
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
            // The balance row is aligned to the bottom end with 92.dp of horizontal and 8.dp of
            // vertical padding, which keeps it inset from the edge.
            Row(
                modifier = Modifier.align(Alignment.BottomEnd)
                    .padding(horizontal = 92.dp, vertical = 8.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                CherrypicNewIcon(
                    iconId = anse.yeeun.stickit.ui.R.drawable.ic_coin_icon,
                    width = 24.dp,
                    height = 24.dp
                )

                Spacer(Modifier.width(8.dp))

                CherrypicNewText(
                    text = intToCommaString(userBalance),
                    fontSize = 16F,
                    lineHeight = 24F,
                    modifier = Modifier.cherrypicTag(ETestTagSettingPage.BALANCE.tag),
                    textColor = CHERRYPIC_SETTING_PAGE_BALANCE_TEXT_COLOR
                )

                Spacer(Modifier.width(15.5.dp))

                CherrypicNewRectangleButton(
                    onClick = navigateToCherryChargePage,
                    textRes = R.string.setting_page_charge_cherry_button,
                    tag = ETestTagSettingPage.CHARGE_CHERRY_BUTTON.tag,
                    buttonTextPadding = PaddingValues(7.5.dp, 3.dp)
                )
            }

            // The back button is declared after the balance row and placed at the top start with
            // 30.dp of padding on the start and top sides.
            CherrypicNewBackButton(
                Modifier.align(Alignment.TopStart).padding(start = 30.dp, top = 30.dp),
                popBack,
                tag = ETestTagSettingPage.BACK_BUTTON.tag
            )

            Divider(
                Modifier.align(Alignment.BottomCenter).fillMaxWidth(),
                thickness = 1.dp,
                color = CHERRYPIC_SETTING_PAGE_MENU_TAB_GUIDELINE
            )

            // The tab row is the last child, so it is drawn above the divider. `setSelectedMenu`
            // is wrapped in a new lambda on every recomposition, not passed directly.
            LazyRow(
                Modifier.align(Alignment.BottomCenter),
                horizontalArrangement = Arrangement.spacedBy(26.dp),
                content = SettingCollapsedMenuBarRowContent(
                    selectedMenu = selectedMenu,
                    setSelectedMenu = { setSelectedMenu(it) }
                )
            )
        }
    }
}

// Expanded header of the setting page for phones:
// the back button, the user's thumbnail and name, and the coin balance with the charge button.
@Composable
internal fun SettingExpandedHeaderPhone(
    popBack : () -> Unit,
    navigateToCherryChargePage: () -> Unit,
    viewModel: SettingViewModel,
    userValue: MyUserValue?,
) {
    // The header has a fixed height of 125.dp. Its single row is split by three `weight(1f)`
    // children into equal thirds: the back button, the profile, and the balance with the charge
    // button.
    CherrypicNewSurface(
        modifier = Modifier
            .fillMaxWidth()
            .height(125.dp),
        content = {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
            ) {
                Box(
                    modifier = Modifier
                        .weight(1f),
                    contentAlignment = Alignment.TopStart,
                ) {
                    CherrypicNewBackButton(
                        modifier = Modifier
                            .align(Alignment.TopStart)
                            .padding(30.dp),
                        onClick = popBack,
                        tag = ETestTagSettingPage.BACK_BUTTON.tag
                    )
                }
                Column(
                    modifier = Modifier
                        .weight(1f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // When `userValue` is null, the profile receives a null URL.
                    StickitUserProfile(
                        modifier = Modifier.cherrypicTag(ETestTagSettingPage.USER_THUMBNAIL.tag),
                        size = 60.dp,
                        url = userValue?.userProfileThumbnail,
                    )
                    Spacer(modifier = Modifier.height(3.dp))
                    // The name is shortened with a limit of 6. When the expression yields null,
                    // for example because `userValue` is null, the localized unknown-user string
                    // is shown instead. `maxLines = 1` with an ellipsis also clips anything that
                    // still overflows the third of the width.
                    CherrypicNewText(
                        modifier = Modifier.cherrypicTag(ETestTagSettingPage.USER_NAME.tag),
                        text = userValue?.userName.shrinkEllipse(6) ?: LocalContext.current.getString(R.string.unknown_user_name),
                        color = CHERRYPIC_SETTING_PAGE_USER_NAME_TEXT_COLOR,
                        fontSize = 18f,
                        lineHeight = 32f,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                }
                // The horizontal padding is applied after the weight, so it eats into this
                // column's third of the width. `Alignment.End` pushes the balance row and the
                // button to the right edge of that third.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .padding(horizontal = 20.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.End,
                ) {
                    Row(
                        verticalAlignment = Alignment.Top,
                        horizontalArrangement = Arrangement.Start,
                    ) {
                        CherrypicNewIcon(
                            drawable = anse.yeeun.stickit.ui.R.drawable.ic_coin_icon,
                            width = 24.dp,
                            height = 24.dp,
                        )
                        Spacer(modifier = Modifier.width(8.dp))
                        CherrypicNewText(
                            modifier = Modifier.cherrypicTag(ETestTagSettingPage.BALANCE.tag),
                            text = viewModel.userBalance.intToCommaString(),
                            color = CHERRYPIC_SETTING_PAGE_BALANCE_TEXT_COLOR,
                            fontSize = 16f,
                            lineHeight = 24f,
                        )
                    }
                    // A 15.dp gap separates the balance row from the charge button below it.
                    Spacer(modifier = Modifier.height(15.dp))
                    CherrypicNewRectangleButton(
                        modifier = Modifier.align(Alignment.End),
                        textRes = R.string.setting_page_charge_cherry_button,
                        onClick = navigateToCherryChargePage,
                        buttonTextPadding = PaddingValues(horizontal = 15.dp, vertical = 7.dp),
                        tag = ETestTagSettingPage.CHARGE_CHERRY_BUTTON.tag
                    )
                }
            }
        }
    )
}

// Expanded header of the setting page on tablets: the back button, the user's
// thumbnail and name, and the coin balance with the charge button.
@Composable
internal fun SettingExpandedHeaderTablet(
    popBack: () -> Unit,
    navigateToCherryChargePage: () -> Unit,
    viewModel: SettingViewModel,
    userValue: MyUserValue?,
) {
    CherrypicNewSurface(
        modifier = Modifier
            .fillMaxWidth()
            .height(125.dp)
    ) {
        // There is no row here. The Box overlays its children: the back button at the top start,
        // the profile column centered, and the balance row at the bottom right.
        Box {
            CherrypicNewBackButton(
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .padding(30.dp),
                onClick = popBack,
                tag = ETestTagSettingPage.BACK_BUTTON.tag
            )

            Column(
                modifier = Modifier.align(Alignment.Center),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                StickitUserProfile(
                    thumbnail = userValue?.userProfileThumbnail,
                    modifier = Modifier
                        .cherrypicTag(tag = ETestTagSettingPage.USER_THUMBNAIL.tag),
                    size = 64.dp
                )

                Spacer(modifier = Modifier.height(3.dp))

                // The tablet header allows 10 characters of the name, where the phone header
                // allows 6. The fallback is the same unknown-user string.
                val userName = shrinkEllipse(
                    text = userValue?.userName,
                    length = 10
                )
                    ?: LocalContext.current.getString(R.string.unknown_user_name)

                CherrypicNewText(
                    modifier = Modifier.cherrypicTag(tag = ETestTagSettingPage.USER_NAME.tag),
                    text = userName,
                    color = CHERRYPIC_SETTING_PAGE_USER_NAME_TEXT_COLOR,
                    fontSize = 18f,
                    lineHeight = 32f
                )
            }

            /* Balance */
            Row(
                modifier = Modifier
                    .align(AbsoluteAlignment.BottomRight)
                    .padding(end = 73.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The enclosing row is placed with `AbsoluteAlignment.BottomRight`, which stays on
                // the right even in right-to-left layouts, unlike an `End` alignment. The 73.dp
                // end padding keeps it away from the edge.
                CherrypicNewIcon(
                    res = anse.yeeun.stickit.ui.R.drawable.ic_coin_icon,
                    width = 24.dp,
                    height = 24.dp,
                )

                Spacer(modifier = Modifier.width(8.dp))

                CherrypicNewText(
                    modifier = Modifier.cherrypicTag(tag = ETestTagSettingPage.BALANCE.tag),
                    text = viewModel.userBalance.intToCommaString(),
                    color = CHERRYPIC_SETTING_PAGE_BALANCE_TEXT_COLOR,
                    fontSize = 16f,
                    lineHeight = 24f,
                )

                Spacer(modifier = Modifier.width(15.5.dp))

                // The charge button here gets 24.5.dp of horizontal text padding, which is wider
                // than the 15.dp used in the phone header.
                CherrypicNewRectangleButton(
                    textRes = R.string.setting_page_charge_cherry_button,
                    onClick = navigateToCherryChargePage,
                    buttonTextPadding = PaddingValues(
                        horizontal = 24.5.dp,
                        vertical = 7.dp,
                    ),
                    tag = ETestTagSettingPage.CHARGE_CHERRY_BUTTON.tag,
                )
            }
        }
    }
}

// Menu bar for the phone layout of the my-activity log: a selectable menu
// row, plus a bulk-exchange button when the selected sell or donation log
// still has unexchanged entries.
@Composable
internal fun MyActivityMenuBarPhone(
    model : SettingViewModel
) {
    // This color manager colors the exchange button. Each tab item fetches its own manager for its
    // text color.
    val colorManager = getColorManager()
    val onError = cherrypicOnError()
    // The handlers are created once for the bar and shared by every tab click and by both exchange
    // actions.
    val onDisconnected = cherrypicOnDisconnected()
    CherrypicNewSurface(
        modifier = Modifier.fillMaxWidth()
    ) {
        Column (
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The tab area is forced to 50.dp tall. The exchange button below is added only in
            // some cases, so the bar's total height changes with the selection.
            Box (
                modifier = Modifier
                    .fillMaxSize()
                    .height(50.dp),
                contentAlignment = Alignment.TopStart
            ) {
                //메뉴 선택 바
                LazyRow (
                    modifier = Modifier.align(Alignment.Center),
                    horizontalArrangement = Arrangement.spacedBy(16.dp)
                ) {
                    // One item is created for each `EMenuMyActivityLog` entry, in declaration
                    // order. The index is used as the key, which stays stable because the enum's
                    // entries are fixed.
                    items(EMenuMyActivityLog.values().size, key = { it }) {
                        val target = EMenuMyActivityLog.values()[it]
                        val menuColorManager = getColorManager()
                        Column (
                            modifier = Modifier
                                .fillMaxWidth()
                                .cherrypicClickable {
                                    // A click passes the target tab together with the handlers to
                                    // the view model. The selection is updated there, not in this
                                    // composable.
                                    model.selectMyActivityMenu(target, onError, onDisconnected)
                                },
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            // The selected tab is drawn with `color900` and the others with
                            // `color600`. The comparison reads `selectedMyActivityMenu.value`, so
                            // the colors update when the view model changes the selection.
                            CherrypicNewText(
                                id = target.textRes,
                                color = if(model.selectedMyActivityMenu.value == target) menuColorManager.color900 else menuColorManager.color600,
                                fontSize = 10f,
                                lineHeight = 20f,
                                fontWeight = FontWeight.SemiBold
                            )
                        }
                    }
                }
            }
            // The button appears only when the sell tab is selected and `unExchangedSellLog` is
            // true, or when the donation tab is selected and `unExchangedDonationLog` is true. Any
            // other tab, or a false flag, composes nothing.
            if (model.selectedMyActivityMenu.value == EMenuMyActivityLog.SELL_MENU &&
                model.unExchangedSellLog.value) {
                CherrypicNewText(
                    id = R.string.setting_page_my_activity_log_sell_get_all_cherry_button,
                    modifier = Modifier
                        .align(Alignment.End)
                        .padding(end = 20.dp)
                        .cherrypicClickable {
                            // The sell branch calls the sell-order exchange. The donation branch
                            // below calls the donation exchange with the same handlers.
                            model.exchangeAllSellOrderToCherry(onError, onDisconnected)
                        },
                    color = colorManager.color800,
                    fontSize = 14f,
                    lineHeight = 24f
                )
                // The 12.dp spacer is composed only together with a button, so the extra bottom
                // space exists only while a button is shown.
                Spacer(modifier = Modifier.height(12.dp))
            } else if (model.selectedMyActivityMenu.value == EMenuMyActivityLog.DONATION_MENU &&
                model.unExchangedDonationLog.value) {
                CherrypicNewText(
                    id = R.string.setting_page_my_activity_log_sell_get_all_cherry_button,
                    modifier = Modifier
                        .align(Alignment.End)
                        .padding(end = 20.dp)
                        .cherrypicClickable {
                            model.exchangeAllDonationToCherry(onError, onDisconnected)
                        },
                    color = colorManager.color800,
                    fontSize = 14f,
                    lineHeight = 24f
                )
                Spacer(modifier = Modifier.height(12.dp))
            }
        }
    }
}

/**
 * Tablet variant of the activity-log bar, with a fixed height of 50.dp. The collect-all button and
 * the tab row share one Box. The button is aligned to the center end with 117.dp of end padding,
 * and the tabs are centered. The tab content comes from a helper that receives the same view model
 * and handlers as the button.
 */
@Composable
internal fun MyActivityMenuBar(
    model: SettingViewModel,
) {
    // The color manager, the error handler and the disconnect handler are created once and shared
    // by both button branches and by the tab row content.
    val colorManager = getColorManager()
    val onError = cherrypicOnError()
    val onDisconnected = cherrypicOnDisconnected()

    CherrypicNewSurface(
        modifier = Modifier
            .fillMaxWidth()
            .height(50.dp),
        content = {
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
                content = {
                    Box(
                        modifier = Modifier.fillMaxSize(),
                        contentAlignment = Alignment.TopStart,
                        content = {
                            // The collect-all button shows only while the selected log still has unexchanged entries
                            if (model.selectedMyActivityMenu.value == EMenuMyActivityLog.SELL_MENU && model.unExchangedSellLog.value) {
                                // The sell button is declared before the tab row, so the centered
                                // row is drawn on top where the two overlap.
                                CherrypicNewText(
                                    text = R.string.setting_page_my_activity_log_sell_get_all_cherry_button,
                                    modifier = Modifier
                                        .align(Alignment.CenterEnd)
                                        .padding(end = 117.dp)
                                        .cherrypicClickable(
                                            onClick = {
                                                model.exchangeAllSellOrderToCherry(onError, onDisconnected)
                                            }
                                        ),
                                    color = colorManager.color800,
                                    14f,
                                    24f,
                                )
                            } else if (model.selectedMyActivityMenu.value == EMenuMyActivityLog.DONATION_MENU && model.unExchangedDonationLog.value) {
                                // The donation branch has the same placement and style as the sell
                                // branch. Only the exchange call differs.
                                CherrypicNewText(
                                    text = R.string.setting_page_my_activity_log_sell_get_all_cherry_button,
                                    modifier = Modifier
                                        .align(Alignment.CenterEnd)
                                        .padding(end = 117.dp)
                                        .cherrypicClickable(
                                            onClick = {
                                                model.exchangeAllDonationToCherry(onError, onDisconnected)
                                            }
                                        ),
                                    color = colorManager.color800,
                                    14f,
                                    24f,
                                )
                            }

                            LazyRow(
                                modifier = Modifier.align(Alignment.Center),
                                horizontalArrangement = Arrangement.spacedBy(16.dp),
                                content = MyActivityMenuBarLazyRowContent(
                                    model,
                                    onError,
                                    onDisconnected
                                )
                            )
                        }
                    )

                    Spacer(Modifier.height(12.dp))
                }
            )
        }
    )
}

/**
 * Formats the current time from the Korea calendar with the pattern `yyyy.MM.dd`: a four-digit
 * year, then a two-digit month and a two-digit day, separated by dots. A new `SimpleDateFormat` is
 * created on every call, so no formatter instance is shared between callers. The tablet floating
 * menu calls this on every recomposition.
 */
internal fun getTodayDate(): String {
    return SimpleDateFormat("yyyy.MM.dd", Locale.KOREA).format(getKoreaCalendar().time)
}
