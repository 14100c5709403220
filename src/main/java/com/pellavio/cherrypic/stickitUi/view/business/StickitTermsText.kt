/*
 * Builds a small, centered consent sentence from five string resources. The terms-of-service and
 * privacy-policy spans are bold and drawn in colorManager.color10, and the surrounding text is
 * drawn in STICKIT_GRAY30. Each of the two spans carries a string annotation. When the user taps,
 * ClickableText passes the character offset, and the code matches it against those annotations to
 * pick which navigation callback to run.
 */
package com.pellavio.cherrypic.stickitUi.view.business

import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.sp
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY30
import com.pellavio.cherrypic.hilt.providers.colorManager
import com.pellavio.cherrypic.stickitUi.component.text.StickitTextFieldStyle

@Composable
fun StickitTermsText(
    modifier: Modifier = Modifier,
    navigateToServiceTerms: () -> Unit,
    navigateToPrivacyTerms: () -> Unit,
) {
    val colorManager = colorManager
    val announcement = buildAnnotatedString {
        withStyle(style = SpanStyle(color = STICKIT_GRAY30)) {
            append(stringResource(R.string.login_announce_prefix))
        }

        // The tag pushed here must match the tag string used in the tap handler below; if either
        // one is renamed, taps on this span stop navigating.
        pushStringAnnotation(
            tag = "service_terms",
            annotation = "service_terms",
        )
        withStyle(
            style = SpanStyle(
                color = colorManager.color10,
                fontWeight = FontWeight(600),
            )
        ) {
            append(stringResource(R.string.login_announce_terms_of_service))
        }
        // pop() ends the annotation right after the terms text, so the comma that follows does not
        // open the service terms.
        pop()

        withStyle(style = SpanStyle(color = STICKIT_GRAY30)) {
            append(stringResource(R.string.login_announce_comma))
        }

        pushStringAnnotation(
            tag = "privacy_policy",
            annotation = "privacy_policy",
        )
        withStyle(
            style = SpanStyle(
                color = colorManager.color10,
                fontWeight = FontWeight(600),
            )
        ) {
            append(stringResource(R.string.login_announce_privacy_policy))
        }
        pop()

        withStyle(style = SpanStyle(color = STICKIT_GRAY30)) {
            append(stringResource(R.string.login_announce_suffix))
        }

    }

    // Modifier.then(modifier) gives the same chain as passing modifier directly.
    ClickableText(
        text = announcement,
        modifier = Modifier.then(modifier),
        style = StickitTextFieldStyle.newStyle(
            12.sp, 16.sp, FontWeight(400), TextAlign.Center, Color(0xFF4D4D4D)
        ),
    ) { offset: Int ->
        announcement
            .getStringAnnotations(
                tag = "service_terms",
                start = offset,
                end = offset,
            )
            .firstOrNull()
            ?.let {
                // The handler queries a zero-width range at the tap offset. A tap on gray text
                // returns an empty list, firstOrNull() gives null, and nothing happens. The two
                // tagged ranges never overlap, so each tap fires at most one callback.
                navigateToServiceTerms()
            }
        announcement
            .getStringAnnotations(
                tag = "privacy_policy",
                start = offset,
                end = offset,
            )
            .firstOrNull()
            ?.let {
                navigateToPrivacyTerms()
            }
    }
}
