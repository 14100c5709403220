package com.pellavio.cherrypic.widgets.pages.settingPages.settingPage

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.enumData.menu.EMenuMyActivityLog
import com.pellavio.cherrypic.hilt.providers.getColorManager
import com.pellavio.cherrypic.utils.compose.cherrypicClickable
import com.pellavio.cherrypic.utils.date.getKoreaCalendar
import com.pellavio.cherrypic.widgets.common.component.surface.CherrypicNewSurface
import com.pellavio.cherrypic.widgets.common.component.text.CherrypicNewText
import com.pellavio.cherrypic.widgets.common.function.cherrypicOnDisconnected
import com.pellavio.cherrypic.widgets.common.function.cherrypicOnError
import java.text.SimpleDateFormat
import java.util.Locale

@Composable
private fun MyActivityMenuBar(
    model: SettingViewModel,
) {
    // Collected once here and passed down, so the button handlers and the menu items all report
    // through the same error and disconnect callbacks.
    val colorManager = getColorManager()
    val onError = cherrypicOnError()
    val onDisconnected = cherrypicOnDisconnected()

    // The bar is fixed at 50dp tall, and the trailing 12dp spacer takes part of that height, which
    // leaves the menu row and button slightly above centre.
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
                                // Sell-log button; the donation branch below uses the same label
                                // but calls the donation handler, so the two branches differ only
                                // in the menu check, the flag and the click action.
                                CherrypicNewText(
                                    text = R.string.setting_page_my_activity_log_sell_get_all_cherry_button,
                                    modifier = Modifier
                                        .align(Alignment.CenterEnd)
                                        .padding(end = 117.dp)
                                        .cherrypicClickable(
                                            onClick = {
                                                sellAllCherryClick(
                                                    model,
                                                    onError,
                                                    onDisconnected
                                                )
                                            }
                                        ),
                                    color = colorManager.color800,
                                    14f,
                                    24f,
                                )
                            } else if (model.selectedMyActivityMenu.value == EMenuMyActivityLog.DONATION_MENU && model.unExchangedDonationLog.value) {
                                // Shares the sell button's string resource and layout; only the
                                // flag checked and the handler called make it donation-specific.
                                CherrypicNewText(
                                    text = R.string.setting_page_my_activity_log_sell_get_all_cherry_button,
                                    modifier = Modifier
                                        .align(Alignment.CenterEnd)
                                        .padding(end = 117.dp)
                                        .cherrypicClickable(
                                            onClick = {
                                                donationAllCherryClick(
                                                    model,
                                                    onError,
                                                    onDisconnected
                                                )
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
                                content = {
                                    myActivityMenuItems(
                                        model,
                                        onError,
                                        onDisconnected
                                    )
                                }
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
 * Formats the current date in the Korea calendar as "yyyy.MM.dd", e.g. 2024.03.05, with
 * zero-padded month and day. The Korea locale and calendar keep the result fixed to Korean dates
 * whatever the device locale or time zone.
 */
private fun getTodayDate(): String {
    // A new SimpleDateFormat is built on each call because the class is not thread-safe, so no
    // shared instance is kept.
    return SimpleDateFormat("yyyy.MM.dd", Locale.KOREA).format(getKoreaCalendar().time)
}
