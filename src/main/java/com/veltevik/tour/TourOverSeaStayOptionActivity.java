/*
 * Lets the user set room occupancy for an overseas hotel search: between one and five rooms, each
 * with an adult count and a list of child ages. Rooms start from the TourOccupanciesData list in
 * the launch extras, or else as one room of two adults. optionList is the model and the data set
 * holds its rows: refreshOptions rebuilds every row from the list, while adding a room appends one
 * row. Confirming turns the list into TourHotelPathData and returns it on the launching Intent;
 * back returns a cancelled result.
 */
package com.veltevik.tour;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.veltevik.R;
import com.veltevik.adapter.common.HeteroItemListAdapter;
import com.veltevik.common.activity.TmonActivity;
import com.veltevik.tmoncommon.util.ListUtils;
import com.veltevik.tour.data.dataset.TourOverSeaStayOptionDataSet;
import com.veltevik.tour.type.TourChildAgeData;
import com.veltevik.tour.type.TourHotelPathData;
import com.veltevik.tour.type.TourOccupanciesData;
import com.veltevik.tour.type.TourOverSeaStayOption;
import com.veltevik.view.recyclerview.HeteroItemTouchListener;
import com.veltevik.view.recyclerview.HeteroRecyclerView;

import java.util.ArrayList;

/**
 * 해외 호텔 옵션 액티비티
 */
public class TourOverSeaStayOptionActivity extends TmonActivity
{
	public HeteroRecyclerView recyclerView;
	public HeteroItemListAdapter adapter;
	public TourOverSeaStayOptionDataSet dataSet;
	/**
	 * Upper bound checked by the add-room handler, and the only size at which the footer flag is
	 * true.
	 */
	public final int maxRoomCount = 5;
	public final int minRoomCount = 1;
	public int defaultAdultCount = 2;
	public ArrayList<TourOverSeaStayOption> optionList = new ArrayList<>();
	/**
	 * Raw list from the launch extras; each element is cast to TourOccupanciesData when loaded.
	 */
	public ArrayList hotelOptions;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		hotelOptions = getIntent().getParcelableArrayListExtra("extra_hotel_option_parcelable");

		overridePendingTransition(R.anim.slide_in_up_fast, 0);
		setContentView(R.layout.activity_tour_oversea_stay_option);

		findViewById(R.id.btn_back).setOnClickListener(clickListener);
		((TextView) findViewById(R.id.toolbar_title)).setText(R.string.tour_toolbar_option_title);
		findViewById(R.id.btn_ok).setOnClickListener(clickListener);
		findViewById(R.id.btn_reset).setOnClickListener(clickListener);

		recyclerView = findViewById(R.id.recycler_view);
		recyclerView.setItemAnimator(null);
		recyclerView.addOnItemTouchListener(new HeteroItemTouchListener(this));

		// dataSet starts as null, so on creation this branch always builds the data set and
		// adapter.
		if (dataSet == null)
		{
			dataSet = createDataSet();
			adapter = new HeteroItemListAdapter(dataSet);
		}

		recyclerView.setAdapter(adapter);

		// With no hotel options this shows one default room and the footer.
		loadOccupancies("");
	}

	@Override
	public void finish()
	{
		super.finish();
		overridePendingTransition(0, R.anim.slide_out_down_fast);
	}

	/**
	 * Drops every row and rebuilds from optionList, renumbering rooms from 1 so numbers stay in
	 * sequence; removing room 2 of 3 leaves rooms numbered 1 and 2. An empty list gets one default
	 * room.
	 */
	public final void refreshOptions()
	{
		dataSet = createDataSet();
		adapter = new HeteroItemListAdapter(dataSet);
		recyclerView.setAdapter(adapter);
		recyclerView.updateForDataChanges();

		if (ListUtils.isEmpty(optionList))
		{
			TourOverSeaStayOption option = new TourOverSeaStayOption();
			option.room_no = 1;
			option.adult_count = defaultAdultCount;
			option.child_age_list = new ArrayList<TourChildAgeData>();
			optionList.add(option);

			dataSet.addActivityOptionItem(optionList.get(0), clickListener);
		}
		else
		{
			for (int i = 0; i < optionList.size(); i++)
			{
				optionList.get(i).room_no = i + 1;
				dataSet.addActivityOptionItem(optionList.get(i), clickListener);
			}
		}

		// The footer is always added last, and its flag is true only at exactly five rooms.
		if(optionList.size() == maxRoomCount) {
			dataSet.addOptionFooter(clickListener, true);
		}
		else {
			dataSet.addOptionFooter(clickListener, false);
		}

		recyclerView.updateForDataChanges();
	}

	public final TourOverSeaStayOptionDataSet createDataSet()
	{
		return new TourOverSeaStayOptionDataSet();
	}

	/**
	 * pos is a zero-based index into optionList; a value outside its range throws
	 * IndexOutOfBoundsException.
	 */
	public void removeOptionItem(int pos) {
		optionList.remove(pos);
		refreshOptions();
	}

	/**
	 * Sums adults and children across rooms, and room ends up equal to the room count. For
	 * example, rooms of (2 adults, child aged 5) and (1 adult) give room 2, adult 3, child 1 and
	 * occupancies ("2", ["5"]) and ("1", []).
	 */
	public final TourHotelPathData buildHotelPath() {
		TourHotelPathData hotelPathData = new TourHotelPathData();

		int totalAdult = 0;
		int totalChild = 0;
		for(int i = 0; i < optionList.size(); i++) {
			hotelPathData.room = i + 1;
			totalAdult += optionList.get(i).adult_count;
			totalChild += optionList.get(i).child_age_list.size();

			TourOccupanciesData occupanciesData = new TourOccupanciesData();
			occupanciesData.adult = String.valueOf(optionList.get(i).adult_count);
			for (TourChildAgeData childAge : optionList.get(i).child_age_list) {
				occupanciesData.children.add(String.valueOf(childAge.age));
			}

			hotelPathData.occupancies.add(occupanciesData);
		}

		hotelPathData.adult = totalAdult;
		hotelPathData.child = totalChild;

		return hotelPathData;
	}

	/**
	 * Appends one row per hotel option without clearing the list. Adult counts and child ages go
	 * through Integer.parseInt, so a non-numeric string throws NumberFormatException.
	 */
	public final void loadOccupancies(String country) {

		if(ListUtils.isEmpty(hotelOptions)) {
			refreshOptions();
			return;
		}

		for (int i = 0; i < hotelOptions.size(); i++)
		{
			TourOccupanciesData occupanciesData = (TourOccupanciesData)hotelOptions.get(i);

			TourOverSeaStayOption option = new TourOverSeaStayOption();
			option.room_no = i + 1;
			option.adult_count = Integer.parseInt(occupanciesData.adult);

			if(!ListUtils.isEmpty(occupanciesData.children)) {
				for(int j = 0; j < occupanciesData.children.size(); j++) {
					TourChildAgeData childAgeData = new TourChildAgeData();
					// Child titles are numbered from 1 within each room, using the format string
					// resource.
					childAgeData.title = String.format(getString(R.string.tour_child_format), j+1);
					childAgeData.age = Integer.parseInt(occupanciesData.children.get(j));
					option.child_age_list.add(childAgeData);
				}
			}

			optionList.add(option);
			dataSet.addActivityOptionItem(optionList.get(i), clickListener);
		}

		if(optionList.size() == maxRoomCount) {
			dataSet.addOptionFooter(clickListener, true);
		}
		else {
			dataSet.addOptionFooter(clickListener, false);
		}
	}

	public View.OnClickListener clickListener = new View.OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
			switch (v.getId())
			{
				case R.id.btn_add_room:
					// 객실 추가는 5개 까지만
					if (optionList.size() < maxRoomCount)
					{
						// The footer is removed before the new room is appended and then added
						// again, so it stays the last row.
						dataSet.removeOptionFooter();
						TourOverSeaStayOption target = new TourOverSeaStayOption();
						target.room_no = optionList.size() + 1;
						target.adult_count = defaultAdultCount;
						optionList.add(target);
						dataSet.addActivityOptionItem(optionList.get(optionList.size() - 1), clickListener);
						recyclerView.updateForItemChange(optionList.size() - 1);
						if(optionList.size() == maxRoomCount) {
							dataSet.addOptionFooter(clickListener, true);
						}
						else {
							dataSet.addOptionFooter(clickListener, false);
						}
					}
					break;

				case R.id.btn_back:
					// Returns RESULT_CANCELED with no data, so the caller keeps its earlier
					// occupancy.
					setResult(RESULT_CANCELED);
					finish();
					break;

				case R.id.btn_reset:
					optionList.clear();
					refreshOptions();
					break;

				case R.id.btn_ok:
					// Reuses the launching Intent as the result, so its original extras go back
					// along with the new hotel path.
					Intent retIntent = getIntent();
					retIntent.putExtra("extra_hotel_parcelable", buildHotelPath());

					setResult(RESULT_OK, retIntent);
					finish();
					break;
			}
		}
	};
}
