/*
 * Holds two shared composable slots for the party content page: the back icon and the view-result
 * button label. Both are BoxScope lambdas that take a Color from the hosting Box. The back icon
 * ignores that color, while the label uses it as its text color.
 */
package com.pellavio.cherrypic.stickitUi.pages.party.partyContentPage.page

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import anse.yeeun.stickit.ui.R as UiR
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.theme.ETypographyStickit
import com.pellavio.cherrypic.widgets.common.component.image.CherrypicNewIcon
import com.pellavio.cherrypic.widgets.common.component.text.StickitText

// Button contents shared by the party content page.
internal object ComposableSingletonsPartyContentPage {
    /**
     * Same icon and sizes as the deleted page's back icon, with no tint, so the color argument is
     * unused.
     */
    internal var lambda_1: @Composable BoxScope.(Color) -> Unit = { color: Color -> CherrypicNewIcon(UiR.drawable.party_content_page_back_icon, vectorWidth = 12.dp, size = 32.dp) }
    /**
     * The 15 by 9 dp padding sits on the text itself, so the label's own padding sets the space it
     * fills inside the box. The centered bold text uses 14.44 sp with a 20 sp line height.
     */
    internal var lambda_2: @Composable BoxScope.(Color) -> Unit = { color: Color ->
            StickitText(
                textResId = R.string.party_content_page_view_result_button,
                modifier = Modifier.padding(horizontal = 15.dp, vertical = 9.dp),
                textColor = color,
                textStyle = ETypographyStickit.newStyle(fontWeight = FontWeight.Bold, textAlign = TextAlign.Center, fontSize =  14.44f.sp, lineHeight = 20.sp)
            )
        }
}
