/*
 * Lays out the profile section of a user page: the introduction text, the social link buttons,
 * five statistic cards and the account-creation date. UserPageProfileView reads the screen type
 * and picks one of two layouts, side by side on a landscape tablet and stacked otherwise, then
 * passes its parameters down to the private composables. Statistics come from a State that may
 * hold null, and every card then shows zero. Tapping a social link goes through SocialLinkButton,
 * which sends YouTube links to openYoutubeIntentById, links that parseAppLink accepts to the
 * in-app navigation callback, and all others to the web browser.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.view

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
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.application.navigation.parseAppLink
import com.pellavio.cherrypic.data.enumData.color.EStickitColorTheme
import com.pellavio.cherrypic.data.enumData.type.ETypeProfileSocialLink
import com.pellavio.cherrypic.data.enumData.type.ETypeScreenByWidth
import com.pellavio.cherrypic.data.enumData.type.ETypeUserStats
import com.pellavio.cherrypic.data.enumData.type.fgRes
import com.pellavio.cherrypic.data.enumData.type.linkPrefix
import com.pellavio.cherrypic.data.test.uiTag.pages.ETestTagUserProfile
import com.pellavio.cherrypic.data.theme.ETypographyStickit
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY0
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY100
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY20
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY40
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY70
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY90
import com.pellavio.cherrypic.hilt.providers.colorManager
import com.pellavio.cherrypic.models.vo.DestinationValue
import com.pellavio.cherrypic.models.vo.user.ProfileStatsValue
import com.pellavio.cherrypic.utils.modifier.cherrypicTag
import com.pellavio.cherrypic.utils.number.convertProfileCountToString
import com.pellavio.cherrypic.utils.web.isHttpUrl
import com.pellavio.cherrypic.utils.web.openWebBrowserIntentByStringLink
import com.pellavio.cherrypic.utils.web.openYoutubeIntentById
import com.pellavio.cherrypic.widgets.common.component.button.StickitButtonNoStyle
import com.pellavio.cherrypic.widgets.common.component.image.CherrypicNewIcon
import com.pellavio.cherrypic.widgets.common.component.indicator.verticalScrollWithScrollbar
import com.pellavio.cherrypic.widgets.common.component.surface.CherrypicNewSurface
import com.pellavio.cherrypic.widgets.common.component.text.StickitText

@Composable
fun UserPageProfileView(
    screenType: State<ETypeScreenByWidth>,
    modifier: Modifier,
    theme: EStickitColorTheme = colorManager.stickitTheme.value,
    usingCherryStyle: Boolean,
    navigateToDestination: (DestinationValue) -> Unit,
    userDescription: String,
    accountCreatedDate: String?,
    socialLinks: Map<ETypeProfileSocialLink, String>,
    profileStats: State<ProfileStatsValue?>
) {
    // Reading screenType.value and profileStats.value inside composition subscribes this
    // composable, so a change to either State recomposes the layout with the new values.
    Box(
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Only TABLET_LANDSCAPE gets the wide layout; every other screen type, including
            // TABLET_PORTRAIT, falls through to the stacked layout in the else branch.
            when (screenType.value) {
                ETypeScreenByWidth.TABLET_LANDSCAPE -> {
                    Spacer(Modifier.height(76.dp))
                    /**
                     * 소개글 & 소셜 링크 구간
                     * 소개글 & 소셜 링크 구간 너비가 동일하기 때문에, 가중치 사용함.
                     */
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top,
                    ) {
                        // Both halves of this Row use weight(1f), so after the fixed 50.dp spacer
                        // each gets half of the remaining width, whatever the text or link count.
                        UserDescriptionView(
                            modifier = Modifier
                                .weight(1f),
                            userDescription = userDescription,
                            maxHeight = 100.dp
                        )
                        Spacer(Modifier.width(50.dp))
                        UserSocialLinkView(
                            modifier = Modifier
                                .weight(1f),
                            usingCherryStyle = usingCherryStyle,
                            navigateToDestination = navigateToDestination,
                            socialLinkMap = socialLinks
                        )
                    }
                    Spacer(Modifier.height(103.dp))
                    /**
                     * 카운트 구간
                     */
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(IntrinsicSize.Max),
                        horizontalArrangement = Arrangement.spacedBy(
                            space = 15.dp,
                            alignment = Alignment.CenterHorizontally
                        ),
                        verticalAlignment = Alignment.Top,
                    ) {
                        // The LIKE card shows bookmarkCount, not a separately named like count;
                        // when the stats State holds null, each card falls back to 0L.
                        ItemUserPageProfileUserStats(
                            modifier = Modifier.weight(1f),
                            stats = ETypeUserStats.LIKE,
                            count = profileStats.value?.bookmarkCount ?: 0L
                        )
                        ItemUserPageProfileUserStats(
                            modifier = Modifier.weight(1f),
                            stats = ETypeUserStats.SELL,
                            count = profileStats.value?.sellCount ?: 0L
                        )
                        ItemUserPageProfileUserStats(
                            modifier = Modifier.weight(1f),
                            stats = ETypeUserStats.FOLLOWER,
                            count = profileStats.value?.followerCount ?: 0L
                        )
                        ItemUserPageProfileUserStats(
                            modifier = Modifier.weight(1f),
                            stats = ETypeUserStats.POST,
                            count = profileStats.value?.postCount ?: 0L
                        )
                        ItemUserPageProfileUserStats(
                            modifier = Modifier.weight(1f),
                            stats = ETypeUserStats.VISITOR,
                            count = profileStats.value?.visitorCount ?: 0L
                        )
                    }
                    Spacer(Modifier.height(10.dp))

                    // UserAccountCreatedDateView emits nothing when the date is null, but the
                    // spacers above and below are still placed, so the vertical gaps stay.
                    UserAccountCreatedDateView(
                        modifier = Modifier
                            .padding(
                                start = 14.dp,
                                top = 8.dp,
                                bottom = 5.dp
                            )
                            .align(Alignment.End)
                            .height(30.dp)
                            .fillMaxWidth(),
                        accountCreatedDate = accountCreatedDate
                    )
                    Spacer(Modifier.height(32.dp))
                }

                else -> {
                    // The same 8f, turned into dp, is used for the gap between columns and between
                    // rows, so the stacked grid keeps even spacing in both directions.
                    val spacing = 8f
                    /**
                     * 소개글 & 소셜 링크 구간
                     */
                    Spacer(Modifier.height(20.dp))
                    // The stacked layout allows a taller introduction (170.dp) than the landscape
                    // one (100.dp), since here it has the full width to itself; longer text
                    // scrolls inside this cap.
                    UserDescriptionView(
                        modifier = Modifier.fillMaxWidth(),
                        userDescription = userDescription,
                        maxHeight = 170.dp
                    )
                    Spacer(Modifier.height(36.dp))
                    UserSocialLinkView(
                        usingCherryStyle = usingCherryStyle,
                        navigateToDestination = navigateToDestination,
                        socialLinkMap = socialLinks
                    )
                    Spacer(Modifier.height(35.dp))
                    Column(
                        modifier = Modifier.fillMaxWidth(),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        /**
                         * 카운트 구간
                         */
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(IntrinsicSize.Max),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top,
                        ) {

                            ItemUserPageProfileUserStats(
                                modifier = Modifier.weight(1f),
                                stats = ETypeUserStats.LIKE,
                                count = profileStats.value?.bookmarkCount ?: 0L
                            )
                            Spacer(Modifier.width(spacing.dp))
                            ItemUserPageProfileUserStats(
                                modifier = Modifier.weight(1f),
                                stats = ETypeUserStats.SELL,
                                count = profileStats.value?.sellCount ?: 0L
                            )
                        }
                        Spacer(Modifier.height(spacing.dp))
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(IntrinsicSize.Max),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top,
                        ) {

                            ItemUserPageProfileUserStats(
                                modifier = Modifier.weight(1f),
                                stats = ETypeUserStats.FOLLOWER,
                                count = profileStats.value?.followerCount ?: 0L
                            )
                            Spacer(Modifier.width(spacing.dp))
                            ItemUserPageProfileUserStats(
                                modifier = Modifier.weight(1f),
                                stats = ETypeUserStats.POST,
                                count = profileStats.value?.postCount ?: 0L
                            )
                        }
                        Spacer(Modifier.height(spacing.dp))
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(IntrinsicSize.Max),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top,
                        ) {
                            // The creation date takes the other weighted half of this last row, so
                            // the VISITOR card is the same width as the cards in the rows above.
                            ItemUserPageProfileUserStats(
                                modifier = Modifier.weight(1f),
                                stats = ETypeUserStats.VISITOR,
                                count = profileStats.value?.visitorCount ?: 0L
                            )
                            Spacer(Modifier.width(spacing.dp))

                            Column(
                                modifier = Modifier.weight(1f),
                                verticalArrangement = Arrangement.Bottom,
                                horizontalAlignment = Alignment.Start
                            ) {
                                UserAccountCreatedDateView(
                                    modifier = Modifier
                                        .align(Alignment.End)
                                        .fillMaxWidth()
                                        .padding(
                                            start = 14.dp,
                                            top = spacing.dp,
                                            bottom = 5.dp
                                        )
                                    ,
                                    accountCreatedDate = accountCreatedDate
                                )
                            }
                        }
                    }
                    Spacer(Modifier.height(30.dp))
                }
            }
        }
    }
}

/**
 * Maps each screen type to a horizontal inset: 82.dp for a landscape tablet, 40.dp for a portrait
 * tablet and 20.dp for a phone. The when has no else branch, so as an expression it has to cover
 * every ETypeScreenByWidth value.
 */
private fun horizontalPadding(
    type: ETypeScreenByWidth,
): Dp = when (type) {
    ETypeScreenByWidth.TABLET_LANDSCAPE -> 82.dp
    ETypeScreenByWidth.TABLET_PORTRAIT -> 40.dp
    ETypeScreenByWidth.MOBILE -> 20.dp
}

/**
 * Draws one social link icon and decides on tap where the link opens. The link it receives already
 * has the platform's linkPrefix in front of the user's stored value.
 */
@Composable
private fun SocialLinkButton(
    type: ETypeProfileSocialLink,
    navigateToDestination: (DestinationValue) -> Unit,
    link: String,
) {
    val context = LocalContext.current
    // The onClick callback passes a Boolean, and the routing below runs only when it is true.
    StickitButtonNoStyle(
        onClick = { clicked ->
            if (clicked) {

                val fullLink = if (isHttpUrl(link)) link else "https://$link"

                if (type == ETypeProfileSocialLink.YOUTUBE) {
                    openYoutubeIntentById(
                        context = context,
                        id = fullLink.split(type.linkPrefix)[1]
                    )
                } else {
                    // A link that parseAppLink turns into a DestinationValue stays inside the app
                    // through the navigation callback; when it returns null, the link opens in an
                    // external browser instead.
                    val appLink = parseAppLink(fullLink)
                    if (appLink != null) {
                        navigateToDestination(appLink)
                    } else {
                        openWebBrowserIntentByStringLink(context, fullLink)
                    }
                }
            }
        },
        content = {
            CherrypicNewIcon(
                iconRes = type.fgRes,
                width = 30.dp,
                height = 30.dp
            )
        },
        tag = "social_link_button",
    )
}

/**
 * Shows a title, then either a placeholder message or a row of icon buttons, one for each platform
 * the user has filled in.
 */
@Composable
private fun UserSocialLinkView(
    modifier: Modifier = Modifier,
    usingCherryStyle: Boolean,
    navigateToDestination: (DestinationValue) -> Unit,
    socialLinkMap: Map<ETypeProfileSocialLink, String>
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        StickitText(
            text = R.string.user_page_profile_social_link_title,
            textColor = STICKIT_GRAY0,
            textStyle = ETypographyStickit.newStyle(16.sp, 20.sp, FontWeight(700), TextAlign.Start)
        )
        Spacer(Modifier.height(10.dp))

        // The placeholder also appears when usingCherryStyle is false, even if the map has links,
        // so that flag alone hides every social button.
        if (socialLinkMap.isEmpty() || !usingCherryStyle) {
            StickitText(
                text = R.string.user_page_profile_social_link_is_empty,
                textColor = STICKIT_GRAY70,
                textStyle = ETypographyStickit.newStyle(
                    16.sp,
                    26.sp,
                    FontWeight(400),
                    TextAlign.Start
                )
            )
        } else {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(16.67.dp),
                verticalAlignment = Alignment.Top,
            ) {
                // The loop goes over the enum values, not the map, so buttons always appear in the
                // enum's declaration order, whatever order the map was built in. Map keys that are
                // not enum entries cannot occur, because the key type is the enum.
                ETypeProfileSocialLink.values().forEach { socialLink ->
                    if (socialLinkMap.containsKey(socialLink)) {
                        // The `?: ""` only satisfies the nullable return type of the map lookup;
                        // containsKey has just confirmed the key, and the map's value type is a
                        // non-null String.
                        SocialLinkButton(
                            type = socialLink,
                            navigateToDestination = navigateToDestination,
                            link = "${socialLink.linkPrefix}${socialLinkMap[socialLink] ?: ""}"
                        )
                    }
                }
            }
        }
    }
}

/**
 * Shows the introduction title and then either a placeholder or the user's text, capped at
 * maxHeight.
 */
@Composable
private fun UserDescriptionView(
    modifier: Modifier,
    userDescription: String,
    maxHeight: Dp
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        StickitText(
            text = R.string.user_page_profile_introduce,
            textColor = STICKIT_GRAY0,
            textStyle = ETypographyStickit.newStyle(16.sp, 20.sp, FontWeight(700), TextAlign.Start)
        )
        Spacer(Modifier.height(10.dp))

        // Only an exactly empty string shows the placeholder; a description made only of
        // whitespace is shown as the user's text.
        if (userDescription.isEmpty()) {
            StickitText(
                text = R.string.user_page_profile_introduce_is_empty,
                textColor = STICKIT_GRAY70,
                textStyle = ETypographyStickit.newStyle(
                    16.sp,
                    26.sp,
                    FontWeight(400),
                    TextAlign.Start
                )
            )
        } else {
            // heightIn caps the text at maxHeight and verticalScrollWithScrollbar lets longer text
            // scroll inside that cap; rememberScrollState keeps the scroll position across
            // recompositions. The test tag lets UI tests find the introduction text.
            StickitText(
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(max = maxHeight)
                    .cherrypicTag(ETestTagUserProfile.INTRODUCTION)
                    .verticalScrollWithScrollbar(rememberScrollState()),
                text = userDescription,
                textColor = STICKIT_GRAY20,
                textStyle = ETypographyStickit.newStyle(
                    16.sp,
                    26.sp,
                    FontWeight(400),
                    TextAlign.Start
                )
            )
        }
    }
}

/**
 * Shows the creation date through a string template, aligned to the right edge of the space it is
 * given.
 */
@Composable
private fun UserAccountCreatedDateView(
    modifier: Modifier = Modifier,
    accountCreatedDate: String?
) {
    // Returning before any layout means a null date takes up no space at all, including the height
    // and padding set by the caller's modifier.
    if (accountCreatedDate == null) return

    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        // The caller's date string is put into the template resource with String.format, so the
        // template needs a placeholder that takes a string.
        StickitText(
            modifier = Modifier.align(Alignment.CenterEnd),
            text = String.format(
                stringResource(id = R.string.template_user_register_date),
                accountCreatedDate
            ),
            textColor = STICKIT_GRAY40,
            textStyle = ETypographyStickit.newStyle(
                12.sp,
                12.sp,
                FontWeight(600),
                TextAlign.Right
            )
        )
    }
}

/**
 * Draws one rounded, bordered card with the statistic's label on top and its formatted count
 * below.
 */
@Composable
private fun ItemUserPageProfileUserStats(
    modifier: Modifier,
    stats: ETypeUserStats,
    count: Long,
) {
    CherrypicNewSurface(
        modifier = modifier,
        shape = RoundedCornerShape(10.dp),
        backgroundColor = STICKIT_GRAY100,
        border = BorderStroke(1.dp, STICKIT_GRAY90),
    ) {
        // fillMaxSize lets the column fill the card, which the parent Row stretches to a shared
        // intrinsic height, so cards in one row match in size.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(
                    horizontal = 25.dp,
                    vertical = 22.dp
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // weight(1f) makes the label take up all the spare height, which pushes the count to
            // the bottom of the card; counts in a row therefore line up even when their labels
            // differ in height.
            StickitText(
                modifier = Modifier.weight(1f),
                text = stats.nameRes,
                textColor = STICKIT_GRAY40,
                textStyle = ETypographyStickit.newStyle(
                    fontSize = 12.sp,
                    lineHeight = 12.sp,
                    fontWeight = FontWeight(600),
                    textAlign = TextAlign.Start,
                )
            )
            Spacer(Modifier.height(13.dp))
            // convertProfileCountToString turns the Long into the text shown; the 30.sp font with
            // a 20.sp line height keeps the number's row short under the label.
            StickitText(
                text = convertProfileCountToString(count),
                textColor = STICKIT_GRAY0,
                textStyle = ETypographyStickit.newStyle(
                    fontSize = 30.sp,
                    lineHeight = 20.sp,
                    fontWeight = FontWeight(600),
                    textAlign = TextAlign.Start,
                )
            )

        }
    }
}
