/*
 * Shows one deal collection as a recycler list, with a slide-up share panel over a dimmed
 * backdrop. onActivityCreated binds the panel views, builds the shared click listener and reads
 * the category from the host activity before the superclass call. createApi then requests the
 * collection for that category and view type. onResponse passes each non-null response to
 * createDataSet, which fills the list from the first collection group only and stores the share
 * info that the share buttons send. The shareBoxShown flag tracks whether the panel is open, so
 * the list's function-menu button can toggle it.
 */
package com.veltevik.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.facebook.CallbackManager;
import com.veltevik.GoogleTracking;
import com.veltevik.R;
import com.veltevik.activity.TmonToolbarControlActivity;
import com.veltevik.activity.TodayTpDealListActivity;
import com.veltevik.adapter.home.todaypick.dataset.TodayPickDataSet;
import com.veltevik.api.GetCollectionApi;
import com.veltevik.api.common.Api;
import com.veltevik.app.TmonActivity;
import com.veltevik.share.Share;
import com.veltevik.share.type.ShareDealFactory;
import com.veltevik.share.param.CollectionShareParameter;
import com.veltevik.share.param.ShareParameter;
import com.veltevik.type.CollectionDeals;
import com.veltevik.type.CollectionGroup;
import com.veltevik.type.Deal;
import com.veltevik.tmoncommon.util.EtcUtils;
import com.veltevik.util.GAManager;
import com.veltevik.util.StringFormatters;
import com.veltevik.util.TmonStringUtils;
import com.veltevik.view.OnScrollListenerForBottomTab;
import com.veltevik.view.TmonTabBarView;
import com.veltevik.view.recyclerview.HeteroItemTouchListener;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The list holds CollectionDeals responses rendered through a TodayPickDataSet. The superclass
 * drives loading and calls back into createApi, initDataSet, createDataSet and the progress hooks.
 */
public class TodayTpCollectionFragment extends TmonRecyclerViewFragment<CollectionDeals, TodayPickDataSet>
{
    /**
     * Copied from the host activity's mCategory in onActivityCreated and stays 0 before that. It
     * is used both as the API request parameter and as the tracking label and value.
     */
    private int category;
    /**
     * Created in onCreateView and handed to every share parameter built by shareClickListener. If
     * the superclass call throws, it stays null.
     */
    private CallbackManager callbackManager;
    private LinearLayout shareBox;
    private View dimView;
    /**
     * Replaced by each response in createDataSet and null until the first one arrives, so a share
     * click before data loads sends a null map.
     */
    private HashMap<String, String> shareInfo;
    private View.OnClickListener shareClickListener;
    private ImageButton shareFacebookButton;
    private ImageButton shareKakaotalkButton;
    private ImageButton shareKakaostoryButton;
    private ImageButton shareSmsButton;
    private ImageButton shareClipboardButton;
    private ImageButton shareNaverlineButton;
    private Button shareOtherButton;
    private Button shareCloseButton;
    /**
     * Starts as "normal" and is not changed anywhere in this class. Only the value "wide" switches
     * deal rows to the wide layout.
     */
    private String viewType;
    /**
     * Set to true by showShareBox and to false by hideShareBox. The function-menu click reads it
     * to choose which of the two to run.
     */
    private AtomicBoolean shareBoxShown;
    /**
     * Non-null only when the attached activity implements InteractWithActivity; when it is null,
     * the collection title is not pushed to the navigation bar.
     */
    private InteractWithActivity interactListener;
    TmonTabBarView tabBar;

    /**
     * Callback the host activity can implement to receive the collection title once a response
     * arrives.
     */
    public interface InteractWithActivity
    {
        public void setNaviBarTitle(String title);
    }

    public TodayTpCollectionFragment()
    {
        this.viewType = "normal";
        this.shareBoxShown = new AtomicBoolean(false);
    }

    /**
     * Any exception from the superclass inflation or from creating the CallbackManager is caught
     * and printed, so this method can return null.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View v = null;

        try
        {
            v = super.onCreateView(inflater, container, savedInstanceState);
            callbackManager = CallbackManager.Factory.create();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return v;
    }

    /**
     * The scroll listener is added after super.createView, which is where the recycler view this
     * call reads is built.
     */
    @Override
    protected void createView()
    {
        super.createView();

        getRecyclerView().addOnScrollListener(new OnScrollListenerForBottomTab(getActivity()));
    }

    /**
     * Keeps the activity as interactListener only when it implements the interface; other hosts
     * attach without error.
     */
    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);

        if (activity instanceof InteractWithActivity)
        {
            this.interactListener = (InteractWithActivity) activity;
        }
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.home_list_fragment_collection;
    }

    /**
     * All panel views, the click listener and category are set up before super.onActivityCreated,
     * so everything that runs from that call already finds them in place. category is read there
     * too, and createApi uses it when building the request.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        this.shareBox = (LinearLayout) this.getView().findViewById(R.id.share_box);
        this.dimView = this.getView().findViewById(R.id.dim);

        // The tab bar is looked up in the activity's layout, not in this fragment's view, and is
        // marked as the home tab.
        tabBar = (TmonTabBarView)getActivity().findViewById(R.id.tab_bar);
        tabBar.selectedTabBar("home");

        dimView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                hideShareBox();
            }
        });

        this.shareFacebookButton = (ImageButton) this.getView().findViewById(R.id.share_facebook);
        this.shareKakaotalkButton = (ImageButton) this.getView().findViewById(R.id.share_kakaotalk);
        this.shareKakaostoryButton = (ImageButton) this.getView().findViewById(R.id.share_kakaostory);
        this.shareSmsButton = (ImageButton) this.getView().findViewById(R.id.share_sms);
        this.shareClipboardButton = (ImageButton) this.getView().findViewById(R.id.share_clipboard);
        this.shareNaverlineButton = (ImageButton) this.getView().findViewById(R.id.share_naverline);
        this.shareOtherButton = (Button) this.getView().findViewById(R.id.share_other);
        this.shareCloseButton = (Button) this.getView().findViewById(R.id.share_close);
        // One listener serves all eight panel buttons. The close button only hides the panel.
        // Every other button must carry its share type as a String view tag. That tag selects the
        // share type, the share runs with the current shareInfo, and the panel then hides.
        this.shareClickListener = new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (v.getId() != R.id.share_close)
                {
                    String shareType = (String) v.getTag();
                    // An empty or missing tag returns before hideShareBox, so the panel stays
                    // open.
                    if (TextUtils.isEmpty(shareType))
                    {
                        return;
                    }

                    Share.TYPE type = Share.TYPE.create(shareType);
                    ShareParameter param = new CollectionShareParameter(type, shareInfo);
                    param.setCallbackManager(callbackManager);
                    ShareDealFactory.create(getActivity(), param).share();

                    if (GAManager.getInstance() != null)
                    {
                        // The tracking label is the fixed prefix followed by the button's tag, so
                        // each share type is logged under its own label.
                        String pageName = "C.컬렉션_" + shareType;
                        GAManager.getInstance().setEventTracking(GoogleTracking.hmEventCodeMap.get("referralProcess"), "click", pageName, category, new String[]{null, null, Integer.toString(category)});
                    }
                }

                hideShareBox();
            }
        };

        // The cast requires the host to be TodayTpDealListActivity; any other host throws
        // ClassCastException here.
        this.category = ((TodayTpDealListActivity) getActivity()).mCategory;

        getRecyclerView().addOnItemTouchListener(new HeteroItemTouchListener(getActivity(), this));

        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume()
    {
        if (GAManager.getInstance() != null)
        {
            // category is an int, so the label is its decimal text, for example "12" for category
            // 12.
            GAManager.getInstance().setScreenTracking("deallist.collection", TmonStringUtils.defaultIfBlank(String.valueOf(category), "0"));
        }

        EtcUtils.logCurrentCard(getActivity(), "mdeallist/collection", "collection", String.valueOf(category));

        super.onResume();
    }

    /**
     * Returns the action bar height minus the refresh spinner's diameter. For example, a 168-pixel
     * bar and a 120-pixel circle give 48. With no action bar the result is negative, for example 0
     * - 120 = -120.
     */
    @Override
    protected int getListTop()
    {
        int listTopMargin = 0;
        if(getActivity() instanceof TmonActivity && ((TmonActivity)getActivity()).getSupportActionBar() != null) {
            listTopMargin = ((TmonActivity)getActivity()).getSupportActionBar().getHeight();
        }
        if(getRefreshLayout() != null) {
            listTopMargin = listTopMargin - getRefreshLayout().getProgressCircleDiameter();
        }
        return listTopMargin;
    }

    /**
     * Makes the share button in the list visible, then wires the shared listener to every panel
     * button. It is called only for collections flagged "Y" for deep linking, so other collections
     * leave the panel buttons without listeners.
     */
    private void showShareButtons()
    {
        this.dataSet.modifyShareBtnVisibility(View.VISIBLE);

        shareFacebookButton.setOnClickListener(shareClickListener);
        shareKakaotalkButton.setOnClickListener(shareClickListener);
        shareKakaostoryButton.setOnClickListener(shareClickListener);
        shareSmsButton.setOnClickListener(shareClickListener);
        shareClipboardButton.setOnClickListener(shareClickListener);
        shareNaverlineButton.setOnClickListener(shareClickListener);
        shareOtherButton.setOnClickListener(shareClickListener);
        shareCloseButton.setOnClickListener(shareClickListener);
    }

    /**
     * A count below 1, including 0 and negatives, hides the category button and refreshes the
     * list. Any other count becomes an HTML string with the grouped number inside a font tag
     * colored #ff6948, which goes to the function view.
     */
    private void updateTotalCount(int count)
    {
        if(count < 1) {
            dataSet.modifyCateBtnVisibility(View.GONE);
            updateViewForDataChanges();
        } else {
            String totalItems = "전체 <font color=#ff6948>" + StringFormatters.intcomma(count)+ "</font>개";
            dataSet.modifyFunctionViewData(totalItems, 0, 45);
        }
    }

    /**
     * Each view gets its exit animation and is then set to GONE. The flag is cleared last so the
     * next menu click reopens the panel.
     */
    private void hideShareBox()
    {
        shareBox.setAnimation(AnimationUtils.loadAnimation(getActivity().getBaseContext(), R.anim.slide_out_down));
        shareBox.setVisibility(View.GONE);

        dimView.setAnimation(AnimationUtils.loadAnimation(this.getActivity().getBaseContext(), R.anim.alpha_out));
        dimView.setVisibility(View.GONE);

        shareBoxShown.set(false);
    }

    /**
     * The panel's bottom margin is rebuilt on every opening so it sits above whichever bars are
     * showing. For example, a navigation bar of 48 pixels and a tab bar of 50 give a margin of 98.
     * With neither bar showing, the margin is 0. The host must be a TmonToolbarControlActivity.
     */
    private void showShareBox()
    {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) shareBox.getLayoutParams();
        int margin = 0;
        if(((TmonToolbarControlActivity)getActivity()).isToolBarShown()) {
            margin += (int) getResources().getDimension(R.dimen.tmon_navigationbar_height);
        }
        if(((TmonToolbarControlActivity)getActivity()).isTabBarShown()) {
            margin += (int) getResources().getDimension(R.dimen.tabbar_height);
        }
        params.bottomMargin = margin;
        shareBox.setLayoutParams(params);

        shareBox.setVisibility(View.VISIBLE);
        shareBox.setAnimation(AnimationUtils.loadAnimation(this.getActivity().getBaseContext(), R.anim.slide_in_up));

        dimView.setVisibility(View.VISIBLE);
        dimView.setAnimation(AnimationUtils.loadAnimation(this.getActivity().getBaseContext(), R.anim.alpha_in));

        shareBoxShown.set(true);
    }

    /**
     * Called by the superclass; it reads category and viewType at that moment, so both must be set
     * before loading starts.
     */
    @Override
    Api<CollectionDeals> createApi()
    {
        return new GetCollectionApi(this.category, this.viewType);
    }

    @Override
    protected TodayPickDataSet initDataSet()
    {
        return new TodayPickDataSet();
    }

    /**
     * A null response shows the data error view and is not passed to the superclass, so
     * createDataSet never sees null.
     */
    @Override
    public void onResponse(CollectionDeals response)
    {
        if (response == null)
        {
            showErrorView("data");
            return;
        }
        super.onResponse(response);
    }

    /**
     * Returns early if the fragment's view is already gone, so rows are never added to a detached
     * list. The menu listener is registered on every response, before the share info and deals are
     * read.
     */
    @Override
    protected void createDataSet(CollectionDeals response)
    {
        if (this.getView() == null)
        {
            return;
        }

        this.dataSet.addFunctionMenuView(4, new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (shareBoxShown.get())
                {
                    hideShareBox();
                }
                else
                {
                    showShareBox();
                }

                if (GAManager.getInstance() != null)
                {
                    GAManager.getInstance().setEventTracking(GoogleTracking.hmEventCodeMap.get("collection"), "click", "collectionreferral", category, new String[]{Integer.toString(category)});
                }
            }
        });

        // Read before the list check, so it is updated even when the response has no groups.
        this.shareInfo = response.getCollectionShareInfo();
        List<CollectionGroup> lists = response.getLists();

        int layoutType = R.layout.list_deal_item_general;
        if ("wide".equals(viewType))
        {
            layoutType = R.layout.list_deal_item_wide;
        }

        // Only the first group is used; any further groups in the response are ignored.
        if (lists != null && lists.size() > 0)
        {
            CollectionGroup collection = lists.get(0);

            String title = collection.title;
            if (!TextUtils.isEmpty(title) && interactListener != null)
            {
                interactListener.setNaviBarTitle(title);
            }

            String isDeepLinking = collection.deep_link_vw_yn; // "Y"
            // For "Y", the share button is shown and the total count is written into the header.
            // For any other value, including null, the header view is removed.
            if ( "Y".equals(isDeepLinking) )
            {
                this.showShareButtons();
                updateTotalCount(collection.total_count);
            } else {
                dataSet.removeHeaderView();
            }

            // Every deal in the group is added with the same layout, the general one unless
            // viewType is "wide".
            for (Deal deal : collection.getDeals())
            {
                this.dataSet.addDealItem(deal, layoutType);
            }

            // A footer of 55 is added after the deals only when a group was present.
            this.dataSet.addEmptyFooter(55);
        }

        // Covers both an empty or missing group list and a group with no deals: each ends in the
        // data error view.
        if (dataSet.getDealSize() <= 0) {
            showErrorView("data");
        }
    }

    /**
     * Shows the shared progress view when the superclass starts loading.
     */
    @Override
    protected void startLoadingProgress()
    {
        progressView.show();
    }

    /**
     * Closes the progress view when loading ends.
     */
    @Override
    protected void stopLoadingProgress()
    {
        progressView.close();
    }
}
