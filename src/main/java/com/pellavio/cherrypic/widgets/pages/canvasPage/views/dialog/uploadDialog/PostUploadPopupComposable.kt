package com.pellavio.cherrypic.widgets.pages.canvasPage.views.dialog.uploadDialog

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.enumData.category.ECategoryHomePost
import com.pellavio.cherrypic.data.enumData.type.ETypePurchaseMoney
import com.pellavio.cherrypic.data.enumData.type.ETypePurchaseRequirement
import com.pellavio.cherrypic.data.enumData.type.ETypeScreenByWidth
import com.pellavio.cherrypic.hilt.providers.getAmplitude
import com.pellavio.cherrypic.hilt.providers.getUserInfo
import com.pellavio.cherrypic.models.vo.user.LimitedListSearchUserValue
import com.pellavio.cherrypic.utils.compose.getActivity
import com.pellavio.cherrypic.utils.date.formatCalendarToDashedDate
import com.pellavio.cherrypic.utils.date.getKoreaCalendar
import com.pellavio.cherrypic.widgets.common.function.cherrypicOnDisconnected
import com.pellavio.cherrypic.widgets.common.function.cherrypicOnError
import com.pellavio.cherrypic.widgets.common.function.cherrypicOnErrorRes
import com.pellavio.cherrypic.widgets.pages.canvasPage.CanvasViewModel
import com.pellavio.cherrypic.widgets.pages.canvasPage.views.UploadStep
import com.pellavio.cherrypic.widgets.pages.canvasPage.views.UploadViewModel
import com.pellavio.cherrypic.widgets.pages.settingPages.editAccountPage.registeredMonth
import com.pellavio.cherrypic.widgets.pages.settingPages.editAccountPage.selectedDate
import com.pellavio.cherrypic.widgets.pages.settingPages.editAccountPage.today
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.MaterialDatePicker

const val alphaWhenEditPostEditViewDisabled = 0.2f

// Builds the callbacks and state for the upload popup and passes them to PostUploadDialog.
@Composable
fun PostUploadPopupComposable(
    screenType: State<ETypeScreenByWidth>,
    onDismissRequest: () -> Unit,
    canvasViewModel: CanvasViewModel,
    uploadViewModel: UploadViewModel,
) {
    val amplitude = getAmplitude()
    val onError = cherrypicOnError()
    val onDisconnected = cherrypicOnDisconnected()

    // Keyed on the search word, so every change restarts the effect and reloads the first page of
    // users. An empty word loads nothing and leaves the current list as it is.
    LaunchedEffect(uploadViewModel.searchWord.value) {
        if (uploadViewModel.searchWord.value.isNotEmpty()) {
            uploadViewModel.initLoadSearchUserList(
                onError = onError,
                onDisconnected = onDisconnected
            )
        }
    }

    // Saves the canvas path with the draft before closing, so the upload settings survive a
    // dismiss.
    fun dismissAndSaveDraft() {
        uploadViewModel.saveDraft(canvasViewModel.canvasPath)
        onDismissRequest()
    }

    val context = LocalContext.current

    val setBio: (String) -> Unit = { bio ->
        uploadViewModel.setDescription(
            bio = bio,
            { messageRes -> onError(context.getString(messageRes)) }
        )
    }

    val categoryErrorString = stringResource(R.string.home_page_category_null)
    val errorMessageMultiError = stringResource(R.string.upload_message_multi_error)

    val uploadPost: () -> Unit = {
        if (uploadViewModel.postCategory.value == null) {
            uploadViewModel.notifyCategoryError()
            onError(categoryErrorString)
        }

        if (!uploadViewModel.categoryErrorState.value
        ) {
            dismissAndSaveDraft()
            uploadViewModel.createPost(
                canvasViewModel = canvasViewModel,
                onError = onError,
                onDisconnected = onDisconnected
            )
        }
    }

    var userListVisibility = rememberSaveable { mutableStateOf(false) }

    var onOverflow = cherrypicOnErrorRes(R.string.message_client_canvas_upload_select_user_overflow)
    // Every selection change is saved to the draft at once. onOverflow handles selecting more
    // users than allowed.
    val toggleSelectUser: (LimitedListSearchUserValue) -> Unit = {
        uploadViewModel.selectUser(it, onOverflow)
        uploadViewModel.saveDraft(canvasViewModel.canvasPath)
    }

    // Keyed on the state holder, which rememberSaveable keeps the same across recompositions, so
    // the lambda is built once.
    val closeFollowerListView: () -> Unit = remember(userListVisibility) {
        {
            userListVisibility.value = false
        }
    }

    val priceNullString = stringResource(R.string.post_page_post_item_price_is_null_text)

    val onPriceButtonClick: (ETypePurchaseMoney) -> Unit = {
        uploadViewModel.setPurchaseMoney(it)
        uploadViewModel.saveDraft(canvasViewModel.canvasPath)
    }
    // Recomputed only when purchaseMoney changes. The requirement can be edited for every payment
    // type except LIKE_POST.
    val editRequirement = remember {
        derivedStateOf {
            uploadViewModel.purchaseMoney.value != ETypePurchaseMoney.LIKE_POST
        }
    }
    val onRequirementButtonClick: (ETypePurchaseRequirement) -> Unit = {

        if (it != ETypePurchaseRequirement.FOR_LIMITED_USERS) {
            userListVisibility.value = false
        } else {
            // Choosing FOR_LIMITED_USERS again toggles the user list. Any other requirement always
            // hides it.
            userListVisibility.value = !userListVisibility.value
        }
        uploadViewModel.setRequirement(it)
        uploadViewModel.saveDraft(canvasViewModel.canvasPath)
    }

    val postCategory = uploadViewModel.postCategory
    val onCategorySelect: (ECategoryHomePost) -> Unit = {
        uploadViewModel.setPostCategory(it)
        uploadViewModel.saveDraft(canvasViewModel.canvasPath)
    }

    val toggleCharrypicOnly: (Boolean) -> Unit = {
        uploadViewModel.setCherrypicOnly(it)
        uploadViewModel.saveDraft(canvasViewModel.canvasPath)
    }

    // Sets today's date in the Korea calendar and saves the draft, the same way the picker does.
    val onTodayClick: () -> Unit = {
        val todayCalendar = getKoreaCalendar()
        //set date value
        val dashedDate = formatCalendarToDashedDate(todayCalendar)
        uploadViewModel.setCalendarDate(dashedDate)

        // save draft
        uploadViewModel.saveDraft(canvasViewModel.canvasPath)

    }

    val userInfo = getUserInfo()
    val activity = getActivity()

    var selectDateDialogVisibility = rememberSaveable { mutableStateOf(false) }
    // The picker allows dates from the registration month to today. With no registration date,
    // only today can be chosen.
    val onSelectDateButtonClick: () -> Unit = {
        amplitude.track("upload_date")
        selectDateDialogVisibility.value = true

        val constraintsBuilder = CalendarConstraints.Builder()

        val registeredDate = userInfo.user.value?.registeredDate
        val start = if (registeredDate != null) registeredMonth(registeredDate) else today()
        constraintsBuilder.setStart(start)

        constraintsBuilder.setEnd(today())

        val datePicker =
            MaterialDatePicker.Builder.datePicker()
                .setCalendarConstraints(constraintsBuilder.build())
                .setSelection(selectedDate(uploadViewModel.calendarDate.value)) // 초기 선택 날짜
                .build()

        val onSubmit: (Long) -> Unit = { selection ->
            val selectedCalendar = getKoreaCalendar().apply { timeInMillis = selection }
            uploadViewModel.setCalendarDate(formatCalendarToDashedDate(selectedCalendar))
            uploadViewModel.saveDraft(canvasViewModel.canvasPath)
            selectDateDialogVisibility.value = false
        }
        datePicker.addOnPositiveButtonClickListener {
            // Every close path resets the visibility flag, so the flag never stays true after the
            // picker is gone.
            onSubmit(it)
        }
        datePicker.addOnNegativeButtonClickListener {
            selectDateDialogVisibility.value = false
        }
        datePicker.addOnCancelListener {
            selectDateDialogVisibility.value = false
        }
        datePicker.addOnDismissListener {
            selectDateDialogVisibility.value = false
        }

        // DatePicker를 화면에 표시
        datePicker.show(activity.supportFragmentManager, "")
    }

    val onAgreeButtonClick: () -> Unit = {
        val priceIsNull =
            uploadViewModel.priceIsFree.value != true && uploadViewModel.price.value == null && uploadViewModel.purchaseMoney.value == ETypePurchaseMoney.CHERRY_COIN
        val requirementIsNull =
            uploadViewModel.selectedRequirement.value == ETypePurchaseRequirement.FOR_LIMITED_USERS && uploadViewModel.selectedUserList.isEmpty()
        val categoryIsNull = postCategory.value == null

        if (priceIsNull) uploadViewModel.notifyPriceError()
        if (requirementIsNull) uploadViewModel.notifyRequirementError()
        if (categoryIsNull) uploadViewModel.notifyCategoryError()

        if (priceIsNull || categoryIsNull || requirementIsNull) {
            // Exactly one missing field gets its own message; any mix of two or more falls to the
            // general multi-error message. The last condition is always true here, because the
            // outer check already requires at least one flag.
            if (priceIsNull && !categoryIsNull && !requirementIsNull) {
                onError(priceNullString)
            } else if (categoryIsNull && !priceIsNull && !requirementIsNull) {
                onError(categoryErrorString)
            } else if (!requirementIsNull || priceIsNull || categoryIsNull) {
                onError(errorMessageMultiError)
            }
        }

        if (!uploadViewModel.priceErrorState.value && !uploadViewModel.requirementErrorState.value && !uploadViewModel.categoryErrorState.value) {
            uploadViewModel.uploadStep.value = UploadStep.AGREE
        }
    }

    // Also passed as saveDraft, so cancelling the agree step and an explicit save behave the same.
    val onAgreeCancelButtonClick: () -> Unit = {
        uploadViewModel.saveDraft(canvasViewModel.canvasPath)
    }

    val refreshSearchUserList: () -> Unit = {
        uploadViewModel.initLoadSearchUserList(
            onError = onError,
            onDisconnected = onDisconnected
        )
    }


    // Suspends while the next page of followers loads, so the caller can wait for it.
    val loadMoreSearchUserList: suspend () -> Unit = {

        uploadViewModel.loadMoreFollowers(
            onError = onError,
            onDisconnected = onDisconnected
        )
    }

    val onUploadStartButtonClick: () -> Unit = { uploadViewModel.uploadStep.value = UploadStep.DATA }
    val hasProduct = canvasViewModel.hasProduct

    PostUploadDialog(
        screenType = screenType,
        dismissAndSaveDraft = ::dismissAndSaveDraft,
        uploadViewModel = uploadViewModel,
        userListVisibility = userListVisibility,
        refreshSearchUserList = refreshSearchUserList,
        loadMoreSearchUserList = loadMoreSearchUserList,
        toggleSelectUser = toggleSelectUser,
        closeView = closeFollowerListView,
        hasProduct = hasProduct,
        editRequirement = editRequirement,
        onCategorySelect = onCategorySelect,
        onPriceButtonClick = onPriceButtonClick,
        onRequirementButtonClick = onRequirementButtonClick,
        onTodayClick = onTodayClick,
        onSelectDateClick = onSelectDateButtonClick,
        setBio = setBio,
        selectDateDialogVisibility = selectDateDialogVisibility,
        saveDraft = onAgreeCancelButtonClick,
        toggleCherrypicOnly = toggleCharrypicOnly,
        onAgreeCancel = onAgreeCancelButtonClick,
        onAgreeButtonClick = onAgreeButtonClick,
        onUploadStartButtonClick = onUploadStartButtonClick,
        uploadPost = uploadPost
    )
}
