/*
 * Shows the user's push messages in a RecyclerView, filled page by page through the
 * PushAlarmyModel singleton and updated through the event bus. onCreateView registers on the bus,
 * binds the views, and only for a logged-in user sets up the list and asks the model for the
 * message count and the first page. The model's replies come back as ResponseEvent objects to the
 * three subscriber methods, which tell them apart by event code. Those methods append pages,
 * insert newly arrived pushes at the top and mark messages read. onDestroyView resets the model's
 * index and unregisters from the bus.
 */
package com.veltevik.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.squareup.otto.Subscribe;
import com.veltevik.R;
import com.veltevik.push.activity.PushMainActivity;
import com.veltevik.adapter.PushAlarmyAdapter;
import com.veltevik.app.TmonFragment;
import com.veltevik.event.ResponseEvent;
import com.veltevik.event.ResponseEventId;
import com.veltevik.preferences.Preferences;
import com.veltevik.type.PushMessage;
import com.veltevik.type.pushalarm.Message;
import com.veltevik.util.EventBusProvider;
import com.veltevik.util.Log;
import com.veltevik.util.inject.Injector;
import com.veltevik.util.pushstore.PushAlarmyModel;
import com.veltevik.view.MoveTopButton;

import java.util.List;

import javax.inject.Inject;

/**
 * Also serves as the handler for the move-to-top button, scrolling the list smoothly back to its
 * first row.
 */
public class PushAlarmyFragment extends TmonFragment implements MoveTopButton.MoveTopButtonHandler {
    /**
     * Assigned again in setupRecyclerView from Injector, and that instance is the one the click
     * and event handlers use.
     */
    @Inject
    PushAlarmyAdapter adapter;
    @Bind(R.id.recycler_view)RecyclerView recyclerView;
    /**
     * Also replaced in setupRecyclerView; the scroll-top listener jumps with this manager.
     */
    @Inject
    RecyclerView.LayoutManager layoutManager;
    @Bind(R.id.imageview_empty)ImageView emptyImage;

    public static PushAlarmyFragment newInstance(){
        return new PushAlarmyFragment();
    }
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Registers before init so that replies to the requests init sends can reach the
        // subscriber methods; onDestroyView undoes this.
        EventBusProvider.getInstance().getBus().register(this);
        View view = inflater.inflate(R.layout.fragment_push_alarmy, container, false);
        ButterKnife.bind(this, view);
        // Without a login nothing is set up or requested, so adapter may stay unset; two of the
        // subscribers check adapter for null.
        if (Preferences.isLogined()) init();
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The model is a singleton that outlives this view, so its index is reset whenever the
        // view goes away.
        PushAlarmyModel.getInstance().resetIndex();
        // A failing unregister only prints a stack trace, so view teardown still completes.
        try {
            EventBusProvider.getInstance().getBus().unregister(this);
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        ButterKnife.unbind(this);
    }

    /**
     * The list and adapter are built first, so the adapter exists when the requests below are
     * answered.
     */
    public void init() {
        initialize();
        PushAlarmyModel.getInstance().sendAllPushMessageCount(this);
        PushAlarmyModel.getInstance().sendPushListRequestToServer(this);
    }

    void initialize() {
        setupRecyclerView();
    }

    void setupRecyclerView() {
        layoutManager = Injector.getInstance().provideLinearLayoutManager(getContext());
        adapter = Injector.getInstance().providePushAlarmyAdapter();

        // currentPage is only logged; the model alone decides which page it requests next.
        adapter.setEndlessScrollListener(new PushAlarmyAdapter.EndlessScrollListener() {
            @Override
            public boolean onLoadMore(int currentPage) {
                Log.d("position : " + currentPage);
                PushAlarmyModel.getInstance().sendPushListRequestToServer(PushAlarmyFragment.this);
                return true;
            }
        });
        adapter.setOnItemClickListener(new PushAlarmyAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                Log.d("positon : " + position + ", view : " + view);
                // Only items of type 1 carry a PushMessage; a tap on any other item only resets
                // the click flag.
                if (adapter.getItemAt(position).getType() == 1) {
                    PushMessage pushMessage = (PushMessage) adapter.getItemAt(position).getData();
                    // A "launch" message is marked read on the server and in the list, but it
                    // opens no screen.
                    if (!TextUtils.isEmpty(pushMessage.getType()) && pushMessage.getType().equals("launch")) {
                        PushAlarmyModel.getInstance().sendPushReadMessageToServer(pushMessage);
                        adapter.setRead(position, true);
                        PushAlarmyAdapter.PushMessageViewHolder.setIsClickingFalse();
                        return;
                    }
                    // The server is told only about unread messages with a real key, so -1 keys
                    // and repeated taps send nothing.
                    if (!pushMessage.isRead() && pushMessage.getKey() != -1) {
                        PushAlarmyModel.getInstance().sendPushReadMessageToServer(pushMessage);
                    }
                    PushAlarmyFragment.this.launchPushMessage(pushMessage);
                    adapter.setRead(position, true);
                }
                // Cleared on every path, like the early return above, so the next tap on a message
                // is accepted.
                PushAlarmyAdapter.PushMessageViewHolder.setIsClickingFalse();
            }
        });
        adapter.setOnScrollTopListener(new PushAlarmyAdapter.OnScrollTopListener() {
            @Override
            public void scrollTop() {
                // Jumps without animation, unlike onMoveTopButtonClicked.
                layoutManager.scrollToPosition(0);
            }
        });

        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Passes each scroll delta on to the adapter.
                adapter.onScrolled(dx, dy);
            }
        });
    }

    /**
     * Exactly one of the list and the empty image is visible after each call.
     */
    public void showEmpty(boolean isEmptyItem) {
        if (isEmptyItem) {
            this.recyclerView.setVisibility(View.GONE);
            this.emptyImage.setVisibility(View.VISIBLE);
        } else {
            this.recyclerView.setVisibility(View.VISIBLE);
            this.emptyImage.setVisibility(View.GONE);
        }
    }

    /**
     * Opens PushMainActivity for the given push message with these extras:
     * com.veltevik.EXTRA_PUSH_MODE_APP_RUNNING(boolean) :always true when launched from this list
     * com.veltevik.EXTRA_LAUNCH_TYPE                    :launch type of the push message
     * com.veltevik.EXTRA_C2DM_SRL                       :SRL value of the push message
     * com.veltevik.EXTRA_C2DM_RSV                       :RSV value of the push message
     * */
    void launchPushMessage(PushMessage pushMessage) {
        Intent intent = new Intent(this.getActivity(), PushMainActivity.class);
        intent.putExtra("com.veltevik.EXTRA_PUSH_MODE_APP_RUNNING", true);
        intent.putExtra("com.veltevik.EXTRA_LAUNCH_TYPE", pushMessage.getType());
        intent.putExtra("com.veltevik.EXTRA_C2DM_SRL", pushMessage.getSrl());
        intent.putExtra("com.veltevik.EXTRA_C2DM_RSV", pushMessage.getRsv());
        // A null options bundle starts the activity without a custom transition.
        ActivityCompat.startActivity(this.getActivity(), intent, null);
    }

    /**
     * Appends a loaded page of push messages, or adds the footer when the page is empty.
     * */
    @Subscribe
    public void showPushMessageList(ResponseEvent event) {
        if(Log.DEBUG) Log.d("event : " + event);
        // params[0] is expected to hold a List<PushMessage>; the cast is unchecked, so a different
        // list type fails only when an element is read.
        if (event.getCode() == ResponseEventId.EVENT_PUSH_LIST.getCode() && event.getParams() != null) {
            List<PushMessage> pushMessages = (List<PushMessage>) event.getParams()[0];
            // An empty page is treated as the end of the list, so only the footer is added.
            if (pushMessages.size() == 0) this.adapter.addFooterIfNecessary();
            else {
                // Only the first page seen by an empty adapter sets the model's top message; for
                // example, a first page of 20 records element 0, while later pages do not change
                // it.
                if (adapter.getItemCount() == 0)
                    PushAlarmyModel.getInstance().setTopPushMessage(pushMessages.get(0));
                adapter.addPushMessageOnBottom(pushMessages);
            }
        }
    }

    /**
     * Adds a newly arrived push message at the top of the list.
     **/
    @Subscribe
    public void handlePushMessageArrival(ResponseEvent event) {
        Log.d("event : " + event);
        if (event.getCode() == ResponseEventId.EVENT_PUSH.getCode() && this.adapter != null) {
            // The list may be hidden behind the empty image, so it is shown again before the first
            // item arrives.
            if (this.adapter.getItemCount() == 0)
                showEmpty(false);
            // instanceof is already false for null, so any non-PushMessage payload is ignored.
            if(event.getParams()[0] != null && event.getParams()[0] instanceof PushMessage) {
                PushMessage pushMessage = (PushMessage) event.getParams()[0];
                PushAlarmyModel.getInstance().setTopPushMessage(pushMessage);
                // When the model says the thumbnail should not show, the image is cleared before
                // the message is added.
                if (!PushAlarmyModel.isThumbnailVisible(pushMessage)) {
                    pushMessage.setImage(null);
                }
                this.adapter.addPushMessageOnTop(pushMessage);
            }
        }
    }

    @Subscribe
    public void setPushMessageAsRead(ResponseEvent event) {
        if(Log.DEBUG) Log.d("event : " + event);
        // Read confirmations are matched to rows by title, so an empty adapter has nothing to
        // update.
        if (event.getCode() == ResponseEventId.EVENT_PUSH_READ.getCode() && this.adapter != null && this.adapter.getItemCount() != 0) {
            Message message = null;
            if (event.getParams()[0] != null && event.getParams()[0] instanceof Message) {
                message = (Message) event.getParams()[0];
                if (TextUtils.isEmpty(message.getTitle())) return;
                int position = adapter.getPositionByPushMessageTitle(message.getTitle());
                if (Log.DEBUG) Log.v("position : " + position);
                // -1 means no row has that title, so nothing is marked.
                if (position == -1) return;
                this.adapter.setRead(position, true);
            }
        }
    }

    @Override
    public void onMoveTopButtonClicked() {
        this.recyclerView.smoothScrollToPosition(0);
    }
}
