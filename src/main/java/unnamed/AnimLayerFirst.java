/*
 * Draws five dots centred across the width. Each dot is twelve density units wide with an
 * eight-unit gap, and the row fills in as progress rises.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

/**
 * The splash's upper layer: a row of five dots that come in one after another.
 */
public class AnimLayerFirst extends AnimLayer {

    private static final int DOTS = 5;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    @Override
    public void setup(Context context, int widthPx, int heightPx) {
        super.setup(context, widthPx, heightPx);
        paint.setColor(Color.parseColor("#FF6651"));
    }

    /** The gap between two dots. */
    public float getSpacing() {
        return 8 * density;
    }

    private float getRadius() {
        return 6 * density;
    }

    @Override
    public float getHeight() {
        return getRadius() * 2;
    }

    @Override
    protected long getDuration() {
        return 1000L;
    }

    @Override
    public void draw(Canvas canvas) {
        float step = getRadius() * 2 + getSpacing();
        // Centre of the first dot. At density 1 and width 200: step is 20, so (200 − 100 + 8) / 2
        // + 6 = 60, and the row spans 54 to 146.
        float left = (widthPx - step * DOTS + getSpacing()) / 2f + getRadius();
        // progress 0.3 gives ceil(1.5) = 2 dots, and progress 0 gives none.
        int shown = (int) Math.ceil(progress * DOTS);
        for (int i = 0; i < shown; i++) {
            canvas.drawCircle(left + step * i, offset + getRadius(), getRadius(), paint);
        }
    }
}
