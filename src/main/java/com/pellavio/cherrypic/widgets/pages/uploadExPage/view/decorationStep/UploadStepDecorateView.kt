/*
 * Builds the decoration step of the upload flow: a header with back and next, a horizontal row of
 * pages, a toolbar that depends on the mode, and a button that opens the product popup. The mode
 * and the decoration count are held in rememberSaveable state, so they survive configuration
 * changes. Each popup is shown from a visibility flag paired with its setter. The product popup
 * works with two view models: product URIs go to and from the step's view model, while sticker
 * data is pasted between the popup and the upload view model.
 */
package com.pellavio.cherrypic.widgets.pages.uploadExPage.view.decorationStep

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.utils.compose.state.rememberUiVisibility
import com.pellavio.cherrypic.widgets.common.component.button.StickitButton
import com.pellavio.cherrypic.widgets.common.component.button.stickitPrimaryStyleButton
import com.pellavio.cherrypic.widgets.common.component.text.StickitText
import com.pellavio.cherrypic.widgets.common.view.imagePicker.ImagePickerViewModel
import com.pellavio.cherrypic.widgets.pages.canvasPage.views.UploadViewModel
import com.pellavio.cherrypic.widgets.pages.settingPages.settingPage.view.informationView.CherrypicNewIconButton
import com.pellavio.cherrypic.widgets.pages.uploadExPage.UploadExViewModel
import com.pellavio.cherrypic.widgets.pages.uploadExPage.view.decorationStep.addDecoration.AddDecorationPopup
import com.pellavio.cherrypic.widgets.pages.uploadExPage.view.decorationStep.uploadSticker.UploadProductPopupComposable
import java.io.File

/**
 * The second step of the step-by-step upload: the pages with their backgrounds, decorations added
 * from the cabinet or the gallery (counted), the draw mode switch, and the stickers to sell, whose
 * sale settings are copied into and back from the sticker popup's own upload values.
 */
@Composable
fun UploadStepDecorateView(
    navigateToSubscriptionPlanPage: () -> Unit,
    exViewModel: UploadExViewModel,
    uploadViewModel: UploadViewModel,
    imagePickerViewModel: ImagePickerViewModel,
    canvasPath: File,
    prev: () -> Unit,
    next: () -> Unit,
    hasExternalImagePermission: State<Boolean>,
    requestExternalImagePermission: () -> Unit,
) {
    val mode = rememberSaveable(init = ModeState)
    val decorationCount = rememberSaveable(init = DecorationCountState)
    // Each call returns a visibility state and its setter. A popup is composed only while its
    // state is true, so hiding it removes its composition.
    val (addDecorationVisibility, showAddDecorationPopup) = rememberUiVisibility()
    val (addProductVisibility, showAddProductPopup) = rememberUiVisibility()
    // System back runs prev, the same action as the header's back button.
    BackHandler(onBack = prev)

    if (addDecorationVisibility.value) {
        // Decorations come from the cabinet or the gallery; each one submitted counts as one decoration.
        AddDecorationPopup(
            onDismissRequest = { showAddDecorationPopup(false) },
            imageViewModel = imagePickerViewModel,
            submitSticker = { decorationCount.value += 1; showAddDecorationPopup(false) },
            submitImage = { decorationCount.value += 1; showAddDecorationPopup(false) },
            imagePermission = hasExternalImagePermission,
            requestPermission = requestExternalImagePermission,
        )
    }
    // The paste call appears twice with receiver and argument swapped. copyInitialDatas calls it
    // on the popup with the upload view model and a null path; setProductUploadDatas calls it on
    // the upload view model with the popup and canvasPath. initialProductUris hands the popup the
    // list the step view model already holds, and setProductUris passes the popup's URIs back to
    // that view model.
    if (addProductVisibility.value) {
        UploadProductPopupComposable(
            onDismissRequest = { showAddProductPopup(false) },
            setProductUris = exViewModel::setProductUris,
            setProductUploadDatas = { popup -> uploadViewModel.pasteStickerDataForUploadExPage(popup, canvasPath) },
            imageViewModel = imagePickerViewModel,
            initialProductUris = exViewModel.productList,
            copyInitialDatas = { popup -> popup.pasteStickerDataForUploadExPage(uploadViewModel, null) },
            imagePermission = hasExternalImagePermission,
            requestPermission = requestExternalImagePermission,
        )
    }

    // Only the page row is weighted. The header, the toolbar and the product button take their
    // natural heights, and the page row fills whatever height remains.
    Column(modifier = Modifier.fillMaxSize()) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 10.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            CherrypicNewIconButton(iconRes = R.drawable.ic_back, iconSize = 24.dp, size = 40.dp, onClick = prev, tag = "uploadExDecoratePrev")
            Spacer(modifier = Modifier.weight(1f))
            StickitButton(
                text = { color -> StickitText(text = R.string.common_button_next, modifier = Modifier.padding(vertical = 7.dp, horizontal = 20.dp), color = color) },
                onClick = MoveToNextStepListener(next),
                style = stickitPrimaryStyleButton(),
                tag = "uploadExDecorateNext",
            )
        }
        // The row's items come from BackgroundPaperRow built on exViewModel, so the pages shown
        // are the ones that view model holds.
        LazyRow(
            modifier = Modifier.weight(1f).fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            content = BackgroundPaperRow(exViewModel),
        )
        Row(
            modifier = Modifier.fillMaxWidth().padding(10.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Each toolbar button gets an action built on the mode state, so a mode change
            // recomposes this row with the other pair of buttons. The sticker button of the
            // non-deco pair can also open the add-decoration popup.
            if (mode.value == EModeUploadExDecorate.DECO_MODE) {
                AddDecorationButton(showAddDecorationPopup)
                DrawModeButton(SetDrawModeAction(mode))
            } else {
                DrawModeStickerButton(SetDecoModeAction(mode), showAddDecorationPopup)
                CanvasIconButton(SetDecoModeAltAction(mode))
            }
        }
        // The product button sits below the toolbar at full width in both modes.
        StickitButton(
            text = { color -> StickitText(text = R.string.upload_ex_decorate_add_product, modifier = Modifier.padding(vertical = 5.dp), color = color) },
            modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp, vertical = 10.dp),
            onClick = AddProductPopupListener(showAddProductPopup),
            tag = "uploadExDecorateAddProduct",
        )
    }
}
