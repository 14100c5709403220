/*
 * On success, signs out the Google client and then reports success; a null or false flag counts as
 * not first.
 */
package com.pellavio.cherrypic.application.activity

internal class MainActivityGoogleSignInCallback(
    private val activity: MainActivity,
) : (Boolean?) -> Unit {
    override fun invoke(isFirst: Boolean?) {
        activity.mGoogleSignInClient.signOut()
        activity.onGoogleSuccess(isFirst == true)
    }
}
