/*
 * Two wrappers that pass state and callbacks down to a content lambda. The first keeps a saved
 * flag for whether initial loading has finished, plus a callback that sets it. The second puts a
 * modal bottom sheet over phone pages. Its content gets an opener: a composable stores it and
 * shows the sheet, and null hides the sheet. Once the sheet becomes Hidden, the stored composable
 * is cleared and the sheet layout leaves the composition.
 */
package com.pellavio.cherrypic.widgets.pages

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import com.pellavio.cherrypic.data.theme.newUI.COMMON_BOTTOM_SHEET_BG_COLOR
import com.pellavio.cherrypic.utils.compose.isTablet
import kotlinx.coroutines.launch

@Composable
fun CherrypicComposableBase(
    content: @Composable (isInitLoaded: Boolean, onLoaded: () -> Unit) -> Unit,
) {
    // rememberSaveable lets the flag outlive activity recreation, so pages can skip their
    // first-load work when they are restored.
    val initLoaded = rememberSaveable { mutableStateOf(false) }
    // Keying on the state object keeps the same callback instance across recompositions.
    val onLoaded = remember(initLoaded) { { initLoaded.value = true } }
    content(initLoaded.value, onLoaded)
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun CherrypicPhoneBottomSheetComposableBase(
    content: @Composable ((onOpen: @Composable (() -> Unit)?) -> Unit) -> Unit,
) {
    val sheetContent = remember { mutableStateOf<(@Composable () -> Unit)?>(null) }
    val sheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        confirmValueChange = {
            when (it) {
                // This fires on every move to Hidden, including drag, scrim tap and hide() calls.
                // Clearing the content there removes the layout at the let below.
                ModalBottomSheetValue.Hidden -> {
                    sheetContent.value = null
                }
                else -> {

                }
            }

            true
        },
        skipHalfExpanded = true
    )
    val coroutineScope = rememberCoroutineScope()

    // On tablets no sheet is drawn, but the opener still stores content and runs show or hide.
    if (!isTablet()) {
        sheetContent.value?.let { component ->
            BackHandler {
                coroutineScope.launch {
                    sheetState.hide()
                    sheetContent.value = null
                }
            }

            // zIndex 1 lifts the sheet above the Box. Its own content is empty because the page is
            // drawn in the Box.
            ModalBottomSheetLayout(
                sheetContent = { component() },
                modifier = Modifier
                    .fillMaxSize()
                    .zIndex(1f),
                sheetState = sheetState,
                sheetShape = RoundedCornerShape(topStart = 15.dp, topEnd = 15.dp),
                sheetBackgroundColor = COMMON_BOTTOM_SHEET_BG_COLOR,
                content = {})
        }
    }

    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        content {
            // The content is set before the launched show() runs, so the sheet layout is composed
            // first.
            sheetContent.value = it
            coroutineScope.launch {
                if (it == null) {
                    sheetState.hide()
                } else {
                    sheetState.show()
                }
            }
        }
    }
}
