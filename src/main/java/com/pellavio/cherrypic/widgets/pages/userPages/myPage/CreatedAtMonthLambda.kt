/*
 * Reads the current user's createdAtMonth from a State each time it is invoked, giving null while
 * the state holds no user.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.myPage

import androidx.compose.runtime.State

import com.pellavio.cherrypic.models.vo.date.CherrypicMonthValue
import com.pellavio.cherrypic.models.vo.user.MyUserValue

private class CreatedAtMonthLambda(
    private val userValue: State<MyUserValue?>,
) : () -> CherrypicMonthValue? {
    override fun invoke(): CherrypicMonthValue? = userValue.value?.createdAtMonth
}
