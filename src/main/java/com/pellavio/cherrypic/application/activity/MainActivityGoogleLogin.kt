/*
 * Starts a social login labeled "google", sending success to the sign-in callback and failure to
 * the activity's onGoogleFailure.
 */
package com.pellavio.cherrypic.application.activity

internal suspend fun MainActivity.loginWithGoogle(
    email: String,
    socialId: String,
    identityToken: String,
) {
    loginWithSocial(
        email,
        "google",
        socialId,
        identityToken,
        "",
        MainActivityGoogleSignInCallback(this),
        onGoogleFailure,
        amplitude,
    )
}
