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
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.enumData.menu.EMenuMyActivityLog
import com.pellavio.cherrypic.hilt.providers.getColorManager
import com.pellavio.cherrypic.utils.compose.cherrypicClickable
import com.pellavio.cherrypic.widgets.common.component.surface.CherrypicNewSurface
import com.pellavio.cherrypic.widgets.common.component.text.CherrypicNewText
import com.pellavio.cherrypic.widgets.common.function.cherrypicOnDisconnected
import com.pellavio.cherrypic.widgets.common.function.cherrypicOnError

// Menu bar for the phone layout of the my-activity log: a selectable menu
// row, plus a bulk-exchange button when the selected sell or donation log
// still has unexchanged entries.
@Composable
private fun MyActivityMenuBarPhone(
    model : SettingViewModel
) {
    // Resolved once here for the exchange buttons; each menu item resolves its own below.
    val colorManager = getColorManager()
    // Error and disconnect handlers are created in composition so the click lambdas can hand them
    // to the view model calls.
    val onError = cherrypicOnError()
    val onDisconnected = cherrypicOnDisconnected()
    CherrypicNewSurface(
        modifier = Modifier.fillMaxWidth()
    ) {
        Column (
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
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
                    // Keys are the enum ordinals, so an item keeps its identity only while the
                    // order of EMenuMyActivityLog stays fixed.
                    items(EMenuMyActivityLog.values().size, key = { it }) {
                        // Indexes back into the same values() array, so the key and the entry
                        // always match.
                        val target = EMenuMyActivityLog.values()[it]
                        val menuColorManager = getColorManager()
                        Column (
                            modifier = Modifier
                                .fillMaxWidth()
                                .cherrypicClickable {
                                    // Selection goes through the view model rather than local
                                    // state, so the highlight follows
                                    // model.selectedMyActivityMenu.
                                    model.selectMyActivityLogMenu(target, onError, onDisconnected)
                                },
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            // The selected entry is drawn in color900 and every other entry in
                            // color600; comparison is by enum identity.
                            CherrypicNewText(
                                id = target.title,
                                color = if(model.selectedMyActivityMenu.value == target) menuColorManager.color900 else menuColorManager.color600,
                                fontSize = 10f,
                                lineHeight = 20f,
                                fontWeight = FontWeight.SemiBold
                            )
                        }
                    }
                }
            }
            // Only one exchange button shows at a time: the selected menu decides which log is
            // checked, and nothing shows for other menus or when nothing is left to exchange.
            if (model.selectedMyActivityMenu.value == EMenuMyActivityLog.SELL_MENU &&
                model.unExchangedSellLog.value) {
                CherrypicNewText(
                    id = R.string.setting_page_my_activity_log_sell_get_all_cherry_button,
                    modifier = Modifier
                        .align(Alignment.End)
                        .padding(end = 20.dp)
                        .cherrypicClickable {
                            // Exchanges all sell logs at once, not just the visible ones.
                            model.getAllCherryForAllSellLogs(onError, onDisconnected)
                        },
                    color = colorManager.color800,
                    fontSize = 14f,
                    lineHeight = 24f
                )
                // Space under the button only; with no button the column ends right after the menu
                // row.
                Spacer(modifier = Modifier.height(12.dp))
            } else if (model.selectedMyActivityMenu.value == EMenuMyActivityLog.DONATION_MENU &&
                model.unExchangedDonationLog.value) {
                // Uses the same label string as the sell button, so both read alike.
                CherrypicNewText(
                    id = R.string.setting_page_my_activity_log_sell_get_all_cherry_button,
                    modifier = Modifier
                        .align(Alignment.End)
                        .padding(end = 20.dp)
                        .cherrypicClickable {
                            // Same as the sell case, but for donation logs.
                            model.getAllCherryForAllDonationLogs(onError, onDisconnected)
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
