package unnamed;

import android.view.View;

import com.veltevik.view.recyclerview.HeteroItemTouchListener;

/**
 * A MyTmon home row that takes taps on the whole row through the list's touch listener. By default
 * a tap is left to the list (not consumed); rows that act on it override onItemClick.
 */
public abstract class MyTmonItemHolder extends MyTmonHolder implements HeteroItemTouchListener.OnItemTapListener {

    public MyTmonItemHolder(View itemView) {
        super(itemView);
    }

    @Override
    public boolean onItemClick(HeteroItemTouchListener.TouchContext touchContext) {
        return false;
    }
}
