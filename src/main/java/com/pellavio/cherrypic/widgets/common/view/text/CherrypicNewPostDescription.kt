/*
 * Builds a post description with its tags appended, then folds it and routes taps by span. The
 * text first goes through linkedText, which adds "url" spans. Each tag is then appended with a
 * TAG_TAG span that holds its id, and one ClickableText looks up the span under each tap.
 * isDescriptionFull is shared with the caller: its value picks the line limit and the tap action,
 * and the default expand and collapse lambdas write it. Many trailing parameters are alias names
 * that default to the ones before them.
 */
package com.pellavio.cherrypic.widgets.common.view.text

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.pellavio.cherrypic.data.enumData.type.ETypeScreenByWidth
import com.pellavio.cherrypic.data.theme.ETypographyStickit
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY0
import com.pellavio.cherrypic.hilt.providers.getColorManager
import com.pellavio.cherrypic.models.vo.post.PostDetailTagValue

/**
 * The span key for tags. Its value is the tag id as a decimal string, which the tap handler parses
 * back.
 */
private const val TAG_TAG = "tag"

/**
 * A post's description with its tags after it. Folded, it shows the first lines only (3 on a
 * phone, 5 on a tablet) and a tap unfolds it ([expandDescription]); unfolded, a tap folds it
 * ([collapseDescription]). A tap on a web address opens it ([onClickUrl]), one on a tag opens the
 * tag's page ([onClickHashtag]).
 */
@Composable
fun CherrypicNewPostDescription(
    text: String,
    typeScreenByWidth: ETypeScreenByWidth,
    isDescriptionFull: MutableState<Boolean>,
    modifier: Modifier = Modifier,
    onClickUrl: (String) -> Unit = {},
    onClickHashtag: (Long) -> Unit = {},
    hashTag: List<PostDetailTagValue> = emptyList(),
    textColor: Color = STICKIT_GRAY0,
    overflow: TextOverflow = TextOverflow.Ellipsis,
    expandDescription: () -> Unit = { isDescriptionFull.value = true },
    collapseDescription: () -> Unit = { isDescriptionFull.value = false },
    // other names the callers give: each stands for the one before it
    navigateToCommunityTagDetailPage: (Long) -> Unit = onClickHashtag,
    tagList: List<PostDetailTagValue> = hashTag, tags: List<PostDetailTagValue> = tagList,
    textOverflow: TextOverflow = overflow,
    onClickFaded: () -> Unit = expandDescription, onDescriptionExpand: () -> Unit = onClickFaded,
    onClickUnfaded: () -> Unit = collapseDescription, onDescriptionCollapse: () -> Unit = onClickUnfaded,
) {
    // Part of the remember key below, so a theme colour change rebuilds the tag spans.
    val tagColor = getColorManager().color0
    // The string is rebuilt only when text, tags or colour changes, not on each fold or unfold.
    val shown = remember(text, tags, tagColor) {
        buildAnnotatedString {
            // Appending the AnnotatedString carries over its underlines and "url" spans.
            append(linkedText(text))
            // Each tag gets one space before it. For example, text "hi" with tags art (7) and cat
            // (9) gives "hi #art #cat", with spans "7" and "9".
            tags.forEach { tag ->
                append(" ")
                // push and pop bound the span to "#name" alone, so a tap on the space before it is
                // not taken as a tag.
                pushStringAnnotation(TAG_TAG, tag.tagId.toString())
                withStyle(SpanStyle(color = tagColor)) { append("#${tag.tagName}") }
                pop()
            }
        }
    }
    // Reading the state here makes any change recompose, which flips the line limit and the tap
    // action.
    val full = isDescriptionFull.value
    Column(modifier = modifier) {
        // When unfolded there is no line limit. When folded the limit is 3 lines on MOBILE and 5
        // on any other width type.
        ClickableText(
            text = shown,
            modifier = Modifier.padding(vertical = 2.dp),
            style = ETypographyStickit.newStyle(14.sp, 20.sp, FontWeight(500), TextAlign.Start).copy(color = textColor),
            maxLines = if (full) Int.MAX_VALUE else if (typeScreenByWidth == ETypeScreenByWidth.MOBILE) 3 else 5,
            overflow = textOverflow,
        ) { offset ->
            val url = shown.getStringAnnotations("url", offset, offset).firstOrNull()?.item
            // A value that is not a number gives null, so the tap falls through to fold or unfold.
            val tagId = shown.getStringAnnotations(TAG_TAG, offset, offset).firstOrNull()?.item?.toLongOrNull()
            // A link wins over a tag, and a tag wins over folding, so a tap on a link or tag never
            // folds or unfolds the text. The literal "url" must match the key that linkedText
            // writes.
            when {
                url != null -> onClickUrl(url)
                tagId != null -> navigateToCommunityTagDetailPage(tagId)
                full -> onDescriptionCollapse()
                else -> onDescriptionExpand()
            }
        }
    }
}
