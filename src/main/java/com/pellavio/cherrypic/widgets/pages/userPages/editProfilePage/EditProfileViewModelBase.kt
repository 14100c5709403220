/*
 * Declares the read-only state an edit-profile screen reads. Every member except one is a Compose
 * State, so composables reading it recompose when the implementation changes it.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.editProfilePage

import androidx.compose.runtime.State

import com.pellavio.cherrypic.data.enumData.color.EStickitColorTheme
import com.pellavio.cherrypic.models.vo.subscription.CherrypicerValue
import com.pellavio.cherrypic.models.vo.user.MyUserValue

interface EditProfileViewModelBase {
    val userData: State<MyUserValue?>
    val userName: State<String>
    val userNameUnsaved: State<Boolean>
    val userNameIsError: State<Boolean>
    val userNameRed: State<Boolean>
    val userDescription: State<String>
    val userDescriptionRed: State<Boolean>
    val instagramLink: State<String>
    val twitterLink: State<String>
    val youtubeLink: State<String>
    val etcLink: State<String>
    /**
     * Typed Any?, so readers must handle whatever value type the implementation stores, including
     * null.
     */
    val profileImage: State<Any?>
    val profileThumbnailImage: State<Any?>
    val coverImage: State<Any?>
    val removeProfileImage: State<Boolean>
    val removeCoverImage: State<Boolean>
    val cherrypicer: State<CherrypicerValue?>
    val cherryBalance: State<Int>
    val nameTicketCount: State<Int?>
    val colorTheme: State<EStickitColorTheme>
    /**
     * This is a plain Boolean rather than a State, so changing it does not by itself trigger
     * recomposition.
     */
    val usingCherryStyle: Boolean
}
