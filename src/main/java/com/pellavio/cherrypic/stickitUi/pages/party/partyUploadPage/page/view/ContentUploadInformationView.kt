/*
 * Shows a full-screen form for adding a description to an uploaded item, with a header, a
 * fixed-size thumbnail, a multi-line text box and a save button. The caller owns every piece of
 * state: the description comes in as a read-only State and each edit goes back out through
 * setDescription. The system back gesture and the header's back icon both call the same
 * dismissView callback. The save callback runs only from the bottom button. The preview at the end
 * wires a local MutableState into this loop so the text box can be typed into.
 */
package com.pellavio.cherrypic.stickitUi.pages.party.partyUploadPage.page.view

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.enumData.color.EStickitColorTheme
import com.pellavio.cherrypic.data.theme.ETypographyStickit
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY0
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY100
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY40
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY70
import com.pellavio.cherrypic.stickitUi.component.text.StickitTextFieldStyle
import com.pellavio.cherrypic.stickitUi.component.text.StickitTextField
import com.pellavio.cherrypic.widgets.common.component.button.StickitButton
import com.pellavio.cherrypic.widgets.common.component.button.stickitPrimaryStyleButton
import com.pellavio.cherrypic.widgets.common.component.surface.CherrypicNewSurface
import com.pellavio.cherrypic.widgets.common.component.text.StickitText

import com.skydoves.landscapist.glide.GlideImage

@Composable
fun ContentUploadInformationView(
    dismissView: () -> Unit,
    thumbnail: () -> Any,
    description: State<String>,
    setDescription: (String) -> Unit,
    save: () -> Unit
) {

    // Catches the system back press while this view is composed, so it does the same thing as
    // tapping the header's back icon.
    BackHandler {
        dismissView()
    }

    CherrypicNewSurface(
        color = STICKIT_GRAY100
    ) {
        Column(
            verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
        ) {
            Spacer(modifier = Modifier.height(10.dp))
            // SpaceBetween puts the back icon at the start and the 42dp spacer at the end, which
            // places the title in the space between them.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top,
            ) {
                Image(imageVector = ImageVector.vectorResource(R.drawable.ic_party_prev,),
                    contentDescription = "party_prev",
                    modifier = Modifier
                        .background(color = STICKIT_GRAY40, shape = CircleShape)
                        .clickable { dismissView() })
                StickitText(
                    string = R.string.common_button_finish,
                    textStyle = ETypographyStickit.newStyle(
                        fontSize = 20.sp,
                        lineHeight = 18.sp,
                        fontWeight = FontWeight.W700,
                        textAlign = TextAlign.Center
                    ),
                    color = STICKIT_GRAY0
                )
                // This fixed-width blank is the row's third child. Without it, SpaceBetween would
                // push the title to the far right edge.
                Spacer(modifier = Modifier.width(42.dp))
            }
            Spacer(modifier = Modifier.height(19.dp))
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 25.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Fixed 170x282dp frame with 8dp corners. The image fills this frame, so the
                // thumbnail's own size never changes the layout.
                CherrypicNewSurface(
                    modifier = Modifier.size(width = 170.dp, height = 282.dp),
                    color = STICKIT_GRAY100,
                    shape = RoundedCornerShape(8.dp)
                ) {
                    // The thumbnail lambda is passed in uncalled, so this view never reads the
                    // image model itself.
                    GlideImage(
                        imageModel = thumbnail,
                        modifier = Modifier.fillMaxSize()
                    )
                }
                Spacer(modifier = Modifier.height(24.dp))
                // The 250dp height is only a minimum, so the bordered box grows as the description
                // gets longer.
                CherrypicNewSurface(
                    modifier = Modifier
                        .fillMaxWidth()
                        .heightIn(min = 250.dp),
                    color = STICKIT_GRAY100,
                    shape = RoundedCornerShape(8.dp),
                    border = BorderStroke(
                        width = 1.dp, color = STICKIT_GRAY70
                    )
                ) {
                    // The field shows description.value and forwards each edit to setDescription.
                    // Typed text only appears once the caller writes it back into the State; if
                    // setDescription ignores it, the field keeps showing the old text.
                    StickitTextField(modifier = Modifier.padding(
                        horizontal = 20.dp, vertical = 11.dp
                    ),
                        value = description.value,
                        setValue = { setDescription(it) },
                        textStyle = StickitTextFieldStyle.newStyle(
                            fontSize = 14.sp,
                            lineHeight = 20.sp,
                            fontWeight = FontWeight.W500,
                            color = STICKIT_GRAY0,
                            textAlign = TextAlign.Start
                        )) {}
                }
                Spacer(modifier = Modifier.height(20.dp))
                // The button hands its click handler a Boolean. Save runs only when that value is
                // true, and a false value does nothing.
                StickitButton(modifier = Modifier.fillMaxWidth(),
                    onClick = {
                        if (it) {
                            save()
                        }
                    },
                    buttonStyle = stickitPrimaryStyleButton(EStickitColorTheme.default()),
                    testTag = "content_upload_information_save_button") {
                    StickitText(string = R.string.common_button_finish)
                }
                Spacer(modifier = Modifier.height(20.dp))
            }
        }
    }
}

@Preview
@Composable
private fun ContentUploadInformationViewPreview() {
    // remember keeps one MutableState across recompositions. Because MutableState is also a State,
    // it fits the description parameter directly.
    val description = remember { mutableStateOf("") }
    ContentUploadInformationView(
        dismissView = {},
        thumbnail = { "https://cdn.pixabay.com/photo/2017/12/31/06/06/motorcycle-3051595_1280.jpg" },
        description = description,
        setDescription = { description.value = it },
        save = {}
    )
}
