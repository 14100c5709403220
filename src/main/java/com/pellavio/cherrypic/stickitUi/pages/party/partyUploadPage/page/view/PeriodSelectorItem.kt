/*
 * Draws one lazy list item: a period picker offering 3, 14 and 28 days, a description under a
 * short divider, and a full-width divider at the bottom. The selected period is read from the
 * partyPeriod state and changed only through setPartyPeriod, so whoever owns that state decides
 * what a tap does. When the state changes, recomposition recolours the buttons. A state value
 * other than 3, 14 or 28 leaves every button unhighlighted.
 */
package com.pellavio.cherrypic.stickitUi.pages.party.partyUploadPage.page.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.theme.ETypographyStickit
import com.pellavio.cherrypic.data.theme.color.JUST_GRAY67
import com.pellavio.cherrypic.data.theme.color.JUST_GRAY8C
import com.pellavio.cherrypic.data.theme.color.JUST_GRAYD9
import com.pellavio.cherrypic.data.theme.color.JUST_GRAYEA
import com.pellavio.cherrypic.data.theme.color.JUST_GRAYF9
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY0
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY100
import com.pellavio.cherrypic.widgets.common.component.button.EStyleButtonBase
import com.pellavio.cherrypic.widgets.common.component.button.StickitButton
import com.pellavio.cherrypic.widgets.common.component.image.CherrypicNewIcon
import com.pellavio.cherrypic.widgets.common.component.text.StickitText

/**
 * Holds no state of its own: partyPeriod is read during composition, so any change to it
 * recomposes this item, and setPartyPeriod receives the tapped day count.
 */
class PeriodSelectorItem(
    private val partyPeriod: State<Int>,
    private val setPartyPeriod: (Int) -> Unit
) {
    @Composable
    operator fun invoke(it: LazyItemScope) {
        // The three period values, in days; each one is used as the compared selection value, the
        // argument to setPartyPeriod and the viewName suffix, for example "setPeriod_14".
        val day14 = 14
        val day3 = 3
        val day28 = 28
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = 20.dp
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Spacer(modifier = Modifier.height(10.dp))
            StickitText(
                stringResId = R.string.party_upload_period_title,
                color = STICKIT_GRAY0,
                typography = ETypographyStickit.newStyle(
                    size = 14.sp,
                    lineHeight = 20.sp,
                    weight = FontWeight(600),
                    align = TextAlign.Center
                )
            )
            Spacer(
                modifier = Modifier.height(
                    8.dp
                )
            )
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                CherrypicNewIcon(
                    resId = R.drawable.party_period_icon,
                    width = 24.dp,
                    height = 40.dp
                )
                Spacer(
                    modifier = Modifier.width(
                        10.dp
                    )
                )
                // Buttons appear in ascending order 3, 14, 28, each followed by an 8 dp gap, so
                // the last button also has a trailing gap.
                listOf(day3, day14, day28).forEach { item ->
                    val isSelected = partyPeriod.value == item
                    StickitButton(
                        onClick = remember(setPartyPeriod, item) { { setPartyPeriod(item) } },
                        style = EStyleButtonBase.newStyle(
                            textColor = if (isSelected) STICKIT_GRAY100 else STICKIT_GRAY0,
                            backgroundColor = if (isSelected) JUST_GRAY8C else JUST_GRAYF9
                        ),
                        viewName = "setPeriod_${item}"
                    ) { textColor ->
                        StickitText(
                            text = when (item) {
                                // Any value that is not 3 or 14 gets the 28-day label; this
                                // matches the list, which holds only these three values.
                                day3 -> "3일"
                                day14 -> "14일"
                                else -> "28일"
                            },
                            color = textColor
                        )
                    }
                    Spacer(
                        modifier = Modifier.width(
                            8.dp
                        )
                    )
                }
            }
            // Nested inside the outer 20 dp padding, this block starts 70 dp from the item's left
            // edge, further right than the buttons, which start at 54 dp (20 + 24 icon + 10 gap).
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = 50.dp
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Spacer(modifier = Modifier.height(5.dp))
                Divider(modifier = Modifier.fillMaxWidth(), thickness = 1.dp, color = JUST_GRAYEA)
                StickitText(
                    stringResId = R.string.party_upload_period_description,
                    color = JUST_GRAY67,
                    typography = ETypographyStickit.newStyle(
                        size = 11.1.sp,
                        lineHeight = 16.14.sp,
                        weight = FontWeight(500),
                        align = TextAlign.Start
                    )
                )
            }
            Spacer(modifier = Modifier.height(5.dp))
        }
        // This divider sits outside the padded Column, so it spans the item's full width without
        // the 20 dp start inset.
        Divider(modifier = Modifier.fillMaxWidth(), thickness = 1.dp, color = JUST_GRAYD9)
    }
}
