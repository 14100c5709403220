/*
 * Shows the user's cherry balance as a small caption, with a coin icon and a price on a row below
 * it. The column aligns both lines to its end edge, so the narrower line sits flush right under
 * the wider one. A flag switches the price between a normal and a large text size.
 */
package com.pellavio.cherrypic.stickitUi.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.theme.ETypographyStickit
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY0
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY50
import com.pellavio.cherrypic.utils.number.intToCommaString
import com.pellavio.cherrypic.widgets.common.component.image.CherrypicNewIcon
import com.pellavio.cherrypic.widgets.common.component.text.StickitText

@Composable
fun StickitBalanceAndPriceView(
    modifier: Modifier = Modifier,

    cherryBalance: Int,
    price: String?,
    bigText: Boolean = false
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.End
    ) {
        // The balance is formatted by intToCommaString and then inserted into the template string
        // resource with String.format, which uses the default locale.
        StickitText(
            text = String.format(stringResource(id = R.string.template_cherry_balalnce_remaining), intToCommaString(cherryBalance)),
            textColor = STICKIT_GRAY50,
            typographyStickit = ETypographyStickit.newStyle(14.sp, 18.sp, FontWeight(700), TextAlign.Right)
        )

        Spacer(modifier = Modifier.height(7.dp))

        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The icon comes from another module's R class, so this import must stay separate from
            // the app's own R class.
            CherrypicNewIcon(
                iconId = anse.yeeun.stickit.ui.R.drawable.ic_coin_icon,
                width = 24.dp,
                height = 24.dp
            )

            Spacer(modifier = Modifier.width(9.dp))

            // A null price falls back to the unknown-data string. When bigText is true, the text
            // is 36 sp with a 30 sp line height; otherwise it is 24 sp with 21 sp, so the line
            // height is always smaller than the font size.
            StickitText(
                text = price ?: LocalContext.current.getString(R.string.unknown_data),
                textColor = STICKIT_GRAY0,
                typographyStickit = ETypographyStickit.newStyle(
                    if (bigText) 36.sp else 24.sp,
                    if (bigText) 30.sp else 21.sp,
                    FontWeight(700),
                    TextAlign.Start
                )
            )
        }
    }
}
