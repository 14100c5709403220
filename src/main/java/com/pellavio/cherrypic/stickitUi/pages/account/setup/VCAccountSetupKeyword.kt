package com.pellavio.cherrypic.stickitUi.pages.account.setup

/** Sample taste keywords for the account setup previews; the page's own come from meta-info "tastes". */
object VCAccountSetupKeyword {
    fun getKeywords(): List<String> = listOf("illustration", "character", "lettering", "animal", "food", "daily")
}
