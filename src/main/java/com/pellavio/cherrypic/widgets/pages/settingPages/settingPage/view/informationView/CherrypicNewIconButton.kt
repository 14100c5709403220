/*
 * Makes a square clickable area that holds a centered icon, with an enabled flag that both dims
 * the icon and blocks the click callback.
 */
package com.pellavio.cherrypic.widgets.pages.settingPages.settingPage.view.informationView

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

import com.pellavio.cherrypic.utils.compose.cherrypicClickable
import com.pellavio.cherrypic.utils.modifier.cherrypicTag
import com.pellavio.cherrypic.widgets.common.component.image.CherrypicNewImage

@Composable
fun CherrypicNewIconButton(
    @DrawableRes iconRes: Int,
    modifier: Modifier = Modifier,
    iconSize: Dp,
    size: Dp,
    onClick: () -> Unit,
    tintColor: Color? = null,
    tag: String = "",
    enabled: Boolean = true,
) {
    // The caller's modifier comes first, then the fixed size, tag and click handler; a disabled
    // button still receives clicks, but the lambda drops them instead of calling onClick.
    Box(
        modifier = Modifier
            .then(modifier)
            .size(size)
            .cherrypicTag(tag)
            .cherrypicClickable(onClick = { if (enabled) onClick() })
    ) {
        // The icon sits centered in the larger touch area, so iconSize 24dp inside size 48dp
        // leaves 12dp on each side; disabled state is shown only through half alpha.
        CherrypicNewImage(
            iconRes, modifier = Modifier
                .align(Alignment.Center)
                .size(iconSize),
            tintColor = tintColor,
            alpha = if (enabled) 1f else 0.5f
        )
    }
}
