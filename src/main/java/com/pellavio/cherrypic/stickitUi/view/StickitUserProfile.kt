/*
 * Draws a round profile picture on a gray circle, with an optional border and shadow. Glide loads
 * the image, and a placeholder icon shows when there is no image or the load fails. The public
 * function takes many alias parameters and passes only the last one of each chain to the private
 * renderer.
 */
package com.pellavio.cherrypic.stickitUi.view

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import anse.yeeun.stickit.ui.R
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY100
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY90
import com.pellavio.cherrypic.widgets.common.component.image.CherrypicNewIcon
import com.pellavio.cherrypic.widgets.common.component.surface.CherrypicNewSurface
import com.skydoves.landscapist.glide.GlideImage

/**
 * Each alias defaults to the one before it, and only `uri` and `iconSize` are read. So a later
 * alias given by the caller wins over an earlier one. For example, `userProfile = a, url = b`
 * shows b, and `size = 30.dp, imageSize = 20.dp` draws at 20 dp.
 */
@Composable
fun StickitUserProfile(
    userProfile: Any? = null,
    modifier: Modifier = Modifier,
    size: Dp = 40.dp,
    border: BorderStroke? = BorderStroke(1.dp, STICKIT_GRAY90),
    shadowElevation: Dp = 0.dp,
    // other names the callers give: each stands for the one before it
    profile: Any? = userProfile, thumbnail: Any? = profile, user: Any? = thumbnail, url: Any? = user,
    stickitProfile: Any? = url, imageUrl: Any? = stickitProfile, imageUrlParams: Any? = imageUrl,
    resource: Any? = imageUrlParams, rating: Any? = resource, uri: Any? = rating,
    profileSize: Dp = size, defaultSize: Dp = profileSize, sizeDp: Dp = defaultSize, imageSize: Dp = sizeDp,
    iconSize: Dp = imageSize,
) {
    StickitUserProfileImage(uri, modifier, iconSize, border, shadowElevation)
}

@Composable
private fun StickitUserProfileImage(
    userProfile: Any?,
    modifier: Modifier,
    size: Dp,
    border: BorderStroke?,
    shadowElevation: Dp,
) {
    CherrypicNewSurface(
        modifier =
            modifier
                .size(size),
        shape = CircleShape,
        color = STICKIT_GRAY100,
        border = border,
        shadowElevation = shadowElevation,
    ) {
        // A null value shows the placeholder filling the circle. Any non-null value goes to Glide
        // unchanged, so its type is whatever the caller passed.
        if (userProfile == null) {
            CherrypicNewIcon(
                R.drawable.ic_common_user_profile_null,
                Modifier
                    .fillMaxSize(),
                size,
                size,
            )
        } else {
            GlideImage(
                imageModel = { userProfile },
                modifier =
                    Modifier
                        .fillMaxSize(),
                // Falls back to the empty profile icon when the image fails to load
                failure = {
                    CherrypicNewIcon(
                        R.drawable.ic_common_user_profile_null,
                        Modifier
                            .fillMaxSize(),
                        size,
                        size,
                    )
                },
            )
        }
    }
}
