/*
 * Walks the user through setting up the app's keyboard service. Two readings decide what the page
 * shows: whether the service appears in the system's enabled input method list, and which keyboard
 * is currently chosen. Both are refreshed each time the page resumes, including the first time it
 * appears. The page then shows exactly one card: done when the chosen keyboard is the service, the
 * input method picker when the service is only enabled, and otherwise a link to the system
 * keyboard list.
 */
package com.pellavio.cherrypic.widgets.pages.settingPages.keyboardSettingPage

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.provider.Settings
import android.view.inputmethod.InputMethodManager
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import com.pellavio.cherrypic.application.service.CherrypicKeyboardService
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY100
import com.pellavio.cherrypic.hilt.providers.getUserInfo
import com.pellavio.cherrypic.widgets.common.component.button.CherrypicNewBackButton
import com.pellavio.cherrypic.widgets.pages.settingPages.keyboardSettingPage.view.KeyboardFullAccessSettingView
import com.pellavio.cherrypic.widgets.pages.settingPages.keyboardSettingPage.view.KeyboardSelectSettingView
import com.pellavio.cherrypic.widgets.pages.settingPages.keyboardSettingPage.view.KeyboardSettingCompletedView

/** Whether the system's input method setting (a list of ids, or one id) names the keyboard service. */
private fun Context.namesKeyboard(setting: String?): Boolean = setting.orEmpty().split(':').any {
    // Each colon-separated part is parsed into a component and compared by package and class with
    // the service. For example, in "x/.A:y/.B" the parts are x/.A and y/.B. A null setting becomes
    // "", which parses to null and matches nothing.
    ComponentName.unflattenFromString(it) == ComponentName(this, CherrypicKeyboardService::class.java)
}

/**
 * The keyboard setup page: first the system's keyboard list, where the keyboard is turned on, then
 * the picker, where it is chosen, then the page says it is done. The chosen keyboard is read again
 * whenever the page comes back.
 */
@Composable
fun KeyboardSettingComposable(popBack: () -> Unit) {
    val context = LocalContext.current
    val userInfo = getUserInfo()
    // Starts false and is not saved, so the enabled-list card can show briefly until the first
    // resume reads the real setting.
    val enabled = remember { mutableStateOf(false) }
    // Returning from the system keyboard settings resumes the page, so a keyboard enabled there is
    // picked up here.
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) {
        userInfo.refreshCurrentIME(context)
        enabled.value = context.namesKeyboard(
            Settings.Secure.getString(context.contentResolver, Settings.Secure.ENABLED_INPUT_METHODS)
        )
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(STICKIT_GRAY100)
            .verticalScroll(rememberScrollState())
    ) {
        CherrypicNewBackButton(
            modifier = Modifier.padding(20.dp),
            onClick = popBack,
            tag = "keyboard_setting_page_back_button",
        )
        val cardModifier = Modifier
            .padding(horizontal = 20.dp)
            .fillMaxWidth()
        when {
            // Checked first, so a page whose keyboard is already chosen shows the done card even
            // though the service is also enabled.
            context.namesKeyboard(userInfo.currentIME.value) -> KeyboardSettingCompletedView(cardModifier)
            // Enabled but not chosen: the card opens the system's input method picker.
            enabled.value -> KeyboardSelectSettingView(cardModifier) {
                context.getSystemService(InputMethodManager::class.java)!!.showInputMethodPicker()
            }

            else -> KeyboardFullAccessSettingView(cardModifier) {
                // Not enabled yet: opens the system input method list, where the keyboard is
                // turned on. The next resume rereads the enabled state.
                context.startActivity(Intent(Settings.ACTION_INPUT_METHOD_SETTINGS))
            }
        }
    }
}
