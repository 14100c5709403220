package com.pellavio.cherrypic.utils.compose

import androidx.compose.ui.tooling.preview.Preview

/** The previews of the app's pages: a phone-sized frame with a background. */
@Preview(showBackground = true, widthDp = 360, heightDp = 760)
annotation class CherrypicPreview
