package com.pellavio.cherrypic.widgets.pages.settingPages.settingPage

import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.provider.Settings
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.pellavio.cherrypic.hilt.providers.RepositoryProvider
import com.pellavio.cherrypic.hilt.providers.getRepositoryProvider
import com.pellavio.cherrypic.utils.compose.getActivity
import com.pellavio.cherrypic.utils.compose.isLandScape
import com.pellavio.cherrypic.utils.compose.isTablet
import com.pellavio.cherrypic.utils.compose.state.rememberUiVisibility
import com.pellavio.cherrypic.utils.locale.getLocale
import com.pellavio.cherrypic.utils.locale.setAppLocale
import com.pellavio.cherrypic.widgets.common.function.cherrypicOnDisconnected
import com.pellavio.cherrypic.widgets.common.function.cherrypicOnError
import com.pellavio.cherrypic.widgets.pages.CherrypicComposableBase
import com.pellavio.cherrypic.widgets.pages.settingPages.settingPage.view.informationView.LanguageSettingDialog

// Horizontal padding values and the composable that lays out the settings page for phone or tablet.
val SETTING_TABLE_VIEW_HORIZONTAL_PADDING_LANDSCAPE = 70.dp
val SETTING_TABLE_VIEW_HORIZONTAL_PADDING_PORTRAIT = 20.dp
/**
 * Any orientation other than landscape, including ORIENTATION_UNDEFINED and ORIENTATION_PORTRAIT,
 * gets the 20 dp portrait padding.
 */
fun getSettingTableViewHorizontalPadding(orientation: Int) =
    when (orientation) {
        Configuration.ORIENTATION_LANDSCAPE -> SETTING_TABLE_VIEW_HORIZONTAL_PADDING_LANDSCAPE
        else -> SETTING_TABLE_VIEW_HORIZONTAL_PADDING_PORTRAIT
    }


@Composable
fun SettingComposable(
    tabName: String,
    popBack: () -> Unit,
    navigateToCherryChargePage: () -> Unit,
    navigateToHome: () -> Unit,
    navigateToBusinessInfo: () -> Unit,
    navigateToEditAccount: () -> Unit,
    navigateToSearchRecommend: () -> Unit,
    repoProvider: RepositoryProvider = getRepositoryProvider(),
    navigateToMySubscription: () -> Unit,
    navigateToKeyboardSetting: () -> Unit,
    popBackToHomeByLogOut: () -> Unit,
) {
    // The activity is needed both to apply the chosen locale and to launch the system settings
    // intent.
    val activity = getActivity()
    val (isAppLanguageSettingDialogOpened, openAppLanguageSettingDialog) = rememberUiVisibility()
    
    // The dialog is placed outside CherrypicComposableBase, so language can be changed regardless
    // of the page's load state.
    if (isAppLanguageSettingDialogOpened.value)
        LanguageSettingDialog(
            onDismiss = remember(openAppLanguageSettingDialog) { { openAppLanguageSettingDialog(false) } },
            onSubmit = {
                openAppLanguageSettingDialog(false)
                setAppLocale(activity, it)
            },
            // The system locale settings entry is only offered on Android 13 and later
            onClick = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                {
                    // Opening the system locale screen leaves the dialog open; only onSubmit and
                    // onDismiss close it.
                    val intent = Intent(Settings.ACTION_LOCALE_SETTINGS)
                    activity.startActivity(intent)
                }
            } else null,
            selected = getLocale(context = activity)
        )
    
    CherrypicComposableBase { isLoaded, setInit ->
        val onError = cherrypicOnError()
        val onDisconnected = cherrypicOnDisconnected()
        val settingViewModel = getSettingViewModel(repoProvider)
        // Keyed on isLoaded, so settingEffect runs again each time the loaded flag changes, and a
        // coroutine still running from the previous value is cancelled first.
        LaunchedEffect(isLoaded) {
            settingEffect(
                isLoaded = isLoaded,
                settingViewModel = settingViewModel,
                onError = onError,
                onDisconnected = onDisconnected,
                tabName = tabName,
                setInit = setInit
            )
        }
        val context = LocalContext.current
        // Both links are built from LocalContext inside the base scope rather than from the
        // activity used by the dialog.
        val navigateToTermsOfService = navigateToTermsOfService(context = context)
        val navigateToPrivacyPolicy = navigateToPrivacyPolicy(context)

        // The tablet layout is used only when the device is a tablet and currently in landscape; a
        // tablet in portrait falls back to the phone layout.
        if (isTablet() && isLandScape()) {
            SettingTabletPage(
                settingViewModel = settingViewModel,
                popBack = popBack,
                navigateToBusinessInfo = navigateToBusinessInfo,
                navigateToCherryChargePage = navigateToCherryChargePage,
                navigateToTermsOfService = navigateToTermsOfService,
                navigateToHome = navigateToHome,
                navigateToEditAccount = navigateToEditAccount,
                navigateToMySubscription = navigateToMySubscription,
                navigateToSearchRecommend = navigateToSearchRecommend,
                popBackToHomeByLogOut = popBackToHomeByLogOut,
                navigateToKeyboardSetting = navigateToKeyboardSetting,
                showAppLanguageSettingDialog = openAppLanguageSettingDialog,
                navigateToPrivacyPolicy = navigateToPrivacyPolicy
            )
        } else {
            SettingPagePhone(
                settingViewModel = settingViewModel,
                popBack = popBack,
                navigateToBusinessInfo = navigateToBusinessInfo,
                navigateToCherryChargePage = navigateToCherryChargePage,
                navigateToTermsOfService = navigateToTermsOfService,
                navigateToPrivacyPolicy = navigateToPrivacyPolicy,
                navigateToHome = navigateToHome,
                navigateToEditAccount = navigateToEditAccount,
                navigateToMySubscription = navigateToMySubscription,
                navigateToSearchRecommend = navigateToSearchRecommend,
                navigateToKeyboardSetting = navigateToKeyboardSetting,
                popBackToHomeByLogOut = popBackToHomeByLogOut,
                showAppLanguageSettingDialog = openAppLanguageSettingDialog
            )
        }
    }
}
