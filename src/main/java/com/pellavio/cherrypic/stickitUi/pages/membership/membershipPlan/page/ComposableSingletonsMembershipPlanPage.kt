package com.pellavio.cherrypic.stickitUi.pages.membership.membershipPlan.page

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.sp

import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.theme.ETypographyStickit
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY50
import com.pellavio.cherrypic.widgets.common.component.text.StickitText

// Underlined link label used as button content
internal val termsOfServiceText: @Composable BoxScope.(Color) -> Unit = { colorClick: Color ->
      StickitText(
          id = R.string.termsOfService,
          color = STICKIT_GRAY50,
          typographyStickit =
              ETypographyStickit.newStyle(
                  size = 16.sp,
                  fontWeight = FontWeight(600),
                  textAlign = TextAlign.Start,
                  lineHeight = 20.sp,
                  textDecoration = TextDecoration.Underline,
              ),
      )
    }

// Underlined link label used as button content
internal val privacyPolicyText: @Composable BoxScope.(Color) -> Unit = { colorClick: Color ->
      StickitText(
          id = R.string.privacyPolicy,
          color = STICKIT_GRAY50,
          typographyStickit =
              ETypographyStickit.newStyle(
                  size = 16.sp,
                  fontWeight = FontWeight(600),
                  textAlign = TextAlign.Start,
                  lineHeight = 20.sp,
                  textDecoration = TextDecoration.Underline,
              ),
      )
    }
