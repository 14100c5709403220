/*
 * Builds an UploadViewModel inside a composition, creating each piece of its state with remember,
 * rememberSaveable or the snapshot list helpers so it outlives recomposition. States that another
 * value depends on, such as price and purchaseMoney, are created first as locals. That way the
 * derived priceIsFree flag and the view model share the same state objects. Services like
 * analytics, the repository provider, user info and the application come from provider functions,
 * and coroutine work runs in a scope tied to this composition.
 */
@file:JvmName("UploadViewModelKt")

package com.pellavio.cherrypic.widgets.pages.canvasPage.views

import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.pellavio.cherrypic.data.enumData.category.ECategoryHomePost
import com.pellavio.cherrypic.data.enumData.type.ETypePurchaseMoney
import com.pellavio.cherrypic.data.enumData.type.ETypePurchaseRequirement
import com.pellavio.cherrypic.hilt.providers.getAmplitude
import com.pellavio.cherrypic.hilt.providers.getRepositoryProvider
import com.pellavio.cherrypic.hilt.providers.getUserInfo
import com.pellavio.cherrypic.models.vo.user.LimitedListSearchUserValue
import com.pellavio.cherrypic.utils.compose.getApplication
import com.pellavio.cherrypic.utils.snapshotStateList.rememberSnapshotStateList
import com.pellavio.cherrypic.utils.snapshotStateList.rememberStateListSaveable

/**
 * This must be called from composable code. Each call site keeps its own remembered state, so two
 * calls give two independent view models that do not share fields.
 */
@Composable
fun getUploadViewModel(): UploadViewModel{
    // The raw price text stays empty until the user types; the parsed price stays null until a
    // number is entered.
    val priceInput = rememberSaveable { mutableStateOf("") }
    // These are kept in locals because priceIsFree reads them. priceIsFree itself uses plain
    // remember rather than rememberSaveable, since it is recomputed from the saved inputs after
    // restore. For example, with purchaseMoney not LIKE_POST and price set to 500 the flag is
    // false, and after clearing the price back to null it turns true.
    val price = rememberSaveable { mutableStateOf<Int?>(null) }
    // When this is LIKE_POST, the post is given for likes and no price applies.
    val purchaseMoney = rememberSaveable { mutableStateOf(ETypePurchaseMoney.default()) }
    // A post with no price, or a price of 0, is free.
    val priceIsFree = remember { derivedStateOf { purchaseMoney.value == ETypePurchaseMoney.LIKE_POST || price.value == null || price.value == 0 } }
    // Starts at 1f: the upload status dialog shows only while a started upload is below 1f.
    val uploadProgress = rememberSaveable { mutableFloatStateOf(1f) }

    // Arguments are passed by name, so their order here need not match the constructor. The scope
    // from rememberCoroutineScope is cancelled when this call leaves the composition, and any
    // coroutine launched in it stops then.
    return UploadViewModel(
        _pasted = rememberSaveable { mutableStateOf(false) },
        _agreement = rememberSaveable { mutableStateOf(false) },
        uploadStep = rememberSaveable { mutableStateOf(UploadStep.DATA) },
        _uploadProgress = uploadProgress,
        _uploadedPostId = rememberSaveable { mutableStateOf<Long?>(null) },
        _priceErrorState = rememberSaveable { mutableStateOf(false) },
        _categoryErrorState = rememberSaveable { mutableStateOf(false) },
        priceIsFree = priceIsFree,
        // Tags use the saveable list helper, like the user lists below.
        tags = rememberStateListSaveable { SnapshotStateList<String>() },
        _calendarDate = rememberSaveable { mutableStateOf("") },
        _isCherrypicOnly = rememberSaveable { mutableStateOf(false) },
        _description = rememberSaveable { mutableStateOf("") },
        _price = price,
        _amplitude = getAmplitude(),
        selectedUserList = rememberSnapshotStateList<LimitedListSearchUserValue>(),
        followerList = rememberSnapshotStateList<LimitedListSearchUserValue>(),
        followerHasMore = rememberSaveable { mutableStateOf(true) },
        followerLastId = rememberSaveable { mutableStateOf<Long?>(null) },
        _requirementErrorState = rememberSaveable { mutableStateOf(false) },
        _searchedUserListRefreshing = rememberSaveable { mutableStateOf(false) },
        _searchWord = rememberSaveable { mutableStateOf("") },
        _searchedUserList = rememberSnapshotStateList<LimitedListSearchUserValue>(),
        _selectedRequirement = rememberSaveable { mutableStateOf(ETypePurchaseRequirement.default()) },
        _postCategory = rememberSaveable { mutableStateOf<ECategoryHomePost?>(null) },
        _purchaseMoney = purchaseMoney,
        application = getApplication(),
        repoProvider = getRepositoryProvider(),
        userDefault = getUserInfo(),
        viewModelScope = rememberCoroutineScope(),
        _priceInput = priceInput,
    )
}
