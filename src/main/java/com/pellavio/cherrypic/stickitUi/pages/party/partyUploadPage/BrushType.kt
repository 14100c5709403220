/*
 * Lists five brush kinds, each supplying a fixed key string, an icon drawable and a name string
 * resource through abstract methods that every constant overrides.
 */
package com.pellavio.cherrypic.stickitUi.pages.party.partyUploadPage

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.pellavio.cherrypic.R

/**
 * ChangeBrushWork parcels these constants by name and maps each one to a brush preset in an
 * exhaustive when, so renaming a constant breaks parcel restoring and adding one needs a new
 * branch there.
 */
enum class BrushType {
    Pencil {
        override fun description(): String {
            return "party_pencil"
        }

        @DrawableRes
        override fun icon(): Int {
            return R.drawable.ic_party_pencil
        }

        @StringRes
        override fun nameRes(): Int {
            return R.string.canvas_page_pencil_brush
        }
    },
    Pen {
        override fun description(): String {
            return "party_pen"
        }

        @DrawableRes
        override fun icon(): Int {
            return R.drawable.ic_party_pen
        }

        @StringRes
        override fun nameRes(): Int {
            return R.string.canvas_page_pen_brush
        }
    },
    /**
     * Brush uses the size-brush key and name and maps to the size preset; Watercolor below
     * likewise uses the opacity ones.
     */
    Brush {
        override fun description(): String {
            return "party_size"
        }

        @DrawableRes
        override fun icon(): Int {
            return R.drawable.ic_party_brush
        }

        @StringRes
        override fun nameRes(): Int {
            return R.string.canvas_page_size_brush
        }
    },
    Watercolor {
        override fun description(): String {
            return "party_opacity"
        }

        @DrawableRes
        override fun icon(): Int {
            return R.drawable.ic_party_watercolor
        }

        @StringRes
        override fun nameRes(): Int {
            return R.string.canvas_page_opacity_brush
        }
    },
    Airbrush {
        override fun description(): String {
            return "party_airbrush"
        }

        @DrawableRes
        override fun icon(): Int {
            return R.drawable.ic_party_airbrush
        }

        @StringRes
        override fun nameRes(): Int {
            return R.string.canvas_page_air_brush
        }
    };

    /**
     * Returns a different key string for each constant.
     */
    abstract fun description(): String

    @DrawableRes
    abstract fun icon(): Int
    @StringRes
    abstract fun nameRes(): Int
}
