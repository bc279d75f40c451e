/*
 * A request that the controller's notifyLoginPreferenceChanged calls when the login preference
 * changes.
 */
package com.veltevik.fragment.home.recommendations;

public interface ILoginPreferenceListener extends IRequest {
    void onLoginPreferenceChanged();
}
