/*
 * Slides a view vertically over 200 ms to show it in place or hide it below.
 */
package com.welnotix.app.base.ktx

import android.animation.Animator
import android.view.View

fun View.animShowUp() {
    this.visibility = View.VISIBLE
    // Clearing the listener stops a listener left over from animHideDown from setting GONE when
    // this animation ends.
    this.animate()
        .setDuration(200L)
        .translationY(0F)
        .setListener(null)
        .start()
}

/**
 * This slides the view down by its own height. A view that has not been laid out has height 0, so
 * it just becomes GONE.
 */
fun View.animHideDown() {
    this.animate()
        .setDuration(200L)
        .translationY(this.height.toFloat())
        .setListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                this@animHideDown.visibility = View.GONE
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
        .start()
}
