package com.pellavio.cherrypic.repositories.repo

/**
 * Default number of history entries requested per page.
 */
const val HISTORY_DEFAULT_SIZE = 40
