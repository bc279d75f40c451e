package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.util.TypedValue;

/**
 * One layer of the splash animation: set up for the view's size, placed at a vertical offset,
 * moved on along the animation's timeline (milliseconds) and drawn.
 */
public abstract class AnimLayer {

    protected int widthPx;
    protected float offset;
    protected float density;
    /** How far the layer is through its animation, 0 to 1. */
    protected float progress;

    public void setup(Context context, int widthPx, int heightPx) {
        this.widthPx = widthPx;
        this.density = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, context.getResources().getDisplayMetrics());
    }

    public abstract float getHeight();

    public void setOffset(float offset) {
        this.offset = offset;
    }

    /** The time the layer takes to come in. */
    protected abstract long getDuration();

    /** 1 when the layer changed and must be drawn again, else 0. */
    public int advance(long timeline) {
        float next = Math.min(1f, timeline / (float) getDuration());
        if (next == progress) {
            return 0;
        }
        progress = next;
        return 1;
    }

    public abstract void draw(Canvas canvas);
}
