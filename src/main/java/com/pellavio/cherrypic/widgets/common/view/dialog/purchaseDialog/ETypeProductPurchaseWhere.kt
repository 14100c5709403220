/*
 * Marks where a purchase starts; this popup flow passes quick.
 */
package com.pellavio.cherrypic.widgets.common.view.dialog.purchaseDialog

enum class ETypeProductPurchaseWhere {
    quick, detail
}
