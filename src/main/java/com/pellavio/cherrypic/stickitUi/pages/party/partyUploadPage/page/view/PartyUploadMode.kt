/*
 * Lists three upload modes; the enum carries no data or behaviour.
 */
package com.pellavio.cherrypic.stickitUi.pages.party.partyUploadPage.page.view

enum class PartyUploadMode { DESCRIPTION, REWARD, INFORMATION }
