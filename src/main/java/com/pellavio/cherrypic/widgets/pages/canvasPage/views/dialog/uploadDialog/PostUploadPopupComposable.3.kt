package com.pellavio.cherrypic.widgets.pages.canvasPage.views.dialog.uploadDialog

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.enumData.category.ECategoryHomePost
import com.pellavio.cherrypic.data.enumData.type.ETypePurchaseMoney
import com.pellavio.cherrypic.data.enumData.type.ETypePurchaseRequirement
import com.pellavio.cherrypic.data.enumData.type.ETypeScreenByWidth
import com.pellavio.cherrypic.data.theme.ETypographyStickit
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY0
import com.pellavio.cherrypic.stickitUi.component.button.StickitDialogCloseButton
import com.pellavio.cherrypic.widgets.common.component.image.CherrypicNewIcon
import com.pellavio.cherrypic.widgets.common.component.text.StickitText
import com.pellavio.cherrypic.widgets.pages.canvasPage.views.UploadStep
import com.pellavio.cherrypic.widgets.pages.canvasPage.views.UploadViewModel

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
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // One value sets both the width and the height of the header icon, keeping it square at
        // 24dp.
        val iconSize = 24.dp
        Spacer(Modifier.height(6.dp))
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            // With the 26dp left and 10dp right spacers, the header row is inset from the dialog
            // edges.
            Spacer(Modifier.width(26.dp))
            CherrypicNewIcon(
                iconRes = anse.yeeun.stickit.ui.R.drawable.ic_import_file,
                iconSize = iconSize, size = iconSize,
                tintColor = STICKIT_GRAY0
            )

            Spacer(Modifier.width(8.dp))

            // The title text follows hasProduct, matching the choice of content below.
            StickitText(
                textId = if (hasProduct) R.string.canvas_page_upload_dialog_title else R.string.canvas_page_upload_no_item_dialog_title,
                color = STICKIT_GRAY0,
                style = ETypographyStickit.newStyle(20.sp, 25.sp, FontWeight(600), TextAlign.Start)
            )

            // The weighted spacer takes all the leftover width, pushing the close button to the
            // right edge however long the title is.
            Spacer(Modifier.weight(1f))

            // The close button calls onDismissRequest rather than closeView; closeView is passed
            // only to the product info form.
            StickitDialogCloseButton(onClick = { onDismissRequest() })

            Spacer(Modifier.width(10.dp))
        }
        // The gap below the header reuses iconSize, so it is 24dp and changes if the icon size
        // changes.
        Spacer(Modifier.height(iconSize))
        // Without a product there is a single post form and uploadStep is never consulted, so the
        // step value does not matter for plain posts.
        if (!hasProduct) {
            // This form takes selectDateDialogVisibility while the product info form does not, so
            // the date dialog state only reaches the plain post form.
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
            // Only DATA and AGREE render anything; any other step value leaves the area below the
            // header empty. Reading uploadStep.value here makes this composable recompose when the
            // step changes.
            when (viewModel.uploadStep.value) {
                UploadStep.DATA -> {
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
                        viewModel::setPrice,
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

                // The agreement step gets only a way back to DATA and the upload action; every
                // field entered on the DATA step is read from viewModel, so going back keeps what
                // was typed.
                UploadStep.AGREE -> {
                    ProductAgreementContent(screenType, moveToDataStep, uploadProduct)
                }

                else -> {}
            }
        }
    }
}
