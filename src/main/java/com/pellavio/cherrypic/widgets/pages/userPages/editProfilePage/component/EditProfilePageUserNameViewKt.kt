/*
 * Renders the user-name editing row of the profile editor: a single-line text field with a live
 * length counter inside a bordered surface, a save button beside it, and a line underneath. That
 * line is either a fixed label or a tappable count of remaining name tickets. Every input arrives
 * as a Compose State read during composition, so the row recomposes when the caller changes text,
 * error flag, theme or ticket data. Every change goes back out through callbacks (setText,
 * onFocus, saveUserName, showNameTicket), so the caller owns all the state and this composable
 * keeps none of its own.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.editProfilePage.component

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.res.stringResource

import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.enumData.color.EStickitColorTheme
import com.pellavio.cherrypic.data.theme.ETypographyStickit
import com.pellavio.cherrypic.data.theme.color.STICKIT_ERROR_ERROR
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY0
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY100
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY60
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY70
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY90
import com.pellavio.cherrypic.models.vo.subscription.CherrypicerValue
import com.pellavio.cherrypic.stickitUi.component.button.StickitPositiveButton
import com.pellavio.cherrypic.stickitUi.component.text.StickitTextField
import com.pellavio.cherrypic.stickitUi.component.text.StickitTextFieldStyle
import com.pellavio.cherrypic.utils.compose.cherrypicClickable
import com.pellavio.cherrypic.widgets.common.component.button.EStyleButtonBase
import com.pellavio.cherrypic.widgets.common.component.button.StickitButton
import com.pellavio.cherrypic.widgets.common.component.image.CherrypicNewIcon
import com.pellavio.cherrypic.widgets.common.component.surface.CherrypicNewSurface
import com.pellavio.cherrypic.widgets.common.component.text.StickitText
import com.pellavio.cherrypic.widgets.common.function.cherrypicClearFocus

/**
 * Stateless view: the caller must update the text State from setText for typed characters to
 * appear, since the field's value is always read back from text. redState drives both the border
 * and the counter colour, so one flag marks the whole field as invalid.
 */
@Composable
fun EditProfilePageUserNameView(
    modifier: Modifier = Modifier,
    // related to color
    colorTheme: State<EStickitColorTheme>,
    // related to state
    redState: State<Boolean>,
    // related to text
    text: State<String>,
    setText: (String) -> Unit,
    onFocus: (Boolean) -> Unit,
    // related to button
    userNameUnsaved: State<Boolean>,
    saveUserName: () -> Unit,
    // related to name ticket
    showNameTicket: () -> Unit,
    nameTicketCount: State<Int?>,
    isCherrypicer: State<CherrypicerValue?>,
    isCherryStyle: Boolean,
    hint: String,
    tag: String,
){
    // Obtained once per composition so the keyboard's Done action can drop focus. The focus loss
    // then reaches onFocus through the onFocusChanged modifier on the field.
    val clearFocus = cherrypicClearFocus()
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // weight(1f) lets the bordered box take all width left after the 20dp spacer and the
            // save button. The border uses the error colour while redState is true and the gray 90
            // tone otherwise.
            CherrypicNewSurface(
                modifier = Modifier.weight(1f),
                shape = RoundedCornerShape(3.dp),
                color = STICKIT_GRAY100,
                borderStroke = BorderStroke(
                    1.dp,
                    if (redState.value) STICKIT_ERROR_ERROR else STICKIT_GRAY90
                )
            ) {
                Row(
                    modifier = Modifier.padding(10.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    // The inner weight(1f) makes the field fill the box while the counter keeps
                    // its natural width at the right end. Focus changes are forwarded as a plain
                    // Boolean.
                    StickitTextField(
                        modifier = Modifier
                            .weight(1f)
                            .onFocusChanged { onFocus(it.isFocused) },
                        value = text.value,
                        onValueChange = setText,
                        style = StickitTextFieldStyle.newStyle(
                            fontSize = 14.sp,
                            lineHeight = 20.sp,
                            fontWeight = FontWeight.Bold,
                            align = TextAlign.Start,
                            textColor = STICKIT_GRAY0,
                        ),
                        keyboardOptions = KeyboardOptions(
                            imeAction = ImeAction.Done
                        ),
                        keyboardActions = KeyboardActions(onDone = {
                            clearFocus.invoke()
                        }),
                        maxLines = 1,
                        hint = {
                            StickitText(
                                text = hint,
                                color = STICKIT_GRAY60,
                                style = ETypographyStickit.newStyle(
                                    fontSize = 14.sp,
                                    lineHeight = 20.sp,
                                    fontWeight = FontWeight.Normal,
                                    align = TextAlign.Start
                                )
                            )
                        }
                    )
                    // Fixed 12dp gap between the typed text and the counter.
                    Spacer(modifier = Modifier.width(12.dp))
                    // Shows the current character count against 50, for example a 5-character name
                    // displays "5/50". It only displays the count and does not limit input itself.
                    // It turns to the error colour together with the border.
                    StickitText(
                        text = "${text.value.length}/50",
                        color = if (redState.value) STICKIT_ERROR_ERROR else STICKIT_GRAY70,
                        style = ETypographyStickit.newStyle(
                            fontSize = 14.sp,
                            lineHeight = 20.sp,
                            fontWeight = FontWeight.Medium,
                            align = TextAlign.End
                        )
                    )
                }
            }
            Spacer(modifier = Modifier.width(20.dp))
            // onClick goes straight to saveUserName. The button is enabled only while
            // userNameUnsaved is false, so its enabled state follows that flag inverted.
            StickitPositiveButton(
                modifier = Modifier,
                onClick = saveUserName,
                tag = "editProfilePageUserNameViewSaveButton",
                colorTheme = colorTheme.value,
                enabled = !userNameUnsaved.value
            )
        }
        // 5dp gap separating the input row from the label or ticket line below.
        Spacer(modifier = Modifier.height(5.dp))
        // Either the isCherryStyle flag or any non-null subscriber value replaces the ticket
        // counter with a fixed label. Only when both are absent does the tappable ticket count
        // appear.
        if (isCherryStyle || isCherrypicer.value != null) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                Spacer(modifier = Modifier.width(12.dp))
                // A non-null subscriber value takes precedence: its label is chosen even when
                // isCherryStyle is also true. The cherry-style label appears only for a null
                // subscriber value.
                StickitText(
                    text = if (isCherrypicer.value != null) stringResource(R.string.edit_user_profile_page_name_ticket_count_cherrypicer) else stringResource(
                        R.string.edit_user_profile_page_name_ticket_count_cherry_style
                    ),
                    color = colorTheme.value.color20,
                    style = ETypographyStickit.newStyle(
                        fontSize = 12.sp,
                        lineHeight = 12.sp,
                        fontWeight = FontWeight.SemiBold,
                        align = TextAlign.Start
                    )
                )
            }
        } else {
            // Transparent button tinted with the theme's color20. Its callback receives a Boolean
            // and opens the ticket screen only when that Boolean is true.
            StickitButton(
                style = EStyleButtonBase.newStyle(
                    textColor = colorTheme.value.color20,
                    buttonColor = Color.Transparent
                ),
                onClick = { if (it) showNameTicket() },
                tag = "remainingNameTicket"
            ) {
                // The row itself is also clickable and calls showNameTicket directly, so a tap on
                // the text or arrow is handled here as well as through the button callback.
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start,
                    modifier = Modifier.cherrypicClickable(
                        onClick = showNameTicket,
                    ),
                ) {
                    Spacer(modifier = Modifier.width(12.dp))
                    val context = LocalContext.current
                    // Built from the prefix resource, the count and the suffix resource. A null
                    // count is shown as 0, so a value of 3 shows prefix, then 3, then suffix, and
                    // an unloaded count shows prefix, then 0, then suffix. The colour is the one
                    // the button passes to its content.
                    StickitText(
                        text = "${context.getText(R.string.edit_user_profile_page_name_ticket_count_prefix)}${nameTicketCount.value ?: 0}${
                            context.getText(
                                R.string.edit_user_profile_page_name_ticket_count_suffix
                            )
                        }",
                        color = it,
                        style = ETypographyStickit.newStyle(
                            fontSize = 12.sp,
                            lineHeight = 12.sp,
                            fontWeight = FontWeight.SemiBold,
                            align = TextAlign.Start
                        )
                    )
                    Spacer(modifier = Modifier.width(2.dp))
                    // Small arrow icon 11dp by 16dp, tinted with the same colour the button
                    // supplies, so it matches the count text.
                    CherrypicNewIcon(
                        id = anse.yeeun.stickit.ui.R.drawable.profile_edit_page_next_icon_small,
                        width = 11.dp,
                        height = 16.dp,
                        color = it
                    )
                }
            }
        }
    }
}
