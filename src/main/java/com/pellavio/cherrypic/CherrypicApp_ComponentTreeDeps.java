package com.pellavio.cherrypic;

/**
 * Holds nothing; it exists only as a marker type for the Hilt component tree of this application.
 */
public final class CherrypicApp_ComponentTreeDeps {
}
