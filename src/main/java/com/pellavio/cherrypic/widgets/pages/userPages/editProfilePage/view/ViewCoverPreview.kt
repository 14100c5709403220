/*
 * Shows a full-screen preview of a profile cover image, with the image drawn in a 99dp band
 * centred vertically and a white text label in the top-end corner. Both the system back action and
 * a tap on the label call onDispose, and these are the only ways out. The caller decides whether
 * the preview is shown and what closing it means.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.editProfilePage.view

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.zIndex
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp

import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.theme.color.cherrypicBgWhite
import com.pellavio.cherrypic.data.theme.newUI.CHERRYPIC_MY_PAGE_EDIT_PROFILE_PREVIEW_BG_COLOR
import com.pellavio.cherrypic.data.test.uiTag.ETestTagUserPage
import com.pellavio.cherrypic.utils.compose.cherrypicClickable
import com.pellavio.cherrypic.utils.modifier.cherrypicTag
import com.pellavio.cherrypic.widgets.common.component.surface.CherrypicNewSurface
import com.pellavio.cherrypic.widgets.common.component.text.CherrypicNewText
import com.skydoves.landscapist.ImageOptions
import com.skydoves.landscapist.glide.GlideImage

/**
 * cover is typed Any and handed unchanged to GlideImage as its image model; tag goes on the outer
 * surface for tests, while the image always gets its fixed test tag.
 */
@Composable
fun ViewCoverPreview(
    cover: Any,
    onDispose: () -> Unit,
    tag: String,
) {
    // While this is composed, the system back press calls onDispose and closes the preview instead
    // of leaving the screen.
    BackHandler {
        onDispose.invoke()
    }
    CherrypicNewSurface(
        modifier = Modifier.cherrypicTag(tag),
        bgColor = CHERRYPIC_MY_PAGE_EDIT_PROFILE_PREVIEW_BG_COLOR
    ) {
        Box(
            modifier = Modifier
                .fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ) {
            // The band is always 99dp tall, and FillWidth scales the image to the full width, so
            // its drawn height follows the image's aspect ratio rather than the band's.
            CherrypicNewSurface(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(99.dp)
                    .align(Alignment.Center)
            ) {
                GlideImage(
                    imageModel = { cover },
                    modifier = Modifier.fillMaxWidth().cherrypicTag(ETestTagUserPage.USER_DATA_VIEW_HEADER_IMAGE),
                    imageOptions = ImageOptions(
                        contentScale = ContentScale.FillWidth
                    )
                )
            }
            // zIndex 1 keeps the label drawn above the image. A tap calls the same onDispose as
            // back, so this composable has no separate save path.
            CherrypicNewText(
                id = R.string.user_page_profile_preview_save,
                color = cherrypicBgWhite,
                fontSize = 22f,
                lineHeight = 28f,
                modifier = Modifier
                    .zIndex(1f)
                    .padding(15.dp)
                    .align(Alignment.TopEnd)
                    .cherrypicClickable { onDispose.invoke() }
            )
        }
    }
}
