/*
 * Builds the edit-profile view model inside composition by gathering injected services and the
 * current user, and seeding remembered Compose state from that user. Text fields and social links
 * are seeded once from the user, then edited independently. Validation flags are derived states
 * that recompute as the text changes. Every state object is passed to the view model, which shares
 * them with the UI.
 */
@file:JvmName("EditProfileViewModelKt")

package com.pellavio.cherrypic.widgets.pages.userPages.editProfilePage

import android.graphics.Bitmap
import android.net.Uri

import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable

import com.pellavio.cherrypic.data.enumData.type.ETypeProfileSocialLink
import com.pellavio.cherrypic.hilt.providers.getAmplitude
import com.pellavio.cherrypic.hilt.providers.getColorManager
import com.pellavio.cherrypic.hilt.providers.getMetaInfo
import com.pellavio.cherrypic.hilt.providers.getRepositoryProvider
import com.pellavio.cherrypic.hilt.providers.getUserInfo
import com.pellavio.cherrypic.utils.compose.getApplication

val userNameRegex = Regex("[\\p{L}0-9!@#\$%^&*()\\-_+=\\[\\]{}|;:,.<>/?]*$+")

/**
 * Matches each run of characters outside the allowed set of letters, digits and listed symbols, so
 * those runs can be found or stripped.
 */
val userNameAntiRegex = Regex("[^\\p{L}0-9!@#\$%^&*()\\-_+=\\[\\]{}|;:,.<>/?]+")

@Composable
fun getEditProfileViewModel(): EditProfileViewModel {
    val repositoryProvider = getRepositoryProvider()
    val user = getUserInfo().user


    // Keyed on the user state object, and re-reads nameChangeTickets whenever user.value changes;
    // yields null while no user is loaded.
    val nameTicketCount = remember(user) {
        derivedStateOf {
            user.value?.nameChangeTickets
        }
    }

    val userName = rememberSaveable {
        // Requires a loaded user on first composition, otherwise the !! throws; rememberSaveable
        // keeps edits across recreation instead of reseeding them.
        mutableStateOf(user.value!!.userName)
    }

    val userNameIsError = remember {
        derivedStateOf {
            userName.value.isEmpty()
        }
    }

    // Stricter than the error flag: a 50-character name is red but not an error.
    val userNameRed = remember {
        derivedStateOf {
            userName.value.isEmpty() || userName.value.length >= 50
        }
    }

    val userDescription = rememberSaveable {
        mutableStateOf(user.value!!.userDescription)
    }

    // Red from 200 characters up, e.g. 199 is fine, 200 is red.
    val userDescriptionRed = remember {
        derivedStateOf {
            userDescription.value.length >= 200
        }
    }

    val amplitude = getAmplitude()

    // Plain remember, so this and the image states below reset on activity recreation, unlike the
    // saveable fields.
    val isSaving = remember {
        mutableStateOf(false)
    }

    val isUploading = remember {
        mutableStateOf(false)
    }

    val selectedImage = remember {
        mutableStateOf<Any?>(null)
    }

    val saveImageType = rememberSaveable {
        mutableStateOf<SaveImageType?>(null)
    }

    val imageUri = remember {
        mutableStateOf<Any?>(null)
    }

    val imageBitmap = remember {
        mutableStateOf<Any?>(null)
    }

    val shareImageType = rememberSaveable {
        mutableStateOf<SaveImageType?>(null)
    }

    val instagramLink = rememberSaveable {
        // Falls back to an empty string when either the map or the entry is missing.
        mutableStateOf(user.value?.socialLinkMap?.get(ETypeProfileSocialLink.INSTAGRAM) ?: "")
    }

    val youtubeLink = rememberSaveable {
        mutableStateOf(user.value?.socialLinkMap?.get(ETypeProfileSocialLink.YOUTUBE) ?: "")
    }

    val twitterLink = rememberSaveable {
        mutableStateOf(user.value?.socialLinkMap?.get(ETypeProfileSocialLink.TWITTER) ?: "")
    }

    val etcLink = rememberSaveable {
        mutableStateOf(user.value?.socialLinkMap?.get(ETypeProfileSocialLink.ETC) ?: "")
    }

    val isLoading = rememberSaveable {
        mutableStateOf(false)
    }

    val colorManager = getColorManager()

    val userInfo = getUserInfo()

    val application = getApplication()

    // Scope is cancelled when this composable leaves composition, cancelling any work the view
    // model launched in it.
    val coroutineScope = rememberCoroutineScope()

    val metaInfo = getMetaInfo()

    // A new wrapper is built on every recomposition, but it wraps the same remembered states, so
    // edits persist.
    return EditProfileViewModel(
        amplitude = amplitude,
        _removeCoverImage = isSaving,
        _removeProfileImage = isUploading,
        _coverImage = selectedImage,
        _profileImage = imageUri,
        _profileThumbnailImage = imageBitmap,
        _profileImageType = shareImageType,
        _coverImageType = saveImageType,
        userData = user,
        _userName = userName,
        userNameIsError = userNameIsError,
        userNameRed = userNameRed,
        _userDescription = userDescription,
        userDescriptionRed = userDescriptionRed,
        _instagramLink = instagramLink,
        _youtubeLink = youtubeLink,
        _twitterLink = twitterLink,
        _etcLink = etcLink,
        _userNameUnsaved = isLoading,
        nameTicketCount = nameTicketCount,
        colorManager = colorManager,
        metaInfo = metaInfo,
        application = application,
        repoProvider = repositoryProvider,
        userDefault = userInfo,
        viewModelScope = coroutineScope
    )
}
