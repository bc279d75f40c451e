package com.veltevik.common.interfaces;

/**
 * A fragment that knows whether it is the one shown, so its rolling banners roll only then.
 */
public interface IFragmentStatement {
    boolean getVisibilityOfFragment();
}
