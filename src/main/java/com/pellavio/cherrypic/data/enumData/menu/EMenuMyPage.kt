/*
 * Common menu type for the public and private my-page enums.
 */
package com.pellavio.cherrypic.data.enumData.menu

sealed interface EMenuMyPage {
    val testTag: String

    val textRes: Int

    /**
     * Each enum's built-in name property satisfies this.
     */
    val name: String


    companion object {
        /**
         * Public entries come first, then private ones.
         */
        fun menuList(): List<EMenuMyPage> {
            return listOf(
                EMenuMyPagePublic.PROFILE,
                EMenuMyPagePublic.POST,
                EMenuMyPagePrivate.NOTE,
                EMenuMyPagePrivate.CABINET,
                EMenuMyPagePrivate.LIKE
            )
        }
    }

}
