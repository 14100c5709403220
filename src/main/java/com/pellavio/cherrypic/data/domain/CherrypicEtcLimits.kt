/*
 * Holds one shared numeric limit of 50.
 */
package com.pellavio.cherrypic.data.domain

const val POST_ITEM_LIMIT = 50
