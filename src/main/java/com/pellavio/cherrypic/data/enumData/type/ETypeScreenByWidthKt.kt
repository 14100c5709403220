package com.pellavio.cherrypic.data.enumData.type

/**
 * True for both tablet widths; only MOBILE is false.
 */
val ETypeScreenByWidth.isTablet
    get() =
        this == ETypeScreenByWidth.TABLET_LANDSCAPE ||
                this == ETypeScreenByWidth.TABLET_PORTRAIT
