/*
 * Edits one room of an overseas stay search, where the bound TourOverSeaStayOption is changed in
 * place by the plus and minus buttons for adults and children and by each child's age picker
 * dialog. setData binds the option and installs all click handlers; refreshChildViews rebuilds one
 * age row per child entry and runs after every change to the child list; showAgeDialog writes a
 * chosen age index back into a child entry. Rooms numbered above 1 get a cancel button that asks
 * the hosting activity to remove the option at room_no - 1.
 */
package com.veltevik.tour.data.holderset;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.veltevik.R;
import com.veltevik.adapter.common.HolderCreator;
import com.veltevik.adapter.common.dataset.Item;
import com.veltevik.adapter.common.holderset.ItemViewHolder;
import com.veltevik.tmoncommon.util.ListUtils;
import com.veltevik.tour.TourOverSeaStayOptionActivity;
import com.veltevik.tour.type.TourChildAgeData;
import com.veltevik.tour.type.TourOverSeaStayOption;

public class TourOverSeaStayActivityOptionHolder extends ItemViewHolder
{
	public static class Parameters
	{
		public final TourOverSeaStayOption data;
		public final View.OnClickListener itemClickListener;

		public Parameters(TourOverSeaStayOption data, View.OnClickListener itemClickListener)
		{
			this.data = data;
			this.itemClickListener = itemClickListener;
		}
	}

	public static class Creator implements HolderCreator
	{
		@Override
		public ItemViewHolder newInstance(LayoutInflater inflater, ViewGroup parent)
		{
			View homeListTitleLayout = inflater.inflate(R.layout.tour_oversea_stay_activity_option_list_item, parent, false);
			return new TourOverSeaStayActivityOptionHolder(homeListTitleLayout);
		}
	}
	
	// variables.
	public Context context;

	public TextView roomCountView;
	public TextView adultCountView;
	public TextView childCountView;
	public Button cancelButton;
	public LinearLayout childContainer;
	/**
	 * Set by setData and read by every click handler, so the handlers act on the option most
	 * recently bound to this holder.
	 */
	public TourOverSeaStayOption option;

	// constants
	public final int minAdultCount = 1;
	/**
	 * Adult count stays within 1 to 7 and child count within 0 to 4; the buttons ignore taps past
	 * either bound.
	 */
	public final int maxAdultCount = 7;
	public final int minChildCount = 0;
	public final int maxChildCount = 4;

	public TourOverSeaStayActivityOptionHolder(View view)
	{
		super(view);
		
		context = view.getContext();

		roomCountView = (TextView)view.findViewById(R.id.textview_room_count);
		adultCountView = (TextView)view.findViewById(R.id.textview_adult);
		childCountView = (TextView)view.findViewById(R.id.textview_child);
		cancelButton = (Button)view.findViewById(R.id.btn_cancel);
		childContainer = (LinearLayout)view.findViewById(R.id.layout_chlid_inflate);
	}

	public final void refreshChildViews()
	{
		// With no children the container is only hidden, not cleared; the next non-empty refresh
		// removes the old rows before adding new ones.
		if(ListUtils.isEmpty(option.child_age_list))
		{
			childContainer.setVisibility(View.GONE);
		}
		else 
		{
			childContainer.setVisibility(View.VISIBLE);
			childContainer.removeAllViews();
			for(final TourChildAgeData childAge : option.child_age_list)
			{
				View childView = LayoutInflater.from(context).inflate(R.layout.tour_child_age_item, childContainer, false);
				// Each child's age is an index into this string array, so it must be in range of
				// it; a new child starts at 0, the first entry.
				final String[] ageItems = context.getResources().getStringArray(R.array.tour_child_age_list);
				TextView indexView = (TextView)childView.findViewById(R.id.textview_child_index);
				final Button ageButton = (Button)childView.findViewById(R.id.button_age);
				indexView.setText(childAge.title);
				ageButton.setText(ageItems[childAge.age]);
				ageButton.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						showAgeDialog(childAge, ageButton, ageItems);						
					}
				});
				
				childContainer.addView(childView);
			}
		}
	}
	
	public final void showAgeDialog(final TourChildAgeData childAge, final Button ageButton, final String[] ages)
	{
		// Content is set and the dialog shown before the list is built; the list is then appended
		// into the layout_type container with the title area hidden.
		final Dialog dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

		// apply layout.
		View layout = LayoutInflater.from(context).inflate(R.layout.dialog_tour_common, null);
		dialog.setContentView(layout);
		dialog.show();

		RelativeLayout titleArea = (RelativeLayout)layout.findViewById(R.id.title_area);
		LinearLayout itemLayout = (LinearLayout)layout.findViewById(R.id.layout_type);
		titleArea.setVisibility(View.GONE);

		View listLayout = LayoutInflater.from(context).inflate(R.layout.tour_common_dialog_list, null, false);
		ListView listView = (ListView)listLayout.findViewById(R.id.listview);
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, R.layout.dialog_tour_common_item, R.id.value);
		adapter.addAll(ages);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				// The clicked position is stored as the age index, keeping it in step with the
				// ages array that labels the button.
				String age = ages[position];
				childAge.age = position;
				ageButton.setText(age);
				dialog.dismiss();
			}
		});
		itemLayout.addView(listLayout);
	}
	
	@Override
	public void setData(Item item)
	{
		Parameters parameters = (Parameters)item.data;
		if(parameters != null && parameters.data != null)
		{
			// The holder keeps the caller's option object itself, so every edit made here is seen
			// by whoever owns it.
			option = parameters.data;

			roomCountView.setText(String.format(context.getString(R.string.tour_home_room_num), option.room_no));

			adultCountView.setText(String.format(context.getString(R.string.tour_person_num), option.adult_count));
			// Child count comes from the list size, so child_age_list must not be null here.
			childCountView.setText(String.format(context.getString(R.string.tour_person_num), option.child_age_list.size()));

			refreshChildViews();

			if(option.room_no > 1)
			{
				cancelButton.setVisibility(View.VISIBLE);
				cancelButton.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v)
					{
						// Removal only happens when the context is that activity; in any other
						// host the button does nothing. room_no - 1 turns a 1-based room number
						// into a 0-based position, e.g. room 2 removes position 1.
						if(context instanceof TourOverSeaStayOptionActivity)
						{
							((TourOverSeaStayOptionActivity)context).removeOptionItem(option.room_no - 1);
						}
					}
				});
			}
			else
			{
				cancelButton.setVisibility(View.INVISIBLE);
			}

			itemView.findViewById(R.id.btn_adult_minus).setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v)
				{
					if(option.adult_count > minAdultCount)
					{
						// Pre-decrement changes the model first and the label shows the new value,
						// e.g. 3 becomes 2.
						adultCountView.setText(String.format(context.getString(R.string.tour_person_num), --option.adult_count));
					}
				}
			});

			itemView.findViewById(R.id.btn_adult_plus).setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v)
				{
					if(option.adult_count < maxAdultCount)
					{
						adultCountView.setText(String.format(context.getString(R.string.tour_person_num), ++option.adult_count));
					}
				}
			});
			
			itemView.findViewById(R.id.btn_child_minus).setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v)
				{
					if(option.child_age_list.size() > minChildCount)
					{
						option.child_age_list.remove(option.child_age_list.size() - 1);
						refreshChildViews();
						childCountView.setText(String.format(context.getString(R.string.tour_person_num), option.child_age_list.size()));
					}
				}
			});

			itemView.findViewById(R.id.btn_child_plus).setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v)
				{
					if(option.child_age_list.size() < maxChildCount)
					{
						TourChildAgeData childAgeData = new TourChildAgeData();
						// Numbering is 1-based from the current size, e.g. with two children the
						// new entry gets number 3.
						childAgeData.title = String.format(context.getString(R.string.tour_child_format), option.child_age_list.size() + 1);
						childAgeData.age = 0;
						option.child_age_list.add(childAgeData);
						refreshChildViews();
						childCountView.setText(String.format(context.getString(R.string.tour_person_num), option.child_age_list.size()));
					}
				}
			});
		}
	}
}
