package com.pellavio.cherrypic.widgets.pages.canvasPage.views

// Default callback that ignores the given value.
val LoadDraftCallback: (Int) -> Unit = { _ -> }
