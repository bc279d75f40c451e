/*
 * Two-phase request: executeRequest starts the fetch, and executeResult later applies a delivered
 * result.
 */
package com.veltevik.fragment.home.recommendations;

public interface IRequest {
    void executeRequest();
    void executeResult(Object data);
}
