/*
 * Draws the social-link section of the profile editor: a header with a title and a theme badge,
 * then an editable field for each ETypeProfileSocialLink entry. Link text comes in as read-only
 * State values, and every edit goes back out through setLink together with the entry it belongs
 * to. When usingCherryStyle is false, the fields are disabled and blurred, a translucent surface
 * sits behind them, and a second surface above them shows a preview message and a button that
 * calls changeToPurchaseCherryStyle. EditSocialLink shows the entry's linkPrefix in front of the
 * stored text, but it only ever passes back the part after that prefix.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.editProfilePage.component

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.enumData.color.EStickitColorTheme
import com.pellavio.cherrypic.data.enumData.color.buttonColor
import com.pellavio.cherrypic.data.enumData.color.buttonTextColor
import com.pellavio.cherrypic.data.enumData.color.lightButtonColor
import com.pellavio.cherrypic.data.enumData.color.lightButtonTextColor
import com.pellavio.cherrypic.data.enumData.type.ETypeProfileSocialLink
import com.pellavio.cherrypic.data.enumData.type.fgRes
import com.pellavio.cherrypic.data.enumData.type.linkPrefix
import com.pellavio.cherrypic.data.theme.ETypographyStickit
import com.pellavio.cherrypic.data.theme.CherrypicTheme
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY0
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY100
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY20
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY30
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY60
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY90
import com.pellavio.cherrypic.data.theme.color.JUST_GRAY36
import com.pellavio.cherrypic.data.theme.newUI.CHERRYPIC_TRUE_WHITE
import com.pellavio.cherrypic.stickitUi.component.text.StickitTextFieldStyle
import com.pellavio.cherrypic.stickitUi.component.text.StickitTextField
import com.pellavio.cherrypic.utils.compose.cherrypicClickable
import com.pellavio.cherrypic.utils.compose.SpacerWeightFrom
import com.pellavio.cherrypic.utils.modifier.cherrypicTag
import com.pellavio.cherrypic.widgets.common.component.button.stickitWhiteStyleButton
import com.pellavio.cherrypic.widgets.common.component.button.StickitButton
import com.pellavio.cherrypic.widgets.common.component.image.CherrypicNewIcon
import com.pellavio.cherrypic.widgets.common.component.surface.CherrypicNewSurface
import com.pellavio.cherrypic.widgets.common.component.text.StickitText

/**
 * Reads colorTheme.value and each link's value while composing, so a change to any of these States
 * recomposes the section. The caller owns the link strings: this composable never stores text
 * itself and only reports edits through setLink.
 */
@Composable
fun EditProfilePageSocialLinksView(
    setLink: (ETypeProfileSocialLink, String) -> Unit,
    colorTheme: State<EStickitColorTheme>,
    usingCherryStyle: Boolean,
    instagramLink: State<String>,
    twitterLink: State<String>,
    youtubeLink: State<String>,
    etcLink: State<String>,
    changeToPurchaseCherryStyle: () -> Unit,
) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Header row: the title, then a small pill badge, with 10dp gaps on both sides and between
        // them.
        Row(
            modifier = Modifier, verticalAlignment = Alignment.CenterVertically
        ) {
            Spacer(modifier = Modifier.width(10.dp))
            StickitText(
                stringRes = R.string.user_page_profile_social_link_title,
                color = JUST_GRAY36,
                typographyStickit = ETypographyStickit.newStyle(
                    fontSize = 16.sp, lineHeight = 20.sp, fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Start
                )
            )
            Spacer(modifier = Modifier.width(10.dp))
            // Reading colorTheme.value here ties the badge fill and text colour to the selected
            // theme, so switching theme recolours the badge on the next recomposition.
            CherrypicNewSurface(
                shape = CircleShape, backgroundColor = colorTheme.value.buttonColor
            ) {
                StickitText(
                    stringRes = R.string.user_page_profile_theme_label,
                    modifier = Modifier.padding(horizontal = 9.dp, vertical = 5.dp),
                    color = colorTheme.value.buttonTextColor,
                    typographyStickit = ETypographyStickit.newStyle(
                        fontSize = 9.6.sp, lineHeight = 9.6.sp, fontWeight = FontWeight.SemiBold,
                        textAlign = TextAlign.Center
                    )
                )
            }
            Spacer(modifier = Modifier.width(10.dp))
        }
        Spacer(modifier = Modifier.height(16.dp))
        // Box stacks its children in the order they are written, so later children draw on top:
        // the background surface, then the fields, then the purchase overlay. The two surfaces use
        // matchParentSize, which does not add to the Box size, so the fields Column alone sets how
        // big both layers are.
        Box(
            modifier = Modifier, contentAlignment = Alignment.TopStart
        ) {
            // Only without cherry style: a near-opaque panel with a 4dp shadow drawn underneath
            // the blurred fields.
            if (!usingCherryStyle) {
                CherrypicNewSurface(
                    modifier = Modifier.matchParentSize(),
                    shape = RoundedCornerShape(10.dp),
                    backgroundColor = STICKIT_GRAY100.copy(alpha = 0.95f),
                    shadowElevation = 4.dp
                )
            }
            // Without cherry style the link fields are blurred behind the purchase overlay
            Column(
                modifier = if (!usingCherryStyle) {
                    // Both branches use the same padding, so toggling usingCherryStyle adds or
                    // removes only the blur. The Column keeps its size, and the overlays stay
                    // aligned with it.
                    Modifier
                        .padding(horizontal = 10.dp, vertical = 15.dp)
                        .blur(3.dp)
                } else {
                    Modifier.padding(horizontal = 10.dp, vertical = 15.dp)
                },
                verticalArrangement = Arrangement.spacedBy(15.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // values() goes in declaration order, which sets the order of the rows. The when
                // is used as an expression, so it must cover every entry; adding an enum entry
                // will not compile until it is mapped to a State here.
                ETypeProfileSocialLink.values().forEach { link ->
                    val linkState = when (link) {
                        ETypeProfileSocialLink.INSTAGRAM -> instagramLink
                        ETypeProfileSocialLink.TWITTER -> twitterLink
                        ETypeProfileSocialLink.YOUTUBE -> youtubeLink
                        ETypeProfileSocialLink.ETC -> etcLink
                    }
                    // The lambda captures link, so the child only hands back the new text. enabled
                    // follows usingCherryStyle, which keeps the fields read-only while the
                    // purchase overlay covers them.
                    EditSocialLink(
                        link = link,
                        state = linkState,
                        setLink = {
                            setLink(link, it)
                        },
                        fgColor = colorTheme.value.lightButtonTextColor,
                        bgColor = colorTheme.value.lightButtonColor,
                        enabled = usingCherryStyle
                    )
                }
            }
            // Drawn last, so it sits above the blurred fields and covers the whole Box area with
            // the preview text and the purchase button.
            if (!usingCherryStyle) {
                CherrypicNewSurface(
                    modifier = Modifier.matchParentSize(),
                    shape = RoundedCornerShape(10.dp),
                    backgroundColor = STICKIT_GRAY100.copy(alpha = 0.95f)
                ) {
                    Column(
                        modifier = Modifier,
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        Row(
                            modifier = Modifier.padding(horizontal = 10.dp, vertical = 15.dp),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top
                        ) {
                            // A fixed 30dp icon at the start of the preview message, matching the
                            // 30dp icons on the link rows underneath.
                            CherrypicNewIcon(
                                drawableRes = anse.yeeun.stickit.ui.R.drawable.user_profile_social_link_instagram,
                                width = 30.dp,
                                height = 30.dp
                            )
                            Spacer(modifier = Modifier.width(10.dp))
                            Column(
                                modifier = Modifier,
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.Start
                            ) {
                                Spacer(modifier = Modifier.height(5.dp))
                                StickitText(
                                    stringRes = R.string.user_profile_social_link_preview_title,
                                    color = STICKIT_GRAY0,
                                    typographyStickit = ETypographyStickit.newStyle(
                                        fontSize = 18.sp,
                                        lineHeight = 21.sp,
                                        fontWeight = FontWeight.Bold,
                                        textAlign = TextAlign.Start
                                    )
                                )
                                Spacer(modifier = Modifier.height(4.dp))
                                StickitText(
                                    stringRes = R.string.user_profile_social_link_preview_message,
                                    color = STICKIT_GRAY0,
                                    typographyStickit = ETypographyStickit.newStyle(
                                        fontSize = 14.sp,
                                        lineHeight = 20.sp,
                                        fontWeight = FontWeight.Medium,
                                        textAlign = TextAlign.Start
                                    )
                                )
                            }
                        }
                        SpacerWeightFrom(this, 12.dp)
                        // The click callback receives a Boolean. changeToPurchaseCherryStyle runs
                        // only when that value is true; a false click returns without doing
                        // anything.
                        StickitButton(
                            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                            onClick = {
                                if (!it) return@StickitButton
                                changeToPurchaseCherryStyle()
                            },
                            style = stickitWhiteStyleButton(),
                            tag = "purchaseCherryStyle",
                            content = { }
                        )
                        // Keeps 15dp between the button and the bottom edge of the overlay.
                        Spacer(modifier = Modifier.height(15.dp))
                    }
                }
            }
        }

    }
}


/**
 * One link row: a tinted 30dp icon, a bordered text field that takes the remaining width, and a
 * clear icon that appears once the stored text is non-empty. state holds only the user's part of
 * the link; the prefix is added for display and removed again before setLink is called.
 */
@Composable
private fun EditSocialLink(
    link: ETypeProfileSocialLink,
    state: State<String>,
    setLink: (String) -> Unit,
    fgColor: Color,
    bgColor: Color,
    enabled: Boolean
) {
    // Tags the whole row with link.tag, so each of the rows can be found by its enum entry.
    Row(
        modifier = Modifier
            .cherrypicTag(link.tag)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        CherrypicNewIcon(
            drawableRes = link.fgRes,
            width = 30.dp,
            height = 30.dp,
            tint = STICKIT_GRAY30
        )
        Spacer(modifier = Modifier.width(10.dp))
        // weight(1f) gives the field box whatever width is left after the 30dp icon and the 10dp
        // spacer.
        CherrypicNewSurface(
            modifier = Modifier.weight(1f),
            shape = RoundedCornerShape(3.dp),
            backgroundColor = CHERRYPIC_TRUE_WHITE,
            border = BorderStroke(1.dp, STICKIT_GRAY90)
        ) {
            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Example with a prefix of "p/": the state "ab" is displayed as "p/ab". Typing "c"
                // sends "abc" to setLink. A backspace into the prefix yields "p", which fails the
                // startsWith check, so nothing is sent and the field keeps showing "p/ab" because
                // the state is unchanged.
                StickitTextField(
                    modifier = Modifier
                        .weight(1f)
                        .padding(10.dp),
                    value = link.linkPrefix + state.value,
                    // The link prefix is fixed; edits that remove it are ignored
                    onValueChange = { if (it.startsWith(link.linkPrefix)) setLink(it.removePrefix(link.linkPrefix)) },
                    enabled = enabled,
                    textStyle = StickitTextFieldStyle.newStyle(
                        fontSize = 16.sp,
                        lineHeight = 26.sp,
                        fontWeight = FontWeight.Normal,
                        textAlign = TextAlign.Start,
                        color = STICKIT_GRAY20
                    ),
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Uri),
                    maxLines = 1,
                    placeholder = {
                        StickitText(
                            stringRes = link.hintRes,
                            color = STICKIT_GRAY60,
                            typographyStickit = ETypographyStickit.newStyle(
                                fontSize = 14.sp,
                                lineHeight = 20.sp,
                                fontWeight = FontWeight.Normal,
                                textAlign = TextAlign.Start
                            )
                        )
                    }
                )
                // Fixed gap before the clear icon, so the text does not run into it.
                Spacer(modifier = Modifier.width(10.dp))
                // Depends on the stored text rather than the displayed value. A field that shows
                // only the prefix therefore has no clear icon, and tapping the icon calls setLink
                // with an empty string, which leaves just the prefix visible.
                if (state.value.isNotEmpty()) {
                    CherrypicNewIcon(
                        drawableRes = R.drawable.new_ic_common_close_gray,
                        modifier = Modifier.cherrypicClickable {
                            setLink("")
                        },
                        width = 18.dp,
                        height = 30.dp
                    )
                }
            }

        }
    }
}

@Composable
@Preview
private fun SocialLinksPreview() {
    CherrypicTheme {
    }
}
