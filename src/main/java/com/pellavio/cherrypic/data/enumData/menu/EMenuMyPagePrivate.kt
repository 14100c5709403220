/*
 * Private my-page menu entries with a label resource and test tag; menuList places them after the
 * public entries.
 */
package com.pellavio.cherrypic.data.enumData.menu

import com.pellavio.cherrypic.R

enum class EMenuMyPagePrivate (
    override val textRes: Int,
    override val testTag: String
): EMenuMyPage{
    NOTE(R.string.my_page_menu_note, "my page menu note"),
    CABINET(R.string.my_page_menu_cabinet, "my page menu cabinet"),
    LIKE(R.string.my_page_menu_like, "my page menu like")
    ;
}
