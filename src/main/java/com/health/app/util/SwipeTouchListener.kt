/*
 * Turns touches on a view into vertical swipe and tap callbacks. onTouch feeds each event to a
 * GestureDetector whose inner listener classifies flings and taps, and subclasses supply
 * onSwipeDown and onSwipeUp.
 */
package com.health.app.util

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import kotlin.math.abs

abstract class SwipeTouchListener(ctx: Context) : View.OnTouchListener {

    companion object SwipeTouchCompanion

    private val detector = GestureDetector(ctx, FlingListener())

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        return detector.onTouchEvent(event)
    }

    private inner class FlingListener : GestureDetector.SimpleOnGestureListener() {
        /**
         * Claiming the down event lets the detector report this gesture's later fling or tap.
         */
        override fun onDown(e: MotionEvent): Boolean {
            return true
        }

        override fun onFling(
            e1: MotionEvent?,
            e2: MotionEvent,
            velocityX: Float,
            velocityY: Float
        ): Boolean {
            try {
                val diffY = e2.y - (e1?.y ?: 0F)

                // Only vertical distance counts, and both limits are exclusive. A move from y 200
                // to 350 at 500 px/s is a swipe down, while a 90-pixel move returns false.
                if (abs(diffY) > 100 && abs(velocityY) > 100) {
                    return if (diffY > 0) onSwipeDown() else onSwipeUp()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return false
        }

        override fun onSingleTapUp(e: MotionEvent): Boolean {
            // onSingleTap's result is ignored here.
            onSingleTap()
            return super.onSingleTapUp(e)
        }
    }

    open fun onSingleTap() = false
    abstract fun onSwipeDown(): Boolean
    abstract fun onSwipeUp(): Boolean
}
