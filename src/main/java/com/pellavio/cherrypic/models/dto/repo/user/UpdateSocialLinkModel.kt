/*
 * Holds four link strings; each can be left out when constructing, taking its default.
 */
package com.pellavio.cherrypic.models.dto.repo.user

data class UpdateSocialLinkModel(
    val youtube:String = "",
    val instagram:String = "",
    val twitter:String = "",
    val etc:String = "",
)
