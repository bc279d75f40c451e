/*
 * Implemented by requests that accept event-bus payloads forwarded by the controller's
 * notifyEventBusDataReceived.
 */
package com.veltevik.fragment.home.recommendations;

public interface IEventBusListener {
    void onEventReceived(Object obj);
}
