package com.pellavio.cherrypic.widgets.pages.uploadExPage.view.informationStep

import androidx.compose.foundation.layout.BoxWithConstraints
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
import java.util.Date

@Composable
fun UploadStepInformationView(
    uploadViewModel: UploadViewModel,
    canvasPath: File,
    hasProduct: Boolean,
    moveToPrevStep: () -> Unit,
    moveToNextStep: () -> Unit,
) {
    val amplitude = getAmplitude()
    // Saves the current canvas file together with the entered information as a draft.
    val onSaveDraft: () -> Unit = {
        uploadViewModel.saveDraft(canvasPath)
    }
    val onError = cherrypicOnError()

    val context = uploadViewModel.appContext
    val userInfo = getUserInfo()
    val currentActivity = getActivity()

    val agreement = uploadViewModel.agreement.value
    // Keyed on the agreement value read above so the derived state is rebuilt when either input
    // changes; without a product the upload is always enabled, with one it needs the agreement.
    val isUploadEnabled = remember(hasProduct, agreement) {
        derivedStateOf {
            !hasProduct || uploadViewModel.agreement.value
        }
    }
    // Validation errors come back as string resource ids and are resolved through the view model's
    // application context before being shown.
    val onDescriptionChanged: (String) -> Unit = { description ->
        uploadViewModel.setDescription(description) { errorMessageId: Int ->
            onError(context.getString(errorMessageId))
        }
    }
    // Each edit that changes post data also saves a draft immediately, so a selected category is
    // persisted without waiting for the next step.
    val onPostCategorySelected: (ECategoryHomePost) -> Unit = { category ->
        uploadViewModel.setPostCategory(category)
        onSaveDraft()
    }

    // 날짜 선택 이벤트
    val onSetDateToToday: () -> Unit = {
        uploadViewModel.setCalendarDate(formatCalendarToDashedDate(getKoreaCalendar()))
        onSaveDraft()
    }

    // Saveable so the dialog-open flag survives configuration changes; it is only set here and
    // cleared by the picker listeners.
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
                addOnPositiveButtonClickListener { calendarInMillis ->
                    val koreaSelectedCalendar = getKoreaCalendar().apply {
                      time = Date(calendarInMillis)
                    }
                    val koreaNowCalendar = getKoreaCalendar()
                    // The picker can still return a day later than the Korean "now" (its millis
                    // are a UTC midnight), so a future date is rejected here rather than trusting
                    // the constraints alone; only an accepted date is stored and saved as a draft.
                    if (koreaSelectedCalendar.time > koreaNowCalendar.time) {
                        onError(context.getString(R.string.message_client_post_upload_date_future_not_available_error))
                    } else {
                        uploadViewModel.setCalendarDate(formatCalendarToDashedDate(koreaSelectedCalendar))
                        onSaveDraft()
                    }
                    amplitude.track("upload_date_save")
                    // Analytics tracks the save tap even when the date was rejected, and the
                    // dialog flag is cleared in every case.
                    selectCalendarDialogVisibility.value = false
                }
                addOnNegativeButtonClickListener {
                    selectCalendarDialogVisibility.value = false
                }
                addOnCancelListener {
                    selectCalendarDialogVisibility.value = false
                }
                // Dismiss also fires after the positive and negative buttons, so every exit path
                // resets the visibility flag and clearing it twice is harmless.
                addOnDismissListener {
                    selectCalendarDialogVisibility.value = false
                }
            }

        picker.show(currentActivity.supportFragmentManager, "")
    }
    val onSetAgreement: (Boolean) -> Unit = { agreement ->
        uploadViewModel.setAgreement(agreement)
        onSaveDraft()
    }
    CherrypicNewSurface(color = CHERRYPIC_TRUE_WHITE) {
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
