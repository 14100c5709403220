/*
 * Renders the email verification screen: a back button above a content area that shows either a
 * code entry form or, once verification is finished, a completion panel. VerifyEmailPage chooses
 * the layout from two inputs: the screen width class, which picks a full-width scrolling surface
 * on MOBILE or a 370dp bordered card on any other width, and isFinished, which picks between
 * InputCodeUI and FinishedUi. Both panels open with the same RegisterTitleIcon header. State comes
 * in as Compose State objects from the caller and the view model, and user actions go out through
 * the setEmailCode, requestEmailToCheckEmail and popBack callbacks, so this file holds no state of
 * its own.
 */
package com.pellavio.cherrypic.stickitUi.pages.account.verifyEmail.page

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.pellavio.cherrypic.data.enumData.color.EStickitColorTheme
import com.pellavio.cherrypic.data.enumData.status.AccountTextFieldErrorStatus
import com.pellavio.cherrypic.data.enumData.status.EStatusRegisterEmailCode
import com.pellavio.cherrypic.data.enumData.type.ETypeScreenByWidth
import com.pellavio.cherrypic.data.theme.ETypographyStickit
import com.pellavio.cherrypic.data.theme.color.STICKIT_ERROR_ERROR
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY0
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY100
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY60
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY90
import com.pellavio.cherrypic.hilt.providers.getColorManager
import com.pellavio.cherrypic.stickitUi.component.button.StickitPositiveButton
import com.pellavio.cherrypic.stickitUi.component.button.backButton.StickitBackButton
import com.pellavio.cherrypic.stickitUi.pages.account.components.emailCode.StickitCannotGetEmailButton
import com.pellavio.cherrypic.stickitUi.pages.account.components.emailCode.StickitEmailCodeInputField
import com.pellavio.cherrypic.stickitUi.pages.account.components.emailCode.StickitEmailCodeTimeLeftView
import com.pellavio.cherrypic.stickitUi.pages.account.components.statusMessage.CheckMessage
import com.pellavio.cherrypic.stickitUi.pages.account.components.statusMessage.ErrorMessage
import com.pellavio.cherrypic.stickitUi.pages.account.forgotPassword.page.StickitRequestMailAgainButton
import com.pellavio.cherrypic.stickitUi.pages.account.verifyEmail.VerifyEmailViewModelBase
import com.pellavio.cherrypic.utils.compose.cherrypicClickable
import com.pellavio.cherrypic.utils.compose.SpacerWeightFrom
import com.pellavio.cherrypic.widgets.common.component.image.CherrypicNewIcon
import com.pellavio.cherrypic.widgets.common.component.indicator.verticalScrollWithScrollbar
import com.pellavio.cherrypic.widgets.common.component.surface.CherrypicNewSurface
import com.pellavio.cherrypic.widgets.common.component.text.StickitText
import com.pellavio.cherrypic.widgets.common.function.cherrypicClearFocus
import com.pellavio.cherrypic.R

/**
 * Entry composable for the page. Reading screenType.value and isFinished.value during composition
 * subscribes to them, so a width change or the switch to finished recomposes the page into a
 * different branch.
 */
@Composable
fun VerifyEmailPage(
    screenType: State<ETypeScreenByWidth>,
    viewModel: VerifyEmailViewModelBase,
    popBack: () -> Unit,
    isFinished: State<Boolean>,
    setEmailCode: (String) -> Unit,
    requestEmailToCheckEmail: () -> Unit,
    timeLeft: State<Int?>,
) {

    // Holds the focus-clearing action so a tap anywhere on the content column below the back
    // button can call it through cherrypicClickable.
    val clearFocus = cherrypicClearFocus()

    // 메인 컴포넌트
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // 백 버튼
        StickitBackButton(
            Modifier
                .padding(top = 20.dp, start = 20.dp)
                .align(Alignment.Start),
            popBack
        )

        // 뷰
        Column(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth()
                .cherrypicClickable(
                    onClick = clearFocus
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Only MOBILE gets the edge-to-edge layout; every other width class falls into the
            // else branch and gets the fixed-width card.
            when(screenType.value) {
                ETypeScreenByWidth.MOBILE -> {
                    // When isFinished turns true, the completion panel replaces the input form
                    // entirely; both are never shown together.
                    if(isFinished.value) {
                        // weight(1f) makes the surface fill the height left under the back button,
                        // and the scroll sits on the surface so a tall panel scrolls inside it.
                        CherrypicNewSurface(
                            modifier = Modifier
                                .fillMaxWidth()
                                .weight(1f)
                                .verticalScrollWithScrollbar(rememberScrollState()),
                            backgroundColor = STICKIT_GRAY100
                        ) {
                            // The back callback is passed through so the completion button leaves
                            // the page the same way the back button does.
                            FinishedUi(
                                Modifier.fillMaxWidth(),
                                popBack
                            )
                        }
                    }
                    else {
                        // This branch has its own rememberScrollState call site, so the input form
                        // and the finished panel keep separate scroll positions.
                        CherrypicNewSurface(
                            modifier = Modifier
                                .fillMaxWidth()
                                .weight(1f)
                                .verticalScrollWithScrollbar(rememberScrollState()),
                            backgroundColor = STICKIT_GRAY100
                        ) {
                            // emailCode and emailCodeError are passed as State objects rather than
                            // read values, so InputCodeUI reads them itself and recomposes when
                            // the view model updates them.
                            InputCodeUI(
                                modifier = Modifier.fillMaxWidth(),
                                email = viewModel.email,
                                setEmailCode = setEmailCode,
                                requestEmailToCheckEmail = requestEmailToCheckEmail,
                                timeLeft = timeLeft,
                                emailCode = viewModel.emailCode,
                                emailCodeError = viewModel.emailCodeError,
                            )
                        }
                    }
                }
                else -> {
                    // Wide-screen layout: the scrolling column spans the full width, and the card
                    // inside it is centred horizontally by the column's alignment.
                    if(isFinished.value) {
                        Column(
                            modifier = Modifier
                                .weight(1f)
                                .fillMaxWidth()
                                .verticalScrollWithScrollbar(rememberScrollState()),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            // The same SpacerWeightFrom(40.dp) appears before and after the card,
                            // so whatever space it takes is mirrored above and below it.
                            SpacerWeightFrom(40.dp)
                            CherrypicNewSurface(
                                shape = RoundedCornerShape(8.dp),
                                backgroundColor = STICKIT_GRAY100,
                                border = BorderStroke(1.dp, STICKIT_GRAY90)
                            ) {
                                // The fixed 370dp width keeps the card from stretching across wide
                                // screens. The column's CenterHorizontally alignment then centres
                                // it.
                                FinishedUi(
                                    Modifier.width(370.dp),
                                    popBack
                                )
                            }
                            SpacerWeightFrom(40.dp)
                        }
                    }
                    else {
                        // Mirrors the finished branch above, with the input form inside the same
                        // bordered card.
                        Column(
                            modifier = Modifier
                                .weight(1f)
                                .fillMaxWidth()
                                .verticalScrollWithScrollbar(rememberScrollState()),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            SpacerWeightFrom(40.dp)
                            CherrypicNewSurface(
                                shape = RoundedCornerShape(8.dp),
                                backgroundColor = STICKIT_GRAY100,
                                border = BorderStroke(1.dp, STICKIT_GRAY90)
                            ) {
                                // Gets the same arguments as the mobile branch; only the modifier
                                // changes, from fillMaxWidth to a fixed 370dp.
                                InputCodeUI(
                                    modifier = Modifier.width(370.dp),
                                    email = viewModel.email,
                                    setEmailCode = setEmailCode,
                                    requestEmailToCheckEmail = requestEmailToCheckEmail,
                                    timeLeft = timeLeft,
                                    emailCode = viewModel.emailCode,
                                    emailCodeError = viewModel.emailCodeError,
                                )
                            }
                            SpacerWeightFrom(40.dp)
                        }
                    }
                }
            }
        }
    }
}

/**
 * Code entry panel. It fills the message template with email through String.format and tints the
 * input field from the status at index 5 of emailCodeError: blue.color0 for CODE_CONFIRMED,
 * STICKIT_ERROR_ERROR for CODE_WRONG, and null for any other status. If the list has fewer than
 * six entries, getOrNull(5) gives null, so the field gets no colour.
 */
@Composable
private fun InputCodeUI(
    modifier: Modifier = Modifier,
    email: String,
    setEmailCode: (String) -> Unit,
    timeLeft: State<Int?>,
    requestEmailToCheckEmail: () -> Unit,
    emailCode: State<String?>,
    emailCodeError: State<List<AccountTextFieldErrorStatus?>>,
) {
    // 메인 컴포넌트 칼럼
    Column(
        modifier = modifier
            .padding(horizontal = 26.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Top margin inside the panel, matching FinishedUi so both headers sit at the same height.
        Spacer(
            modifier = Modifier
                .height(40.dp)
        )

        // 타이틀 아이콘
        RegisterTitleIcon()

        Spacer(
            modifier = Modifier
                .height(20.dp)
        )

        // 타이틀 텍스트
        StickitText(
            R.string.verify_email_page_verify_email_title,
            textColor = STICKIT_GRAY0,
            typography = ETypographyStickit.newStyle(
                letterSizeSp = 20.sp,
                lineHeightSp = 20.sp,
                weight = FontWeight(700),
                textAlign = TextAlign.Center
            )
        )

        Spacer(
            modifier = Modifier
                .height(8.dp)
        )

        // 서브 텍스트
        StickitText(
            text = String.format(
                stringResource(id = R.string.template_verify_email_page_verify_email_message),
                email
            ),
            textColor = STICKIT_GRAY60,
            typography = ETypographyStickit.newStyle(
                letterSizeSp = 14.sp,
                lineHeightSp = 19.sp,
                weight = FontWeight(500),
                textAlign = TextAlign.Center
            )
        )

        // Large gap that separates the title block from the code field.
        Spacer(
            modifier = Modifier
                .height(96.dp)
        )

        // 이메일 코드 입력창
        StickitEmailCodeInputField(
            modifier = Modifier
                .fillMaxWidth(),
            emailCode = emailCode,
            setEmailCode = setEmailCode,
            ohterColor = emailCodeError.value.getOrNull(5)?.let { errorStatus ->
                if(errorStatus == EStatusRegisterEmailCode.CODE_CONFIRMED) EStickitColorTheme.blue.color0
                else if(errorStatus == EStatusRegisterEmailCode.CODE_WRONG) STICKIT_ERROR_ERROR
                else null
            },
        )

        // Small gap between the code field and the status and timer row.
        Spacer(
            modifier = Modifier
                .height(8.dp)
        )

        // 에러(확인), 시간 보여주기
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // 에러
            Row(
                modifier = Modifier.weight(1f),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // The timeout message takes priority: if timeLeft is 8, it shows even when the
                // status is CODE_CONFIRMED. A null timeLeft skips this branch and falls through to
                // the status checks, and 11 or more also falls through.
                if(timeLeft.value != null && timeLeft.value!! <= 10)
                    ErrorMessage(
                        modifier = Modifier.fillMaxWidth(),
                        errorMessage = stringResource(R.string.common_email_code_timeout_message)
                    )

                else {
                    // errorStatus == EStatusRegisterEmailCode.CODE_CONFIRMED 일때
                    if(emailCodeError.value.getOrNull(5) == EStatusRegisterEmailCode.CODE_CONFIRMED)
                        // The confirmation text appears only when the timer has not reached the
                        // timeout threshold and the status at index 5 is CODE_CONFIRMED.
                        CheckMessage(
                            modifier = Modifier
                                .fillMaxWidth(),
                            checkMessage = stringResource(
                                id = R.string.register_page_email_code_ok
                            ),
                        )

                    // 그 외
                    else
                        ErrorMessage(
                            modifier = Modifier.fillMaxWidth(),
                            errorMessage = emailCodeError.value.getOrNull(5)
                                .let { errorStatus ->

                                // errorStatus == EStatusRegisterEmailCode.CODE_WRONG 일때
                                if(errorStatus == EStatusRegisterEmailCode.CODE_WRONG)
                                    // For a wrong code, the text comes from the enum's own
                                    // textRes; any other status, including a missing index 5,
                                    // passes null as errorMessage.
                                    stringResource(id = EStatusRegisterEmailCode.CODE_WRONG.textRes)

                                // 그 외
                                else
                                    null
                            }
                        )
                }
            }

            // 빈 공간
            Spacer(
                modifier = Modifier
                    .width(16.dp)
            )

            // 시간 보여주기
            StickitEmailCodeTimeLeftView(
                timeLeft = timeLeft
            )
        }

        // Short gap before the resend button, which calls requestEmailToCheckEmail so the caller
        // can request a new code.
        Spacer(
            modifier = Modifier
                .height(3.dp)
        )

        // 버튼
        StickitRequestMailAgainButton(
            requestEmailToCheckEmail = requestEmailToCheckEmail
        )

        // Takes no callbacks from this page, so whatever it does is decided inside the component
        // itself.
        StickitCannotGetEmailButton()

        // Bottom padding that gives the scrolling surface room below the buttons.
        Spacer(
            modifier = Modifier
                .height(141.dp)
        )
    }
}

/**
 * Completion panel. It reuses the input form's header layout (40dp top margin, icon, 20dp gap,
 * title) and replaces the form with a single button that calls popBack.
 */
@Composable
private fun FinishedUi(
    modifier: Modifier = Modifier,
    popBack: () -> Unit,
) {
    // 메인 컴포넌트 칼럼
    Column(
        modifier = modifier
            .padding(horizontal = 26.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Same top margin as InputCodeUI, so switching panels does not move the icon.
        Spacer(
            modifier = Modifier
                .height(40.dp)
        )

        // 타이틀 아이콘
        RegisterTitleIcon()

        // Same icon-to-title gap as the input panel.
        Spacer(
            modifier = Modifier
                .height(20.dp)
        )

        // 타이틀 텍스트
        StickitText(
            R.string.verify_email_page_verify_email_finished_title,
            textColor = STICKIT_GRAY0,
            typography = ETypographyStickit.newStyle(
                letterSizeSp = 20.sp,
                lineHeightSp = 20.sp,
                weight = FontWeight(700),
                textAlign = TextAlign.Center
            )
        )

        // A fixed gap rather than a weight, so inside the scrolling surface the button always sits
        // 330dp below the title instead of stretching to the bottom.
        Spacer(
            modifier = Modifier
                .height(330.dp)
        )

        // 완료 버튼
        StickitPositiveButton(
            modifier = Modifier
                .fillMaxWidth(),
            onClick = { popBack() },
            tag = "verifyEmailfinishedButton"
        )

        // Bottom margin below the completion button.
        Spacer(
            modifier = Modifier
                .height(26.dp)
        )
    }
}

/**
 * Shared header badge for both panels. Its background and foreground colours come from the colour
 * manager rather than fixed theme constants.
 */
@Composable
private fun RegisterTitleIcon() {

    // Looked up on every composition of the badge, so the badge's colours follow whatever the
    // manager currently reports.
    val colorManager = getColorManager()

    // 원형 배경의 사용자 아이콘
    CherrypicNewSurface(
        shape = CircleShape,
        backgroundColor = colorManager.buttonColor
    ) {
        // Draws the icon at 20dp inside a 50dp frame, and the CircleShape surface clips its
        // background into a round badge around that frame.
        CherrypicNewIcon(
            drawableRes = anse.yeeun.stickit.ui.R.drawable.all_user_icon,
            size = 20.dp,
            modifierFrame = 50.dp,
            fgColor = colorManager.buttonFGColor
        )
    }
}
