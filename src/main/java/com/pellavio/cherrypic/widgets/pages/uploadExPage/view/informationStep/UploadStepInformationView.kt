package com.pellavio.cherrypic.widgets.pages.uploadExPage.view.informationStep

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Checkbox
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.pellavio.cherrypic.repositories.sources.local.userInfo.CherrypicUserInfo
import com.pellavio.cherrypic.stickitUi.component.button.backButton.StickitBackButton
import com.pellavio.cherrypic.utils.compose.cherrypicClickable
import com.pellavio.cherrypic.widgets.common.component.button.StickitButton
import com.pellavio.cherrypic.widgets.common.component.button.stickitPrimaryStyleButton
import com.pellavio.cherrypic.widgets.common.component.text.StickitText
import com.pellavio.cherrypic.widgets.common.component.text.textField.CherrypicNewTextFieldWithHint
import com.pellavio.cherrypic.widgets.common.view.view.editPostComponent.EditPostCategoryView
import com.pellavio.cherrypic.widgets.common.view.view.editPostComponent.EditPostDateView
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.enumData.category.ECategoryHomePost
import com.pellavio.cherrypic.data.theme.newUI.CHERRYPIC_TRUE_WHITE
import com.pellavio.cherrypic.hilt.providers.getAmplitude
import com.pellavio.cherrypic.hilt.providers.getUserInfo
import com.pellavio.cherrypic.utils.compose.getActivity
import com.pellavio.cherrypic.utils.date.formatCalendarToDashedDate
import com.pellavio.cherrypic.utils.date.getKoreaCalendar
import com.pellavio.cherrypic.widgets.common.component.surface.CherrypicNewSurface
import com.pellavio.cherrypic.widgets.common.function.cherrypicOnError
import com.pellavio.cherrypic.widgets.pages.canvasPage.views.UploadViewModel
import com.pellavio.cherrypic.widgets.pages.settingPages.editAccountPage.registeredMonth
import com.pellavio.cherrypic.widgets.pages.settingPages.editAccountPage.selectedDate
import com.pellavio.cherrypic.widgets.pages.settingPages.editAccountPage.today
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.MaterialDatePicker
import java.io.File
import java.util.Calendar
import java.util.Date

/**
 * Entry point of the step, holding the logic; it passes the view model's state and the callbacks
 * to UploadStepInformationContent together with the width measured by BoxWithConstraints.
 */
@Composable
fun UploadStepInformationView(
    uploadViewModel: UploadViewModel,
    canvasPath: File,
    hasProduct: Boolean,
    moveToPrevStep: () -> Unit,
    moveToNextStep: () -> Unit,
) {
    val amplitude = getAmplitude()
    // Shared draft save, called after category, date and agreement changes and when the
    // description field loses focus.
    val onSaveDraft: () -> Unit = {
        uploadViewModel.saveDraft(canvasPath)
    }
    val onError = cherrypicOnError()

    // Application context used only to look up error strings, including the one shown by the date
    // picker's positive listener.
    val context = uploadViewModel.appContext
    val userInfo = getUserInfo()
    // The activity's supportFragmentManager is what shows the date picker dialog.
    val currentActivity = getActivity()

    // Reading agreement here makes it a key of the remember below, so the derived state is rebuilt
    // whenever the agreement or hasProduct changes.
    val agreement = uploadViewModel.agreement.value
    // Upload is enabled when there is no product, or when there is one and the agreement is
    // checked; hasProduct = true with agreement = false gives false and disables the finish
    // button.
    val isUploadEnabled = remember(hasProduct, agreement) {
        derivedStateOf {
            !hasProduct || uploadViewModel.agreement.value
        }
    }
    // A description over the limit is reported with the overflow's message.
    val onDescriptionChanged: (String) -> Unit = { description ->
        uploadViewModel.setDescription(description, DescriptionOverflowErrorHandler(onError, context))
    }
    // A category choice is stored and saved as a draft at once, unlike the description, which is
    // saved only on focus loss.
    val onPostCategorySelected: (ECategoryHomePost) -> Unit = { category ->
        uploadViewModel.setPostCategory(category)
        onSaveDraft()
    }

    // 날짜 선택 이벤트
    val onSetDateToToday: () -> Unit = {
        uploadViewModel.setCalendarDate(formatCalendarToDashedDate(getKoreaCalendar()))
        onSaveDraft()
    }

    // rememberSaveable keeps this flag across configuration changes; it is set true when the
    // picker opens and reset to false by each of the picker's four listeners.
    val selectCalendarDialogVisibility = rememberSaveable { mutableStateOf(false) }
    // 날짜 선택 이벤트

    val onSelectDate: () -> Unit = {

        amplitude.track("upload_date")

        selectCalendarDialogVisibility.value = true

        // Selectable range: from the user's registration month (or today) up to today
        val dateValidator = CalendarConstraints.Builder()
            .setStart(userInfo.user.value?.registeredDate?.let { registeredMonth(it) } ?: today())
            .setEnd(today())

        val picker = MaterialDatePicker.Builder.datePicker()
            .setCalendarConstraints(dateValidator.build())
            .setSelection(selectedDate(uploadViewModel.calendarDate.value))
            .build().apply {
                // Receives the selection as epoch milliseconds and puts it into the calendar from
                // getKoreaCalendar, so the year and day-of-year read below use that calendar's
                // fields.
                addOnPositiveButtonClickListener { calendarInMillis ->
                    val koreaSelectedCalendar = getKoreaCalendar().apply {
                      time = Date(calendarInMillis)
                    }
                    val koreaNowCalendar = getKoreaCalendar()
                    // Dates are compared as year*1000 + dayOfYear; day-of-year never exceeds 366,
                    // so the key orders by date. If today is day 45, its key is year*1000+45, and
                    // picking day 46 gives a larger key and is rejected.
                    if (koreaSelectedCalendar.get(Calendar.YEAR) * 1000 + koreaSelectedCalendar.get(Calendar.DAY_OF_YEAR) >
                        koreaNowCalendar.get(Calendar.YEAR) * 1000 + koreaNowCalendar.get(Calendar.DAY_OF_YEAR)) {
                        // A future date is only reported; the stored date and the draft stay
                        // unchanged.
                        onError(context.getString(R.string.message_client_post_upload_date_future_not_available_error))
                    } else {
                        uploadViewModel.setCalendarDate(formatCalendarToDashedDate(koreaSelectedCalendar))
                        onSaveDraft()
                    }
                    // Tracked after either branch, so the event fires even when the chosen date
                    // was rejected.
                    amplitude.track("upload_date_save")
                    selectCalendarDialogVisibility.value = false
                }
                // Negative, cancel and dismiss all clear the visibility flag, so every way of
                // closing the picker leaves it false.
                addOnNegativeButtonClickListener {
                    selectCalendarDialogVisibility.value = false
                }
                addOnCancelListener {
                    selectCalendarDialogVisibility.value = false
                }
                addOnDismissListener {
                    selectCalendarDialogVisibility.value = false
                }
            }

        picker.show(currentActivity.supportFragmentManager, "")
    }
    // Used by both the checkbox and the tappable row; each change is stored and saved as a draft.
    val onSetAgreement: (Boolean) -> Unit = { agreement ->
        uploadViewModel.setAgreement(agreement)
        onSaveDraft()
    }
    CherrypicNewSurface(color = CHERRYPIC_TRUE_WHITE) {
        // BoxWithConstraints supplies maxWidth, passed on as the cap for the content column's
        // width.
        BoxWithConstraints {

            UploadStepInformationContent(
                onPrevious = moveToPrevStep,
                isUploadEnabled = isUploadEnabled,
                onNext = {
                    if (isUploadEnabled.value) {
                        moveToNextStep()
                    }
                },
                hasProduct = hasProduct,
                uploadViewModel = uploadViewModel,
                onDescriptionChanged = onDescriptionChanged,
                onSaveDraft = onSaveDraft,
                onPostCategorySelected = onPostCategorySelected,
                userInfo = userInfo,
                onSetDateToToday = onSetDateToToday,
                onSelectDate = onSelectDate,
                onSetAgreement = onSetAgreement,
                contentMaxWidth = maxWidth,
            )

        }
    }
}

/**
 * The information step's body: back and next (next only while the upload is enabled), the
 * description, the category and the date, and, when stickers are for sale, the copyright
 * agreement.
 */
@Composable
private fun UploadStepInformationContent(
    onPrevious: () -> Unit,
    isUploadEnabled: State<Boolean>,
    onNext: () -> Unit,
    hasProduct: Boolean,
    uploadViewModel: UploadViewModel,
    onDescriptionChanged: (String) -> Unit,
    onSaveDraft: () -> Unit,
    onPostCategorySelected: (ECategoryHomePost) -> Unit,
    userInfo: CherrypicUserInfo,
    onSetDateToToday: () -> Unit,
    onSelectDate: () -> Unit,
    onSetAgreement: (Boolean) -> Unit,
    contentMaxWidth: Dp,
) {
    // The column is capped at the measured width, scrolls vertically for long descriptions and
    // keeps 20dp side padding.
    Column(modifier = Modifier.widthIn(max = contentMaxWidth).verticalScroll(rememberScrollState()).padding(horizontal = 20.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            StickitBackButton(onClick = onPrevious)
            Spacer(modifier = Modifier.weight(1f))
            // The finish button reads isUploadEnabled.value during composition, so it recomposes
            // when the agreement or hasProduct changes.
            StickitButton(
                text = { color -> StickitText(text = R.string.common_button_finish, modifier = Modifier.padding(vertical = 10.dp, horizontal = 20.dp), color = color) },
                onClick = { onNext() },
                isEnabled = isUploadEnabled.value,
                style = stickitPrimaryStyleButton(),
                tag = "uploadExInformationNext",
            )
        }
        // Each keystroke goes through onDescriptionChanged into the view model, but a draft is
        // saved only when the field loses focus.
        CherrypicNewTextFieldWithHint(
            modifier = Modifier.fillMaxWidth().onFocusChanged { if (!it.isFocused) onSaveDraft() },
            value = uploadViewModel.description.value,
            onValueChange = onDescriptionChanged,
            hint = stringResource(R.string.canvas_page_upload_description_hint),
            singleLine = false,
            tag = "uploadExInformationDescription",
            hintTag = "uploadExInformationDescriptionHint",
        )
        // The category view reads and shows the view model's category and error state directly,
        // while changes still go through onPostCategorySelected.
        EditPostCategoryView(
            postCategoryState = uploadViewModel.postCategory,
            categoryErrorState = uploadViewModel.categoryErrorState,
            setCategoryState = onPostCategorySelected,
        )
        // Shows the stored date; "today" and the picker are the only ways this screen changes it,
        // and both save a draft.
        EditPostDateView(
            calendarDateState = uploadViewModel.calendarDate,
            setDateAsToday = onSetDateToToday,
            selectDate = onSelectDate,
        )
        // The agreement appears only for posts with a product, matching the rule that
        // isUploadEnabled ignores the agreement otherwise.
        if (hasProduct) {
            // Tapping the row flips the current view model value, so the whole row behaves like
            // the checkbox.
            Row(
                modifier = Modifier.cherrypicClickable { onSetAgreement(!uploadViewModel.agreement.value) }.padding(vertical = 10.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The checkbox passes its new checked value straight to onSetAgreement rather than
                // flipping the stored one.
                Checkbox(checked = uploadViewModel.agreement.value, onCheckedChange = onSetAgreement)
                StickitText(text = R.string.canvas_page_upload_copyright_mine)
            }
        }
    }
}
