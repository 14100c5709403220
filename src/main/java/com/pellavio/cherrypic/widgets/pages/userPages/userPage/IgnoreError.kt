package com.pellavio.cherrypic.widgets.pages.userPages.userPage

// Discards the error message.
internal val IgnoreError: (String) -> Unit = { }
