/*
 * Shows a live broadcast's info page as a two-row list: an owner profile row and a row that holds
 * the broadcast schedule. Live content comes from the shared LiveRepository, first by a direct
 * load and then on every update, and each arrival is pushed into both rows. Follow and alarm
 * changes go through the LiveSubscribeDialogManager dialog sequence and then a repository call.
 * The result is broadcast through SJManager with this fragment's hashCode as key, so other
 * instances apply it and this one ignores its own echo. A one-time tooltip points at the first
 * schedule entry that allows an alarm, and the list's top padding comes from the measured profile
 * row height.
 */
package com.veltevik.live;

import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.veltevik.R;
import com.veltevik.tmoncommon.Tmon;
import com.veltevik.TmonApp;
import com.veltevik.common.fragment.TmonFragment;
import com.veltevik.home.tvon.data.model.MediaLandingInfo;
import com.veltevik.home.tvon.util.TvonLandingUtil;
import com.veltevik.live.baseplayer.BasePlayerActivity;
import com.veltevik.live.data.FollowRepository;
import com.veltevik.live.data.LiveRepository;
import com.veltevik.live.data.LiveScheduleRepository;
import com.veltevik.live.data.MediaApiParam;
import com.veltevik.live.data.model.LiveInfoListItem;
import com.veltevik.live.data.model.api.LiveContent;
import com.veltevik.live.data.model.api.LiveScheduleInfo;
import com.veltevik.live.dialog.AskAlarmDialogDelegate;
import com.veltevik.live.dialog.DialogActionListener;
import com.veltevik.live.dialog.GaLivePopupType;
import com.veltevik.live.dialog.LiveSubscribeDialogManager;
import com.veltevik.live.entities.FollowState;
import com.veltevik.live.entities.LiveAlarmState;
import com.veltevik.live.floating.FloatingPlayerManager;
import com.veltevik.live.log.LivePlayerTmonLog;
import com.veltevik.live.notification.SJManager;
import com.veltevik.live.viewholders.InfoContentListHolder;
import com.veltevik.live.viewholders.LiveInfoProfileHolder;
import com.veltevik.live.widget.LiveAlarmView;
import com.veltevik.live.widget.OnSelectListener;
import com.veltevik.live.widget.TooltipView;
import com.veltevik.live.widget.recyclerview.BaseRecyclerViewAdapter;
import com.veltevik.live.widget.recyclerview.PaddingClickableRecyclerView;
import com.veltevik.movement.LaunchType;
import com.veltevik.movement.Mover;
import com.veltevik.preferences.UserPreference;
import com.veltevik.preferences.VideoPreference;
import com.veltevik.util.DIPManager;
import com.veltevik.util.ListUtils;
import com.veltevik.view.recyclerview.HeteroItemDecoration;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.util.ArrayList;
import java.util.List;

public class LiveInfoFragment extends TmonFragment implements OnSelectListener
{
	public static final String TAG = LiveInfoFragment.class.getSimpleName();

	public MediaApiParam apiParam;
	public LiveRepository liveRepository;
	public FollowRepository followRepository;
	public LiveContent liveContent;

	/**
	 * Emits an empty marker object on a tap on the list or on the profile row; outside code reads
	 * it through onClick().
	 */
	public Subject<Object> clickSubject = PublishSubject.create();
	/**
	 * A BehaviorSubject, so the subscriber added in the first global layout still gets the value
	 * the profile row emitted during an earlier bind.
	 */
	public Subject<Integer> scrollSubject = BehaviorSubject.create();

	public PaddingClickableRecyclerView recyclerView;
	public TooltipView tooltip;
	public InfoAdapter adapter;
	public View bottomDivider;

	public int recyclerHeight = 0;
	/**
	 * Screen offset of the tooltip, reduced by each scroll delta so the tooltip stays over its
	 * row.
	 */
	public int tooltipTranslationY;

	public CompositeDisposable disposables = new CompositeDisposable();
	/**
	 * Position in the plan list of the schedule row the tooltip targets; -1 means no tooltip is
	 * pending.
	 */
	public int firstAlarmIndex = -1;

	public LiveSubscribeDialogManager subscribeDialogManager = new LiveSubscribeDialogManager();
	public LiveScheduleRepository scheduleRepository = new LiveScheduleRepository();

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// The key must match the one used by newInstance, or apiParam is null and the load in
		// onViewCreated fails.
		apiParam = getArguments().getParcelable("extra_api_params");
		liveRepository = LiveRepository.INSTANCE;
		followRepository = new FollowRepository();
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		// Also cleared in onDestroyView, so subscriptions added in onViewCreated end with the view.
		disposables.clear();
	}

	@Override
	public void onDestroyView()
	{
		super.onDestroyView();
		disposables.clear();
	}

	@Override
	public @Nullable View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
	{
		return inflater.inflate(R.layout.fragment_live_info, container, false);
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
		bindViews(view);
		initRecyclerView();

		// Four subscriptions: the initial load, later content updates, and the alarm and follow
		// broadcasts from other instances; all are cleared in onDestroyView.
		disposables.addAll(
				liveRepository.getLiveContent(apiParam.getMediaNo(), false)
						.observeOn(AndroidSchedulers.mainThread())
						.doOnSuccess(this::markInfoPageExposed)
						.subscribe(this::refreshState, Throwable::printStackTrace),
				liveRepository.getLiveContentWhenUpdated()
						.observeOn(AndroidSchedulers.mainThread())
						.subscribe(this::refreshState, Throwable::printStackTrace),
				SJManager.INSTANCE.getAlarmObservable()
						.observeOn(AndroidSchedulers.mainThread())
						.subscribe(this::applyAlarmContent, Throwable::printStackTrace),
				SJManager.INSTANCE.getFollowObservable()
						.observeOn(AndroidSchedulers.mainThread())
						.subscribe(this::applyFollowContent, Throwable::printStackTrace)
		);
	}

	public final void bindViews(View view)
	{
		recyclerView = view.findViewById(R.id.info_recyclerview);
		tooltip = view.findViewById(R.id.alarm_tooltip_view);
		tooltip.setOnClickListener(this::onAlarmTooltipClick);
		bottomDivider = view.findViewById(R.id.bottom_divider);
	}

	public final void initRecyclerView()
	{
		// Kept invisible until applyLiveContent receives content.
		recyclerView.setVisibility(View.INVISIBLE);

		adapter = new InfoAdapter();
		// The order matters: PROFILE is position 0 and CONTENT_LIST is the last position, which
		// showAlarmTooltip and applyAlarmContent both rely on.
		List<LiveInfoListItem> liveInfoItems = new ArrayList<>();
		LiveInfoListItem liveInfoListItem = new LiveInfoListItem(LiveInfoListItem.Type.PROFILE);
		LiveInfoListItem liveInfoListItem1 = new LiveInfoListItem(LiveInfoListItem.Type.CONTENT_LIST);
		liveInfoItems.add(liveInfoListItem);
		liveInfoItems.add(liveInfoListItem1);
		adapter.addDataList(liveInfoItems);
		recyclerView.setAdapter(adapter);
		recyclerView.addItemDecoration(new HeteroItemDecoration());

		LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
		layoutManager.setOrientation(RecyclerView.VERTICAL);
		recyclerView.setLayoutManager(layoutManager);
		recyclerView.setOnClickListener(this::onRecyclerClick);
		recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
				// The target schedule row may only get a view holder after a scroll, so the
				// tooltip is retried each time scrolling stops.
				if (newState == RecyclerView.SCROLL_STATE_IDLE)
				{
					showAlarmTooltip();
				}
			}

			@Override
			public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
				// Moves the tooltip against the scroll, so a 30px scroll down shifts it 30px up.
				if (firstAlarmIndex != -1 && tooltip.isVisible())
				{
					tooltipTranslationY -= dy;
					tooltip.setTranslationY(tooltipTranslationY);
				}

				// The divider shows only while there is more content below.
				bottomDivider.setVisibility(canRecyclerScrollDownVertically() ? View.VISIBLE : View.GONE);
			}
		});

		recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				recyclerHeight = recyclerView.getMeasuredHeight();
				// Top padding is applied only once, derived from the profile item's height
				disposables.add(
						scrollSubject.map(diff -> recyclerHeight - diff)
						.filter(y -> recyclerView.getPaddingTop() == 0)
						.subscribe(itemY -> {
							recyclerView.setPadding(0, itemY, 0, 0);
							recyclerView.smoothScrollToPosition(0);
						})
				);
				// Removed after the first call, so the padding subscription is added only once.
				recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
			}
		});
	}

	private void onRecyclerClick(View view)
	{
		clickSubject.onNext(new Object());
	}

	private void onAlarmTooltipClick(View view)
	{
		// Plays the hide animation with no delay and then resets the state in hideAlarmTooltip.
		tooltip.hideTooltip(0, this::hideAlarmTooltip);
	}

	private void hideAlarmTooltip()
	{
		// Resetting the index stops onScrolled from moving the tooltip and makes showAlarmTooltip
		// return early.
		firstAlarmIndex = -1;
		tooltip.setVisibility(View.GONE);
	}

	public final void markInfoPageExposed(LiveContent liveContent)
	{
		// Clears the first-exposure flag on the shared content object; later emissions find it
		// false and change nothing.
		if (!liveContent.isInfoPageFirstExposure)
		{
			return;
		}
		liveContent.isInfoPageFirstExposure = false;
	}

	public boolean canRecyclerScrollDownVertically()
	{
		if (recyclerView != null)
		{
			// Direction 1 checks whether the list can still scroll down.
			return recyclerView.canScrollVertically(1);
		}
		return false;
	}

	@Override
	public void onSelect(boolean selected)
	{
		if (selected)
		{
			// Only selection is forwarded to the profile row; deselection is ignored.
			adapter.pagerSelected();
		}
	}

	public Observable<Object> onClick()
	{
		// hide() keeps callers from pushing events into the subject.
		return clickSubject.hide();
	}

	public static LiveInfoFragment newInstance(MediaApiParam apiParams)
	{
		Bundle args = new Bundle();
		args.putParcelable("extra_api_params", apiParams);
		LiveInfoFragment fragment = new LiveInfoFragment();
		fragment.setArguments(args);
		return fragment;
	}

	public void refreshState(LiveContent liveContent)
	{
		applyLiveContent(liveContent);
		// Broadcasts the owner's follow state on every content arrival so other instances stay in
		// sync.
		notifyFollowState(liveContent.ownerInfo.followYn);
	}

	public final void applyLiveContent(LiveContent liveContent)
	{
		if (liveContent == null)
		{
			return;
		}
		recyclerView.setVisibility(View.VISIBLE);
		this.liveContent = liveContent;
		// Every row shares the same LiveContent reference, so a later change to it is seen by both
		// holders.
		for (int i = 0; i < adapter.getItemCount(); i++)
		{
			adapter.getItem(i).liveContent = liveContent;
		}
		adapter.notifyDataSetChanged();
		// The index is set before the layout listener runs, so showAlarmTooltip can use it.
		findFirstAlarmIndex(this.liveContent.liveInfo.planList);

		// A one-shot listener waits for the next layout after notifyDataSetChanged, when the row
		// holders exist.
		recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
				showAlarmTooltip();
			}
		});
	}

	public final void findFirstAlarmIndex(List<LiveScheduleInfo> planList)
	{
		// Once the tooltip has been shown, firstAlarmIndex is left unchanged.
		if (VideoPreference.isLiveScheduleAlarmTooltipShown())
		{
			return;
		}

		// Takes the first alarm-enabled entry; if none is found, the index stays as it was.
		for (int i = 0; i < planList.size(); i++)
		{
			if (planList.get(i).isAlarmEnable())
			{
				firstAlarmIndex = i;
				break;
			}
		}
	}

	public final void showAlarmTooltip()
	{
		if (firstAlarmIndex == -1)
		{
			return;
		}
		// The schedule row is the last adapter position; the holder is null if that row is not
		// laid out, and then nothing happens until the next idle scroll.
		InfoContentListHolder infoContentListHolder = (InfoContentListHolder) recyclerView.findViewHolderForAdapterPosition(adapter.getItemCount() - 1);
		if (infoContentListHolder != null)
		{
			// The inner list's positions follow the plan list, so firstAlarmIndex addresses the
			// same schedule entry.
			InfoContentListHolder.InnerContentHolder innerContentHolder = (InfoContentListHolder.InnerContentHolder)infoContentListHolder.getContentList().findViewHolderForAdapterPosition(firstAlarmIndex);
			// The visibility check keeps an already shown tooltip from being placed again on each
			// idle scroll.
			if (innerContentHolder != null && !tooltip.isVisible())
			{
				Rect result = new Rect();
				innerContentHolder.itemView.getGlobalVisibleRect(result);
				// Places the tooltip 88dp above the row's top in screen coordinates: a top of
				// 1200px at 3x density gives 1200 - 264 = 936.
				tooltipTranslationY = result.top - DIPManager.dp2px(88);
				tooltip.setTranslationY(tooltipTranslationY);
				tooltip.setAnimDuration(300);
				tooltip.showTooltip(100);
				// Persisted so findFirstAlarmIndex skips the search from then on.
				VideoPreference.setLiveScheduleAlarmTooltipShown(true);
			}
		}
	}


	/**
	 * subscribeBtnState is the target follow state; it is applied only after the dialog sequence
	 * reports a confirmation.
	 */
	public void requestSubscribeBtnState(FollowState subscribeBtnState, final String message)
	{
		BasePlayerActivity activity = (LivePlayerActivity) getActivity();
		// Without a network, only a toast is shown and no dialog is built.
		if (isNetworkAvailable() == false)
		{
			Toast.makeText(getActivity(), R.string.error_network_off, Toast.LENGTH_LONG).show();
			return;
		}
		DialogActionListener dialogActionListener = new DialogActionListener() {
			@Override
			public void onConfirm() {}

			@Override
			public void onCancel() {}

			@Override
			public void beforeShow() {
				((LivePlayerActivity)getActivity()).showFloatingPlayer(false, false, FloatingPlayerManager.OpenInfo.Caller.PLAYER);
			}
		};
		// The sequence is generated first, then the result listener is set, then the request
		// starts; the listener must be in place before requestSubscribe reports a result.
		subscribeDialogManager.generateSequence(activity, activity.getLoginResult(), dialogActionListener, null, FollowState.isFollow(subscribeBtnState), message);
		subscribeDialogManager.setResultListener(confirmed -> onFollowConfirmed(subscribeBtnState, confirmed));
		subscribeDialogManager.requestSubscribe();
	}

	private void onFollowConfirmed(FollowState subscribeBtnState, boolean confirmed)
	{
		if (confirmed)
		{
			updateFollowState(subscribeBtnState);
		}
	}

	@SuppressLint("CheckResult")
	public final void updateFollowState(FollowState followState)
	{
		// Runs on the main thread; success updates the profile button and the current content, and
		// failure shows a toast.
		followRepository.updateFollowState(liveContent, followState)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(
						this::onFollowUpdated,
						this::onFollowUpdateError
				);
	}

	private void onFollowUpdated(final String newState)
	{
		// The adapter is touched only while the fragment is available, but the current LiveContent
		// is updated either way.
		if (isFragmentAvailable())
		{
			adapter.changeSubscribeState(FollowState.getState(newState));
		}

		LiveContent liveContent = LiveContent.getCurrent();
		if (liveContent != null && liveContent.ownerInfo != null)
		{
			liveContent.ownerInfo.followYn = newState;
		}
		// Broadcast with this instance's key, so this instance's own applyFollowContent ignores
		// it.
		notifyFollowState(newState);
	}
	private void onFollowUpdateError(Throwable t) throws Exception
	{
		Toast.makeText((LivePlayerActivity)getActivity(), R.string.error_subscribe_result, Toast.LENGTH_LONG).show();
		t.printStackTrace();
	}
	public final void notifyFollowState(String newState)
	{
		final SJManager.FollowContent content = new SJManager.FollowContent();
		content.setFollowState(FollowState.getState(newState));
		// hashCode identifies the sender, so receivers can skip their own notification.
		content.setFollowKey( hashCode() );
		SJManager.INSTANCE.notifyFollowState(content);
	}
	/**
	 * state is the target alarm state; a confirmation starts the update, and the message is passed
	 * to the dialog sequence.
	 */
	public final void requestAlarmSubscription(LiveScheduleInfo liveScheduleInfo, final String state, final LiveAlarmView alarmView, final String message, GaLivePopupType pageTrackingType)
	{
		BasePlayerActivity activity = (LivePlayerActivity) getActivity();
		if (isNetworkAvailable() == false)
		{
			Toast.makeText(getActivity(), R.string.error_network_off, Toast.LENGTH_LONG).show();
			return;
		}
		DialogActionListener dialogActionListener = new DialogActionListener() {
			@Override
			public void onConfirm() {}

			@Override
			public void onCancel() {}

			@Override
			public void beforeShow() {
				((LivePlayerActivity)getActivity()).showFloatingPlayer(false, false, FloatingPlayerManager.OpenInfo.Caller.PLAYER);
			}
		};
		subscribeDialogManager.generateSequence(activity, activity.getLoginResult(), dialogActionListener, null, LiveAlarmState.isAllow(state), message);
		subscribeDialogManager.setResultListener(confirmed -> onAlarmConfirmed(alarmView, state, liveScheduleInfo, confirmed));
		subscribeDialogManager.requestSubscribe();
	}

	private void onAlarmConfirmed(LiveAlarmView alarmView, String state, LiveScheduleInfo liveScheduleInfo, boolean confirmed)
	{
		if (confirmed)
		{
			// The animation plays before the server answers; onAlarmUpdateError plays the opposite
			// state if the update fails.
			alarmView.playAnimation(LiveAlarmState.getState(state));
			// Tracked in disposables, so a pending update is dropped when the view is destroyed.
			Disposable disposable = scheduleRepository.updateAlarmState(liveScheduleInfo.getLivePlanSeqno(), state)
					.subscribe(
							newState -> notifyAlarmChanged(liveScheduleInfo, newState),
							throwable -> onAlarmUpdateError(alarmView,state,throwable)
					);
			disposables.add(disposable);
		}
	}

	private void notifyAlarmChanged(LiveScheduleInfo liveScheduleInfo, String newState) throws Exception
	{
		// The local entry is updated first, then other instances learn the new state for this
		// media number.
		liveScheduleInfo.setAlarmYn(newState);
		long mediaNo = liveScheduleInfo.getMediaSeqno();
		SJManager.AlarmContent content = new SJManager.AlarmContent();
		content.setMediaNo(mediaNo);
		content.setAlarmState(LiveAlarmState.getState(newState));
		content.setAlarmKey(hashCode());
		SJManager.INSTANCE.notifyAlarmState(content);
	}

	private void onAlarmUpdateError(LiveAlarmView alarmView, String state, Throwable throwable) throws Exception
	{
		throwable.printStackTrace();
		// Reverses the optimistic animation by playing the opposite of the requested state.
		alarmView.playAnimation(LiveAlarmState.otherState(LiveAlarmState.getState(state)));
		Toast.makeText(getActivity(), R.string.error_subscribe_result, Toast.LENGTH_LONG).show();
	}

	public final boolean isNetworkAvailable()
	{
		NetworkInfo networkInfo = TmonApp.getActiveNetworkInfo();
		// A null active network means no connection at all.
		if (networkInfo == null || !networkInfo.isAvailable()
				|| !networkInfo.isConnectedOrConnecting())
		{
			return false;
		}
		return true;
	}

	private void applyAlarmContent(SJManager.AlarmContent content)  throws Exception
	{
		// Only notifications from other instances are applied; this instance's own key is skipped.
		if (!content.isValidKey(hashCode()))
		{
			// Uses the enum ordinal as the adapter position, which holds because the rows were
			// added in enum order.
			int scheduleIndex = LiveInfoListItem.Type.CONTENT_LIST.ordinal();
			adapter.notifyItemChanged(scheduleIndex);
			List<LiveScheduleInfo> planList = adapter.getItem(scheduleIndex).liveContent.liveInfo.planList;
			if(!ListUtils.isEmpty(planList))
			{
				for (int i = 0; i < planList.size(); i++)
				{
					LiveScheduleInfo info = planList.get(i);
					// Every plan entry with a matching media number is updated, not only the first
					// one.
					if (info.getMediaSeqno() == content.getMediaNo())
					{
						info.setAlarmYn(content.getAlarmState().getValue());
					}
				}
			}
		}
	}

	private void applyFollowContent(SJManager.FollowContent content)  throws Exception
	{
		// Applies follow changes from other instances to the profile button and to the current
		// content's owner info.
		if (!content.isValidKey(hashCode()))
		{
			if (isFragmentAvailable())
			{
				adapter.changeSubscribeState(content.getFollowState());
			}

			LiveContent liveContent = LiveContent.getCurrent();
			if (liveContent != null && liveContent.ownerInfo != null)
			{
				liveContent.ownerInfo.followYn = content.getFollowState().getValue();
			}
		}
	}

	public class InfoAdapter extends BaseRecyclerViewAdapter<LiveInfoListItem>
	{
		/**
		 * Each subject feeds the profile holder: one sends follow-state changes to its button, the
		 * other sends page-selection events.
		 */
		public Subject<FollowState> followStateSubject = PublishSubject.create();
		public Subject<Object> pagerSelectSubject = PublishSubject.create();

		public void changeSubscribeState(FollowState state)
		{
			followStateSubject.onNext(state);
		}

		@Override
		public int getItemViewType(int position)
		{
			// The view type is compared against the Type ordinals in onCreateViewHolder.
			return getItem(position).getViewType();
		}

		public void pagerSelected()
		{
			pagerSelectSubject.onNext(new Object());
		}

		@Override
		public void onBindViewHolder(BaseViewHolder holder, int position) {
			super.onBindViewHolder(holder, position);
			if (holder instanceof LiveInfoProfileHolder) {
				// A measure spec of 0 is UNSPECIFIED in both directions, so the row reports its
				// natural height; adding 164dp gives the value that sets the list's top padding.
				holder.itemView.measure(0, 0);
				int scrollUpY = holder.itemView.getMeasuredHeight() + DIPManager.dp2px(164);
				scrollSubject.onNext(scrollUpY);
			}
		}

		@Override
		public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
		{
			// The holders' callbacks assume the host is a LivePlayerActivity.
			LivePlayerActivity activity = (LivePlayerActivity) LiveInfoFragment.this.getActivity();
			if(viewType == LiveInfoListItem.Type.PROFILE.ordinal())
			{
				LiveInfoProfileHolder holder = LiveInfoProfileHolder.newInstance(parent);
				// These subscriptions are owned by the fragment's disposables and live until
				// onDestroyView, not just as long as the holder.
				disposables.add(holder.subscribePagerSelected(pagerSelectSubject.hide()));
				disposables.add(holder.subscribeBtnCheck(followStateSubject.hide()));

				holder.setOnProfileViewClick(() -> {
					// The owner id is the launch id for the creator profile; an empty id makes the
					// tap do nothing.
					String ownerUrl = liveContent.ownerInfo.ownerId;
					if(TextUtils.isEmpty(ownerUrl) == false)
					{
						try {
							new Mover.Builder(getContext())
									.setLaunchId(ownerUrl)
									.setLaunchType(LaunchType.CREATOR_PROFILE)
									.build()
									.move();
							LivePlayerTmonLog.clickProfile(liveContent);
						} catch (Mover.MoverException e) {
							e.printStackTrace();
							return null;
						}
						// If the floating player opens, the activity finishes and playback
						// continues in the floating window.
						if (activity.showFloatingPlayer(false, true, FloatingPlayerManager.OpenInfo.Caller.PLAYER))
						{
							LiveInfoFragment.this.getActivity().finish();
						}
					}
					return null;
				});
				holder.setOnSubscribeClick((followState) -> {
					// The subscribe button passes its target state; the message is passed to the
					// dialog sequence.
					LiveInfoFragment.this.requestSubscribeBtnState(followState, activity.getString(R.string.live_subscribe_required_login));
					return null;
				});
				// A tap on the profile row is reported through clickSubject, like a tap on the
				// list.
				holder.itemView.setOnClickListener(this::onProfileViewClick);

				return holder;
			} else if(viewType == LiveInfoListItem.Type.CONTENT_LIST.ordinal())
			{
				InfoContentListHolder holder = InfoContentListHolder.newInstance(parent);
				holder.setScheduleBtnClick(() -> {
					activity.goScheduleActivity();
					return null;
				});
				holder.setAlarmViewClick((innerContent) -> {
					if(innerContent != null)
					{
						LiveScheduleInfo liveScheduleInfo = innerContent.getLiveScheduleInfo();
						// Toggles the alarm: an allowed alarm goes to OFF and any other state goes
						// to ON. A user who is not logged in always requests ON.
						LiveAlarmState state = LiveAlarmState.isAllow(liveScheduleInfo.getAlarmYn()) ? LiveAlarmState.OFF : LiveAlarmState.ON;
						String nextAlarmState = state.getValue();
						if (!UserPreference.isLogined())
						{
							nextAlarmState = LiveAlarmState.ON.getValue();
						}
						requestAlarmSubscription(liveScheduleInfo, nextAlarmState, innerContent.getAlarmView(), null, GaLivePopupType.SCHEDULE_ALARM_LOGIN);
					}
					// Any alarm tap dismisses the tooltip, and firstAlarmIndex is then reset.
					if (tooltip.isVisible())
					{
						tooltip.hideTooltip(0, () -> hideAlarmTooltip());
					}
					return null;
				});
				holder.setContentItemClick((innerContent) -> {
					if (innerContent != null && innerContent.getLiveScheduleInfo() != null) {
						LiveScheduleInfo liveScheduleInfo = innerContent.getLiveScheduleInfo();

						if (liveScheduleInfo.getLandingInfo() != null) {
							// The schedule keeps its landing info as a JSON map; the landing reads it as MediaLandingInfo.
							MediaLandingInfo landingInfo = Tmon.getJsonMapper().convertValue(liveScheduleInfo.getLandingInfo(), MediaLandingInfo.class);
							// A LIVE landing releases the current player; other landings try the
							// floating player and finish the activity if it opens.
							if (landingInfo != null && "LIVE".equals(landingInfo.landingType))
							{
								activity.releasePlayer();
							}
							else if (activity.showFloatingPlayer(false, true, FloatingPlayerManager.OpenInfo.Caller.PLAYER))
							{
								LiveInfoFragment.this.getActivity().finish();
							}
							
							TvonLandingUtil.move(getContext(), landingInfo);
						} else if (!liveScheduleInfo.isFinished() && !liveScheduleInfo.isOnAirLive()) {
							if (UserPreference.isLogined()) {
								// An alarm already on just shows the preparing toast; otherwise
								// the ask-alarm delegate is added before the ON request builds the
								// sequence.
								if (LiveAlarmState.isAllow(liveScheduleInfo.getAlarmYn())) {
									Toast.makeText(getContext(), R.string.live_schedule_preparing, Toast.LENGTH_SHORT).show();
								} else {
									showAskAlarmDialog();
									requestAlarmSubscription(liveScheduleInfo, LiveAlarmState.ON.getValue(), innerContent.getAlarmView(), null, null);
								}
							} else {
								// A user who is not logged in gets the ON request with a message
								// recommending login.
								requestAlarmSubscription(liveScheduleInfo, LiveAlarmState.ON.getValue(), innerContent.getAlarmView(), activity.getString(R.string.live_alarm_recommend_after_login), GaLivePopupType.READY_LOGIN);
							}
						}
					}
					return null;
				});
				return holder;
			} else
			{
				// Any view type other than PROFILE or CONTENT_LIST is rejected.
				throw new IllegalStateException(
						"invalid view type! viewType : "+viewType
				);
			}
		}

		private void onProfileViewClick(final View v)
		{
			clickSubject.onNext(new Object());
		}
	}

	/**
	 * Adds an ask-alarm delegate to the shared dialog manager, so it takes part in the next
	 * subscribe sequence.
	 */
	public final void showAskAlarmDialog() {
		AskAlarmDialogDelegate delegate = new AskAlarmDialogDelegate( (LivePlayerActivity) getActivity());
		subscribeDialogManager.addDelegate(delegate);
	}
}
