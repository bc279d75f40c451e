/*
 * Shows one of several branches at a time. A spinner lists every branch title in the vendor's
 * order, so a spinner position is also an index into the branch list. Picking another entry moves
 * the position and hands that branch to setBranch.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.veltevik.R;
import com.veltevik.type.Branch;
import com.veltevik.type.Deal;
import com.veltevik.view.AbsDetailBranchInfoView;

import java.util.ArrayList;
import java.util.List;

/**
 * The branch part of a deal's detail when the vendor has several branches: a chooser of the
 * branches over the chosen one's rows and buttons (as SingleBranchDealView). The first is shown
 * first.
 */
public class MultiBranchDealView extends AbsDetailBranchInfoView {

	public MultiBranchDealView(Context context, Deal deal) {
		// Position 0 makes the vendor's first branch the starting one.
		super(context, deal, 0);
	}

	@Override
	public int getContainerViewId() {
		return R.layout.detail_info_branch;
	}

	@Override
	public void initView(Branch branch) {
		Spinner select = (Spinner) getContainerView().findViewById(R.id.branch_select);
		// The spinner is filled and wired only on the first call, so later calls for another
		// branch keep its entries and its listener.
		if (select.getAdapter() == null) {
			final List<Branch> branches = getDeal().vendor.branches;
			List<String> titles = new ArrayList<>();
			for (Branch each : branches) {
				titles.add(each.title);
			}
			ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, titles);
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			select.setAdapter(adapter);
			select.setSelection(getPosition());
			select.setVisibility(View.VISIBLE);
			select.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
					// Selecting the entry already shown, as the spinner may report for the initial
					// setSelection, changes nothing.
					if (position != getPosition()) {
						setPosition(position);
						setBranch(branches.get(position));
					}
				}

				@Override
				public void onNothingSelected(AdapterView<?> parent) {
				}
			});
		}
		SingleBranchDealView.showBranch(this, branch, true);
	}
}
