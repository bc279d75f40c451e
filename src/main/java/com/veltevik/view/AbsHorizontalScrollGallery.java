/*
 * Horizontal scroller that puts one inflated view per item into a single horizontal LinearLayout
 * and hands each to onItemViewInflated for binding. When enabled, a touch listener snaps to an
 * item or a screen on release and turns a SwipeRefreshLayout off while a finger is down.
 * onInterceptTouchEvent decides whether a horizontal drag belongs here or to the parent and leaves
 * a flag that onTouch reads. The margin and scroll fling control must be set before setItems,
 * which reads them.
 */
package com.veltevik.view;

import android.content.Context;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.veltevik.util.Log;

import java.util.List;

public abstract class AbsHorizontalScrollGallery<E> extends HorizontalScrollView implements OnClickListener, OnTouchListener {

	private int currentIndex = 0;
	private int lastScrollX = 0;
	private int itemWidth = 0;
	/**
	 * Divides the fling width on forward releases; values below 1 snap to the next item sooner.
	 */
	private double flingSensitivity = 0.85d;

	private List<E> items;
	
	private LinearLayout itemContainer;
	private OnClickListener itemClickListener;
	private SwipeRefreshLayout refreshLayout;
	private ViewParent viewParentForScrollLock;

	private int marginRightPx;
	private boolean scrollFlingControl;
	private boolean itemFlingControl;
	private boolean flingByScreen;
	private boolean parentScrollEnable;
	private boolean blockRefreshInFling;

	private Context context;
	private LayoutInflater layoutInflater;

	/**
	 * 아이템 뷰가 inflate된 직후 호출됨.
	 * @param item								- inflate된 아이템 뷰
	 * @param position 						- 아이템 위치
	 * @param e 								- 아이템 데이터
	 */
	protected abstract void onItemViewInflated(View item, int position, E e);

	public AbsHorizontalScrollGallery(Context context) {
		this(context, null);
	}

	public AbsHorizontalScrollGallery(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public AbsHorizontalScrollGallery(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		layoutInflater = LayoutInflater.from(context);
		init();
	}

	protected void init() {
		setHorizontalScrollBarEnabled(false);
		setOverScrollMode(OVER_SCROLL_NEVER);

		scrollFlingControl = true;
		itemFlingControl = false;

		itemContainer = new LinearLayout(context);
		LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		itemContainer.setLayoutParams(param);
		itemContainer.setOrientation(LinearLayout.HORIZONTAL);
		addView(itemContainer);
	}
	
	/**
	 * Item 목록과 레이아웃을 설정한다.
	 * @param items         - 보여줄 아이템 목록
	 * @param resId         - item을 보여줄 레이아웃 리소스 아이디
	 * @param itemWidth     - item width (플링 단위로 사용)
	 */
	public void setItems(List<E> items, int resId, int itemWidth) {
		this.items = items;
		this.itemWidth = itemWidth;
		
		itemContainer.removeAllViews();
		// items must be non-null; earlier views are removed first, so a second call replaces the
		// whole row.
		for(int i=0; i<items.size(); i++) {
			E item = items.get(i);

			View newItem = layoutInflater.inflate(resId, null, false);
			// itemView에 data를 설정하기위해 onItemViewInflated(...)에서 오버라이드 작업.
			onItemViewInflated(newItem, i, item);

			// The tag carries the item data, and onClick forwards only views whose tag is
			// non-null.
			newItem.setTag(item);
			newItem.setOnClickListener(this);
			
			itemContainer.addView(newItem);

			// 아이템 간격 적용을 위해 스페이서 넣어준다.
			addSpacer(marginRightPx, i);
		}
		attachTouchListener();
	}
	
	public LinearLayout getItemViewParentLayer() {
		if(itemContainer != null) {
			return itemContainer;
		}
		return null;		
	}
	
	private void addSpacer(int px, int i) {
		// Spacers go only between items: three items with a 10px margin give item, spacer, item,
		// spacer, item.
		if(px > 0 && items.size() != (i+1)) {
			itemContainer.getLayoutParams();
			View spacerView = new View(context);
			spacerView.setClickable(false);
			spacerView.setLayoutParams(new ViewGroup.LayoutParams(px, ViewGroup.LayoutParams.FILL_PARENT));
			itemContainer.addView(spacerView);
		}
	}

	@Override
	public void onClick(View view) {
		if(view.getTag() != null && itemClickListener != null) {
			itemClickListener.onClick(view);
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Returning true consumes the event, so this view's own scrolling ignores it.
		if(interceptingHorizontal && !parentScrollEnable) {
			return true;
		}
		int itemFlingWidth = getFlingWidth();
		// Refresh is switched off from down through move and back on at release or cancel, so a
		// horizontal drag cannot start a pull-to-refresh.
		if(event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
			if(blockRefreshInFling && refreshLayout != null) {
				refreshLayout.setEnabled(true);
			}
			if(itemFlingControl) {
				final int scrollX = getScrollX();
				// Direction is judged against the previous release, not this touch down. With a
				// 300px fling width and sensitivity 0.85, scrollX 120 reached going forward gives
				// (120+150)/255 = 1, and going back gives 270/300 = 0.
				if(lastScrollX > scrollX) {
					currentIndex = (scrollX + itemFlingWidth / 2) / itemFlingWidth;
				} else {
					currentIndex = (int)((scrollX + itemFlingWidth / 2) / (itemFlingWidth * flingSensitivity));
				}
				// The fling width must be non-zero, as the backward branch divides by it as an
				// integer. Outside screen mode the target moves left by half a width less the
				// margin: index 1 at 300px with no margin scrolls to 150.
				int x = currentIndex * itemFlingWidth;
				if(!flingByScreen) {
					x -= (itemFlingWidth / 2) - marginRightPx;
				}
				smoothScrollTo(x, 0);
				lastScrollX = scrollX;
				return true;
			}
		} else if(event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
			if(blockRefreshInFling && refreshLayout != null) {
				refreshLayout.setEnabled(false);
			}
		}
		return false;
	}
	
	private int getFlingWidth() {
		if(flingByScreen) {
			return getMeasuredWidth();
		} else {
			// This is the itemWidth from setItems, which is 0 until setItems runs.
			return itemWidth;
		}
	}

	public void setBlockRefreshLayoutInScrollFling(boolean blockRefreshInFling) {
		this.blockRefreshInFling = blockRefreshInFling;
	}

	// region 스크롤 플링 설정

	public void setMarginRightPx(int margin) {
		this.marginRightPx = margin;
	}
	
	public void setScrollFlingControl(boolean enable) {
		this.scrollFlingControl = enable;
	}

	public void setCurrentParentRefreshLayout(SwipeRefreshLayout srl) {
		this.refreshLayout = srl;
	}

	public void setFlingSensitivity(double sensitivity) {
		this.flingSensitivity = sensitivity;
	}

	public void setFlingByScreen(boolean flingByScreen) {
		this.flingByScreen = flingByScreen;
	}

	public void setItemFlingControl(boolean enable) {
		this.itemFlingControl = enable;
	}

	public void setParentScrollEnable(boolean enable) {
		this.parentScrollEnable = enable;
	}

	public void setViewParentForScrollLock(ViewParent parent) {
		this.viewParentForScrollLock = parent;
	}

	private void attachTouchListener() {
		// Read only inside setItems; turning this off later does not remove a listener that is
		// already attached.
		if(scrollFlingControl) {
			setOnTouchListener(this);
		}
	}

	/**
	 * Set by onInterceptTouchEvent during a move, cleared on each down, and read by onTouch.
	 */
	boolean interceptingHorizontal = false;
	float touchDownX;
	float touchDownY;


	@Override public boolean onInterceptTouchEvent(MotionEvent ev) {
		if(!parentScrollEnable) {
			int action = ev.getActionMasked();
			float curX, curY;
			switch(action) {
				case MotionEvent.ACTION_DOWN:
					touchDownX = ev.getX();
					touchDownY = ev.getY();
					interceptingHorizontal = false;
					break;
				case MotionEvent.ACTION_MOVE:
					curX = ev.getX();
					curY = ev.getY();
					float gapX = curX - touchDownX;
					float gapY = curY - touchDownY;
					if(Math.abs(gapX) > Math.abs(gapY) && gapX != 0) {
						int horizontalMax = getChildAt(0).getWidth();
						int gaMax = getWidth();
						if(horizontalMax > gaMax) {  // 내용이 뷰보다 넓은 경우 edge에서만 block시킨다.
							int scrollX = getScrollX();
							// At the right edge moving left, or at the left edge moving right:
							// content 900px wide in a 300px view is at its right edge once scrollX
							// is 600, as 600 + 300 >= 900.
							if(gapX < 0 && (scrollX + gaMax) >= horizontalMax || gapX > 0 && scrollX <= 0) {
								if(Log.DEBUG) {
									Log.w("scroll on edge >> intercept touch event");
								}
								interceptingHorizontal = true;

								lockParentScroll();

								return false;
							}
							interceptingHorizontal = false;
						} else {  // 내용이 뷰보다 넓지 않으면 가로 터치로 간주함.
							// Content that fits inside the view counts as a horizontal touch, but
							// the parent is not locked.
							interceptingHorizontal = true;
						}
					}
					break;
			}
		}
		return super.onInterceptTouchEvent(ev);
	}

	private void lockParentScroll() {
		if(viewParentForScrollLock != null) {
			// Keeps the given parent and its ancestors from intercepting for the rest of this
			// gesture.
			viewParentForScrollLock.requestDisallowInterceptTouchEvent(true);
		}
	}

	// endregion

	public void setItemClickListener(OnClickListener l) {
		this.itemClickListener = l;
	}

}
