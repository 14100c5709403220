/*
 * Wraps one charge log entry in a composable with no arguments, which draws it as a full-width
 * ItemChargePhone row.
 */
package com.pellavio.cherrypic.widgets.pages.settingPages.settingPage.view.myActivityLogView

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.pellavio.cherrypic.models.vo.transaction.log.ChargeLogValue
import com.pellavio.cherrypic.widgets.pages.settingPages.settingPage.component.ItemChargePhone

internal class ChargeRowLambda(private val item: ChargeLogValue) {
    @Composable
    operator fun invoke() {
        // Padding is given as start, top, end and bottom, so only the end side gets 20 dp.
        ItemChargePhone(
            Modifier
                .fillMaxWidth()
                .padding(0.dp, 0.dp, 20.dp, 0.dp),
            item,
        )
    }
}
