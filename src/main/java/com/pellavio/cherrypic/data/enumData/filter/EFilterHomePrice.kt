/*
 * Defines the three price filter choices for the home page. Each choice is a FilterItemEntry that
 * pairs a label string resource with a fixed tag, and ALL is the default.
 */
package com.pellavio.cherrypic.data.enumData.filter

import androidx.annotation.StringRes
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.stickitUi.view.FilterItemEntry

enum class EFilterHomePrice(@StringRes override val textRes: Int, override val tag: String) :
    FilterItemEntry {
    ALL(R.string.home_page_filter_home_price_all, "home page filter price all"),
    NOT_FREE(
        R.string.home_page_filter_home_price_not_free,
        "home page filter price not free"
    ),
    FREE(
        R.string.home_page_filter_home_price_free,
        "home page filter price free"
    );

    companion object {
        /**
         * Returns ALL, so changing the starting price filter only needs a change here.
         */
        fun default() = ALL
    }
}
