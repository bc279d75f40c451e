/*
 * Base for recommendation requests: it holds the context, listener, type and data set, and turns
 * the untyped result passed to executeResult into a typed handleResult call.
 */
package com.veltevik.fragment.home.recommendations.request;

import android.content.Context;

import com.veltevik.adapter.home.today.dataset.HomeSubItemDataSet;
import com.veltevik.app.Usable;
import com.veltevik.fragment.home.recommendations.IRequest;
import com.veltevik.fragment.home.recommendations.IRequestListener;
import com.veltevik.fragment.home.recommendations.RecommendationType;

public abstract class AbsRecommendationRequest<T> implements IRequest {
    protected IRequestListener mListener = null;

    protected Context mContext;
    protected Usable mUsableContext;

    private RecommendationType type;
    private HomeSubItemDataSet homeDataSet;

    public AbsRecommendationRequest(final Context context, final IRequestListener listener, final RecommendationType type, final HomeSubItemDataSet dataSet)
    {
        this.mContext = context;
        this.mListener = listener;
        this.type = type;
        this.homeDataSet = dataSet;
        // mUsableContext stays null when the context does not implement Usable.
        if(context instanceof Usable) {
            mUsableContext = (Usable)context;
        }
    }

    @Override
    public void executeResult(Object data)
    {
        // Null results are ignored; the cast to T is unchecked, so this line does not catch a
        // mismatched payload.
        if(data == null) return;
        handleResult((T)data);
    }

    /**
     * Package-private, so every subclass must live in this package.
     */
    abstract void handleResult(T data);

    protected final HomeSubItemDataSet getHomeDataSet()
    {
        return this.homeDataSet;
    }

    protected final RecommendationType getType()
    {
        return this.type;
    }
}
