/*
 * Draws the purchase button for a product, choosing its colors, label and click behaviour from the
 * product's concrete type and its purchase status. Both composables are extensions on
 * ProductValue. StickitPurchaseButton stacks a type badge above an action label in a Column and
 * reports an ineligible viewer through a callback that takes a string resource id.
 * StickitPurchaseButtonMobile puts the same pieces in one Row and passes message strings it
 * resolved beforehand. Both check SELF_CREATED first, then LikeOnlyProduct, FollowerOnlyProduct
 * and LimitedProduct in that order, and treat any other product as a plain coin product.
 */
package com.pellavio.cherrypic.stickitUi.view.product.purchase

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import anse.yeeun.stickit.ui.R as StickitUiR
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.enumData.type.ETypePurchaseStatus
import com.pellavio.cherrypic.data.theme.CherrypicTheme
import com.pellavio.cherrypic.data.theme.ETypographyStickit
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY60
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY90
import com.pellavio.cherrypic.hilt.providers.getColorManager
import com.pellavio.cherrypic.models.vo.product.CherryProduct
import com.pellavio.cherrypic.models.vo.product.FollowerOnlyProduct
import com.pellavio.cherrypic.models.vo.product.LikeOnlyProduct
import com.pellavio.cherrypic.models.vo.product.LimitedProduct
import com.pellavio.cherrypic.models.vo.product.ProductValue
import com.pellavio.cherrypic.utils.number.intToCommaStringAndHandleFree
import com.pellavio.cherrypic.widgets.common.component.button.EStyleButtonBase
import com.pellavio.cherrypic.widgets.common.component.button.StickitButton
import com.pellavio.cherrypic.widgets.common.component.image.CherrypicNewIcon
import com.pellavio.cherrypic.widgets.common.component.text.StickitText
import com.pellavio.cherrypic.widgets.common.function.cherrypicOnError
import com.pellavio.cherrypic.widgets.common.function.cherrypicOnErrorRess

private val coinProduct = listOf(
    CherryProduct(1L, ETypePurchaseStatus.NOT_PURCHASED, id = 1L, price = 100),
    CherryProduct(1L, ETypePurchaseStatus.PURCHASED, id = 1L, price = 100),
    CherryProduct(1L, ETypePurchaseStatus.NOT_PURCHASED, id = 1L, price = 0),
    CherryProduct(1L, ETypePurchaseStatus.PURCHASED, id = 1L, price = 0),
    null
)
private val likeProduct = listOf(
    null,
    null,
    LikeOnlyProduct(1L, ETypePurchaseStatus.NOT_PURCHASED, id = 1L, price = 0, isLike = true),
    LikeOnlyProduct(1L, ETypePurchaseStatus.PURCHASED, id = 1L, price = 0, isLike = true),
    LikeOnlyProduct(1L, ETypePurchaseStatus.NOT_PURCHASED, id = 1L, price = 0, isLike = false),
)
private val limitedProduct = listOf(
    LimitedProduct(1L, ETypePurchaseStatus.NOT_PURCHASED, isInLimitedList = true, id = 1L, price = 10),
    LimitedProduct(1L, ETypePurchaseStatus.PURCHASED, isInLimitedList = true, id = 1L, price = 10),
    LimitedProduct(1L, ETypePurchaseStatus.NOT_PURCHASED, isInLimitedList = true, id = 1L, price = 0),
    LimitedProduct(1L, ETypePurchaseStatus.PURCHASED, isInLimitedList = true, id = 1L, price = 10),
    LimitedProduct(1L, ETypePurchaseStatus.NOT_PURCHASED, isInLimitedList = false, id = 1L, price = 0),
)
private val followProduct = listOf(
    FollowerOnlyProduct(1L, ETypePurchaseStatus.NOT_PURCHASED, isFollow = true, id = 1L, price = 10),
    FollowerOnlyProduct(1L, ETypePurchaseStatus.PURCHASED, isFollow = true, id = 1L, price = 10),
    FollowerOnlyProduct(1L, ETypePurchaseStatus.NOT_PURCHASED, isFollow = true, id = 1L, price = 0),
    FollowerOnlyProduct(1L, ETypePurchaseStatus.PURCHASED, isFollow = true, id = 1L, price = 0),
    FollowerOnlyProduct(1L, ETypePurchaseStatus.NOT_PURCHASED, isFollow = false, id = 1L, price = 0),
)
private val myProduct = listOf(
    null,
    null,
    null,
    null,
    CherryProduct(1L, ETypePurchaseStatus.SELF_CREATED, id = 1L, price = 1000)
)

/**
 * Renders a spread of product types and statuses through StickitPurchaseButton in a tablet-wide
 * column so the branches can be compared side by side; every onClick is an empty lambda, so these
 * buttons only show styling.
 */
@Preview
@Composable
fun PreviewTabletPurchaseButton() {
    CherrypicTheme {
        StickitConstraintLayout(ETypeScreenSize.TABLET) {
            // Not purchased, following, with a price of 300, so this button takes the brand colors
            // and the coin-template label filled with 300.
            FollowerOnlyProduct(
                12L,
                ETypePurchaseStatus.NOT_PURCHASED,
                isFollow = true,
                price = 300
            ).StickitPurchaseButton {}
            // A CherryProduct matches none of the subtype checks, so it falls through to the plain
            // coin branch; PURCHASED makes it gray with the completed label.
            CherryProduct(
                12L,
                ETypePurchaseStatus.PURCHASED,
            ).StickitPurchaseButton {}
            // In the limited list with a price of 100, so this button gets the brand colors and
            // the coin-template label.
            LimitedProduct(
                12L,
                ETypePurchaseStatus.NOT_PURCHASED,
                isInLimitedList = true,
                price = 100
            ).StickitPurchaseButton {}
            // Not in the limited list, so the button is gray, shows the purchase label and, when
            // clicked, raises the limited-only error instead of calling onClick.
            LimitedProduct(
                12L,
                ETypePurchaseStatus.NOT_PURCHASED,
                isInLimitedList = false,
            ).StickitPurchaseButton {}
            // Liked and not purchased, so the like-only button takes the brand colors; compare
            // with the next button, whose isLike false turns it gray.
            LikeOnlyProduct(
                12L,
                ETypePurchaseStatus.NOT_PURCHASED,
                isLike = true
            ).StickitPurchaseButton {}
            LikeOnlyProduct(
                12L,
                ETypePurchaseStatus.NOT_PURCHASED,
                isLike = false
            ).StickitPurchaseButton {}
            // The same follower-only product as the first button but PURCHASED, so the label
            // switches to the completed text whatever the price is.
            FollowerOnlyProduct(
                12L,
                ETypePurchaseStatus.PURCHASED,
                isFollow = true,
                price = 300
            ).StickitPurchaseButton {}
            LikeOnlyProduct(
                12L,
                ETypePurchaseStatus.PURCHASED,
                isLike = true
            ).StickitPurchaseButton {}
            CherryProduct(
                12L,
                ETypePurchaseStatus.PURCHASED,
            ).StickitPurchaseButton {}
        }
    }
}

/**
 * Despite its name, this preview still calls StickitPurchaseButton, the Column layout, and
 * squeezes every button into a fixed 110 by 50 dp box at mobile width. It covers each subtype in
 * both its eligible and ineligible state, for NOT_PURCHASED and PURCHASED, and ends with a
 * self-created product.
 */
@Preview
@Composable
fun PreviewMobilePurchaseButton() {
    CherrypicTheme {
        StickitConstraintLayout(ETypeScreenSize.MOBILE) {
            // The size set here arrives as the modifier parameter, which each branch applies after
            // an empty Modifier through then and before widthIn(min = 80.dp).
            LikeOnlyProduct(1L, ETypePurchaseStatus.NOT_PURCHASED, isLike = true).StickitPurchaseButton(
                modifier = Modifier.size(110.dp, 50.dp)
            ) {}
            LikeOnlyProduct(1L, ETypePurchaseStatus.NOT_PURCHASED, isLike = false).StickitPurchaseButton(
                modifier = Modifier.size(110.dp, 50.dp)
            ) {}
            FollowerOnlyProduct(1L, ETypePurchaseStatus.NOT_PURCHASED, isFollow = true).StickitPurchaseButton(
                modifier = Modifier.size(110.dp, 50.dp)
            ) {}
            FollowerOnlyProduct(1L, ETypePurchaseStatus.NOT_PURCHASED, isFollow = false).StickitPurchaseButton(
                modifier = Modifier.size(110.dp, 50.dp)
            ) {}
            LimitedProduct(1L, ETypePurchaseStatus.NOT_PURCHASED, isInLimitedList = true).StickitPurchaseButton(
                modifier = Modifier.size(110.dp, 50.dp)
            ) {}
            LimitedProduct(1L, ETypePurchaseStatus.NOT_PURCHASED, isInLimitedList = false).StickitPurchaseButton(
                modifier = Modifier.size(110.dp, 50.dp)
            ) {}
            CherryProduct(1L, ETypePurchaseStatus.NOT_PURCHASED, price = 1000).StickitPurchaseButton(
                modifier = Modifier.size(110.dp, 50.dp)
            ) {}
            LikeOnlyProduct(1L, ETypePurchaseStatus.PURCHASED, isLike = true).StickitPurchaseButton(
                modifier = Modifier.size(110.dp, 50.dp)
            ) {}
            LikeOnlyProduct(1L, ETypePurchaseStatus.PURCHASED, isLike = false).StickitPurchaseButton(
                modifier = Modifier.size(110.dp, 50.dp)
            ) {}
            FollowerOnlyProduct(1L, ETypePurchaseStatus.PURCHASED, isFollow = true).StickitPurchaseButton(
                modifier = Modifier.size(110.dp, 50.dp)
            ) {}
            FollowerOnlyProduct(1L, ETypePurchaseStatus.PURCHASED, isFollow = false).StickitPurchaseButton(
                modifier = Modifier.size(110.dp, 50.dp)
            ) {}
            LimitedProduct(1L, ETypePurchaseStatus.PURCHASED, isInLimitedList = true).StickitPurchaseButton(
                modifier = Modifier.size(110.dp, 50.dp)
            ) {}
            LimitedProduct(1L, ETypePurchaseStatus.PURCHASED, isInLimitedList = false).StickitPurchaseButton(
                modifier = Modifier.size(110.dp, 50.dp)
            ) {}
            CherryProduct(1L, ETypePurchaseStatus.PURCHASED, price = 1000).StickitPurchaseButton(
                modifier = Modifier.size(110.dp, 50.dp)
            ) {}
            // SELF_CREATED takes priority over the type checks, so this product shows the
            // disabled, bordered, empty button and its price of 1000 is never displayed.
            CherryProduct(1L, ETypePurchaseStatus.SELF_CREATED, price = 1000).StickitPurchaseButton(
                modifier = Modifier.size(110.dp, 50.dp)
            ) {}

        }
    }
}

/**
 * Column-layout purchase button: the first row holds a type icon and a type or price label, and
 * the second row holds the action label. Clicks on a purchased product do nothing. An ineligible
 * viewer gets a type-specific error message. An eligible one reaches onClick only when
 * StickitButton's Boolean argument is true.
 */
@Composable
fun ProductValue.StickitPurchaseButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    // Gives the receiver a name that inside the nested onClick and content lambdas, where this may
    // refer to another receiver, still means the product; as a local val it also keeps the smart
    // casts from the is checks below.
    val value = this
    // Takes a string resource id, so the click lambdas can report an error without calling
    // stringResource, which can only run during composition and not inside a click handler.
    val onErrorRes = cherrypicOnErrorRess()
    // Supplies buttonColor and buttonFGColor, the colors used whenever a button is active;
    // inactive states use the fixed gray pair instead.
    val colorManager = getColorManager()

    // Only PURCHASED counts here. NOT_PURCHASED gives false, and SELF_CREATED never reaches a
    // branch that reads this value. === on enum entries behaves like == because each entry is a
    // single instance.
    val isPurchased =
        value.isPurchased === ETypePurchaseStatus.PURCHASED

    // Runs before the subtype checks, so a self-created product of any subtype gets this disabled
    // gray button with a border, a no-op click and no content.
    if (value.isPurchased === ETypePurchaseStatus.SELF_CREATED) StickitButton(
        modifier = Modifier
            .then(modifier)
            .widthIn(min = 80.dp),
        tag = "purchase_limited_button",
        onClick = {},
        enabled = false,
        style = EStyleButtonBase.newStyle(
            bgColor = STICKIT_GRAY90,
            borderColor = STICKIT_GRAY60,
            bgColorPressed = STICKIT_GRAY90,
            fgColor = STICKIT_GRAY60,
            shape = RoundedCornerShape(10.dp)
        ),
        content = {
            // Do nothing
        }
    )
    else if (value is LikeOnlyProduct) {
        // Like-only branch. Buying needs isLike. A purchased button ignores clicks; a
        // not-purchased one without a like shows the like-only error. Example: NOT_PURCHASED with
        // isLike false leads to the error message, and onClick never runs.
        StickitButton(
            modifier = Modifier
                .then(modifier)
                .widthIn(min = 80.dp),
            tag = "purchase_like_only_button",
            onClick = {
                if (!isPurchased) {
                    // The smart cast to LikeOnlyProduct on value is what makes isLike readable
                    // here, inside the click lambda.
                    if (value.isLike) {
                        // it is the Boolean StickitButton passes to its click lambda; the purchase
                        // goes ahead only when it is true.
                        if (it) onClick()
                    } else onErrorRes(R.string.common_purchase_not_available_message_like_only)
                }
            },
            style = EStyleButtonBase.newStyle(
                bgColor = if (isPurchased || !value.isLike) STICKIT_GRAY90 else colorManager.buttonColor,
                fgColor = if (isPurchased || !value.isLike) STICKIT_GRAY60 else colorManager.buttonFGColor,
                shape = RoundedCornerShape(10.dp)
            ),
            content = {
                Column(
                    modifier = Modifier
                        .padding(horizontal = 10.dp, vertical = 8.dp)
                        .align(Alignment.Center),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Inside content, it is the value StickitButton passes in. It is used as
                        // the tint for the icon and both texts, so they follow the gray or brand
                        // foreground chosen in the style.
                        CherrypicNewIcon(
                            id = StickitUiR.drawable.ic_like_icon,
                            width = 16.dp,
                            height = 12.dp,
                            color = it
                        )
                        // The 4 dp gap between icon and badge text is the same in every branch of
                        // both composables.
                        Spacer(Modifier.width(4.dp))
                        // Kept to one line so that a long translated badge name cannot push the
                        // action label down.
                        StickitText(
                            R.string.post_page_product_type_like_only_product,
                            maxLines = 1,
                            color = it,
                            style = ETypographyStickit.newStyle(
                                fontSize = 13.sp,
                                lineHeight = 16.sp,
                                weight = FontWeight.W600,
                                textAlign = TextAlign.Center,
                            ),
                        )
                    }
                    // Vertical gap between the badge row and the action label in this stacked
                    // layout.
                    Spacer(Modifier.height(4.dp))
                    // Gets a resource id, not a String, because no price is formatted. The
                    // not-liked and liked cases pick the same string, so a like-only button never
                    // shows a price; only PURCHASED changes the text.
                    StickitText(
                        if (isPurchased) {
                            R.string.home_page_follow_purchase_completed_button
                        } else if (!value.isLike) {
                            R.string.setting_page_my_activity_log_charge_type_purchase
                        } else {
                            R.string.setting_page_my_activity_log_charge_type_purchase
                        },
                        color = it,
                        style = ETypographyStickit.newStyle(
                            fontSize = 16.sp,
                            lineHeight = 20.sp,
                            weight = FontWeight.W600,
                            textAlign = TextAlign.Center,
                        ),
                    )
                }
            }
        )
    } else if (value is FollowerOnlyProduct) {
        // Follower-only branch. It uses the same click rule as like-only, with isFollow as the
        // gate and the follow-only error message.
        StickitButton(
            modifier = Modifier
                .then(modifier)
                .widthIn(min = 80.dp),
            tag = "purchase_follow_only_button",
            onClick = {
                // 내가 팔로우 한 사용자에 한해서만 활성화
                if (!isPurchased) {
                    // value was smart-cast to FollowerOnlyProduct by the branch test, so isFollow
                    // can be read in this lambda.
                    if (value.isFollow) {
                        // As in the like branch, onClick fires only when the Boolean StickitButton
                        // passes is true.
                        if (it) onClick()
                    } else onErrorRes(R.string.common_purchase_not_available_message_follow_only)
                }
            },
            // 내가 팔로우 한 사용자에 한해서만 활성화
            style = EStyleButtonBase.newStyle(
                bgColor = if (isPurchased || !value.isFollow) STICKIT_GRAY90 else colorManager.buttonColor,
                fgColor = if (isPurchased || !value.isFollow) STICKIT_GRAY60 else colorManager.buttonFGColor,
                shape = RoundedCornerShape(10.dp)
            ),
            content = {
                Column(
                    modifier = Modifier
                        .padding(horizontal = 10.dp, vertical = 8.dp)
                        .align(Alignment.Center),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Badge row: a 16 by 16 dp follower icon followed by the one-line
                    // follower-only type name.
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        CherrypicNewIcon(
                            id = StickitUiR.drawable.all_product_type_follower_icon,
                            width = 16.dp,
                            height = 16.dp,
                            color = it
                        )
                        Spacer(Modifier.width(4.dp))
                        StickitText(
                            R.string.post_page_product_type_follower_only_product,
                            maxLines = 1,
                            color = it,
                            style = ETypographyStickit.newStyle(
                                fontSize = 13.sp,
                                lineHeight = 16.sp,
                                weight = FontWeight.W600,
                                textAlign = TextAlign.Center,
                            ),
                        )
                    }
                    Spacer(Modifier.height(4.dp))
                    // Chooses in this order: PURCHASED gives the completed text; not following
                    // gives the purchase label; price 0 gives the free text; otherwise the coin
                    // template with the price. Example: not purchased, following, price 300 gives
                    // the template filled with 300. Strings are resolved here because the template
                    // needs String.format.
                    StickitText(
                        if (isPurchased) {
                            stringResource(R.string.home_page_follow_purchase_completed_button)
                        } else if (!value.isFollow) {
                            stringResource(R.string.setting_page_my_activity_log_charge_type_purchase)
                        } else if (value.price == 0) {
                            stringResource(R.string.common_price_free)
                        } else {
                            // Formats with the default locale and fills the template with the raw
                            // Int price, not the intToCommaStringAndHandleFree text used by the
                            // coin branch.
                            String.format(
                                stringResource(R.string.template_coin_button),
                                value.price
                            )
                        },
                        color = it,
                        style = ETypographyStickit.newStyle(
                            fontSize = 16.sp,
                            lineHeight = 20.sp,
                            weight = FontWeight.W600,
                            textAlign = TextAlign.Center,
                        ),
                    )
                }
            }
        )
    } else if (value is LimitedProduct) {
        // Limited branch. isInLimitedList gates buying, with the limited-only error for viewers
        // outside the list; the structure otherwise mirrors the follower-only branch.
        StickitButton(
            modifier = Modifier
                .then(modifier)
                .widthIn(min = 80.dp),
            tag = "purchase_limited_button",
            onClick = {
                if (!isPurchased) {
                    // Reads isInLimitedList through the smart cast of value to LimitedProduct.
                    if (value.isInLimitedList) {
                        if (it) onClick()
                    } else onErrorRes(R.string.common_purchase_not_available_message_limited_only)
                }
            },
            style = EStyleButtonBase.newStyle(
                bgColor = if (isPurchased || !value.isInLimitedList) STICKIT_GRAY90 else colorManager.buttonColor,
                fgColor = if (isPurchased || !value.isInLimitedList) STICKIT_GRAY60 else colorManager.buttonFGColor,
                shape = RoundedCornerShape(10.dp)
            ),
            content = {
                Column(
                    modifier = Modifier
                        .padding(horizontal = 10.dp, vertical = 8.dp)
                        .align(Alignment.Center),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The limited icon is square at 18 dp, larger than the follower icon's 16
                        // dp.
                        CherrypicNewIcon(
                            id = StickitUiR.drawable.all_product_type_limited_icon,
                            width = 18.dp,
                            height = 18.dp,
                            color = it
                        )
                        Spacer(Modifier.width(4.dp))
                        StickitText(
                            R.string.post_page_product_type_limited_product,
                            maxLines = 1,
                            color = it,
                            style = ETypographyStickit.newStyle(
                                fontSize = 13.sp,
                                lineHeight = 16.sp,
                                weight = FontWeight.W600,
                                textAlign = TextAlign.Center,
                            ),
                        )
                    }
                    Spacer(Modifier.height(4.dp))
                    // Same four-way order as the follower label, with isInLimitedList as the gate.
                    // Example: in the list, not purchased, price 0 gives the free text; not in the
                    // list gives the purchase label whatever the price.
                    StickitText(
                        if (isPurchased) {
                            stringResource(R.string.home_page_follow_purchase_completed_button)
                        } else if (!value.isInLimitedList) {
                            stringResource(R.string.setting_page_my_activity_log_charge_type_purchase)
                        } else if (value.price == 0) {
                            stringResource(R.string.common_price_free)
                        } else {
                            // The price goes into the template unchanged, with the default locale.
                            String.format(
                                stringResource(R.string.template_coin_button),
                                value.price
                            )
                        },
                        color = it,
                        style = ETypographyStickit.newStyle(
                            fontSize = 16.sp,
                            lineHeight = 20.sp,
                            weight = FontWeight.W600,
                            textAlign = TextAlign.Center,
                        ),
                    )
                }
            }
        )
    } else StickitButton(
        modifier = Modifier
            .then(modifier)
            .widthIn(min = 80.dp),
        tag = "purchase_button",
        onClick = {
            if (!isPurchased && it) {
                // Reached only for a product that is not purchased and only when StickitButton
                // passes true; a purchased coin product swallows every click.
                onClick()
            }
        },
        style = EStyleButtonBase.newStyle(
            bgColor = if (isPurchased) STICKIT_GRAY90 else colorManager.buttonColor,
            fgColor = if (isPurchased) STICKIT_GRAY60 else colorManager.buttonFGColor,
            shape = RoundedCornerShape(10.dp)
        ),
        content = {
            Column(
                modifier = Modifier
                    .padding(horizontal = 10.dp, vertical = 10.dp)
                    .align(Alignment.Center),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Unlike the other branches, the badge row here shows the price itself next to a
                // coin icon instead of a type name.
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The coin icon uses 18 dp, and the Column above uses 10 dp vertical padding
                    // instead of the 8 dp in the type branches.
                    CherrypicNewIcon(
                        id = StickitUiR.drawable.ic_coin_icon,
                        width = 18.dp,
                        height = 18.dp,
                        color = it
                    )
                    Spacer(Modifier.width(4.dp))
                    // The price goes through intToCommaStringAndHandleFree, so whatever that
                    // helper returns for price 0 is what appears here; this branch has no separate
                    // free case.
                    StickitText(
                        intToCommaStringAndHandleFree(value.price),
                        maxLines = 1,
                        color = it,
                        style = ETypographyStickit.newStyle(
                            fontSize = 13.sp,
                            lineHeight = 16.sp,
                            weight = FontWeight.W600,
                            textAlign = TextAlign.Center,
                        ),
                    )
                }
                // Same 4 dp gap as in the type branches, between the price row and the action
                // label.
                Spacer(Modifier.height(4.dp))
                // Only two states here: completed when PURCHASED, otherwise the purchase label,
                // because the price already shows in the row above.
                StickitText(
                    if (isPurchased) {
                        R.string.home_page_follow_purchase_completed_button
                    } else {
                        R.string.setting_page_my_activity_log_charge_type_purchase
                    },
                    color = it,
                    style = ETypographyStickit.newStyle(
                        fontSize = 16.sp,
                        lineHeight = 20.sp,
                        weight = FontWeight.W600,
                        textAlign = TextAlign.Center,
                    ),
                )
            }
        }
    )
}

/**
 * Single-row purchase button: type icon, type name or price, and action label side by side with 20
 * dp horizontal padding. It reports ineligibility through a String error callback. It has no
 * minimum width, so the caller's modifier alone sets its size.
 */
@Composable
fun ProductValue.StickitPurchaseButtonMobile(
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    // Names the receiver so the nested lambdas keep referring to the product and keep the smart
    // casts from the is checks.
    val value = this
    // Takes the message text itself, so the three messages below must already be resolved when a
    // click happens.
    val onError = cherrypicOnError()
    val colorManager = getColorManager()

    // Only PURCHASED is true; it decides the gray colors and the completed label in every branch
    // below.
    val isPurchased =
        value.isPurchased == ETypePurchaseStatus.PURCHASED


    // Resolved during composition because stringResource cannot be called from inside the onClick
    // lambdas that show these messages. Each is read on every recomposition, even though a given
    // product uses at most one.
    val cannotPurchaseMessageLike =
        stringResource(id = R.string.common_purchase_not_available_message_like_only)
    val cannotPurchaseMessageFollow =
        stringResource(id = R.string.common_purchase_not_available_message_follow_only)
    val cannotPurchaseMessageLimited =
        stringResource(id = R.string.common_purchase_not_available_message_limited_only)
    // Checked before the subtypes, so a self-created product of any type gets the gray, bordered,
    // empty button; onClick is null here instead of a no-op lambda with enabled set to false.
    if (value.isPurchased === ETypePurchaseStatus.SELF_CREATED) StickitButton(
        modifier = Modifier
            .then(modifier),
        style = EStyleButtonBase.newStyle(
            bgColor = STICKIT_GRAY90,
            borderColor = STICKIT_GRAY60,
            bgColorPressed = STICKIT_GRAY90,
            fgColor = STICKIT_GRAY60,
            shape = RoundedCornerShape(10.dp)
        ),
        content = {
            // Do nothing
        },
        tag = "purchase_completed_button",
        onClick = null
    )
    else {
        if (value is LikeOnlyProduct) {
            // Like-only row button: a liked product calls onClick, and any other shows the
            // like-only message that was resolved up front.
            StickitButton(
                modifier = Modifier
                    .then(modifier),
                onClick = {
                    if (value.isLike) onClick()
                    else onError(cannotPurchaseMessageLike)
                },
                style = EStyleButtonBase.newStyle(
                    bgColor = if (isPurchased || !value.isLike) STICKIT_GRAY90 else colorManager.buttonColor,
                    fgColor = if (isPurchased || !value.isLike) STICKIT_GRAY60 else colorManager.buttonFGColor,
                    shape = RoundedCornerShape(10.dp)
                ),
                content = {
                    Row(
                        modifier = Modifier
                            .padding(horizontal = 20.dp, vertical = 9.dp)
                            .align(Alignment.Center),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The like icon is 12 by 12 dp here, against 16 by 12 dp in the Column
                        // layout.
                        CherrypicNewIcon(
                            id = StickitUiR.drawable.ic_like_icon,
                            width = 12.dp,
                            height = 12.dp,
                            color = it
                        )
                        Spacer(Modifier.width(4.dp))
                        // Unlike the Column layout, the type name has no maxLines limit, so it can
                        // wrap inside the row if space runs short.
                        StickitText(
                            R.string.post_page_product_type_like_only_product,
                            color = it,
                            style = ETypographyStickit.newStyle(
                                fontSize = 13.sp,
                                lineHeight = 16.sp,
                                weight = FontWeight.W600,
                                textAlign = TextAlign.Center,
                            ),
                        )
                        Spacer(Modifier.width(4.dp))
                        // The not-liked and liked cases give the same purchase label, so only
                        // PURCHASED changes the text and no price is shown.
                        StickitText(
                            if (isPurchased) {
                                R.string.home_page_follow_purchase_completed_button
                            } else if (!value.isLike) {
                                R.string.setting_page_my_activity_log_charge_type_purchase
                            } else {
                                R.string.setting_page_my_activity_log_charge_type_purchase
                            },
                            color = it,
                            style = ETypographyStickit.newStyle(
                                fontSize = 16.sp,
                                lineHeight = 20.sp,
                                weight = FontWeight.W600,
                                textAlign = TextAlign.Center,
                            ),
                        )
                    }
                },
                tag = "purchase_like_only_button"
            )
        } else if (value is FollowerOnlyProduct) {
            // Follower-only row button: a viewer who follows calls onClick, and any other gets the
            // follow-only message.
            StickitButton(
                modifier = Modifier
                    .then(modifier),
                onClick = {
                    // 내가 팔로우 한 사용자에 한해서만 활성화
                    if (value.isFollow) onClick()
                    else onError(cannotPurchaseMessageFollow)
                },
                // 내가 팔로우 한 사용자에 한해서만 활성화
                style = EStyleButtonBase.newStyle(
                    bgColor = if (isPurchased || !value.isFollow) STICKIT_GRAY90 else colorManager.buttonColor,
                    fgColor = if (isPurchased || !value.isFollow) STICKIT_GRAY60 else colorManager.buttonFGColor,
                    shape = RoundedCornerShape(10.dp)
                ),
                content = {
                    Row(
                        modifier = Modifier
                            .padding(horizontal = 20.dp, vertical = 9.dp)
                            .align(Alignment.Center),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Follower icon at 16 dp, the same size as in the Column layout.
                        CherrypicNewIcon(
                            id = StickitUiR.drawable.all_product_type_follower_icon,
                            width = 16.dp,
                            height = 16.dp,
                            color = it
                        )
                        Spacer(Modifier.width(4.dp))
                        StickitText(
                            R.string.post_page_product_type_follower_only_product,
                            color = it,
                            style = ETypographyStickit.newStyle(
                                fontSize = 13.sp,
                                lineHeight = 16.sp,
                                weight = FontWeight.W600,
                                textAlign = TextAlign.Center,
                            ),
                        )
                        Spacer(Modifier.width(4.dp))
                        // Same order as the Column version: completed, then the purchase label for
                        // non-followers, then free for price 0, then the coin template. Example:
                        // following, not purchased, price 0 gives the free text.
                        StickitText(
                            if (isPurchased) {
                                stringResource(R.string.home_page_follow_purchase_completed_button)
                            } else if (!value.isFollow) {
                                stringResource(R.string.setting_page_my_activity_log_charge_type_purchase)
                            } else if (value.price == 0) {
                                stringResource(R.string.common_price_free)
                            } else {
                                // Fills the template with the raw Int price, using the default
                                // locale.
                                String.format(
                                    stringResource(R.string.template_coin_button),
                                    value.price
                                )
                            },
                            color = it,
                            style = ETypographyStickit.newStyle(
                                fontSize = 16.sp,
                                lineHeight = 20.sp,
                                weight = FontWeight.W600,
                                textAlign = TextAlign.Center,
                            ),
                        )
                    }
                },
                tag = "followerOnlyProduct"
            )
        } else if (value is LimitedProduct) {
            // Limited row button: a viewer in the limited list calls onClick, and any other gets
            // the limited-only message.
            StickitButton(
                modifier = Modifier
                    .then(modifier),
                onClick = {
                    if (value.isInLimitedList) {
                        onClick()
                    } else onError(cannotPurchaseMessageLimited)
                },
                style = EStyleButtonBase.newStyle(
                    bgColor = if (isPurchased || !value.isInLimitedList) STICKIT_GRAY90 else colorManager.buttonColor,
                    fgColor = if (isPurchased || !value.isInLimitedList) STICKIT_GRAY60 else colorManager.buttonFGColor,
                    shape = RoundedCornerShape(10.dp)
                ),
                content = {
                    Row(
                        modifier = Modifier
                            .padding(horizontal = 20.dp, vertical = 9.dp)
                            .align(Alignment.Center),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Limited icon shrunk to 14 dp for the row layout, against 18 dp in the
                        // Column version.
                        CherrypicNewIcon(
                            id = StickitUiR.drawable.all_product_type_limited_icon,
                            width = 14.dp,
                            height = 14.dp,
                            color = it
                        )
                        Spacer(Modifier.width(4.dp))
                        StickitText(
                            R.string.post_page_product_type_limited_product,
                            color = it,
                            style = ETypographyStickit.newStyle(
                                fontSize = 13.sp,
                                lineHeight = 16.sp,
                                weight = FontWeight.W600,
                                textAlign = TextAlign.Center,
                            ),
                        )
                        Spacer(Modifier.width(4.dp))
                        // Same four-way order with isInLimitedList as the gate. Example: in the
                        // list, not purchased, price 500 gives the coin template with 500.
                        StickitText(
                            if (isPurchased) {
                                stringResource(R.string.home_page_follow_purchase_completed_button)
                            } else if (!value.isInLimitedList) {
                                stringResource(R.string.setting_page_my_activity_log_charge_type_purchase)
                            } else if (value.price == 0) {
                                stringResource(R.string.common_price_free)
                            } else {
                                String.format(
                                    stringResource(R.string.template_coin_button),
                                    value.price
                                )
                            },
                            color = it,
                            style = ETypographyStickit.newStyle(
                                fontSize = 16.sp,
                                lineHeight = 20.sp,
                                weight = FontWeight.W600,
                                textAlign = TextAlign.Center,
                            ),
                        )
                    }
                },
                tag = "followerOnlyProduct"
            )
        } else StickitButton(
            modifier = Modifier
                .then(modifier),
            onClick = {
                if (it) {
                    // Runs only when StickitButton passes true; this branch has no eligibility
                    // gate.
                    onClick()
                }
            },
            style = EStyleButtonBase.newStyle(
                bgColor = if (isPurchased) STICKIT_GRAY90 else colorManager.buttonColor,
                fgColor = if (isPurchased) STICKIT_GRAY60 else colorManager.buttonFGColor,
                shape = RoundedCornerShape(10.dp)
            ),
            content = {
                Row(
                    modifier = Modifier
                        .padding(horizontal = 20.dp, vertical = 9.dp)
                        .align(Alignment.Center),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Coin icon at 16 dp for the row, against 18 dp in the Column version.
                    CherrypicNewIcon(
                        id = StickitUiR.drawable.ic_coin_icon,
                        width = 16.dp,
                        height = 16.dp,
                        color = it
                    )
                    Spacer(Modifier.width(4.dp))
                    // Shows the price through intToCommaStringAndHandleFree, so the coin product's
                    // price sits between the icon and the action label.
                    StickitText(
                        intToCommaStringAndHandleFree(value.price),
                        color = it,
                        style = ETypographyStickit.newStyle(
                            fontSize = 13.sp,
                            lineHeight = 16.sp,
                            weight = FontWeight.W600,
                            textAlign = TextAlign.Center,
                        ),
                    )
                    Spacer(Modifier.width(4.dp))
                    // Two states only: completed when PURCHASED, otherwise the purchase label.
                    StickitText(
                        if (isPurchased) {
                            R.string.home_page_follow_purchase_completed_button
                        } else {
                            R.string.setting_page_my_activity_log_charge_type_purchase
                        },
                        color = it,
                        style = ETypographyStickit.newStyle(
                            fontSize = 16.sp,
                            lineHeight = 20.sp,
                            weight = FontWeight.W600,
                            textAlign = TextAlign.Center,
                        ),
                    )
                }
            },
            tag = "purchaseButton"
        )
    }
}

// The screen widths the previews lay the buttons out for.
private enum class ETypeScreenSize(val width: Dp) { MOBILE(360.dp), TABLET(800.dp) }

// A preview frame as wide as the given screen, its content stacked from the top.
@Composable
private fun StickitConstraintLayout(screenSize: ETypeScreenSize, content: @Composable ColumnScope.() -> Unit) =
    Column(modifier = Modifier.width(screenSize.width), content = content)
