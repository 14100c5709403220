/*
 * Builds the notification centre. A header holds a back button and, for a signed-in user, a
 * settings icon. Under it are a row of category tabs and one list for the selected category.
 * NotificationsViewModel holds the selected tab. Each branch of the when fetches its own list view
 * model and gives NotificationList that list, a read-all call, load and loadMore functions and the
 * row content. NotificationList does the shared work: the first load, pull to refresh, paging, and
 * the read and delete actions, which the page view model sends for the selected tab. The settings,
 * purchase log, sell log and report result dialogs open from state flags that the header or the
 * rows set.
 */
package com.pellavio.cherrypic.widgets.pages.notificationPage

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.AlertDialog
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.application.navigation.parseAppLink
import com.pellavio.cherrypic.data.enumData.type.ECategoryNotification
import com.pellavio.cherrypic.data.enumData.type.ETypeNotification
import com.pellavio.cherrypic.data.theme.newUI.CHERRYPIC_TRUE_BLACK
import com.pellavio.cherrypic.hilt.providers.getAmplitude
import com.pellavio.cherrypic.models.vo.DestinationValue
import com.pellavio.cherrypic.models.vo.notification.NotificationValueBase
import com.pellavio.cherrypic.models.vo.notification.ReportResultValue
import com.pellavio.cherrypic.stickitUi.component.popup.alert.StickitAlertNegativePositiveDialog
import com.pellavio.cherrypic.utils.web.isHttpUrl
import com.pellavio.cherrypic.utils.web.openWebBrowserIntentByStringLink
import com.pellavio.cherrypic.utils.compose.cherrypicClickable
import com.pellavio.cherrypic.widgets.common.component.button.CherrypicNewBackButton
import com.pellavio.cherrypic.widgets.common.component.image.CherrypicNewIcon
import com.pellavio.cherrypic.widgets.pages.notificationPage.dialog.notificationSettingDialog.NotificationPageNotificationSettingDialog
import com.pellavio.cherrypic.widgets.pages.notificationPage.dialog.purchaseDialog.NotificationPagePurchaseLogDialog
import com.pellavio.cherrypic.widgets.pages.notificationPage.dialog.sellDialog.NotificationPageSellLogDialog
import com.pellavio.cherrypic.widgets.common.component.tabbedBar.CherrypicNewTabbedBarItem
import com.pellavio.cherrypic.widgets.common.component.text.CherrypicNewText
import com.pellavio.cherrypic.widgets.common.function.cherrypicOnDisconnected
import com.pellavio.cherrypic.widgets.common.function.cherrypicOnError
import com.pellavio.cherrypic.widgets.components.imported.InfiniteListHandler
import com.pellavio.cherrypic.widgets.pages.CherrypicComposableBase
import com.pellavio.cherrypic.widgets.pages.CherrypicPageBase
import com.pellavio.cherrypic.widgets.pages.notificationPage.view.allView.AllNotificationItemContent
import com.pellavio.cherrypic.widgets.pages.notificationPage.view.allView.getAllNotificationViewModel
import com.pellavio.cherrypic.widgets.pages.notificationPage.view.allView.refreshNotificationsAction
import com.pellavio.cherrypic.widgets.pages.notificationPage.view.businessTab.BusinessNotificationItemContent
import com.pellavio.cherrypic.widgets.pages.notificationPage.view.businessTab.RefreshOnScope
import com.pellavio.cherrypic.widgets.pages.notificationPage.view.businessTab.getBusinessNotificationViewModel
import com.pellavio.cherrypic.widgets.pages.notificationPage.view.followTab.ItemFollowNotificationNewPost
import com.pellavio.cherrypic.widgets.pages.notificationPage.view.followTab.getFollowNotificationViewModel
import com.pellavio.cherrypic.widgets.pages.notificationPage.view.newsTab.IndexedItemContent
import com.pellavio.cherrypic.widgets.pages.notificationPage.view.newsTab.getNewsNotificationViewModel
import com.pellavio.cherrypic.widgets.pages.notificationPage.view.newsTab.refreshNotificationsOnInit
import com.pellavio.cherrypic.widgets.pages.notificationPage.view.socialTab.SocialNotificationItemContent
import com.pellavio.cherrypic.widgets.pages.notificationPage.view.socialTab.getSocialNotificationViewModel
import com.pellavio.cherrypic.widgets.pages.notificationPage.view.socialTab.refreshNotificationsOnStart
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/** The end padding of a notification row. */
val notificationPagePaddingEnd: Dp = 20.dp

/** The notification type a notification's `type` names, or null for a type this app doesn't know. */
fun notificationTypeOf(type: String): ETypeNotification? = ETypeNotification.entries.firstOrNull { it.name == type }

/**
 * "noti": the notification centre. One tab per category (all, news, social, business, follow), each
 * list loaded by its own view model when the tab is first shown, refreshed by a pull and paged at the
 * end; a tap reads a notification and opens what it is about. Above each list: read all, delete the read ones,
 * delete all.
 */
@Composable
fun NotificationComposable(
    popBack: () -> Unit,
    navigateToDestination: (DestinationValue) -> Unit,
    navigateToSettingPage: () -> Unit,
    navigateToUserPage: (Long) -> Unit,
    navigateToPostPageByPostId: (Long) -> Unit,
    navigateToPostPageComment: (Long, Long) -> Unit,
    navigateToGuestbookPage: (Long) -> Unit,
    navigateToPartyContentPage: (Long?, Long?) -> Unit,
    navigateToMyPartyPage: () -> Unit,
) {
    // The handlers are read once here and passed into every view model call the rows make.
    val onError = cherrypicOnError()
    val onDisconnected = cherrypicOnDisconnected()
    val context = LocalContext.current
    val amplitude = getAmplitude()
    val notificationsViewModel = getNotificationsViewModel()
    // reportResult uses plain remember, but the three dialog flags below use rememberSaveable. An
    // open report result dialog is lost when the activity is recreated, while the settings and log
    // dialogs come back.
    val reportResult = remember { mutableStateOf<ReportResultValue?>(null) }
    val purchaseLogShown = rememberSaveable { mutableStateOf(false) }
    val sellLogShown = rememberSaveable { mutableStateOf(false) }
    val settingShown = rememberSaveable { mutableStateOf(false) }
    // A link that parseAppLink understands navigates inside the app. Otherwise the browser opens
    // only for an http URL, and any other link does nothing.
    val openLink: (String) -> Unit = { link ->
        parseAppLink(link)?.let(navigateToDestination)
            ?: run { if (isHttpUrl(link)) context.openWebBrowserIntentByStringLink(link) }
    }
    // The purchase log and sell log lambdas only set a flag. The dialogs themselves are composed
    // at the end of this function.
    val showPurchaseLogDialog = { purchaseLogShown.value = true }
    val showSellLogDialog = { sellLogShown.value = true }

    CherrypicPageBase(route = "noti") {
        Column(Modifier.fillMaxSize()) {
            Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                CherrypicNewBackButton(Modifier.weight(1f).padding(horizontal = 16.dp, vertical = 12.dp), onClick = popBack, tag = "notification_back") {
                    CherrypicNewText(R.string.tab_notifications_all, color = CHERRYPIC_TRUE_BLACK, fontSize = 18f, lineHeight = 26f)
                }
                // isLogin is checked here and again in the list area, so a signed-out user gets
                // neither the settings icon nor any list.
                if (notificationsViewModel.isLogin()) CherrypicNewIcon(
                    R.drawable.new_ic_common_setting,
                    Modifier.padding(end = 16.dp).cherrypicClickable { settingShown.value = true },
                    size = 24.dp,
                    contentDescription = "notification_setting",
                )
            }
            LazyRow(contentPadding = PaddingValues(horizontal = 16.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // The tabs follow the enum's declaration order. Tapping one sets the category in
                // the page view model, and that choice picks the when branch below.
                items(ECategoryNotification.entries.size) { index ->
                    val category = ECategoryNotification.entries[index]
                    CherrypicNewTabbedBarItem(
                        textRes = category.tabNameRes,
                        isSelected = notificationsViewModel.notificationCategory.value == category,
                        onTabClicked = { notificationsViewModel.setNotificationCategory(category) },
                        tag = "notification_tab_${category.category}",
                    )
                }
            }
            // weight(1f) gives the list area all the height left under the header and tabs. For a
            // signed-out user, return@Box leaves the area empty, so no tab view model is fetched
            // and nothing loads.
            Box(Modifier.weight(1f)) {
                if (!notificationsViewModel.isLogin()) return@Box
                // Each branch is its own composition group. Switching tabs removes the previous
                // NotificationList with its remembered list state, so the new tab's LaunchedEffect
                // runs its load again, even for a tab shown before.
                when (notificationsViewModel.notificationCategory.value) {
                    ECategoryNotification.ALL -> {
                        val viewModel = getAllNotificationViewModel()
                        // AllNotificationItemContent returns a row function, which is then called
                        // with the item scope and the index. Both report callbacks store their
                        // result in reportResult, which opens the result dialog.
                        NotificationList(
                            notificationsViewModel, viewModel.getNotificationList(), viewModel::readAllNotification,
                            load = refreshNotificationsAction(viewModel, onError, onDisconnected),
                            loadMore = { viewModel.loadMoreNotifications(it, onError, onDisconnected) },
                        ) { index ->
                            AllNotificationItemContent(
                                viewModel.getNotificationList(), navigateToSettingPage, showPurchaseLogDialog, showSellLogDialog,
                                openLink, navigateToUserPage, navigateToPostPageByPostId, navigateToPostPageComment,
                                navigateToGuestbookPage, navigateToPartyContentPage, navigateToMyPartyPage,
                                { reportResult.value = it }, { reportResult.value = it }, amplitude,
                            ) { id, category -> viewModel.readNotification(id, category, onError, onDisconnected) }(this, index)
                        }
                    }
                    // The news load passes the scope to refreshNotificationsOnInit as its last
                    // argument.
                    ECategoryNotification.NEWS -> {
                        val viewModel = getNewsNotificationViewModel()
                        NotificationList(
                            notificationsViewModel, viewModel.getNotificationList(), viewModel::readAllNotification,
                            load = { refreshNotificationsOnInit(viewModel, onError, onDisconnected, it) },
                            loadMore = { viewModel.loadMoreNotifications(it, onError, onDisconnected) },
                        ) { index ->
                            IndexedItemContent(
                                viewModel.getNotificationList(), navigateToPostPageByPostId, navigateToGuestbookPage, openLink,
                                { reportResult.value = it }, { reportResult.value = it }, amplitude,
                            ) { viewModel.readNotification(it, onError, onDisconnected) }(this, index)
                        }
                    }
                    ECategoryNotification.SOCIAL -> {
                        val viewModel = getSocialNotificationViewModel()
                        // The social tab reads the notificationList property instead of
                        // getNotificationList(). SocialNotificationItemContent takes the index
                        // itself and is composed directly.
                        NotificationList(
                            notificationsViewModel, viewModel.notificationList, viewModel::readAllNotification,
                            load = { refreshNotificationsOnStart(it, viewModel, onError, onDisconnected) },
                            loadMore = { viewModel.loadMoreNotifications(it, onError, onDisconnected) },
                        ) { index ->
                            SocialNotificationItemContent(
                                viewModel.notificationList, index, amplitude, openLink, navigateToUserPage,
                                navigateToPostPageByPostId, navigateToPostPageComment, navigateToGuestbookPage,
                                navigateToPartyContentPage, navigateToMyPartyPage, showPurchaseLogDialog,
                            ) { viewModel.readNotification(it, onError, onDisconnected) }
                        }
                    }
                    ECategoryNotification.BUSINESS -> {
                        val viewModel = getBusinessNotificationViewModel()
                        // The business row function is built once per composition of this branch,
                        // outside NotificationList, and each row calls content(this, index).
                        val content = BusinessNotificationItemContent(
                            viewModel.getNotificationList(), navigateToSettingPage, showPurchaseLogDialog, showSellLogDialog, amplitude,
                        ) { viewModel.readNotification(it, onError, onDisconnected) }
                        NotificationList(
                            notificationsViewModel, viewModel.getNotificationList(), viewModel::readAllNotification,
                            load = RefreshOnScope(viewModel, onError, onDisconnected),
                            loadMore = { viewModel.loadMoreNotifications(it, onError, onDisconnected) },
                        ) { index -> content(this, index) }
                    }
                    ECategoryNotification.FOLLOW -> {
                        val viewModel = getFollowNotificationViewModel()
                        // The follow tab's load starts the first page and then the unread count
                        // refresh. The lambda returns only the second Job, and the first runs
                        // alongside it.
                        NotificationList(
                            notificationsViewModel, viewModel.getNotificationList(), viewModel::readAllNotification,
                            load = { viewModel.loadInitNotifications(it, onError, onDisconnected); viewModel.refreshUnreadNotiCount(it, onError, onDisconnected) },
                            loadMore = { viewModel.loadMoreNotifications(it, onError, onDisconnected) },
                        ) { index ->
                            ItemFollowNotificationNewPost(viewModel.getNotificationList()[index], { viewModel.readNotification(it, onError, onDisconnected) }, navigateToPostPageByPostId)
                        }
                    }
                }
            }
        }
    }

    // The dialogs are composed after CherrypicPageBase, and each closes by clearing its own flag.
    if (settingShown.value) NotificationPageNotificationSettingDialog(onDismissRequest = { settingShown.value = false })
    if (purchaseLogShown.value) NotificationPagePurchaseLogDialog(onDismissRequest = { purchaseLogShown.value = false })
    if (sellLogShown.value) NotificationPageSellLogDialog(onDismissRequest = { sellLogShown.value = false })

    // The dialog shows the success or the failure text depending on result.success. Dismissing it
    // or pressing the button sets reportResult back to null, which removes the dialog.
    reportResult.value?.let { result ->
        AlertDialog(
            onDismissRequest = { reportResult.value = null },
            title = { CherrypicNewText(R.string.notification_page_report_result_dialog_title) },
            text = {
                CherrypicNewText(
                    if (result.success) R.string.notification_page_post_report_result_dialog_success
                    else R.string.notification_page_post_report_result_dialog_fail
                )
            },
            confirmButton = {
                CherrypicNewBackButton(onClick = { reportResult.value = null }, tag = "report_result_close") {}
            },
        )
    }
}

/**
 * One tab's list: loaded when shown, refreshed by a pull, paged when its end comes into view. Above it, while it holds
 * notifications: read all, delete the read ones and delete all (asked first when unread ones would go), each up to
 * the newest one shown.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun NotificationList(
    notificationsViewModel: NotificationsViewModel,
    notifications: List<NotificationValueBase>,
    readAll: suspend () -> Unit,
    load: (CoroutineScope) -> Job,
    loadMore: (CoroutineScope) -> Job,
    state: LazyListState = rememberLazyListState(),
    itemContent: @Composable LazyItemScope.(Int) -> Unit,
) {
    // Every action in the list uses these handlers, including the reloads that follow a delete.
    val onError = cherrypicOnError()
    val onDisconnected = cherrypicOnDisconnected()
    // Pull to refresh, the action taps and the reload after a delete all launch in this scope. It
    // is cancelled when the list leaves composition.
    val scope = rememberCoroutineScope()
    val refreshing = remember { mutableStateOf(false) }
    // This holds the id captured when delete all was tapped. A non-null value shows the
    // confirmation, and the confirmed delete uses that id even if the list changes while the
    // dialog is open.
    val deleteAllAsked = remember { mutableStateOf<Long?>(null) }
    // lastIndex is the first item's id, and null for an empty list. For a list with ids 905, 904
    // and 880, lastIndex is 905, and read all and both deletes send 905 as their bound.
    val lastIndex = notifications.firstOrNull()?.notificationId
    // hasUnread enables read all and switches its label. It also decides whether delete all asks
    // first.
    val hasUnread = notifications.any { !it.read }
    // The tab reloads through load(scope) only after the delete succeeds. On failure onError runs
    // and the list is left unchanged.
    val delete = { readOnly: Boolean, last: Long ->
        notificationsViewModel.deleteNotifications(readOnly, last, onError, onDisconnected) { load(scope) }
    }
    // Keyed on Unit, this runs once each time the list enters composition. Its scope is cancelled
    // when the tab switches away.
    LaunchedEffect(Unit) { load(this) }
    // A pull calls the same load as the first load does.
    val pullRefreshState = rememberPullRefreshState(refreshing.value, onRefresh = { load(scope) })
    Column(Modifier.fillMaxSize()) {
        // The action row appears only while the list holds at least one notification.
        if (lastIndex != null) Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp), Arrangement.spacedBy(16.dp, Alignment.End)) {
            CherrypicNewText(
                if (hasUnread) R.string.notification_page_read_all else R.string.button_notifications_read_clear_disabled,
                Modifier.cherrypicClickable(enabled = hasUnread) {
                    // After the server call succeeds, readAll, the tab view model's own
                    // readAllNotification, marks the shown list read. No reload follows.
                    notificationsViewModel.readAllNotifications(lastIndex, onError, onDisconnected, readAll)
                },
            )
            // Deleting the read notifications never asks first.
            CherrypicNewText(R.string.notification_page_delete_read, Modifier.cherrypicClickable { delete(true, lastIndex) })
            // Delete all deletes at once when nothing is unread. Otherwise it stores lastIndex to
            // ask first.
            CherrypicNewText(
                R.string.notification_page_delete_all,
                Modifier.cherrypicClickable { if (hasUnread) deleteAllAsked.value = lastIndex else delete(false, lastIndex) },
            )
        }
        // weight(1f) makes the list fill the height under the action row, and pullRefresh attaches
        // the pull gesture to it.
        LazyColumn(Modifier.weight(1f).fillMaxWidth().pullRefresh(pullRefreshState), state = state) {
            // Rows are made by index only, so each row's content must read the same list that is
            // passed as notifications. Every branch above does this.
            items(notifications.size, itemContent = itemContent)
        }
    }
    // Paging is left to InfiniteListHandler, which watches the list state and calls loadMore with
    // the value it passes in.
    InfiniteListHandler(listState = state, onLoadMore = { loadMore(it) })

    // On confirm, the flag is cleared before the delete starts, so the dialog closes at once.
    // Dismissing clears the flag and deletes nothing.
    deleteAllAsked.value?.let { last ->
        StickitAlertNegativePositiveDialog(
            onDismissRequest = { deleteAllAsked.value = null },
            title = stringResource(R.string.notification_page_delete_contains_unread_dialog_title),
            message = stringResource(R.string.notification_page_delete_contains_unread_dialog_message),
            onConfirm = { deleteAllAsked.value = null; delete(false, last) },
            tag = "notification_delete_all_",
        )
    }
}
