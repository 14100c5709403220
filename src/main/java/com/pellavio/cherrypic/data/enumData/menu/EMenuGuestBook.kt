package com.pellavio.cherrypic.data.enumData.menu

enum class EMenuGuestBook {
    REPORT,
    DELETE
    ;
    companion object{
        /**
         * Returns REPORT before DELETE when both apply; an empty list is possible.
         */
        fun getMenus(enabled: Boolean, isOwner: Boolean, isAuthor: Boolean, authorSignOut: Boolean):List<EMenuGuestBook>{
            val menus = mutableListOf<EMenuGuestBook>()
            // Authors can't report their own entry, nor can anyone once the author signed out.
            if (enabled && !isAuthor && !authorSignOut) menus.add(REPORT)
            if (isOwner || isAuthor) menus.add(DELETE)
            return menus
        }
    }
}
