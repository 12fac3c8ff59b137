package com.brivitra.patientengagement.core.utilities;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.brivitra.patientengagement.core.R;

/**
 * Utility class for common operations dealing with animation.
 */
public final class AnimationUtil {

    private AnimationUtil(){
        //private constructor prevents creating this object
    }

    /**
     * Animate a color drawable between two colors.
     * @param itemToAnimate Drawable that will be animated
     * @param animator The animator that will be used to animate the drawable.
     * @param targetColor The ending color that you will animate the drawable to.
     * @param duration The duration in time.
     * @return The ready-to-start animator that will be applied to the current view
     */
    public static ObjectAnimator animateDrawable (ColorDrawable itemToAnimate, ObjectAnimator animator, int targetColor, long duration){
        // The previous animator is cancelled only while running. The new animator is returned
        // unstarted, so the caller must call start().
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }
        // "Color" makes the animator call setColor on the drawable. ArgbEvaluator blends each
        // channel separately, since blending the packed int would pass through unrelated colors.
        final ObjectAnimator newAnimator = ObjectAnimator.ofInt(itemToAnimate, "Color", targetColor);
        newAnimator.setDuration(duration);
        newAnimator.setEvaluator(new ArgbEvaluator());
        return newAnimator;
    }

    /**
     * Generic method to apply animations to a view, internally handles cancelling animations
     * and adding callbacks, sets the start time, etc.  The caller is responsible for creating
     * the animation listener in an efficient way, such that if this method is called multiple
     * times, the listener is either reused or recreated strategically, to utilize memory as
     * efficiently as possible.
     *
     * @param context Current context representing the caller.
     * @param v The view to do apply the animation.
     * @param startTime The start time of the animation.
     * @param listener Callback to be called when the animation ends.
     * @param animationLayout Animation to be applied.
     * @param endState The view's visibility after the animation ends.
     */
    private static void applyAnimation(Context context, final View v, long startTime, Animation.AnimationListener listener, int animationLayout, int endState) {
        Animation previousAnimation = v.getAnimation();
        Integer previousAnimationLayout = (Integer) v.getTag(R.id.wp_ViewTagAnimationRes);

        // A call is skipped when an animation is still running or the view is already in the end
        // state, unless the stored resource differs. Example: fading out during a fade-in finds
        // wp_appear stored, not wp_disappear, so it replaces the fade-in.
        if ((previousAnimation != null && !previousAnimation.hasEnded()) || v.getVisibility() == endState) {
            if (previousAnimationLayout == null || previousAnimationLayout.equals(animationLayout)) {
                return;
            }
        }

        Animation animation = AnimationUtils.loadAnimation(context, animationLayout);
        animation.setAnimationListener(listener);
        // The old animation is cleared and the new resource is tagged, so later calls can compare
        // against it.
        v.clearAnimation();
        v.setTag(R.id.wp_ViewTagAnimationRes, animationLayout);
        // setAnimation, unlike startAnimation, lets the animation begin at the caller's startTime
        // on a later draw.
        animation.setStartTime(startTime);
        v.setAnimation(animation);
    }

    /**
     * Do a generic fade in with the associated style resource.
     * This is more complex than {@link View#setVisibility(int)} because it
     * forces the style of the view to appear. It is also cancellable if you do multiple mass view
     * operations. (Two appear/disappear functions back / forth will cancel themselves)
     *
     * @param context Current context representing the caller.
     * @param v The view to apply it to.
     * @param startTime The time you wish your animation to start in.
     */
    public static void doFadeIn(final Context context, final View v, long startTime) {
        // Clickability changes immediately, even if the animation call is skipped.
        v.setClickable(true);
        applyAnimation(context, v, startTime, new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // The view is made visible at the start so the fade-in is drawn. The tag is kept
                // until the end, so a repeat fade-in call during the animation is skipped while
                // a fade-out call sees a different resource and replaces the fade-in.
                v.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                v.setTag(R.id.wp_ViewTagAnimationRes, null);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {}
        }, R.anim.wp_appear, View.VISIBLE);
    }

    /**
     * Do a generic fade out with the associated style resource.
     * This is more complex than {@link View#setVisibility(int)} because it forces a style
     * for the disappearance and will set the visibility to invisible.
     *
     * @param context Current context representing the caller.
     * @param v The view to apply it to.
     * @param startTime The time you wish your animation to start in.
     */
    public static void doFadeOut(Context context, final View v, long startTime) {
        // The view stops taking taps as soon as the fade-out is requested, not when it ends.
        v.setClickable(false);
        applyAnimation(context, v, startTime, new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {}

            @Override
            public void onAnimationEnd(Animation animation) {
                //changing visibility here ensures that the animation completes
                v.setVisibility(View.INVISIBLE);
                // The tag is cleared only after the fade-out ends, so until then a fade-in call
                // sees a different resource and replaces the fade-out.
                v.setTag(R.id.wp_ViewTagAnimationRes, null);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {}
        }, R.anim.wp_disappear, View.INVISIBLE);
    }
}
