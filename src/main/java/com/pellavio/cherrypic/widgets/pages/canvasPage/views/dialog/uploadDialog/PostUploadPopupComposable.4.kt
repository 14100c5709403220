package com.pellavio.cherrypic.widgets.pages.canvasPage.views.dialog.uploadDialog

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.pellavio.cherrypic.data.enumData.category.ECategoryHomePost
import com.pellavio.cherrypic.data.enumData.type.ETypePurchaseMoney
import com.pellavio.cherrypic.data.enumData.type.ETypePurchaseRequirement
import com.pellavio.cherrypic.data.enumData.type.ETypeScreenByWidth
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

/**
 * Lays out the product-info step of the upload dialog: description, price, requirement, optional
 * date, category and the cherrypic-only toggle, followed by a button to the agreement step. Every
 * value arrives as State or a callback, and this function holds no state of its own apart from the
 * remembered scroll state.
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
    postCategory: State<ECategoryHomePost>,
    categoryErrorState: State<Boolean>,
    setPostCategory: (ECategoryHomePost) -> Unit,
    price: State<Int>,
    priceIsFree: State<Boolean>,
    setFree: KFunction0<Unit>,
    setPrice: KFunction1<Int, Unit>,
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
    // The 26dp horizontal padding applies to both layouts and to the bottom button.
    Column(
        modifier = Modifier
            .padding(horizontal = 26.dp),
    ) {
        // Tablet landscape puts the description beside the form fields; every other screen type
        // stacks them. Both branches repeat the same field list, so a change to one must be
        // mirrored in the other.
        if (screenType.value == ETypeScreenByWidth.TABLET_LANDSCAPE) {
            // weight(1f) makes the scrolling area take only the height left after the fixed
            // spacers and the button below it. The next-step button therefore stays on screen
            // while the fields scroll.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .verticalScrollWithScrollbar(rememberScrollState())
                    .weight(1f),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // Weights 2 and 2.5 split the width left after the 20dp spacer. With 470dp
                // remaining, the description gets about 209dp and the field column about 261dp.
                // heightIn only sets a minimum, so the field can grow with the taller side of the
                // row.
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
                // This column holds the form fields in the landscape row and takes the larger 2.5
                // share of the width.
                Column(modifier = Modifier.weight(2.5f)) {
                    Column(
                        modifier = Modifier.fillMaxWidth(),
                    ) {
                        // The bubble callback closes the view rather than showing a bubble. Each
                        // field with isActiveState is inactive while the user list is visible.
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
                        // Only the released requirement values are offered, not every enum entry.
                        // Editing depends on requirementEditEnabled, unlike the fields above that
                        // follow user-list visibility.
                        EditPostRequirementView(
                            isEditEnabled = requirementEditEnabled.value,
                            requirementErrorState = requirementErrorState,
                            purchaseRequirementState = ETypePurchaseRequirement.releasedValues,
                            selectedRequirement = selectedRequirement.value,
                            selectionCallback = selectRequirementAndClearFocus,
                        )
                        Spacer(modifier = Modifier.height(40.dp))
                        // The date picker and its 61dp spacer appear only in the cherry style.
                        // Without it, the category view sits directly after the requirement view's
                        // 40dp spacer.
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
            // Same weight(1f) rule as the landscape row. Here the whole stack scrolls vertically
            // and is centred horizontally.
            Column(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .verticalScrollWithScrollbar(rememberScrollState())
                        .weight(1f),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // In the stacked layout the description has a fixed 327dp height instead of a
                // minimum, so it cannot grow with its content.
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
                        EditPostRequirementView(
                            isEditEnabled = requirementEditEnabled.value,
                            requirementErrorState = requirementErrorState,
                            purchaseRequirementState = ETypePurchaseRequirement.releasedValues,
                            selectedRequirement = selectedRequirement.value,
                            selectionCallback = selectRequirementAndClearFocus,
                        )
                        Spacer(modifier = Modifier.height(40.dp))
                        // Same cherry-style condition as the landscape branch. Keep the two in
                        // step.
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
        // This spacer and the button sit outside the weighted scroll area, so they take fixed
        // space at the bottom of the column.
        Spacer(modifier = Modifier.height(38.dp))
        // The tag identifies this button by the name "nextStepButton". Renaming it breaks anything
        // that looks the button up by that tag.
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
