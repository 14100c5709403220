package com.pellavio.cherrypic.widgets.pages.canvasPage.views.dialog.uploadDialog

import com.pellavio.cherrypic.data.theme.color.STICKIT_WHITE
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
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.pellavio.cherrypic.utils.compose.isTablet
import com.pellavio.cherrypic.widgets.common.component.bottomSheet.CherrypicNewBottomSheet
import com.pellavio.cherrypic.widgets.common.component.dialog.CherrypicNewDialog
import com.pellavio.cherrypic.widgets.common.view.view.editPostComponent.EditPostLimitedUserList
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.ui.Alignment
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.pellavio.cherrypic.data.theme.ETypographyStickit
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY0
import com.pellavio.cherrypic.stickitUi.component.button.StickitDialogCloseButton
import com.pellavio.cherrypic.widgets.common.component.image.CherrypicNewIcon
import com.pellavio.cherrypic.widgets.common.component.text.StickitText
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.Text
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.pellavio.cherrypic.widgets.common.component.button.stickitPrimaryStyleButton
import com.pellavio.cherrypic.widgets.common.component.button.StickitButton
import com.pellavio.cherrypic.widgets.common.component.indicator.verticalScrollWithScrollbar
import com.pellavio.cherrypic.widgets.common.view.text.textField.StickitPostDescriptionField
import com.pellavio.cherrypic.widgets.common.view.view.editPostComponent.EditPostCategoryView
import com.pellavio.cherrypic.widgets.common.view.view.editPostComponent.EditPostCherrypicOnlyView
import com.pellavio.cherrypic.widgets.common.view.view.editPostComponent.EditPostDateView
import com.pellavio.cherrypic.widgets.common.view.view.editPostComponent.EditPostPriceView
import com.pellavio.cherrypic.widgets.common.view.view.editPostComponent.EditPostRequirementView
import kotlin.reflect.KFunction0
import kotlin.reflect.KFunction1
import androidx.compose.foundation.layout.size
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import com.pellavio.cherrypic.data.enumData.color.EStickitColorTheme
import com.pellavio.cherrypic.data.theme.color.STICKIT_ERROR_ERROR
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY30
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY60
import com.pellavio.cherrypic.hilt.providers.getColorManager
import com.pellavio.cherrypic.stickitUi.component.icon.check.StickitCheckIcon2
import com.pellavio.cherrypic.utils.compose.cherrypicClickable
import com.pellavio.cherrypic.utils.web.openWebBrowserIntentByStringLink
import com.pellavio.cherrypic.widgets.common.component.button.stickitWhiteStyleButton
import com.pellavio.cherrypic.widgets.common.component.image.CherrypicNewImage

/**
 * Shared alpha value on a 0..1 scale; 0.2f draws whatever it is applied to at one fifth of full
 * opacity.
 */
const val alphaWhenEditPostEditViewDisabled = 0.2f

// Builds the callbacks and state for the upload popup and passes them to PostUploadDialog.
@Composable
fun PostUploadPopupComposable(
    screenType: State<ETypeScreenByWidth>,
    onDismissRequest: () -> Unit,
    canvasViewModel: CanvasViewModel,
    uploadViewModel: UploadViewModel,
) {
    // The analytics tracker and the error and disconnect handlers are obtained once per
    // composition. Every callback built below captures them.
    val amplitude = getAmplitude()
    val onError = cherrypicOnError()
    val onDisconnected = cherrypicOnDisconnected()

    // Keyed on the search word, so the effect restarts on each change, and Compose cancels the run
    // that was still going. An empty word starts no load here. Clearing the field therefore leaves
    // the search list to whatever the view model already holds.
    LaunchedEffect(uploadViewModel.searchWord.value) {
        if (uploadViewModel.searchWord.value.isNotEmpty()) {
            uploadViewModel.initLoadSearchUserList(
                onError = onError,
                onDisconnected = onDisconnected
            )
        }
    }

    // Local function used in two places: as the dismiss callback of every host (through a function
    // reference) and before createPost. The draft is saved before onDismissRequest runs, so the
    // current form values are written before the popup goes away.
    fun dismissAndSaveDraft() {
        uploadViewModel.saveDraft(canvasViewModel.canvasPath)
        onDismissRequest()
    }

    // Context for the description overflow handler built in setBio.
    val context = LocalContext.current

    // Description edits go straight to the view model with no draft save. The description draft is
    // saved separately, through saveDescriptionDraft, which Content passes to the description
    // field as onFocusOff.
    val setBio: (String) -> Unit = { bio ->
        uploadViewModel.setDescription(
            description = bio,
            onOverflow = PostUploadPopupDescriptionOverflow(onError, context)
        )
    }

    // Resolved here during composition because stringResource is a composable function and cannot
    // be called from inside the click lambdas below.
    val categoryErrorString = stringResource(R.string.home_page_category_null)
    val errorMessageMultiError = stringResource(R.string.upload_message_multi_error)

    // Final upload action, shared by the no-product upload button and the agreement step. A null
    // category first raises the category error and shows a message. The second check reads
    // categoryErrorState rather than the category itself, so the upload goes ahead only when the
    // view model reports no category error. When it is clear, the draft is saved and the popup
    // closed, and only then is createPost started with both view models.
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

    // Saveable, so the user list's open state survives configuration changes. PostUploadDialog
    // shows the list while this is true, and the form views receive its negation as their active
    // flag.
    var userListVisibility = rememberSaveable { mutableStateOf(false) }

    // Error handler bound to R.string.message_client_canvas_upload_select_user_overflow and given
    // to selectUser as its overflow callback.
    var onOverflow = cherrypicOnErrorRes(R.string.message_client_canvas_upload_select_user_overflow)
    // Each toggle of a user is followed by a draft save under the canvas path.
    val toggleSelectUser: (LimitedListSearchUserValue) -> Unit = {
        uploadViewModel.selectUser(it, onOverflow)
        uploadViewModel.saveDraft(canvasViewModel.canvasPath)
    }

    // Keyed on the MutableState object, which stays the same across recompositions, so this lambda
    // is built once and reused for the dialog dismiss and for closeView in the form.
    val closeFollowerListView: () -> Unit = remember(userListVisibility) {
        {
            userListVisibility.value = false
        }
    }

    // Shown only when the price is the single missing field in onAgreeButtonClick.
    val priceNullString = stringResource(R.string.post_page_post_item_price_is_null_text)

    // Changing the money type saves the draft right away. It also recomputes editRequirement
    // below.
    val onPriceButtonClick: (ETypePurchaseMoney) -> Unit = {
        uploadViewModel.setPurchaseMoney(it)
        uploadViewModel.saveDraft(canvasViewModel.canvasPath)
    }
    // derivedStateOf recomputes when purchaseMoney changes, but it notifies readers only when the
    // Boolean actually flips. For example, switching between two money types other than LIKE_POST
    // keeps it true and triggers no recomposition of readers. It is passed down as
    // requirementEditEnabled, so the requirement view is editable unless the money type is
    // LIKE_POST.
    val editRequirement = remember {
        derivedStateOf {
            uploadViewModel.purchaseMoney.value != ETypePurchaseMoney.LIKE_POST
        }
    }
    // FOR_LIMITED_USERS toggles the user list, and any other requirement closes it. Trace,
    // starting with the list hidden: tap FOR_LIMITED_USERS and it opens; tap it again and it
    // closes; tap it a third time and it reopens; pick another option and it stays hidden. The
    // requirement is stored and the draft saved in every case.
    val onRequirementButtonClick: (ETypePurchaseRequirement) -> Unit = {

        if (it != ETypePurchaseRequirement.FOR_LIMITED_USERS) {
            userListVisibility.value = false
        } else {
            userListVisibility.value = !userListVisibility.value
        }
        uploadViewModel.setRequirement(it)
        uploadViewModel.saveDraft(canvasViewModel.canvasPath)
    }

    // Kept as State, so onAgreeButtonClick reads the category current at click time, not the one
    // seen at composition.
    val postCategory = uploadViewModel.postCategory
    val onCategorySelect: (ECategoryHomePost) -> Unit = {
        uploadViewModel.setPostCategory(it)
        uploadViewModel.saveDraft(canvasViewModel.canvasPath)
    }

    // Stores the cherrypic-only flag and saves the draft under the canvas path.
    val toggleCharrypicOnly: (Boolean) -> Unit = {
        uploadViewModel.setCherrypicOnly(it)
        uploadViewModel.saveDraft(canvasViewModel.canvasPath)
    }

    // Takes today from getKoreaCalendar and stores it through formatCalendarToDashedDate. That is
    // the same format onSubmit in the date picker writes, so both date paths give the view model
    // identical strings.
    val onTodayClick: () -> Unit = {
        val todayCalendar = getKoreaCalendar()
        //set date value
        val dashedDate = formatCalendarToDashedDate(todayCalendar)
        uploadViewModel.setCalendarDate(dashedDate)

        // save draft
        uploadViewModel.saveDraft(canvasViewModel.canvasPath)

    }

    // userInfo supplies the registered date for the picker's range, and activity supplies the
    // fragment manager the picker needs to be shown.
    val userInfo = getUserInfo()
    val activity = getActivity()

    // Saveable flag that is true while the date picker is open. Every close path of the picker
    // resets it.
    var selectDateDialogVisibility = rememberSaveable { mutableStateOf(false) }
    // Builds a new MaterialDatePicker on each tap and logs "upload_date" first.
    // CalendarConstraints start and end bound the months the picker can page through. They run
    // from registeredMonth(registeredDate) when the user has a registered date, or from today
    // otherwise, up to today. With no registered date, only the current month is reachable. The
    // initial selection comes from selectedDate applied to the stored dashed date.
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
            // The picker passes its selection as UTC-midnight epoch milliseconds. onSubmit puts
            // that into a getKoreaCalendar calendar, stores the dashed date, saves the draft and
            // clears the visibility flag.
            onSubmit(it)
        }
        datePicker.addOnNegativeButtonClickListener {
            // The negative button, cancel and dismiss listeners all clear the flag. Dismiss also
            // fires after a positive click, so the flag may be cleared twice, and it ends false
            // either way.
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

    // Checks the DATA step before moving to AGREE. The price is missing when the post is not free,
    // no price is set and the money type is CHERRY_COIN. The requirement is missing when
    // FOR_LIMITED_USERS has no selected users. The category is missing when it is null. Each
    // missing field raises its own error in the view model, and then exactly one message is shown.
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
            // A single message is chosen: price alone gives the price message, and category alone
            // gives the category message.
            if (priceIsNull && !categoryIsNull && !requirementIsNull) {
                onError(priceNullString)
            } else if (categoryIsNull && !priceIsNull && !requirementIsNull) {
                onError(categoryErrorString)
            } else if (requirementIsNull || priceIsNull || categoryIsNull) {
                // Reached for a requirement error on its own as well as for any two or three
                // errors. For example, requirement only, or price plus category, both give the
                // multi-error message.
                onError(errorMessageMultiError)
            }
        }

        if (!uploadViewModel.priceErrorState.value && !uploadViewModel.requirementErrorState.value && !uploadViewModel.categoryErrorState.value) {
            // The step advances only when all three view-model error flags are false. A flag left
            // set from an earlier check also blocks it. Setting AGREE switches Content to
            // ProductAgreementContent.
            uploadViewModel.uploadStep.value = UploadStep.AGREE
        }
    }

    // Passed down twice, as savePriceDraft and as saveDescriptionDraft. In both roles it only
    // saves the current draft under the canvas path.
    val onAgreeCancelButtonClick: () -> Unit = {
        uploadViewModel.saveDraft(canvasViewModel.canvasPath)
    }

    // Explicit reload for the list's refresh action. It runs whatever the search word is, unlike
    // the effect above, which skips empty words.
    val refreshSearchUserList: () -> Unit = {
        uploadViewModel.initLoadSearchUserList(
            onError = onError,
            onDisconnected = onDisconnected
        )
    }


    // Declared suspend so the list can call it from its own coroutine while paging. It delegates
    // to loadMoreFollowers with the same error and disconnect handlers.
    val loadMoreSearchUserList: suspend () -> Unit = {

        uploadViewModel.loadMoreFollowers(
            onError = onError,
            onDisconnected = onDisconnected
        )
    }

    // Moves the flow from AGREE back to DATA. It is wired to the back button in
    // ProductAgreementContent.
    val onUploadStartButtonClick: () -> Unit = { uploadViewModel.uploadStep.value = UploadStep.DATA }
    // Read as a plain Boolean. Content uses it to choose between the one-page post form and the
    // two-step product flow.
    val hasProduct = canvasViewModel.hasProduct

    // ::dismissAndSaveDraft refers to the local function, so closing any host, or tapping its
    // close button, saves the draft before dismissing.
    PostUploadDialog(
        screenType = screenType,
        onDismissRequest = ::dismissAndSaveDraft,
        viewModel = uploadViewModel,
        userListVisibility = userListVisibility,
        refreshSearchUserList = refreshSearchUserList,
        loadMoreFollowerList = loadMoreSearchUserList,
        toggleSelectUser = toggleSelectUser,
        closeView = closeFollowerListView,
        hasProduct = hasProduct,
        requirementEditEnabled = editRequirement,
        setPostCategory = onCategorySelect,
        setPurchaseMoney = onPriceButtonClick,
        selectRequirement = onRequirementButtonClick,
        setDateToToday = onTodayClick,
        selectDate = onSelectDateButtonClick,
        setDescription = setBio,
        selectDateDialogVisibility = selectDateDialogVisibility,
        savePriceDraft = onAgreeCancelButtonClick,
        saveCherrypicOnly = toggleCharrypicOnly,
        saveDescriptionDraft = onAgreeCancelButtonClick,
        moveToAgreeStep = onAgreeButtonClick,
        moveToDataStep = onUploadStartButtonClick,
        uploadProduct = uploadPost
    )
}

// Upload dialog entry point: picks a dialog or bottom sheet by screen width
// and shows the user search list on top when it is visible.
@Composable
fun PostUploadDialog(
    screenType: State<ETypeScreenByWidth>,
    onDismissRequest: () -> Unit,
    viewModel: UploadViewModel,
    userListVisibility: State<Boolean>,
    refreshSearchUserList: () -> Unit,
    loadMoreFollowerList: suspend () -> Unit,
    toggleSelectUser: (LimitedListSearchUserValue) -> Unit,
    closeView: () -> Unit,
    hasProduct: Boolean,
    requirementEditEnabled: State<Boolean>,
    setPostCategory: (ECategoryHomePost) -> Unit,
    setPurchaseMoney: (ETypePurchaseMoney) -> Unit,
    selectRequirement: (ETypePurchaseRequirement) -> Unit,
    setDateToToday: () -> Unit,
    selectDate: () -> Unit,
    setDescription: (String) -> Unit,
    selectDateDialogVisibility: State<Boolean>,
    savePriceDraft: () -> Unit,
    saveCherrypicOnly: (Boolean) -> Unit,
    saveDescriptionDraft: () -> Unit,
    moveToAgreeStep: () -> Unit,
    moveToDataStep: () -> Unit,
    uploadProduct: () -> Unit,
) {
    // Forwards each money type to setPurchaseMoney unchanged. Content receives this wrapper in
    // place of setPurchaseMoney.
    val setPurchaseMoneyAndClearFocus: (ETypePurchaseMoney) -> Unit = { money ->
        setPurchaseMoney(money)
    }
    // Forwards each requirement to selectRequirement unchanged. It reaches the requirement views
    // under this name.
    val selectRequirementAndClearFocus: (ETypePurchaseRequirement) -> Unit = { requirement ->
        selectRequirement(requirement)
    }
    // Three hosts share the same Content call: an 826dp dialog for TABLET_LANDSCAPE, a 580dp
    // dialog when isTablet() is true, and a draggable bottom sheet otherwise. The landscape check
    // runs first, so it takes precedence over isTablet().
    if (screenType.value == ETypeScreenByWidth.TABLET_LANDSCAPE) {
        CherrypicNewDialog(
            onDismissRequest = onDismissRequest,
            modifier = Modifier.width(826.dp),
            testTag = "uploadDialog"
        ) {
            Content(
                screenType = screenType,
                onDismissRequest = onDismissRequest,
                viewModel = viewModel,
                userListVisibility = userListVisibility,
                closeView = closeView,
                hasProduct = hasProduct,
                requirementEditEnabled = requirementEditEnabled,
                setPostCategory = setPostCategory,
                setDateToToday = setDateToToday,
                selectDate = selectDate,
                setDescription = setDescription,
                selectDateDialogVisibility = selectDateDialogVisibility,
                savePriceDraft = savePriceDraft,
                saveCherrypicOnly = saveCherrypicOnly,
                saveDescriptionDraft = saveDescriptionDraft,
                moveToAgreeStep = moveToAgreeStep,
                moveToDataStep = moveToDataStep,
                uploadProduct = uploadProduct,
                selectRequirementAndClearFocus = selectRequirementAndClearFocus,
                setPurchaseMoneyAndClearFocus = setPurchaseMoneyAndClearFocus,
            )
        }
    } else if (isTablet()) {
        // Narrower dialog for tablet widths other than TABLET_LANDSCAPE. It carries the same test
        // tag as the landscape dialog.
        CherrypicNewDialog(
            onDismissRequest = onDismissRequest,
            modifier = Modifier.width(580.dp),
            testTag = "uploadDialog"
        ) {
            Content(
                screenType = screenType,
                onDismissRequest = onDismissRequest,
                viewModel = viewModel,
                userListVisibility = userListVisibility,
                closeView = closeView,
                hasProduct = hasProduct,
                requirementEditEnabled = requirementEditEnabled,
                setPostCategory = setPostCategory,
                setDateToToday = setDateToToday,
                selectDate = selectDate,
                setDescription = setDescription,
                selectDateDialogVisibility = selectDateDialogVisibility,
                savePriceDraft = savePriceDraft,
                saveCherrypicOnly = saveCherrypicOnly,
                saveDescriptionDraft = saveDescriptionDraft,
                moveToAgreeStep = moveToAgreeStep,
                moveToDataStep = moveToDataStep,
                uploadProduct = uploadProduct,
                selectRequirementAndClearFocus = selectRequirementAndClearFocus,
                setPurchaseMoneyAndClearFocus = setPurchaseMoneyAndClearFocus,
            )
        }
    } else {
        // Phone host. It uses a different test tag from the dialogs, so UI tests can tell the two
        // host kinds apart.
        CherrypicNewBottomSheet(
            onDismissRequest = onDismissRequest,
            testTag = "uploadBottomSheet",
            draggable = true,
            cherrypicBottomSheetContent = {
                Content(
                    screenType = screenType,
                    onDismissRequest = onDismissRequest,
                    viewModel = viewModel,
                    userListVisibility = userListVisibility,
                    closeView = closeView,
                    hasProduct = hasProduct,
                    requirementEditEnabled = requirementEditEnabled,
                    setPostCategory = setPostCategory,
                    setDateToToday = setDateToToday,
                    selectDate = selectDate,
                    setDescription = setDescription,
                    selectDateDialogVisibility = selectDateDialogVisibility,
                    savePriceDraft = savePriceDraft,
                    saveCherrypicOnly = saveCherrypicOnly,
                    saveDescriptionDraft = saveDescriptionDraft,
                    moveToAgreeStep = moveToAgreeStep,
                    moveToDataStep = moveToDataStep,
                    uploadProduct = uploadProduct,
                    selectRequirementAndClearFocus = selectRequirementAndClearFocus,
                    setPurchaseMoneyAndClearFocus = setPurchaseMoneyAndClearFocus,
                )
            }
        )
    }

    // Emitted after the main host and driven only by the shared flag. Dismissing it calls
    // closeView, which clears that flag and leaves the upload host open.
    if (userListVisibility.value) {
        // The list host is chosen by isTablet() alone, not by screenType: a 387dp dialog on
        // tablets and a full-width sheet otherwise.
        if (isTablet()) {
            CherrypicNewDialog(
                onDismissRequest = closeView,
                modifier = Modifier.width(387.dp),
                testTag = "userLIstDialog"
            ) {
                // The selected-user names come from each entry's userName. setSearchWord writes
                // straight to the view model, and the LaunchedEffect in PostUploadPopupComposable
                // then reloads the list for each new non-empty word.
                EditPostLimitedUserList(
                    closeView = closeView,
                    selectedList = viewModel.selectedUserList,
                    toggleSelectUser = toggleSelectUser,
                    getSelectedPostUserNickName = { it.userName },
                    searchWord = viewModel.searchWord,
                    setSearchWord = viewModel::setSearchWord,
                    searchedUserList = viewModel.searchedUserList,
                    refreshSearchedUserList = viewModel.searchedUserListRefreshing,
                    refreshSearchUserList = refreshSearchUserList,
                    loadMoreFollowerList = loadMoreFollowerList,
                )
            }
        } else {
            // Phone host for the same list, with the same arguments as the tablet dialog. Keep the
            // two calls in step.
            CherrypicNewBottomSheet(
                modifier = Modifier.fillMaxWidth(),
                onDismissRequest = closeView,
                testTag = "userLIstDialog"
            ) {
                EditPostLimitedUserList(
                    closeView = closeView,
                    selectedList = viewModel.selectedUserList,
                    toggleSelectUser = toggleSelectUser,
                    getSelectedPostUserNickName = { it.userName },
                    searchWord = viewModel.searchWord,
                    setSearchWord = viewModel::setSearchWord,
                    searchedUserList = viewModel.searchedUserList,
                    refreshSearchedUserList = viewModel.searchedUserListRefreshing,
                    refreshSearchUserList = refreshSearchUserList,
                    loadMoreFollowerList = loadMoreFollowerList,
                )
            }
        }
    }
}

// Lays out the upload dialog's header and, depending on whether there is a product and on the
// current upload step, the post, product info or product agreement content.
@Composable
private fun Content(
    screenType: State<ETypeScreenByWidth>,
    onDismissRequest: () -> Unit,
    viewModel: UploadViewModel,
    userListVisibility: State<Boolean>,
    closeView: () -> Unit,
    hasProduct: Boolean,
    requirementEditEnabled: State<Boolean>,
    setPostCategory: (ECategoryHomePost) -> Unit,
    setDateToToday: () -> Unit,
    selectDate: () -> Unit,
    setDescription: (String) -> Unit,
    selectDateDialogVisibility: State<Boolean>,
    savePriceDraft: () -> Unit,
    saveCherrypicOnly: (Boolean) -> Unit,
    saveDescriptionDraft: () -> Unit,
    moveToAgreeStep: () -> Unit,
    moveToDataStep: () -> Unit,
    uploadProduct: () -> Unit,
    selectRequirementAndClearFocus: (ETypePurchaseRequirement) -> Unit,
    setPurchaseMoneyAndClearFocus: (ETypePurchaseMoney) -> Unit,
) {
    // Header row first, then the body chosen from hasProduct and uploadStep.
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // iconSize sets both the icon and the gap under the header row, so changing it moves the
        // body as well.
        val iconSize = 24.dp
        Spacer(Modifier.height(6.dp))
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Left inset that matches the 26dp horizontal padding of the body columns.
            Spacer(Modifier.width(26.dp))
            CherrypicNewIcon(
                iconRes = anse.yeeun.stickit.ui.R.drawable.ic_import_file,
                iconSize = iconSize, size = iconSize,
                tintColor = STICKIT_GRAY0
            )

            Spacer(Modifier.width(8.dp))

            // The title resource depends on hasProduct: one title for the product flow, another
            // for a post without a product.
            StickitText(
                textId = if (hasProduct) R.string.canvas_page_upload_dialog_title else R.string.canvas_page_upload_no_item_dialog_title,
                color = STICKIT_GRAY0,
                style = ETypographyStickit.newStyle(20.sp, 25.sp, FontWeight(600), TextAlign.Start)
            )

            // Takes up the free width, which pushes the close button to the right edge.
            Spacer(Modifier.weight(1f))

            // Same callback as the host's dismiss, so closing from the header also saves the
            // draft.
            StickitDialogCloseButton(onClick = { onDismissRequest() })

            Spacer(Modifier.width(10.dp))
        }
        Spacer(Modifier.height(iconSize))
        // Without a product, the one-page form is shown, and its button calls uploadProduct
        // directly with no agreement step.
        if (!hasProduct) {
            PostUploadContent(
                screenType,
                saveDescriptionDraft,
                viewModel.description,
                setDescription,
                viewModel.tags,
                viewModel.isActiveCherryStyle,
                viewModel.calendarDate,
                setDateToToday,
                userListVisibility,
                selectDate,
                selectDateDialogVisibility,
                viewModel.postCategory,
                viewModel.categoryErrorState,
                setPostCategory,
                uploadProduct
            )
        } else {
            // Steps other than DATA and AGREE render nothing under the header.
            when (viewModel.uploadStep.value) {
                UploadStep.DATA -> {
                    // Positional arguments follow ProductInfoUploadContent's parameter order. The
                    // price lambda converts the Int to text because setPrice is called with
                    // price.toString().
                    ProductInfoUploadContent(
                        screenType,
                        saveDescriptionDraft,
                        viewModel.description,
                        setDescription,
                        viewModel.tags,
                        viewModel.isActiveCherryStyle,
                        viewModel.calendarDate,
                        setDateToToday,
                        userListVisibility,
                        selectDate,
                        viewModel.postCategory,
                        viewModel.categoryErrorState,
                        setPostCategory,
                        viewModel.price,
                        viewModel.priceIsFree,
                        viewModel::setFree,
                        { price: Int -> viewModel.setPrice(price.toString()) },
                        savePriceDraft,
                        viewModel.purchaseMoney,
                        viewModel.priceErrorState,
                        selectRequirementAndClearFocus,
                        viewModel.selectedRequirement,
                        requirementEditEnabled,
                        viewModel.requirementErrorState,
                        viewModel.isCherrypicOnly,
                        saveCherrypicOnly,
                        setPurchaseMoneyAndClearFocus,
                        moveToAgreeStep,
                        closeView
                    )
                }

                // Agreement step. moveToDataStep goes back, and uploadProduct runs the category
                // check and createPost.
                UploadStep.AGREE -> {
                    ProductAgreementContent(screenType, moveToDataStep, uploadProduct)
                }

                else -> {}
            }
        }
    }
}

/**
 * Product DATA step: the description field, then the price, requirement, optional date, category
 * and cherrypic-only views, and a next button that runs moveToAgreeStep's validation.
 * TABLET_LANDSCAPE puts the field and the settings side by side. Every other width stacks them in
 * one scrolling column. Each settings view receives the negated user-list flag as its active flag,
 * so they follow the list's visibility together.
 */
@Composable
private fun ProductInfoUploadContent(
    screenType: State<ETypeScreenByWidth>,
    onFocusOff: () -> Unit,
    description: State<String>,
    setDescription: (String) -> Unit,
    tags: SnapshotStateList<String>,
    isActiveCherryStyle: Boolean,
    calendarDate: State<String>,
    setDateToToday: () -> Unit,
    userListVisibility: State<Boolean>,
    selectDate: () -> Unit,
    postCategory: State<ECategoryHomePost?>,
    categoryErrorState: State<Boolean>,
    setPostCategory: (ECategoryHomePost) -> Unit,
    price: State<Int?>,
    priceIsFree: State<Boolean>,
    setFree: KFunction0<Unit>,
    setPrice: (Int) -> Unit,
    savePriceDraft: () -> Unit,
    purchaseMoney: State<ETypePurchaseMoney>,
    priceErrorState: State<Boolean>,
    selectRequirementAndClearFocus: (ETypePurchaseRequirement) -> Unit,
    selectedRequirement: State<ETypePurchaseRequirement?>,
    requirementEditEnabled: State<Boolean>,
    requirementErrorState: State<Boolean>,
    isCherrypicOnly: State<Boolean>,
    saveCherrypicOnly: (Boolean) -> Unit,
    setPurchaseMoneyAndClearFocus: (ETypePurchaseMoney) -> Unit,
    moveToAgreeStep: () -> Unit,
    closeView: () -> Unit,
) {
    // The 26dp side padding lines the body up with the header's left inset.
    Column(
        modifier = Modifier
            .padding(horizontal = 26.dp),
    ) {
        // Both branches hold the same settings views in the same order. A view added to one branch
        // must also be added to the other.
        if (screenType.value == ETypeScreenByWidth.TABLET_LANDSCAPE) {
            // weight(1f) gives the scrolling row whatever height the column has left after the
            // button and spacers, so the next button stays below the scroll area.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .verticalScrollWithScrollbar(rememberScrollState())
                    .weight(1f),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // heightIn lets the landscape field grow past 327dp, while the stacked layout
                // fixes it at exactly 327dp.
                StickitPostDescriptionField(
                    modifier =
                        Modifier
                            .weight(2f)
                            .heightIn(min = 327.dp),
                    description = description,
                    setDescription = setDescription,
                    tags = tags,
                    onFocusOff = onFocusOff,
                )
                Spacer(modifier = Modifier.width(20.dp))
                // With weights 2 and 2.5, the settings column gets 2.5/4.5, about 56%, of the
                // width left after the 20dp spacer.
                Column(modifier = Modifier.weight(2.5f)) {
                    Column(
                        modifier = Modifier.fillMaxWidth(),
                    ) {
                        // showScrollBubbleState calls closeView, which hides the user list.
                        EditPostPriceView(
                            priceErrorState = priceErrorState,
                            savePriceDraft = savePriceDraft,
                            isFreeState = priceIsFree,
                            setFree = setFree,
                            priceState = price,
                            setPrice = setPrice,
                            purchaseMoneyState = purchaseMoney,
                            setPurchaseMoney = setPurchaseMoneyAndClearFocus,
                            showScrollBubbleState = { closeView() },
                            isActiveState = !userListVisibility.value,
                        )
                        Spacer(modifier = Modifier.height(40.dp))
                        // isEditEnabled is false while the money type is LIKE_POST, through
                        // requirementEditEnabled.
                        EditPostRequirementView(
                            isEditEnabled = requirementEditEnabled.value,
                            requirementErrorState = requirementErrorState,
                            purchaseRequirementState = ETypePurchaseRequirement.releasedValues,
                            selectedRequirement = selectedRequirement.value,
                            selectionCallback = selectRequirementAndClearFocus,
                        )
                        Spacer(modifier = Modifier.height(40.dp))
                        // The date view and its 61dp spacer sit inside the same condition, so no
                        // gap is left when isActiveCherryStyle is false.
                        if (isActiveCherryStyle) {
                            EditPostDateView(
                                calendarDateState = calendarDate,
                                setDateAsToday = setDateToToday,
                                selectDate = selectDate,
                                isActiveState = !userListVisibility.value,
                            )
                            Spacer(modifier = Modifier.height(61.dp))
                        }
                        EditPostCategoryView(
                            isActiveState = !userListVisibility.value,
                            postCategoryState = postCategory,
                            categoryErrorState = categoryErrorState,
                            setCategoryState = setPostCategory,
                        )

                        Spacer(modifier = Modifier.height(21.dp))

                        EditPostCherrypicOnlyView(
                            isCherrypicOnlyState = isCherrypicOnly,
                            saveCherrypicOnly = saveCherrypicOnly,
                            isActiveState = !userListVisibility.value,
                        )
                    }
                }
            }
        } else {
            // Stacked layout for every width other than TABLET_LANDSCAPE. It also takes the
            // leftover height with weight(1f).
            Column(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .verticalScrollWithScrollbar(rememberScrollState())
                        .weight(1f),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                StickitPostDescriptionField(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(327.dp),
                    description = description,
                    setDescription = setDescription,
                    tags = tags,
                    onFocusOff = onFocusOff,
                )
                Spacer(modifier = Modifier.height(40.dp))
                Column(modifier = Modifier.fillMaxWidth()) {
                    Column(
                        modifier = Modifier.fillMaxWidth(),
                    ) {
                        // Same arguments as the landscape price view.
                        EditPostPriceView(
                            priceErrorState = priceErrorState,
                            savePriceDraft = savePriceDraft,
                            isFreeState = priceIsFree,
                            setFree = setFree,
                            priceState = price,
                            setPrice = setPrice,
                            purchaseMoneyState = purchaseMoney,
                            setPurchaseMoney = setPurchaseMoneyAndClearFocus,
                            showScrollBubbleState = { closeView() },
                            isActiveState = !userListVisibility.value,
                        )
                        Spacer(modifier = Modifier.height(40.dp))
                        // Same requirement wiring as the landscape branch.
                        EditPostRequirementView(
                            isEditEnabled = requirementEditEnabled.value,
                            requirementErrorState = requirementErrorState,
                            purchaseRequirementState = ETypePurchaseRequirement.releasedValues,
                            selectedRequirement = selectedRequirement.value,
                            selectionCallback = selectRequirementAndClearFocus,
                        )
                        Spacer(modifier = Modifier.height(40.dp))
                        // Same date condition and spacer rule as the landscape branch.
                        if (isActiveCherryStyle) {
                            EditPostDateView(
                                calendarDateState = calendarDate,
                                setDateAsToday = setDateToToday,
                                selectDate = selectDate,
                                isActiveState = !userListVisibility.value,
                            )
                            Spacer(modifier = Modifier.height(61.dp))
                        }
                        EditPostCategoryView(
                            isActiveState = !userListVisibility.value,
                            postCategoryState = postCategory,
                            categoryErrorState = categoryErrorState,
                            setCategoryState = setPostCategory,
                        )
                        Spacer(modifier = Modifier.height(21.dp))
                        EditPostCherrypicOnlyView(
                            isCherrypicOnlyState = isCherrypicOnly,
                            saveCherrypicOnly = saveCherrypicOnly,
                            isActiveState = !userListVisibility.value,
                        )
                    }
                }
            }
        }
        Spacer(modifier = Modifier.height(38.dp))
        // The button sits outside the scrolling area and stays visible while the settings scroll.
        StickitButton(
            modifier = Modifier.fillMaxWidth(),
            // Advances only when the button reports true
            onClick = { if (it) moveToAgreeStep() },
            buttonStyle = stickitPrimaryStyleButton(),
            tag = "nextStepButton",
        ) {
            Text(text = "다음으로")
        }
        Spacer(modifier = Modifier.height(26.dp))
    }
}

/**
 * One-page form for a post without a product: the description field, an optional date view, the
 * category view and an upload button. It uses the same layout split as ProductInfoUploadContent,
 * but the field height is 265dp in landscape and 300dp stacked. The button calls uploadProduct,
 * which checks only the category.
 */
@Composable
private fun PostUploadContent(
    screenType: State<ETypeScreenByWidth>,
    onFocusOff: () -> Unit,
    description: State<String>,
    setDescription: (String) -> Unit,
    tags: SnapshotStateList<String>,
    isActiveCherryStyle: Boolean,
    calendarDate: State<String>,
    setDateToToday: () -> Unit,
    userListVisibility: State<Boolean>,
    selectDate: () -> Unit,
    selectDateDialogVisibility: State<Boolean>,
    postCategory: State<ECategoryHomePost?>,
    categoryErrorState: State<Boolean>,
    setPostCategory: (ECategoryHomePost) -> Unit,
    uploadProduct: () -> Unit,
) {
    Column(modifier = Modifier.padding(horizontal = 26.dp)) {
        // TABLET_LANDSCAPE places the field beside the settings column, using the same 2 : 2.5
        // weights as the product form.
        if (screenType.value == ETypeScreenByWidth.TABLET_LANDSCAPE) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .verticalScrollWithScrollbar(rememberScrollState())
                    .weight(1f)
            ) {
                StickitPostDescriptionField(
                    modifier = Modifier
                        .weight(2f)
                        .height(265.dp),
                    description = description,
                    setDescription = setDescription,
                    tags = tags,
                    onFocusOff = onFocusOff
                )
                Spacer(modifier = Modifier.width(20.dp))
                Column(modifier = Modifier.weight(2.5f)) {
                    // The date view and its 60dp spacer appear together only when
                    // isActiveCherryStyle is true.
                    if (isActiveCherryStyle) {
                        EditPostDateView(
                            modifier = Modifier.fillMaxWidth(),
                            calendarDate = calendarDate,
                            setDateToToday = setDateToToday,
                            selectDate = selectDate,
                            enable = !userListVisibility.value
                        )
                        Spacer(modifier = Modifier.height(60.dp))
                    }
                    // A null category is the only condition this form's upload path checks. The
                    // error state shown here comes from the view model.
                    EditPostCategoryView(
                        modifier = Modifier.fillMaxWidth(),
                        enable = !userListVisibility.value,
                        postCategory = postCategory,
                        categoryError = categoryErrorState,
                        setPostCategory = setPostCategory
                    )
                }
            }
        } else {
            // The stacked layout takes the leftover height, so the upload button stays below the
            // scroll area.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .verticalScrollWithScrollbar(rememberScrollState())
                    .weight(1f),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                StickitPostDescriptionField(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(300.dp),
                    description = description,
                    setDescription = setDescription,
                    tags = tags,
                    onFocusOff = onFocusOff
                )
                Spacer(modifier = Modifier.height(40.dp))
                // Same date condition as the landscape branch.
                if (isActiveCherryStyle) {
                    EditPostDateView(
                        modifier = Modifier.fillMaxWidth(),
                        calendarDate = calendarDate,
                        setDateToToday = setDateToToday,
                        selectDate = selectDate,
                        enable = !userListVisibility.value
                    )
                    Spacer(modifier = Modifier.height(60.dp))
                }
                EditPostCategoryView(
                    modifier = Modifier.fillMaxWidth(),
                    enable = !userListVisibility.value,
                    postCategory = postCategory,
                    categoryError = categoryErrorState,
                    setPostCategory = setPostCategory
                )
            }
        }
        Spacer(Modifier.height(38.dp))
        // StickitButton passes a Boolean to onClick. False returns early, so uploadProduct runs
        // only on true.
        StickitButton(
            modifier = Modifier.fillMaxWidth(),
            onClick = {
                if (!it) return@StickitButton
                uploadProduct()
            },
            style = stickitPrimaryStyleButton(),
            tag = "uploadProductButton"
        ) {
            // The text color comes from the value the button passes to its content lambda.
            StickitText(
                text = "게시물 올리기",
                color = it
            )
        }
        Spacer(modifier = Modifier.height(26.dp))
    }
}

/*
 * Part of the upload dialog's popup composables: the product agreement
 * section, with its copyright notice, agreement checkbox, guideline link and
 * the buttons that move back to the data step or upload the product.
 */
@Composable
private fun ProductAgreementContent(
    screenType: State<ETypeScreenByWidth>,
    moveToDataStep: () -> Unit,
    uploadProduct: () -> Unit,
) {
    getColorManager()
    // Saveable checkbox state that starts unchecked. It survives rotation but not leaving
    // composition. For example, going back to DATA and forward again starts unchecked.
    val isAgreeChecked = rememberSaveable { mutableStateOf(false) }
    // Used to open the guideline page in a browser.
    val context = LocalContext.current


    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 26.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Scrolling body weighted to the leftover height, so the buttons below stay fixed at the
        // bottom.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .verticalScrollWithScrollbar(rememberScrollState())
                .weight(1f),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            Spacer(Modifier.height(88.dp))

            CherrypicNewImage(
                imageResource = anse.yeeun.stickit.ui.R.drawable.canvas_page_upload_product_copyright_image,
                modifier = Modifier.size(100.dp)
            )


            Spacer(Modifier.height(14.dp))

            StickitText(
                textResId = com.pellavio.cherrypic.R.string.canvas_page_upload_copyright_title_stickit,
                textColor = STICKIT_GRAY0,
                eTypographyStickit = ETypographyStickit.newStyle(20.sp, 24.sp, FontWeight(700), TextAlign.Center),
            )

            Spacer(Modifier.height(24.dp))

            // The whole row toggles the checkbox, and the check icon only reflects the state.
            Row(
                modifier = Modifier
                    .cherrypicClickable {
                        isAgreeChecked.value = isAgreeChecked.value.not()
                    },
                verticalAlignment = Alignment.CenterVertically


            ) {
                StickitCheckIcon2(
                    isChecked = isAgreeChecked.value,
                    cWidth = 17.dp,
                    cHeight= 30.dp
                )

                Spacer(Modifier.width(10.dp))

                // The required marker is drawn in the error color, followed by two spaces and the
                // agreement text in the row's gray.
                val agreementText = buildAnnotatedString {
                    withStyle(
                        SpanStyle(
                            color = STICKIT_ERROR_ERROR
                        )
                    ) { append(stringResource(com.pellavio.cherrypic.R.string.canvas_page_upload_copyright_mine_required)) }
                    append("  ")
                    append(stringResource(com.pellavio.cherrypic.R.string.canvas_page_upload_copyright_mine))
                }


                StickitText(
                    text = agreementText,
                    color = STICKIT_GRAY0,
                    style = ETypographyStickit.newStyle(20.sp, 24.sp, FontWeight(700), TextAlign.Start),
                )
            }

            Spacer(Modifier.height(5.dp))

            StickitText(
                textResId = com.pellavio.cherrypic.R.string.canvas_page_upload_copyright_message,
                textColor = STICKIT_GRAY60,
                eTypographyStickit = ETypographyStickit.newStyle(14.sp, 19.sp, FontWeight(500), TextAlign.Center),
            )

            Spacer(Modifier.height(92.dp))

            // Tapping the text or the icon opens the guideline page through a browser intent.
            Row(
                Modifier.cherrypicClickable {
                    openWebBrowserIntentByStringLink(
                        context = context,
                        url = "https://help-pages.example/upload-guideline"
                    )
                },
                verticalAlignment = Alignment.CenterVertically
            ) {
                StickitText(
                    textResId = com.pellavio.cherrypic.R.string.canvas_page_upload_guideline_message,
                    textColor = EStickitColorTheme.default().color10,
                    eTypographyStickit = ETypographyStickit.newStyle(14.sp, 18.sp, FontWeight(600), TextAlign.Start),
                )


                CherrypicNewIcon(
                    imageResource = com.pellavio.cherrypic.R.drawable.new_ic_setting_page_information_link,
                    cWidth = 15.dp,
                    cHeight = 30.dp,
                    tintColor = EStickitColorTheme.default().color10,
                )
            }

            Spacer(Modifier.height(62.dp))

        }


        // MOBILE stacks the back button, the notice and the upload button. Other widths place the
        // back button and an upload column side by side at equal weights, aligned to the bottom.
        when(screenType.value) {
            ETypeScreenByWidth.MOBILE -> {
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The back button calls moveToDataStep only when the button reports true.
                    StickitButton(
                        eStyleButton = stickitWhiteStyleButton(),
                        text = "moveBack",
                        modifier = Modifier.fillMaxWidth(),
                        onClick = { isSuccess ->
                            if (isSuccess) moveToDataStep()
                        }
                    ) {
                        StickitText(textResId = com.pellavio.cherrypic.R.string.canvas_page_upload_move_back)
                    }

                    Spacer(Modifier.height(10.dp))

                    // The notice is gray30 while unchecked. It gets a null color once the box is
                    // checked.
                    StickitText(
                        textResId = com.pellavio.cherrypic.R.string.canvas_page_upload_copyright_agreement_stickit,
                        textColor = if (isAgreeChecked.value) null else STICKIT_GRAY30,
                        eTypographyStickit = ETypographyStickit.newStyle(13.sp, 13.sp, FontWeight(600), TextAlign.Center),
                    )



                    Spacer(Modifier.height(8.dp))
                    // The upload button is enabled only while the box is checked, and its onClick
                    // also requires the button's true result.
                    StickitButton(
                        eStyleButton = stickitPrimaryStyleButton(),
                        text = "uploadProductButton",
                        modifier = Modifier.fillMaxWidth(1f),
                        isEnabled = isAgreeChecked.value,
                        onClick = { isSuccess ->
                            if (isSuccess) uploadProduct()
                        }
                    ) {
                        StickitText(textResId = com.pellavio.cherrypic.R.string.canvas_page_upload_product)
                    }
                }
            }

            else -> {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.Bottom,
                ) {
                    // Same back button as the MOBILE branch, at half the row width.
                    StickitButton(
                        eStyleButton = stickitWhiteStyleButton(),
                        text = "moveBack",
                        modifier = Modifier.weight(1f),
                        onClick = { isSuccess ->
                            if (isSuccess) moveToDataStep()
                        }
                    ) {
                        StickitText(textResId = com.pellavio.cherrypic.R.string.canvas_page_upload_move_back)
                    }

                    Spacer(Modifier.width(16.dp))


                    // Keeps the notice directly above the upload button in the wide layout.
                    Column(
                        modifier = Modifier.weight(1f),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {

                        StickitText(
                            textResId = com.pellavio.cherrypic.R.string.canvas_page_upload_copyright_agreement_stickit,
                            textColor = if (isAgreeChecked.value) null else STICKIT_GRAY30,
                            eTypographyStickit = ETypographyStickit.newStyle(13.sp, 13.sp, FontWeight(600), TextAlign.Center),
                        )


                        Spacer(Modifier.height(10.dp))
                        // Same enable and click rules as the MOBILE upload button.
                        StickitButton(
                            eStyleButton = stickitPrimaryStyleButton(),
                            text = "uploadProductButton",
                            modifier = Modifier.fillMaxWidth(1f),
                            isEnabled = isAgreeChecked.value,
                            onClick = { isSuccess ->
                                if (isSuccess) uploadProduct()
                            }
                        ) {
                            StickitText(textResId = com.pellavio.cherrypic.R.string.canvas_page_upload_product)
                        }
                    }

                }
            }
        }

        // Bottom gap under the buttons.
        Spacer(Modifier.height(25.dp))

    }


}
