package com.pellavio.cherrypic.widgets.common.component.icon

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.DpSize
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.enumData.icon.EIcon
import com.pellavio.cherrypic.widgets.common.component.image.CherrypicNewImage

/** One of the app's [EIcon]s at [size], tinted [color]. */
@Composable
fun CherrypicIcon(icon: EIcon, color: Color?, size: DpSize, modifier: Modifier = Modifier) {
    CherrypicNewImage(imageRes = icon.iconRes, modifier = modifier.size(size), tintColor = color)
}

/** A drawable in its own colours, sized by the modifier. */
@Composable
fun StickitIcon(modifier: Modifier = Modifier, @DrawableRes icon: Int) {
    CherrypicNewImage(imageRes = icon, modifier = modifier)
}

/** The icon of the "angry" report reason. */
object CpcNewIconF6 {
    @DrawableRes
    val ICON = R.drawable.new_ic_post_menu_report
}

/** The icon of the copyright report reason. */
object CpcNewIcon26 {
    @DrawableRes
    val ICON = R.drawable.new_ic_report_post_copy_right_selling_others_post_fraud
}
