/*
 * Wraps another Drawable and draws it through an Animation's current Transformation, so a still
 * image moves over time while size, opacity, alpha, dither and filter calls pass straight to the
 * wrapped drawable. Each draw samples the animation at the current animation clock, concatenates
 * the resulting matrix onto a saved canvas state, draws the inner drawable and then restores the
 * canvas. Nothing here invalidates the drawable, so motion advances only when the host redraws it,
 * as FlowerView does from its onDraw. With no wrapped drawable, draw and the setters do nothing.
 */
package app.playback;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;

public class AnimatedDrawable extends Drawable {
    public Animation animation=null;
    /**
     * Filled in place on every draw, so no Transformation is allocated per frame.
     */
    public Transformation transformation;
    public Drawable drawable;

    public AnimatedDrawable(Drawable drawable, Animation animation) {
        this.drawable = drawable;
        this.transformation = new Transformation();
        this.animation = animation;
    }

    @Override
    public void draw(Canvas canvas) {
        if (drawable != null) {
            // Save the canvas state
            int saveCount = canvas.save();

            // Apply the animation if present
            if (animation != null) {
                // Calculate the animation transformation for the current time
                animation.getTransformation(AnimationUtils.currentAnimationTimeMillis(), transformation);

                // Now apply the transformation matrix to the canvas
                canvas.concat(transformation.getMatrix());
            }

            // Finally, draw the original image
            drawable.draw(canvas);

            // Restore the canvas state
            canvas.restoreToCount(saveCount);
        }
    }


    @Override
    public int getIntrinsicHeight() {
        // -1 is the Drawable convention for having no intrinsic size, used when nothing is
        // wrapped.
        return drawable != null ? drawable.getIntrinsicHeight() : -1;
    }

    @Override
    public int getIntrinsicWidth() {
        return drawable != null ? drawable.getIntrinsicWidth() : -1;
    }

    @Override
    public int getOpacity() {
        // With nothing wrapped, the drawable reports itself as fully transparent.
        return drawable != null ? drawable.getOpacity() : PixelFormat.TRANSPARENT;
    }

    @Override
    public void setAlpha(int alpha) {
        if (drawable != null) {
            drawable.setAlpha(alpha);
        }
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        if (drawable != null) {
            drawable.setColorFilter(cf);
        }
    }

    @Override
    public void setDither(boolean dither) {
        if (drawable != null) {
            drawable.setDither(dither);
        }
    }

    @Override
    public void setFilterBitmap(boolean filter) {
        if (drawable != null) {
            drawable.setFilterBitmap(filter);
        }
    }
}
