/*
 * Shows the user's notification preferences as five switch rows (all, news, social, business,
 * follow), either inside a 392dp dialog or as full-size content. Each public entry point gets the
 * view model, starts one load of the saved configs when it first enters composition, and turns
 * each switch change into a view-model setter call that carries the error and disconnect
 * callbacks. The private Dialog layout takes only State values and setter lambdas, so the preview
 * can drive it with constants. Both variants draw their rows through NotificationSettingItem,
 * which keeps the text column, switch and divider aligned on a shared 61dp inset.
 */
package com.pellavio.cherrypic.widgets.pages.notificationPage.dialog.notificationSettingDialog

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.theme.CherrypicTheme
import com.pellavio.cherrypic.data.theme.newUI.CHERRYPIC_PURCHASE_LOG_DIALOG_TEXT_COLOR
import com.pellavio.cherrypic.data.theme.newUI.NOTIFICATION_PAGE_NOTIFICATION_SETTING_DIALOG_CONTENT_TEXT_COLOR
import com.pellavio.cherrypic.data.theme.newUI.NOTIFICATION_PAGE_NOTIFICATION_SETTING_DIALOG_DIVIDER_COLOR
import com.pellavio.cherrypic.data.theme.newUI.NOTIFICATION_PAGE_NOTIFICATION_SETTING_DIALOG_TITLE_TEXT_COLOR
import com.pellavio.cherrypic.widgets.common.component.button.dialog.CherrypicNewDialogSimpleCloseButton
import com.pellavio.cherrypic.widgets.common.component.dialog.CherrypicNewDialog
import com.pellavio.cherrypic.widgets.common.component.image.CherrypicNewIcon
import com.pellavio.cherrypic.widgets.common.component.switch_.CherrypicNewSwitch
import com.pellavio.cherrypic.widgets.common.component.text.CherrypicNewText
import com.pellavio.cherrypic.widgets.common.function.cherrypicOnDisconnected
import com.pellavio.cherrypic.widgets.common.function.cherrypicOnError

/**
 * Renders the stateless Dialog with constant true states and no-op setters, so it needs no view
 * model or network. Arguments after onDismissRequest are positional and bind in Dialog's parameter
 * order. In that order the states run all, news, social, follow, business, while the setters run
 * all, news, social, business, follow.
 */
@Preview
@Composable
private fun Preview() {
    CherrypicTheme() {
        Dialog(
            onDismissRequest = {},
            remember { mutableStateOf(true) },
            remember { mutableStateOf(true) },
            remember { mutableStateOf(true) },
            remember { mutableStateOf(true) },
            remember { mutableStateOf(true) },
            {},
            {},
            {},
            {},
            {},
        )
    }
}


/**
 * Dialog variant that wires the view model into the stateless Dialog layout. The same five configs
 * are read and written through the view model as in NotificationSettingContent.
 */
@Composable
fun NotificationPageNotificationSettingDialog(
    onDismissRequest: () -> Unit,
) {
    // Both callbacks are obtained during composition and passed along to every load and set call
    // on the view model. Their handling happens inside those helpers.
    val onError: (String) -> Unit = cherrypicOnError()
    val onDisconnected: () -> Unit = cherrypicOnDisconnected()
    val viewModel: NotificationPageNotificationSettingDialogViewModel =
        getNotificationPageNotificationSettingDialogViewModel()

    // Keyed on Unit, this runs once each time the composable enters composition, and recomposition
    // does not reload. If the dialog is closed and opened again, it loads again. The lambdas
    // captured here are the ones from the first composition.
    LaunchedEffect(key1 = Unit) {
        viewModel.initLoadNotificationConfigs(onError, onDisconnected)
    }

    // Named arguments matter here because Dialog lists the follow and business setters in the
    // opposite order to their states. Passing them by position would attach a switch to the wrong
    // setter.
    Dialog(
        onDismissRequest = onDismissRequest,
        allNotificationConfig = viewModel.allNotificationConfig,
        newsNotificationConfig = viewModel.newsNotificationConfig,
        socialNotificationConfig = viewModel.socialNotificationConfig,
        followNotificationConfig = viewModel.followNotificationConfig,
        businessNotificationConfig = viewModel.businessNotificationConfig,
        setAllNotificationConfig = { bool ->
            viewModel.setAllNotificationConfig(bool, onError, onDisconnected)
        },
        setNewsNotificationConfig = { bool ->
            viewModel.setNewsNotificationConfig(bool, onError, onDisconnected)
        },
        setSocialNotificationConfig = { bool ->
            viewModel.setSocialNotificationConfig(bool, onError, onDisconnected)
        },
        setBusinessNotificationConfig = { bool ->
            viewModel.setBusinessNotificationConfig(bool, onError, onDisconnected)
        },
        setFollowNotificationConfig = { bool ->
            viewModel.setFollowNotificationConfig(bool, onError, onDisconnected)
        },
    )


}

/**
 * Stateless layout: it reads nothing but the given States and reports switch changes only through
 * the setter lambdas, so a caller decides what a toggle does.
 */
@Composable
private fun Dialog(
    onDismissRequest: () -> Unit,
    allNotificationConfig: State<Boolean>,
    newsNotificationConfig: State<Boolean>,
    socialNotificationConfig: State<Boolean>,
    followNotificationConfig: State<Boolean>,
    businessNotificationConfig: State<Boolean>,
    setAllNotificationConfig: (Boolean) -> Unit,
    setNewsNotificationConfig: (Boolean) -> Unit,
    setSocialNotificationConfig: (Boolean) -> Unit,
    setBusinessNotificationConfig: (Boolean) -> Unit,
    setFollowNotificationConfig: (Boolean) -> Unit,
) {


    // The 392dp width bounds everything inside, including the space left for each row's text
    // column. See NotificationSettingItem for that arithmetic.
    CherrypicNewDialog(
        modifier = Modifier.width(392.dp),
        tag = "NotificationPageNotificationSettingDialog",
        onDismissRequest = onDismissRequest,
    ) {

        // A Box rather than a plain Column lets the close button sit on top of the header row at
        // the top-right corner instead of taking its own line.
        Box(contentAlignment = Alignment.TopStart) {
            Column {
                Spacer(modifier = Modifier.height(21.dp))
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Spacer(modifier = Modifier.width(15.dp))
                    // The icon is 44dp tall, matching the close button's 44dp size and 27.5dp icon
                    // size. This keeps the header row and the overlaid button the same height.
                    CherrypicNewIcon(
                        imageResource = R.drawable.new_ic_common_setting,
                        width = 27.5.dp,
                        height = 44.dp
                    )
                    Spacer(modifier = Modifier.width(2.dp))
                    CherrypicNewText(
                        textRes = R.string.notification_page_notification_setting_dialog_title,
                        color = CHERRYPIC_PURCHASE_LOG_DIALOG_TEXT_COLOR,
                        fontSize = 22f,
                        lineHeight = 38f,
                    )
                }
                Spacer(modifier = Modifier.height(30.dp))
                // The rows are fixed in this order. Each row passes its own State and setter pair
                // to the switch, so a change in one row only calls that row's setter.
                LazyColumn {
                    item {
                        NotificationSettingItem(
                            titleRes = R.string.notification_page_notification_setting_dialog_all_title,
                            contentRes = R.string.notification_page_notification_setting_dialog_all_content,
                            isOn = allNotificationConfig,
                            setOn = setAllNotificationConfig,
                        )
                    }
                    item {
                        NotificationSettingItem(
                            titleRes = R.string.notification_page_notification_setting_dialog_news_title,
                            contentRes = R.string.notification_page_notification_setting_dialog_news_content,
                            isOn = newsNotificationConfig,
                            setOn = setNewsNotificationConfig,
                        )
                    }
                    item {
                        NotificationSettingItem(
                            titleRes = R.string.notification_page_notification_setting_dialog_social_title,
                            contentRes = R.string.notification_page_notification_setting_dialog_social_content,
                            isOn = socialNotificationConfig,
                            setOn = setSocialNotificationConfig,
                        )
                    }
                    item {
                        NotificationSettingItem(
                            titleRes = R.string.notification_page_notification_setting_dialog_business_title,
                            contentRes = R.string.notification_page_notification_setting_dialog_business_content,
                            isOn = businessNotificationConfig,
                            setOn = setBusinessNotificationConfig,
                        )
                    }
                    item {
                        NotificationSettingItem(
                            titleRes = R.string.notification_page_notification_setting_dialog_follow_title,
                            contentRes = R.string.notification_page_notification_setting_dialog_follow_content,
                            isOn = followNotificationConfig,
                            setOn = setFollowNotificationConfig,
                        )
                    }
                }
                Spacer(Modifier.height(52.dp))
            }
            // Drawn after the Column, so it sits above the header in z-order. It is aligned TopEnd
            // and inset by 10dp from the dialog edge.
            CherrypicNewDialogSimpleCloseButton(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(10.dp),
                size = 44.dp,
                iconSize = 27.5.dp,
                onClick = onDismissRequest,
                tag = "closeView"
            )
        }
    }


}

/**
 * One settings row: a title and a description beside a switch, with a divider along the bottom.
 * The row holds no state of its own; isOn and setOn come straight from the caller.
 */
@Composable
internal fun NotificationSettingItem(
    titleRes: Int,
    contentRes: Int,
    isOn: State<Boolean>,
    setOn: (Boolean) -> Unit,
) {
    Box(modifier = Modifier) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Spacer(modifier = Modifier.width(61.dp))
            // The weight gives this column whatever width is left after the fixed spacers and the
            // switch. In the 392dp dialog the spacers take 61 + 20 + 46 = 127dp, leaving 265dp
            // minus the switch width. Because horizontalScroll gives the texts an unbounded width,
            // long lines scroll sideways instead of wrapping.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .horizontalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Spacer(modifier = Modifier.height(12.dp))
                CherrypicNewText(
                    textRes = titleRes,
                    color = NOTIFICATION_PAGE_NOTIFICATION_SETTING_DIALOG_TITLE_TEXT_COLOR,
                    fontSize = 16f,
                    lineHeight = 24f,
                )
                Spacer(modifier = Modifier.height(5.dp))
                CherrypicNewText(
                    textRes = contentRes,
                    color = NOTIFICATION_PAGE_NOTIFICATION_SETTING_DIALOG_CONTENT_TEXT_COLOR,
                    fontSize = 16f,
                    lineHeight = 24f,
                )
                Spacer(modifier = Modifier.height(15.dp))
            }
            Spacer(modifier = Modifier.width(20.dp))
            // The switch gets the State object itself rather than its value. Reading and writing
            // happen inside the switch through setOn.
            CherrypicNewSwitch(
                isOn,
                setOn
            )
            Spacer(modifier = Modifier.width(46.dp))
        }

        // Divider starts under the text column, aligned with the 61.dp leading spacer
        Divider(
            color = NOTIFICATION_PAGE_NOTIFICATION_SETTING_DIALOG_DIVIDER_COLOR,
            modifier = Modifier
                .padding(start = 61.dp)
                .align(Alignment.BottomCenter)
        )

    }
}

/**
 * Full-size variant with the same five rows and the same view model calls. It builds the rows
 * inline instead of going through Dialog, so any change to the rows or their order has to be made
 * in both places.
 */
@Composable
fun NotificationSettingContent(
    onDismissRequest: () -> Unit,
) {
    val onError: (String) -> Unit = cherrypicOnError()
    val onDisconnected: () -> Unit = cherrypicOnDisconnected()
    val viewModel: NotificationPageNotificationSettingDialogViewModel =
        getNotificationPageNotificationSettingDialogViewModel()

    // Same one-time load as the dialog variant: it runs once each time this content enters
    // composition, not on recomposition.
    LaunchedEffect(key1 = Unit) {
        viewModel.initLoadNotificationConfigs(onError, onDisconnected)
    }

    Box(modifier = Modifier.fillMaxSize()) {
        Column {
            Spacer(modifier = Modifier.height(21.dp))
            // The close button's box and the trailing spacer both have weight 1f and split the
            // leftover width equally, which centres the title in the row. The button is placed at
            // the start of its half.
            Row(verticalAlignment = Alignment.CenterVertically) {
                Box(modifier = Modifier.weight(1f)) {
                    CherrypicNewDialogSimpleCloseButton(
                        modifier = Modifier
                            .align(Alignment.CenterStart)
                            .padding(start = 15.dp),
                        size = 44.dp,
                        iconSize = 27.5.dp,
                        onClick = { onDismissRequest() },
                        tag = "",
                    )
                }
                CherrypicNewText(
                    textRes = R.string.notification_page_notification_setting_dialog_title,
                    color = CHERRYPIC_PURCHASE_LOG_DIALOG_TEXT_COLOR,
                    fontSize = 22f,
                    lineHeight = 38f,
                )
                Spacer(modifier = Modifier.weight(1f))
            }

            Spacer(modifier = Modifier.height(70.dp))

            LazyColumn {
                // Each row reads its State straight from the view model. Its setter lambda
                // forwards the new value together with the callbacks captured above.
                item {
                    NotificationSettingItem(
                        titleRes = R.string.notification_page_notification_setting_dialog_all_title,
                        contentRes = R.string.notification_page_notification_setting_dialog_all_content,
                        isOn = viewModel.allNotificationConfig,
                        setOn = { bool ->
                            viewModel.setAllNotificationConfig(bool, onError, onDisconnected)
                        },
                    )
                }
                item {
                    NotificationSettingItem(
                        titleRes = R.string.notification_page_notification_setting_dialog_news_title,
                        contentRes = R.string.notification_page_notification_setting_dialog_news_content,
                        isOn = viewModel.newsNotificationConfig,
                        setOn = { bool ->
                            viewModel.setNewsNotificationConfig(bool, onError, onDisconnected)
                        },
                    )
                }
                item {
                    NotificationSettingItem(
                        titleRes = R.string.notification_page_notification_setting_dialog_social_title,
                        contentRes = R.string.notification_page_notification_setting_dialog_social_content,
                        isOn = viewModel.socialNotificationConfig,
                        setOn = { bool ->
                            viewModel.setSocialNotificationConfig(bool, onError, onDisconnected)
                        },
                    )
                }
                item {
                    NotificationSettingItem(
                        titleRes = R.string.notification_page_notification_setting_dialog_business_title,
                        contentRes = R.string.notification_page_notification_setting_dialog_business_content,
                        isOn = viewModel.businessNotificationConfig,
                        setOn = { bool ->
                            viewModel.setBusinessNotificationConfig(bool, onError, onDisconnected)
                        },
                    )
                }
                item {
                    NotificationSettingItem(
                        titleRes = R.string.notification_page_notification_setting_dialog_follow_title,
                        contentRes = R.string.notification_page_notification_setting_dialog_follow_content,
                        isOn = viewModel.followNotificationConfig,
                        setOn = { bool ->
                            viewModel.setFollowNotificationConfig(bool, onError, onDisconnected)
                        },
                    )
                }
            }

            // Leaves the same 52dp bottom gap as the dialog variant below the list.
            Spacer(Modifier.height(52.dp))
        }

    }

}
