/*
 * Binds a drawing canvas to a CanvasViewModel for as long as it is composed. The main MiniCanvas
 * initializes the view model for canvasType on each screen start and destroys it when the canvas
 * leaves composition. It also keeps the local UI state and a submit wrapper, and passes them to
 * MiniCanvasColumnContent. The three public overloads only adapt their callers' callbacks to one
 * shared submit contract, suspend (noSave, bitmap) -> Boolean, and choose the view model and
 * colour theme.
 */
package com.pellavio.cherrypic.widgets.common.view.dialog

import android.graphics.Bitmap
import android.net.Uri
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.enumData.color.EStickitColorTheme
import com.pellavio.cherrypic.data.enumData.type.CanvasType
import com.pellavio.cherrypic.data.enumData.type.getCanvasFolder
import com.pellavio.cherrypic.data.theme.newUI.CHERRYPIC_TRUE_WHITE
import com.pellavio.cherrypic.utils.compose.cherrypicClickable
import com.pellavio.cherrypic.widgets.common.component.dialog.CherrypicNewDialog
import com.pellavio.cherrypic.widgets.common.component.surface.CherrypicNewSurface
import com.pellavio.cherrypic.widgets.common.component.text.StickitText
import com.pellavio.cherrypic.utils.compose.state.rememberUiVisibility
import com.pellavio.cherrypic.widgets.common.function.LifecycleEffect
import com.pellavio.cherrypic.widgets.common.function.cherrypicOnDisconnected
import com.pellavio.cherrypic.widgets.common.function.cherrypicOnError
import com.pellavio.cherrypic.widgets.common.view.imagePicker.CherrypicImagePickerPopup
import com.pellavio.cherrypic.widgets.pages.canvasPage.CheckUriLambda
import com.pellavio.cherrypic.widgets.pages.canvasPage.CanvasViewModel
import com.pellavio.cherrypic.widgets.pages.canvasPage.getCanvasViewModel
import com.pellavio.cherrypic.widgets.pages.canvasPage.views.ColorView
import com.pellavio.cherrypic.widgets.pages.settingPages.settingPage.view.informationView.CherrypicNewIconButton
import java.io.File
import java.util.UUID

/**
 * The small canvas that DMs, guest books and profile images are drawn in: a header with close and
 * submit, the canvas with its layers, the cabinet when open, and the tool bar. It opens the canvas
 * of [canvasType] (its draft folder) while shown and releases it when it leaves.
 */
@Composable
fun MiniCanvas(
    canvasViewModel: CanvasViewModel,
    canvasType: CanvasType,
    closeView: () -> Unit,
    navigateToAccounts: () -> Unit,
    colorTheme: EStickitColorTheme,
    onSubmit: suspend (Boolean, Bitmap) -> Boolean,
    rightContent: @Composable () -> Unit = lambda3,
    titleReplacementView: @Composable () -> Unit = lambda4,
) {
    // The key gives each new canvasType a fresh observer. An observer added while the screen is
    // already started is brought up to ON_START, so initialize runs at once and again on every
    // later start, such as a return from the background.
    key(canvasType) { LifecycleEffect(startAction = { canvasViewModel.initialize(canvasType) }) }
    // Keyed on canvasType, so destroy runs when the canvas leaves composition and also when the
    // type changes. Compose disposes old effects before it starts new ones, so destroy comes
    // before the next initialize.
    DisposableEffect(canvasType) { onDispose { canvasViewModel.destroy() } }
    val context = LocalContext.current
    val onError = cherrypicOnError()
    val onDisconnected = cherrypicOnDisconnected()
    // Saved state: the layer menu and the close alert keep their open or closed state when the
    // activity is recreated.
    val layerMenuExpanded = rememberSaveable(init = LayerMenuExpandedState)
    val commentCloseAlertDialogVisibility = rememberSaveable(init = CommentCloseAlertDialogVisibility)
    // Plain remember: a recreated screen starts with no submit in progress.
    val isSending = remember { mutableStateOf(false) }
    // Keyed on onSubmit, so a new callback gets a new wrapper. The wrapper raises isSending, which
    // the header reads to show a progress mark in place of the submit text.
    val submit: suspend (Boolean, Bitmap) -> Boolean = remember(onSubmit) {
        { noSave, bitmap ->
            isSending.value = true
            // The finally block clears the flag even when onSubmit throws or its coroutine is
            // cancelled. Without it the progress mark would stay and submit could never be pressed
            // again.
            try { onSubmit(noSave, bitmap) } finally { isSending.value = false }
        }
    }
    val (imagePickerVisibility, showImagePicker) = rememberUiVisibility()
    if (imagePickerVisibility.value) {
        // Resolved here because onResult is not composable and cannot call stringResource.
        val importImageError = stringResource(R.string.canvas_page_import_image_error)
        // Only one image can be picked. The first Uri goes to CheckUriLambda, and the popup closes
        // after any result, so an empty list just closes it.
        CherrypicImagePickerPopup(
            onDismiss = { showImagePicker(false) },
            onResult = { uris ->
                uris.firstOrNull()?.let(CheckUriLambda(context, onError, importImageError, canvasViewModel))
                showImagePicker(false)
            },
            selectingLimit = 1,
        )
    }
    // This dialog follows the view model's openColor state; dismissing it goes through
    // MiniCanvasCloseColorPicker.
    if (canvasViewModel.openColor.value) CherrypicNewDialog(onDismissRequest = MiniCanvasCloseColorPicker(canvasViewModel)) {
        ColorView(colorChangeHandler = MiniCanvasChangeColor(canvasViewModel), saveColorHandler = MiniCanvasSaveColor(canvasViewModel))
    }
    CherrypicNewSurface(modifier = Modifier.fillMaxSize().cherrypicClickable(onClick = NoOpAction), color = CHERRYPIC_TRUE_WHITE) {
        // The arguments are positional, so their order must match MiniCanvasColumnContent's
        // parameters. The trailing () composes the content it builds.
        MiniCanvasColumnContent(
            canvasViewModel, colorTheme, closeView, rightContent, isSending.value, submit, titleReplacementView, canvasType,
            layerMenuExpanded, { layerMenuExpanded.value = it }, onError, onDisconnected, commentCloseAlertDialogVisibility,
            OpenImageAction(showImagePicker), onError, stringResource(R.string.message_client_canvas_page_toast_not_login), navigateToAccounts,
        )()
    }
}

/** The tool bar's image button: opens the image picker. */
@Composable
internal fun ImageButton(click: () -> Unit) =
    CherrypicNewIconButton(iconRes = anse.yeeun.stickit.ui.R.drawable.canvas_page_image_icon, iconSize = 20.dp, size = 40.dp, onClick = click, tag = "image_tool")

/** The tool bar's clear button: clears the paper. */
@Composable
internal fun ClearButton(onClick: () -> Unit) =
    CherrypicNewIconButton(iconRes = R.drawable.ic_trash, iconSize = 20.dp, size = 40.dp, onClick = onClick, tag = "clear_tool")

/** The mini canvas's top bar: close on the left, then the title, the caller's content and submit. */
@Composable
internal fun MiniCanvasHeaderContent(
    closeView: () -> Unit,
    rightContent: @Composable () -> Unit,
    isSending: Boolean,
    canvasViewModel: CanvasViewModel,
    onSubmit: suspend (Boolean, Bitmap) -> Boolean,
    titleReplacementView: @Composable () -> Unit,
) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 6.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        CherrypicNewIconButton(iconRes = R.drawable.new_fg_close, iconSize = 16.dp, size = 40.dp, onClick = CloseViewAction(closeView), tag = "mini_canvas_close")
        titleReplacementView()
        // Takes all the free width, pushing rightContent and the submit control to the right edge.
        Spacer(modifier = Modifier.weight(1f))
        rightContent()
        // While a submit runs, a progress mark stands in for the button, so it is not sent twice.
        if (isSending) CircularProgressIndicator(modifier = Modifier.size(24.dp))
        else StickitText(
            text = R.string.complete,
            modifier = Modifier.cherrypicClickable(onClick = SubmitCanvasAction(canvasViewModel, onSubmit)).padding(8.dp)
        )
    }
}

/** DM: the drawing is written to a file of the DM canvas folder and sent as an image. */
@Composable
fun MiniCanvas(
    canvasType: CanvasType,
    closeCanvas: () -> Unit,
    navigateToAccounts: () -> Unit,
    navigateToSubscriptionPlanPage: () -> Unit,
    sendImages: (List<Uri>?, String?) -> Unit,
) {
    // Read here because the suspend submit callback cannot read composition locals.
    val context = LocalContext.current
    // The DM submit saves the bitmap as a PNG with a random UUID name, so every send writes a new
    // file. PNG is lossless, so the quality value of 100 changes nothing. When getCanvasFolder
    // gives null, the folder falls back to the cache directory, and mkdirs makes sure it exists.
    // The file's Uri is sent with a null second argument, and the callback returns true.
    MiniCanvas(getCanvasViewModel(canvasType), canvasType, closeCanvas, navigateToAccounts, EStickitColorTheme.blue, onSubmit = { _, bitmap ->
        val folder = canvasType.getCanvasFolder(context) ?: context.cacheDir
        val file = File(folder.apply { mkdirs() }, "${UUID.randomUUID()}.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        sendImages(listOf(Uri.fromFile(file)), null)
        true
    })
}

/** Guest book: the guest book's own canvas; sending asks the page to open its send sheet. */
@Composable
fun MiniCanvas(
    guestbook: CanvasType.Guestbook,
    canvasViewModel: CanvasViewModel,
    onClose: () -> Unit,
    navigateToAccounts: () -> Unit,
    navigateToSubscriptionPlanPage: () -> Unit,
    onSend: (Boolean, Bitmap) -> Unit,
) {
    // The guest book passes its own view model. True is returned as soon as onSend returns, so the
    // actual sending happens in the page.
    MiniCanvas(canvasViewModel, guestbook, onClose, navigateToAccounts, EStickitColorTheme.blue, onSubmit = { noSave, bitmap ->
        onSend(noSave, bitmap)
        true
    })
}

/** Profile and cover images: the finished drawing goes to [onCompleteDrawing]. */
@Composable
fun MiniCanvas(
    canvasType: CanvasType,
    onClose: () -> Unit,
    popPage: () -> Unit,
    navigateToCherryCanvasFuncPage: () -> Unit,
    colorTheme: EStickitColorTheme = EStickitColorTheme.blue,
    onCompleteDrawing: suspend (Boolean, Bitmap) -> Boolean,
) {
    // Uses the view model for canvasType and hands onCompleteDrawing through unchanged, so its
    // result is the submit result.
    MiniCanvas(getCanvasViewModel(canvasType), canvasType, onClose, popPage, colorTheme, onCompleteDrawing)
}
