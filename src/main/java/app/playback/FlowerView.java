/*
 * Custom view that rains copies of one flower image. On every size change it builds 70
 * AnimatedDrawable wrappers that share the same flower drawable, each with its own
 * TranslateAnimation, random start column and random start delay. onDraw translates the canvas to
 * each stored position, lets the wrapper apply its animation matrix, and then calls invalidate so
 * the view redraws continuously. positions and flowers are index-aligned, and visibleCount bounds
 * both.
 */
package app.playback;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;

import com.pellania.hanumanchalisa.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class FlowerView extends View {

    public final Drawable flower;
    public final List<Drawable> flowers = new ArrayList<Drawable>();
    /**
     * Overwritten to 70 by onSizeChanged, which fills positions and flowers to that length.
     */
    public int visibleCount = 2;
    public int[][] positions;

    public FlowerView(Context context) {
        super(context);
        setFocusable(true);
        setFocusableInTouchMode(true);

        // Loading image
        this.flower = context.getResources().getDrawable(R.drawable.flower);
        this.flower.setBounds(0, 0, flower.getIntrinsicWidth(), flower.getIntrinsicHeight());
    }

    @Override
    public void onDraw(Canvas canvas) {

        for (int i = 0; i < visibleCount; i++) {
            Drawable drawable = flowers.get(i);

            canvas.save();

            int[] position = positions[i];
            canvas.translate(position[0], position[1]);
            drawable.draw(canvas);
            canvas.restore();

        }

        invalidate();
    }

    @Override
    public void onSizeChanged(int width, int height, int oldW, int oldH) {
        super.onSizeChanged(width, height, oldW, oldH);

        Random rnd = new Random();

        Animation translate;

        LinearInterpolator interpolator = new LinearInterpolator();

        visibleCount = 70;
        positions = new int[visibleCount][];
        flowers.clear();

        for (int i = 0; i < visibleCount; i++) {

            // Horizontal drift runs from height/10 - height/5 + 1 to height/10, and the fall runs
            // from -100 to height + 1000. For example, height 1000 gives a drift between -99 and
            // 100.
            translate = new TranslateAnimation(0, (height / 10) - rnd.nextInt(height / 5), -100, height + 1000);
            translate.setDuration(5000);
            translate.initialize(20, 20, 20, 20);
            translate.setInterpolator(interpolator);


            // x ranges from 0 to width - 31.
            int x = rnd.nextInt(width - 30);  // spawn flowers at random locations
            int y = 0 - 30;                   // spawn them outside screen bounds
            positions[i] = new int[] { x, y };    // store generated flower location

            flowers.add( new AnimatedDrawable( flower, translate ) );  // save the flower for further drawing

            // Start offsets stagger the flowers by up to five times the height in ms; height 1000
            // allows delays up to 4999 ms.
            translate.setStartOffset(rnd.nextInt(height * 5));
            translate.startNow();
        }
    }

}
