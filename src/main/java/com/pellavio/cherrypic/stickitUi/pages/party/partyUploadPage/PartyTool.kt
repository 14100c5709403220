/*
 * Lists the editor's drawing tools, each giving a description key string and a drawable resource
 * for its icon. EndDrawPartyWork treats Paint and Color alike and Erase separately.
 */
package com.pellavio.cherrypic.stickitUi.pages.party.partyUploadPage

import com.pellavio.cherrypic.R

/**
 * Tools available in the party sticker upload editor (paint, erase, color).
 */
enum class PartyTool{
    Paint {
        override fun description(): String {
            return "party_paint"
        }

        override fun icon(): Int {
            return R.drawable.ic_party_paint
        }
    }, Erase {
        override fun description(): String {
            return "party_erase"
        }

        override fun icon(): Int {
            return R.drawable.ic_party_erase
        }
    }, Color {
        override fun description(): String {
            return "party_palette"
        }

        override fun icon(): Int {
            return R.drawable.ic_party_palette
        }
    };

    /**
     * Returns a plain string key, not a resource id; Color's key is party_palette.
     */
    abstract fun description(): String

    abstract fun icon(): Int
}
