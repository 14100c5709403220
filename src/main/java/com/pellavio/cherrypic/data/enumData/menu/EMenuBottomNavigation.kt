/*
 * Names the four bottom navigation menus. The tag for COMMUNITY reads "Home Menu".
 */
package com.pellavio.cherrypic.data.enumData.menu

enum class EMenuBottomNavigation(val tag: String) {
    COMMUNITY("Home Menu"),
    SEARCH("Search Menu"),
    CHALLENGE("Challenge Menu"),
    MY_PAGE("My Page Menu")
}
