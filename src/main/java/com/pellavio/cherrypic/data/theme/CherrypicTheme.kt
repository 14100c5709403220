package com.pellavio.cherrypic.data.theme

import android.app.Activity
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import androidx.core.view.WindowCompat
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.theme.newUI.CherrypicLightColorScheme

/** Pretendard, the app's text face, in each weight its font files give. */
val pretendardFamily = FontFamily(
    Font(R.font.pretendard_thin, FontWeight.Thin),
    Font(R.font.pretendard_extralight, FontWeight.ExtraLight),
    Font(R.font.pretendard_light, FontWeight.Light),
    Font(R.font.pretendard_regular, FontWeight.Normal),
    Font(R.font.pretendard_medium, FontWeight.Medium),
    Font(R.font.pretendard_semibold, FontWeight.SemiBold),
    Font(R.font.pretendard_bold, FontWeight.Bold),
    Font(R.font.pretendard_extrabold, FontWeight.ExtraBold),
    Font(R.font.pretendard_black, FontWeight.Black),
)
@get:JvmName("getPretendardFamilyUpper")
val PretendardFamily = pretendardFamily

/** Sauna Pro Bold: the face of the Stickit name. */
val SaunaProFamily = FontFamily(Font(R.font.sauna_pro_bold, FontWeight.Bold))

/** Text sizes by name: font size and line height. */
enum class FontSize(val fontSize: TextUnit, val lineHeight: TextUnit) {
    Small(12.sp, 18.sp),
    Medium(14.sp, 20.sp),
    Medium_Semibold2(16.sp, 20.sp),
    Large(18.sp, 26.sp),
}

/** A size given in dp as sp, so that the text does not follow the system font scale. */
@Composable
fun dpToSp(dp: Dp): TextUnit = with(LocalDensity.current) { dp.toSp() }

/** Whether an ARGB colour is light, so that dark text reads on it. */
fun isLight(color: Int): Boolean = Color(color).luminance() > 0.5f

/**
 * The app's theme. The activity passes the system bars' colours as ARGB states (the pages set
 * them); the bars follow them, with dark icons on a light bar.
 */
@Composable
fun CherrypicTheme(
    topAppBar: MutableState<Int>? = null,
    bottomNavigationBar: MutableState<Int>? = null,
    content: @Composable () -> Unit,
) {
    val activity = LocalContext.current as? Activity
    val statusBar = topAppBar?.value
    val navigationBar = bottomNavigationBar?.value
    if (activity != null && (statusBar != null || navigationBar != null)) {
        SideEffect {
            val window = activity.window
            val controller = WindowCompat.getInsetsController(window, window.decorView)
            statusBar?.let {
                @Suppress("DEPRECATION")
                window.statusBarColor = it
                controller.isAppearanceLightStatusBars = isLight(it)
            }
            navigationBar?.let {
                @Suppress("DEPRECATION")
                window.navigationBarColor = it
                controller.isAppearanceLightNavigationBars = isLight(it)
            }
        }
    }
    MaterialTheme(colorScheme = CherrypicLightColorScheme, content = content)
}
