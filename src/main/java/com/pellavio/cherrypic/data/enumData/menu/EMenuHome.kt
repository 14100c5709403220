/*
 * Defines the two home-screen tabs, which report their string resource, description and
 * declaration ordinal through the tab-entry interface; each tag defaults to its description.
 */
package com.pellavio.cherrypic.data.enumData.menu

import com.pellavio.cherrypic.R

enum class EMenuHome(
    private val tabName: Int,
    private val description: String,
    val tag: String = description,
    ): CherrypicMenuTabEntry {
    HOME(R.string.tab_home_home, "home page Recommend Tab"),
    FOLLOW(R.string.tab_home_follow, "page home Follow Tab")
    ;

    override val tabNameRes: Int get() = tabName
    override val tabDescription: String get() = description
    /**
     * HOME gives 0 and FOLLOW gives 1.
     */
    override val tabOrdinal: Int get() = ordinal

    companion object {
        fun default(): EMenuHome = HOME
    }
}
