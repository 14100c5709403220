/*
 * Pairs each social login option, Google and Kakao, with its icon drawable, button label resource
 * and a fixed English description.
 */
package com.pellavio.cherrypic.data.enumData.menu

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.pellavio.cherrypic.R

enum class EMenuSocialLogin(
    @DrawableRes val icon: Int,
    @StringRes val buttonName: Int,
    val description: String
) {
    /**
     * Arguments are positional, so they must stay in the order icon, buttonName, description.
     */
    GOOGLE(
        R.drawable.new_ic_accounts_page_social_google,
        R.string.button_social_google,
        "Login with Google"
    ),
    KAKAO(
        R.drawable.new_ic_accounts_page_social_kakaotalk,
        R.string.button_social_kakao,
        "Login with Kakao"
    ),
}
