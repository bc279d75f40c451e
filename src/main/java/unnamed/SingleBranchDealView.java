package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.veltevik.R;
import com.veltevik.type.Branch;
import com.veltevik.type.Deal;
import com.veltevik.view.AbsDetailBranchInfoView;

/**
 * The branch part of a deal's detail when the vendor has one branch: its address, phone and hours,
 * and buttons that call it, show it on the map and find the way to it.
 */
public class SingleBranchDealView extends AbsDetailBranchInfoView {

	public SingleBranchDealView(Context context, Deal deal, int position) {
		super(context, deal, position);
	}

	@Override
	public int getContainerViewId() {
		return R.layout.detail_info_branch;
	}

	@Override
	public void initView(Branch branch) {
		showBranch(this, branch, false);
	}

	/** Fills view's rows and buttons with branch; isMulti goes on to the map screen. */
	static void showBranch(final AbsDetailBranchInfoView view, final Branch branch, final boolean isMulti) {
		ViewGroup rows = (ViewGroup) view.getContainerView().findViewById(R.id.branch_rows);
		rows.removeAllViews();
		view.onActionAddBranchInfo(rows, "주소", branch.addr, false);
		view.onActionAddBranchInfo(rows, "전화번호", branch.tel, false);
		view.onActionAddBranchInfo(rows, "영업시간", branch.business_hour, false);

		View container = view.getContainerView();
		container.findViewById(R.id.btn_call).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				view.onActionCall(branch.tel);
			}
		});
		OnClickListener showMap = new OnClickListener() {
			@Override
			public void onClick(View v) {
				view.onActionMap(branch.tel, branch.title, view.getDeal().title, view.getCategory(), branch.geopoint, isMulti);
			}
		};
		container.findViewById(R.id.btn_map).setOnClickListener(showMap);
		container.findViewById(R.id.btn_location).setOnClickListener(showMap);
		container.findViewById(R.id.btn_route).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				view.onActionNavi(branch.geopoint == null ? null : branch.geopoint.getNaverMapAppUrl(branch.title));
			}
		});
		// Without the map the map and route buttons go.
		int mapVisibility = view.getMode() == MapVisibility.MAP_GONE ? View.GONE : View.VISIBLE;
		container.findViewById(R.id.btn_map).setVisibility(mapVisibility);
		container.findViewById(R.id.btn_location).setVisibility(mapVisibility);
		container.findViewById(R.id.btn_route).setVisibility(mapVisibility);
	}
}
