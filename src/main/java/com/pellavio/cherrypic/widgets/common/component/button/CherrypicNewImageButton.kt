/*
 * Draws a drawable as a clickable image, optionally tinted, which dims to half opacity and ignores
 * clicks while disabled; the test tag is set through semantics.
 */
package com.pellavio.cherrypic.widgets.common.component.button

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import com.pellavio.cherrypic.utils.compose.cherrypicClickable

@Composable
fun CherrypicNewImageButton(
    modifier: Modifier = Modifier,
    @DrawableRes imageRes: Int,
    onClick: () -> Unit,
    enabled: Boolean = true,
    tintColor: Color? = null,
    tag: String,
) {
    Image(
        painter = painterResource(imageRes),
        contentDescription = "",
        modifier = modifier
            .semantics { testTag = tag }
            .cherrypicClickable {
                // The click handler stays attached when disabled, so only this check keeps onClick
                // from running; disabled state is otherwise shown only by the 0.5 alpha below.
                if (enabled) {
                    onClick()
                }
            },
        contentScale = ContentScale.Fit,
        colorFilter = tintColor?.let { ColorFilter.tint(it) },
        alpha = if (enabled) 1f else 0.5f,
    )
}
