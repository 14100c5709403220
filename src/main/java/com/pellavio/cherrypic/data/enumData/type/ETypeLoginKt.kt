/*
 * Gives each login provider's social icon; email has no icon, so callers must handle null.
 */
package com.pellavio.cherrypic.data.enumData.type

import com.pellavio.cherrypic.R

fun ETypeLogin.iconRes(): Int? {
    return when (this) {
        ETypeLogin.kakao -> R.drawable.new_ic_accounts_page_social_kakaotalk
        ETypeLogin.google -> R.drawable.new_ic_accounts_page_social_google
        ETypeLogin.email -> null
    }
}
