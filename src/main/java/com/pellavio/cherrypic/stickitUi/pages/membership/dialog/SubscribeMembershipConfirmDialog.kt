/*
 * Builds the confirmation dialog shown before a membership subscription starts. It shows an icon
 * and close header, a title, the price with a suffix, a description, terms and privacy links, and
 * a full-width subscribe button. The dialog keeps no state of its own; every action is a callback
 * from the caller, and a button calls its callback only when its handler receives true. The
 * preview composable wraps the dialog in the app theme with empty callbacks and a fixed price so
 * it can be rendered alone.
 */
package com.pellavio.cherrypic.stickitUi.pages.membership.dialog

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.theme.CherrypicTheme
import com.pellavio.cherrypic.data.theme.ETypographyStickit
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY0
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY60
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY80
import com.pellavio.cherrypic.stickitUi.component.button.StickitDialogCloseButton
import com.pellavio.cherrypic.widgets.common.component.button.EStyleButtonBase
import com.pellavio.cherrypic.widgets.common.component.button.StickitButton
import com.pellavio.cherrypic.widgets.common.component.button.StickitButtonNoStyle
import com.pellavio.cherrypic.widgets.common.component.button.stickitPrimaryStyleButton
import com.pellavio.cherrypic.widgets.common.component.dialog.CherrypicNewDialog
import com.pellavio.cherrypic.widgets.common.component.image.CherrypicNewIcon
import com.pellavio.cherrypic.widgets.common.component.text.StickitText

/**
 * Every callback here is an empty lambda, so pressing a button does nothing. The price is a
 * non-null literal, so the unknown-data fallback never appears in this render; the price row shows
 * "17,000" followed by the suffix text.
 */
@Composable
fun SubscribeMembershipConfirmDialogPreview() {
    CherrypicTheme {
        SubscribeMembershipConfirmDialog(
            onDismissRequest = {},
            startSubscribe = {},
            subscribeGuide = {},
            navigateToTermsOfService = {},
            navigateToPrivacyPolicy = {},
            price = "17,000"
        )
    }
}

/**
 * A null price is allowed and is replaced by the unknown_data string resource when displayed. The
 * five callbacks are only invoked from button handlers, each guarded by the Boolean the button
 * passes in.
 */
@Composable
fun SubscribeMembershipConfirmDialog(
    onDismissRequest : () -> Unit,
    startSubscribe : () -> Unit,
    subscribeGuide : () -> Unit,
    navigateToTermsOfService : () -> Unit,
    navigateToPrivacyPolicy : () -> Unit,
    price : String?,
) {
    // The same onDismissRequest is passed here and to the close button in the header, so closing
    // from the dialog and from the button reach one callback. The width is fixed at 378dp rather
    // than filling the screen.
    CherrypicNewDialog(
        onDismissRequest = onDismissRequest,
        modifier = Modifier.width(378.dp),
        dialogTag = "PurchaseMembershipTicketConfirmDialog",
    ) {
        Column {
            Spacer(modifier = Modifier.height(20.dp))

            // The header row holds only the icon and the close button. Its 26dp left spacer equals
            // the horizontal padding of the body column below, so the icon's left edge lines up
            // with the title text.
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Spacer(modifier = Modifier.width(26.dp))

                CherrypicNewIcon(
                    id = anse.yeeun.stickit.ui.R.drawable.subscription_plan_page_sub_icon,
                    width = 36.dp,
                    height = 40.dp
                )

                // This weighted spacer takes all width left over after the fixed-size children,
                // which pushes the close button to the right edge, 18dp in from the border.
                Spacer(modifier = Modifier.weight(1f))

                StickitDialogCloseButton(
                    onClick = onDismissRequest
                )

                Spacer(modifier = Modifier.width(18.dp))
            }

            // There is a 17dp gap between the header row and the padded body column.
            Spacer(modifier = Modifier.height(17.dp))

            // Every body element is inset 26dp on both sides, so fillMaxWidth children such as the
            // divider and the subscribe button span the dialog width minus 52dp.
            Column(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 26.dp)
            ) {
                StickitText(
                    id = R.string.subscribe_membership_confirm_dialog_title,
                    textColor = STICKIT_GRAY0,
                    style = ETypographyStickit.newStyle(
                        fontSize = 22.sp,
                        lineHeight = 30.sp,
                        fontWeight = FontWeight.W700,
                        textAlign = TextAlign.Start
                    ),
                )

                Spacer(modifier = Modifier.height(10.dp))

                // The Boolean handed to buttonState gates the call: subscribeGuide runs only when
                // it is true, and a false value is ignored.
                StickitButtonNoStyle(
                    buttonState = { if (it) subscribeGuide() },
                    description = "subscribeGuideButton",
                ) {
                    Row(
                        verticalAlignment = Alignment.CenterVertically
                    ) {


                    }
                }

                Spacer(modifier = Modifier.height(8.dp))

                // Inside the Column, align(Alignment.End) pushes this price row to the right edge
                // of the padded area instead of the default start edge.
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier.align(Alignment.End)
                ) {
                    // If price is null, the unknown_data resource text is shown instead. Any
                    // non-null string is displayed as given, with no formatting applied here, so
                    // the caller must supply separators such as the comma in "17,000".
                    StickitText(
                        text = price ?: stringResource(id = R.string.unknown_data),
                        textColor = STICKIT_GRAY0,
                        style = ETypographyStickit.newStyle(
                            fontSize = 36.sp,
                            lineHeight = 40.sp,
                            fontWeight = FontWeight.W400,
                            textAlign = TextAlign.End
                        ),
                    )

                    // A 4dp gap separates the large 36sp price from the smaller 18sp suffix that
                    // follows it.
                    Spacer(modifier = Modifier.width(4.dp))

                    StickitText(
                        id = R.string.subscription_plan_page_package_item_price_suffix,
                        textColor = STICKIT_GRAY0,
                        style = ETypographyStickit.newStyle(
                            fontSize = 18.sp,
                            lineHeight = 21.sp,
                            fontWeight = FontWeight.W700,
                            textAlign = TextAlign.Right
                        ),
                    )
                }

                Spacer(modifier = Modifier.height(14.dp))

                // A 1dp full-width divider separates the title and price block from the
                // description and links.
                Divider(
                    color = STICKIT_GRAY80,
                    thickness = 1.dp,
                    modifier = Modifier.fillMaxWidth()
                )

                Spacer(modifier = Modifier.height(20.dp))

                StickitText(
                    id = R.string.subscribe_membership_confirm_dialog_description,
                    textColor = STICKIT_GRAY60,
                    style = ETypographyStickit.newStyle(
                        fontSize = 14.sp,
                        lineHeight = 20.sp,
                        fontWeight = FontWeight.W500,
                        textAlign = TextAlign.Start
                    ),
                )

                Spacer(modifier = Modifier.height(20.dp))

                // spacedBy with CenterHorizontally puts exactly 20dp between the two link buttons
                // and centers the pair in the row. The leftover width is not spread between them.
                Row(
                    modifier = Modifier
                        .fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(20.dp, Alignment.CenterHorizontally)
                ) {
                    // The link uses the base button style with underlined text.
                    // navigateToTermsOfService fires only when the button reports true.
                    StickitButton(
                        buttonState = { if (it) navigateToTermsOfService() },
                        description = "termsOfUseButton",
                        style = EStyleButtonBase.newStyle()
                    ) {
                        StickitText(
                            text = stringResource(id = R.string.subscription_plan_page_terms_of_service_button_text),
                            textColor = STICKIT_GRAY80,
                            style = ETypographyStickit.newStyle(
                                fontSize = 12.sp,
                                lineHeight = 14.sp,
                                fontWeight = FontWeight.W500,
                                textAlign = TextAlign.Center,
                                textDecoration = TextDecoration.Underline
                            ),
                        )
                    }

                    // This button mirrors the terms button in styling and gating, calling
                    // navigateToPrivacyPolicy only on a true state.
                    StickitButton(
                        buttonState = { if (it) navigateToPrivacyPolicy() },
                        description = "privacyPolicyButton",
                        style = EStyleButtonBase.newStyle()
                    ) {
                        StickitText(
                            text = stringResource(id = R.string.subscription_plan_page_privacy_policy_button_text),
                            textColor = STICKIT_GRAY80,
                            style = ETypographyStickit.newStyle(
                                fontSize = 12.sp,
                                lineHeight = 14.sp,
                                fontWeight = FontWeight.W500,
                                textAlign = TextAlign.Center,
                                textDecoration = TextDecoration.Underline
                            ),
                        )
                    }
                }

                Spacer(modifier = Modifier.height(20.dp))

                // The main action fills the padded width and uses the primary style.
                // startSubscribe is called only when the handler's Boolean is true; the
                // description string "purchaseMembershipTicket" labels this button.
                StickitButton(
                    modifier = Modifier
                        .fillMaxWidth(),
                    buttonState = { if (it) startSubscribe() },
                    style = stickitPrimaryStyleButton(),
                    description = "purchaseMembershipTicket",
                ) {
                    StickitText(
                        id = R.string.membership_ticket_subscribe,
                        textColor = STICKIT_GRAY0,
                        style = ETypographyStickit.newStyle(
                            fontSize = 14.sp,
                            lineHeight = 14.sp,
                            fontWeight = FontWeight.W700,
                            textAlign = TextAlign.Center
                        ),
                    )
                }

                // A 26dp bottom spacer matches the side padding of the body column.
                Spacer(modifier = Modifier.height(26.dp))
            }
        }
    }
}
