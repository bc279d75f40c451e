/*
 * Renders the sign-in card, which shows either the sign-in board or a progress view. setData picks
 * the state from Params; a posted EVENT_LOGGING_IN event, or a login-button tap after a 500 ms
 * delay, switches it to progress. The holder registers with the Otto bus in the constructor and
 * again on each window attach, and unregisters on detach. Any exception from register or
 * unregister is dropped, so a repeated or missing registration does not break binding.
 */
package com.veltevik.adapter.mytmon.holderset;

import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.otto.Subscribe;
import com.veltevik.R;
import com.veltevik.login.activity.LoginActivity;
import com.veltevik.adapter.common.dataset.Item;
import com.veltevik.adapter.common.holder.HolderCreator;
import com.veltevik.adapter.common.holder.ItemViewHolder;
import com.veltevik.event.ResponseEventId;
import com.veltevik.util.EventBusProvider;

import unnamed.MyTmonHolder;

public class SignInHolder extends MyTmonHolder implements View.OnClickListener {
    public static class Creator implements HolderCreator {
        @Override
        public ItemViewHolder newInstance(LayoutInflater inflater, ViewGroup parent) {
            return new SignInHolder(inflater.inflate(R.layout.mytmon_sign_in, parent, false));
        }
    }

    public static class Params {
        public boolean isSigningIn;
    }

    private View membershipBenefitArea;
    private View loginButton;
    private View signInBoard;
    private View signingInProgress;

    public SignInHolder(View v) {
        super(v);

        membershipBenefitArea = v.findViewById(R.id.membership_benefit);
        membershipBenefitArea.setOnClickListener(this);
        loginButton = v.findViewById(R.id.login_button);
        loginButton.setOnClickListener(this);
        signInBoard = v.findViewById(R.id.sign_in_board);
        signingInProgress = v.findViewById(R.id.signingin_in_progress);

        // hide this holder for a moment
        v.setAlpha(0.0f);

        try {
            EventBusProvider.getInstance().getBus().register(this);
        } catch(Exception e) {
            // registration failure is ignored
        }

        // Ties bus delivery to window attachment, so a detached, recycled holder stops receiving
        // events until it is attached again.
        v.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View view) {
                try {
                    EventBusProvider.getInstance().getBus().register(SignInHolder.this);
                } catch(Exception e) {
                    // registration failure is ignored
                }
            }

            @Override
            public void onViewDetachedFromWindow(View view) {
                try {
                    EventBusProvider.getInstance().getBus().unregister(SignInHolder.this);
                } catch(Exception e) {
                    // not registered
                }
            }
        });
    }

    /**
     * Otto calls this for every posted ResponseEventId; only EVENT_LOGGING_IN acts, and a later
     * setData can switch back to the board.
     */
    @Subscribe
    public void handleEventBusEvents(ResponseEventId res) {
        if (res == ResponseEventId.EVENT_LOGGING_IN) {
            showSigningIn(true);
        }
    }

    @Override
    public void setData(Item item) {
        // A null item gives isSigningIn false, so the board is shown.
        Params params = (item != null) ? (Params) item.data : new Params();
        showSigningIn(params.isSigningIn);

        initShow();
    }

    /**
     * Both views toggle with INVISIBLE, so they keep their space and the card height stays fixed
     * between states.
     */
    private void showSigningIn(boolean isSigningIn) {
        if (isSigningIn) {
            signingInProgress.setVisibility(View.VISIBLE);
            signInBoard.setVisibility(View.INVISIBLE);
        } else {
            signingInProgress.setVisibility(View.INVISIBLE);
            signInBoard.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        if (getActivity() == null) return;

        if (v == loginButton) {
            Intent loginIntent = new Intent(getActivity().getApplicationContext(), LoginActivity.class);
            getActivity().startActivity(loginIntent);

            gaEventTracking("로그인하기");
            // The Handler binds to the looper of the calling thread (the click thread). Progress
            // is shown 500 ms after starting login, even if the holder has been rebound meanwhile.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    showSigningIn(true);
                }
            }, 500l);
        } else if (v == membershipBenefitArea) {
            // Carries request code 212 as an extra but is launched with startActivity, not for a
            // result.
            Intent intent = makeIntent(R.string.my_tmon_benefits_title, "/mytmon/memberShipInfo");
            intent.putExtra("com.veltevik.CAN_GO_BACK", false);
            intent.putExtra("com.veltevik.LOGIN_REQUIRED", false);
            intent.putExtra("com.veltevik.EXTRA_REQUEST_CODE", 212);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
            startActivity(intent);
        }
    }
}
