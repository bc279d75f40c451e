/*
 * Abstract FrameLayout that builds its content in onCreateView and fills it from a Deal; only the
 * deal constructor runs onHook and setDeal, both after onCreateView.
 */
package com.veltevik.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.veltevik.type.Deal;

public abstract class AbsDealView extends FrameLayout implements IDealView {
	protected Deal deal;

	public AbsDealView(Context context) {
		super(context);
		onCreateView();
	}

	public AbsDealView(Context context, AttributeSet attrs) {
		super(context, attrs);
		onCreateView();
	}

	public AbsDealView(Context context, Deal deal) {
		super(context, null);
		onCreateView();
		onHook();
		setDeal(deal);
	}

	protected void onHook() {
	}

	protected abstract void onCreateView();

	@Override
	public void setDeal(Deal paramDeal) {
		deal = paramDeal;
		// The field is assigned before the check, so a null argument leaves deal null and throws
		// before initView is reached.
		if(deal == null) {
			throw new NullPointerException("Deal is null!");
		}
		initView(deal);
	}

	public Deal getDeal() {
		return deal;
	}

	@Override
	public View getDealView() {
		return this;
	}

	protected abstract void initView(Deal deal);

}
