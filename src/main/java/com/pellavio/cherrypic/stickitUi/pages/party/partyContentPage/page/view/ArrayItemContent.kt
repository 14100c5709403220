/*
 * Renders one tab button of the party content page for the entry at index in an array of tab
 * values. The button reads the view model's selected tab to pick its text color. On a confirmed
 * click it asks the view model to switch to this tab, unless a guard rejects the click.
 */
package com.pellavio.cherrypic.stickitUi.pages.party.partyContentPage.page.view

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.pellavio.cherrypic.data.theme.ETypographyStickit
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY0
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY70
import com.pellavio.cherrypic.stickitUi.pages.party.partyContentPage.PartyContentViewModel
import com.pellavio.cherrypic.stickitUi.pages.party.partyContentPage.page.ETabPartyContentInfo
import com.pellavio.cherrypic.stickitUi.pages.party.partyContentPage.page.textRes
import com.pellavio.cherrypic.widgets.common.component.button.EStyleButtonBase
import com.pellavio.cherrypic.widgets.common.component.button.StickitButton
import com.pellavio.cherrypic.widgets.common.component.text.StickitText

@Composable
internal fun LazyItemScope.ArrayItemContent(items: Array<Any?>, viewModel: PartyContentViewModel, index: Int) {
    run {
        // The cast throws if the array holds anything other than a tab value, so callers must pass
        // only ETabPartyContentInfo entries.
        val info = items[index] as ETabPartyContentInfo

        // A selected tab draws its label in STICKIT_GRAY0 and any other tab in STICKIT_GRAY70; the
        // button hands that color to the label lambda as it.
        val selected = viewModel.selectedTab.value == info

        StickitButton(
            style = EStyleButtonBase.newStyle(
                defaultContentColor = if (selected) STICKIT_GRAY0 else STICKIT_GRAY70
            ),
            tag = "descriptionTabButton",
            onClick = {
                if (it) {
                    // Reached only when the button reports a true flag, since a false flag does
                    // nothing. REWARDS is the only guarded tab; every other value falls straight
                    // through to selectTab.
                    when (info) {
                        ETabPartyContentInfo.REWARDS -> {
                            // The rewards tab can only be selected when there are rewards
                            if (viewModel.partyDetailValue.value?.rewardValue.isNullOrEmpty()) {
                                // Leaves only the click lambda, so selectTab is skipped and the
                                // current tab stays as it is. A null partyDetailValue also counts
                                // as having no rewards.
                                return@StickitButton
                            }
                        }

                        else -> {

                        }
                    }
                    // Runs for every tab that passed its guard, including a tab that is already
                    // selected.
                    viewModel.selectTab(info)
                }
            },
            color = {
                StickitText(
                    modifier = Modifier.padding(vertical = 10.dp),
                    text = info.textRes(),
                    color = it,
                    style = ETypographyStickit.newStyle(
                        fontSize = 14.sp,
                        lineHeight = 21.sp,
                        textAlign = TextAlign.Center,
                        fontWeight = FontWeight.SemiBold
                    )
                )
            }
        )
    }
}
