/*
 * Tags for the cabinet select-control footer. COUNT_TEXT uses the same string as the count tags in
 * the like and post footer enums, so a tag alone cannot tell the three apart.
 */
package com.pellavio.cherrypic.data.test.uiTag.pages.myPage

import com.pellavio.cherrypic.data.test.uiTag.CherrypicETestTag

enum class ETestTagMyPageCabinetSelectControlFooter(
    override val tag: String
) : CherrypicETestTag {
    COUNT_TEXT("select control footer count"),
    MENU_DOWNLOAD("my page cabinet select control footer menu download"),
    MENU_MOVE("my page cabinet select control footer menu move"),
    MENU_DELETE("my page cabinet select control footer menu delete")
}
