package com.veltevik.common.fragment;

import com.veltevik.view.MoveTopButton;

/**
 * A screen that is a list alone; a tap on the wish lottie of a list item brings it back to its top.
 */
public abstract class TmonRecyclerViewOnlyFragment extends TmonFragment implements MoveTopButton.MoveTopButtonHandler {
}
