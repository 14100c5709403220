package com.pellavio.cherrypic.widgets.pages.canvasPage.views

// Default callback that does nothing.
val PasteStickerDataCallback: () -> Unit = { -> }
