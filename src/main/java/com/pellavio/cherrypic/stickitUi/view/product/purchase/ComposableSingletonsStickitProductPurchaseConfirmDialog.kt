/*
 * Holds two composable lambdas for the purchase confirm dialog as single shared values, built once
 * on the object. One shows the dialog with empty handlers; the other draws the button's centered
 * bold label inside a box.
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

object ComposableSingletonsStickitProductPurchaseConfirmDialog {
    /**
     * Both handlers are empty, so the dialog shows but tapping or dismissing changes nothing.
     */
    @Suppress("ktlint:standard:property-naming")
    internal val `lambda-1`: @Composable () -> Unit = {
        StickitProductPurchaseConfirmDialog(
            onDismissRequest = { },
            onClick = { },
        )
    }
    /**
     * The caller picks the text color, and align works only through the BoxScope receiver.
     */
    internal val `lambda-2`: @Composable BoxScope.(Color) -> Unit = { textColor: Color ->
        StickitText(
            textRes = R.string.common_purchase_item_dialog_purchase_button,
            modifier = Modifier
                .align(Alignment.Center)
                .padding(horizontal = 20.dp, vertical = 8.dp),
            textColor = textColor,
            style = ETypographyStickit.newStyle(fontSize = 16.sp, lineHeight = 20.sp, fontWeight = FontWeight.Bold, textAlign = TextAlign.Center),
        )
    }
}
