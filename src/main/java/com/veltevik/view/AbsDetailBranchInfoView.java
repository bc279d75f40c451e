/*
 * Base for a deal detail section listing branch information: it inflates a LinearLayout container
 * from a subclass layout id, appends title and value rows with shared padding and divider
 * settings, and starts phone, map and route actions that are each logged through GAManager. Row
 * spacing depends on the map mode from AbsBaseBranchDealView. Padding and divider settings apply
 * only to rows added after they are set.
 */
package com.veltevik.view;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.veltevik.R;
import com.veltevik.common.activity.map.BranchMapActivity;
import com.veltevik.type.Deal;
import com.veltevik.type.TmonGeoPoint;
import com.veltevik.util.GAManager;
import com.veltevik.util.Log;

import java.util.List;

public abstract class AbsDetailBranchInfoView extends AbsBaseBranchDealView {

	public AbsDetailBranchInfoView(Context context) {
		super(context);
	}

	public AbsDetailBranchInfoView(Context context, Deal deal, int position) {
		super(context, deal, position);
	}

	public abstract int getContainerViewId();

	private int paddingLeft;
	private int paddingTop;
	private int paddingRight;
	private int paddingBottom;
	private LinearLayout containerView;

	@Override protected void onCreateView() {
		// Runs from the AbsDealView constructor before this subclass's own constructor body, so
		// getContainerViewId must not depend on subclass instance fields; containerView has no
		// initializer and so keeps this value.
		containerView = (LinearLayout) LayoutInflater.from(getContext()).inflate(getContainerViewId(), null);
		addView(containerView);
	}

	public LinearLayout getContainerView() {
		return this.containerView;
	}

	// region --------------------- 액션
	public void onActionCall(String phoneNo) {
		// phoneNo must be non-null; dashes are stripped only for the emptiness test, and the tel:
		// URI keeps them. The click is logged even when no call is started.
		if(!TextUtils.isEmpty(phoneNo.replaceAll("-", ""))) {
			String phoneNoUri = "tel:" + phoneNo;
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(phoneNoUri));
			getContext().startActivity(intent);
		}
		GAManager.setEventTrackingDealDetailClickBranchInfo(deal, "tel_shop");
	}

	public void onActionMap(String companyPhoneNo, String companyName, String dealTitle, String category, TmonGeoPoint location, boolean isMulti) {
		// location must be non-null; the coordinates travel as the E6 integer values of its geo
		// point, and NOW is always false here.
		Intent myIntent = new Intent(getContext(), BranchMapActivity.class).putExtra("com.veltevik.VENDOR_NAME", companyName).putExtra("com.veltevik.VENDOR_TEL", companyPhoneNo).putExtra("com.veltevik.DEAL_TITLE", dealTitle).putExtra("com.veltevik.NOW", false).putExtra("com.veltevik.CATEGORY", category)
				.putExtra("com.veltevik.LATITUDE", location.getGeoPoint().getLatitudeE6()).putExtra("com.veltevik.LONGITUDE", location.getGeoPoint().getLongitudeE6()).putExtra("com.veltevik.MULTI", isMulti);
		getContext().startActivity(myIntent);
		GAManager.setEventTrackingDealDetailClickBranchInfo(deal, "view_map");
	}

	public void onActionNavi(String mapSearchUrl) {
		GAManager.setEventTrackingDealDetailClickBranchInfo(deal, "search_path");
		if(mapSearchUrl != null) {
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(mapSearchUrl));
			intent.addCategory(Intent.CATEGORY_BROWSABLE);

			PackageManager packageManager = getContext().getPackageManager();
			List<ResolveInfo> activities = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
			// True when no installed activity can handle the URL, which is the case that shows the
			// toast.
			boolean isIntentSafe = activities.isEmpty();

			if(isIntentSafe) {
				Toast.makeText(getContext(), "길찾기 기능을 이용하시려면 네이버지도앱이 필요합니다.", Toast.LENGTH_SHORT).show();
			} else {
				getContext().startActivity(intent);
			}
		} else {
			Toast.makeText(getContext(), "오류가 발생했습니다.", Toast.LENGTH_SHORT).show();
		}

	}

	// endregion -----------------------

	public void setBranchTextPadding(int left, int top, int right, int bottom) {
		this.paddingLeft = left;
		this.paddingTop = top;
		this.paddingRight = right;
		this.paddingBottom = bottom;
	}

	public void setDividerVisible(boolean dividerVisible) {
		this.dividerVisible = dividerVisible;
		// Only false changes the layout: the header line becomes a 1px full-width line with side
		// and bottom margins and the footer line is shown; setting true later records the flag but
		// leaves those views as they are.
		if(!this.dividerVisible) {
			RelativeLayout.LayoutParams defaultLineLayoutParam = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, 1);
			defaultLineLayoutParam.leftMargin = (int) getContext().getResources().getDimension(R.dimen.detail_info_row_side_padding);
			defaultLineLayoutParam.bottomMargin = (int) getContext().getResources().getDimension(R.dimen.padding_11dp);
			getContainerView().findViewById(R.id.line_header).setBackgroundColor(Color.rgb(223, 226, 230));
			getContainerView().findViewById(R.id.line_header).setLayoutParams(defaultLineLayoutParam);
			getContainerView().findViewById(R.id.line_footer).setVisibility(View.VISIBLE);
		}
	}

	private int getBranchTextSpacing() {
		// Any mode other than MAP_GONE, including a null mode, uses the 15dp spacing.
		if(getMode() == MapVisibility.MAP_GONE) {
			return (int) getContext().getResources().getDimension(R.dimen.padding_11dp);
		}
		return (int) getContext().getResources().getDimension(R.dimen.padding_15dp);
	}

	public void onActionAddBranchInfo(ViewGroup root, String title, String string, boolean forceView) {
		if(Log.DEBUG)
			Log.d("container : " + root + ", title : " + title + ", value : " +
					string + ", force : " + forceView);
		// A row is added when there is text or when forced; a forced row is made INVISIBLE, so it
		// still takes up layout space.
		if(!TextUtils.isEmpty(string) || forceView == true) {
			if(Log.DEBUG)Log.d(null);
			View item = LayoutInflater.from(getContext()).inflate(R.layout.detail_info_branch_row, null);
			// Uses the padding last passed to setBranchTextPadding, all zero if it was never
			// called.
			item.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
			TextView titleText = (TextView) item.findViewById(R.id.branch_title);
			TextView valueText = (TextView) item.findViewById(R.id.branch_value);
			titleText.setText(title);
			valueText.setText(string);
			titleText.setPadding(0, getBranchTextSpacing(), 0, getBranchTextSpacing());
			valueText.setPadding(0, getBranchTextSpacing(), 0, getBranchTextSpacing());

			root.addView(item);

			// The divider follows dividerVisible at the moment the row is added.
			if(dividerVisible) {
				item.findViewById(R.id.divider).setVisibility(View.VISIBLE);
			} else {
				item.findViewById(R.id.divider).setVisibility(View.GONE);
			}

			if(forceView) {
				item.setVisibility(View.INVISIBLE);
			}
		}
	}

}
