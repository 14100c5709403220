/*
 * Builds the information section of the settings page in two layouts, one for phones and one for
 * tablets, both made from the same private row building block. Each layout stacks, top to bottom,
 * a card with the account row and a gradient-backed keyboard row, then a second card of link and
 * navigation rows split by 1 dp dividers, then a logout button and a version line. Every menu row
 * goes through Item, which places an optional leading slot, the label and an optional trailing
 * slot inside a clickable 52 dp box that carries a test tag. A click runs a navigation lambda
 * supplied by the caller, runs an action object built with the current Context, or calls the view
 * model's logOut. The view holds no state of its own besides the remembered language-name state.
 */
package com.pellavio.cherrypic.widgets.pages.settingPages.settingPage.view.informationView

import android.content.Context
import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.ui.unit.DpSize
import com.pellavio.cherrypic.data.domain.ABOUT_CHERRYPIC_URL
import com.pellavio.cherrypic.data.domain.CHERRYPIC_KNOWN_ERROR_URL
import com.pellavio.cherrypic.stickitUi.component.logo.StickitLogo
import com.pellavio.cherrypic.utils.web.openWebBrowserIntentByStringLink
import com.pellavio.cherrypic.widgets.pages.subscriptionPages.subscriptionPlanPage.pages.kitchColorList
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.enumData.color.EStickitColorTheme
import com.pellavio.cherrypic.data.test.uiTag.pages.settingPage.settingPage.information.ETestTagSettingPageInformationView
import com.pellavio.cherrypic.data.theme.newUI.CHERRYPIC_SETTING_PAGE_INFORMATION_DIVIDER_COLOR
import com.pellavio.cherrypic.data.theme.newUI.CHERRYPIC_SETTING_PAGE_INFORMATION_ITEM_TEXT_COLOR
import com.pellavio.cherrypic.data.theme.newUI.CHERRYPIC_SETTING_PAGE_INFORMATION_SURFACE_BG_COLOR
import com.pellavio.cherrypic.data.theme.newUI.CHERRYPIC_SETTING_PAGE_INFORMATION_VERSION_TEXT_COLOR
import com.pellavio.cherrypic.data.theme.newUI.CHERRYPIC_TRUE_BLACK
import com.pellavio.cherrypic.hilt.providers.getColorManager
import com.pellavio.cherrypic.utils.compose.cherrypicClickable
import com.pellavio.cherrypic.utils.compose.getActivity
import com.pellavio.cherrypic.utils.modifier.cherrypicTag
import com.pellavio.cherrypic.widgets.common.component.button.CherrypicNewRectangleButton
import com.pellavio.cherrypic.widgets.common.component.image.CherrypicNewIcon
import com.pellavio.cherrypic.widgets.common.component.surface.CherrypicNewSurface
import com.pellavio.cherrypic.widgets.common.component.text.CherrypicNewText

/**
 * Phone layout. Both cards stretch to the screen width less 20 dp on each side. Every row action
 * is handed in by the caller, except the external links, which are opened here with the
 * composition's Context, and logout, which goes through the view model. The caller's tag marks the
 * outer box, so tests can find the whole view as one node.
 */
@Composable
fun InformationViewPhone(
    navigateToTermsOfUse: () -> Unit,
    navigateToPrivacyPolicy: () -> Unit,
    navigateToBusinessInfo: () -> Unit,
    navigateToHome: () -> Unit,
    navigateToEditAccount: () -> Unit,
    navigateToMySubscription: () -> Unit,
    navigateToKeyboardSetting: () -> Unit,
    showAppLanguageSettingDialog: (Boolean) -> Unit,
    tag: String,
) {
    // The colour manager is read once per composition and only supplies the logout button's
    // background and text colours below.
    val cherrypicColor = getColorManager()
    // The view model is used only for its logOut call on the logout button.
    val informationViewModel = getInformationViewModel()

    // The Context is captured during composition and reused inside the click lambdas, which run
    // outside composition and could not read LocalContext themselves.
    val context: Context = LocalContext.current

    // The box wraps its content's height, so the view's total height is the sum of the column's
    // spacers, cards, button and text.
    Box(
        modifier = Modifier
            .wrapContentHeight()
            .fillMaxWidth()
            .cherrypicTag(tag = tag)
    ) {
        // Children are stacked from the top and centred horizontally; centring matters for the
        // logout button and the version text, which are narrower than the screen.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .align(Alignment.Center),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            
            // Fixed 44 dp gap above the first card.
            Spacer(modifier = Modifier.height(44.dp))
            
            // First card: the horizontal padding sits in the modifier chain ahead of whatever the
            // surface adds, so the card is inset 20 dp from each screen edge.
            CherrypicNewSurface(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp),
                shape = RoundedCornerShape(5.dp)
            ) {
                // The inner column holds the account row, a divider and the keyboard row in that
                // order.
                Column (
                    modifier = Modifier,
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Only the account row gets the information surface colour on the phone
                    // layout; the keyboard row below draws its own gradient instead.
                    CherrypicNewSurface(
                        modifier = Modifier
                            .fillMaxWidth(),
                        shape = RoundedCornerShape(5.dp),
                        bgColor = CHERRYPIC_SETTING_PAGE_INFORMATION_SURFACE_BG_COLOR
                    ){
                        // The navigation lambda is passed straight through, so a tap on the
                        // account row calls navigateToEditAccount with no wrapping.
                        EditAccountContent(navigateToEditAccount)
                    }

                    // All dividers in this file share the same 1 dp thickness and colour, so rows
                    // read as one list inside each card.
                    Divider(
                        thickness = 1.dp,
                        color = CHERRYPIC_SETTING_PAGE_INFORMATION_DIVIDER_COLOR
                    )

                    // The keyboard row's background is a left-to-right gradient through every
                    // colour of kitchColorList, each set to 15% opacity so the dark label stays
                    // readable. For example, a fully opaque colour in the list is drawn here at
                    // alpha 0.15.
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(
                                Brush.horizontalGradient(
                                    kitchColorList.map { it.copy(alpha = 0.15f) }
                                )
                            )
                    ){
                        // The label uses the default Stickit theme's color900 instead of the usual
                        // item text colour. The Stickit logo is passed as the leading slot, so it
                        // appears before the label rather than after it like the link icons.
                        Item(
                            modifier = Modifier.align(Alignment.Center),
                            textRes = R.string.setting_page_information_menu_keyboard_setting,
                            textColor = EStickitColorTheme.default().color900,
                            onClick = navigateToKeyboardSetting,
                            leftContent = { KeyboardLinkIcon() },
                            tag = ETestTagSettingPageInformationView.CHANGE_PASSWORD_BUTTON.tag,
                        )
                    }
                }
            }

            // 15 dp gap between the two cards.
            Spacer(modifier = Modifier.height(15.dp))

            // Unlike the first card, padding(20.dp) applies to all four sides here, so this card
            // also gets 20 dp of spacing above and below in addition to the 15 dp spacer.
            CherrypicNewSurface(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(20.dp),
                shape = RoundedCornerShape(5.dp),
                bgColor = CHERRYPIC_SETTING_PAGE_INFORMATION_SURFACE_BG_COLOR
            ) {
                Column (
                    modifier = Modifier,
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Opens the about page's address in a browser with the captured Context; the
                    // trailing LinkIcon marks rows that leave the app.
                    Item(
                        textRes = R.string.setting_page_information_menu_about,
                        onClick = {
                            openWebBrowserIntentByStringLink(context, ABOUT_CHERRYPIC_URL)
                        },
                        rightContent = { LinkIcon() },
                        tag = ETestTagSettingPageInformationView.ABOUT_CHERRYPIC_MENU.tag,
                    )

                    Divider(
                        thickness = 1.dp,
                        color = CHERRYPIC_SETTING_PAGE_INFORMATION_DIVIDER_COLOR
                    )
                    
                    // A new OpenNotionPageAction is built with the Context on each tap and invoked
                    // at once through its invoke operator; the same pattern is used for the
                    // feedback form and customer centre rows.
                    Item(
                        textRes = R.string.setting_page_information_menu_announcement,
                        onClick = {
                            OpenNotionPageAction(context)()
                        },
                        rightContent = { LinkIcon() },
                        tag = ETestTagSettingPageInformationView.ANNOUNCEMENT_MENU.tag,
                    )

                    Divider(
                        thickness = 1.dp,
                        color = CHERRYPIC_SETTING_PAGE_INFORMATION_DIVIDER_COLOR
                    )

                    // The error-form row follows the same build-then-invoke pattern with
                    // OpenFeedbackFormAction.
                    Item(
                        textRes = R.string.setting_page_information_menu_error_form,
                        onClick = {
                            OpenFeedbackFormAction(context)()
                        },
                        rightContent = { LinkIcon() },
                        tag = ETestTagSettingPageInformationView.CUSTOMER_CENTER_MENU.tag,
                    )

                    Divider(
                        thickness = 1.dp,
                        color = CHERRYPIC_SETTING_PAGE_INFORMATION_DIVIDER_COLOR
                    )

                    // Opens the known-error address in a browser, like the about row.
                    Item(
                        textRes = R.string.setting_page_information_menu_kwnown_error,
                        onClick = {
                            openWebBrowserIntentByStringLink(context, CHERRYPIC_KNOWN_ERROR_URL)
                        },
                        rightContent = { LinkIcon() },
                        tag = ETestTagSettingPageInformationView.KNOWN_ERROR_MENU.tag,
                    )

                    Divider(
                        thickness = 1.dp,
                        color = CHERRYPIC_SETTING_PAGE_INFORMATION_DIVIDER_COLOR
                    )

                    // The customer centre row builds an OpenChannelTalkAction from the Context and
                    // invokes it at once.
                    Item(
                        textRes = R.string.setting_page_information_menu_customer_center,
                        onClick = {
                            OpenChannelTalkAction(context)()
                        },
                        rightContent = { LinkIcon() },
                        tag = ETestTagSettingPageInformationView.CUSTOMER_CENTER_MENU.tag,
                    )

                    Divider(
                        thickness = 1.dp,
                        color = CHERRYPIC_SETTING_PAGE_INFORMATION_DIVIDER_COLOR
                    )

                    // The activity is read during composition, because CurrentLanguageNameProvider
                    // is built from it inside the derived state below.
                    val activity = getActivity()
                    // remember has no keys, so the derived state and the activity it captured are
                    // kept for as long as this row stays in composition, even across
                    // recompositions.
                    val languageState = remember {
                        // derivedStateOf runs the provider lazily when the state is first read, in
                        // the language row's trailing slot. It runs it again only when snapshot
                        // state read inside the provider changes; otherwise the cached language
                        // name is reused.
                        derivedStateOf {
                            CurrentLanguageNameProvider(activity)()
                        }
                    }

                    // The language-setting action object is passed as the click handler itself
                    // rather than wrapped in a lambda. The trailing slot builds LanguageSubtitle
                    // from the remembered state and invokes it, so the current language name
                    // appears at the right of the label.
                    Item(
                        textRes = R.string.setting_page_information_menu_app_language,
                        onClick = ShowAppLanguageSettingAction(showAppLanguageSettingDialog),
                        rightContent = { LanguageSubtitle(languageState)() },
                        tag = ETestTagSettingPageInformationView.CUSTOMER_CENTER_MENU.tag,
                    )

                    Divider(
                        thickness = 1.dp,
                        color = CHERRYPIC_SETTING_PAGE_INFORMATION_DIVIDER_COLOR
                    )

                    // The subscription row's trailing slot is the membership icon rather than a
                    // link icon, since the row navigates inside the app.
                    Item(
                        textRes = R.string.my_subscription_page_title,
                        onClick = { navigateToMySubscription() },
                        rightContent = { SubscriptionIcon() },
                        tag = ETestTagSettingPageInformationView.CUSTOMER_CENTER_MENU.tag,
                    )

                    Divider(
                        thickness = 1.dp,
                        color = CHERRYPIC_SETTING_PAGE_INFORMATION_DIVIDER_COLOR
                    )

                    // Terms, privacy policy and business information have no trailing slot, so
                    // only their labels are drawn between the 18 dp side spacers.
                    Item(
                        textRes = R.string.setting_page_information_menu_term,
                        onClick = { navigateToTermsOfUse() },
                        tag = ETestTagSettingPageInformationView.TERM_MENU.tag,
                    )

                    Divider(
                        thickness = 1.dp,
                        color = CHERRYPIC_SETTING_PAGE_INFORMATION_DIVIDER_COLOR
                    )

                    // Forwards the tap to navigateToPrivacyPolicy.
                    Item(
                        textRes = R.string.setting_page_information_menu_privacy_policy,
                        onClick = { navigateToPrivacyPolicy() },
                        tag = ETestTagSettingPageInformationView.TERM_MENU.tag,
                    )

                    Divider(
                        thickness = 1.dp,
                        color = CHERRYPIC_SETTING_PAGE_INFORMATION_DIVIDER_COLOR
                    )

                    // Last row of the second card, so no divider follows it.
                    Item(
                        textRes = R.string.setting_page_information_menu_business_information,
                        onClick = { navigateToBusinessInfo() },
                        tag = ETestTagSettingPageInformationView.BUSINESS_INFORMATION_MENU.tag,
                    )

                }
            }

            // 69 dp gap between the last card and the logout button.
            Spacer(modifier = Modifier.height(69.dp))

            // navigateToHome is handed to logOut as a callback rather than called here, so logOut
            // decides when, and whether, navigation to the home page happens. On the phone layout
            // the button colours come from the colour manager's light-button pair.
            CherrypicNewRectangleButton(
                textRes = R.string.setting_page_information_logout_button,
                onClick = { informationViewModel.logOut { navigateToHome() } },
                buttonTextPadding = PaddingValues(horizontal = 38.5.dp, vertical = 7.dp),
                buttonColor = cherrypicColor.lightButtonColor,
                textColor = cherrypicColor.lightButtonFGColor,
                tag = ETestTagSettingPageInformationView.LOG_OUT_BUTTON.tag,
            )

            Spacer(modifier = Modifier.height(16.dp))

            // The version text is built by formatting the string resource template with a fixed
            // literal; a template of the form "v%s" would produce "v4.3.4". String.format uses the
            // default locale.
            CherrypicNewText(
                text = String.format(stringResource(id = R.string.template_app_version_code), "4.3.4"),
                modifier = Modifier.cherrypicTag(tag = ETestTagSettingPageInformationView.VERSION_NAME),
                color = CHERRYPIC_SETTING_PAGE_INFORMATION_VERSION_TEXT_COLOR,
                fontSize = 15f,
                lineHeight = 26f,
            )

            // The 26 dp and 81 dp spacers add up to 107 dp of bottom space on the phone layout,
            // against 81 dp on the tablet layout.
            Spacer(modifier = Modifier.height(26.dp))

            Spacer(modifier = Modifier.height(81.dp))
        }
    }
}

/**
 * Tablet layout. It has the same rows and actions as the phone layout, with three differences:
 * both cards are limited to between 200 and 258 dp wide, the account row is built inline without a
 * separate background, and the logout button uses different colours. Note that the parameter order
 * differs from the phone version (navigateToMySubscription comes third), so callers that pass
 * arguments by position must follow each signature.
 */
@Composable
fun InformationViewTablet(
    navigateToTermsOfUse: () -> Unit,
    navigateToPrivacyPolicy: () -> Unit,
    navigateToMySubscription: () -> Unit,
    navigateToBusinessInfo: () -> Unit,
    navigateToHome: () -> Unit,
    navigateToEditAccount: () -> Unit,
    navigateToKeyboardSetting: () -> Unit,
    showAppLanguageSettingDialog: (Boolean) -> Unit,
    tag: String,
) {
    // Supplies color200 and color800 for the logout button on this layout.
    val cherrypicColor = getColorManager()
    val informationViewModel = getInformationViewModel()

    Box(
        modifier = Modifier
            .wrapContentHeight()
            .fillMaxWidth()
            .cherrypicTag(tag = tag)
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .align(Alignment.Center),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            Spacer(modifier = Modifier.height(44.dp))

            // widthIn keeps the card between 200 and 258 dp regardless of screen width. The column
            // centres it horizontally instead of stretching it, and both rows share the card's
            // surface colour.
            CherrypicNewSurface(
                modifier = Modifier
                    .widthIn(min = 200.dp, max = 258.dp),
                shape = RoundedCornerShape(5.dp),
                bgColor = CHERRYPIC_SETTING_PAGE_INFORMATION_SURFACE_BG_COLOR
            ) {
                Column (
                    modifier = Modifier,
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {

                    // The account row is written inline here, with the same label, handler and tag
                    // that EditAccountContent uses on the phone.
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                    ){
                        Item(
                            modifier = Modifier.align(Alignment.Center),
                            textRes = R.string.setting_page_information_menu_edit_user_information,
                            onClick = navigateToEditAccount,
                            tag = ETestTagSettingPageInformationView.CHANGE_PASSWORD_BUTTON.tag,
                        )
                    }


                    Divider(
                        thickness = 1.dp,
                        color = CHERRYPIC_SETTING_PAGE_INFORMATION_DIVIDER_COLOR
                    )

                    // Same gradient as on the phone: kitchColorList at 15% opacity, drawn left to
                    // right behind the keyboard row.
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(
                                Brush.horizontalGradient(
                                    kitchColorList.map { it.copy(alpha = 0.15f) }
                                )
                            )
                    ){
                        // Same keyboard row as on the phone: the Stickit-theme label colour and
                        // the logo as the leading slot.
                        Item(
                            modifier = Modifier.align(Alignment.Center),
                            textRes = R.string.setting_page_information_menu_keyboard_setting,
                            textColor = EStickitColorTheme.default().color900,
                            onClick = navigateToKeyboardSetting,
                            leftContent = { KeyboardLinkIcon() },
                            tag = ETestTagSettingPageInformationView.CHANGE_PASSWORD_BUTTON.tag,
                        )
                    }

                }
            }

            Spacer(modifier = Modifier.height(15.dp))

            // Second card with the same width limits as the first, so the two cards line up.
            CherrypicNewSurface(
                modifier = Modifier
                    .widthIn(min = 200.dp, max = 258.dp),
                shape = RoundedCornerShape(5.dp),
                bgColor = CHERRYPIC_SETTING_PAGE_INFORMATION_SURFACE_BG_COLOR
            ) {
                // LocalContext is read inside the card's content lambda rather than at the top of
                // the function; it is still read during composition, and the click lambdas below
                // capture it.
                val context: Context = LocalContext.current

                Column (
                    modifier = Modifier,
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Browser link for the about page, using the Context read just above.
                    Item(
                        textRes = R.string.setting_page_information_menu_about,
                        onClick = {
                            openWebBrowserIntentByStringLink(context, ABOUT_CHERRYPIC_URL)
                        },
                        rightContent = { LinkIcon() },
                        tag = ETestTagSettingPageInformationView.ABOUT_CHERRYPIC_MENU.tag,
                    )

                    Divider(
                        thickness = 1.dp,
                        color = CHERRYPIC_SETTING_PAGE_INFORMATION_DIVIDER_COLOR
                    )

                    Item(
                        textRes = R.string.setting_page_information_menu_announcement,
                        onClick = {
                            OpenNotionPageAction(context)()
                        },
                        rightContent = { LinkIcon() },
                        tag = ETestTagSettingPageInformationView.ANNOUNCEMENT_MENU.tag,
                    )

                    Divider(
                        thickness = 1.dp,
                        color = CHERRYPIC_SETTING_PAGE_INFORMATION_DIVIDER_COLOR
                    )

                    Item(
                        textRes = R.string.setting_page_information_menu_error_form,
                        onClick = {
                            OpenFeedbackFormAction(context)()
                        },
                        rightContent = { LinkIcon() },
                        tag = ETestTagSettingPageInformationView.ERROR_FORM_MENU.tag,
                    )

                    Divider(
                        thickness = 1.dp,
                        color = CHERRYPIC_SETTING_PAGE_INFORMATION_DIVIDER_COLOR
                    )

                    Item(
                        textRes = R.string.setting_page_information_menu_kwnown_error,
                        onClick = {
                            openWebBrowserIntentByStringLink(context, CHERRYPIC_KNOWN_ERROR_URL)
                        },
                        rightContent = { LinkIcon() },
                        tag = ETestTagSettingPageInformationView.KNOWN_ERROR_MENU.tag,
                    )

                    Divider(
                        thickness = 1.dp,
                        color = CHERRYPIC_SETTING_PAGE_INFORMATION_DIVIDER_COLOR
                    )

                    Item(
                        textRes = R.string.setting_page_information_menu_customer_center,
                        onClick = {
                            OpenChannelTalkAction(context)()
                        },
                        rightContent = { LinkIcon() },
                        tag = ETestTagSettingPageInformationView.CUSTOMER_CENTER_MENU.tag,
                    )

                    Divider(
                        thickness = 1.dp,
                        color = CHERRYPIC_SETTING_PAGE_INFORMATION_DIVIDER_COLOR
                    )

                    // Same remembered, derived language-name state as the phone layout, scoped to
                    // this composition.
                    val activity = getActivity()
                    val languageState = remember {
                        derivedStateOf {
                            CurrentLanguageNameProvider(activity)()
                        }
                    }

                    // The action object serves as the click handler, and LanguageSubtitle draws
                    // the current language name in the trailing slot.
                    Item(
                        textRes = R.string.setting_page_information_menu_app_language,
                        onClick = ShowAppLanguageSettingAction(showAppLanguageSettingDialog),
                        rightContent = { LanguageSubtitle(languageState)() },
                        tag = ETestTagSettingPageInformationView.CUSTOMER_CENTER_MENU.tag,
                    )

                    Divider(
                        thickness = 1.dp,
                        color = CHERRYPIC_SETTING_PAGE_INFORMATION_DIVIDER_COLOR
                    )

                    Item(
                        textRes = R.string.my_subscription_page_title,
                        onClick = { navigateToMySubscription() },
                        rightContent = { SubscriptionIcon() },
                        tag = ETestTagSettingPageInformationView.CUSTOMER_CENTER_MENU.tag,
                    )

                    Divider(
                        thickness = 1.dp,
                        color = CHERRYPIC_SETTING_PAGE_INFORMATION_DIVIDER_COLOR
                    )

                    Item(
                        textRes = R.string.setting_page_information_menu_term,
                        onClick = { navigateToTermsOfUse() },
                        tag = ETestTagSettingPageInformationView.TERM_MENU.tag,
                    )

                    Divider(
                        thickness = 1.dp,
                        color = CHERRYPIC_SETTING_PAGE_INFORMATION_DIVIDER_COLOR
                    )

                    Item(
                        textRes = R.string.setting_page_information_menu_privacy_policy,
                        onClick = { navigateToPrivacyPolicy() },
                        tag = ETestTagSettingPageInformationView.TERM_MENU.tag,
                    )

                    Divider(
                        thickness = 1.dp,
                        color = CHERRYPIC_SETTING_PAGE_INFORMATION_DIVIDER_COLOR
                    )

                    Item(
                        textRes = R.string.setting_page_information_menu_business_information,
                        onClick = { navigateToBusinessInfo() },
                        tag = ETestTagSettingPageInformationView.BUSINESS_INFORMATION_MENU.tag,
                    )

                }
            }

            Spacer(modifier = Modifier.height(69.dp))

            // Logout runs the same callback chain as on the phone; only the colours come from
            // color200 and color800 instead of the light-button pair.
            CherrypicNewRectangleButton(
                textRes = R.string.setting_page_information_logout_button,
                onClick = { informationViewModel.logOut { navigateToHome() } },
                buttonTextPadding = PaddingValues(horizontal = 38.5.dp, vertical = 7.dp),
                buttonColor = cherrypicColor.color200,
                textColor = cherrypicColor.color800,
                tag = ETestTagSettingPageInformationView.LOG_OUT_BUTTON.tag,
            )

            Spacer(modifier = Modifier.height(16.dp))

            // The version line is formatted from the same template and fixed literal as on the
            // phone.
            CherrypicNewText(
                text = String.format(stringResource(id = R.string.template_app_version_code), "4.3.4"),
                modifier = Modifier.cherrypicTag(tag = ETestTagSettingPageInformationView.VERSION_NAME),
                color = CHERRYPIC_SETTING_PAGE_INFORMATION_VERSION_TEXT_COLOR,
                fontSize = 15f,
                lineHeight = 26f,
            )

            // Single 81 dp bottom spacer on the tablet layout.
            Spacer(modifier = Modifier.height(81.dp))
        }
    }
}

@Composable
@Preview
internal fun LinkIcon(){
    // The icon draws a drawable resource with the 16 dp and 36 dp values passed as scaleX and
    // scaleY.
    CherrypicNewIcon(
        resId = R.drawable.new_ic_setting_page_information_link,
        scaleX = 16.dp,
        scaleY = 36.dp
    )
}

/**
 * Trailing mark for the subscription row, also previewable because it takes no parameters.
 */
@Composable
@Preview
internal fun SubscriptionIcon(){
    // The drawable comes from the resource class of a different module than this app's R. The 4 dp
    // start padding separates it from the label, and the tint forces it to true black.
    CherrypicNewIcon(
        resId = anse.yeeun.stickit.ui.R.drawable.all_stickit_membership_icon,
        modifier = Modifier.padding(start = 4.dp),
        scaleX = 30.dp,
        scaleY = 36.dp,
        tint = CHERRYPIC_TRUE_BLACK
    )
}

/**
 * Shared row used by every menu entry. textRes must be a string resource id. textColor defaults to
 * the information item colour, and both side slots default to empty, so a row with neither slot is
 * just the label between two 18 dp spacers.
 */
@Composable
private fun Item(
    modifier: Modifier = Modifier,
    @StringRes textRes: Int,
    textColor: Color = CHERRYPIC_SETTING_PAGE_INFORMATION_ITEM_TEXT_COLOR,
    onClick: () -> Unit,
    leftContent: @Composable () -> Unit = {},
    rightContent: @Composable () -> Unit = {},
    tag: String,
) {
    // then(modifier) puts the caller's modifier first, so an align from the caller reaches the
    // parent box before the height and width are fixed. The clickable comes last, so the whole 52
    // dp by full-width box reacts to taps, not just the text.
    Box(
        modifier = Modifier
            .then(modifier)
            .height(52.dp)
            .fillMaxWidth()
            .cherrypicTag(tag = tag)
            .cherrypicClickable(onClick = onClick)
    ) {
        // The row aligns to the start and centre of the box, so the content starts at the left
        // edge and is vertically centred inside the 52 dp height.
        Row(
            modifier = Modifier
                .align(Alignment.CenterStart),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Left inset, matched by the right inset at the end of the row.
            Spacer(modifier = Modifier.width(18.dp))

            // The leading slot is called inside the Row, so everything it emits is laid out
            // horizontally before the label.
            leftContent()

            // weight(1f, fill = false) lets the label use at most the width left after the spacers
            // and slots, without stretching to fill it, so the trailing slot sits right after the
            // text instead of at the far edge. For example, in a 300 dp row with a 16 dp LinkIcon,
            // the label can use up to 300 - 36 - 16 = 248 dp.
            CherrypicNewText(
                textRes = textRes,
                modifier = Modifier
                    .weight(1f, fill = false),
                color = textColor,
                fontSize = 15f,
                lineHeight = 26f,
            )

            // The trailing slot follows the label directly; see the weight note above.
            rightContent()

            // Right inset, which keeps trailing icons 18 dp away from the card edge.
            Spacer(modifier = Modifier.width(18.dp))
        }
    }
}

/** The phone layout's account row: the label that opens the account details. */
@Composable
private fun EditAccountContent(navigateToEditAccount: () -> Unit) = Item(
    textRes = R.string.setting_page_information_menu_edit_user_information,
    onClick = navigateToEditAccount,
    tag = ETestTagSettingPageInformationView.CHANGE_PASSWORD_BUTTON.tag,
)

/** The keyboard row's mark: the Stickit logo and a 6 dp gap before the label. */
@Composable
private fun KeyboardLinkIcon() {
    // Both the logo and the spacer are emitted into the Row from which Item calls leftContent, so
    // they sit side by side ahead of the label. The logo is drawn at 24 by 10 dp with the default
    // Stickit theme.
    StickitLogo(
        size = DpSize(24.dp, 10.dp),
        theme = EStickitColorTheme.default(),
    )
    // Without this spacer the label would touch the logo, because Item adds no gap between the
    // leading slot and the text.
    Spacer(modifier = Modifier.width(6.dp))
}
