/*
 * Error panel with an icon, two message lines and a retry button, switched between a data-error
 * look and a network-error look. It starts hidden in the network look, and showErrorView sets the
 * look and makes it visible. A retry tap first checks connectivity: when offline it shows a toast
 * and stays visible, otherwise it hides itself and calls the OnRetryListener.
 */
package com.veltevik.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.veltevik.R;
import com.veltevik.tmoncommon.types.common.Common;
import com.veltevik.tmoncommon.util.NetworkUtil;

public class ErrorView extends FrameLayout
{
    public static final String TAG = "ErrorView";
    public ImageView icon;
    public TextView firstLineText;
    public TextView secondLineText;
    public ImageButton retryButton;
    public OnRetryListener retryListener;

    /**
     * The constructors chain to the three-argument one, so initViews runs once.
     */
    public ErrorView(@NonNull Context context)
    {
        this(context, null);
    }

    public ErrorView(@NonNull Context context, @Nullable AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public ErrorView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public final void initViews()
    {
        // inflate attaches the layout to this view and returns it, so the lookups below search
        // this FrameLayout's children.
        View rootView = View.inflate(getContext(), R.layout.home_data_error, this);
        icon = rootView.findViewById(R.id.icon_img);
        firstLineText = rootView.findViewById(R.id.blank_01);
        secondLineText = rootView.findViewById(R.id.blank_02);
        retryButton = rootView.findViewById(R.id.retry);
        retryButton.setOnClickListener(view -> onRetryClicked(view));
        // Leaves the view hidden in the network-error state right after inflation.
        resetToNetworkError();
    }

    public final void resetToNetworkError()
    {
        setErrorType("network");
        hideErrorView();
    }

    public void showErrorView(@Common.Error.Type String errorType)
    {
        setErrorType(errorType);
        showErrorView();
    }

    public void showErrorView()
    {
        setVisibility(VISIBLE);
    }

    public void hideErrorView()
    {
        setVisibility(GONE);
    }

    public void setOnRetryListener(OnRetryListener listener)
    {
        this.retryListener = listener;
    }

    private void onRetryClicked(View view)
    {
        // When offline, the view stays visible and the listener is not called.
        if (NetworkUtil.isNetworkAvailable2() == false) {
            Toast.makeText(getContext(), R.string.error_network_off, Toast.LENGTH_LONG).show();
            return;
        }

        hideErrorView();
        if (retryListener != null) {
            retryListener.onRetry();
        }
    }

    private void setErrorType(@Common.Error.Type String errorType)
    {
        // Only the exact string "data" selects the data-error look; any other value, null
        // included, shows the network-error look.
        if ("data".equals(errorType)) {
            icon.setImageResource(R.drawable.img_no_item);
            firstLineText.setText(R.string.data_error_message_firstline);
            secondLineText.setText(R.string.data_error_message_secondline);
        }
        else {
            icon.setImageResource(R.drawable.icon_error);
            firstLineText.setText(R.string.network_error_message_firstline);
            secondLineText.setText(R.string.network_error_message_secondline);
        }
    }

    public interface OnRetryListener
    {
        void onRetry();
    }
}
