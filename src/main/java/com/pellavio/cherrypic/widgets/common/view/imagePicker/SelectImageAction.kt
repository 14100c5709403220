/*
 * Click action bound to a single image value. Invoking it passes that value to selectImage and
 * returns Unit.
 */
package com.pellavio.cherrypic.widgets.common.view.imagePicker

import com.pellavio.cherrypic.models.vo.imagePicker.ImageItemValue

internal class SelectImageAction(
    private val selectImage: (ImageItemValue) -> Unit,
    private val value: ImageItemValue,
) : Function0<Unit> {
    override fun invoke() {
        return selectImage(value)
    }
}
