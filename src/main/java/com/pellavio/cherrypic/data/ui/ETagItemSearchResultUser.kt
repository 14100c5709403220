/*
 * Gives each part of a user entry in search results its own tag string, returned by tag(), so UI
 * code and tests can refer to the same part through one shared value.
 */
package com.pellavio.cherrypic.data.ui

enum class ETagItemSearchResultUser(
    private val tag: String
) : CherrypicTestTagValue {
    SELF(tag = "Item Search Result User"),
    USER_THUMBNAIL(tag = "Search Result User Thumbnail"),
    USER_NAME(tag = "Search Result User Name"),
    USER_FOLLOW_COUNT(tag = "Search Result User Follow Count"),
    USER_FOLLOW_BUTTON(tag = "Search Result User Follow Button"),
    USER_DESCRIPTION(tag = "Search Result User Description"),
    USER_POST_ROW(tag = "Search Result User Post Row"),
    USER_POST_ROW_ITEM(tag = "Search Result User Post Row Item"),
    ;

    override fun tag(): String = tag
}
