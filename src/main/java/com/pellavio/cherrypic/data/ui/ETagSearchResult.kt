/*
 * Holds the tag strings for the search result screen's app bar, mode tab, post views and user
 * grid, each returned by tag() so tests can find them.
 */
package com.pellavio.cherrypic.data.ui

/**
 * 검색 결과 화면 Ui Tag 를 위한 Enum class
 */
enum class ETagSearchResult(
    private val tag: String
) : CherrypicTestTagValue {
    APP_BAR(tag = "Search Result App Bar"),
    APP_BAR_BACK_BUTTON(tag = "Standard Back Button"),
    APP_BAR_SEARCH_WORD(tag = "Search Result Search Word"),
    /**
     * This tag reuses DESC_TRAIL_ICON_CLEAR, so it changes whenever that shared constant does.
     */
    APP_BAR_SEARCH_CLEAR_BUTTON(tag = DESC_TRAIL_ICON_CLEAR),
    SEARCH_MODE_TAB(tag = "Search Result Search Mode Tab"),
    POST_VIEW(tag = "Search Result Post View"),
    POST_VIEW_MODE_SWITCH(tag = "Search Result Post View Mode Switch"),
    POST_GRID(tag = "Search Result Post Grid"),
    POST_GRID_ITEM(tag = "Search Result Post Grid Item"),
    USER_GRID(tag = "Search Result User Grid");

    override fun tag(): String = tag
}
