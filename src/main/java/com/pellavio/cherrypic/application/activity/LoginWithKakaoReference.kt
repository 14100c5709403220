/*
 * Wraps MainActivity's Kakao login as a function value, passing the success and failure callbacks
 * straight through.
 */
package com.pellavio.cherrypic.application.activity

class LoginWithKakaoReference(val activity: MainActivity) :
    ((Boolean) -> Unit, (String) -> Unit) -> Unit {
    override fun invoke(
        onLoginSuccess: (isNewbie: Boolean) -> Unit,
        onFailed: (error: String) -> Unit
    ) {
        activity.loginWithKakao(onLoginSuccess, onFailed)
    }
}
