/*
 * Offers the tablet check as a property, a top-level function and a member-style call; the
 * JvmNames stop all three from clashing on the JVM.
 */
package com.pellavio.cherrypic.data.enumData.type

val ETypeScreenByWidth.isTablet
    get() =
        this == ETypeScreenByWidth.TABLET_LANDSCAPE ||
                this == ETypeScreenByWidth.TABLET_PORTRAIT

@JvmName("isTabletOf")
fun isTablet(screenType: ETypeScreenByWidth): Boolean = screenType.isTablet

@JvmName("isTabletCall")
fun ETypeScreenByWidth.isTablet(): Boolean = isTablet
