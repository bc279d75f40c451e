package com.veltevik.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.veltevik.adapter.common.HeteroItemListAdapter;
import com.veltevik.adapter.common.dataset.Item;
import com.veltevik.adapter.common.dataset.ItemDataSet;
import com.veltevik.tmoncommon.util.DIPManager;

/**
 * A vertical index bar beside a list: it shows its characters top to bottom, and a touch or drag
 * picks the character under the finger. The listener then gets the character and the position of
 * the list row that heads it (a row whose data is a CharacterProvider of that character), or
 * NO_POSITION when no row has it. The shown string may be shorter than the index ("A·D·G"): the
 * bar's height is spread over the whole index string.
 */
public class VerticalIndexedSearchView extends View {

    /** A list row that heads the items of one index character. */
    public interface CharacterProvider {
        String getCharacter();
    }

    public interface OnIndexChangedListener {
        void onIndexChanged(String changedChar, int initCharPosition);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String shownString = "";
    private String indexString = "";
    private HeteroItemListAdapter adapter;
    private OnIndexChangedListener onIndexChangedListener;
    private int lastIndex = -1;

    public VerticalIndexedSearchView(Context context) {
        this(context, null);
    }

    public VerticalIndexedSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#666666"));
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(DIPManager.INSTANCE.dp2px(context, 11f));
    }

    public void setAdapter(HeteroItemListAdapter adapter) {
        this.adapter = adapter;
    }

    public void setOnIndexChangedListener(OnIndexChangedListener listener) {
        onIndexChangedListener = listener;
    }

    public String getIndexString() {
        return indexString;
    }

    public void setIndexString(String indexString) {
        setIndexString(indexString, indexString);
    }

    /** Shows shownString and picks among the characters of indexString. */
    public void setIndexString(String shownString, String indexString) {
        this.shownString = shownString == null ? "" : shownString;
        this.indexString = indexString == null ? "" : indexString;
        lastIndex = -1;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = shownString.length();
        if (count == 0) {
            return;
        }
        float cellHeight = (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) count;
        float x = getWidth() / 2f;
        float baselineOffset = (cellHeight - paint.ascent() - paint.descent()) / 2f;
        for (int i = 0; i < count; i++) {
            canvas.drawText(String.valueOf(shownString.charAt(i)), x, getPaddingTop() + cellHeight * i + baselineOffset, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            lastIndex = -1;
            return true;
        }
        if (indexString.isEmpty() || (action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_MOVE)) {
            return false;
        }
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        int index = (int) ((event.getY() - getPaddingTop()) / height * indexString.length());
        index = Math.max(0, Math.min(indexString.length() - 1, index));
        if (index != lastIndex) {
            lastIndex = index;
            String character = String.valueOf(indexString.charAt(index));
            if (onIndexChangedListener != null) {
                onIndexChangedListener.onIndexChanged(character, findPosition(character));
            }
        }
        return true;
    }

    /** The position of the row that heads the character, or NO_POSITION. */
    private int findPosition(String character) {
        ItemDataSet dataSet = adapter == null ? null : adapter.dataSet;
        if (dataSet == null) {
            return RecyclerView.NO_POSITION;
        }
        for (int i = 0; i < dataSet.size(); i++) {
            Item<?> item = dataSet.get(i);
            if (item != null && item.data instanceof CharacterProvider
                    && character.equalsIgnoreCase(((CharacterProvider) item.data).getCharacter())) {
                return i;
            }
        }
        return RecyclerView.NO_POSITION;
    }
}
