package com.pellavio.cherrypic.data.enumData.icon

import androidx.annotation.DrawableRes
import anse.yeeun.stickit.ui.R as UiR
import com.pellavio.cherrypic.R

/**
 * Icons drawn by CherrypicIcon, each with its drawable.
 */
enum class EIcon(@DrawableRes val iconRes: Int) {
    Grid(UiR.drawable.post_page_grid_icon),
    Dot(R.drawable.new_ic_keyboard_email_dot)
}
