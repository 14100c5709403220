/*
 * Draws a circular party member avatar of the caller's chosen size. A non-null profile value is
 * loaded through Glide, a gray fill shows if that load fails, and a null value shows a bundled
 * placeholder drawable instead.
 */
package com.pellavio.cherrypic.stickitUi.pages.party.partyHome.page.item

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY100
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY80
import com.pellavio.cherrypic.stickitUi.component.image.StickitImage
import com.pellavio.cherrypic.widgets.common.component.surface.CherrypicNewSurface
import com.skydoves.landscapist.ImageOptions
import com.skydoves.landscapist.glide.GlideImage

/**
 * The border and shadow elevation are passed straight to the outer surface, and a null border is
 * the default.
 */
@Composable
fun PartyUserProfile(
    userProfile: Any?,
    modifier: Modifier = Modifier,
    size: Dp,
    border: BorderStroke? = null,
    shadowElevation: Dp = 0.dp,
) {

    // Requested image size in pixels
    val profileImage = LocalDensity.current.run { 66.dp.toPx() }

    // The surface's gray background stays visible behind the image area while the load is in
    // progress.
    CherrypicNewSurface(modifier.size(size), CircleShape, STICKIT_GRAY100, border = border, shadowElevation = shadowElevation) {
        if (userProfile != null) {
            // The Glide decode size is fixed at 66dp in pixels, whatever `size` is. At density 3.0
            // that is 198×198, and toInt truncates any fraction.
            GlideImage(
                imageModel = { userProfile },
                modifier = Modifier.fillMaxSize(),
                imageOptions = ImageOptions(requestSize = IntSize(profileImage.toInt(), profileImage.toInt())),
                failure = {
                    CherrypicNewSurface(modifier = Modifier.fillMaxSize(), color = STICKIT_GRAY80)
                }
            )
        } else {
            // The null placeholder fills the same circle the loaded image would.
            StickitImage(imageRes = R.drawable.party_profile_null, contentDescription = "userProfileNull", modifier = Modifier.fillMaxSize())
        }
    }
}
