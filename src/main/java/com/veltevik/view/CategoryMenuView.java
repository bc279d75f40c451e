/*
 * Shows a two-level category menu as two popups: a drop-down grid of main categories under the
 * main button, and a full-screen list of sub categories. invalidateMenu creates the popups once.
 * createAdapter must follow it, because it reads their content views to bind adapters built from
 * the shared mainMenu and subMenu trees. openMenu closes whatever is showing, then opens the popup
 * for the menu's type. A tap on an item marks the child as checked, updates the button text,
 * closes the popups and passes the parent node's serial number to onUpdate.
 */
package com.veltevik.view;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.veltevik.R;
import com.veltevik.util.DIPManager;
import com.veltevik.util.GAManager;
import com.veltevik.util.Log;

/**
 * 카테고리 top menu를 관리하는 view 클래스
 */
public class CategoryMenuView extends AbsMenuView
		implements View.OnKeyListener, AdapterView.OnItemClickListener {
	/** 첫번째 메뉴를 위한 변수 */
	private PopupWindow mainPopup;
	private GridView mainGridView;
	private MenuAdapter mainAdapter;
	/** 두번째 메뉴를 위한 변수 */
	private PopupWindow subPopup;
	private ListView subListView;
	private MenuAdapter subAdapter;
	/** 선택된 첫번째 메뉴 index */
	private int selectedMainPosition;
	/** 선택된 두번째 메뉴 index */
	private int selectedSubPosition;

	/** 2차 카테고리 정렬 순서 저장 변수 */
	private SortMenu.ORDER sortOrder = SortMenu.ORDER.ORDER_BY_DATE;
	
	public CategoryMenuView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
	protected void invalidateMenu(int level) {
		// Both initializers skip creation once their popup exists, so repeated calls reuse the
		// same windows and only the adapter rebuilding changes their content.
		initMainPopup();
		initSubPopup();
	}
	
	@Override
	public void setEnableOrder(boolean b) {
		setSubButtonEnable(b);
	}
	
	@Override
	protected void createAdapter(Menu child) {
		// Both builders dereference mainPopup and subPopup, so invalidateMenu must have run first
		// or these calls throw a NullPointerException.
		createGridListView(child);
        createListView(child);
	}
	
	/** 첫번째 메뉴 객체 초기화 */
	private void initMainPopup() {
		if (mainPopup == null) {
			View mainPopUpView = LayoutInflater.from(getContext()).inflate(R.layout.category_dropdown_menu, null);
			// Focusable true lets the popup take key events, which showMainPopup relies on to
			// route the back key to onKey.
			mainPopup = new PopupWindow(mainPopUpView, getMainCategoryWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, true);
			mainPopup.setAnimationStyle(-1);
			mainPopup.setOutsideTouchable(true);
			// A non-null background drawable is what lets a PopupWindow react to outside touches
			// and dismiss itself on older platform versions.
			mainPopup.setBackgroundDrawable(new BitmapDrawable());
			mainPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
				@Override
				public void onDismiss() {
					// Keeps the main toggle button in step with the popup, whether it closed by an
					// item tap, the back key or an outside touch.
					getMainButton().setChecked(false);
				}
			});
		}
	}
	
	private int getMainCategoryWidth() {
		// The grid gets the screen width left after the sub-menu area; for example, a 1080 px
		// screen with a 300 px dimension gives 780 px, truncated to int.
		int categoryMenuWidth = (int) (getContext().getResources().getDisplayMetrics().widthPixels
	    		- getContext().getResources().getDimension(R.dimen.category_sub_menu_width));
		return categoryMenuWidth;
	}
	
	/** 첫번째 메뉴 리스트  생성 */
	protected void createGridListView(Menu child) {
		mainGridView = (GridView) mainPopup.getContentView().findViewById(R.id.list);
		// Wraps the main-menu node whose serial number matches child, so the grid rows are that
		// node's children.
		mainAdapter = new MainMenuAdapter(getContext(), mainMenu.findBySerialNumber(child.getSerialNumber()),
				R.layout.category_menu_col, R.id.category_menu_title);
		mainGridView.setAdapter(mainAdapter);
		mainGridView.setOnItemClickListener(this);
		
		if (childCat > 0) { // childCategory 사용을 사용할 경우
			// Pre-checks the child with serial number childCat, so the grid shows it highlighted
			// before any tap.
			mainMenu.findBySerialNumber(child.getSerialNumber()).setCheckChild(childCat);
		}
		
		// PopupWindow에 열리는 첫번째 카테고리 리스트 높이 조정
		if (mainAdapter.getCount() > 10) {
			mainPopup.setHeight(DIPManager.dp2px(270.0f));
			mainPopup.getContentView().findViewById(R.id.fading_edge).setVisibility(View.VISIBLE);
		}
		else {
			mainPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
			mainPopup.getContentView().findViewById(R.id.fading_edge).setVisibility(View.GONE);
		}
	}
	
	/** 두번째 메뉴 객체 초기화  */
	private void initSubPopup() {
		if (subPopup == null) {
			View subPopUpView = LayoutInflater.from(getContext()).inflate(R.layout.category_menu_popup, null);
			// The popup covers the whole screen, so the click listener on its root view serves as
			// the outside-tap dismissal around the list.
			subPopup = new PopupWindow(subPopUpView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
			subPopup.setAnimationStyle(-1);
			subPopUpView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dismissSubPopup();
				}
			});
		}
	}

	/** 두번째 메뉴 리스트 생성 */
	protected void createListView(Menu child) {
		subListView = (ListView) subPopup.getContentView().findViewById(R.id.category_sub_menu_list);
		subAdapter = new SubMenuAdapter(getContext(), subMenu.findBySerialNumber(child.getSerialNumber()),
				R.layout.category_sub_menu_row, R.id.category_sub_menu_title);
		subListView.setAdapter(subAdapter);
		subListView.setSelector(R.drawable.button_selection);
		subListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

		// 두번째 메뉴 닫기 버튼 이벤트 적용
		subPopup.getContentView().findViewById(R.id.category_menu_popup_close).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismissSubPopup();
			}
		});
		
		subListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// updateSubView reads the adapter before the popups close, and onUpdate runs last
				// with the id, which MenuAdapter.getItemId makes the parent node's serial number
				// for every row.
				updateSubView(position);
				closeMenu((Menu) parent.getItemAtPosition(position));
				onUpdate((int) id);
			}
		});
	}
	
	/**
	 * 메뉴 보여주기
	 * @param menu 첫번째 메뉴일 경우 두번째 메뉴를 열기 위한 선택된 객체
	 */
	@Override
	protected void openMenu(Menu menu) {
		// Closing first means switching from one popup to the other never leaves both open.
		closeMenu(menu);
		switch (menu.getType()) {
		case MAIN:
			showMainPopup();
			break;
		case SUB:
			showSubPopup();
			break;
		default:
			break;
		}
	}

	/** 첫번째 메뉴 open */
	private void showMainPopup() {
		mainPopup.showAsDropDown(getMainButton());
		// The content view must be focusable in touch mode to receive key events; otherwise the
		// back-key listener would never fire.
		mainPopup.getContentView().setFocusableInTouchMode(true);
		mainPopup.getContentView().setOnKeyListener(this);
	}

	/** 첫번째 메뉴 close */
	private void dismissMainPopup() {
		mainPopup.dismiss();
	}
	
	/** 두번째 메뉴 open */
	private void showSubPopup() {
		subPopup.showAtLocation(this, Gravity.CENTER, 0, 0);
		subPopup.getContentView().setFocusableInTouchMode(true);
		subPopup.getContentView().setOnKeyListener(this);
	}


	/** 두번째 메뉴 close */
	private void dismissSubPopup() {
		subPopup.dismiss();
	}
	

	/** 첫번째, 두번째 메뉴 close */
	@Override
	protected void closeMenu(Menu menu) {
		// The null checks allow this to run before invalidateMenu has created the popups; the menu
		// argument is not used.
		if (mainPopup != null && mainPopup.isShowing()) {
			dismissMainPopup();
		}
		if (subPopup != null && subPopup.isShowing()) {
			dismissSubPopup();
		}
	}
	
	/** 선택된 첫번째 메뉴 index 값 반환 */
	public int getSelectedPositionMain() {
		return this.selectedMainPosition;
	}
	
	/** 선택된 두번째 메뉴 index 값 반환 */
	public int getSelectedPositionSub() {
		return this.selectedSubPosition;
	}

	/**
	 * 첫번째 메뉴 선택시 메인 화면 UI 업데이트
	 * @param index 선택된 첫번째 메뉴 index
	 */
	private void updateMainView(int index) {
		this.selectedMainPosition = index;
		// getItemId returns the adapter's own node serial, so this lookup yields the parent node
		// while getItem yields the tapped child.
		Menu parentMenu = mainMenu.findBySerialNumber((int) mainAdapter.getItemId(index));
		Menu childMenu = (Menu) mainAdapter.getItem(index);
		
		if (Log.DEBUG) {
			Log.i("[updateMainView: Child] " + childMenu.getName() + ", " + childMenu.getSerialNumber());
			Log.i("[updateMainView: Parent] " + parentMenu.getName() + ", " + parentMenu.getSerialNumber());
		}

		// Main menus record the checked child by serial number, whereas updateSubView records it
		// by index.
		parentMenu.setCheckChild(childMenu.getSerialNumber());
		getMainButton().setText(childMenu.getName());

        GAManager.getInstance().setScreenTrackingDealList(childMenu.getSerialNumber());
	}
	
	/**
	 * 두번째 메뉴 선택시 메인 화면 UI 업데이트
	 * @param index 선택된 두번째 메뉴 index
	 */
	private void updateSubView(int index) {
		this.selectedSubPosition = index;
		Menu parentMenu = subMenu.findBySerialNumber((int) subAdapter.getItemId(index));
		Menu childMenu = (Menu) subAdapter.getItem(index);
		
		if (Log.DEBUG) {
			Log.i("[updateSubView: Child] " + childMenu.getName() + ", " + childMenu.getSerialNumber());
			Log.i("[updateSubView: Parent] " + parentMenu.getName() + ", " + parentMenu.getSerialNumber());
		}

		parentMenu.setCheckChildIndex(index);
		// The sub button shows the parent node's name, not the tapped child's, unlike the main
		// button.
		getSubButton().setText(parentMenu.getName());
	}
	
	/** 첫번째 메뉴 클릭 이벤트 처리 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		updateMainView(position);

		// 첫번째 메뉴 닫기 & 업데이트 
		Menu menu = (Menu) mainAdapter.getItem(position);
		closeMenu(menu);
		// id comes from getItemId, so onUpdate receives the parent node's serial number, not the
		// child's.
		onUpdate((int) id);
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		boolean result = false;

		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			if (Log.DEBUG) {
				Log.d("[onKey] KEYCODE_BACK");
			}
			closeAllMenu();
			// Only the back key is consumed; every other key returns false and falls through to
			// default handling.
			result = true;
			break;
		default:
			break;
		}
		
		return result;
	}
	
	@Override
	public void onFinish() {
		closeAllMenu();
	}
	
	/** 체크박스 메뉴 */
	static class SubMenuAdapter extends MenuAdapter {

		SubMenuAdapter(Context context, Menu menu, int itemLayoutId,
				int textViewId) {
			super(context, menu, itemLayoutId, textViewId);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			LayoutInflater inflater = LayoutInflater.from(getAdapterContext());
			View v = inflater.inflate(getItemLayoutId(), null);
			CheckBox checkBox = (CheckBox) v.findViewById(getTextViewId());

			Menu menu = (Menu) getItem(position);
			checkBox.setText(menu.getName());
			// The check box is neither focusable nor clickable, so taps reach the ListView row and
			// fire its item click listener instead of toggling the box.
			checkBox.setFocusable(false);
			checkBox.setClickable(false);
			checkBox.setChecked(menu.isChecked());


			return v;
		}

		@Override
		int getCheckedTextColor() {
			return resolveColor(R.color.category_main_color);
		}

		@Override
		int getUncheckedTextColor() {
			return resolveColor(R.color.category_sub_menu_text_color);
		}
	}
	
	/** 텍스트 메뉴  */
	static class MainMenuAdapter extends MenuAdapter {

		MainMenuAdapter(Context context, Menu menu, int itemLayoutId, int textViewId) {
			super(context, menu, itemLayoutId, textViewId);
		}

		@Override
		int getCheckedTextColor() {
			return resolveColor(R.color.category_menu_text_color);
		}

		@Override
		int getUncheckedTextColor() {
			return resolveColor(R.color.category_sub_menu_text_color);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			LayoutInflater inflater = LayoutInflater.from(getAdapterContext());
			View view = inflater.inflate(getItemLayoutId(), null);
			TextView textView = (TextView) view.findViewById(getTextViewId());

			Menu menu = (Menu) getItem(position);
			textView.setText(menu.getName());
			textView.setFocusable(false);
			// Checked rows get the checked color and bold type, and the others get the unchecked
			// color and normal type, both read from the Menu model on each draw.
			textView.setTextColor(menu.isChecked() ? getCheckedTextColor() : getUncheckedTextColor());

			if (menu.isChecked()) {
				textView.setTypeface(null, Typeface.BOLD);
			} else {
				textView.setTypeface(null, Typeface.NORMAL);
			}

			return view;
		}
	}

	/** Adapter 추상화 클래스 */
	static abstract class MenuAdapter extends BaseAdapter {
	    protected Menu menu;

	    private Context context;
	    private final int layoutResId;
	    private final int textViewResId;
		
		MenuAdapter(Context context, Menu menu, int layoutResId, int textViewResId) {
			this.context = context;
			this.layoutResId = layoutResId;
			this.textViewResId = textViewResId;
			this.menu = menu;
		}
		
		int getItemLayoutId() {
			return layoutResId;
		}
		
		int getTextViewId() {
			return textViewResId;
		}
		
		Context getAdapterContext() {
			return context;
		}

		@Override
		public int getCount() {
			// Rows are the children of the wrapped node; getItem indexes the same list, so
			// position must be below getCount.
			return menu.getChild().size();
		}

		@Override
		public Object getItem(int position) {
			return menu.getChild().get(position);
		}

		@Override
		public long getItemId(int position) {
			// Every row reports the same id, the wrapped node's serial number, which
			// updateMainView and updateSubView use to find the parent node.
			return menu.getSerialNumber();
		}
		
		int resolveColor(int id) {
			return getAdapterContext().getResources().getColor(id);
		}
		
		/**
		 * Subclasses supply their row text colors from color resources through resolveColor.
		 */
		abstract int getCheckedTextColor();
		abstract int getUncheckedTextColor();
	}
}
