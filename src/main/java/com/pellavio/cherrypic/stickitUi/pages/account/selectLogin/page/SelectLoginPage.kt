/*
 * Draws the sign-in choice screen: a fixed back-button row, then a scrolling column with the logo,
 * a two-part title, a group of buttons and the terms text. The page keeps no state of its own
 * apart from the scroll position. Every action goes out through the callbacks it is given. One
 * SocialLoginButton is built per EMenuSocialLogin constant, and a tap hands that constant to
 * onSocialLogin. StickitButton's onClick passes a Boolean, and each handler here acts only when it
 * is true.
 */
package com.pellavio.cherrypic.stickitUi.pages.account.selectLogin.page

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.enumData.menu.EMenuSocialLogin
import com.pellavio.cherrypic.data.enumData.type.ETypeScreenByWidth
import com.pellavio.cherrypic.data.enumData.type.isTablet
import com.pellavio.cherrypic.data.theme.ETypographyStickit
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY0
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY100
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY90
import com.pellavio.cherrypic.hilt.providers.getColorManager
import com.pellavio.cherrypic.stickitUi.component.button.backButton.StickitBackButton
import com.pellavio.cherrypic.stickitUi.component.logo.StickitLogo
import com.pellavio.cherrypic.stickitUi.view.business.StickitTermsText
import com.pellavio.cherrypic.widgets.common.component.button.EStyleButtonBase
import com.pellavio.cherrypic.widgets.common.component.button.StickitButton
import com.pellavio.cherrypic.widgets.common.component.button.stickitPrimaryStyleButton
import com.pellavio.cherrypic.widgets.common.component.image.CherrypicNewIcon
import com.pellavio.cherrypic.widgets.common.component.text.StickitText

/**
 * screenType is passed as State and read through .value during composition, so a change in width
 * class recomposes the page and re-picks the button-group sizing.
 */
@Composable
fun SelectLoginPage(
    screenType: State<ETypeScreenByWidth>,
    onSocialLogin: (EMenuSocialLogin) -> Unit,
    popBack: () -> Unit,
    navigateToRegister: () -> Unit,
    navigateToLogin: () -> Unit,
    navigateToServiceTerms: () -> Unit,
    navigateToPrivacyTerms: () -> Unit,
) {
    // Two things are read from colorData while composing: the logo theme and the background of the
    // plain login button.
    val colorData = getColorManager()

    // The outer column does not scroll. Only the inner column below it scrolls, so the back button
    // stays in place while the content moves.
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            StickitBackButton(
                modifier =Modifier.padding(20.dp),
                onClick = popBack
            )
        }
        // fillMaxSize comes before verticalScroll. The scroll viewport therefore fills the rest of
        // the screen, and its content may grow taller and scroll.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(Modifier.height(74.dp))
            StickitLogo(
                size = DpSize(150.dp, 67.dp) ,
                theme = colorData.stickitTheme.value
            )
            Spacer(Modifier.height(30.dp))
            // buildAnnotatedString is inline and runs during composition, which is why
            // stringResource can be called inside it. The first resource is plain and the second
            // is bold.
            val buildAnnotatedString = buildAnnotatedString {
                append(stringResource(R.string.login_title1))
                withStyle(
                    style = SpanStyle(
                        fontWeight = FontWeight.Bold
                    )
                ) {
                    append(stringResource(R.string.login_title2))
                }
            }
            Text(
                text = buildAnnotatedString,
                color = STICKIT_GRAY0,
                modifier = Modifier.padding(horizontal = 30.dp),
                style = ETypographyStickit.newStyle(
                    fontSize = 18.sp,
                    lineHeight = 23.sp,
                    fontWeight = FontWeight(400),
                    textAlign = TextAlign.Center
                )
            )
            Spacer(Modifier.height(59.dp))
            // Tablets get a narrower group sized to its widest button; phones span the full width.
            val buttonGroupModifier = Modifier
                .then(
                    if (screenType.value.isTablet) Modifier
                        .widthIn(
                            min = 270.dp,
                        )
                        .width(IntrinsicSize.Max)
                    else Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 30.dp)
                )
            // Every child below uses fillMaxWidth. On tablets, IntrinsicSize.Max on this column
            // makes all buttons as wide as the widest one, and never narrower than 270dp. On
            // phones they span the screen minus 30dp padding on each side.
            Column(
                modifier = buttonGroupModifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The visible label comes from textComposable. The lambda's style argument is
                // passed to StickitText as its text color. Navigation to registration runs only
                // when the Boolean from StickitButton is true.
                StickitButton(
                    modifier = Modifier.fillMaxWidth(),
                    text = "registerButton",
                    textComposable = { style ->
                        StickitText(text = stringResource(R.string.register_btn), textColor = style, style = ETypographyStickit.newStyle())
                    },
                    onClick = {
                        if (it) navigateToRegister()
                    },
                    style = stickitPrimaryStyleButton()
                )
                Spacer(Modifier.height(26.dp))
                // Buttons appear in the enum's declaration order, and each one is followed by a
                // 13dp spacer.
                EMenuSocialLogin.values().forEach { login ->
                    SocialLoginButton(
                        modifier = Modifier.fillMaxWidth(),
                        textId = login.buttonName,
                        iconId = login.icon,
                        onClick = { onSocialLogin(login) }
                    )
                    Spacer(Modifier.height(13.dp))
                }
                // This spacer adds to the 13dp after the last social button, for a 26dp gap before
                // the login button. That matches the 26dp gap below the register button.
                Spacer(Modifier.height(13.dp))
                // This outlined-free pill takes its background from the color manager's color0,
                // not from the fixed gray used by the social buttons.
                StickitButton(
                    modifier = Modifier.fillMaxWidth(),
                    text = "loginButton",
                    style = EStyleButtonBase.newStyle(
                        backgroundColor = colorData.color0,
                        shape = CircleShape,
                    ),
                    onClick = {
                        if (it) navigateToLogin()
                    },
                    textComposable = { style ->
                        StickitText(text = stringResource(R.string.select_login_btn_login), textColor = style, style = ETypographyStickit.newStyle())
                    }
                )
            }
            // The 87dp gap separates the button group from the terms links. The terms text only
            // forwards its two callbacks, and the page does not handle them itself.
            Spacer(Modifier.height(87.dp))
            StickitTermsText(
                modifier = Modifier.padding(horizontal = 30.dp),
                navigateToServiceTerms = navigateToServiceTerms,
                navigateToPrivacyTerms = navigateToPrivacyTerms
            )
            Spacer(Modifier.height(30.dp))

        }
    }
}

/**
 * Draws one social sign-in pill. textId and iconId are resource ids taken straight from the enum
 * entry. The style is a light background, dark content and a 1dp gray border on a circle shape.
 */
@Composable
private fun SocialLoginButton(
    modifier: Modifier = Modifier,
    textId: Int,
    iconId : Int,
    onClick: () -> Unit,
) {
    // Modifier.then(modifier) yields the caller's modifier unchanged, and here that is always
    // fillMaxWidth from SelectLoginPage.
    StickitButton(
        modifier = Modifier.then(modifier),
        style = EStyleButtonBase.newStyle(
            backgroundColor = STICKIT_GRAY0,
            contentColor = STICKIT_GRAY100,
            border = BorderStroke(1.dp,STICKIT_GRAY90),
            shape = CircleShape
        ),
        onClick = { if (it) onClick() },
        text = "SocialLoginButton",
        textComposable = { style ->
            Row(
                Modifier
                    .fillMaxSize()
                    .padding(horizontal = 20.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The weighted box and the weighted spacer at the end of the row share the
                // leftover width. This keeps the label near the middle of the pill while the icon
                // sits at the start of the first share.
                Box(
                    modifier = Modifier.weight(1f),
                    contentAlignment = Alignment.TopStart
                ) {
                    // The 40dp end padding keeps a gap between the icon and the label, even when
                    // the first weighted share is narrow.
                    CherrypicNewIcon(
                        id = iconId,
                        modifier = Modifier
                            .padding(end = 40.dp)
                            .align(Alignment.CenterStart),
                        iconSize = 24.dp,
                        size = 24.dp,
                    )
                }
                // The 9dp vertical padding plus the 26sp line height gives the content height. At
                // a font scale of 1.0 that is 9 + 26 + 9 = 44dp, and a larger font scale makes the
                // pill taller.
                StickitText(
                    text = textId,
                    modifier = Modifier.padding(vertical = 9.dp),
                    textColor = style,
                    style = ETypographyStickit.newStyle(
                        14.sp,
                        26.sp,
                        FontWeight(600),
                        TextAlign.Center
                    )
                )
                Spacer(modifier.weight(1f))
            }
        }
    )
}
