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
 * Builds the upload screen's state from composition, so it must be called inside a composable.
 * Each call site holds its own separate copy of every value.
 */
@Composable
fun getUploadViewModel(): UploadViewModel{
    // The raw text stays null until the user types. This lets the derived check below tell "no
    // input yet" (null) apart from "input given but no usable price" (true).
    var priceInput = rememberSaveable { mutableStateOf<String?>(null) }
    // Null here while the input is non-null counts the same as a zero price in the derived check.
    var price = rememberSaveable { mutableStateOf<Int?>(null) }
    // When this is LIKE_POST, the price check is always false, whatever is in the price fields.
    var purchaseMoney = rememberSaveable { mutableStateOf(ETypePurchaseMoney.default()) }
    var isExtended = rememberSaveable { mutableStateOf(false) }
    var purchaseRequirement = rememberSaveable { mutableStateOf(ETypePurchaseRequirement.default())}
    var searchedUsers = rememberSnapshotStateList<LimitedListSearchUserValue>()
    var selectedUsers = rememberSnapshotStateList<LimitedListSearchUserValue>()
    var recentUsers = rememberSnapshotStateList<LimitedListSearchUserValue>()
    var selectedDeadline = rememberSaveable { mutableStateOf<Long?>(null) }
    var isLoading = rememberSaveable { mutableStateOf(false) }
    var isPinned = rememberSaveable { mutableStateOf(false) }
    var isCommentEnabled = rememberSaveable { mutableStateOf(false) }
    // null while no price has been entered; true when the entered price is missing or zero
    var isPriceSelectedBeforeInfoInput = remember { derivedStateOf { if(purchaseMoney.value == ETypePurchaseMoney.LIKE_POST) false else if(priceInput.value == null) null else if(price.value == null) true else if(price.value == 0) true else false } }
    var isTagSearchWidgetOpen = rememberSaveable { mutableStateOf(false) }
    // The providers are looked up on every recomposition rather than remembered, so the view model
    // receives whatever they return at that moment.
    var amplitude = getAmplitude()
    var isDrafted = rememberSaveable { mutableStateOf(false) }
    var isTermsAndConditionsAgreed = rememberSaveable { mutableStateOf(false) }
    var localDescription = rememberSaveable { mutableStateOf("") }
    // Starts at 1f until another ratio is chosen.
    var ratio = rememberSaveable { mutableFloatStateOf(1f) }
    var releaseDate = rememberSaveable { mutableStateOf<Long?>(null) }
    var uploadStep = rememberSaveable { mutableStateOf(UploadStep.DATA) }
    // Tags use the saveable list helper, unlike the user lists above, which use
    // rememberSnapshotStateList.
    var tagList = rememberStateListSaveable { SnapshotStateList<String>() }
    var localTitle = rememberSaveable {mutableStateOf("")}
    var localContent = rememberSaveable {mutableStateOf("")}
    var category = rememberSaveable { mutableStateOf<ECategoryHomePost?>(null) }
    var isCategoryBottomSheetOpen = rememberSaveable { mutableStateOf(false) }
    var application = getApplication()
    var userInfo = getUserInfo()
    var repositoryProvider = getRepositoryProvider()
    // Work launched in this scope is cancelled when the calling composable leaves composition, so
    // uploads started through it stop with the screen.
    var coroutineScope = rememberCoroutineScope()

    return UploadViewModel(
        patchSelectedIsDrafted = isDrafted,
        patchIsPurchaseWidgetOpen = isExtended,
        patchUploadStep = uploadStep,
        patchRatio = ratio,
        patchSelectedDate = releaseDate,
        patchIsPinned = isPinned,
        patchIsCommentEnabled = isCommentEnabled,
        isPriceSelectedBeforeInfoInput = isPriceSelectedBeforeInfoInput,
        patchTagList = tagList,
        patchLocalTitle = localTitle,
        patchIsTermsAndConditionsAgreed = isTermsAndConditionsAgreed,
        patchLocalDescription = localDescription,
        patchLocalPrice = price,
        patchAmplitude = amplitude,
        patchSearchedUsers = searchedUsers,
        patchRecentUsers = recentUsers,
        patchIsLoading = isLoading,
        patchSelectedDeadline = selectedDeadline,
        patchIsTagSearchWidgetOpen = isTagSearchWidgetOpen,
        patchIsCategoryBottomSheetOpen = isCategoryBottomSheetOpen,
        patchLocalContent = localContent,
        patchSelectedUsers = selectedUsers,
        patchPurchaseRequirement = purchaseRequirement,
        patchCateogory = category,
        patchPurchaseMoney = purchaseMoney,
        patchApplication = application,
        patchRepositoryProvider = repositoryProvider,
        patchUserInfo = userInfo,
        patchCoroutineScope = coroutineScope,
        patchLocalPriceInput = priceInput,
    )
}
