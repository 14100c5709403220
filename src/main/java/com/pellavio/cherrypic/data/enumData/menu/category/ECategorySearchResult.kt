/*
 * Tab kinds for the search result screen; each exposes its title string resource, description and
 * ordinal through the menu tab entry interface.
 */
package com.pellavio.cherrypic.data.enumData.menu.category

import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.enumData.menu.CherrypicMenuTabEntry

/** 검색 결과를 보여주는 탭 화면 종류 */
enum class ECategorySearchResult(
    private val tabName: Int,
    private val description: String
): CherrypicMenuTabEntry {
    POST(
        tabName = R.string.tab_search_result_post,
        description = "Search Result Post Tab"
    ),
    USER(
        tabName = R.string.tab_search_result_user,
        description = "Search Result User Tab"
    );

    companion object {
        /**
         * Matches exact uppercase names only, so null, lowercase or unknown strings return null.
         */
        fun fromString(string: String?): ECategorySearchResult? {
            return when (string) {
                "POST" -> POST
                "USER" -> USER
                else -> { null }
            }
        }

        fun default(): ECategorySearchResult {
            return POST
        }
    }

    override val tabNameRes: Int
        get() = tabName
    override val tabDescription: String
        get() = description
    /**
     * Follows declaration order, so reordering the constants changes each tab's position.
     */
    override val tabOrdinal: Int
        get() = ordinal
}
