package com.pellavio.cherrypic.stickitUi.pages.party.partyRewardPage.page

// Reads the item at the index but always reports no content type.
internal class PartyRewardItemContentType(
    private val items: List<Any?>,
) : (Int) -> Any? {
    /**
     * The item is read only so a bad index still throws; every cell gets a null content type.
     */
    override fun invoke(index: Int): Any? = items[index].let { null }
}
