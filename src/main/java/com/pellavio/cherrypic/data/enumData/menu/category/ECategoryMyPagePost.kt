/*
 * Two enums share this sealed interface, so values() lists calendar, grid post, then the private
 * statistic view, in that fixed order.
 */
package com.pellavio.cherrypic.data.enumData.menu.category

sealed interface ECategoryMyPagePost {
    companion object {
        fun values(): Array<ECategoryMyPagePost> {
            return arrayOf(
                ECategoryMyPagePostPublic.CALENDAR,
                ECategoryMyPagePostPublic.GRID_POST,
                ECategoryMyPagePostPrivate.STATISTIC
            )
        }
    }
}
