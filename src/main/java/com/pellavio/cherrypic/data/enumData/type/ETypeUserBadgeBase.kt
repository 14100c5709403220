/*
 * Sealed badge supertype; ETypeUserBadge implements it and UserBadgeIcon extends it.
 */
package com.pellavio.cherrypic.data.enumData.type

sealed interface ETypeUserBadgeBase
