/* Stand-in for the native canvas library libCherrypic.so (a renderer that can't be had): see README. */
