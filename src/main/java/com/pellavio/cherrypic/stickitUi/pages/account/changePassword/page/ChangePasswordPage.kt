/*
 * Builds the change-password screen: a back button sits above an area that holds the title, two
 * password fields with their status lines, and a save button. The width class in screenType picks
 * the layout: mobile uses a full-width scrolling surface, and every other value centres a 366dp
 * bordered card between flexible spacers. Both layouts render the same PasswordInputContent. That
 * content reads the field values and statuses from ChangePasswordViewModel, sends each edit out
 * through setPassword or setPasswordCheck, and calls save only from the button, so the page itself
 * never changes the view model.
 */
package com.pellavio.cherrypic.stickitUi.pages.account.changePassword.page

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import anse.yeeun.stickit.ui.R.drawable.password_page_title_icon
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.enumData.status.EStatusPassword
import com.pellavio.cherrypic.data.enumData.status.EStatusPasswordRepeat
import com.pellavio.cherrypic.data.enumData.type.ETypeScreenByWidth
import com.pellavio.cherrypic.data.theme.ETypographyStickit
import com.pellavio.cherrypic.data.theme.color.STICKIT_ERROR_ERROR
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY0
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY100
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY50
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY90
import com.pellavio.cherrypic.hilt.providers.getColorManager
import com.pellavio.cherrypic.stickitUi.component.button.StickitTextVisibilityButton
import com.pellavio.cherrypic.stickitUi.component.button.backButton.StickitBackButton
import com.pellavio.cherrypic.stickitUi.pages.account.changePassword.ChangePasswordViewModel
import com.pellavio.cherrypic.stickitUi.pages.account.components.statusMessage.CheckMessage
import com.pellavio.cherrypic.stickitUi.pages.account.components.statusMessage.ErrorMessage
import com.pellavio.cherrypic.stickitUi.pages.account.components.textField.StickitAccountTextField
import com.pellavio.cherrypic.utils.compose.cherrypicClickable
import com.pellavio.cherrypic.utils.compose.SpacerWeightFrom
import com.pellavio.cherrypic.widgets.common.component.button.stickitPrimaryStyleButton
import com.pellavio.cherrypic.widgets.common.component.button.StickitButton
import com.pellavio.cherrypic.widgets.common.component.image.CherrypicNewIcon
import com.pellavio.cherrypic.widgets.common.component.indicator.verticalScrollWithScrollbar
import com.pellavio.cherrypic.widgets.common.component.surface.CherrypicNewSurface
import com.pellavio.cherrypic.widgets.common.component.text.StickitText
import com.pellavio.cherrypic.widgets.common.function.cherrypicClearFocus

@Composable
fun ChangePasswordPage(
    screenType: State<ETypeScreenByWidth>,
    popBack: () -> Unit,
    setPassword: (String) -> Unit,
    setPasswordCheck: (String) -> Unit,
    save: () -> Unit,
    viewModel: ChangePasswordViewModel
) {
    // The clear-focus function is made once here so that taps on the content area below can drop
    // keyboard focus from whichever field holds it.
    val clearFocus = cherrypicClearFocus()
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Aligned to Start inside a centre-aligned column, so only the back button sits at the
        // left edge while everything below stays centred.
        StickitBackButton(
            modifier = Modifier
                .padding(start = 20.dp, top = 20.dp)
                .align(Alignment.Start),
            onClick = popBack
        )
        // weight(1f) gives this column all the height left under the back button. Its click
        // handler calls clearFocus, so a tap on empty space between controls closes the keyboard.
        Column(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth()
                .cherrypicClickable(onClick = { clearFocus() }),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Only MOBILE gets the edge-to-edge layout. Any other width value, including values
            // added to the enum later, falls through to the centred card branch.
            when (screenType.value) {
                ETypeScreenByWidth.MOBILE -> {
                    // weight(1f) bounds the surface to the space that is left, and that bounded
                    // height is what lets the vertical scroll work when the form is taller than
                    // the screen.
                    CherrypicNewSurface(
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(1f)
                            .verticalScrollWithScrollbar(rememberScrollState()),
                        color = STICKIT_GRAY100
                    ) {
                        Column(
                            modifier = Modifier
                                .fillMaxWidth(),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start,
                        ) {
                            PasswordInputContent(
                                modifier = Modifier.fillMaxWidth(),
                                model = viewModel,
                                setPassword = setPassword,
                                setPasswordCheck = setPasswordCheck,
                                save = save
                            )
                        }
                    }
                }

                else -> {
                    // The scroll sits on this outer column rather than on the card, so the spacers
                    // and the card scroll together as one block.
                    Column(
                        modifier = Modifier
                            .weight(1f)
                            .fillMaxWidth()
                            .verticalScrollWithScrollbar(rememberScrollState()),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        SpacerWeightFrom(40.dp)
                        // IntrinsicSize.Max sets the row to its content's intrinsic height, which
                        // gives the card's fillMaxHeight a finite height to fill.
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(IntrinsicSize.Max),
                            horizontalArrangement = Arrangement.Center,
                            verticalAlignment = Alignment.Top
                        ) {
                            // The fixed 366dp width keeps the form the same size however wide the
                            // screen is. The Row's Center arrangement centres it horizontally.
                            CherrypicNewSurface(
                                modifier = Modifier
                                    .width(366.dp)
                                    .fillMaxHeight(),
                                shape = RoundedCornerShape(8.dp),
                                color = STICKIT_GRAY100,
                                border = BorderStroke(1.dp, STICKIT_GRAY90)
                            ) {
                                PasswordInputContent(
                                    modifier = Modifier.fillMaxWidth(),
                                    model = viewModel,
                                    setPassword = setPassword,
                                    setPasswordCheck = setPasswordCheck,
                                    save = save
                                )
                            }
                        }
                        SpacerWeightFrom(40.dp)
                    }
                }
            }
        }
    }
}

/**
 * Lays out the form from top to bottom and draws every status from the view model's state. The two
 * fields follow the same pattern, each with its own visibility flag and its own callback, and the
 * save button's enabled state combines both statuses.
 */
@Composable
private fun PasswordInputContent(
    modifier: Modifier,
    model: ChangePasswordViewModel,
    setPassword: (String) -> Unit,
    setPasswordCheck: (String) -> Unit,
    save: () -> Unit
) {
    val colorManager = getColorManager()
    Column(
        modifier = modifier
            .padding(horizontal = 26.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The 40dp, 20dp and 80dp spacers set the fixed vertical rhythm between the icon, the
        // title and the first field.
        Spacer(modifier = Modifier.height(40.dp))
        PasswordTitleIcon()
        Spacer(modifier = Modifier.height(20.dp))
        StickitText(
            mResId = R.string.find_password_page_password_title,
            color = STICKIT_GRAY0,
            style = ETypographyStickit.newStyle(
                fontSize = 20.sp,
                lineHeight = 20.sp,
                fontWeight = FontWeight(700),
                textAlign = TextAlign.Center
            )
        )

        Spacer(modifier = Modifier.height(80.dp))

        // The visibility flag lives only in this composition and not in the view model, so it goes
        // back to false when the page leaves composition. Each field keeps its own flag.
        val passwordVisibility = remember {
            mutableStateOf(false)
        }
        // The remembered flag is handed to the field's password parameter, and the toggle button
        // in the trailing row flips that same state.
        StickitAccountTextField(
            value = model.newPassword.value,
            modifier = Modifier.fillMaxWidth(),
            onValueChange = setPassword,
            hint = R.string.hint_input_password,
            password = passwordVisibility.value,
            successOrErrorTextColor =
            if (model.newPassword.value != null && model.newPasswordMessage.value.isError) STICKIT_ERROR_ERROR
            else if (model.newPasswordMessage.value.isError.not()) colorManager.color0
            else null,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
            content = { innerTextField, isFocused ->
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 2.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    Spacer(modifier = Modifier.width(16.dp))
                    Box(
                        modifier = Modifier
                            .weight(1f)
                            .padding(vertical = 13.dp),
                        contentAlignment = Alignment.TopStart
                    ) {
                        innerTextField()
                    }
                    // isFocused comes from StickitAccountTextField's content lambda, so this
                    // button is only shown and animated in while the field has focus.
                    AnimatedVisibility(
                        visible = isFocused
                    ) {
                        // The parameter is named setPasswordCheck, but this first field passes
                        // setPassword, so the button's callback goes to the new-password handler
                        // and not to the repeat field.
                        PasswordCheckClearButton(
                            setPasswordCheck = setPassword,
                        )
                    }
                    // The button receives the State object itself along with a setter that writes
                    // it, so both reading and writing go through passwordVisibility.
                    StickitTextVisibilityButton(
                        textVisible = passwordVisibility,
                        setTextVisible = { passwordVisibility.value = it }
                    )
                }
            }
        )
        Spacer(modifier = Modifier.height(8.dp))
        // A result line is shown only after there is a value (not null) and the status is
        // something other than NEW_PASSWORD_EMPTY. Otherwise the grey tip is shown, so a fresh
        // page starts with guidance and not with an error.
        if ((model.newPasswordMessage.value != EStatusPassword.NEW_PASSWORD_EMPTY) && model.newPassword.value != null) {
            // Only NEW_PASSWORD_CONFIRMED counts as success. Every other non-empty status shows
            // the same length error text, so the status values below it are not told apart on
            // screen.
            if (model.newPasswordMessage.value == EStatusPassword.NEW_PASSWORD_CONFIRMED) {
                CheckMessage(
                    modifier = Modifier.fillMaxWidth(),
                    message = stringResource(R.string.change_password_page_password_field_able)
                )

            } else {
                ErrorMessage(
                    modifier = Modifier.fillMaxWidth(),
                    message = stringResource(R.string.change_password_page_password_field_error_message_length_stickit)
                )
            }
        } else {
            // align(Start) overrides the column's centre alignment just for this tip, and the 18dp
            // start padding lines it up with the text inside the field.
            StickitText(
                modifier = Modifier
                    .padding(start = 18.dp)
                    .align(Alignment.Start),
                color = STICKIT_GRAY50,
                style = ETypographyStickit.newStyle(
                    fontSize = 12.sp,
                    lineHeight = 20.sp,
                    fontWeight = FontWeight(500),
                    textAlign = TextAlign.Start
                ),
                mResId = R.string.find_password_page_password_tip_message
            )

        }
        Spacer(modifier = Modifier.height(10.dp))

        // This is a separate remembered flag, so showing the repeat field's text does not reveal
        // the first field.
        val passwordCheckVisibility = remember {
            mutableStateOf(false)
        }
        StickitAccountTextField(
            value = model.newPasswordRepeat.value,
            modifier = Modifier.fillMaxWidth(),
            onValueChange = setPasswordCheck,
            hint = R.string.hint_input_password_recheck,
            password = passwordCheckVisibility.value,
            successOrErrorTextColor =
            if (model.newPasswordRepeat.value != null && model.newPasswordRepeatMessage.value.isError) STICKIT_ERROR_ERROR
            else if (model.newPasswordRepeatMessage.value.isError.not()) colorManager.color0
            else null,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
            content = { innerTextField, isFocused ->
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 2.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    Spacer(modifier = Modifier.width(16.dp))
                    Box(
                        modifier = Modifier
                            .weight(1f)
                            .padding(vertical = 13.dp),
                        contentAlignment = Alignment.TopStart
                    ) {
                        innerTextField()
                    }
                    AnimatedVisibility(
                        visible = isFocused
                    ) {
                        // Unlike the first field, this button gets setPasswordCheck, the repeat
                        // field's own change handler.
                        PasswordCheckClearButton(
                            setPasswordCheck = setPasswordCheck,
                        )
                    }
                    StickitTextVisibilityButton(
                        textVisible = passwordCheckVisibility,
                        setTextVisible = { passwordCheckVisibility.value = it }
                    )
                }
            },
        )
        Spacer(modifier = Modifier.height(8.dp))
        // Unlike the first field, this choice looks only at the status and never checks whether
        // the value is null. EMPTY shows the tip, CONFIRMED shows the success line, and every
        // other status shows the mismatch error.
        when (model.newPasswordRepeatMessage.value) {
            EStatusPasswordRepeat.NEW_PASSWORD_REPEAT_EMPTY -> {
                StickitText(
                    modifier = Modifier
                        .padding(start = 18.dp)
                        .align(Alignment.Start),
                    color = STICKIT_GRAY50,
                    style = ETypographyStickit.newStyle(
                        fontSize = 12.sp,
                        lineHeight = 20.sp,
                        fontWeight = FontWeight(500),
                        textAlign = TextAlign.Start
                    ),
                    mResId = R.string.find_password_page_password_recheck_tip_message
                )
            }
            EStatusPasswordRepeat.NEW_PASSWORD_REPEAT_CONFIRMED -> {
                CheckMessage(
                    modifier = Modifier.fillMaxWidth(),
                    message = stringResource(R.string.change_password_page_password_recheck_field_able)
                )
            }
            else -> {
                ErrorMessage(
                    modifier = Modifier.fillMaxWidth(),
                    message = stringResource(R.string.find_password_page_password_recheck_incorrect)
                )
            }
        }

        // This comes from the same helper used for the 40dp spacers around the card, here given
        // 108dp, between the last status line and the save button.
        SpacerWeightFrom(108.dp)
        StickitButton(
            modifier = Modifier.fillMaxWidth(),
            onClick = { if (it) save() },
            enable = if (model.newPasswordMessage.value.isError || model.newPasswordRepeatMessage.value.isError) false else true,
            style = stickitPrimaryStyleButton(),
            tag = "saveButton"
           ) {
            StickitText(mResId = R.string.save)
        }
        Spacer(modifier = Modifier.height(26.dp))

    }
}

/**
 * Draws a circular badge around the page's title icon. The surface uses the colour manager's
 * button colour and the icon uses its button foreground colour, so the badge follows the same
 * colours as the primary button.
 */
@Composable
private fun PasswordTitleIcon() {
    val colorManager = getColorManager()
    CherrypicNewSurface(
        shape = CircleShape,
        color = colorManager.buttonColor
    ) {
        // The icon keeps a fixed 30 by 50 dp size, and the circular surface forms around it.
        CherrypicNewIcon(
            drawableResources = password_page_title_icon,
            width = 30.dp,
            height = 50.dp,
            color = colorManager.buttonFGColor
        )
    }
}
