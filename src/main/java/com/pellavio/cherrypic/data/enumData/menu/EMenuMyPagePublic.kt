/*
 * Public my-page menu entries with a label resource and test tag; menuList places them first.
 */
package com.pellavio.cherrypic.data.enumData.menu

import com.pellavio.cherrypic.R

enum class EMenuMyPagePublic (
    override val textRes: Int,
    override val testTag: String
): EMenuMyPage{
    PROFILE(R.string.my_page_menu_profile, "my page user data profile menu"),
    POST(R.string.my_page_menu_post, "my page user data post menu")
    ;
}
