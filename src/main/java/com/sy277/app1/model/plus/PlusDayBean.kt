package com.sy277.app1.model.plus

/**
 * The member day: the reward that can be claimed.
 */
class PlusDayBean(val total: String?)
