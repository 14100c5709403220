/*
 * Shows the cabinet vector icon on a gray circular background, with a fixed content description
 * for accessibility.
 */
package com.pellavio.cherrypic.stickitUi.pages.party.partyUploadPage

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.vectorResource
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY40
import androidx.compose.ui.graphics.vector.ImageVector

@Composable
fun PartyCabinetIcon(){
    // The background modifier fills a circle behind the image; no size is set, so the vector's own
    // size applies.
    Image(
        imageVector = ImageVector.vectorResource(R.drawable.ic_party_cabinet),
        contentDescription = "party_cabinet",
        modifier = Modifier
            .background(STICKIT_GRAY40, CircleShape),

        )
}
