/*
 * Callback that receives the new int page number each time an inner page changes.
 */
package com.veltevik.interfaces;

public interface InnerViewPageChangeNotifier {

    public void onInnerViewPageChanged(int page);
}
