/*
 * A single shared semantics block that labels a node with a fixed content description, which
 * accessibility services and UI test finders can match.
 */
package com.pellavio.cherrypic.stickitUi.view

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

internal object StickitPostItemDescription : Lambda<Unit>(1), Function1<SemanticsPropertyReceiver, Unit> {

    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.contentDescription = "Home Post Image Indicator"
    }

}
