package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

/**
 * The splash's lower layer: a bar that grows from the middle out to half the width.
 */
public class AnimLayerSecond extends AnimLayer {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public AnimLayerSecond() {
        paint.setColor(Color.parseColor("#2B2F33"));
    }

    @Override
    public float getHeight() {
        return 4 * density;
    }

    @Override
    protected long getDuration() {
        return 800L;
    }

    @Override
    public void draw(Canvas canvas) {
        float half = widthPx / 4f * progress;
        canvas.drawRect(widthPx / 2f - half, offset, widthPx / 2f + half, offset + getHeight(), paint);
    }
}
