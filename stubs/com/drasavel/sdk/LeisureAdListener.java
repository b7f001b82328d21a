// Stand-in for the Leisure ad SDK's listener: the callbacks that LeisureIntegration overrides.
package com.drasavel.sdk;

public interface LeisureAdListener {
    void sdkReady();

    void sdkFailed();

    void adLoaded();

    void adOpened();

    void adClicked();

    void adClosed();

    void adFailed();
}
