/*
 * Three page modes; the upload handlers add no work in Draw.
 */
package com.pellavio.cherrypic.stickitUi.pages.party.partyUploadPage

enum class PartyUploadPageMode {
    Default, Background, Draw
}
