/*
 * Animates a view's layout height linearly between two values, setting the height and requesting a
 * new layout on each frame.
 */
package main.java.com.eduven.game.moreApps;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class HeightAnimation extends Animation {
    private float startHeight;
    private float endHeight;
    private View targetView;
    private boolean expanding = true;
    private float startWidth;
    private float endWidth;

    public HeightAnimation(View targetView, float startWidth, float startHeight, float endWidth, float endHeight, boolean expand) {
        this.startHeight = startHeight;
        this.endHeight = endHeight;
        this.startWidth = startWidth;
        this.endWidth = endWidth;
        this.targetView = targetView;
        expanding = expand;
           }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        float height;
        if (expanding) {
            // For example, start 100 and end 300 at interpolatedTime 0.5 give 200. A collapse
            // comes from passing an end smaller than the start, and the int cast truncates.
            height = startHeight + (endHeight - startHeight)
                    * interpolatedTime;
        } else {
            height = startHeight + (endHeight - startHeight)
                    * interpolatedTime;
        }

        targetView.getLayoutParams().height = (int) height;
        // Without requestLayout, the new height would not take effect until some other layout pass
        // ran.
        targetView.requestLayout();
    }

}
