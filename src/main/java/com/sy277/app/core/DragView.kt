/*
 * A view that draws its bitmap stretched to fill its bounds, or draws nothing before setBitmap.
 * sleep only halves the alpha.
 */
package com.sy277.app.core

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View

/**
 * A floating button showing a picture; asleep it fades to half.
 */
class DragView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    private var bitmap: Bitmap? = null

    fun setBitmap(bitmap: Bitmap) {
        this.bitmap = bitmap
        invalidate()
    }

    fun sleep() {
        alpha = 0.5f
    }

    override fun onDraw(canvas: Canvas) {
        // A null source rect draws the whole bitmap, scaled to the view's current width and
        // height.
        bitmap?.let { canvas.drawBitmap(it, null, android.graphics.Rect(0, 0, width, height), null) }
    }
}
