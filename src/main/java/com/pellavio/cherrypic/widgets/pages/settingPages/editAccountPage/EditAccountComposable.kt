/*
 * Builds the account-editing screen, loads the account data into EditAccountViewModel once, and
 * hands the same view model and callbacks to either a tablet or a mobile page. Gender edits go
 * through a dialog whose visibility is kept in saveable state. Birth-date edits go through a
 * Material date picker, whose allowed range and initial selection come from the helper functions
 * below. The helpers turn fixed dates, dot-separated strings and dash-separated strings into epoch
 * milliseconds by setting fields on koreaCalendar.
 */
package com.pellavio.cherrypic.widgets.pages.settingPages.editAccountPage

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable

import com.pellavio.cherrypic.data.enumData.type.ETypeGender
import com.pellavio.cherrypic.data.enumData.type.ETypeLogin
import com.pellavio.cherrypic.models.vo.date.CherrypicDateValue
import com.pellavio.cherrypic.stickitUi.pages.account.setup.page.dialog.AccountSetupPageSelectGenderDialog
import com.pellavio.cherrypic.utils.compose.getActivity
import com.pellavio.cherrypic.utils.compose.isTablet
import com.pellavio.cherrypic.utils.date.koreaCalendar
import com.pellavio.cherrypic.widgets.common.function.cherrypicOnDisconnected
import com.pellavio.cherrypic.widgets.common.function.cherrypicOnError
import com.pellavio.cherrypic.widgets.pages.CherrypicComposableBase
import com.pellavio.cherrypic.widgets.pages.settingPages.editAccountPage.pages.EditAccountMobilePage
import com.pellavio.cherrypic.widgets.pages.settingPages.editAccountPage.pages.EditAccountTabletPage

import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.MaterialDatePicker

import java.util.Calendar
import java.util.Date

@Composable
fun EditAccountComposable(
  popBack:() -> Unit,
  navigateToVerifyEmail:() -> Unit,
  navigateToChangePassword:() -> Unit,
  navigateToSignOut:() -> Unit
){
  val viewModel:EditAccountViewModel = getEditAccountViewModel()
  val onError:(String) -> Unit = cherrypicOnError()
  val onDisconnected:() -> Unit = cherrypicOnDisconnected()
  
  // The effect is keyed on init, and the loads run only while init is false; setInit is called
  // after they have all been started.
  CherrypicComposableBase{ init, setInit ->
    LaunchedEffect(init){
      if(init.not()){
        viewModel.initLoadLoginType()
        viewModel.initLoadUserPersonalInformation(
          onError,
          onDisconnected
        )
        
        viewModel.initLoadMarketingAgreement(
          onError,
          onDisconnected
        )
        
        // loginType is read only after initLoadLoginType has been called. Email verification is
        // loaded only for email logins.
        if(viewModel.loginType.value == ETypeLogin.email){
          viewModel.initLoadEmailVerified(
            onError,
            onDisconnected
          )
        }
        
        setInit()
      }
    }
    
    // rememberSaveable keeps the dialog flag across configuration changes, so an open gender
    // dialog stays open.
    val selectGenderVisibility:MutableState<Boolean> = rememberSaveable { mutableStateOf(value = false) }
    
    val activity:AppCompatActivity = getActivity()
    val changeGender:() -> Unit = remember(selectGenderVisibility) {
      {
        selectGenderVisibility.value = true
      }
    }
    
    // This lambda is not remembered, so each recomposition creates a new one. The picker allows
    // dates from 1890-01-01 to December 31 of the current year minus four, and it starts twenty
    // years back.
    val changeBirthDay:() -> Unit = {
      val koreaCalendar:Calendar = koreaCalendar
      
      val calendarConstraints:CalendarConstraints.Builder = CalendarConstraints.Builder()
        .setStart(minBirthDate())
        .setEnd(maxBirthDate(
          currentYear = koreaCalendar.get(Calendar.YEAR)
        ))
      
      val builder:MaterialDatePicker.Builder<Long> = MaterialDatePicker
        .Builder
        .datePicker()
        .setCalendarConstraints(calendarConstraints.build())
        .setSelection(defaultBirthDate(today = koreaCalendar))
      
      val picker:MaterialDatePicker<Long> = builder.build()
      picker.let { picker ->
        val listener:(Long) -> Unit = {
          val koreaCalendar:Calendar = com.pellavio.cherrypic.utils.date.koreaCalendar.also { calendar ->
            calendar.time = Date(it)
          }
          
          val selectedDate:CherrypicDateValue = CherrypicDateValue(
            year = koreaCalendar.get(Calendar.YEAR),
            month = koreaCalendar.get(Calendar.MONTH) + 1,
            day = koreaCalendar.get(Calendar.DAY_OF_MONTH)
          )
          
          viewModel.setBirthDate(date = selectedDate)
        }
        
        // The listener runs only on the positive button, so cancelling the picker leaves the birth
        // date unchanged.
        picker.addOnPositiveButtonClickListener(listener)
        picker.show(activity.supportFragmentManager, "")
      }
    }
    
    val setMarketingAgreement:(Boolean) -> Unit = { viewModel.setMarketingAgreement(agree = it) }
    
    // popBack is passed as the trailing callback of save, so leaving the screen is tied to how
    // save invokes it.
    val onSave:() -> Unit = {
      viewModel.save(
        onError,
        onDisconnected
      ) { popBack() }
    }
    
    if(selectGenderVisibility.value){
      // The dialog starts from the view model's gender, which is written back only through
      // saveGender; onDismissRequest closes the dialog without calling setGender.
      val hideGender:() -> Unit = remember(selectGenderVisibility) {
        {
          selectGenderVisibility.value = false
        }
      }
      
      AccountSetupPageSelectGenderDialog(
        onDismissRequest = hideGender,
        currentGender = viewModel.gender,
        saveGender = {
          viewModel.setGender(gender = it)
          selectGenderVisibility.value = false
        }
      )
    }
    
    // Keyed on navigateToSignOut, so the wrapper is rebuilt only when that callback changes.
    val signOut:() -> Unit = remember(navigateToSignOut) {
      {
        navigateToSignOut()
      }
    }
    
    // Both layouts get identical arguments; navigateToVerifyEmail is passed under the name
    // navigateToRegisterEmail.
    if(isTablet()){
      EditAccountTabletPage(
        viewModel = viewModel,
        popBack = popBack,
        navigateToRegisterEmail = navigateToVerifyEmail,
        navigateToChangePassword = navigateToChangePassword,
        changeGender = changeGender,
        changeBirthDay = changeBirthDay,
        setMarketingAgreement = setMarketingAgreement,
        onSave = onSave,
        signOut = signOut
      )
    }
    else{
      EditAccountMobilePage(
        viewModel = viewModel,
        popBack = popBack,
        navigateToRegisterEmail = navigateToVerifyEmail,
        navigateToChangePassword = navigateToChangePassword,
        changeGender = changeGender,
        changeBirthDay = changeBirthDay,
        setMarketingAgreement = setMarketingAgreement,
        onSave = onSave,
        signOut = signOut
      )
    }
  }
}

// 선택 가능한 생년월일 설정 범위 (최솟값)
fun minBirthDate():Long{
  // Calendar months are zero-based, so 0 is January. Only the date fields are set; hour, minute
  // and second keep whatever koreaCalendar already holds.
  val koreaCalendar:Calendar = koreaCalendar.apply {
    this.set(1890,0,1)
  }
  
  return koreaCalendar.timeInMillis
}

// 선택 가능한 생년월일 설정 범위 (최댓값)
fun maxBirthDate(currentYear:Int):Long{
  val koreaCalendar:Calendar = koreaCalendar.apply {
    // Month 11 is December, so if the current year is 2025, the latest selectable day is
    // 2021-12-31.
    this.set(currentYear-4,11,31)
    
  }
  
  return koreaCalendar.timeInMillis
}

// 가입일 문자열(점 구분)의 연도와 월로 해당 월 1일의 시각을 반환
fun registeredMonth(registeredDate:String):Long{
  // With fewer than two parts, or a non-numeric part, the indexing or toInt below throws.
  val dates:List<String> = registeredDate.split(".")
  
  val koreaCalendar:Calendar = koreaCalendar.apply {
    // Like selectedDate, the month has 1 subtracted, so a dot string's month field is converted
    // to the zero-based Calendar month.
    this.set(dates[0].toInt(),dates[1].toInt()-1,1)
  }
  
  // For "2020.3", this sets (2020, 2, 1), which is the start of March 2020.
  return koreaCalendar.timeInMillis
}

fun today():Long{
  return koreaCalendar.timeInMillis
}

/**
 * An empty string falls back to the current time. Otherwise the string is read as year-month-day,
 * and fewer than three parts throws.
 */
fun selectedDate(date:String):Long{
  if(date.isEmpty()) return today()
  
  val dates:List<String> = date.split("-")
  
  val koreaCalendar:Calendar = koreaCalendar.apply {
    this.set(dates[0].toInt(),dates[1].toInt()-1,dates[2].toInt())
  }
  
  return koreaCalendar.timeInMillis
}

// 생년월일 다이얼로그의 기본 선택값: 오늘로부터 20년 전
fun defaultBirthDate(today:Calendar):Long{
  val koreaCalendar:Calendar = koreaCalendar
  
  val year:Int = today.get(Calendar.YEAR)
  
  koreaCalendar.apply {
    // Only the year comes from today; month and day are read from koreaCalendar itself, so the
    // selection is the same month and day twenty years earlier.
    this.set(year-20,this.get(Calendar.MONTH),this.get(Calendar.DAY_OF_MONTH))
  }
  
  return koreaCalendar.timeInMillis
}
