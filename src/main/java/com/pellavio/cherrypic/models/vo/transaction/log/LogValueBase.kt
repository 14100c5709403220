package com.pellavio.cherrypic.models.vo.transaction.log

/**
 * A row of one of the activity logs (purchase, sell, charge, donation); id is the server's id.
 */
interface LogValueBase {
    val id: Long
}
