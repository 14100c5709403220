/*
 * Keeps three composable content lambdas as fields of one object, so each is built once and
 * callers reuse the same instance. The first two fill a Box with DateEmptyContent, and the third
 * shows centred text.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.view.calendar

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
import com.pellavio.cherrypic.widgets.pages.userPages.view.calendar.item.DateEmptyContent

internal object ComposableSingletonsCherrypicNewCalendarUi {
    val `lambda-1`: @Composable BoxScope.() -> Unit = {
        DateEmptyContent()
    }

    val `lambda-2`: @Composable BoxScope.() -> Unit = {
        DateEmptyContent()
    }

    /**
     * The caller passes in the text colour. Modifier.align only resolves through the BoxScope
     * receiver, and the 20dp side and 8dp vertical padding surround the centred text.
     */
    val `lambda-3`: @Composable BoxScope.(Color) -> Unit = { color ->
        StickitText(
            R.string.common_purchase_style_plan_button_stickit,
            Modifier.align(Alignment.Center).padding(horizontal = 20.dp, vertical = 8.dp),
            color,
            ETypographyStickit.newStyle(16.sp, 20.sp, FontWeight(700), TextAlign.Center),
        )
    }
}
