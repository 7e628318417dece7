/*
 * Starts other apps to open or share text: LINE by package, a Twitter share web link and a
 * Facebook text send. The LINE and Facebook paths catch the missing-app case and show a
 * not-installed toast instead.
 */
package jp.co.veltator.facepick;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.Toast;

public class ShareManager {

    private Context mContext;

    public ShareManager(Context context) {
        mContext = context;
    }

    public void intentLINE() {
        String appId = "jp.naver.line.android";
        try {
            PackageManager pm = mContext.getPackageManager();
            // Serves as an install check: it throws NameNotFoundException when the package is
            // absent, so the launch is skipped.
            pm.getApplicationInfo(appId, PackageManager.GET_META_DATA);
            Intent launchIntent = pm.getLaunchIntentForPackage(appId);
            mContext.startActivity(launchIntent);
        } catch (PackageManager.NameNotFoundException e) {
            Toast.makeText(mContext, mContext.getString(R.string.not_installed), Toast.LENGTH_LONG).show();
        }
    }


    public void shareLINE(String text) {

        String appId = "jp.naver.line.android";

        try {
            PackageManager pm = mContext.getPackageManager();
            pm.getApplicationInfo(appId, PackageManager.GET_META_DATA);
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            // The text is appended directly to the URI path.
            intent.setData(Uri.parse("line://msg/text/" + text));
            mContext.startActivity(intent);

        } catch (PackageManager.NameNotFoundException e) {
            Toast.makeText(mContext, mContext.getString(R.string.not_installed), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Run Twitter application and create a tweet.
     */
    public void shareTwitter(String text) {
        StringBuilder url = new StringBuilder("http://twitter.com/share?");
        // Opened through ACTION_VIEW, so a browser or any app that handles the link can take it.
        url.append("text=")
                .append(text);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url.toString()));
        mContext.startActivity(intent);
    }

    public void shareFacebook(String text) {

        String packageName = "com.facebook.katana";

        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, text)
                .setPackage(packageName);

        try {
            mContext.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(mContext, mContext.getString(R.string.not_installed), Toast.LENGTH_LONG).show();
        }
    }
}
