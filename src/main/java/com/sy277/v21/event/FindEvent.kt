package com.sy277.v21.event

/**
 * Asks the main page to show the Discover tab.
 */
class FindEvent
