package com.pellavio.cherrypic.stickitUi.pages.membership.membershipPlan.page.view

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.pellavio.cherrypic.data.enumData.color.EStickitColorTheme
import com.pellavio.cherrypic.data.theme.ETypographyStickit
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY100
import com.pellavio.cherrypic.utils.compose.stickitClickable
import com.pellavio.cherrypic.widgets.common.component.image.CherrypicNewIcon
import com.pellavio.cherrypic.widgets.common.component.surface.CherrypicNewSurface
import com.pellavio.cherrypic.widgets.common.component.text.StickitText

import anse.yeeun.stickit.ui.R

// Draws a benefit row: a selectable card holding a label, an icon and a
// trailing next icon, and it reports taps through the click callback.
@Composable
fun BenefitView(
    selected: Boolean,
    @StringRes textRes: Int,
    icon: @Composable () -> Unit,
    onClick: () -> Unit,
) {
    val theme = EStickitColorTheme.default()
    CherrypicNewSurface(
        modifier = Modifier
            .stickitClickable("viewBenefitDetail", onClick = onClick),
        shape = RoundedCornerShape(8.dp),
        containerColor = if (selected) theme.color0 else STICKIT_GRAY100
    ) {
        Row(
            modifier = Modifier
                .padding(vertical = 13.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Fixed insets, 26dp at the start and 16dp at the end, are used instead of horizontal
            // padding on the row.
            Spacer(modifier = Modifier.width(26.dp))
            Row(
                modifier = Modifier.weight(1f),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                StickitText(
                    text = textRes,
                    color = if (selected) theme.color90 else theme.color0,
                    style = ETypographyStickit.newStyle(
                        fontSize = 16.sp,
                        lineHeight = 20.sp,
                        fontWeight = FontWeight(600), textAlign = TextAlign.Start
                    )
                )
                // The caller's icon sits right after the label inside the weighted row, so it
                // follows the text rather than aligning to the card edge.
                icon()
            }
            Spacer(modifier = Modifier.width(20.dp))
            CherrypicNewIcon(
                iconRes = R.drawable.user_page_calendar_next_icon,
                tint = if (selected) theme.color90 else theme.color0,
                width = 26.dp,
                height = 30.dp
            )
            Spacer(modifier = Modifier.width(16.dp))
        }
    }
}
