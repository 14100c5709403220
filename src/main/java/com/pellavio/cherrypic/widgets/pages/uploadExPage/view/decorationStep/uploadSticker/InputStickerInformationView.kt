/*
 * Renders the sticker-details step of an upload flow: a header with back and next controls, a
 * horizontal strip of the picked images (each with a remove badge), then the price,
 * purchase-requirement and exclusivity editors. Values are read straight from UploadViewModel,
 * including price, purchaseMoney, selectedRequirement, isCherrypicOnly and the error states. Most
 * changes go out through the lambdas the caller passes in, while the free and price setters call
 * the view model directly. Because selectedImages is a SnapshotStateList, a removal made through
 * deleteImage makes the image strip recompose.
 */
package com.pellavio.cherrypic.widgets.pages.uploadExPage.view.decorationStep.uploadSticker

import com.skydoves.landscapist.glide.GlideImage
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.Box
import android.net.Uri
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.enumData.type.ETypePurchaseMoney
import com.pellavio.cherrypic.data.enumData.type.ETypePurchaseRequirement
import com.pellavio.cherrypic.data.theme.ETypographyStickit
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY30
import com.pellavio.cherrypic.widgets.common.component.button.EStyleButtonBase
import com.pellavio.cherrypic.widgets.common.component.button.StickitButton
import com.pellavio.cherrypic.widgets.common.component.text.StickitText
import com.pellavio.cherrypic.widgets.common.view.view.editPostComponent.EditPostCherrypicOnlyView
import com.pellavio.cherrypic.widgets.common.view.view.editPostComponent.EditPostPriceView
import com.pellavio.cherrypic.widgets.common.view.view.editPostComponent.EditPostRequirementView
import com.pellavio.cherrypic.widgets.pages.canvasPage.views.UploadViewModel
import com.pellavio.cherrypic.widgets.pages.settingPages.settingPage.view.informationView.CherrypicNewIconButton

@Composable
fun InputStickerInformationView(
    viewModel: UploadViewModel,
    submit: () -> Unit,
    moveToPrevStep: () -> Unit,
    setPurchaseMoney: (ETypePurchaseMoney) -> Unit,
    selectRequirement: (ETypePurchaseRequirement) -> Unit,
    setCherrypicOnly: (Boolean) -> Unit,
    saveDraft: () -> Unit,
    userListVisibility: State<Boolean>,
    deleteImage: (Uri) -> Unit,
    selectedImages: SnapshotStateList<Uri>
) {
    Column(
        modifier = Modifier,
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    top = 16.dp,
                    start = 16.dp,
                    end = 16.dp,
                    bottom = 13.dp
                ),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The back button calls moveToPrevStep on every click, with no enabled check, unlike
            // the next button.
            CherrypicNewIconButton(
                iconRes = R.drawable.ic_back,
                iconSize = 24.dp,
                size = 40.dp,
                onClick = moveToPrevStep)
            StickitText(
                textId = R.string.upload_ex_decorate_upload_sticker_title,
                textColor = STICKIT_GRAY30,
                typoStyle = ETypographyStickit.newStyle(
                    fontSize = 20.sp,
                    lineHeight = 27.sp,
                    fontWeight = FontWeight(600),
                    alignment = TextAlign.Center
                )
            )
            // The next button shows only while the user list is hidden. Otherwise a zero-size
            // Spacer keeps three children in the SpaceBetween row, so the title stays in the
            // middle slot rather than being pushed to the right end.
            if (!userListVisibility.value) {
                StickitButton(
                    // Submits only when the button reports it is enabled
                    onClick = { isEnabled -> if (isEnabled) submit() },
                    style = EStyleButtonBase.newStyle(STICKIT_GRAY30),
                    tag = "uploadExUploadStickerViewNextButton",
                    content = {
                        StickitText(
                            textId = R.string.common_next_step
                        )
                    }
                )
            } else {
                Spacer(modifier = Modifier)
            }
        }
        Row(
            modifier = Modifier,
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start
        ) {
            // The 32dp horizontal padding applies to the image strip and all three editors, since
            // they share this column.
            Column(
                modifier = Modifier.padding(horizontal = 32.dp),
                horizontalAlignment = Alignment.Start,
                verticalArrangement = Arrangement.Top
            ) {
                LazyRow(){
                    // No key is given, so items are tracked by position, and each thumbnail gets
                    // its index so its remove button can find its entry in the live list.
                    itemsIndexed(
                        items = selectedImages
                    ){
                        // Each thumbnail receives the whole list plus its index rather than only
                        // its Uri. The remove action then resolves the Uri at click time, not at
                        // composition time.
                        index,imageUri -> ImageView(
                            avatarData = imageUri,
                            imagesSelected = selectedImages,
                            index = index,
                            onImageDeleted =  deleteImage
                        )
                    }
                }
                Spacer(modifier = Modifier.height(40.dp))
                EditPostPriceView(
                    price = viewModel.price,
                    priceIsFree = viewModel.priceIsFree,
                    setFree = viewModel::setFree,
                    purchaseMoney = viewModel.purchaseMoney,
                    setPrice = { price: Int -> viewModel.setPrice(price.toString()) },

                    setPurchaseMoney = setPurchaseMoney,
                    saveDraft = saveDraft,
                    priceErrorState = viewModel.priceErrorState
                )
                Spacer(modifier = Modifier.height(60.dp))
                EditPostRequirementView(
                    requirementErrorState = viewModel.requirementErrorState,
                    isNotLikePost = viewModel.purchaseMoney.value != ETypePurchaseMoney.LIKE_POST,
                    requirementList = ETypePurchaseRequirement.releasedValues,
                    selectedRequirement = viewModel.selectedRequirement.value,
                    selectRequirement = selectRequirement
                )
                Spacer(modifier = Modifier.height(36.dp))
                EditPostCherrypicOnlyView(
                    isCherrypicOnly = viewModel.isCherrypicOnly.value,
                    setCherrypicOnly = setCherrypicOnly,
                    enabled = true
                )
                Spacer(modifier = Modifier.height(38.dp))
            }
        }
    }
}

/** A picked sticker image with a remove badge; removing hands the image to onImageDeleted. */
@Composable
private fun ImageView(avatarData: Uri, imagesSelected: List<Uri>, index: Int, onImageDeleted: (Uri) -> Unit) {
    // The 80dp square holds the image at full size, with the 24dp remove badge overlaid on its
    // top-end corner.
    Box(modifier = Modifier.size(80.dp)) {
        GlideImage(imageModel = { avatarData }, modifier = Modifier.fillMaxSize())
        // On click, the Uri is looked up by index with getOrNull, so a stale index past the end
        // deletes nothing; for example, with two images left, index 2 yields null and
        // onImageDeleted is not called. The tag embeds the index, as in "uploadExStickerRemove0".
        CherrypicNewIconButton(
            iconRes = R.drawable.new_fg_close, iconSize = 10.dp, size = 24.dp,
            modifier = Modifier.align(Alignment.TopEnd),
            onClick = { imagesSelected.getOrNull(index)?.let(onImageDeleted) },
            tag = "uploadExStickerRemove$index",
        )
    }
}
