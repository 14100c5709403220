/*
 * Shows the purchase log in two forms: a sized dialog, and a bare content block that can sit
 * inside another screen. Both entry points get the same view model and error and disconnect
 * handlers, start a first load from a LaunchedEffect keyed on init, then lay out a close button, a
 * title and a LazyColumn. Each list's LazyListState is shared with InfiniteListHandler, which also
 * receives a load-more action built from the same view model and handlers. The dialog entry draws
 * its body through the private overload at the end.
 */
package com.pellavio.cherrypic.widgets.pages.notificationPage.dialog.purchaseDialog

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.theme.newUI.CHERRYPIC_PURCHASE_LOG_DIALOG_TEXT_COLOR
import com.pellavio.cherrypic.utils.compose.isLandScape
import com.pellavio.cherrypic.widgets.common.component.button.dialog.CherrypicNewDialogSimpleCloseButton
import com.pellavio.cherrypic.widgets.common.component.dialog.CherrypicNewDialog
import com.pellavio.cherrypic.widgets.common.component.text.CherrypicNewText
import com.pellavio.cherrypic.widgets.common.function.cherrypicOnDisconnected
import com.pellavio.cherrypic.widgets.common.function.cherrypicOnError
import com.pellavio.cherrypic.widgets.components.imported.InfiniteListHandler
import com.pellavio.cherrypic.widgets.pages.CherrypicComposableBase

@Composable
fun NotificationPagePurchaseLogDialog(
    onDismissRequest: () -> Unit
) = CherrypicComposableBase { init, setInit ->

    val vm = getNotificationPagePurchaseLogDialogViewModel()
    val onError = cherrypicOnError()
    val onDisconnected = cherrypicOnDisconnected()

    // Keyed on init, so the effect runs again whenever init changes; the loader receives setInit
    // along with init.
    LaunchedEffect(init) {
        loadPurchaseLogOnStartDialog(init, vm, onError, onDisconnected, setInit)
    }

    // In landscape the dialog takes 80% of the width and 85% of the height; in portrait it takes
    // 95% of each.
    CherrypicNewDialog(
        onDismissRequest = onDismissRequest,
        modifier = Modifier
            .fillMaxWidth(if (isLandScape()) 0.8f else 0.95f)
            .fillMaxHeight(if (isLandScape()) 0.85f else 0.95f),
        logName = "NotificationPagePurchaseLogDialog"
    ) {

        // Passing four arguments selects the private overload below rather than calling this
        // function again.
        NotificationPagePurchaseLogDialog(
            onDismissRequest, vm, onError, onDisconnected
        )
    }
}

@Composable
fun NotificationPagePurchaseLogContent(
    onDismissRequest: () -> Unit
) = CherrypicComposableBase { init, setInit ->

    val vm = getNotificationPagePurchaseLogDialogViewModel()
    val onError = cherrypicOnError()
    val onDisconnected = cherrypicOnDisconnected()

    // Same start-up pattern as the dialog, through the loader for the content form.
    LaunchedEffect(init) {
        loadPurchaseLogOnStartContent(init, vm, onError, onDisconnected, setInit)
    }

    Box {
        Column(
            modifier = Modifier.padding(end = 20.dp)
        ) {
            Spacer(modifier = Modifier.height(21.dp))

            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                // This Box and the Spacer after the title both have weight 1f. They split the free
                // width equally, so the title stays centred while the close button sits at the
                // start of the left half.
                Box(modifier = Modifier.weight(1f)) {
                    CherrypicNewDialogSimpleCloseButton(
                        modifier = Modifier
                            .align(Alignment.CenterStart)
                            .padding(start = 16.dp),
                        size = 44.dp, iconSize = 35.dp, onClick = onDismissRequest,
                        tag = ""
                    )
                }
                CherrypicNewText(
                    id = R.string.common_purchase_log_dialog_title,
                    color = CHERRYPIC_PURCHASE_LOG_DIALOG_TEXT_COLOR,
                    fontSize = 22f, lineHeight = 38f
                )
                Spacer(modifier = Modifier.weight(1f))
            }

            Spacer(modifier = Modifier.height(20.dp))

            // The same state object must reach both the LazyColumn and InfiniteListHandler, so
            // that the handler sees the list's actual scroll position.
            val listState = rememberLazyListState()

            LazyColumn(
                modifier = Modifier.weight(1f), state = listState
            ) {
                // The builder receives the enclosing Column scope and the view model. The function
                // it returns is then applied to this LazyListScope to emit the rows.
                PurchaseLogLazyListContent(this@Column, vm)(this)
            }

            // Placed after the LazyColumn and bound to its state, so paging follows how far this
            // list is scrolled.
            InfiniteListHandler(PurchaseLogLoadMore(vm, onError, onDisconnected), listState)
        }
    }
}

/** The dialog's body: the purchase log as the wide table, paged as it scrolls to its end. */
@Composable
private fun NotificationPagePurchaseLogDialog(
    onDismissRequest: () -> Unit,
    vm: NotificationPagePurchaseLogDialogViewModel,
    onError: (String) -> Unit,
    onDisconnected: () -> Unit,
) = Column(Modifier.padding(20.dp)) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        CherrypicNewDialogSimpleCloseButton(size = 44.dp, iconSize = 35.dp, onClick = onDismissRequest, tag = "purchase_log_close")
        CherrypicNewText(id = R.string.common_purchase_log_dialog_title, color = CHERRYPIC_PURCHASE_LOG_DIALOG_TEXT_COLOR, fontSize = 22f, lineHeight = 38f)
    }
    val listState = rememberLazyListState()
    // Weight 1f gives the list all the height left below the header row.
    Row(Modifier.weight(1f)) { LazyColumn(state = listState, content = PurchaseLogLazyColumn(vm)) }
    InfiniteListHandler(LoadMorePurchaseHistoryAction(vm, onError, onDisconnected), listState)
}
