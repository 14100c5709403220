package com.pellavio.cherrypic.stickitUi.component.button

import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.widgets.common.component.button.StickitButtonNoStyle
import com.pellavio.cherrypic.widgets.common.component.image.CherrypicNewIcon

/**
 * Forwards onClick only when the button reports true, so a false callback from
 * StickitButtonNoStyle is dropped; the caller's modifier is appended after an empty Modifier.
 */
@Composable
fun StickitShareButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit
)=StickitButtonNoStyle(modifier = Modifier.then(modifier),buttonTag = "share",onClick = {if(it) onClick()}){
    // The share icon is centred in the button's box.
    CherrypicNewIcon(R.drawable.all_share_icon, modifier = Modifier.align(Alignment.Center))
}
