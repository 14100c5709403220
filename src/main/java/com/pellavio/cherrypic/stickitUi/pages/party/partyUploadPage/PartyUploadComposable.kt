/*
 * Runs the create-party and join-party flows on one canvas page. partyId picks the branch: null
 * shows the party information sheet and the party finished dialog, and otherwise the entry sheet
 * and the content finished dialog appear. Every canvas gesture, the gallery pick, the background
 * menu and both uploads act on the view model, and its pageMode switches between default, draw and
 * background behaviour. Both upload callbacks are given showUploaded, and the id it receives
 * drives the finished dialog, whose action leaves this page and opens the party.
 */
package com.pellavio.cherrypic.stickitUi.pages.party.partyUploadPage

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.ui.layout.layout
import androidx.compose.ui.unit.IntOffset
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY100
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY40
import kotlin.math.roundToInt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.dp
import com.pellavio.cherrypic.nativeGetCanvasBitmap
import com.pellavio.cherrypic.stickitUi.pages.party.partyUploadPage.page.dialog.ContentUploadFinishedDialog
import com.pellavio.cherrypic.stickitUi.pages.party.partyUploadPage.page.dialog.PartyUploadFinishedDialog
import com.pellavio.cherrypic.stickitUi.pages.party.partyUploadPage.page.view.ContentUploadInformationView
import com.pellavio.cherrypic.stickitUi.pages.party.partyUploadPage.page.view.PartyUploadInformationView
import com.pellavio.cherrypic.utils.compose.state.rememberUiVisibility
import com.pellavio.cherrypic.utils.compose.state.rememberUiVisibilityByNull
import com.pellavio.cherrypic.widgets.pages.canvasPage.views.InputViewComposable
import com.pellavio.cherrypic.widgets.common.component.button.StickitButton
import com.pellavio.cherrypic.widgets.pages.CherrypicPageBase

/**
 * "party/upload?party_id=": without a party the user makes one (its picture, then its title,
 * period, rewards and description); with one, the user enters it with a picture and a description.
 * The picture is made on the native canvas: a tap selects a sticker or opens the background, a
 * drag moves the selected sticker, in draw mode a finger paints on it, the gallery adds a picture.
 */
@Composable
fun PartyUploadComposable(
    partyId: Long?,
    popBack: () -> Unit,
    navigateToParty: (Long) -> Unit,
    navigateToChargeCoin: () -> Unit,
    requestNotificationPermission: () -> Unit,
    viewModel: PartyUploadViewModel = getPartyUploadViewModel(partyId),
) {
    // This pair tracks whether the information sheet is open, together with its setter; next opens
    // the sheet and the sheet's dismiss closes it.
    val (informationVisibility, showInformation) = rememberUiVisibility()
    // Holds the uploaded party's id, or null; a non-null value shows a finished dialog and null
    // hides it.
    val (uploadedVisibility, showUploaded) = rememberUiVisibilityByNull<Long>()
    // The effect is keyed on the view model, so a new instance disposes the old one's effect,
    // calling destroy, before initialize runs, and leaving the page also calls destroy; each
    // initialize is therefore paired with a destroy.
    DisposableEffect(viewModel) {
        viewModel.initialize()
        onDispose { viewModel.destroy() }
    }
    // GetContent hands back null when the picker is cancelled, so only a chosen uri reaches
    // UriUploadHandler.
    val gallery = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) UriUploadHandler(viewModel)(uri)
    }

    CherrypicPageBase(route = "party/upload?party_id={party_id}") {
        Column(Modifier.fillMaxSize()) {
            Row(
                Modifier.fillMaxWidth().padding(horizontal = 20.dp, vertical = 12.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                StickitButton(text = "back", onClick = { popBack() }) { PartyUploadLabel("<", it) }
                Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                    Row(Modifier.clickable {
                        // This toggles Draw against Default; from any other mode, Background
                        // included, a tap enters Draw.
                        viewModel.pageMode.value = if (viewModel.pageMode.value == PartyUploadPageMode.Draw)
                            PartyUploadPageMode.Default else PartyUploadPageMode.Draw
                    }) { PartyDrawIcon() }
                    // The same launcher serves the background menu's gallery item, so both picks
                    // take one path.
                    Row(Modifier.clickable { gallery.launch("image/*") }) { PartyGalleryIcon() }
                }
                // Next only opens the sheet, and the upload itself starts from the sheet's own
                // callbacks.
                StickitButton(text = "next", onClick = { showInformation(true) }) { PartyUploadLabel(">", it) }
            }
            // weight(1f) gives the canvas all the height under the top bar, and inside it a 9:16
            // box is centred and fitted.
            Box(Modifier.fillMaxWidth().weight(1f), contentAlignment = Alignment.Center) {
                BoxWithConstraints(Modifier.aspectRatio(9f / 16f)) {
                // The handlers receive this scope so they can read the canvas's constraints.
                val boxScope = this
                // These states are remembered once and handed to both the drag detector and the
                // handle, so the two gestures share the same two state objects.
                val xState = remember { PartyUploadXStateInit() }
                val yState = remember { PartyUploadYStateInit() }
                // Order matters here: the canvas is drawn first, the input layer over it and the
                // handle last, so the handle sits on top and receives its touches before the input
                // layer.
                PartyUploadViewComposable(Modifier.fillMaxSize(), viewModel)
                // One finger taps (a sticker, or the background) or draws, four fingers move the
                // background; a drag moves the selected sticker.
                InputViewComposable(
                    Modifier.fillMaxSize().pointerInput(viewModel) { detectPartyUploadDrag(xState, yState, viewModel, boxScope) },
                    onDraw = TouchDrawHandler(viewModel, boxScope),
                    onEndDraw = TouchTapOrEndDrawHandler(viewModel, boxScope),
                    onCancelDraw = TouchTapOrCancelDrawHandler(viewModel, boxScope),
                    onTransform = ControlBackgroundHandler(viewModel, boxScope),
                )
                // The selected sticker's corner handle: dragging it turns and scales the sticker.
                viewModel.getHandle()?.let { handle ->
                    Box(
                        Modifier.offset { IntOffset((handle.x * constraints.maxWidth).roundToInt(), (handle.y * constraints.maxHeight).roundToInt()) }
                            .layout(PartyUploadCenteringMeasure).size(32.dp).background(STICKIT_GRAY40, CircleShape)
                            .pointerInput(viewModel) { detectPartyUploadRotateScale(viewModel, boxScope, xState, yState) }
                    )
                }
                }
            }
        }
        // A tap on the bare canvas opens the background's menu: a picture, a colour or a template.
        if (viewModel.pageMode.value == PartyUploadPageMode.Background) LazyRow(
            Modifier.align(Alignment.BottomCenter).fillMaxWidth().background(STICKIT_GRAY100).padding(12.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            item { with(PartyUploadGalleryItem { gallery.launch("image/*") }) { invoke() } }
            // There is one item per colour in PARTY_BACKGROUND_COLORS; a tap adds a
            // ColorBackgroundWork, and the menu stays open until OK.
            items(PARTY_BACKGROUND_COLORS.size) { PartyUploadBackgroundMenuItem(PARTY_BACKGROUND_COLORS, it) { color -> viewModel.addWork(ColorBackgroundWork(color)) } }
            // There are nine templates with indices 0 to 8, and each tap adds a
            // TemplateBackgroundWork with the same fixed arguments after the index.
            items(9) { PartyUploadTemplateItem(it) { index -> viewModel.addWork(TemplateBackgroundWork(index, 0.5f, 0.5f, 1f)) } }
            item {
                // OK sets Default, which removes this row because it only shows in Background
                // mode.
                StickitButton(text = "backgroundDone", onClick = { viewModel.pageMode.value = PartyUploadPageMode.Default }) { PartyUploadLabel("OK", it) }
            }
        }
        // This is a lambda, so the bitmap is read from the native canvas at viewModel.address only
        // when a sheet asks for it, showing the canvas as it is at that moment.
        val thumbnail = { nativeGetCanvasBitmap(viewModel.address.value) }
        if (informationVisibility.value) {
            // The party sheet uses the thumbnail as is, while the entry sheet turns a null bitmap
            // into an empty string. Both sheets save through uploadParty and differ only in the
            // callback they pass.
            if (partyId == null) PartyUploadInformationView(
                dismissView = { showInformation(false) },
                thumbnail = thumbnail,
                viewModel = viewModel,
                uploadParty = { viewModel.uploadParty(SuccessDialogCallback(showUploaded)) },
                navigateToChargeCoin = navigateToChargeCoin,
            ) else ContentUploadInformationView(
                dismissView = { showInformation(false) },
                thumbnail = { thumbnail() ?: "" },
                description = viewModel.description,
                setDescription = viewModel::setDescription,
                save = { viewModel.uploadParty(ContentSuccessDialogCallback(showUploaded)) },
            )
        }
        // The dialog's action clears the id, pops this page and then opens the party, so the party
        // opens after the upload page is gone.
        uploadedVisibility.value?.let { uploadedPartyId ->
            val navigateToPartyAndDismiss = { showUploaded(null); popBack(); navigateToParty(uploadedPartyId) }
            // Dismissing only clears the id and leaves the user on this page.
            if (partyId == null) PartyUploadFinishedDialog(
                onDismissRequest = { showUploaded(null) },
                navigateToPartyAndDismiss = navigateToPartyAndDismiss,
                requestNotificationPermission = requestNotificationPermission,
                tag = "partyUploadFinished",
            ) else ContentUploadFinishedDialog(
                onDismissRequest = { showUploaded(null) },
                navigateToPartyAndDismiss = navigateToPartyAndDismiss,
                requestNotificationPermission = requestNotificationPermission,
                tag = "contentUploadFinished",
            )
        }
    }
}

/** The background colours offered (RGB). */
private val PARTY_BACKGROUND_COLORS = listOf(0xffffff, 0x000000, 0xff4d6d, 0xffc83d, 0x6dd36d, 0x3da5ff, 0x9b6dff)

/**
 * This is the label for the back, next and OK buttons, drawn in the colour the button passes in,
 * with 8dp padding.
 */
@Composable
private fun PartyUploadLabel(text: String, color: androidx.compose.ui.graphics.Color) =
    com.pellavio.cherrypic.widgets.common.component.text.StickitText(text = text, modifier = Modifier.padding(8.dp), color = color)
