/*
 * Shows the cherry purchase screen: a fixed header, the user's balance, one purchasable row per
 * product, three link buttons and a block of terms text. CherryChargeComposable reads the balance,
 * the product map and the purchase action from the view model that getCherryChargeViewModel
 * returns. It passes them, with three browser-opening callbacks, to either the tablet layout
 * CoinChargePage or the phone layout CherryChargePagePhone. Both layouts build the same sequence
 * of lazy items and share ChargeItem, ButtonsView and FooterView, which get an isTablet flag and a
 * padding that only change spacing and arrangement. Data flows down as parameters, and a tap flows
 * back up through purchase or one of the link callbacks.
 */
package com.pellavio.cherrypic.widgets.pages.settingPages.cherryChargePage

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.android.billingclient.api.ProductDetails
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.enumData.type.isTablet
import com.pellavio.cherrypic.data.theme.ETypographyStickit
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY0
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY100
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY50
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY70
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY90
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY99
import com.pellavio.cherrypic.repositories.sources.remote.google.sortByPrice
import com.pellavio.cherrypic.stickitUi.component.button.backButton.StickitBackButton
import com.pellavio.cherrypic.stickitUi.util.state.rememberScreenTypeByWidth
import com.pellavio.cherrypic.utils.web.openWebBrowserIntentByStringLink
import com.pellavio.cherrypic.widgets.common.component.button.EStyleButtonBase
import com.pellavio.cherrypic.widgets.common.component.button.StickitButton
import com.pellavio.cherrypic.widgets.common.component.button.stickitPrimaryStyleButton
import com.pellavio.cherrypic.widgets.common.component.image.CherrypicNewIcon
import com.pellavio.cherrypic.widgets.common.component.surface.CherrypicNewSurface
import com.pellavio.cherrypic.widgets.common.component.text.StickitText
import com.pellavio.cherrypic.widgets.pages.CherrypicPageBase

@Composable
fun CherryChargeComposable(popBack: () -> Unit) {
    // Balance, product map and purchase action all come from this view model; the layouts below
    // get them as plain parameters and never reach the view model themselves.
    val viewModel = getCherryChargeViewModel()
    val context = LocalContext.current
    // Each link callback captures the current Context, so the layouts need no Context and only see
    // a no-argument action. The three callbacks differ only in the page they open.
    val openChargeErrorGuide: () -> Unit = {
        openWebBrowserIntentByStringLink(context, "https://help-pages.example/charge-error-guide")
    }
    val navigateToTermsOfService: () -> Unit = {
        openWebBrowserIntentByStringLink(context, "https://help-pages.example/terms-of-service")
    }
    val navigateToPrivacyPolicy: () -> Unit = {
        openWebBrowserIntentByStringLink(context, "https://help-pages.example/privacy-policy")
    }

    CherrypicPageBase(route = "setting/cherry_charge", backgroundColor = STICKIT_GRAY100) {
        // Tablets get the wider layout, everything else the phone layout
        if (rememberScreenTypeByWidth().value.isTablet()) {
            // Both branches get identical arguments, so a new parameter has to be added to both
            // calls.
            CoinChargePage(
                popBack = popBack,
                userBalance = viewModel.userBalance,
                products = viewModel.products,
                purchase = { viewModel.purchase(it) },
                openChargeErrorGuide = openChargeErrorGuide,
                navigateToTermsOfService = navigateToTermsOfService,
                navigateToPrivacyPolicy = navigateToPrivacyPolicy
            )
        } else {
            CherryChargePagePhone(
                popBack = popBack,
                userBalance = viewModel.userBalance,
                products = viewModel.products,
                purchase = { viewModel.purchase(it) },
                openChargeErrorGuide = openChargeErrorGuide,
                navigateToTermsOfService = navigateToTermsOfService,
                navigateToPrivacyPolicy = navigateToPrivacyPolicy
            )
        }
    }
}

/**
 * Phone layout: a fixed header above a scrolling LazyColumn of the balance row, one ChargeItem per
 * product, ButtonsView and FooterView, with a 20 dp side padding. Unlike the tablet layout, the
 * product rows get no outer padding here, so ChargeItem's own inner spacers (29 dp and 26 dp) set
 * their side gaps.
 */
@Composable
fun CherryChargePagePhone(
    popBack: () -> Unit,
    userBalance: Int,
    products: Map<String, ProductDetails>,
    purchase: (ProductDetails) -> Unit,
    openChargeErrorGuide: () -> Unit,
    navigateToTermsOfService: () -> Unit,
    navigateToPrivacyPolicy: () -> Unit
) {
    // Header row, balance row, link buttons and footer all share this value, so they line up on
    // one edge and move together if it changes.
    val pagePadding = 20.dp

    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // SpaceBetween with three children makes the gap before the title equal the gap after it,
        // so the title is centered in the width right of the back button, not across the whole
        // row. For example, with 320 dp of content width, a 40 dp back button and a 100 dp title,
        // the 180 dp left over splits into two 90 dp gaps. The title then spans 130 to 230 dp,
        // centered at 180 rather than 160.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = pagePadding),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Bottom
        ) {
            StickitBackButton(
                Modifier
                    .padding(bottom = 8.dp),
                onClick = popBack
            )
            // The row aligns its children to the bottom, but the title overrides that with
            // CenterVertically. The 8 dp bottom padding on both the button and the title keeps
            // them off the divider.
            StickitText(
                stringResource = R.string.cherry_charge_page_title,
                color = STICKIT_GRAY0,
                typography = ETypographyStickit.newStyle(24.sp, 21.sp, FontWeight(700), TextAlign.Center),
                modifier = Modifier
                    .padding(bottom = 8.dp)
                    .align(Alignment.CenterVertically)
            )
            // A zero-size Spacer that only fills the last slot for SpaceBetween; without it, the
            // title would be pushed to the right edge.
            Spacer(modifier = Modifier)
        }

        Divider(
            modifier = Modifier.fillMaxWidth(),
            thickness = 2.dp,
            color = STICKIT_GRAY90
        )

        // Header and divider stay outside the LazyColumn, so only the balance, products, buttons
        // and terms scroll.
        LazyColumn {
            item {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = pagePadding, vertical = 20.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The coin drawable comes from a separate R class, not this app's R.
                    CherrypicNewIcon(
                        anse.yeeun.stickit.ui.R.drawable.ic_coin_icon,
                        width = 24.dp,
                        height = 24.dp
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                    // The balance is shown as the raw Int with no grouping, so 1500 shows as
                    // "1500".
                    StickitText(
                        text = userBalance.toString(),
                        color = STICKIT_GRAY0,
                        typography = ETypographyStickit.Body2
                    )
                }
            }
            // The map's keys are dropped, and rows appear in the order of the list that
            // sortByPrice returns. An empty map gives no product rows, so the balance row sits
            // directly above the link buttons.
            val productList = products.sortByPrice()
            // The index is unused. Each row passes the product name as title and the one-time
            // offer's formatted price as name. That price is null when the product has no
            // oneTimePurchaseOfferDetails, which then disables the row's button.
            itemsIndexed(productList) { _, product ->
                ChargeItem(
                    isTablet = false,
                    title = product.name,
                    name = product.oneTimePurchaseOfferDetails?.formattedPrice,
                    onClick = { purchase(product) }
                )
            }
            // Gets the same pagePadding, so the link buttons line up with the balance row.
            item {
                ButtonsView(
                    isTablet = false,
                    horizontalPadding = pagePadding,
                    openChargeErrorGuide = openChargeErrorGuide,
                    navigateToTermsOfService = navigateToTermsOfService,
                    navigateToPrivacyPolicy = navigateToPrivacyPolicy
                )
            }
            // Last item, so the terms text is reached only by scrolling to the end of the list.
            item {
                FooterView(isTablet = false, innerHorizontalPadding = pagePadding)
            }
        }
    }
}

/**
 * Tablet layout, item for item the same as the phone one, with three differences. It uses 83 dp
 * page padding and 10 dp between list items. It also applies that padding to each ChargeItem
 * through its modifier, so product cards are inset from the screen edges.
 */
@Composable
private fun CoinChargePage(
    popBack: () -> Unit,
    userBalance: Int,
    products: Map<String, ProductDetails>,
    purchase: (ProductDetails) -> Unit,
    openChargeErrorGuide: () -> Unit,
    navigateToTermsOfService: () -> Unit,
    navigateToPrivacyPolicy: () -> Unit
) {
    val pagePadding = 83.dp

    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The header uses a fixed 20 dp instead of pagePadding. This keeps the back button near
        // the screen edge while the content below is inset by 83 dp.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Bottom
        ) {
            StickitBackButton(
                Modifier
                    .padding(bottom = 8.dp),
                onClick = popBack
            )
            StickitText(
                stringResource = R.string.cherry_charge_page_title,
                color = STICKIT_GRAY0,
                typography = ETypographyStickit.newStyle(24.sp, 21.sp, FontWeight(700), TextAlign.Center),
                modifier = Modifier
                    .padding(bottom = 8.dp)
                    .align(Alignment.CenterVertically)
            )
            Spacer(modifier = Modifier)
        }

        Divider(
            modifier = Modifier.fillMaxWidth(),
            thickness = 2.dp,
            color = STICKIT_GRAY90
        )

        // spacedBy adds 10 dp between every pair of items, including balance row to first product
        // and last product to ButtonsView. The phone list has no such gaps.
        LazyColumn(
            verticalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            item {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = pagePadding, vertical = 20.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    CherrypicNewIcon(
                        anse.yeeun.stickit.ui.R.drawable.ic_coin_icon,
                        width = 24.dp,
                        height = 24.dp
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                    StickitText(
                        text = userBalance.toString(),
                        color = STICKIT_GRAY0,
                        typography = ETypographyStickit.Body2
                    )
                }
            }
            val productList = products.sortByPrice()
            // Here the 83 dp padding wraps the outside of each card. isTablet = true also widens
            // ChargeItem's inner spacers to 45 dp and 40 dp.
            itemsIndexed(productList) { _, product ->
                ChargeItem(
                    isTablet = true,
                    modifier = Modifier.padding(horizontal = pagePadding),
                    title = product.name,
                    name = product.oneTimePurchaseOfferDetails?.formattedPrice,
                    onClick = { purchase(product) }
                )
            }
            item {
                ButtonsView(
                    isTablet = true,
                    horizontalPadding = pagePadding,
                    openChargeErrorGuide = openChargeErrorGuide,
                    navigateToTermsOfService = navigateToTermsOfService,
                    navigateToPrivacyPolicy = navigateToPrivacyPolicy
                )
            }
            item {
                FooterView(isTablet = true, innerHorizontalPadding = pagePadding)
            }
        }
    }
}

/**
 * One product card: a coin icon and title in a weighted row that takes the leftover width, then a
 * purchase button at the right. Only name decides the button label, the arrow and whether the
 * button is enabled; title is display text only. Callers set the card's outer padding through
 * modifier, while the inner side spacers are 45/40 dp on tablet and 29/26 dp on phone.
 */
@Composable
internal fun ChargeItem(
    isTablet: Boolean,
    modifier: Modifier = Modifier,
    title: String,
    name: String?,
    onClick: () -> Unit
) {
    // Read here, outside the button's content lambda, to resolve the fallback label used when name
    // is null.
    val context = LocalContext.current
    CherrypicNewSurface(
        modifier = modifier,
    ) {
        // The 26 dp vertical padding sets the card height around its tallest child. The outer row
        // aligns to the top, while the inner row centers the icon against the title.
        Row(
            modifier = Modifier
                .padding(vertical = 26.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Spacer(modifier = Modifier.width(if (isTablet) 45.dp else 29.dp))
            // weight(1f) gives the icon and title only the width not used by the spacers and the
            // button, so the button keeps its own width however long the title is.
            Row(
                modifier = Modifier
                    .weight(1f),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                CherrypicNewIcon(
                    anse.yeeun.stickit.ui.R.drawable.ic_coin_icon,
                    width = 30.dp,
                    height = 30.dp
                )
                Spacer(modifier = Modifier.width(10.dp))
                StickitText(
                    text = title,
                    color = STICKIT_GRAY0,
                    typography = ETypographyStickit.newStyle(22.sp, 21.sp, FontWeight(600), TextAlign.Start)
                )
            }
            // Keeps at least 20 dp between the title area and the button. The button runs onClick
            // only when StickitButton reports isClicked as true, and that lambda is remembered per
            // onClick instance.
            Spacer(modifier = Modifier.width(20.dp))
            // The button stays disabled while the product has no price to show
            StickitButton(
                enabled = name != null,
                onClickAction = remember(onClick) {
                    { isClicked: Boolean -> if (isClicked) onClick() }
                },
                style = stickitPrimaryStyleButton(),
                label = "chargeCherryButton",
                content = {
                    val buttonTextColor = it
                    CherrypicNewSurface(
                        color = Color.Transparent
                    ) {
                        // The content lambda receives a text colour from StickitButton as it. Both
                        // the label and the arrow use it, so they follow the button style's
                        // colours. The 15 dp and 10 dp padding sets the button's inner size around
                        // the label.
                        Row(
                            modifier = Modifier
                                .padding(horizontal = 15.dp)
                                .padding(vertical = 10.dp),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // With a price, the label is that price followed by an arrow. With a
                            // null name, the label is the purchase_button string with no arrow, on
                            // a disabled button.
                            if (name != null) {
                                StickitText(
                                    text = name,
                                    color = buttonTextColor,
                                    typography = ETypographyStickit.Body2,
                                )
                            } else {
                                StickitText(
                                    text = context.getString(R.string.purchase_button),
                                    color = buttonTextColor,
                                    typography = ETypographyStickit.Body2,
                                )
                            }
                            // This second null check decides the arrow and its 6 dp gap. It must
                            // stay in step with the label check above.
                            if (name != null) {
                                Spacer(
                                    modifier = Modifier
                                        .width(6.dp)
                                )
                                CherrypicNewIcon(
                                    anse.yeeun.stickit.ui.R.drawable.ic_list_item_right_arrow,
                                    width = 14.dp,
                                    height = 14.dp,
                                    tint = buttonTextColor
                                )
                            }
                        }
                    }
                }
            )
            // Right-side margin: 40 dp on tablet and 26 dp on phone, mirroring the 45/29 dp spacer
            // at the card's start.
            Spacer(modifier = Modifier.width( if (isTablet) 40.dp else 26.dp))
        }
    }
}

/**
 * Three link buttons: charge error guide, terms of service and privacy policy. Each calls its
 * callback only when StickitButton passes isClicked as true, and each click lambda is remembered
 * per callback instance. Tablet puts all three in one row. Phone stacks the error guide above a
 * row holding the other two. Both use horizontalPadding at the sides, 10 dp above and 30 dp below.
 */
@Composable
private fun ButtonsView(
    isTablet: Boolean,
    horizontalPadding: Dp,
    openChargeErrorGuide: () -> Unit,
    navigateToTermsOfService: () -> Unit,
    navigateToPrivacyPolicy: () -> Unit
) {
    // isTablet selects between two separate trees, so any change to a label, icon or callback has
    // to be made in both branches.
    if (isTablet) {
        Row(
            modifier = Modifier
                .padding(
                    start = horizontalPadding,
                    end = horizontalPadding,
                    top = 10.dp,
                    bottom = 30.dp
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // weight(1f) gives this wrapper all the width left after the other two buttons and
            // their spacers. The error button sits at the start, and terms and privacy are pushed
            // to the end of the row.
            Row(
                modifier = Modifier
                    .weight(1f),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                StickitButton(
                    onClickAction = remember(openChargeErrorGuide) {
                        { isClicked: Boolean -> if (isClicked) openChargeErrorGuide() }
                    },
                    style = EStyleButtonBase.newStyle(),
                    label = "chargeCherryErrorButton",
                    content = {
                            Row(
                                horizontalArrangement = Arrangement.SpaceBetween,
                                verticalAlignment = Alignment.CenterVertically,
                            ) {
                                StickitText(
                                    text = stringResource(R.string.cherry_charge_page_button_charge_error),
                                    color = STICKIT_GRAY50,
                                    typography = ETypographyStickit.Body2
                                )
                                Spacer(
                                    modifier = Modifier
                                        .width(6.dp)
                                )
                                CherrypicNewIcon(
                                    anse.yeeun.stickit.ui.R.drawable.ic_list_item_right_arrow,
                                    width = 14.dp,
                                    height = 14.dp,
                                    tint = STICKIT_GRAY50
                                )
                            }
                    }
                )
            }
            // 30 dp between the error-guide area and the terms button; the same gap separates
            // terms from privacy below.
            Spacer(modifier = Modifier.width(30.dp))
            StickitButton(
                onClickAction = remember(navigateToTermsOfService) {
                    { isClicked: Boolean -> if (isClicked) navigateToTermsOfService() }
                },
                style = EStyleButtonBase.newStyle(),
                label = "termsOfUseButton",
                content = {
                    Row(
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        StickitText(
                            text = stringResource(R.string.cherry_charge_page_button_terms_of_service),
                            color = STICKIT_GRAY50,
                            typography = ETypographyStickit.Body2
                        )
                        Spacer(
                            modifier = Modifier
                                .width(6.dp)
                        )
                        CherrypicNewIcon(
                            anse.yeeun.stickit.ui.R.drawable.ic_list_item_right_arrow,
                            width = 14.dp,
                            height = 14.dp,
                            tint = STICKIT_GRAY50
                        )
                    }
                }
            )
            Spacer(modifier = Modifier.width(30.dp))
            StickitButton(
                onClickAction = remember(navigateToPrivacyPolicy) {
                    { isClicked: Boolean -> if (isClicked) navigateToPrivacyPolicy() }
                },
                style = EStyleButtonBase.newStyle(),
                label = "privacyPolicyButton",
                content = {
                    Row(
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        StickitText(
                            text = stringResource(R.string.cherry_charge_page_button_privacy_policy),
                            color = STICKIT_GRAY50,
                            typography = ETypographyStickit.Body2
                        )
                        Spacer(
                            modifier = Modifier
                                .width(6.dp)
                        )
                        CherrypicNewIcon(
                            anse.yeeun.stickit.ui.R.drawable.ic_list_item_right_arrow,
                            width = 14.dp,
                            height = 14.dp,
                            tint = STICKIT_GRAY50
                        )
                    }
                }
            )
        }
    } else {
        // The Column fills the width and centers horizontally, so the error button and the row of
        // two buttons under it are each centered.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = horizontalPadding,
                    end = horizontalPadding,
                    top = 10.dp,
                    bottom = 30.dp
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            StickitButton(
                onClickAction = remember(openChargeErrorGuide) {
                    { isClicked: Boolean -> if (isClicked) openChargeErrorGuide() }
                },
                style = EStyleButtonBase.newStyle(),
                label = "chargeCherryErrorButton",
                content = {
                    Row(
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        StickitText(
                            text = stringResource(R.string.cherry_charge_page_button_charge_error),
                            color = STICKIT_GRAY50,
                            typography = ETypographyStickit.Body2
                        )
                        Spacer(
                            modifier = Modifier
                                .width(6.dp)
                        )
                        CherrypicNewIcon(
                            anse.yeeun.stickit.ui.R.drawable.ic_list_item_right_arrow,
                            width = 14.dp,
                            height = 14.dp,
                            tint = STICKIT_GRAY50
                        )
                    }
                }
            )
            // 10 dp vertical gap between the error guide button and the policy row.
            Spacer(
                modifier = Modifier
                    .height(10.dp)
            )
            // This row wraps its content, so the Column centers the terms and privacy pair as one
            // unit.
            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                StickitButton(
                    onClickAction = remember(navigateToTermsOfService) {
                        { isClicked: Boolean -> if (isClicked) navigateToTermsOfService() }
                    },
                    style = EStyleButtonBase.newStyle(),
                    label = "termsOfUseButton",
                    content = {
                        Row(
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            StickitText(
                                text = stringResource(R.string.cherry_charge_page_button_terms_of_service),
                                color = STICKIT_GRAY50,
                                typography = ETypographyStickit.Body2
                            )
                            Spacer(
                                modifier = Modifier
                                    .width(6.dp)
                            )
                            CherrypicNewIcon(
                                anse.yeeun.stickit.ui.R.drawable.ic_list_item_right_arrow,
                                width = 14.dp,
                                height = 14.dp,
                                tint = STICKIT_GRAY50
                            )
                        }
                    }
                )
                Spacer(modifier = Modifier.width(30.dp))
                StickitButton(
                    onClickAction = remember(navigateToPrivacyPolicy) {
                        { isClicked: Boolean -> if (isClicked) navigateToPrivacyPolicy() }
                    },
                    style = EStyleButtonBase.newStyle(),
                    label = "privacyPolicyButton",
                    content = {
                        Row(
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            StickitText(
                                text = stringResource(R.string.cherry_charge_page_button_privacy_policy),
                                color = STICKIT_GRAY50,
                                typography = ETypographyStickit.Body2
                            )
                            Spacer(
                                modifier = Modifier
                                    .width(6.dp)
                            )
                            CherrypicNewIcon(
                                anse.yeeun.stickit.ui.R.drawable.ic_list_item_right_arrow,
                                width = 14.dp,
                                height = 14.dp,
                                tint = STICKIT_GRAY50
                            )
                        }
                    }
                )
            }
        }
    }
}

/**
 * A full-width light gray panel of terms text: two heading-and-body pairs, then a brief note. Only
 * the vertical spacing depends on isTablet: 40/26 dp at the top, 30/20 dp between sections and
 * 51/60 dp at the bottom.
 */
@Composable
private fun FooterView(
    isTablet: Boolean,
    innerHorizontalPadding: Dp
) {
    CherrypicNewSurface(
        modifier = Modifier.fillMaxWidth(),
        color = STICKIT_GRAY99
    ) {
        // padding(innerHorizontalPadding) applies to all four sides, not only horizontally, so it
        // adds to the spacers below. On phone, 20 dp of padding plus the 26 dp spacer gives 46 dp
        // above the first heading.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(innerHorizontalPadding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Spacer(modifier = Modifier.height(if (isTablet) 40.dp else 26.dp))
            // Headings use 16 sp, weight 600 in STICKIT_GRAY50, while bodies use 14 sp, weight 500
            // in the darker STICKIT_GRAY70. Both keep a 20 sp line height, so the sections line
            // up.
            StickitText(
                stringResource = R.string.cherry_charge_page_expanded_terms_title,
                typography = ETypographyStickit.newStyle(16.sp, 20.sp, FontWeight(600), TextAlign.Start),
                color = STICKIT_GRAY50
            )
            Spacer(modifier = Modifier.height(10.dp))
            StickitText(
                stringResource = R.string.cherry_charge_page_expanded_terms_content,
                typography = ETypographyStickit.newStyle(14.sp, 20.sp, FontWeight(500), TextAlign.Start),
                color = STICKIT_GRAY70
            )
            Spacer(modifier = Modifier.height(if (isTablet) 30.dp else 20.dp))
            // The second heading's string is named for the subscription plan page, while its body
            // and every other text in this footer use cherry_charge_page strings.
            StickitText(
                stringResource = R.string.subscription_plan_page_terms_title,
                typography = ETypographyStickit.newStyle(16.sp, 20.sp, FontWeight(600), TextAlign.Start),
                color = STICKIT_GRAY50
            )
            Spacer(modifier = Modifier.height(10.dp))
            StickitText(
                stringResource = R.string.cherry_charge_page_expanded_terms_business_information_content,
                typography = ETypographyStickit.newStyle(14.sp, 20.sp, FontWeight(500), TextAlign.Start),
                color = STICKIT_GRAY70
            )
            Spacer(modifier = Modifier.height(if (isTablet) 30.dp else 20.dp))
            // A closing note with no heading, set off only by the same 30/20 dp gap used between
            // sections.
            StickitText(
                stringResource = R.string.cherry_charge_page_terms_brief_content,
                typography = ETypographyStickit.newStyle(14.sp, 20.sp, FontWeight(500), TextAlign.Start),
                color = STICKIT_GRAY70
            )
            // With the padding included, this leaves 80 dp below the last text on phone (60 + 20)
            // and 134 dp on tablet (51 + 83).
            Spacer(modifier = Modifier.height(if (isTablet) 51.dp else 60.dp))
        }
    }
}
