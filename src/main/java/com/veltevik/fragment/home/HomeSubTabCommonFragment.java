/*
 * Base fragment for one home sub-tab: it fetches the tab's home data, fills a shared
 * HeteroRecyclerView data set from it, and switches between the loading view, the list and an
 * error view. onCreate reads tab arguments, onCreateView inflates views and wires the data set,
 * and onActivityCreated either shows the loading view or repopulates from data kept across view
 * re-creation. updateListData sends a request tagged with this fragment. The reply comes back
 * through onResponse or onErrorResponse and goes to populateListView. Subclasses must call
 * setDataSet before onCreateView, and they add rows through onLoadingItemsHook and the other empty
 * hook methods.
 */
package com.veltevik.fragment.home;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.veltevik.R;
import com.veltevik.Tmon;
import com.veltevik.adapter.home.HomeCommonDataSet;
import com.veltevik.adapter.home.today.holderset.BannerCommonHolder;
import com.veltevik.adapter.home.trendpick.holderset.TrendPickGenderSelectorHolder;
import com.veltevik.api.GetHomeApi;
import com.veltevik.api.PostHomeTodayApi;
import com.veltevik.api.common.ApiManager;
import com.veltevik.api.common.OnResponseListener;
import com.veltevik.util.statestore.StateStore;
import com.veltevik.app.TmonFragment;
import com.veltevik.component.MessageProgress;
import com.veltevik.home.TodayHomeListFragment;
import com.veltevik.preferences.Preferences;
import com.veltevik.type.TabInfo;
import com.veltevik.type.TodayHomeData;
import com.veltevik.type.TodayHomeDataLayout;
import com.veltevik.util.DIPManager;
import com.veltevik.util.EventBusProvider;
import com.veltevik.util.Log;
import com.veltevik.util.RecycleUtils;
import com.veltevik.util.ToolbarExposerWithAnim;
import com.veltevik.util.delayedtask.DelayedTaskClient;
import com.veltevik.view.MoveTopButton;
import com.veltevik.view.OnScrollListenerForBottomTab;
import com.veltevik.view.observalbescrollview.ObservableScrollViewCallbacks;
import com.veltevik.view.recyclerview.HeteroItemTouchListener;
import com.veltevik.view.recyclerview.HeteroRecyclerView;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Acts as its own swipe-refresh listener, network response listener, state-store participant and
 * move-to-top handler. API requests and their cancellation use this instance as the tag.
 */
public abstract class HomeSubTabCommonFragment extends TmonFragment implements SwipeRefreshLayout.OnRefreshListener, OnResponseListener<TodayHomeDataLayout>, StateStore.FragmentStore, MoveTopButton.MoveTopButtonHandler
{
	public static final String ARG_INITIAL_POSITION = "ARG_INITIAL_POSITION";


	private String alias;
	private String listType;
	private String tabTitle;
	private int tabSerial;

	/*
	 * Adapter Dataset instance to hold drawing views.
	 */
	private HomeCommonDataSet dataSet;

	/*
     * A UI prefab view to be visible when data is not available.
     */
	private View errorView;
	private ImageView errorIcon;
	private TextView errorTitle;
	private TextView errorMessage;


	/**
	 * -1 marks an unknown list index; onActivityCreated treats a still-unknown index as fatal and
	 * restarts the application.
	 */
	private int listIndex = -1;
	private SharedPreferences.OnSharedPreferenceChangeListener preferenceListener = new SharedPreferenceChangeHandler();

	/*
	 * Main list view.
	 */
	protected HeteroRecyclerView recyclerView ;

	/*
     * Pull to refresh layout.
     */
	SwipeRefreshLayout refreshLayout;

	private TodayHomeData listSourceData;

	/**
	 * Stored by updateListData and passed on to populateListView when the response arrives.
	 */
	private boolean refreshRequested;

	private OnRecyclerViewScrollListener scrollListener;

	protected MessageProgress loadingView;


	protected TodayHomeListFragment parentFragment;
	private AtomicBoolean resumeFlag = new AtomicBoolean(false);

	public final static String TAB_SERIAL = "tab-serial" ;
	public final static String TAB_TITLE = "tab-title" ;

	public HomeSubTabCommonFragment(){

	}


	/*
     * Binds the tab information and list index to this fragment as arguments.
     */
	public void setArguments(TabInfo tabInfo, int listIndex) {
		Bundle args = new Bundle();
		args.putString("alias-name", tabInfo.getAlias());
		args.putString("list-type", tabInfo.getListType());
		args.putString(TAB_TITLE, tabInfo.getTitle()) ;
		args.putInt(TAB_SERIAL, (int) tabInfo.getTabSerial());
		args.putInt("list-index", listIndex);
		setArguments(args);
	}

	private void setListSourceData(TodayHomeData data){
		listSourceData = data ;
	}

	protected TodayHomeData getListSourceData(){
		// The guard tests dataSet, not listSourceData, so this can still return null before the
		// first populateListView.
		if(dataSet == null)
			throw new AssertionError("List source is not set at the moment. Check your code.") ;

		return listSourceData ;
	}

	/*
    * Accessor methods.
    */
	public String getAlias()
	{
		return alias;
	}

	/*
	 * Identifier of tab that this fragment shows.
	 */
	public int getTabSerial(){
		return tabSerial ;
	}

	protected String getListType(){
		return listType;
	}

	public String getTabTitle(){
		return tabTitle ;
	}

	public SwipeRefreshLayout getRefreshLayout(){
		return (refreshLayout != null) ? refreshLayout : null ;
	}

	protected HomeCommonDataSet getListViewDataSet()
	{
		if(dataSet == null)
			throw new AssertionError("dataSet is not allowed to be null. Check your code.") ;

		return dataSet;
	}

	protected void setDataSet(HomeCommonDataSet listDataSet)
	{
		this.dataSet = listDataSet;
	}

	protected String getCurrentCategoryAlias(){
		// Null until onActivityCreated has assigned parentFragment.
		return ((parentFragment == null) ? null : parentFragment.getCurTabCategoryAlias());
	}

	protected boolean isLoadingViewActive(){
		// True while either the spinner or the error view is showing, meaning no list content is
		// on screen. Both views exist only after onCreateView.
		return (loadingView.getVisibility() == View.VISIBLE || errorView.getVisibility() == View.VISIBLE) ;
	}

	protected void updateListData(boolean refresh)
	{
		Log.d("TMON: HomeSubTabRecommendationsFragment", "[updateListData] Alias: " + alias + ", Refresh: " + refresh);

		// Any earlier error is hidden before a new request starts.
		errorView.setVisibility(View.GONE);

		refreshRequested = refresh;

		// The flag passed to setGender is true only when the shared trend-pick selector currently
		// holds FEMALE.
		final boolean isTrendPick = (TrendPickGenderSelectorHolder.getCurrentGender() == TrendPickGenderSelectorHolder.Gender.FEMALE);


		if(refresh)
		{
			// A forced refresh first cancels every request still pending under this fragment's
			// tag, so a slower earlier reply cannot overwrite the new one.
			ApiManager.getInstance().cancelPendingRequests(this);
		}

		// The "today" tab uses the POST API with no type or serial. Every other alias uses the GET
		// API with alias and tab serial. Both send replies to this fragment's onResponse.
		if(isTodayAlias(alias))
		{
			PostHomeTodayApi api = new PostHomeTodayApi();
			api.setGender(isTrendPick);
            api.setOnResponseListener(this);
			api.setCoarseLocationInfo();
			api.send(this);
		}
		else
		{
			GetHomeApi api = new GetHomeApi();
			api.setGender(isTrendPick);
			api.setType(alias);
			api.setTabSerial(tabSerial);
			api.setOnResponseListener(this);
			api.setCoarseLocationInfo();
			api.send(this);
		}
	}

	private boolean isTodayAlias(String alias){
		// True only when alias is exactly "today". Null and empty strings give false.
		return !(TextUtils.isEmpty(alias) || !(alias.equals("today"))) ;
	}

	protected void updateViewForDataChanges(){
		recyclerView.updateForDataChanges();
	}

	protected void updateViewForDataChanges(int position){
		recyclerView.updateForItemChange(position);
	}


	/*
    * Implements instance state save & restore.
    */
	@Override
	public void onSaveInstanceState(Bundle oldInstanceState)
	{
		// These keys mirror the argument keys, so onCreateView can refill fields when the
		// framework re-creates the fragment without arguments.
		Bundle outState = oldInstanceState;

		/*
		 * Preserve these variables across life cycles so that when fragment
		 * is re-created, it starts with previous state.
		 */
		outState.putString("alias-name", alias);
		outState.putString("list-type", listType);
		outState.putInt(TAB_SERIAL, tabSerial) ;
		outState.putInt("com.veltevik.save_state.listindex", listIndex);

		super.onSaveInstanceState(outState);
	}

	private void hideKeyboard(View v) {
		InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
		inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);

		// Assigned here, so parentFragment is null for anything that runs before
		// onActivityCreated. The cast fails if the parent is not a TodayHomeListFragment.
		recyclerView.addOnItemTouchListener(new HeteroItemTouchListener(getActivity(), this)) ;
		parentFragment = (TodayHomeListFragment)getParentFragment() ;

		// Arguments from onCreate take priority; the saved index is used only when no valid index
		// came from them.
		if(listIndex == -1){
			if(savedInstanceState != null)
				listIndex = savedInstanceState.getInt("com.veltevik.save_state.listindex", -1);
		}

		if(listIndex == -1){
			getActivity().finish();
			Tmon.reRunApplication(getActivity().getApplicationContext());
		}else{

			// Hides the soft keyboard on any touch. Returning false lets the RecyclerView still
			// handle the touch.
			recyclerView.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(final View view, final MotionEvent motionEvent) {
					hideKeyboard(view);
					return false;
				}
			});



			recyclerView.addOnScrollListener(new OnScrollListenerForBottomTab(getActivity()));

			/*
			 *  Set move top button
			 */
			getMoveTopButton().installOnScrollListener(recyclerView);

			// An empty data set means nothing was loaded yet, so the spinner is shown. onResume
			// then sees it visible and triggers the fetch. Otherwise the retained data is redrawn
			// without a network call.
			if(getListViewDataSet().size() == 0){
				loadingView.show();
			}else{
				populateListView(getListSourceData(), false);
			}
		}
	}

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        try
        {
           // Bus registration failures are swallowed, so the fragment still works without event
           // delivery. onDetach unregisters the same way.
           EventBusProvider.getInstance().getBus().register(this);
        }
        catch(Exception e){
        }

		/*
       * Retrieve arguments bound to this fragment.
       */
        if (getArguments() != null)
        {
			alias = getArguments().getString("alias-name");
			listType = getArguments().getString("list-type");
			tabTitle = getArguments().getString(TAB_TITLE);
			// getInt returns 0, not -1, if "list-index" is missing from the arguments.
			listIndex = getArguments().getInt("list-index");
			tabSerial = getArguments().getInt(TAB_SERIAL) ;
		}
    }


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		/*
         * Restore fragment state from previous incarnation, if any.
         */
		if(savedInstanceState != null)
		{
			/*
			 * If fragment is created by Android framework, object instances
			 * for the member variables are initialized to NULL as opposed to
			 * the case when "newInstance" was used.
			 */
			if(alias == null)
				alias = savedInstanceState.getString("alias-name");

			if(listType == null)
				listType = savedInstanceState.getString("list-type");

			if(tabTitle == null)
				tabTitle = savedInstanceState.getString("tab-title") ;

			// Fields are filled only when onCreate left them unset, so argument values always win
			// over saved state.
			if(tabSerial <= 0)
				tabSerial = savedInstanceState.getInt(TAB_SERIAL) ;
		}

		/*
		 * Inflate main view.
		 */
		View rootView = getLayoutInflater(savedInstanceState).inflate(R.layout.home_list_fragment2, container, false);


		/*
		 * Retrieve references to prefab views.
		 */
		refreshLayout = (SwipeRefreshLayout)rootView.findViewById(R.id.swipe_refresh_widget);
		refreshLayout.setOnRefreshListener(this);
		refreshLayout.setColorSchemeResources(R.color.tmon_orange);

		loadingView = MessageProgress.findMessageProgressView(rootView);

		errorView = rootView.findViewById(R.id.data_error) ;
        errorIcon = (ImageView)errorView.findViewById(R.id.icon_img);
        errorTitle = (TextView)errorView.findViewById(R.id.blank_01);
        errorMessage = (TextView)errorView.findViewById(R.id.blank_02);

        ImageButton errorRetryButton = (ImageButton)errorView.findViewById(R.id.retry);
		// Retry forces a refresh: pending requests are cancelled and the error view is hidden. The
		// spinner is not shown.
		errorRetryButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				updateListData(true);
			}
		});

        setMoveTopButton(new MoveTopButton(rootView, this));

		recyclerView = (HeteroRecyclerView)rootView.findViewById(R.id.recycler_view) ;
		// getListViewDataSet throws if the subclass has not called setDataSet by this point.
		recyclerView.setDataSet(getListViewDataSet()) ;

		// Forwards scroll events to whatever listener setRecyclerViewScrollListener installed. The
		// listener can be swapped or cleared at any time because it is read on each event.
		recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);
				if (scrollListener != null)
					scrollListener.onScrollStateChanged(recyclerView, newState);
			}

			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
				if (scrollListener != null)
					scrollListener.onScrolled(recyclerView, dx, dy);
			}
		});



		/*
		 * Listen for preference changes.
		 */
		if(rootView != null){
			Preferences.registerLightWeightOnSharedPreferenceChangeListener(preferenceListener);
		}

		return rootView;
	}

	protected void setListViewBackgroundColor(int color){
		if(recyclerView != null)
			recyclerView.setBackgroundColor(color);
	}

	/*
	 * This method has been established to be overlaid by sub-classes,
	 * thus allowing them to control when to add group header for total tab.
	 */
	protected void onLoadingItemsHook(TodayHomeData data ){

	}

	/*
	 * This method has been established to be overlaid by sub-classes,
	 * thus allowing them to perform special operations on error condition.
	 */
	protected void onErrorHook(){

	}

	private void refreshEmptyState(){

		// With rows present the spinner and error view are both dismissed. With none, the error
		// view is shown over the spinner, which is left as is.
		if(getListViewDataSet().size() > 0)
		{
			loadingView.close();
			errorView.setVisibility(View.GONE) ;
		}
		else{
			errorView.setVisibility(View.VISIBLE) ;
		}
	}

	protected boolean installBanner(){
		Log.d(null);
		boolean result = false ;

		if(getListSourceData().haveBanners()){
			// Integer math keeps a 720:144 width-to-height ratio; for example, a 1080-pixel-wide
			// screen gives 1080 * 144 / 720 = 216 pixels.
			int bannerHeight = getActivity().getResources().getDisplayMetrics().widthPixels * 144 / 720; /* 720:144 = screen-width:x */
			int padding = DIPManager.dp2px(10.0f);

			BannerCommonHolder.Parameters parameters = new BannerCommonHolder.Parameters(getListSourceData().getBannerLists()
					                                                                     , R.layout.banner_view_area
					                                                                     , R.layout.slide_gallery_cache_item
					                                                                     , bannerHeight, false
					                                                                     , padding, padding);

			if(refreshLayout != null)
				parameters.setRefreshLayout(refreshLayout) ;

			getListViewDataSet().addBannerItem(parameters) ;
			result = true ;
		}

		return result ;
	}

	/*
	 * Fills the list view from the given data source.
	 */
	protected final void populateListView(TodayHomeData listSource, boolean updateRequested)
	{
		// Skipped when the view hierarchy is gone, for example a response arriving after
		// onDestroyView; the data set is then left untouched.
		if ((getView() == null) || (recyclerView == null))
			return;

		// Every population starts from an empty data set. The subclass hook rebuilds all rows, and
		// refreshEmptyState decides between list and error view from the result.
		getListViewDataSet().clear();

		if(Log.DEBUG) Log.d(TAG, "[setListFragment] " + listSource.haveDeals());

		/*
		 * Set data source and retrieve deals.
		 */
		setListSourceData(listSource);
		onLoadingItemsHook(listSource);
		refreshEmptyState();

		/*
	     * These steps are needed to handle the tabs that
	     * have no data in response to update requests.
	     */
		if(getListViewDataSet().size() > 0){

			if (getActivity() instanceof ObservableScrollViewCallbacks) {
				// Runs on each layout pass until ARG_INITIAL_POSITION is found in the arguments.
				// Only then does it remove itself and scroll once, so it stays registered while
				// the key is absent.
				recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
					@Override
					public void onGlobalLayout() {
						Bundle arguments = getArguments();
						if (arguments != null && arguments.containsKey(ARG_INITIAL_POSITION)) {
							int initialPosition = arguments.getInt(ARG_INITIAL_POSITION, 0);
							// Before Jelly Bean only the older removeGlobalOnLayoutListener name
							// exists.
							if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
								recyclerView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
							} else {
								recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
							}
							recyclerView.scrollToPosition(initialPosition);
						}
					}
				});
				recyclerView.setScrollViewCallbacks((ObservableScrollViewCallbacks) getActivity());
			}

			/*
			 * Refresh view.
			 */
			updateViewForDataChanges();

			/*
			 * Check for state recovery if current fragment is visible.
			 */
			if(this.getUserVisibleHint()){
				// Saved scroll state is restored only for the tab the user is looking at.
				StateStore.INSTANCE.get().checkForRecovery(this);
			}

			onListItemsPopulatedHook() ;
		}
	}

	protected void onListItemsPopulatedHook(){

	}

	@Override
	public void onResume()
	{
		resumeFlag.set(false);
		// Either visible view means no content is on screen, so a non-forced fetch is made on each
		// resume until data arrives.
		if (loadingView.getVisibility() == View.VISIBLE || errorView.getVisibility() == View.VISIBLE) {
			Log.e("TMON: HomeSubTabRecommendationsFragment", "--------------[onResume]--------------");
			Log.e("TMON: HomeSubTabRecommendationsFragment", "--------------[isShown: " + loadingView.isShown() + "]--------------");
			Log.e("TMON: HomeSubTabRecommendationsFragment", "--------------[Visibility: " + loadingView.getVisibility() + "]--------------");
			updateListData(false);
		}
		super.onResume();
	}


	@Override
	public void onPause() {
		super.onPause();
	}

	/*
       * Remove dangling ListView references from the main thread to avoid memory leaks.
       */
	@Override
	public void onDestroyView()
	{
		// Clears references in the whole view tree before the framework releases it.
		RecycleUtils.recursiveRecycle(getView());
		super.onDestroyView();
	}




	@Override
	public void onAttach(Activity activity)
	{
		if (Log.DEBUG)
		{
			Log.d("{onAttach} " + this.toString());
		}

		super.onAttach(activity);
	}

	@Override
	public void onDetach()
	{
		if (Log.DEBUG)
		{
			Log.d("{onDetach} " + this.toString());
		}

		super.onDetach();
		try
		{
			EventBusProvider.getInstance().getBus().unregister(this);
		}
		catch(Exception e){
		}

		// Cancels requests tagged with this fragment so no reply reaches a detached fragment. The
		// preference listener registered in onCreateView is removed next.
		ApiManager.getInstance().cancelPendingRequests(this);

		Preferences.unregisterLightWeightOnSharedPreferenceChangeListener(preferenceListener);
	}


	final class SharedPreferenceChangeHandler implements SharedPreferences.OnSharedPreferenceChangeListener{

		@Override
		public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
				String key){
			// Null preferences or keys are ignored; subclasses only see complete change events.
			if((sharedPreferences == null) || (key == null)){
				return ;
			}else{
				onSharedPreferenceChangedHook(sharedPreferences, key);
			}
		}
	}

	protected void onSharedPreferenceChangedHook(SharedPreferences sharedPreferences, String key){

	}

	public enum ErrorMode{
		DATA, NETWORK
	}

	protected void showErrorViewWithMode(ErrorMode mode)
	{
		// Each mode swaps icon and both text lines. Any other value keeps the previous texts but
		// still shows the view and calls the hook.
		if(mode == ErrorMode.DATA){
			errorIcon.setImageResource(R.drawable.img_no_item) ;
			errorTitle.setText(R.string.data_error_message_firstline);
			errorMessage.setText(R.string.data_error_message_secondline);
		}else if(mode == ErrorMode.NETWORK){
			errorIcon.setImageResource(R.drawable.icon_error) ;
			errorTitle.setText(R.string.network_error_message_firstline);
			errorMessage.setText(R.string.network_error_message_secondline);
		}

		errorView.setVisibility(View.VISIBLE) ;

		/*
			 * Notify sub-classes that an error has occurred.
			 */
		onErrorHook();
	}

	protected void hideErrorView(){
		errorView.setVisibility(View.GONE) ;
	}

	public void refresh(){
		loadingView.show();

		updateListData(true);
	}

	@Override
	public void onRefresh()
	{
		// The swipe spinner is stopped at once. Progress is shown by the full loading view that
		// refresh() opens instead.
		refreshLayout.setRefreshing(false);
		refresh();
	}


	@Override
	public void onMoveTopButtonClicked() {
		if (recyclerView != null) {
			// The scroll and toolbar reveal are posted with a 50 ms delay rather than run inside
			// the click.
			recyclerView.postDelayed(new Runnable() {
				@Override
				public void run() {
					recyclerView.scrollToTop();

					/*
					 * Expose application toolbars.
					 */
					ToolbarExposerWithAnim.exposeActivityToolbars(getActivity());
				}
			},50);
		}
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder(super.toString());
		sb.append(" [title: ").append(getTabTitle()).append("]");
		sb.append(" [serial: ").append(getTabSerial()).append("]");
		return sb.toString();
	}

	public interface OnRecyclerViewScrollListener {
		void onScrollStateChanged(RecyclerView recyclerView, int newState);
		void onScrolled(RecyclerView recyclerView, int dx, int dy);
	}

	protected void setRecyclerViewScrollListener(OnRecyclerViewScrollListener scrollListener) {
		this.scrollListener = scrollListener;
	}

	/*
	 * Method to be called by state store for performing UI state restoration.
	 */
	@Override
	public StateStore.SaveStore onRecoverFragmentState(final StateStore.StateContext context) {
		// Hands back the list as the state holder only if the save pass marked this tab
		// "recoverable"; otherwise no restore happens.
		return (context.getStore().getBoolean("recoverable", false)) ? recyclerView : null;
	}


	/*
	 * Method to be called by state store for performing UI state save.
	 */
	@Override
	public StateStore.SaveStore onSaveFragmentState(StateStore.StateContext context) {
		// Only the visible tab flags itself and offers the list for saving. Hidden tabs return
		// null and save nothing.
		if (this.getUserVisibleHint()) {
			context.getStore().putBoolean("recoverable", true);
		}
		return (this.getUserVisibleHint()) ? recyclerView : null;
	}

	@Override
	public void onResponse(TodayHomeDataLayout result)
	{
		// Replies arriving after the activity finished or the fragment was removed are dropped.
		if (isFinished()) {
			return;
		}

		// Only the first entry of home is used. A null or empty reply, or a null first entry,
		// counts as a data error rather than a network error.
		if(result == null || result.home == null || result.home.isEmpty() || result.home.get(0) == null){
			showErrorViewWithMode(ErrorMode.DATA);
			// Delayed tasks run on both the error path and the success path of a delivered
			// response.
			DelayedTaskClient.getInstance().executeDelayedTasks();
			return;
		}

		if (Log.DEBUG) Log.v("size : " + result.home.size() + ", * : " + result);

		populateListView(result.home.get(0), refreshRequested);

		DelayedTaskClient.getInstance().executeDelayedTasks();
	}

	@Override
	public void onErrorResponse(VolleyError error)
	{
		if (isFinished()) {
			return;
		}

		showErrorViewWithMode(ErrorMode.NETWORK);
	}

    public boolean isFinished()
    {
        // True when there is no host activity, the activity is finishing, or the fragment is not
        // added.
        return (getActivity() == null || getActivity().isFinishing() || !isAdded());
    }
}
