/*
 * Runs a three-step upload flow (pick backgrounds, decorate with stickers, fill in details) inside
 * CherrypicComposableBase. The next and prev extensions fix the step order, and a saveable step
 * state picks which step view is drawn. Moving past the last step submits through the upload view
 * models, and moving before the first calls popBack. On first composition the page sets up its
 * view models, loads the draft for one canvas path and, when logged in, loads followers. It also
 * tracks image permission for the step views, shows upload progress, and leaves the page once a
 * post id arrives.
 */
package com.pellavio.cherrypic.widgets.pages.uploadExPage

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import com.pellavio.cherrypic.application.activity.MainActivity
import com.pellavio.cherrypic.data.enumData.type.CanvasType
import com.pellavio.cherrypic.utils.compose.getActivity
import com.pellavio.cherrypic.widgets.common.function.LifecycleEffect
import com.pellavio.cherrypic.widgets.common.function.cherrypicOnDisconnected
import com.pellavio.cherrypic.widgets.common.function.cherrypicOnError
import com.pellavio.cherrypic.widgets.common.view.imagePicker.checkExternalImagePermission
import com.pellavio.cherrypic.widgets.common.view.imagePicker.getImagePickerViewModel
import com.pellavio.cherrypic.widgets.common.view.imagePicker.requestImagePermission
import com.pellavio.cherrypic.widgets.pages.CherrypicComposableBase
import com.pellavio.cherrypic.widgets.pages.canvasPage.getCanvasViewModel
import com.pellavio.cherrypic.widgets.pages.canvasPage.views.dialog.UploadStatusDialog
import com.pellavio.cherrypic.widgets.pages.canvasPage.views.getUploadViewModel
import com.pellavio.cherrypic.widgets.pages.uploadExPage.view.backgroundStep.UploadStepBackgroundView
import com.pellavio.cherrypic.widgets.pages.uploadExPage.view.decorationStep.UploadStepDecorateView
import com.pellavio.cherrypic.widgets.pages.uploadExPage.view.informationStep.UploadStepInformationView
import java.util.UUID

/**
 * Gives the following step in the flow, or null after DETAIL_INFORMATION; moveToNextStep reads
 * that null as the signal to submit.
 */
fun EStepUploadEx.next(): EStepUploadEx? {
    return when (this) {
        EStepUploadEx.SELECT_BACKGROUND -> EStepUploadEx.DECORATE_WITH_STICKERS
        EStepUploadEx.DECORATE_WITH_STICKERS -> EStepUploadEx.DETAIL_INFORMATION
        EStepUploadEx.DETAIL_INFORMATION -> null
    }
}

/**
 * Gives the earlier step, or null at SELECT_BACKGROUND; moveToPrevStep reads that null as leaving
 * the page through popBack.
 */
fun EStepUploadEx.prev(): EStepUploadEx? {
    return when (this) {
        EStepUploadEx.SELECT_BACKGROUND -> null
        EStepUploadEx.DECORATE_WITH_STICKERS -> EStepUploadEx.SELECT_BACKGROUND
        EStepUploadEx.DETAIL_INFORMATION -> EStepUploadEx.DECORATE_WITH_STICKERS
    }
}

@Composable
fun UploadExPageComposable(
    popBack: () -> Unit,
    navigateToSubscriptionPlanPage: () -> Unit
) {
    val onError = cherrypicOnError()
    val onDisconnected = cherrypicOnDisconnected()

    CherrypicComposableBase { initValue, setInit ->
        // One canvas folder for the page, kept as the step is kept.
        val canvasName = rememberSaveable { UUID.randomUUID().toString() }
        // The canvas path from this view model is shared by the draft load and by the decorate and
        // information steps, so they all work on the same folder.
        val canvasViewModel = getCanvasViewModel(CanvasType.PlainCanvas(canvasName))
        val uploadExViewModel = getUploadExViewModel()
        val uploadViewModel = getUploadViewModel()
        val imagePickerViewModel = getImagePickerViewModel()

        // The effect restarts whenever initValue changes, but its body runs only while initValue
        // is false; setInit is called after the loads are started.
        LaunchedEffect(key1 = initValue) {
            if (!initValue) {
                uploadExViewModel.init()
                uploadViewModel.loadDraft(
                    canvasViewModel.canvasPath,
                    onDisconnected,
                    onError
                )

                // Followers are loaded only for a logged-in user; otherwise that call is skipped.
                if (canvasViewModel.isLogin()) {
                    uploadViewModel.initLoadFollowers(onError, onDisconnected)
                }

                setInit()
            }
        }

        // The step is saveable, so the current step survives recreation together with the canvas
        // name.
        val step = rememberSaveable { mutableStateOf(EStepUploadEx.first()) }

        // This lambda is not remembered, so it is rebuilt on each recomposition. Example: from
        // SELECT_BACKGROUND the next step is DECORATE_WITH_STICKERS, so the step is set and empty
        // pages are then cleared. From DETAIL_INFORMATION next() gives null, so submit runs and
        // the step stays the same.
        val moveToNextStep: () -> Unit = {
            val nextStep = step.value.next()
            if (nextStep == null) {
                uploadExViewModel.submit(uploadViewModel, canvasViewModel, onError, onDisconnected)
            } else {
                step.value = nextStep
            }
            if (nextStep == EStepUploadEx.DECORATE_WITH_STICKERS) {
                uploadExViewModel.clearEmptyPages()
            }
        }

        // Keyed on the step state object and popBack, so the same lambda is reused until one of
        // these changes; it reads step.value when called, not when it is created.
        val moveToPrevStep : () -> Unit = remember(step, popBack) {{
            val prevStep = step.value.prev()
            if (prevStep == null) {
                popBack()
            } else {
                step.value = prevStep
            }
        }}

        // The cast throws a ClassCastException if the page is hosted by any activity other than
        // MainActivity.
        val activity = getActivity() as MainActivity

        val imagePermission = rememberSaveable { mutableStateOf(false) }
        // Permission is checked again on every start, so a change made while the app was in the
        // background shows up when the user returns.
        LifecycleEffect(
            onStart = {
                val isEnabled = checkExternalImagePermission(activity)
                imagePermission.value = isEnabled
            }
        )
        // The grant callback sets the flag to true; the next onStart check can set it again from
        // the system state.
        val requestPermission = {
            requestImagePermission(activity) {
                imagePermission.value = true
            }
        }

        BackHandler(enabled = false) { moveToPrevStep() }

        // The progress dialog stays visible whenever the upload progress is below 1F.
        if (uploadViewModel.uploadProgress.value < 1F) {
            UploadStatusDialog(uploadProgress = uploadViewModel.uploadProgress.value, "")
        }
        // A posted upload leaves the page, so Finish cannot post it again.
        uploadViewModel.uploadedPostId.value?.let { postId ->
            LaunchedEffect(postId) { uploadViewModel.resetUploadedPostId(); popBack() }
        }

        // Only the view for the current step is composed; each step gets both navigation lambdas.
        when (step.value) {
            EStepUploadEx.SELECT_BACKGROUND -> {
                UploadStepBackgroundView(
                    viewModel = uploadExViewModel,
                    imagePickerViewModel = imagePickerViewModel,
                    getPageBackgroundByIndex = uploadExViewModel::getPageBackgroundByIndex,
                    setCurrentPageBackgroundAsset = uploadExViewModel::setCurrentPageBackgroundAsset,
                    setCurrentPage = uploadExViewModel::setCurrentPage,
                    deleteCurrentPage = uploadExViewModel::deleteCurrentPage,
                    createNewPage = uploadExViewModel::createNewPage,
                    imagePermission = imagePermission,
                    requestPermission = requestPermission,
                    moveToPrevStep = moveToPrevStep,
                    moveToNextStep = moveToNextStep,
                )
            }

            EStepUploadEx.DECORATE_WITH_STICKERS -> {
                UploadStepDecorateView(
                    navigateToSubscriptionPlanPage = navigateToSubscriptionPlanPage,
                    exViewModel = uploadExViewModel,
                    uploadViewModel = uploadViewModel,
                    imagePickerViewModel = imagePickerViewModel,
                    canvasPath  = canvasViewModel.canvasPath,
                    prev = moveToPrevStep,
                    next = moveToNextStep,
                    hasExternalImagePermission = imagePermission,
                    requestExternalImagePermission = requestPermission,
                )
            }

            // hasProduct is true when the page's product list holds at least one item.
            EStepUploadEx.DETAIL_INFORMATION -> UploadStepInformationView(
                uploadViewModel = uploadViewModel,
                canvasPath = canvasViewModel.canvasPath,
                hasProduct = uploadExViewModel.productList.isNotEmpty(),
                moveToPrevStep = moveToPrevStep,
                moveToNextStep = moveToNextStep
            )
        }
    }
}
