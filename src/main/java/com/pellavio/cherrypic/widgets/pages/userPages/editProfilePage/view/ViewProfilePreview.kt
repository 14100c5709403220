/*
 * Shows a picked image full-screen as a profile-picture preview: a centred 300 dp square of the
 * image with a 300 dp circle outline drawn over it, so the user sees which part a round avatar
 * would keep. The back gesture and the save label in the top-right corner both end the preview
 * through the same onDispose callback, and nothing here stores the image.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.editProfilePage.view

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex

import com.skydoves.landscapist.glide.GlideImage

import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.theme.newUI.CHERRYPIC_MY_PAGE_EDIT_PROFILE_PREVIEW_BG_COLOR
import com.pellavio.cherrypic.data.theme.newUI.CHERRYPIC_MY_PAGE_EDIT_PROFILE_PREVIEW_SURFACE_BORDER_COLOR
import com.pellavio.cherrypic.data.theme.newUI.CHERRYPIC_MY_PAGE_EDIT_PROFILE_PREVIEW_SURFACE_FG_COLOR
import com.pellavio.cherrypic.data.theme.newUI.CHERRYPIC_TRANSPARENT
import com.pellavio.cherrypic.utils.compose.cherrypicClickable
import com.pellavio.cherrypic.utils.modifier.cherrypicTag
import com.pellavio.cherrypic.widgets.common.component.surface.CherrypicNewSurface
import com.pellavio.cherrypic.widgets.common.component.text.CherrypicNewText

/**
 * image is passed to Glide unchanged as its model, and tag is applied to the outer surface only.
 */
@Composable
fun ViewProfilePreview(
    image: Any,
    onDispose: () -> Unit,
    tag: String
) {
    // Routes system back to onDispose, so leaving by back and by tapping save behave the same.
    BackHandler { onDispose() }
    CherrypicNewSurface(
        modifier = Modifier.cherrypicTag(tag),
        color = CHERRYPIC_MY_PAGE_EDIT_PROFILE_PREVIEW_BG_COLOR
    ) {
        // All three children set their own align, so the TopStart default does not decide where
        // any of them sits.
        Box(
            contentAlignment = Alignment.TopStart, modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 15.dp)
        ) {
            // A fixed 300 dp height with aspect ratio 1 gives a 300 by 300 square, the same size
            // as the circle below, so the circle is inscribed in it.
            CherrypicNewSurface(
                modifier = Modifier
                    .height(300.dp)
                    .aspectRatio(1f)
                    .align(Alignment.Center),
                shape = RectangleShape
            ) {
                // imageModel is a lambda, so image is read when Glide asks for it.
                GlideImage(imageModel = { image }, modifier = Modifier.fillMaxSize())
            }
            // Circular outline drawn over the square image
            CherrypicNewSurface(
                modifier = Modifier
                    .size(300.dp)
                    .align(Alignment.Center)
                    .zIndex(1f),
                shape = CircleShape,
                color = CHERRYPIC_TRANSPARENT,
                border = BorderStroke(2.dp, CHERRYPIC_MY_PAGE_EDIT_PROFILE_PREVIEW_SURFACE_BORDER_COLOR)
            ) {

            }
            // zIndex 1 keeps the label drawn above the image surface, and padding comes before the
            // click modifier, so the 15 dp margin around the text is tappable too.
            CherrypicNewText(
                string = R.string.user_page_profile_preview_save, modifier = Modifier
                    .zIndex(1f)
                    .padding(15.dp)
                    .align(Alignment.TopEnd)
                    .cherrypicClickable { onDispose() },
                color = CHERRYPIC_MY_PAGE_EDIT_PROFILE_PREVIEW_SURFACE_FG_COLOR,
                fontSize = 22f,
                lineHeight = 30f
            )
        }
    }
}
