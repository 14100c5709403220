/*
 * Holds a tag as an id paired with its display name.
 */
package com.pellavio.cherrypic.models.dto.repo.post

/**
 * Data class, so two tags are equal only when id and name both match.
 */
data class TagModel(
    val id : Long,
    val name : String
)
