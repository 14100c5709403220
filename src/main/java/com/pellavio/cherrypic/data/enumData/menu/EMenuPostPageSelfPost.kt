/*
 * Two self-post menu entries, each carrying a descriptive string tag.
 */
package com.pellavio.cherrypic.data.enumData.menu

enum class EMenuPostPageSelfPost(val tag: String){
    EDIT("post page self post menu edit"),
    DELETE("post page self post menu delete")
}
