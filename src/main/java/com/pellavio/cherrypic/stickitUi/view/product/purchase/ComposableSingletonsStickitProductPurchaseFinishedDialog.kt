/*
 * Holds two composable lambdas for the purchase finished dialog as single shared values, built
 * once on the object. One shows the dialog with an empty dismiss handler; the other draws the
 * completed button's centered bold label inside a box.
 */
package com.pellavio.cherrypic.stickitUi.view.product.purchase

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.theme.ETypographyStickit
import com.pellavio.cherrypic.widgets.common.component.text.StickitText

object ComposableSingletonsStickitProductPurchaseFinishedDialog {
    /**
     * The dismiss handler is empty, so a dismiss request does nothing here.
     */
    @Suppress("ktlint:standard:property-naming")
    internal val `lambda-1`: @Composable () -> Unit = {
        StickitProductPurchaseFinishedDialog(onDismissRequest = { })
    }
    /**
     * The label style matches the confirm button and only the text resource differs; the caller
     * supplies the color.
     */
    internal val `lambda-2`: @Composable BoxScope.(Color) -> Unit = { textColor: Color ->
        StickitText(
            textRes = R.string.home_page_follow_purchase_completed_button,
            modifier = Modifier
                .align(Alignment.Center)
                .padding(horizontal = 20.dp, vertical = 8.dp),
            textColor = textColor,
            style = ETypographyStickit.newStyle(fontSize = 16.sp, lineHeight = 20.sp, fontWeight = FontWeight.Bold, textAlign = TextAlign.Center),
        )
    }
}
