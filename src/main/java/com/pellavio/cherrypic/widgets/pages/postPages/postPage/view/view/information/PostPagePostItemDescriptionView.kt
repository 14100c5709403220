package com.pellavio.cherrypic.widgets.pages.postPages.postPage.view.view.information

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp

import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.enumData.category.ECategoryHomePost
import com.pellavio.cherrypic.data.enumData.category.textRes
import com.pellavio.cherrypic.data.theme.ETypographyStickit
import com.pellavio.cherrypic.hilt.providers.getColorManager
import com.pellavio.cherrypic.widgets.common.component.text.StickitText

@Composable
internal fun RankView(
    modifier: Modifier,
    post: ECategoryHomePost,
    ranking: Int,
) {
    val colorManager = getColorManager()
    // The template must take the category label first and the ranking second, in that order. A
    // mismatched specifier throws when this composes. String.format uses the device's default
    // locale for the number.
    var text = String.format(
        stringResource(id = R.string.template_post_page_ranking),
        stringResource(id = post.textRes()),
        ranking
    )
    // Kept to one end-aligned line so a long category label ends in an ellipsis instead of
    // wrapping.
    StickitText(
        text = text,
        modifier = Modifier.then(modifier),
        style = ETypographyStickit.newStyle(
            size = 12.sp,
            lineHeight = 16.sp,
            fontWeight = FontWeight(600),
            textAlign = TextAlign.End
        ),
        fontColor = colorManager.color10,
        maxLines = 1,
        overflow = TextOverflow.Ellipsis,
    )
}

@Composable
fun DescriptionView(
    modifier: Modifier,
    text: String,
) {
    // Limited to two lines, so longer descriptions are cut.
    StickitText(
        text = text,
        modifier = Modifier.then(modifier),
        style = ETypographyStickit.newStyle(
            size = 14.sp,
            lineHeight = 21.sp,
            fontWeight = FontWeight(400)
        ),
        fontColor = getColorManager().color20,
        maxLines = 2,
    )
}
