/*
 * Declares the contract for enums that expose a test tag as a string property.
 */
package com.pellavio.cherrypic.data.test.uiTag

interface CherrypicETestTag {
    val tag: String
}
