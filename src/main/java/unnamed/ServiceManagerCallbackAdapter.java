/*
 * Adapts the argument-free success callback of the manager's initialisation to one that carries
 * the manager. Success hands over the manager given at construction, and failure passes the error
 * code on unchanged.
 */
package unnamed;

import com.prinedex.indoornow.proximity.service.IProximityServiceManager;
import com.prinedex.indoornow.proximity.service.callback.IServiceManagerCallback;
import com.prinedex.indoornow.proximity.service.callback.ISuccessCallback;

/** Hands the manager to the caller of IndoorNowServiceFactory.create once its init succeeds. */
public class ServiceManagerCallbackAdapter implements ISuccessCallback {
    private final IServiceManagerCallback callback;
    /**
     * The same instance goes out on every success.
     */
    private final IProximityServiceManager manager;

    public ServiceManagerCallbackAdapter(IServiceManagerCallback callback, IProximityServiceManager manager) {
        this.callback = callback;
        this.manager = manager;
    }

    @Override
    public void onResponse() {
        callback.onResponse(manager);
    }

    @Override
    public void onError(int errorCode) {
        callback.onError(errorCode);
    }
}
