package com.pellavio.cherrypic.widgets.pages.notificationPage.dialog.sellDialog

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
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

/**
 * The sell log dialog that a sale's notification opens: the sales of the user's stickers as the
 * wide table, each exchangeable into cherries, paged as the list scrolls to its end.
 */
@Composable
fun NotificationPageSellLogDialog(
    onDismissRequest: () -> Unit
) = CherrypicComposableBase { init, setInit ->
    val vm = getNotificationPageSellLogDialogViewModel()
    val onError = cherrypicOnError()
    val onDisconnected = cherrypicOnDisconnected()
    LaunchedEffect(init) { SellLogDialogInitAction(init, vm, onError, onDisconnected, setInit)() }

    CherrypicNewDialog(
        onDismissRequest = onDismissRequest,
        modifier = Modifier
            .fillMaxWidth(if (isLandScape()) 0.8f else 0.95f)
            .fillMaxHeight(if (isLandScape()) 0.85f else 0.95f),
        logName = "NotificationPageSellLogDialog"
    ) {
        Column(Modifier.padding(20.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                CherrypicNewDialogSimpleCloseButton(size = 44.dp, iconSize = 35.dp, onClick = onDismissRequest, tag = "sell_log_close")
                CherrypicNewText(id = R.string.common_sell_log_dialog_title, color = CHERRYPIC_PURCHASE_LOG_DIALOG_TEXT_COLOR, fontSize = 22f, lineHeight = 38f)
            }
            val listState = rememberLazyListState()
            val scope = rememberCoroutineScope()
            Row(Modifier.weight(1f)) {
                LazyColumn(state = listState, content = SellLogListBuilder(this, vm, scope, onError, onDisconnected, listState))
            }
            InfiniteListHandler(LoadMoreSellHistoryAction(vm, onError, onDisconnected), listState)
        }
    }
}
