/*
 * Runs the two-step account setup screen. It blocks the back button, then loads taste keywords and
 * sends the device locale to the view model once per init. It builds callbacks that the page uses
 * to pick a birth date, choose a gender, edit keywords and save. The current step lives in
 * saveable state, so it survives recreation. The gender dialog is driven by a visibility pair
 * whose first element is read and whose second element toggles it. Saving passes navigateToHome to
 * the view model as its completion action.
 */
package com.pellavio.cherrypic.stickitUi.pages.account.setup

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalContext
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY95
import com.pellavio.cherrypic.models.vo.date.CherrypicDateValue
import com.pellavio.cherrypic.stickitUi.pages.account.setup.page.AccountSetupPage
import com.pellavio.cherrypic.stickitUi.pages.account.setup.page.dialog.AccountSetupPageSelectGenderDialog
import com.pellavio.cherrypic.stickitUi.util.state.rememberScreenTypeByWidth
import com.pellavio.cherrypic.utils.compose.DisableBack
import com.pellavio.cherrypic.utils.compose.getActivity
import com.pellavio.cherrypic.utils.compose.state.rememberUiVisibility
import com.pellavio.cherrypic.utils.date.getKoreaCalendar
import com.pellavio.cherrypic.utils.locale.getLocaleString
import com.pellavio.cherrypic.widgets.common.function.cherrypicOnDisconnected
import com.pellavio.cherrypic.widgets.common.function.cherrypicOnError
import com.pellavio.cherrypic.widgets.pages.CherrypicComposableBase
import com.pellavio.cherrypic.widgets.pages.CherrypicPageBase
import com.pellavio.cherrypic.widgets.pages.settingPages.editAccountPage.defaultBirthDate
import com.pellavio.cherrypic.widgets.pages.settingPages.editAccountPage.maxBirthDate
import com.pellavio.cherrypic.widgets.pages.settingPages.editAccountPage.minBirthDate
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.MaterialDatePicker
import java.util.Calendar
import java.util.Date

/**
 * These are the step values held in `step` and changed through setStep. The screen starts at the
 * personal-info step.
 */
const val ACCOUNT_SETUP_PAGE_PERSONAL_INFO_STEP = 0
const val ACCOUNT_SETUP_PAGE_KEYWORD_STEP = 1

@Composable fun AccountSetupComposable(
    navigateToHome: () -> Unit
) {
    DisableBack()
    val onError = cherrypicOnError()
    val onDisconnected = cherrypicOnDisconnected()
    val accountSetupViewModel = getAccountSetupViewModel()

    val step = rememberSaveable { mutableStateOf(ACCOUNT_SETUP_PAGE_PERSONAL_INFO_STEP) }
    val showSelectGender = rememberUiVisibility(false)
    val activity = getActivity()
    val context = LocalContext.current
    CherrypicComposableBase { init, setInit ->
        LaunchedEffect(init) {
            // The body runs only while init is false, and setInit then flips it. Keyword loading
            // and the locale upload therefore happen once instead of on every relaunch of the
            // effect.
            if (!init) {
                accountSetupViewModel.loadTastesKeywords(onError, onDisconnected)
                accountSetupViewModel.setUserLocale(onError, onDisconnected, context.getLocaleString())
                setInit()
            }
        }

        // The lambda is remembered with the visibility setter as its key, so the page receives the
        // same instance across recompositions.
        val showSelectGenderDialog = remember(showSelectGender.second) {
            { showSelectGender.second(true) }
        }
        // Opens a Material date picker limited to the range from minBirthDate() to maxBirthDate()
        // for the current year, with defaultBirthDate(today) preselected. It is shown through the
        // activity's fragment manager with an empty tag.
        val setBirthDay: () -> Unit = {
                val today = getKoreaCalendar()
                val constraintsBuilder: CalendarConstraints.Builder = CalendarConstraints.Builder()
                constraintsBuilder.setStart(minBirthDate())
                constraintsBuilder.setEnd(maxBirthDate(today[Calendar.YEAR]))
                val datePicker = MaterialDatePicker.Builder.datePicker()
                        .setCalendarConstraints(constraintsBuilder.build())
                        .setSelection(defaultBirthDate(today))
                        .build()
                datePicker.addOnPositiveButtonClickListener {
                    // The picker reports the choice as epoch milliseconds, which are read back
                    // through the Korea calendar. Calendar.MONTH is zero-based, so the +1 below
                    // maps January from 0 to 1 before the value reaches setBirthDate.
                    val getCalendar = getKoreaCalendar().apply { this.time = Date(it) }
                    accountSetupViewModel.setBirthDate(
                        CherrypicDateValue(
                            getCalendar[Calendar.YEAR],
                            getCalendar[Calendar.MONTH] + 1,
                            getCalendar[Calendar.DAY_OF_MONTH]
                        )
                    )
                }
                datePicker.show(activity.supportFragmentManager, "")
            }

        val addKeyword = { keyword: String ->
            accountSetupViewModel.addKeyword(keyword)
        }

        val deleteKeyword = { keyword: String ->
            accountSetupViewModel.removeKeywords(keyword)
        }

        val save: () -> Unit = {
            accountSetupViewModel.save(onError, onDisconnected) { navigateToHome() }
        }
        // The setter is keyed on the saveable step state, so it always writes into the state that
        // AccountSetupPage reads.
        val setStep = remember(step) {{ value: Int -> step.value = value } }
        CherrypicPageBase(
            screen = "account-setup",
            topBar = null,
            backgroundColor = STICKIT_GRAY95
        ) {
            AccountSetupPage(
                rememberScreenTypeByWidth(),
                accountSetupViewModel,
                step,
                setStep,
                navigateToHome,
                showSelectGenderDialog,
                setBirthDay,
                addKeyword,
                deleteKeyword,
                save,
                {}
            )
        }
        // The dialog is composed only while the visibility flag is true. Dismissing it clears the
        // flag, and selecting a gender stores it in the view model first and then clears the flag.
        if (showSelectGender.first.value) {
            AccountSetupPageSelectGenderDialog(
                remember(showSelectGender.second) { { showSelectGender.second(false) } },
                accountSetupViewModel.gender
            ) {
                accountSetupViewModel.setGender(it)
                showSelectGender.second(false)
            }
        }
    }
}
