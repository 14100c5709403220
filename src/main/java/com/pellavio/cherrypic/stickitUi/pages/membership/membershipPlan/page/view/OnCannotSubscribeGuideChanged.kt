/*
 * Adapts openCannotSubscribeGuide into a Boolean callback that runs it only on true.
 */
package com.pellavio.cherrypic.stickitUi.pages.membership.membershipPlan.page.view

fun onCannotSubscribeGuideChanged(
    openCannotSubscribeGuide: () -> Unit,
): (Boolean) -> Unit =
    { confirmed: Boolean ->
        if (confirmed) {
            openCannotSubscribeGuide()
        }
    }
