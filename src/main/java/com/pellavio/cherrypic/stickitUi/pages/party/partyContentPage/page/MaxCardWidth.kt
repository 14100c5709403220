package com.pellavio.cherrypic.stickitUi.pages.party.partyContentPage.page

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

// Widest 9:16 card that fits the available height, kept 40.dp narrower than the available width.
internal class MaxCardWidth(
    private val scope: BoxWithConstraintsScope
) : () -> Dp {
    /**
     * For example, in a 400dp by 600dp box the height limit gives 337.5dp and the width limit
     * gives 360dp, so the card is 337.5dp wide.
     */
    override fun invoke(): Dp = minOf(
        scope.maxHeight * 9 / 16,
        scope.maxWidth - 40.dp
    )
}
