/*
 * Builds the canvas editing screen in Compose, from view-model setup down to every dialog and
 * overlay. CanvasPage gets the canvas, SSE and upload view models, starts the canvas model when
 * the lifecycle starts and destroys it when the lifecycle is destroyed, and keeps one remembered
 * visibility flag per dialog. It then builds the action lambdas and derived flags and hands them
 * to canvasPageContent, which lays out the app bar, the canvas box and the phone tool bar, and
 * draws the assistant, upload and cabinet overlays on top. The mutable states created in
 * CanvasPage are shared downward: actions passed to child views set the same flags that CanvasPage
 * reads to decide which dialog to draw.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage

import android.graphics.PointF
import androidx.activity.compose.BackHandler
import android.net.Uri
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.amplitude.android.Amplitude
import com.pellavio.cherrypic.data.enumData.type.isTablet
import com.pellavio.cherrypic.models.vo.ai.AiMessageDraftValue
import com.pellavio.cherrypic.repositories.sources.local.colorManager.CherrypicColorManager
import com.pellavio.cherrypic.repositories.sources.local.userInfo.CherrypicUserInfo
import com.pellavio.cherrypic.stickitUi.util.state.rememberScreenTypeByWidth
import com.pellavio.cherrypic.widgets.common.component.surface.CherrypicNewSurface
import com.pellavio.cherrypic.widgets.pages.canvasPage.components.Canvas_ToolsPhone
import com.pellavio.cherrypic.widgets.pages.canvasPage.components.Tool
import com.pellavio.cherrypic.widgets.pages.canvasPage.page.AppBar
import com.pellavio.cherrypic.widgets.pages.canvasPage.views.CabinetView
import com.pellavio.cherrypic.widgets.pages.canvasPage.views.UploadViewModel
import com.pellavio.cherrypic.widgets.pages.canvasPage.views.assistant.CanvasAssistantLeaveWhileChattingDialog
import com.pellavio.cherrypic.widgets.pages.canvasPage.views.dialog.uploadDialog.PostUploadPopupComposable
import com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myCabinetView.getMyCabinetViewModel
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.enumData.type.CanvasType
import com.pellavio.cherrypic.hilt.providers.getAmplitude
import com.pellavio.cherrypic.hilt.providers.getColorManager
import com.pellavio.cherrypic.hilt.providers.getUserInfo
import com.pellavio.cherrypic.stickitUi.view.lowStorage.CherrypicLowStorageAlertComposable
import com.pellavio.cherrypic.utils.compose.state.rememberUiVisibility
import com.pellavio.cherrypic.widgets.common.function.cherrypicOnDisconnected
import com.pellavio.cherrypic.widgets.common.function.cherrypicOnError
import com.pellavio.cherrypic.widgets.common.function.cherrypicOnErrorRes
import com.pellavio.cherrypic.widgets.common.function.LifecycleEffect
import com.pellavio.cherrypic.widgets.pages.CherrypicComposableBase
import com.pellavio.cherrypic.widgets.pages.CherrypicPageBase
import com.pellavio.cherrypic.widgets.pages.canvasPage.page.dialog.CloseCanvasDialog
import com.pellavio.cherrypic.widgets.pages.canvasPage.views.getUploadViewModel
import com.pellavio.cherrypic.widgets.pages.canvasPage.views.dialog.MergeStickerLayerDialog
import com.pellavio.cherrypic.widgets.pages.canvasPage.views.dialog.RegisterLassoToStickerDialog
import com.pellavio.cherrypic.widgets.pages.canvasPage.views.dialog.RegisterLayerToStickerDialog
import com.pellavio.cherrypic.widgets.pages.canvasPage.views.dialog.UploadFinishedDialog
import com.pellavio.cherrypic.widgets.pages.canvasPage.views.dialog.UploadStatusDialog
import java.io.File

/**
 * Entry composable for one named canvas. calendarDate may be null and is passed on as an empty
 * string when it is. desc defaults to the route pattern string and is only handed to
 * CherrypicPageBase.
 */
@ExperimentalUnsignedTypes
@ExperimentalMaterial3Api
@OptIn(ExperimentalComposeUiApi::class)
@Composable
internal fun CanvasPage(
    calendarDate: String? = null,
    canvasName: String,
    navigateToPost: (postId: Long) -> Unit,
    navigateToAccounts: () -> Unit,
    navigateToCanvasGuide: () -> Unit,
    navigateToSubscriptionPlanPage: () -> Unit,
    navigateToCherryCharge: () -> Unit,

    popBack: () -> Unit,

    desc: String = "canvas?canvas_name={canvas_name}&calendar_date={calendar_date}&description={description}",
    requestNotificationPermission: () -> Unit,
    description: String,
) {
    // These two handlers are used by the draft-loading effect and are also passed down to the page
    // content, so errors from both paths go through the same handlers.
    val onError = cherrypicOnError()
    val onDisconnected = cherrypicOnDisconnected()
    val context = LocalContext.current
    // The canvas type is rebuilt from canvasName on every recomposition and is used both to look
    // up the view model and to initialize it.
    val canvas = CanvasType.PlainCanvas(canvasName)
    val canvasViewModel: CanvasViewModel = getCanvasViewModel(canvas)

    val colorManager = getColorManager()

    val amplitude = getAmplitude()
    val userInfo = getUserInfo()
    // The SSE view model is keyed by canvasName; the assistant overlay reads its aiMessages flow
    // and refreshes through it.
    val sseViewModel = getSseViewModel(canvasName)
    // Canvas Assistant visibility
    val (canvasAssistantViewVisibility, showCanvasAssistantView) = rememberUiVisibility(
        onShow = { amplitude.track("assistant") },
    )
    // Records the guide event before navigating, so the event is tracked even if navigation leaves
    // this screen right away.
    val toCanvasGuide = {
        amplitude.track("tool_guide")
        navigateToCanvasGuide()
    }

    val papers = canvasViewModel.papers
    // True when at least one paper has a "thumbnail" file in its folder under canvasPath, and
    // false for an empty paper list. For example, with two papers where only the second has a
    // thumbnail, the result is true. The file checks run again only when the derived state
    // recalculates, which happens when the papers reference changes or when snapshot state read
    // inside it changes. A thumbnail written to disk alone does not trigger a recalculation.
    val uploadEnabled = remember(papers) {
        derivedStateOf { canvasViewModel.papers.any { File(it.path(canvasViewModel.canvasPath).path + "/thumbnail").exists() } }
    }
    // Ties the canvas view model's life to this screen's lifecycle: it is initialized with the
    // canvas, date and description on start, and destroyed on destroy.
    LifecycleEffect(
        startAction = {
            canvasViewModel.initialize(
                canvasType = canvas,
                calendarDate = calendarDate ?: "",
                description,
            )
        },
        destroyAction = {
            canvasViewModel.destroy()
        },
    )

    // Canvas Close Dialog visibility
    val (canvasCloseDialogVisibility, showCanvasCloseDialog) = rememberUiVisibility()

    /** Close Dialog가 나타날 때 */
    if (canvasCloseDialogVisibility.value) {
        // Drawn only while the close flag is true. Confirming clears the flag before popping back,
        // so the dialog is not left marked as open.
        CloseCanvasDialog(
            onDismissRequest = remember(showCanvasCloseDialog) {
                { showCanvasCloseDialog(false) }
            },
            onCloseView = remember(showCanvasCloseDialog, popBack) {
                {
                    showCanvasCloseDialog(false)
                    popBack()
                }
            },
        )
    }

    // isContain keys the draft-loading effect below, and backHandlerOff is passed into that
    // effect.
    CherrypicComposableBase { isContain, backHandlerOff ->
        /** BackHandler에서 쓸 함수 */
        val onBack = remember(showCanvasCloseDialog) {
            { showCanvasCloseDialog(true) }
        }
        // A system back press only opens the close dialog; the screen is left only through that
        // dialog's confirm action.
        BackHandler(onBack = onBack)

        // rememberSaveable keeps the item tool's x position across configuration changes; the app
        // bar updates it through ItemToolXUpdate.
        val itemToolX = rememberSaveable {
            ItemToolXInitializer()
        }

        var layerMenuExpanded = rememberSaveable { LayerMenuExpandedInitializer() }
        // The setter is remembered against the state object, so child views always get the same
        // callback instance for the same state.
        val onExpandLayerMenu = remember(layerMenuExpanded) {
            LayerMenuExpandedSetter(layerMenuExpanded)
        }

        val showError = cherrypicOnError()

        // The message is resolved here because stringResource needs composition, and the URI check
        // that uses it runs outside composition.
        val importImageError = stringResource(R.string.canvas_page_import_image_error)
        val checkUri =
            CheckUriLambda(context, showError, importImageError, canvasViewModel)

        val coroutineScope = rememberCoroutineScope()
        // Shared busy flag: both the lasso-copy and layer-change actions receive it, and the app
        // bar and canvas box read it as the product-adding state.
        val isProductLayerProcessing = remember { mutableStateOf(false) }
        val copyLassoAction = CopyLassoToProductLayerLambda(isProductLayerProcessing, onExpandLayerMenu, coroutineScope, canvasViewModel)
        val changeLayerAction = ChangeLayerToProductLayer(isProductLayerProcessing, coroutineScope, canvasViewModel)::invoke
        val registerLayerVisible = rememberSaveable { RegisterLayerToStickerDialogVisibility() }
        /** registerStickerDialog가 나타났을 때 */
        if (registerLayerVisible.value) {
            // Confirming runs the layer-to-product-layer change through changeLayerAction.
            // stopShowing gives the view model the choice not to show this dialog again.
            RegisterLayerToStickerDialog(
                onDismissRequest = remember(registerLayerVisible) {
                    RegisterLayerToStickerClose(registerLayerVisible)
                },
                onConfirm = ChangeToProductLayer(registerLayerVisible, canvasViewModel, changeLayerAction),
                stopShowing = ShowRegisterLayerToSticker(canvasViewModel),
            )
        }
        // Check Paste Item.
        val canPasteCheck = CanPaste(context)::invoke
        val onPasteNotFound = cherrypicOnErrorRes(R.string.message_client_canvas_page_paste_not_found)
        // Paste first runs the clipboard check and calls onPasteNotFound when nothing usable is
        // found, then pastes into the canvas view model.
        val onPasteAction = PasteFromClipboard(canPasteCheck, context, onPasteNotFound, canvasViewModel)

        val uploadViewModel = getUploadViewModel()
        // Keyed on isContain, so the draft load runs again whenever that value changes, and a run
        // still in progress is cancelled when a new one starts.
        LaunchedEffect(isContain) { LoadDraftAndInit(isContain, canvasViewModel, canvas, calendarDate, description, uploadViewModel, onDisconnected, onError, backHandlerOff)() }
        CherrypicLowStorageAlertComposable()

        val openColorPaletteAction = OpenColorPaletteAction(canvasViewModel)
        val openUploadState = rememberSaveable { OpenUploadVisibility() }

        /** upload status가 나타났을 때 */
        if (uploadViewModel.uploadProgress.value.toFloat() < 1F) {
            UploadStatusDialog(uploadProgress = uploadViewModel.uploadProgress.value.toFloat(), "")
        }
        /** 업로드 후 푸시알림 요청 다이얼로그가 나타났을 때 */
        uploadViewModel.uploadedPostId.value?.let { postId ->
            UploadFinishedDialog(
                onDismissRequest = ResetUploadedPostId(uploadViewModel)::invoke,
                navigateToPostAndDismiss = ResetAndNavigate(uploadViewModel, navigateToPost, postId)::invoke,
                requestNotificationPermission = requestNotificationPermission,
                "",
            )
        }
        /** MERGE LAYER */
        val mergeVisible = rememberSaveable { MergeStickerLayerDialogVisibilityInitializer() }
        // Confirming merges the layers and hides the dialog in one action; dismissing only clears
        // the flag.
        if (mergeVisible.value) {
            MergeStickerLayerDialog(
                onDismissRequest = remember(mergeVisible) {
                    ClearMergeDialogVisibility(mergeVisible)::invoke
                },
                onConfirm = MergeLayerAndHideDialog(canvasViewModel, mergeVisible)::invoke,
                stopShowing = ShowMergeStickerLayer(canvasViewModel)::invoke,
            )
        }

        /** Register Lasso To Sticker Dialog Visibility. */
        val lassoVisible = rememberSaveable { RegisterLassoToStickerDialogVisibility() }
        /** registerStickerDialog가 나타났을 때 */
        if (lassoVisible.value) {
            // Confirming copies the lasso selection to a product layer through copyLassoAction,
            // which also drives the shared busy flag and the layer menu.
            RegisterLassoToStickerDialog(
                onDismissRequest = remember(lassoVisible) {
                    HideRegisterLassoToStickerDialog(lassoVisible)
                },
                onConfirm = LassoToProductAction(lassoVisible, canvasViewModel, copyLassoAction),
                stopShowing = ShowRegisterLassoToSticker(canvasViewModel),
            )
        }

        // Each flag below is remembered with no keys. It recalculates when snapshot state read by
        // its helper changes, so the toolbar buttons follow the current layer selection without
        // extra wiring.
        val lockedState = remember {
            derivedStateOf { IsLockedLambda(canvasViewModel)() }
        }

        val canMergeState = remember {
            derivedStateOf {
                CanMerge(canvasViewModel)()
            }
        }

        val canDuplicateState = remember {
            derivedStateOf {
                CanDuplicate(canvasViewModel)()
            }
        }

        val canDeleteState = remember {
            derivedStateOf {
                CanDelete(canvasViewModel)()
            }
        }

        val canChangeOpacityState = remember {
            derivedStateOf {
                CanChangeOpacity(canvasViewModel)()
            }
        }

        val onSaveOpacityAction = SaveOpacityAction(canvasViewModel)
        // These two actions can open the register dialogs through their visibility flags, or run
        // the product-layer actions directly.
        val onClickStickerAddAction = OnClickStickerAddLambda(canvasViewModel, showError, context, registerLayerVisible, changeLayerAction)
        val onMakeItemDraftAction = OnMakeItemDraftLambda(canvasViewModel, showError, context, lassoVisible, copyLassoAction)
        val notLoginMessage = stringResource(R.string.message_client_canvas_page_toast_not_login)

        // The page content gets every state and action built above; no state is created between
        // here and the content call.
        CherrypicPageBase(
            desc,
        ) { pagerState ->
            canvasPageContent(
                openUploadState,
                canvasViewModel,
                uploadViewModel,
                canvasAssistantViewVisibility,
                sseViewModel,
                showCanvasCloseDialog,
                showCanvasAssistantView,
                isProductLayerProcessing,
                toCanvasGuide,
                showError,
                notLoginMessage,
                navigateToAccounts,
                uploadEnabled,
                checkUri,
                itemToolX,
                onClickStickerAddAction,
                onMakeItemDraftAction,
                openColorPaletteAction,
                navigateToSubscriptionPlanPage,
                colorManager,
                lockedState,
                canMergeState,
                canDuplicateState,
                canDeleteState,
                canChangeOpacityState,
                onSaveOpacityAction,
                layerMenuExpanded,
                onExpandLayerMenu,
                onPasteAction,
                amplitude,
                userInfo,
                navigateToCherryCharge,
                onError,
                onDisconnected
            )
        }
    }
}

/**
 * The canvas page's body inside its page base: the app bar, the canvas with its tools and menus
 * (the phone tool bar below it), and over them the drawing assistant with its ticket view, the
 * upload dialog and the cabinet when they are open.
 */
@ExperimentalUnsignedTypes
@ExperimentalMaterial3Api
@Composable
internal fun BoxWithConstraintsScope.canvasPageContent(
    openUploadState: MutableState<Boolean>,
    canvasViewModel: CanvasViewModel,
    uploadViewModel: UploadViewModel,
    canvasAssistantViewVisibility: State<Boolean>,
    sseViewModel: SseViewModel,
    showCanvasCloseDialog: (Boolean) -> Unit,
    showCanvasAssistantView: (Boolean) -> Unit,
    isProductLayerProcessing: MutableState<Boolean>,
    toCanvasGuide: () -> Unit,
    showError: (String) -> Unit,
    notLoginMessage: String,
    navigateToAccounts: () -> Unit,
    uploadEnabled: State<Boolean>,
    checkUri: (Uri) -> Unit,
    itemToolX: MutableFloatState,
    onClickStickerAddAction: () -> Unit,
    onMakeItemDraftAction: () -> Unit,
    openColorPaletteAction: () -> Unit,
    navigateToSubscriptionPlanPage: () -> Unit,
    colorManager: CherrypicColorManager,
    lockedState: State<Boolean>,
    canMergeState: State<Boolean>,
    canDuplicateState: State<Boolean>,
    canDeleteState: State<Boolean>,
    canChangeOpacityState: State<Boolean>,
    onSaveOpacityAction: () -> Unit,
    layerMenuExpanded: MutableState<Boolean>,
    onExpandLayerMenu: (Boolean) -> Unit,
    onPasteAction: () -> Unit,
    amplitude: Amplitude,
    userInfo: CherrypicUserInfo,
    navigateToCherryCharge: () -> Unit,
    onError: (String) -> Unit,
    onDisconnected: () -> Unit,
) {
    // Screen type by width decides between the tablet and phone layouts here and in the assistant
    // overlay.
    val screenType = rememberScreenTypeByWidth()
    Column(modifier = Modifier.fillMaxSize()) {
        // The app bar's back action opens the close dialog instead of popping, matching the system
        // back handler.
        AppBar(
            screenType = screenType,
            canvasViewModel = canvasViewModel,
            popBack = { showCanvasCloseDialog(true) },
            showCanvasAssistantView = showCanvasAssistantView,
            addingProductState = isProductLayerProcessing,
            toCanvasGuide = toCanvasGuide,
            handleNotLogin = NotLoggedInAction(showError, notLoginMessage, navigateToAccounts),
            uploadEnabled = uploadEnabled,
            openUpload = openUploadState,
            checkURI = checkUri,
            setItemToolX = ItemToolXUpdate(itemToolX),
            onClickStickerAdd = onClickStickerAddAction,
        )
        // Built with the column scope as its first argument and invoked right away, so the canvas
        // box is laid out between the app bar and the phone tool bar.
        CanvasPageBoxContent(
            this, canvasViewModel, screenType, colorManager, isProductLayerProcessing, onMakeItemDraftAction,
            lockedState, canMergeState, canDuplicateState, onClickStickerAddAction, canDeleteState,
            canChangeOpacityState, onSaveOpacityAction, layerMenuExpanded, onExpandLayerMenu, onPasteAction,
            openColorPaletteAction, navigateToSubscriptionPlanPage, amplitude,
        )()
        // The bottom tool bar appears only on non-tablet widths. The radius slider shows the pen
        // radius while the paint tool is active, and the eraser radius otherwise. Undo is allowed
        // while cursor is below the record count, and redo while cursor is above 0. For example,
        // with 3 records, a cursor of 0 enables only undo and a cursor of 3 enables only redo.
        if (!screenType.value.isTablet) {
            Canvas_ToolsPhone(
                modifier = Modifier.fillMaxWidth(),
                tool = canvasViewModel.tool.value,
                color = canvasViewModel.color.value,
                onSelectTool = ChangeToolAction(canvasViewModel),
                radius = (if (canvasViewModel.tool.value == Tool.PAINT) canvasViewModel.penRadius else canvasViewModel.eraserRadius).value,
                onRadiusChanged = ChangeRadiusAction(canvasViewModel),
                onRadiusSaved = SaveRadiusAction(canvasViewModel),
                opacity = canvasViewModel.opacity.value,
                onOpacityChanged = ChangeOpacityAction(canvasViewModel),
                onOpacitySaved = canvasViewModel::saveOpacity,
                openColorPalette = openColorPaletteAction,
                canUndo = canvasViewModel.cursor.value < canvasViewModel.records.size,
                onUndo = AddUndoWork(canvasViewModel),
                canRedo = canvasViewModel.cursor.value > 0,
                onRedo = AddRedoWork(canvasViewModel),
            )
        }
    }

    if (canvasAssistantViewVisibility.value) {
        // The ticket count and the failed messages are read again each time the assistant opens.
        LaunchedEffect(Unit, CanvasRefreshSseAction(sseViewModel))
        // These flags are created inside the visibility branch, so they start false again each
        // time the assistant is reopened.
        val (exitDialogVisibility, showExitDialog) = rememberUiVisibility()
        val (ticketViewVisibility, showTicketView) = rememberUiVisibility()
        val failedMessageMenu = remember { mutableStateOf<AiMessageDraftValue?>(null) }
        // The thumbnail is taken once when the assistant enters composition; later drawing does
        // not update it while the panel stays open.
        val canvasThumbnail = remember { mutableStateOf(CanvasThumbnailProvider(canvasViewModel)()) }
        // Starts with an empty list until the SSE view model's flow emits.
        val messages = sseViewModel.aiMessages.collectAsState(initial = emptyList())
        val dismissAiAssistant = DismissAiAssistant(sseViewModel, showExitDialog, showCanvasAssistantView)
        // On tablets the assistant is a 400dp panel aligned to the right edge at full height,
        // which relies on the BoxWithConstraints receiver for align. On phones it covers the whole
        // page.
        CherrypicNewSurface(
            modifier = if (screenType.value.isTablet) Modifier.align(Alignment.CenterEnd).width(400.dp).fillMaxHeight() else Modifier.fillMaxSize(),
            shadowElevation = 4.dp,
        ) {
            // The ticket view replaces the chat panel instead of stacking on it; the send action
            // can switch to it through showTicketView.
            if (ticketViewVisibility.value) {
                CanvasAssistantTicketContent(userInfo, sseViewModel, showTicketView, PurchaseChattingTicketHandler(sseViewModel), navigateToCherryCharge)()
            } else {
                CanvasAssistantPanel(
                    sseViewModel, dismissAiAssistant, failedMessageMenu, { failedMessageMenu.value = it },
                    OnFailedMessageMenuClick(canvasViewModel, sseViewModel), canvasThumbnail, showTicketView,
                    SendMessageAction(sseViewModel, showTicketView, canvasViewModel), messages,
                ).Content()
            }
        }
        // Leaving through this dialog ends the room through the SSE view model, then hides both
        // the dialog and the assistant view.
        if (exitDialogVisibility.value) {
            CanvasAssistantLeaveWhileChattingDialog(
                onDismissRequest = { showExitDialog(false) },
                destroyRoom = CanvasDismissAiAssistantAction({ showExitDialog(false); showCanvasAssistantView(false) }, sseViewModel),
            )
        }
    }

    // The upload popup reads and writes the same flag that the app bar's openUpload state sets.
    if (openUploadState.value) {
        PostUploadPopupComposable(
            screenType = screenType,
            onDismissRequest = OpenUploadClose(openUploadState),
            canvasViewModel = canvasViewModel,
            uploadViewModel = uploadViewModel,
        )
    }

    // Shown while the view model's openCabinet flag is set; OnDismissCabinetView hands closing
    // back to the canvas view model.
    if (canvasViewModel.openCabinet.value) {
        // Folder dialog flags are remembered inside this branch, so they are discarded whenever
        // the cabinet closes.
        val editFolderVisibility = remember(calculation = EditCabinetFolderDialogVisibility)
        val createFolderVisibility = remember { mutableStateOf(false) }
        CabinetView(
            cabinetViewModel = getMyCabinetViewModel(),
            onDismiss = OnDismissCabinetView(canvasViewModel),
            editCabinetFolder = EditCabinetFolderOpen(editFolderVisibility),
            createCabinetFolder = CreateCabinetFolderOpen(createFolderVisibility),
        )
    }
}
