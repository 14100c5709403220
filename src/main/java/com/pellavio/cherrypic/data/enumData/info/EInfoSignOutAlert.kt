/*
 * Lists the four notices that the sign-out page can show.
 */
package com.pellavio.cherrypic.data.enumData.info

enum class EInfoSignOutAlert {
    DISAPPEAR_PRICE_ITEMS,
    DISAPPEAR_SETTLEMENT,
    NO_MORE_CHERRYPIC_SERVICES,
    REMAIN_POSTS_AND_PRODUCTS
}
