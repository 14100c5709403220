/*
 * Shows a dialog that lists the device's system language locales and lets the user pick one as the
 * app language. LanguageSettingDialog wraps everything in CherrypicNewDialog. The top row holds an
 * icon and an optional empty, transparent button that opens system settings. Below it come a
 * title, a description and a lazy list of locales from getCurrentSystemLanguageLocales. The caller
 * owns the selected language: the dialog only reads appLanguage to highlight the matching row, and
 * reports taps through setAppLanguage.
 */
package com.pellavio.cherrypic.widgets.pages.settingPages.settingPage.view.informationView

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.theme.ETypographyStickit
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY0
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY70
import com.pellavio.cherrypic.data.theme.newUI.CHERRYPIC_GRAY_400
import com.pellavio.cherrypic.data.theme.newUI.CHERRYPIC_TRANSPARENT
import com.pellavio.cherrypic.utils.compose.getActivity
import com.pellavio.cherrypic.utils.compose.stickitClickable
import com.pellavio.cherrypic.utils.locale.getCurrentSystemLanguageLocales
import com.pellavio.cherrypic.widgets.common.component.button.EStyleButtonBase
import com.pellavio.cherrypic.widgets.common.component.button.StickitButton
import com.pellavio.cherrypic.widgets.common.component.dialog.CherrypicNewDialog
import com.pellavio.cherrypic.widgets.common.component.image.CherrypicNewIcon
import com.pellavio.cherrypic.widgets.common.component.text.StickitText

import java.util.Locale

/**
 * Passing null for openSystemSetting hides the settings button. appLanguage is compared by Locale
 * equality with each listed locale to choose the bold, dark style. Tapping a row does not dismiss
 * the dialog; dismissal is left to onDismissRequest.
 */
@Composable
fun LanguageSettingDialog(
	onDismissRequest: () -> Unit,
	openSystemSetting: (() -> Unit)?,
	appLanguage: Locale,
	setAppLanguage: (Locale) -> Unit,
) {
	CherrypicNewDialog(
		onDismissRequest = onDismissRequest,
		modifier = Modifier.width(395.dp).heightIn(max = 550.dp),
		testTag = "LanguageSettingDialog",
	) {
		Column(
			verticalArrangement = Arrangement.Top,
			horizontalAlignment = Alignment.Start
		) {
			Spacer(Modifier.height(18.dp))
			Row(
				modifier = Modifier.padding(horizontal = 18.dp),
				horizontalArrangement = Arrangement.Start,
				verticalAlignment = Alignment.Top
			) {
				CherrypicNewIcon(
					id = anse.yeeun.stickit.ui.R.drawable.setting_page_language_icon,
					width = 20.dp,
					height = 40.dp,
				)
				Spacer(Modifier.weight(1f))
				// The button has no content and a transparent container, so only its click area is
				// active. Its onClick receives a Boolean and calls openSystemSetting only when
				// that value is true.
				if (openSystemSetting != null) StickitButton(
					style = EStyleButtonBase.newStyle(
						colorContent = Color.Unspecified,
						colorContainer = CHERRYPIC_TRANSPARENT,
					),
					content = {},
					onClick = { isClick -> if (isClick) openSystemSetting() },
					testTag = "openSystemSettingButton",
				)
			}
			Spacer(Modifier.height(2.dp))
			Column(
				modifier = Modifier.padding(horizontal = 26.dp),
				verticalArrangement = Arrangement.Top,
				horizontalAlignment = Alignment.Start
			) {
				StickitText(
					text = R.string.setting_page_language_setting_dialog_title,
					textStyle = ETypographyStickit.newStyle(
						fontSize = 22.sp,
						lineHeight = 30.sp,
						fontWeight = FontWeight(700),
						textAlign = TextAlign.Start,
					),
					color = STICKIT_GRAY0,
				)
				StickitText(
					text = R.string.setting_page_language_setting_dialog_description,
					textStyle = ETypographyStickit.newStyle(
						fontSize = 16.sp,
						lineHeight = 30.sp,
						fontWeight = FontWeight(700),
						textAlign = TextAlign.Start,
					),
					color = CHERRYPIC_GRAY_400,
					modifier = Modifier.fillMaxWidth(),
				)
				Spacer(Modifier.height(10.dp))
				val activity = getActivity()
				// remember keeps the list across recompositions. derivedStateOf reruns the lookup
				// only when snapshot state read inside the lambda changes.
				val wantedLanguageList = remember {
					derivedStateOf {
						getCurrentSystemLanguageLocales(activity)
					}
				}
				// weight(1f, false) lets the list shrink to fit the dialog's 550dp height cap
				// without stretching to fill the space. The 100dp minimum keeps it visible when
				// there are few locales.
				LazyColumn(
					modifier = Modifier
						.fillMaxWidth()
						.heightIn(min = 100.dp)
						.weight(1f, false),
					contentPadding = PaddingValues(vertical = 16.dp),
					verticalArrangement = Arrangement.spacedBy(10.dp),
				) {
					// Each row passes its own locale to setAppLanguage. The match is exact: for
					// example, an appLanguage of ko_KR does not highlight a listed locale of plain
					// "ko", because their country fields differ.
					itemsIndexed(wantedLanguageList.value) { _, locale ->
						Box(
							modifier = Modifier
								.stickitClickable(locale.language) { setAppLanguage(locale) }
								.heightIn(min = 60.dp)
								.fillMaxWidth(),
							contentAlignment = Alignment.TopStart,
						) {
							val context = LocalContext.current
							StickitText(
								text = locale.displayName,
								textStyle = when (appLanguage) {
									locale -> ETypographyStickit.newStyle(
										fontSize = 20.sp,
										lineHeight = 20.sp,
										fontWeight = FontWeight(700),
										textAlign = TextAlign.Center,
									)

									else -> ETypographyStickit.newStyle(
										fontSize = 20.sp,
										lineHeight = 20.sp,
										fontWeight = FontWeight(500),
										textAlign = TextAlign.Center,
									)
								},
								color = when (appLanguage) {
									locale -> STICKIT_GRAY0
									else -> STICKIT_GRAY70
								},
								modifier = Modifier
									.align(Alignment.Center)
									.padding(vertical = 20.dp),
							)
						}
					}
					// This empty trailing item has no size, but spacedBy still inserts a 10dp gap
					// before it, which adds space after the last language row.
					item {}
				}
				Spacer(Modifier.height(30.dp))
			}
		}
	}
}

@Composable
private fun preview1() {
	// A Korean locale highlights a row only if the device's system list contains an equal ko_KR
	// locale.
	val locale = Locale("ko", "KR")
	// openSystemSetting is null, so this preview renders without the settings button.
	LanguageSettingDialog(
		onDismissRequest = {},
		openSystemSetting = null,
		appLanguage = locale,
		setAppLanguage = {}
	)
}

@Composable
private fun preview2() {
	val locale = Locale("ko", "KR")
	// A non-null openSystemSetting makes the settings button appear in the top row.
	LanguageSettingDialog(
		onDismissRequest = {},
		openSystemSetting = {},
		appLanguage = locale,
		setAppLanguage = {}
	)
}
