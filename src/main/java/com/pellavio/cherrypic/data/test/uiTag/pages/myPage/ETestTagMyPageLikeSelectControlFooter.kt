/*
 * Tags for the like select-control footer, made up of the shared count text string and one move
 * menu item.
 */
package com.pellavio.cherrypic.data.test.uiTag.pages.myPage

import com.pellavio.cherrypic.data.test.uiTag.CherrypicETestTag

enum class ETestTagMyPageLikeSelectControlFooter(
    override val tag: String
) : CherrypicETestTag {
    COUNT_TEXT("select control footer count"),
    MENU_MOVE("my page like select control footer menu move")
}
