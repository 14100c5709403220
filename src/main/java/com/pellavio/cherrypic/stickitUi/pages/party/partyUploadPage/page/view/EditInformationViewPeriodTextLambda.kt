package com.pellavio.cherrypic.stickitUi.pages.party.partyUploadPage.page.view
