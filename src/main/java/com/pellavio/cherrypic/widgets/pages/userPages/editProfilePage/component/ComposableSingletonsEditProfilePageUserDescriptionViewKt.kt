/*
 * Keeps composable lambdas for the user description view as values of one object, so every read
 * returns the same instance. The second lambda draws the description hint in gray, 14 sp text on a
 * 20 sp line, aligned to the start, inside a BoxScope.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.editProfilePage.component

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.theme.ETypographyStickit
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY60
import com.pellavio.cherrypic.widgets.common.component.text.StickitText

object ComposableSingletonsEditProfilePageUserDescriptionViewKt {

    /**
     * Holds EditProfilePageUserDescriptionViewLambda1 itself, with no lambda of its own around it.
     */
    internal val lambda_1: @Composable () -> kotlin.Unit = EditProfilePageUserDescriptionViewLambda1

    // Hint text shown inside the description text field
    internal val lambda_2: @Composable BoxScope.() -> kotlin.Unit = {
        StickitText(
              text = R.string.user_page_profile_edit_user_description_hint,
              fontColor = STICKIT_GRAY60,
              typography = ETypographyStickit.newStyle(14.sp, 20.sp, FontWeight(400), TextAlign.Start),
        )
    }
}
