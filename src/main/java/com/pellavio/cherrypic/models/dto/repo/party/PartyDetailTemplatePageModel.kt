/*
 * Describes a party's template page, where every field may be null.
 */
package com.pellavio.cherrypic.models.dto.repo.party

/**
 * backgroundData and itemInfos stay as raw Strings, so decoding them falls to their readers.
 */
data class PartyDetailTemplatePageModel(
    val templateImageUrl: String?,           // nullable
    val templateThumbnailImageUrl: String?,  // nullable
    val backgroundData: String?,             // nullable
    val itemInfos: String?,                  // nullable
    val hasBackgroundImage: Boolean?         // nullable
)
