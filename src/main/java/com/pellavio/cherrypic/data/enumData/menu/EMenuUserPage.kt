/*
 * Lists the user page menus with label resources and test tags, plus lookups for a default entry
 * and for an entry by name.
 */
package com.pellavio.cherrypic.data.enumData.menu

import androidx.annotation.StringRes
import com.pellavio.cherrypic.R

enum class EMenuUserPage(
    @StringRes val textRes:Int,
    val testTag: String
) {
    PROFILE(
        textRes = R.string.my_page_menu_profile,
        testTag = "user page user data profile menu"
    ),
    POST(
        textRes = R.string.my_page_menu_post,
        testTag = "user page user data post menu"
    );

    companion object {
        fun default() = POST
        /**
         * Matches only the exact upper-case names; any other string, or null, gives null instead
         * of throwing as valueOf would.
         */
        fun fromString(string: String?) = when (string) {
            "PROFILE" -> PROFILE
            "POST" -> POST
            else -> null
        }
    }
}
