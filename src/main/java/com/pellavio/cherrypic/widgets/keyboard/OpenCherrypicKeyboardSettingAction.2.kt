package com.pellavio.cherrypic.widgets.keyboard

// Click handler that forwards to the given settings action.
fun openCherrypicKeyboardSetting(
    openCherrypicKeyboardSetting: () -> Unit,
): () -> Unit = { openCherrypicKeyboardSetting() }
