/*
 * Read-only contract for the sign-out screen: the picked reason and its text as Compose State,
 * plus the user's account figures.
 */
package com.pellavio.cherrypic.widgets.pages.settingPages.signOutPage

import androidx.compose.runtime.State

import com.pellavio.cherrypic.data.enumData.type.ETypeSignOutReason

interface SignOutPageViewModelBase {
    val reason: State<ETypeSignOutReason?>
    val reasonText: State<String?>

    val userName : String?
    val postCount : Long
    val dateCount: Int
    /**
     * This is State so the screen can observe it, unlike postCount and dateCount, which are plain
     * values.
     */
    val cherryBalance: State<Int?>

}
