/*
 * Handles the date picked in the upload popup, given as epoch milliseconds. A date later than the
 * current moment is rejected through onError. Any other date is stored in UploadViewModel as a
 * dashed date string, and the draft is then saved under the canvas path taken from
 * CanvasViewModel. In both cases the choice is tracked in Amplitude and the dialog is closed.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage.views.dialog.uploadDialog

import android.content.Context
import androidx.compose.runtime.MutableState
import com.amplitude.android.Amplitude
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.utils.date.formatCalendarToDashedDate
import com.pellavio.cherrypic.utils.date.getKoreaCalendar
import com.pellavio.cherrypic.widgets.pages.canvasPage.CanvasViewModel
import com.pellavio.cherrypic.widgets.pages.canvasPage.views.UploadViewModel
import java.util.Date

/**
 * 업로드 날짜 선택 콜백. 미래 날짜는 오류로 알리고, 그 외에는 날짜를 저장한 뒤 초안을 저장한다.
 */
class PostUploadPopupSelectDate(
    private val onError: (String) -> Unit,
    private val context: Context,
    private val uploadViewModel: UploadViewModel,
    private val canvasViewModel: CanvasViewModel,
    private val amplitude: Amplitude,
    private val selectDateDialogVisibility: MutableState<Boolean>
) : (Long) -> Unit {
    override fun invoke(milliseconds: Long) {
        val calendar = getKoreaCalendar()
        calendar.time = Date(milliseconds)
        // The two Date values are compared as instants, so the calendar's time zone does not
        // affect the result. For example, now + 1 ms counts as future and goes to onError; exactly
        // now counts as allowed.
        if (calendar.time > getKoreaCalendar().time) {
            onError(context.getString(R.string.message_client_post_upload_date_future_not_available_error))
        } else {
            // The date is set before saveDraft so that the saved draft already holds the new date.
            uploadViewModel.setCalendarDate(formatCalendarToDashedDate(calendar))
            uploadViewModel.saveDraft(canvasViewModel.canvasPath)
        }
        // This runs on both branches, so a rejected future date is also tracked and still closes
        // the dialog.
        amplitude.track("upload_date_save")
        selectDateDialogVisibility.value = false
    }
}
