package com.pellavio.cherrypic.data.enumData.category

import androidx.annotation.StringRes
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.stickitUi.view.FilterItemEntry

/**
 * The sort of a home or tag feed: BEST (popular first) or RECENT (newest first).
 */
enum class ESubcategoryHome(@StringRes override val textRes: Int, override val tag: String) :
    FilterItemEntry {
    BEST(R.string.home_page_category_poular, "home page subcategory best"),
    RECENT(R.string.home_page_category_recent, "home page subcategory recent");

    companion object {
        /** A category or tag opens on its BEST sort. */
        fun default() = BEST

        /** The sort tabs shown for a focused tag. */
        fun tagCategoryList() = listOf(BEST, RECENT)
    }
}

/** The mode value the post endpoints take. */
fun ESubcategoryHome.toServerString(): String = when (this) {
    ESubcategoryHome.BEST -> "best"
    ESubcategoryHome.RECENT -> "recent"
}
