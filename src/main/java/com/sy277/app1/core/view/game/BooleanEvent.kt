package com.sy277.app1.core.view.game

/**
 * The gift-card title switched tabs: isNormal is true for the normal cards.
 */
class BooleanEvent(val isNormal: Boolean)
