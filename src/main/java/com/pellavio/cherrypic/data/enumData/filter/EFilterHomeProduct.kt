/*
 * Defines the three product filter choices for the home page. Each choice is a FilterItemEntry
 * that pairs a label string resource with a fixed tag, and ALL is the default.
 */
package com.pellavio.cherrypic.data.enumData.filter

import androidx.annotation.StringRes
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.stickitUi.view.FilterItemEntry

enum class EFilterHomeProduct(@StringRes override val textRes: Int, override val tag: String) :
    FilterItemEntry {
    ALL(R.string.home_page_filter_home_product_all, "home page filter product all"),
    PRODUCT_ONLY(
        R.string.home_page_filter_home_product_product_only,
        "home page filter product product only"
    ),
    NON_PRODUCT_ONLY(
        R.string.home_page_filter_home_non_product_only,
        "home page filter product non product only"
    ),
    /**
     * The lone semicolon ends the constant list after the trailing comma; Kotlin requires it
     * because the companion object follows.
     */
    ;

    companion object {
        fun default() = ALL
    }
}
