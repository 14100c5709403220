/*
 * Plain description strings shared by UI code; ETagSearchResult reuses DESC_TRAIL_ICON_CLEAR.
 */
package com.pellavio.cherrypic.data.ui

const val DESC_HOME_POST_USER_NAME = "Post User Name"

const val DESC_HOME_POST_IMAGE_INDICATOR = "Home Post Image Indicator"

const val DESC_TRAIL_ICON_CLEAR = "Clear Trail Icon"
