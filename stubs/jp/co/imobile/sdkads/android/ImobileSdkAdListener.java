// Stand-in for the i-mobile ad SDK's listener (not served by any registry).
package jp.co.imobile.sdkads.android;

public abstract class ImobileSdkAdListener {

    public void onAdShowCompleted() {
    }

    public void onAdCloseCompleted() {
    }

    public void onFailed(FailNotificationReason reason) {
    }
}
