/*
 * Three popup kinds; the upload handlers set popupMode to null when done.
 */
package com.pellavio.cherrypic.stickitUi.pages.party.partyUploadPage

enum class PartyUploadPopupMode {
    Cabinet, Gallery, Color
}
