// Stand-in for the Adfurikun ad SDK's interstitial listener (not served by any registry).
package jp.tjkapp.adfurikunsdk;

public interface OnAdfurikunIntersAdFinishListener {
    void onAdfurikunIntersAdClose(int position);

    void onAdfurikunIntersAdCustomClose(int position);

    void onAdfurikunIntersAdError(int position, int errorCode);

    void onAdfurikunIntersAdSkip(int position);

    void onAdfurikunIntersAdMaxEnd(int position);
}
