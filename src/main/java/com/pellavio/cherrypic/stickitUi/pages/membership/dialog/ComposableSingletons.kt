/*
 * Holds five composable lambdas, each built once by wrapping a function object in
 * composableLambdaInstance under a fixed integer key and then cast to the plain FunctionN type
 * that callers invoke. Three of them take a BoxScope and a Color besides the Composer and change
 * mask. The last two wrap the button-label and privacy-policy-label classes.
 */
package com.pellavio.cherrypic.stickitUi.pages.membership.dialog

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.graphics.Color

import kotlin.Unit

/**
 * Each cast names the same FunctionN type that the wrapped class implements, so the stored lambda
 * is invoked with that class's parameter list.
 */
@Suppress("UNCHECKED_CAST")
internal object `ComposableSingletons$SubscribeMembershipConfirmDialogKt` {
    internal val lambda_1: Function2<Composer, Int, Unit> = composableLambdaInstance(
        -1804884671, false, SubscribeMembershipConfirmDialogLambda1()
    ) as Function2<Composer, Int, Unit>

    internal val lambda_2: Function3<BoxScope, Composer, Int, Unit> = composableLambdaInstance(
        -927244988, false, SubscribeMembershipConfirmDialogLambda2()
    ) as Function3<BoxScope, Composer, Int, Unit>

    internal val lambda_3: Function4<BoxScope, Color, Composer, Int, Unit> = composableLambdaInstance(
        970407444, false, SubscribeMembershipConfirmDialogLambda3()
    ) as Function4<BoxScope, Color, Composer, Int, Unit>

    /**
     * The key passed here is the same one the wrapped class passes to traceEventStart, which ties
     * its trace event to this lambda.
     */
    internal val lambda_4: Function4<BoxScope, Color, Composer, Int, Unit> = composableLambdaInstance(
        1273906941, false, SubscribeConfirmPrivacyPolicyLabel()
    ) as Function4<BoxScope, Color, Composer, Int, Unit>

    internal val lambda_5: Function4<BoxScope, Color, Composer, Int, Unit> = composableLambdaInstance(
        -544391921, false, SubscribeConfirmButtonLabel()
    ) as Function4<BoxScope, Color, Composer, Int, Unit>
}
