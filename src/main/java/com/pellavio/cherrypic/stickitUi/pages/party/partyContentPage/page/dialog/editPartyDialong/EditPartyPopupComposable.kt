/*
 * Shows an editor for a party description and hands the edited text back to the caller. The public
 * entry point forwards to an internal popup that keeps a draft string in saveable state. That
 * popup uses a fixed-width dialog on tablets and a bottom sheet otherwise, and renders the same
 * private content in either container. Each keystroke passes a length check before it reaches the
 * draft. The save button passes the current draft to the confirm callback and does not close the
 * popup itself.
 */
package com.pellavio.cherrypic.stickitUi.pages.party.partyContentPage.page.dialog.editPartyDialong

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.test.getDescriptionOverflowMessage
import com.pellavio.cherrypic.data.theme.CherrypicTheme
import com.pellavio.cherrypic.data.theme.ETypographyStickit
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY0
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY100
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY20
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY90
import com.pellavio.cherrypic.stickitUi.component.button.StickitDialogCloseButton
import com.pellavio.cherrypic.stickitUi.component.text.StickitTextField
import com.pellavio.cherrypic.stickitUi.component.text.StickitTextFieldStyle
import com.pellavio.cherrypic.utils.compose.isTablet
import com.pellavio.cherrypic.widgets.common.component.bottomSheet.CherrypicNewBottomSheet
import com.pellavio.cherrypic.widgets.common.component.button.StickitButton
import com.pellavio.cherrypic.widgets.common.component.button.stickitPrimaryStyleButton
import com.pellavio.cherrypic.widgets.common.component.dialog.CherrypicNewDialog
import com.pellavio.cherrypic.widgets.common.component.image.CherrypicNewIcon
import com.pellavio.cherrypic.widgets.common.component.indicator.verticalScrollWithScrollbar
import com.pellavio.cherrypic.widgets.common.component.surface.CherrypicNewSurface
import com.pellavio.cherrypic.widgets.common.component.text.StickitText
import com.pellavio.cherrypic.widgets.common.function.cherrypicOnError

/**
 * Public entry point with no logic of its own; it maps the description and the dismissal and save
 * callbacks onto the internal popup's parameter names.
 */
@Composable
fun EditPartyPopupComposable(
    description: String,
    onDismissRequest: () -> Unit,
    saveDescription: (String) -> Unit,
) {
    PartyEditPopupComposable(
        initDescription = description,
        onDismissRequest = onDismissRequest,
        confirm = saveDescription,
    )
}

/**
 * Design-time preview that renders the popup inside the app theme with a sample description and
 * no-op callbacks.
 */
@Preview
@Composable
private fun EditPartyDialogPreview() {
    CherrypicTheme {
        EditPartyPopupComposable(
            description = "description",
            onDismissRequest = {},
            saveDescription = {},
        )
    }
}

/**
 * Owns the draft and the input rule. The saveable state has no key, so initDescription seeds the
 * draft only when it is first created, and later values of the parameter are ignored while the
 * draft is remembered.
 */
@Composable
internal fun PartyEditPopupComposable(
    initDescription: String,
    onDismissRequest: () -> Unit,
    confirm: (String) -> Unit,
) {
    // Error reporter that the setter below uses to surface rejected input.
    val onError = cherrypicOnError()

    // rememberSaveable keeps the draft through configuration changes such as rotation, so partial
    // edits are not lost.
    val postDescription = rememberSaveable {
        mutableStateOf(initDescription)
    }

    // The context is captured during composition because the setter runs later from the text
    // field's change callback, where composition locals cannot be read.
    val context = LocalContext.current

    // descriptions are limited to 2200 characters
    val setDescription = { description: String ->
        if (description.length <= 2200) {
            // Accepted input replaces the whole draft, and that state write recomposes the text
            // field with the new value.
            postDescription.value = description
        } else {
            // Rejected input leaves the draft unchanged, so the field keeps showing the last
            // accepted text. The number passed is how far over the limit the attempt went: 2205
            // characters gives 5.
            onError(
                context.getDescriptionOverflowMessage(description.length - 2200)
            )
        }
        Unit
    }

    // Both branches pass the same draft, setter and save handler, so behavior is identical; only
    // the container and its test tag differ.
    if (isTablet()) {
        CherrypicNewDialog(
            onDismissRequest = onDismissRequest,
            modifier = Modifier.width(
                496.dp
            ),
            testTag = "PostPageEditPostDialog",
        ) {
            Content(
                modifier = Modifier.fillMaxWidth(),
                onDismissRequest = onDismissRequest,
                postDescription = postDescription,
                setDescription = setDescription,
                onSave = {
                    confirm(postDescription.value)
                },
            )
        }
    } else {
        // The bottom sheet gets the same 496 dp width modifier as the dialog.
        CherrypicNewBottomSheet(
            modifier = Modifier.width(
                496.dp
            ),
            onDismissRequest = onDismissRequest,
            testTag = "PostPageEditPostBottomSheet",
        ) {
            Content(
                modifier = Modifier.fillMaxWidth(),
                onDismissRequest = onDismissRequest,
                postDescription = postDescription,
                setDescription = setDescription,
                onSave = {
                    confirm(postDescription.value)
                },
            )
        }
    }
}

/**
 * Stateless layout that reads the draft through State and reports edits and actions only through
 * its callbacks, so the caller's length rule applies to every change.
 */
@Composable
private fun Content(
    modifier: Modifier = Modifier,
    onDismissRequest: () -> Unit,
    postDescription: State<String>,
    setDescription: (String) -> Unit,
    onSave: () -> Unit,
) {
    // Makes the whole column scrollable, so the tall text field and the button stay reachable when
    // the container is shorter than the content.
    val scrollState = rememberScrollState()

    Column(
        modifier = modifier.verticalScrollWithScrollbar(scrollState),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // header
        Spacer(
            modifier = Modifier.height(
                10.dp
            )
        )

        // Header row. Its 26 dp leading inset matches the body's horizontal padding, so the icon
        // lines up with the left edge of the text field.
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Spacer(
                modifier = Modifier.width(
                    26.dp
                )
            )

            // Weight 1 gives the icon and title all remaining width, which keeps the close button
            // pinned at the right end of the row.
            Row(
                modifier = Modifier.weight(1f),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                CherrypicNewIcon(
                    painterResId = anse.yeeun.stickit.ui.R.drawable.my_page_edit_icon,
                    iconSize = 18.dp,
                    containerSize = 24.dp,
                )

                StickitText(
                    textResId = R.string.post_page_edit_description_view_title,
                    style = ETypographyStickit.newStyle(
                        20.sp,
                        25.sp,
                        FontWeight(600),
                        TextAlign.Start,
                    ),
                    textColor = STICKIT_GRAY0,
                )
            }

            Spacer(
                modifier = Modifier.width(
                    16.dp
                )
            )

            // Close uses the container's dismissal callback, so it leaves without calling confirm
            // and the draft is not passed back.
            StickitDialogCloseButton(
                onClick = onDismissRequest,
            )

            Spacer(
                modifier = Modifier.width(
                    10.dp
                )
            )
        }

        Spacer(
            modifier = Modifier.height(
                24.dp
            )
        )

        // body
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = 26.dp
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Every change goes through setDescription, so the field never shows more than 2200
            // characters. The 260 dp minimum height keeps a large editing area even when the text
            // is short.
            StickitTextField(
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(min = 260.dp),
                value = postDescription.value,
                onValueChange = setDescription,
                style = StickitTextFieldStyle.newStyle(
                    16.sp,
                    26.sp,
                    FontWeight(400),
                    TextAlign.Start,
                    STICKIT_GRAY20,
                ),
                containerSurface = {
                    CherrypicNewSurface(
                        shape = RoundedCornerShape(10.dp),
                        color = STICKIT_GRAY100,
                        border = BorderStroke(1.dp, STICKIT_GRAY90),
                    ) {
                        // Places the field's inner content inside the rounded, bordered surface.
                        it()
                    }
                },
                placeholder = ComposableSingletonsEditPartyPopupComposableKt.lambda_2,
            )

            Spacer(
                modifier = Modifier.height(
                    26.dp
                )
            )

            // The click callback receives an enabled flag and calls onSave only when it is true,
            // so a click while disabled does nothing.
            StickitButton(
                modifier = Modifier.fillMaxWidth(),
                style = stickitPrimaryStyleButton(),
                contentTestTag = "edit_post_button",
                onClick = { enabled ->
                    if (enabled) {
                        onSave()
                    }
                },
                content = ComposableSingletonsEditPartyPopupComposableKt.lambda_3,
            )
        }

        // Bottom spacing below the button; it sits inside the scrollable column, so it scrolls
        // with the content.
        Spacer(
            modifier = Modifier.height(
                20.dp
            )
        )
    }
}
