/*
 * Narrow contract giving the start-membership page only a login check.
 */
package com.pellavio.cherrypic.stickitUi.pages.membership

import androidx.compose.runtime.Stable

@Stable
interface StartMembershipPageViewModelBase {
    fun isLogin(): Boolean
}
