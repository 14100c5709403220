package com.pellavio.cherrypic.widgets.keyboard

// Click handler that forwards to the given emoji mode action.
fun changeToEmojiMode(
    changeToEmojiMode: () -> Unit,
): () -> Unit = { changeToEmojiMode() }
