package com.veltevik.common.fragment;

import com.veltevik.adapter.common.dataset.SubItemDataSetImpl;
import com.veltevik.common.api.base.AbsApi;
import com.veltevik.common.api.base.Api;
import com.veltevik.common.api.rxjava.RxJavaBuilder;

import java.util.List;

/**
 * A list screen filled from several APIs at once (getApis). Their results go together to
 * iApiListListener, which the subclass sets, and it fills the data set with createDataSet().
 */
public abstract class TmonRecyclerViewFragmentMulti<D extends SubItemDataSetImpl> extends TmonRecyclerViewFragment<Object, D> {

    protected RxJavaBuilder.IapiListListener iApiListListener;

    private RxJavaBuilder rxBuilder;

    public abstract List<AbsApi> getApis();

    /** Readies the given APIs (a next page) for directSendApis, their results going to iApiListListener. */
    public void setupRxBuilder(List<? extends AbsApi> apis) {
        rxBuilder = new RxJavaBuilder.Builder<RxJavaBuilder.IapiListListener>(getActivity())
                .setApis(apis)
                .setListener(iApiListListener)
                .build();
    }

    public void directSendApis() {
        if (rxBuilder != null) {
            rxBuilder.sendApis();
        }
    }

    public abstract void createDataSet();

    @Override
    public Api<Object> getApi() {
        return null;
    }

    @Override
    public void createDataSet(Object response) {
        createDataSet();
    }

    @Override
    public void requestApi() {
        clearApiCalled();
        hideErrorView();
        List<AbsApi> apis = getApis();
        if (iApiListListener == null || apis == null || apis.isEmpty()) {
            return;
        }
        new RxJavaBuilder.Builder<RxJavaBuilder.IapiListListener>(getActivity())
                .setApis(apis)
                .setListener(iApiListListener)
                .build()
                .sendApis();
    }
}
