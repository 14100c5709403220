/*
 * Declares the read-only state that a guest book screen observes: box capacity and totals, cherry
 * balance, upgrade prices, theme, owner and viewer identity, edit and block flags, and the
 * entries.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.guestBookPage

import androidx.compose.runtime.State
import com.pellavio.cherrypic.data.enumData.color.EStickitColorTheme
import com.pellavio.cherrypic.models.vo.subscription.CherrypicerValue
import com.pellavio.cherrypic.models.vo.user.GuestBookOwnerValue
import com.pellavio.cherrypic.models.vo.user.GuestBookValue

interface GuestBookViewModelBase {
    val guestBookBoxSize: State<Int>
    val totalSize: State<Int>
    val cherryBalance: State<Int>

    /**
     * Both prices are nullable, so a price can be absent and readers must handle null.
     */
    val boxSizeUp5Price: State<Int?>
    val boxSizeUp30Price: State<Int?>

    val colorTheme: State<EStickitColorTheme>
    val cherrypicer: State<CherrypicerValue?>

    /**
     * This is a plain Boolean rather than State, so reading it does not make a composable
     * recompose when it changes.
     */
    val usingCherryStyle: Boolean
    val selfUserId: State<Long?>
    val ownerInfo: State<GuestBookOwnerValue?>
    fun isLogin(): Boolean
    val isEditMode: State<Boolean>
    /**
     * Unlike isEditMode, this flag is nullable, so readers must treat an unknown value separately
     * from true and false.
     */
    val isBlock: State<Boolean?>

    val guestBookList: List<GuestBookValue>
}
