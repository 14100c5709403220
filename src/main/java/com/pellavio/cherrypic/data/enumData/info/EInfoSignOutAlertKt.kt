/*
 * Maps each sign-out notice to its message string. The constants take messages 1 to 4 in
 * declaration order, and the when has no else, so a new constant must be given a message.
 */
package com.pellavio.cherrypic.data.enumData.info

import com.pellavio.cherrypic.R

fun EInfoSignOutAlert.getTextRes(): Int {
    return when (this) {
        EInfoSignOutAlert.DISAPPEAR_PRICE_ITEMS -> R.string.sign_out_page_message_1
        EInfoSignOutAlert.DISAPPEAR_SETTLEMENT -> R.string.sign_out_page_message_2
        EInfoSignOutAlert.NO_MORE_CHERRYPIC_SERVICES -> R.string.sign_out_page_message_3
        EInfoSignOutAlert.REMAIN_POSTS_AND_PRODUCTS -> R.string.sign_out_page_message_4
    }
}
