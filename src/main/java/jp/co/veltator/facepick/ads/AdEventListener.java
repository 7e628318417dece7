/*
 * Sets up logging callbacks for three ad SDKs. init registers a Nend interstitial completion
 * listener and hands the GoodAd SDK a notify object that sends movie events back to this
 * instance's GoodAdListener methods. The Adfurikun listener is not registered here;
 * getAdfurikunInterstitialListener builds a fresh one that AdManager passes when it shows that
 * interstitial. Every callback either writes a log line or does nothing.
 */
package jp.co.veltator.facepick.ads;

import com.revolabinc.goodad.GoodAdEventNotify;
import com.revolabinc.goodad.GoodAdListener;
import com.revolabinc.goodad.goodADSDK;

import jp.co.veltator.util.LogUtil;
import jp.tjkapp.adfurikunsdk.OnAdfurikunIntersAdFinishListener;

import net.nend.android.NendAdInterstitial;

/**
 * 広告イベント監視のリスナに関するクラス
 */
public class AdEventListener implements GoodAdListener {

    //コンストラクタ
    public AdEventListener() {
    }

    /**
     * メインクラスでの初期処理
     * 広告のクリックなどのイベント検知用リスナ管理
     */
    public void init() {
        // NEND
        nendInterstitialListener();

        // GOOD
        goodAdListener();
    }

    /**
     * Handles the four listed status codes: success goes to the debug log and the three failure
     * codes go to the error log. Any other code matches no case and is ignored.
     */
    public void nendInterstitialListener(){
        //NEND広告のリスナー
        NendAdInterstitial.setListener(new NendAdInterstitial.OnCompletionListener() {
            @Override
            public void onCompletion(NendAdInterstitial.NendAdInterstitialStatusCode status) {
                switch (status) {
                    case SUCCESS:
                        //広告取得成功

                        LogUtil.d("Nend Interstitial: SUCCESS");
                        break;
                    case INVALID_RESPONSE_TYPE:
                        //広告取得失敗（クリエイティブ内容の表示エラー）
                        LogUtil.e("Nend Interstitial: NG_Ad");

                        break;
                    case FAILED_AD_REQUEST:
                        //広告取得失敗（広告取得のネットワークコールエラー）

                        LogUtil.e("Nend Interstitial: Failed");
                        break;
                    case FAILED_AD_DOWNLOAD:
                        //広告取得失敗（画像取得の失敗）
                        LogUtil.e("Nend Interstitial: Image get Failed");
                        break;
                }
            }
        });
    }


    //インタースティシャルリスナー
    public OnAdfurikunIntersAdFinishListener getAdfurikunInterstitialListener() {
        // A new anonymous listener is built on each call. Only the two close callbacks log; the
        // error, skip and max-end callbacks do nothing.
        OnAdfurikunIntersAdFinishListener listener = new OnAdfurikunIntersAdFinishListener() {
            //表示終了
            @Override
            public void onAdfurikunIntersAdClose(int position) {
                LogUtil.d("アドフリとじましたよ");
            }

            //表示終了（カスタム）
            @Override
            public void onAdfurikunIntersAdCustomClose(int position) {
                LogUtil.d("アドフリとじましたよ（カスタム）");
            }

            @Override
            public void onAdfurikunIntersAdError(int position, int errorCode) {
            }

            @Override
            public void onAdfurikunIntersAdSkip(int position) {
            }

            @Override
            public void onAdfurikunIntersAdMaxEnd(int position) {

            }
        };
        return listener;
    }

    /**
     * Among the three callbacks this wires up, only onPlayGoodAdMovie writes anything; the
     * end-of-movie and no-ad callbacks are empty.
     */
    private void goodAdListener() {
        //動画広告視聴完了のリスナー定義
        GoodAdEventNotify mGoodAdEventNotify = new GoodAdEventNotify();
        mGoodAdEventNotify.setListener(this);
        goodADSDK.setNotify(mGoodAdEventNotify);
    }

    @Override
    public void onPlayGoodAdMovie() {
        LogUtil.d("GoodAd動画再生中");
    }

    @Override
    public void onEndedGoodAdMovie() {

    }

    @Override
    public void onReturnNoAd() {
    }

}
