/*
 * Declares the view-model class with no members, state or constructor parameters.
 */
package com.pellavio.cherrypic.widgets.pages.canvasGuidePage

class CanvasGuidePageViewModel
