package com.pellavio.cherrypic.utils.compose

import androidx.compose.ui.tooling.preview.Preview

/**
 * The app's preview setting for composables, on a white background.
 */
@Preview(showBackground = true)
annotation class CherrypicPreview
