package com.sy277.v24

/**
 * An order was paid (the server's message).
 */
class PayEvent(val msg: String)
