/*
 * Supplies the month the shown user was created in, or null while userValue holds no user yet.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.userPage

import com.pellavio.cherrypic.models.vo.date.CherrypicMonthValue

class CreatedAtMonthProvider(private val viewModel: UserPageViewModel) : () -> CherrypicMonthValue? {
    override fun invoke(): CherrypicMonthValue? {
        return (viewModel.userValue.value)?.createdAtMonth
    }
}
