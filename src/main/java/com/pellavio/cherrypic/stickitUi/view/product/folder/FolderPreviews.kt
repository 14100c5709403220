package com.pellavio.cherrypic.stickitUi.view.product.folder

import android.content.res.Configuration
import androidx.compose.ui.tooling.preview.Preview

/** Previews a composable in the app's light colours. */
@Preview(name = "color theme", showBackground = true)
annotation class ColorTheme

/** Previews a composable in the night mode. */
@Preview(name = "night mode", showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_YES)
annotation class NightMode
