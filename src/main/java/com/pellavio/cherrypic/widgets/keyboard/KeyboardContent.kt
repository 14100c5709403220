/*
 * Builds the keyboard's whole body inside the input method service: an action bar with sticker,
 * emoji and setting buttons, then a divider, then one of three bodies chosen by the view model's
 * mode. In keyboard mode, the layout is chosen by the model's keyboard type. The composable
 * creates the shared shift and recent-menu states and the error toasts, and wraps them with the
 * model, service and cabinet view model into handler objects. It hands those handlers to the
 * layouts and panels, so key and sticker actions go through them.
 */
package com.pellavio.cherrypic.widgets.keyboard

import android.widget.Toast
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.amplitude.getAmplitude
import com.pellavio.cherrypic.application.service.CherrypicKeyboardService
import com.pellavio.cherrypic.data.enumData.color.EStickitColorTheme
import com.pellavio.cherrypic.utils.string.HangulMaker
import com.pellavio.cherrypic.widgets.common.component.image.CherrypicNewIcon
import com.pellavio.cherrypic.widgets.keyboard.color.keyboardActionButtonForegroundColor
import com.pellavio.cherrypic.widgets.keyboard.color.keyboardDividerColor
import com.pellavio.cherrypic.widgets.keyboard.state.EModeKeyboard
import com.pellavio.cherrypic.widgets.keyboard.state.EStatusShiftKey
import com.pellavio.cherrypic.widgets.keyboard.state.ETypeKeyboard
import com.pellavio.cherrypic.widgets.keyboard.view.emoji.EmojiView
import com.pellavio.cherrypic.widgets.keyboard.view.keyboard.view.EmailKeyboard
import com.pellavio.cherrypic.widgets.keyboard.view.keyboard.view.EnglishKeyboard
import com.pellavio.cherrypic.widgets.keyboard.view.keyboard.view.KoreanKeyboard
import com.pellavio.cherrypic.widgets.keyboard.view.keyboard.view.NumberKeyboard
import com.pellavio.cherrypic.widgets.keyboard.view.keyboard.view.SymbolKeyboard
import com.pellavio.cherrypic.widgets.keyboard.view.sticker.StickerView
import com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myCabinetView.getKeyboardCabinetViewModel

/**
 * The keyboard under its action bar (stickers, emoji, keyboard setting): the layout that the view
 * model picks, or the emoji or sticker panel. Keys reach the editor through the service's input
 * connection.
 */
@Composable
fun KeyboardContent(
    selectionUpdated: State<Boolean>,
    model: KeyboardViewModel,
    hangulMaker: HangulMaker,
    clearSelectionUpdate: () -> Unit,
    stickerEnabled: State<Boolean>,
    emojiEnabled: State<Boolean>,
    theme: EStickitColorTheme,
    isTablet: Boolean,
    isLandScapeTablet: Boolean,
) {
    val context = LocalContext.current
    // The cast requires this to be composed inside CherrypicKeyboardService; any other host
    // context fails here with a ClassCastException.
    val service = context as CherrypicKeyboardService
    val scope = rememberCoroutineScope()
    // Both flows are collected as state, so a new mode or keyboard type from the model recomposes
    // the body below and swaps what is shown.
    val mode = model._mode.collectAsState()
    val keyboardType = model._keyboardType.collectAsState()
    // One shift state, starting at NONE, is handed to OnClickButtonAction and to every layout.
    // Because it is remembered here rather than inside a layout, it survives switching between
    // layouts.
    val shiftState = remember { mutableStateOf(EStatusShiftKey.NONE) }
    // Shared by StickerView, SelectFolder and ShowRecentStickers, so all three see the same
    // recent-stickers flag.
    val recentMenu = remember { mutableStateOf(false) }
    val cabinetViewModel = getKeyboardCabinetViewModel(context)
    // Remembered, so the analytics client is fetched once per composition rather than on every
    // recomposition.
    val amplitude = remember { getAmplitude(context.applicationContext) }

    // Errors may come from a download on a background thread; toasts are shown on the main one.
    val toast = { text: CharSequence ->
        ContextCompat.getMainExecutor(context).execute {
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
        }
    }
    // Three error forms (a string resource id, a raw message and a lost connection) all end in the
    // same main-thread toast.
    val onErrorRess: (Int) -> Unit = { toast(context.getString(it)) }
    val onError: (String) -> Unit = { toast(it) }
    val onDisconnected: () -> Unit = { toast(context.getString(R.string.lost_internet_connection)) }

    // Keyed on the flag's value, so clearSelection runs on the first composition and again each
    // time the flag flips either way.
    LaunchedEffect(selectionUpdated.value) {
        clearSelection(selectionUpdated, service, hangulMaker, clearSelectionUpdate)
    }

    // Built before onClickButton because OnClickButtonAction takes it, so the layouts' key handler
    // and the emoji action button hold the same object.
    val changeToEmojiMode = changeToEmojiMode(ChangeToEmojiMode(emojiEnabled, onErrorRess, mode, model))
    val changeToStickerMode = InvokeChangeToStickerMode(
        ChangeToStickerMode(
            stickerEnabled, onErrorRess, mode, model, amplitude, cabinetViewModel, onError, onDisconnected
        )
    )
    val onClickButton = OnClickButtonAction(hangulMaker, service, shiftState, model, keyboardType, changeToEmojiMode)
    // One commit handler backs both the sticker and the recent-sticker commit callbacks of
    // StickerView.
    val commitItem = CommitItemHandler(
        stickerEnabled, scope, onErrorRess, model, cabinetViewModel, context, onDisconnected, onError, service
    )

    Column(Modifier.fillMaxWidth()) {
        Row(
            modifier = Modifier.padding(horizontal = 12.dp, vertical = 4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // selected marks the button whose mode is active. actionButtonBackgroundColor(theme)
            // is passed as the colour provider, which KeyboardActionButton calls with that flag.
            KeyboardActionButton(
                onClick = changeToStickerMode,
                selected = mode.value == EModeKeyboard.STICKER,
                backgroundColor = actionButtonBackgroundColor(theme),
                tag = "keyboard_sticker_button",
            ) { StickerIconContent(isTablet, theme, stickerEnabled) }
            Spacer(Modifier.width(8.dp))
            // KeyboardEmojiIcon(theme, emojiEnabled) yields a composable that takes the selected
            // flag, and it is called here with that flag.
            KeyboardActionButton(
                onClick = changeToEmojiMode,
                selected = mode.value == EModeKeyboard.EMOJI,
                backgroundColor = actionButtonBackgroundColor(theme),
                tag = "keyboard_emoji_button",
                content = { KeyboardEmojiIcon(theme, emojiEnabled)(it) },
            )
            // Takes all free width, pushing the setting button to the row's end.
            Spacer(Modifier.weight(1f))
            // selected is always false, so this button never takes its selected look.
            KeyboardActionButton(
                onClick = openCherrypicKeyboardSetting(OpenCherrypicKeyboardSettingAction(context)),
                selected = false,
                backgroundColor = actionButtonBackgroundColor(theme),
                tag = "keyboard_setting_button",
            ) {
                CherrypicNewIcon(
                    R.drawable.ic_keyboard,
                    iconSize = 24.dp,
                    size = 32.dp,
                    tintColor = theme.keyboardActionButtonForegroundColor(),
                )
            }
        }
        Divider(color = theme.keyboardDividerColor(), thickness = 1.dp)
        Spacer(Modifier.size(8.dp))
        when (mode.value) {
            EModeKeyboard.KEYBOARD -> when (val type = keyboardType.value) {
                ETypeKeyboard.HANGUL -> KoreanKeyboard(onClickButton, shiftState, theme)
                ETypeKeyboard.ENGLISH -> EnglishKeyboard(onClickButton, shiftState, theme)
                ETypeKeyboard.EMAIL -> EmailKeyboard(onClickButton, shiftState, theme)
                ETypeKeyboard.NUMBER -> NumberKeyboard(onClickButton, shiftState, theme)
                // The three symbol types share one layout, which receives the type to tell them
                // apart.
                ETypeKeyboard.HANGUL_SYMBOL, ETypeKeyboard.ENGLISH_SYMBOL, ETypeKeyboard.EMAIL_SYMBOL ->
                    SymbolKeyboard(type, onClickButton, shiftState, theme)
            }

            // The emoji panel gets the same onClickButton as the layouts, while emoji themselves
            // go to the service through InputEmojiHandler.
            EModeKeyboard.EMOJI -> EmojiView(
                inputEmoji = InputEmojiHandler(service),
                onClickButton = onClickButton,
                dismissRequest = ChangeToKeyboardMode(model),
                theme = theme,
                isTablet = isTablet,
                isLandscape = isLandScapeTablet,
            )

            // The sticker panel's folder, recent, focus, commit and load-more callbacks all act on
            // the one cabinetViewModel; login hands the context to StartStickitActivity.
            EModeKeyboard.STICKER -> StickerView(
                cabinetViewModel = cabinetViewModel,
                recentMenu = recentMenu,
                selectFolder = SelectFolder(cabinetViewModel, onError, onDisconnected, recentMenu),
                showRecentStickers = ShowRecentStickers(recentMenu, cabinetViewModel),
                focusItem = FocusStickerItem(stickerEnabled, cabinetViewModel, onErrorRess, model),
                commitSticker = CommitStickerHandler(commitItem),
                commitRecent = CommitRecentHandler(commitItem),
                loadMore = LoadMoreGrid(cabinetViewModel, onError, onDisconnected),
                login = StartStickitActivity(context),
                theme = theme,
                isTablet = isTablet,
            )
        }
    }
}

/**
 * A button of the action bar. selected is handed to the shape, border and colour providers and to
 * the content.
 */
@Composable
private fun KeyboardActionButton(
    onClick: () -> Unit,
    selected: Boolean,
    shape: (Boolean) -> Shape = eightDpRoundedShape,
    border: (Boolean) -> BorderStroke? = noBorderStroke,
    backgroundColor: (Boolean) -> Color?,
    tag: String,
    content: @Composable (Boolean) -> Unit,
) {
    // Modifier order matters. clip comes first, so the border and background follow the shape, and
    // padding comes after clickable, so the padded area is clickable too. Inside run,
    // border(selected) calls the provider parameter, while border(it, shape(selected)) is
    // Compose's Modifier.border; when the provider gives null, the chain is left unchanged. A null
    // colour is drawn as transparent.
    Box(
        modifier = Modifier
            .testTag(tag)
            .clip(shape(selected))
            .run { border(selected)?.let { border(it, shape(selected)) } ?: this }
            .background(backgroundColor(selected) ?: Color.Transparent)
            .clickable(onClick = onClick)
            .padding(horizontal = 6.dp),
        contentAlignment = Alignment.Center,
    ) { content(selected) }
}
