/*
 * Draws the minimum-amount section of a lazy list item: a title, then one sentence built from a
 * prefix text, a bordered box holding MinimumAmountControls and a suffix text, then a divider. The
 * amount state and its setter come in through the constructor and are passed unchanged to
 * MinimumAmountControls. Because the content is an invoke extension on LazyItemScope, it can only
 * run with a lazy item scope as receiver, such as inside a LazyColumn item block.
 */
package com.pellavio.cherrypic.stickitUi.pages.party.partyUploadPage.page.view

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.theme.ETypographyStickit
import com.pellavio.cherrypic.data.theme.color.JUST_GRAYD9
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY0
import com.pellavio.cherrypic.widgets.common.component.surface.CherrypicNewSurface
import com.pellavio.cherrypic.widgets.common.component.text.StickitText

/**
 * The caller owns the amount; this class gets only a read-only State and a setter, so edits flow
 * back through setMinimumAmount.
 */
class MinimumAmountItemContent(
    private val minimumAmount: State<Int>,
    private val setMinimumAmount: (Int) -> Unit,
) {
    @Composable
    operator fun LazyItemScope.invoke() {
        Column(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Spacers of 10, 8, 22 and 30 dp set the gaps above the title, before the sentence
            // row, before the divider and below it.
            Spacer(modifier = Modifier.height(10.dp))
            StickitText(
                textId = R.string.party_upload_minimum_amount_title,
                color = STICKIT_GRAY0,
                textStyle = ETypographyStickit.newStyle(14.sp, 20.sp, FontWeight(600), TextAlign.Center)
            )
            Spacer(modifier = Modifier.height(8.dp))
            // Horizontal scroll keeps the sentence on one line and lets it scroll when it is wider
            // than the screen; rememberScrollState keeps the offset across recompositions.
            Row(
                modifier = Modifier.horizontalScroll(
                    rememberScrollState()
                ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The prefix and suffix share one style, 14 sp text on a 24.21 sp line, so both
                // sides of the box match.
                StickitText(
                    textId = R.string.party_upload_minimum_amount_description_prefix,
                    color = STICKIT_GRAY0,
                    textStyle = ETypographyStickit.newStyle(14.sp, 24.21.sp, FontWeight(500), TextAlign.Center)
                )
                // Bordered box holding the editable amount between the prefix and suffix texts
                CherrypicNewSurface(
                    shape = RoundedCornerShape(5.dp),
                    border = BorderStroke(1.dp, STICKIT_GRAY0),
                    content = { MinimumAmountControls(minimumAmount, setMinimumAmount) }
                )
                StickitText(
                    textId = R.string.party_upload_minimum_amount_description_suffix,
                    color = STICKIT_GRAY0,
                    textStyle = ETypographyStickit.newStyle(14.sp, 24.21.sp, FontWeight(500), TextAlign.Center)
                )
            }
            Spacer(modifier = Modifier.height(22.dp))
            // Fills the width inside the column's 20 dp side padding, not the full screen width.
            Divider(
                modifier = Modifier.fillMaxWidth(),
                thickness = 1.dp,
                color = JUST_GRAYD9
            )
            Spacer(modifier = Modifier.height(30.dp))
        }
    }
}
