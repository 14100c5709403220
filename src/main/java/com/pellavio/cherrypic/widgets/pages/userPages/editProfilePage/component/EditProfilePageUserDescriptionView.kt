/*
 * Shows a labelled, bordered box where the user edits a profile introduction, with a character
 * counter under the text. The caller owns the state: the text is read from the text State, and
 * every edit goes back through setText. Nothing shown changes until the caller updates that State.
 * The redState flag turns both the box border and the counter to the error colour at once, so one
 * flag marks the whole field as invalid.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.editProfilePage.component

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.theme.CherrypicTheme
import com.pellavio.cherrypic.data.theme.ETypographyStickit
import com.pellavio.cherrypic.data.theme.color.JUST_GRAY36
import com.pellavio.cherrypic.data.theme.color.STICKIT_ERROR_ERROR
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY100
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY20
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY70
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY90
import com.pellavio.cherrypic.stickitUi.component.text.StickitTextField
import com.pellavio.cherrypic.stickitUi.component.text.StickitTextFieldStyle
import com.pellavio.cherrypic.widgets.common.component.surface.CherrypicNewSurface
import com.pellavio.cherrypic.widgets.common.component.text.StickitText

/**
 * Reading text.value and redState.value inside the composable makes it recompose when either State
 * changes.
 */
@Composable
fun EditProfilePageUserDescriptionView(
    modifier: Modifier,
    redState: State<Boolean>,
    text: State<String>,
    setText: (String) -> Unit,
    tag: String
) {
    // Only used as the denominator of the counter. Input reaches setText without being checked
    // against this value here, so any cap or error flag depends on the caller through setText and
    // redState.
    val maxLength = 200
    Column (
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ){
        StickitText(
            R.string.user_page_profile_introduce,
            color = JUST_GRAY36,
            style = ETypographyStickit.newStyle(
                fontSize = 16.sp,
                lineHeight = 20.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Start
            )
        )
        Spacer(modifier = Modifier.height(20.dp))

        // The fixed 200dp height keeps the box the same size however much text there is. Long text
        // has to fit inside the weighted field below.
        CherrypicNewSurface(
            modifier = Modifier
                .fillMaxWidth()
                .height(200.dp),
            shape = RoundedCornerShape(10.dp),
            backgroundColor = STICKIT_GRAY100,
            border = BorderStroke(1.dp, if(redState.value) STICKIT_ERROR_ERROR else STICKIT_GRAY90)
        ){
            // The 16dp vertical padding takes 32dp of the 200dp box, which leaves 168dp for the
            // field, the 10dp spacer and the counter line.
            Column(
                modifier = Modifier.padding(horizontal = 20.dp, vertical = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // With weight(1f), the field takes whatever height the spacer and counter leave.
                // This keeps the counter pinned to the bottom of the box rather than pushed down
                // by the text.
                StickitTextField(
                    modifier = Modifier.weight(1f),
                    value = text.value,
                    style = StickitTextFieldStyle.newStyle(
                        fontSize = 16.sp,
                        lineHeight = 26.sp,
                        fontWeight = FontWeight.Normal,
                        textAlign = TextAlign.Start,
                        color = STICKIT_GRAY20
                    ),
                    onValueChange = setText,
                    placeholder = {}
                )
                Spacer(modifier = Modifier.height(10.dp))
                // The counter counts characters as String.length. For example, "stickit" shows
                // "7/200".
                StickitText(
                    modifier = Modifier.align(Alignment.End),
                    text = "${text.value.length}/${maxLength}",
                    color = if(redState.value) STICKIT_ERROR_ERROR else STICKIT_GRAY70,
                    style = ETypographyStickit.newStyle(
                        fontSize = 14.sp,
                        lineHeight = 20.sp,
                        fontWeight = FontWeight.Medium,
                        textAlign = TextAlign.End
                    )
                )
            }
        }
    }
}

@Preview
@Composable
private fun ProfilePreview(){
    CherrypicTheme {
        // The preview holds fixed states and a no-op setText, so typing in it never changes the
        // shown text or counter.
        EditProfilePageUserDescriptionView(modifier = Modifier, redState = remember { mutableStateOf(false) }, text = remember { mutableStateOf("stickit") }, {}, "")
    }
}
