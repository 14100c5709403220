/*
 * Names the two tabs whose color lists the grid can show.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage.views

enum class ColorViewTab { RECENT, FAVORITE }
