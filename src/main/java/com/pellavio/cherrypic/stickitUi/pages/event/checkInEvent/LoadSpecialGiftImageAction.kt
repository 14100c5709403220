/*
 * Clears the image state first, so it is reset even when the user is logged out. For a logged-in
 * user it then asks the view model to fill the state through a SpecialGiftImageSetter, passing
 * whether the selected month is complete.
 */
package com.pellavio.cherrypic.stickitUi.pages.event.checkInEvent

private class LoadSpecialGiftImageAction(
    private val image: androidx.compose.runtime.MutableState<String?>,
    private val viewModel: CheckInEventViewModel,
    private val selectedMonthIsComplete: androidx.compose.runtime.State<Boolean>,
    private val popBack: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        image.value = ""
        if (viewModel.isLogin) {
            viewModel.loadSpecialGiftImage(SpecialGiftImageSetter(image), selectedMonthIsComplete.value)
        } else {
            popBack()
        }
    }
}
