/*
 * Renders the sign-out screen's message as one vertical column: a title, a subtitle that puts the
 * user's name in front of fixed text, one checkmarked line per sign-out alert entry, the user's
 * cherry and post counts, and a button at the bottom that leads back to the my-page screen.
 * Everything it shows is read from the view model it is given. Navigation is left to the caller
 * through navigateToMyPage. The only thing the button does is invoke that callback.
 */
package com.pellavio.cherrypic.widgets.pages.settingPages.signOutPage.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.enumData.info.EInfoSignOutAlert
import com.pellavio.cherrypic.data.enumData.info.getTextRes
import com.pellavio.cherrypic.data.theme.newUI.CHERRYPIC_TRUE_BLACK
import com.pellavio.cherrypic.hilt.providers.getColorManager
import com.pellavio.cherrypic.utils.number.convertProfileCountToString
import com.pellavio.cherrypic.widgets.common.component.button.CherrypicNewNewRectangleTextButton
import com.pellavio.cherrypic.widgets.common.component.button.EStyleButton
import com.pellavio.cherrypic.widgets.common.component.image.CherrypicNewIcon
import com.pellavio.cherrypic.widgets.common.component.text.CherrypicNewText
import com.pellavio.cherrypic.widgets.pages.settingPages.signOutPage.SignOutPageViewModelBase

/**
 * The caller's modifier goes straight to the root Column, so the caller sets the size and padding
 * of the whole block, including how much room the bottom spacer gets.
 */
@Composable
fun SignOutPageMessageView(
    modifier: Modifier,
    viewModel: SignOutPageViewModelBase,
    navigateToMyPage: () -> Unit,
) {

    // Provides the tinted color used for the name and the counts; the other texts use a fixed
    // black.
    val colorManager = getColorManager()

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        /** Title */
        CherrypicNewText(
            R.string.sign_out_page_title,
            color = CHERRYPIC_TRUE_BLACK,
            fontSize = 16f,
            lineHeight = 24f,
        )

        Spacer(modifier = Modifier.height(6.dp))

        /** Subtitle */
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {

            // weight(1f, false) caps the name at the width left over in the row without stretching
            // it. The suffix therefore stays right after the name, and only a long name is cut off
            // with an ellipsis on its single line.
            CherrypicNewText(
                viewModel.userName,
                modifier = Modifier.weight(1f,false),
                color = colorManager.transparentButtonFGColor,
                fontSize = 22f,
                lineHeight = 38f,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )

            CherrypicNewText(
                R.string.sign_out_page_subtitle_1_suffix,
                color = CHERRYPIC_TRUE_BLACK,
                fontSize = 22f,
                lineHeight = 38f,
            )

        }

        // This second subtitle line sits outside the Row, so it always starts on its own line
        // below the name and suffix.
        CherrypicNewText(
            R.string.sign_out_page_subtitle_2,
            color = CHERRYPIC_TRUE_BLACK,
            fontSize = 22f,
            lineHeight = 38f,
        )

        Spacer(modifier = Modifier.height(25.dp))

        /** Message */
        CherrypicNewText(
            R.string.sign_out_page_message_title,
            color = CHERRYPIC_TRUE_BLACK,
            fontSize = 15f,
            lineHeight = 26f,
        )

        Spacer(modifier = Modifier.height(19.dp))

        // Draws one row per constant of EInfoSignOutAlert, in declaration order. Adding a constant
        // adds a line here with no change to this code, as long as getTextRes has text for it.
        EInfoSignOutAlert.values().forEach { info ->
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {

                // The icon is 30dp tall while the text beside it has a 24dp line height. Both are
                // aligned to the top of the row.
                CherrypicNewIcon(
                    R.drawable.new_fg_check,
                    width = 18.dp,
                    height = 30.dp,
                    color = CHERRYPIC_TRUE_BLACK
                )

                Spacer(modifier = Modifier.width(5.dp))

                // weight(1f) gives the text all the width left after the icon and gap, so a long
                // alert wraps instead of pushing past the row.
                CherrypicNewText(
                    info.getTextRes(),
                    modifier = Modifier.weight(1f),
                    color = CHERRYPIC_TRUE_BLACK,
                    fontSize = 14f,
                    lineHeight = 24f,
                )

            }

            // This gap follows every row, including the last one, so the next section ends up 5dp
            // plus 20dp below the list.
            Spacer(modifier = Modifier.height(5.dp))

        }

        Spacer(modifier = Modifier.height(20.dp))

        /** Cherry & post count */
        Row(
            modifier = Modifier.padding(start = 36.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {

            // The two count columns have equal weight, so they split the width left after the 36dp
            // start padding in half.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                CherrypicNewText(
                    R.string.sign_out_page_cherry_count,
                    color = colorManager.transparentButtonFGColor,
                    fontSize = 14f,
                    lineHeight = 24f,
                )

                // A null balance is shown as 0. It is widened to Long so it can use the same
                // formatter as the post count.
                CherrypicNewText(
                    (viewModel.cherryBalance.value ?: 0).toLong().convertProfileCountToString(),
                    color = colorManager.transparentButtonFGColor,
                    fontSize = 23f,
                    lineHeight = 40f,
                )

            }

            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                CherrypicNewText(
                    R.string.sign_out_page_post_count,
                    color = colorManager.transparentButtonFGColor,
                    fontSize = 14f,
                    lineHeight = 24f,
                )

                CherrypicNewText(
                    viewModel.postCount.convertProfileCountToString(),
                    color = colorManager.transparentButtonFGColor,
                    fontSize = 23f,
                    lineHeight = 40f,
                )

            }

        }

        // Together with the weighted spacer below it, this keeps at least 35dp between the counts
        // and the button.
        Spacer(modifier = Modifier.height(35.dp))

        // This spacer takes whatever height the parent column has left over, which pins the button
        // to the bottom. If the caller's modifier does not bound the height, it adds nothing.
        Spacer(modifier = Modifier.weight(1f))

        // Tapping this button only calls navigateToMyPage; nothing on this view starts a sign-out.
        CherrypicNewNewRectangleTextButton(
            R.string.sign_out_page_navigate_to_my_page_button,
            onClick = navigateToMyPage,
            shape = RoundedCornerShape(5.dp),
            style = EStyleButton.TRANSPARENT_GRAY_BUTTON,
            buttonTextPadding = PaddingValues(vertical = 10.dp),
            textDecoration = TextDecoration.Underline,
            tag = "navigateToMyPageButton"
        )

    }

}
