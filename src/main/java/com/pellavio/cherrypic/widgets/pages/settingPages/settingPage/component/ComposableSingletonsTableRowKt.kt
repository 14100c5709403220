/*
 * Holds twelve composable lambdas as fields of one object, so each is built once, when the object
 * is first used, and the same instance is returned on every later access. Each field passes a body
 * from a TableRowLambda value to composableLambdaInstance with a fixed integer key and false as
 * the tracked flag. It then casts the result to a function taking a Composer and an Int.
 */
package com.pellavio.cherrypic.widgets.pages.settingPages.settingPage.component

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

// Composable lambda singletons shared by the table rows.
object `ComposableSingletons$TableRowKt` {
    /**
     * The Int in the cast type is the changed-flags argument Compose passes when it calls the
     * lambda.
     */
    internal val `lambda-1`: Function2<Composer, Int, Unit> = composableLambdaInstance(
        -2018639642,  false,
        TableRowLambda1
    ) as Function2<Composer, Int, Unit>

    /**
     * Wraps TableRowLambda2, whose body only calls CoinIcon, so invoking it draws the coin icon.
     */
    internal val `lambda-2`: Function2<Composer, Int, Unit> = composableLambdaInstance(
        311955477,  false,
        TableRowLambda2
    ) as Function2<Composer, Int, Unit>

    internal val `lambda-3`: Function2<Composer, Int, Unit> = composableLambdaInstance(
        1172805673,  false,
        TableRowLambda3
    ) as Function2<Composer, Int, Unit>

    internal val `lambda-4`: Function2<Composer, Int, Unit> = composableLambdaInstance(
        -67552515,  false,
        TableRowLambda4
    ) as Function2<Composer, Int, Unit>

    internal val `lambda-5`: Function2<Composer, Int, Unit> = composableLambdaInstance(
        -1545897288,  false,
        TableRowLambda5
    ) as Function2<Composer, Int, Unit>

    internal val `lambda-6`: Function2<Composer, Int, Unit> = composableLambdaInstance(
        -1288410226,  false,
        TableRowLambda6
    ) as Function2<Composer, Int, Unit>

    internal val `lambda-7`: Function2<Composer, Int, Unit> = composableLambdaInstance(
        -1979401643,  false,
        TableRowLambda7
    ) as Function2<Composer, Int, Unit>

    internal val `lambda-8`: Function2<Composer, Int, Unit> = composableLambdaInstance(
        -602538403,  false,
        TableRowLambda8
    ) as Function2<Composer, Int, Unit>

    internal val `lambda-9`: Function2<Composer, Int, Unit> = composableLambdaInstance(
        1634085948,  false,
        TableRowLambda9
    ) as Function2<Composer, Int, Unit>

    /**
     * Like lambda-2, this body only draws CoinIcon.
     */
    internal val `lambda-10`: Function2<Composer, Int, Unit> = composableLambdaInstance(
        -1230107361,  false,
        TableRowLambda10
    ) as Function2<Composer, Int, Unit>

    /**
     * Wraps an empty body, so invoking it emits nothing; lambda-12 behaves the same.
     */
    internal val `lambda-11`: Function2<Composer, Int, Unit> = composableLambdaInstance(
        942178791,  false,
        TableRowLambda11
    ) as Function2<Composer, Int, Unit>

    internal val `lambda-12`: Function2<Composer, Int, Unit> = composableLambdaInstance(
        148138188,  false,
        TableRowLambda12
    ) as Function2<Composer, Int, Unit>
}
