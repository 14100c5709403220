/*
 * Draws a bottom navigation bar in Compose: a thin divider over a gray surface that holds four
 * menu buttons and a round action button in the middle. The bar keeps no state of its own. The
 * caller passes `selectedMenu` and gets taps back through `onClickMenus` and
 * `onClickFloatingAction`. Each entry's icon and width come from private `when` mappings on
 * `EMenuBottomNavigation`, and `MenuButton` chooses the foreground color from the selected flag.
 * Tablet screens get less vertical padding than phones.
 */
package com.pellavio.cherrypic.stickitUi.view

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import anse.yeeun.stickit.ui.R
import com.pellavio.cherrypic.data.enumData.menu.EMenuBottomNavigation
import com.pellavio.cherrypic.data.enumData.type.ETypeScreenByWidth
import com.pellavio.cherrypic.data.enumData.type.isTablet
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY100
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY30
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY80
import com.pellavio.cherrypic.data.theme.color.STICKIT_WHITE
import com.pellavio.cherrypic.data.theme.newUI.CHERRYPIC_BOTTOM_NAVIGATION_DIVIDER_COLOR
import com.pellavio.cherrypic.hilt.providers.getColorManager
import com.pellavio.cherrypic.widgets.common.component.button.EStyleButtonBase
import com.pellavio.cherrypic.widgets.common.component.button.StickitButton
import com.pellavio.cherrypic.widgets.common.component.image.CherrypicNewIcon
import com.pellavio.cherrypic.widgets.common.component.surface.CherrypicNewSurface

/**
 * Shows the phone layout on a black background, with `MY_PAGE` selected and callbacks that do
 * nothing.
 */
@Preview(showBackground = true, backgroundColor = 0xFF000000, device = Devices.PIXEL_4)
@Composable
private fun StickitBottomNavigationPreview() {
    StickitBottomNavigation(
        screenType = ETypeScreenByWidth.MOBILE,
        selectedMenu = EMenuBottomNavigation.MY_PAGE,
        onClickMenus = {},
        onClickFloatingAction = {}
    )
}

/**
 * Takes up vertical space so content can end above the bar. The last three spacers use the same
 * values as the menu buttons' top padding, icon height and bottom padding. On a phone the total is
 * 27 + 11 + 40 + 28 = 106 dp, and on a tablet it is 27 + 9 + 40 + 20 = 96 dp. The 1 dp divider is
 * not counted.
 */
@Composable
fun StickitBottomNavigationSpacer(
    screenType: ETypeScreenByWidth
) {
    Column {
        Spacer(modifier = Modifier.height(54.dp / 2))
        Spacer(modifier = Modifier.height(if(screenType.isTablet) 9.dp else 11.dp ))
        Spacer(modifier = Modifier.height(40.dp))
        Spacer(modifier = Modifier.height(if(screenType.isTablet) 20.dp else 28.dp ))
    }
}
/**
 * Draws no selection of its own: only the `selectedMenu` argument decides which button is
 * highlighted, so it is up to the caller to store the new value that `onClickMenus` reports.
 */
@Composable
fun StickitBottomNavigation(
    modifier: Modifier = Modifier,
    screenType: ETypeScreenByWidth,
    selectedMenu: EMenuBottomNavigation,
    onClickMenus: (EMenuBottomNavigation) -> Unit,
    onClickFloatingAction: () -> Unit
) {
    // Used only for the colors of the round action button. The menu buttons use fixed gray tones.
    val colorManager = getColorManager()
    // `Modifier.then(modifier)` adds the caller's modifier to the outer column, not to the inner
    // row or surface.
    Column(Modifier.then(modifier)) {
        Divider(modifier = Modifier.fillMaxWidth(), thickness = 1.dp, color = CHERRYPIC_BOTTOM_NAVIGATION_DIVIDER_COLOR)
        CherrypicNewSurface(containerColor = STICKIT_GRAY100) {
            Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                // `apply` makes the enum entry the receiver, so the `MenuButton` extension can
                // read the entry's `tag` and icon. All four buttons and the action box have
                // `weight(1f)`, so the row is split into five equal columns.
                EMenuBottomNavigation.COMMUNITY.apply {
                    // The padding changes with screen type in the same way as
                    // `StickitBottomNavigationSpacer`, so both must be edited together to keep the
                    // reserved height right.
                    this.MenuButton (modifier = Modifier
                        .weight(1f)
                        .padding(
                            top = if(screenType.isTablet) 9.dp else 11.dp,
                            bottom = if(screenType.isTablet) 20.dp else 28.dp
                        ),
                        onClick = { onClickMenus(EMenuBottomNavigation.COMMUNITY) },
                        selected = selectedMenu == EMenuBottomNavigation.COMMUNITY
                    )
                }
                EMenuBottomNavigation.SEARCH.apply {
                    this.MenuButton (modifier = Modifier
                        .weight(1f)
                        .padding(
                            top = if(screenType.isTablet) 9.dp else 11.dp,
                            bottom = if(screenType.isTablet) 20.dp else 28.dp
                        ),
                        onClick = { onClickMenus(EMenuBottomNavigation.SEARCH) },
                        selected = selectedMenu == EMenuBottomNavigation.SEARCH
                    )
                }
                // The middle column has the same weight as the menu buttons, so the action button
                // stays centered. It is not tied to `selectedMenu` and is never highlighted.
                Box(modifier = Modifier.weight(1f)) {
                    StickitButton(
                        modifier = Modifier.align(Alignment.Center),
                        onClick = { click -> if (click) onClickFloatingAction.invoke() },
                        tag = "homeFloatingActionButton",
                        style = EStyleButtonBase.newStyle(
                            fgColor = colorManager.buttonFGColor,
                            bgColor = colorManager.buttonColor,
                            shape = CircleShape
                        )
                    ) {
                        CherrypicNewIcon(
                            modifier = Modifier.align(Alignment.Center),
                            resource = R.drawable.ic_home_appbar_action_stick,
                            height = 40.dp,
                            tintColor = STICKIT_WHITE
                        )
                    }
                }
                EMenuBottomNavigation.CHALLENGE.apply {
                    this.MenuButton (modifier = Modifier
                        .weight(1f)
                        .padding(
                            top = if(screenType.isTablet) 9.dp else 11.dp,
                            bottom = if(screenType.isTablet) 20.dp else 28.dp
                        ),
                        onClick = { onClickMenus(EMenuBottomNavigation.CHALLENGE) },
                        selected = selectedMenu == EMenuBottomNavigation.CHALLENGE
                    )
                }
                EMenuBottomNavigation.MY_PAGE.apply {
                    this.MenuButton (modifier = Modifier
                        .weight(1f)
                        .padding(
                            top = if(screenType.isTablet) 9.dp else 11.dp,
                            bottom = if(screenType.isTablet) 20.dp else 28.dp
                        ),
                        onClick = { onClickMenus(EMenuBottomNavigation.MY_PAGE) },
                        selected = selectedMenu == EMenuBottomNavigation.MY_PAGE
                    )
                }
            }
        }
    }
}

/**
 * Uses a transparent background. The foreground is `STICKIT_GRAY30` when `selected` is true and
 * `STICKIT_GRAY80` otherwise. The content lambda takes the tint that `StickitButton` provides and
 * passes it to the entry's icon. `this@MenuButton` is needed because inside the content lambda a
 * plain `this` can refer to a different receiver.
 */
@Composable
private fun EMenuBottomNavigation.MenuButton(modifier: Modifier, onClick: () -> Unit, selected: Boolean) {
    StickitButton(
        modifier = Modifier.then(modifier),
        style = EStyleButtonBase.newStyle(
            fgColor = if (selected) STICKIT_GRAY30 else STICKIT_GRAY80,
            bgColor = Color.Transparent
        ),
        tag = this.tag,
        onClick = { click -> if (click) onClick.invoke() }
    ) { tint ->
        this@MenuButton.Icon(modifier = Modifier.align(Alignment.Center), tintColor = tint)
    }
}

/**
 * This `when` is used as a value, so it must cover every enum entry. A new `EMenuBottomNavigation`
 * entry will not compile until it is given an icon here and in `iconSize`.
 */
private fun EMenuBottomNavigation.iconRes() = run {
    when (this) {
        EMenuBottomNavigation.MY_PAGE -> R.drawable.bottom_navigation_my_page_icon
        EMenuBottomNavigation.COMMUNITY -> R.drawable.bottom_navigation_home_icon
        EMenuBottomNavigation.SEARCH -> R.drawable.ic_home_appbar_action_search
        EMenuBottomNavigation.CHALLENGE -> R.drawable.bottom_navigation_challenge_icon
    }
}

/**
 * Every entry currently gets 24 dp. This value sets only the icon's width; the height is fixed at
 * 40 dp in `Icon`.
 */
private fun EMenuBottomNavigation.iconSize() = run {
    when (this) {
        EMenuBottomNavigation.MY_PAGE -> 24.dp
        EMenuBottomNavigation.COMMUNITY -> 24.dp
        EMenuBottomNavigation.SEARCH -> 24.dp
        EMenuBottomNavigation.CHALLENGE -> 24.dp
    }
}

/**
 * Public, unlike the mappings it uses. It draws the entry's icon 24 dp wide and 40 dp tall, in the
 * tint that was passed in.
 */
@Composable
fun EMenuBottomNavigation.Icon(modifier: Modifier, tintColor: Color) {
    CherrypicNewIcon(
        resource = iconRes(),
        modifier = Modifier.then(modifier),
        width = iconSize(),
        height = 40.dp,
        tintColor = tintColor
    )
}
