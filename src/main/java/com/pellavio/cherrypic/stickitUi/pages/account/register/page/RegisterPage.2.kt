package com.pellavio.cherrypic.stickitUi.pages.account.register.page

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.pellavio.cherrypic.data.enumData.type.ETypeScreenByWidth
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY100
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY90
import com.pellavio.cherrypic.stickitUi.component.button.backButton.StickitBackButton
import com.pellavio.cherrypic.stickitUi.pages.account.register.RegisterViewModelBase
import com.pellavio.cherrypic.utils.compose.SpacerWeightFrom
import com.pellavio.cherrypic.utils.compose.cherrypicClickable
import com.pellavio.cherrypic.widgets.common.component.indicator.verticalScrollWithScrollbar
import com.pellavio.cherrypic.widgets.common.component.surface.CherrypicNewSurface
import com.pellavio.cherrypic.widgets.common.function.cherrypicClearFocus

// Register screen: switches between the mobile and wide layouts and shows the email,
// code or info input step depending on the register step.
@Composable
fun RegisterPage(
    screenType: State<ETypeScreenByWidth>,
    viewModel: RegisterViewModelBase,
    navigateToServiceTerms: () -> Unit,
    navigateToPrivacyTerms: () -> Unit,
    popBack: () -> Unit,
    setEmail: (String) -> Unit,
    setName: (String) -> Unit,
    setPassword: (String) -> Unit,
    setPasswordRecheck: (String) -> Unit,
    submitEmailAndRequest: () -> Unit,
    requestEmailAgain: () -> Unit,
    requestRegister: () -> Unit,
    timeLeft: State<Int>,
    registerStep: State<Int>,
    setEmailCode: (String) -> Unit,
) {
    // Built once per composition and shared by the click modifier below, so the clear-focus
    // handler is not recreated for each step.
    val clickNoRippleOnFocus = cherrypicClearFocus()
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Aligned to Start on its own while the rest of the column is centred, so the back button
        // stays at the top left in both layouts.
        StickitBackButton(
            modifier = Modifier.padding(top = 20.dp, start = 20.dp).align(Alignment.Start),
            onClickBack = popBack
        )

        // The weighted inner column fills the height left under the back button and clears focus
        // when tapped, so tapping blank space around the inputs dismisses the keyboard; the back
        // button is outside it and keeps its own click.
        Column(
            modifier = Modifier.weight(1f).fillMaxWidth().cherrypicClickable(
                onClick = clickNoRippleOnFocus
            ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // MOBILE gets edge-to-edge surfaces; every other width type falls through to the
            // centred, bordered card layout, so a new ETypeScreenByWidth value gets the wide
            // layout unless handled here.
            when (screenType.value) {
                ETypeScreenByWidth.MOBILE -> {
                    // Only steps 0, 1 and 2 are handled; any other registerStep value leaves this
                    // area empty, with only the back button shown above it.
                    when (registerStep.value) {
                        0 -> {
                            // Each step owns its own rememberScrollState, created inside its
                            // branch, so switching steps leaves the old state behind and the new
                            // step starts scrolled to the top.
                            CherrypicNewSurface(
                                modifier = Modifier.fillMaxWidth()
                                    .weight(1f)
                                    .verticalScrollWithScrollbar(rememberScrollState()),
                                color = STICKIT_GRAY100
                            ) {
                                // Values and errors are read straight from viewModel, while
                                // changes go out through the setter lambdas, so the page never
                                // writes to the view model itself.
                                EmailInputContent(
                                    modifier = Modifier.fillMaxWidth(),
                                    setEmail = setEmail,
                                    submitEmailAndRequest = submitEmailAndRequest,
                                    emailError = viewModel.emailError,
                                    email = viewModel.email
                                )
                            }
                        }

                        // Step 1 shows the entered email next to the code input; timeLeft is
                        // passed as State so only readers of its value recompose as the countdown
                        // ticks, not this whole page.
                        1 -> {
                            CherrypicNewSurface(
                                modifier = Modifier.fillMaxWidth()
                                    .weight(1f)
                                    .verticalScrollWithScrollbar(rememberScrollState()),
                                color = STICKIT_GRAY100
                            ) {
                                // The modifier is passed positionally here, while the email step
                                // names it, so reordering the parameters of
                                // RegisterPageInputCodeUI or RegisterPageInputInfoUI needs these
                                // calls checked.
                                RegisterPageInputCodeUI(
                                    Modifier.fillMaxWidth(),
                                    setEmailCode = setEmailCode,
                                    requestEmailAgain = requestEmailAgain,
                                    timeLeft = timeLeft,
                                    email = viewModel.email,
                                    emailCodeError = viewModel.emailCodeError,
                                    emailCode = viewModel.emailCode
                                )
                            }
                        }

                        // Step 2 collects name, password and password recheck and fires
                        // requestRegister; the terms callbacks are passed here only, so the terms
                        // links appear on this step alone.
                        2 -> {
                            CherrypicNewSurface(
                                modifier = Modifier.fillMaxWidth()
                                    .weight(1f)
                                    .verticalScrollWithScrollbar(rememberScrollState()),
                                color = STICKIT_GRAY100
                            ) {
                                RegisterPageInputInfoUI(
                                    Modifier.fillMaxWidth(),
                                    setName = setName,
                                    setPassword = setPassword,
                                    setPasswordRecheck = setPasswordRecheck,
                                    requestRegister = requestRegister,
                                    navigateToServiceTerms = navigateToServiceTerms,
                                    navigateToPrivacyTerms = navigateToPrivacyTerms,
                                    username = viewModel.username,
                                    usernameError = viewModel.usernameError,
                                    password = viewModel.password,
                                    passwordError = viewModel.passwordError,
                                    passwordRecheck = viewModel.passwordRecheck,
                                    passwordRecheckError = viewModel.passwordRecheckError
                                )
                            }
                        }
                    }
                }

                else -> {
                    // Wide layouts mirror the mobile steps one for one, so a step added or
                    // renumbered in the mobile branch must be added here too, or that step renders
                    // blank on wider screens.
                    when (registerStep.value) {
                        0 -> {
                            // The scroll sits on this outer column, not on the card, so the card
                            // and both spacers scroll together when the window is shorter than the
                            // card plus 80.dp of gaps.
                            Column(
                                modifier = Modifier.weight(1f)
                                    .fillMaxWidth()
                                    .verticalScrollWithScrollbar(rememberScrollState()),
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.CenterHorizontally
                            ) {
                                // The weighted spacers above and below the card share the leftover
                                // height, centring the card vertically when the content is shorter
                                // than the screen while keeping at least the given 40.dp gap, if
                                // SpacerWeightFrom works as its name suggests.
                                SpacerWeightFrom(40.dp)
                                CherrypicNewSurface(
                                    shape = RoundedCornerShape(8.dp),
                                    color = STICKIT_GRAY100,
                                    border = BorderStroke(1.dp, STICKIT_GRAY90)
                                ) {
                                    EmailInputContent(
                                        modifier = Modifier.width(370.dp),
                                        setEmail = setEmail,
                                        submitEmailAndRequest = submitEmailAndRequest,
                                        emailError = viewModel.emailError,
                                        email = viewModel.email
                                    )
                                }
                                SpacerWeightFrom(40.dp)
                            }
                        }

                        1 -> {
                            Column(
                                modifier = Modifier.weight(1f)
                                    .fillMaxWidth()
                                    .verticalScrollWithScrollbar(rememberScrollState()),
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.CenterHorizontally
                            ) {
                                SpacerWeightFrom(40.dp)
                                CherrypicNewSurface(
                                    shape = RoundedCornerShape(8.dp),
                                    color = STICKIT_GRAY100,
                                    border = BorderStroke(1.dp, STICKIT_GRAY90)
                                ) {
                                    RegisterPageInputCodeUI(
                                        Modifier.width(370.dp),
                                        setEmailCode = setEmailCode,
                                        requestEmailAgain = requestEmailAgain,
                                        timeLeft = timeLeft,
                                        email = viewModel.email,
                                        emailCodeError = viewModel.emailCodeError,
                                        emailCode = viewModel.emailCode
                                    )
                                }
                                SpacerWeightFrom(40.dp)
                            }
                        }

                        2 -> {
                            Column(
                                modifier = Modifier.weight(1f)
                                    .fillMaxWidth()
                                    .verticalScrollWithScrollbar(rememberScrollState()),
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.CenterHorizontally
                            ) {
                                SpacerWeightFrom(40.dp)
                                CherrypicNewSurface(
                                    shape = RoundedCornerShape(8.dp),
                                    color = STICKIT_GRAY100,
                                    border = BorderStroke(1.dp, STICKIT_GRAY90)
                                ) {
                                    RegisterPageInputInfoUI(
                                        Modifier.width(370.dp),
                                        setName = setName,
                                        setPassword = setPassword,
                                        setPasswordRecheck = setPasswordRecheck,
                                        requestRegister = requestRegister,
                                        navigateToServiceTerms = navigateToServiceTerms,
                                        navigateToPrivacyTerms = navigateToPrivacyTerms,
                                        username = viewModel.username,
                                        usernameError = viewModel.usernameError,
                                        password = viewModel.password,
                                        passwordError = viewModel.passwordError,
                                        passwordRecheck = viewModel.passwordRecheck,
                                        passwordRecheckError = viewModel.passwordRecheckError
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
}
