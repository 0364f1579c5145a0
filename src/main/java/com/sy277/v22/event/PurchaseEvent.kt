package com.sy277.v22.event

/**
 * The amount sheet's buy button: the recharge screen places the order.
 */
class PurchaseEvent
