package com.veltevik.home.supermart.interfaces;

import android.view.View;

/**
 * The mart search box: a tap moves to the search screen.
 */
public interface OnSuperMartSearchMoveListener extends View.OnClickListener {
}
