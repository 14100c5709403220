/*
 * Builds the mini canvas as one vertical stack: a white header strip, a divider, a gray drawing
 * area, an optional cabinet panel, a second divider and a white footer. The class is itself a
 * composable function object. Its constructor captures the view model, the callbacks and the
 * shared state, and invoke lays them out. The canvas box and the footer are also function objects,
 * built and invoked in one expression, and both receive the same layerMenuExpanded state object.
 * The cabinet panel is present only while the view model's openCabinet value is true, and it keeps
 * two dialog flags, one for adding folders and one for editing them.
 */
package com.pellavio.cherrypic.widgets.common.view.dialog

import android.graphics.Bitmap
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.pellavio.cherrypic.data.enumData.color.EStickitColorTheme
import com.pellavio.cherrypic.data.enumData.type.CanvasType
import com.pellavio.cherrypic.data.theme.newUI.CHERRYPIC_GRAY_186
import com.pellavio.cherrypic.data.theme.newUI.CHERRYPIC_TRUE_WHITE
import com.pellavio.cherrypic.stickitUi.view.product.folder.StickitAddFolderComposable
import com.pellavio.cherrypic.stickitUi.view.product.folder.StickitEditFolderComposable
import com.pellavio.cherrypic.utils.compose.isTablet
import com.pellavio.cherrypic.widgets.common.component.surface.CherrypicNewSurface
import com.pellavio.cherrypic.widgets.pages.canvasPage.CanvasViewModel
import com.pellavio.cherrypic.widgets.pages.canvasPage.views.CabinetView
import com.pellavio.cherrypic.widgets.pages.canvasPage.views.CabinetViewPhone
import com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myCabinetView.getMyCabinetViewModel

/**
 * isSending is a plain Boolean captured at construction, so a new instance is needed before the
 * header sees a changed sending state.
 */
class MiniCanvasColumnContent(
    private val canvasViewModel: CanvasViewModel,

    private val colorTheme: EStickitColorTheme,

    private val closeView: () -> Unit,

    private val rightContent: @Composable () -> Unit,
    private val isSending: Boolean,
    private val onSubmit: suspend (Boolean, Bitmap) -> Boolean,
    private val titleReplacementView: @Composable () -> Unit,
    private val canvasType: CanvasType,
    private val layerMenuExpanded: MutableState<Boolean>,
    private val expandLayerMenu: (Boolean) -> Unit,
    private val onError: (String) -> Unit,
    private val onDisconnected: () -> Unit,
    private val commentCloseAlertDialogVisibility: MutableState<Boolean>,
    private val openImage: () -> Unit,
    private val showToast: (String) -> Unit,
    private val notLoginMessage: String,
    private val navigateToAccounts: () -> Unit

) : @Composable() (() -> Unit) {
    @Composable
    override fun invoke() {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            CherrypicNewSurface(
                color = CHERRYPIC_TRUE_WHITE
            ) {

                // The header gets the close callback, the submit handler and the sending flag
                // exactly as they were captured.
                MiniCanvasHeaderContent(
                    closeView,
                    rightContent,
                    isSending,
                    canvasViewModel,
                    onSubmit,
                    titleReplacementView
                )

            }
            Divider(
                modifier = Modifier.fillMaxWidth(),
                color = CHERRYPIC_GRAY_186,
                thickness = 1.dp
            )
            // The drawing area sits on a light gray background with 0.92 in each RGB channel.
            CherrypicNewSurface(
                color = Color(0.92f, 0.92f, 0.92f)
            ) {
                // Because this is constructed and invoked in one expression, each recomposition of
                // the column creates a fresh MiniCanvasBoxContent.
                MiniCanvasBoxContent(
                    canvasViewModel,
                    canvasType,
                    layerMenuExpanded,
                    expandLayerMenu,
                    colorTheme
                )()
            }
            // The cabinet block and the state it remembers exist only while openCabinet.value is
            // true. Once it turns false, those remembered values leave composition and start over
            // from their initial values the next time the block appears.
            if (canvasViewModel.openCabinet.value) {
                // The view model is looked up inside the conditional, so no lookup happens while
                // the cabinet is closed.
                val cabinetViewModel = getMyCabinetViewModel()
                // The add-folder flag starts hidden. The add dialog receives the flag itself and
                // is always composed, unlike the edit dialog below, which is wrapped in an if.
                val addFolderDialogVisibility = remember { mutableStateOf(false) }
                StickitAddFolderComposable(
                    dialogVisibility = addFolderDialogVisibility,
                    closeDialog = remember(addFolderDialogVisibility) { CreateCabinetFolderDismiss(addFolderDialogVisibility) },
                    confirmClickEvent = CreateCabinetFolderAction(
                        cabinetViewModel,
                        onError,
                        onDisconnected,
                        addFolderDialogVisibility
                    )
                )
                // folder 수정 다이얼로그
                val editFolderDialogVisibility =
                    rememberSaveable(init = EditCabinetFolderDialogVisibilityState)
                // rememberSaveable lets the edit flag survive configuration changes; the add flag
                // above uses plain remember and does not.
                if (editFolderDialogVisibility.value) {
                    StickitEditFolderComposable(
                        closeDialog = remember(editFolderDialogVisibility) { HideEditFolderDialogAction(editFolderDialogVisibility) },
                        viewModel = cabinetViewModel,
                    )
                }
                // This handler is not remembered, so each recomposition makes a new one. It closes
                // the cabinet on null and otherwise imports the chosen file.
                val onDismiss =
                    MiniCanvasOnDismissCabinetView(canvasViewModel)
                // Each opener is remembered and keyed on its flag object, so the cabinet view
                // receives the same instance across recompositions.
                val editFunc =
                    remember(editFolderDialogVisibility) { EditCabinetFolderDialogOpener(
                        editFolderDialogVisibility
                    ) }
                val createFunc =
                    remember(addFolderDialogVisibility) { CreateCabinetFolderDialogOpener(
                        addFolderDialogVisibility
                    ) }
                // Tablets get CabinetView, which takes the color theme; phones get
                // CabinetViewPhone, which takes no theme.
                if (isTablet()) CabinetView(
                    cabinetViewModel = cabinetViewModel,
                    onDismiss = onDismiss,
                    editCabinetFolder = editFunc,
                    createCabinetFolder = createFunc,
                    theme = colorTheme
                ) else CabinetViewPhone(
                    cabinetViewModel = cabinetViewModel,
                    onDismiss = onDismiss,
                    editCabinetFolder = editFunc,
                    createCabinetFolder = createFunc
                )
            }
            // When the cabinet panel is shown, this divider sits below it; otherwise it sits
            // directly below the drawing area.
            Divider(
                modifier = Modifier.fillMaxWidth(),
                color = CHERRYPIC_GRAY_186,
                thickness = 1.dp
            )
            CherrypicNewSurface(
                color = CHERRYPIC_TRUE_WHITE
            ) {
                // The footer shares the layerMenuExpanded object with the canvas box, so a value
                // written by either one is the value the other reads.
                MiniCanvasFooterContent(
                    canvasViewModel,
                    commentCloseAlertDialogVisibility,
                    colorTheme,
                    openImage,
                    showToast,
                    notLoginMessage,
                    navigateToAccounts,
                    layerMenuExpanded
                )()
            }
        }
    }
}
