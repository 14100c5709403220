/*
 * Shows a fixed Korean label in white as a RowScope extension, so it can only be called inside a
 * Row.
 */
package com.pellavio.cherrypic.stickitUi.pages.party.partyUploadPage

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

@Composable
fun RowScope.DrawContestLabel(){
    Text(
        text = "그림 대회",
        color = Color.White,

    )
}
