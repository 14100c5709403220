/*
 * Draws a full-width, fixed-height user cover banner. An outer box holds, when an image is given,
 * a white inner box, a vertically centred surface and a Glide image scaled to the width. The
 * caller's content is drawn last so it overlays the banner.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.myPage.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.Dp

import com.pellavio.cherrypic.data.enumData.color.EStickitColorTheme
import com.pellavio.cherrypic.data.test.uiTag.ETestTagUserPage
import com.pellavio.cherrypic.data.theme.newUI.CHERRYPIC_TRUE_WHITE
import com.pellavio.cherrypic.hilt.providers.getColorManager
import com.pellavio.cherrypic.utils.modifier.cherrypicTag
import com.pellavio.cherrypic.widgets.common.component.surface.CherrypicNewSurface
import com.skydoves.landscapist.ImageOptions
import com.skydoves.landscapist.glide.GlideImage

private val LETTER_BOX_COLOR = CHERRYPIC_TRUE_WHITE

/**
 * 유저의 기본 화면 이미지 view
 * @param modifier: 컴포넌트 modifier
 * @param userCoverImage: 표시할 커버 이미지, null 이면 이미지 영역을 그리지 않음
 * @param colorTheme: stickit theme
 * @param height: 이미지 높이 (Dp)
 *
 * 이미지 뒤에 레터박스 배경색을 채움
 * */
@Composable
fun UserCoverImageView(
    modifier: Modifier = Modifier,
    userCoverImage: Any?,
    colorTheme: EStickitColorTheme = getColorManager().stickitTheme.value,
    height: Dp,
    content: @Composable BoxScope.() -> Unit = {},
) {
    // The theme's color0 shows only when there is no image, because the inner box covers the whole
    // outer box.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(height)
            .background(colorTheme.color0),
        contentAlignment = Alignment.TopStart
    ) {
        if (userCoverImage != null) {
            // Any space the scaled image leaves empty shows this white letterbox colour.
            Box(Modifier.fillMaxSize().background(LETTER_BOX_COLOR), contentAlignment = Alignment.TopStart) {
                // Centring matters for short images: a 400x200 image in a 360dp-wide, 240dp-high
                // box scales to 180dp tall, leaving 30dp white bands above and below.
                CherrypicNewSurface(
                    modifier = Modifier.align(Alignment.Center).fillMaxWidth()
                ) {
                    // The test tag lets UI tests find the header image.
                    GlideImage(
                        imageModel = { userCoverImage },
                        imageOptions = ImageOptions(
                            contentScale = ContentScale.FillWidth,
                        ),
                        modifier = Modifier
                            .fillMaxWidth()
                            .cherrypicTag(ETestTagUserPage.USER_DATA_VIEW_HEADER_IMAGE),
                    )
                }
            }
        }
        // Called after the image so the content draws on top, and it is called whether or not
        // there is an image.
        content()
    }
}
