/*
 * Shows at most one "what's new" dialog per call: the first of two version notices whose
 * shared-preference flag still reads true. Each notice is an AlertDialog with a versioned title
 * and a full-image view, and it clears its own flag so it is not shown again. On a fresh install
 * the 2.0.1 notice appears first and the 2.0.4 notice on the next call.
 */
package jp.co.veltator.facepick.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.ImageView;

import jp.co.veltator.facepick.MainActivity;
import jp.co.veltator.facepick.R;

public class UpdateDialog {
    private Context mContext;

    public UpdateDialog(Context context) {
        mContext = context;
    }


    public void showUpdateDialog() {

        if (isShown(201) == false) {
            version2_0_1();
        } else if (isShown(204) == false) {
            version2_0_4();
        }

    }

    /**
     * Returns true only once the version's flag has been written as false; a missing key reads as
     * true and gives false. Any version other than 201 or 204 also gives false.
     */
    private boolean isShown(int version) {
        boolean result = false;
        switch (version) {
            case 201:
                result = MainActivity.mSharedPref.getBoolean("update_ver2.0.1", true);
                break;
            case 204:
                result = MainActivity.mSharedPref.getBoolean("update_ver2.0.4", true);
                break;
            default:
                result = true;
                break;
        }
        return !result;
    }


    public void version2_0_1() {
        AlertDialog.Builder alert = new AlertDialog.Builder(mContext);
        alert.setTitle(mContext.getString(R.string.update_title) + " Ver2.0.1");
        ImageView view = new ImageView(mContext);
        view.setImageDrawable(mContext.getResources().getDrawable(R.drawable.update201));
        alert.setView(view)
                .setPositiveButton("OK", null)
                .show();
        // The flag is cleared right after show(), without waiting for OK, so the notice counts as
        // seen however the dialog is closed.
        MainActivity.mSharedPref.edit().putBoolean("update_ver2.0.1", false).apply();
    }


    public void version2_0_4() {
        AlertDialog.Builder alert = new AlertDialog.Builder(mContext);
        alert.setTitle(mContext.getString(R.string.update_title) + " Ver2.0.4");
        ImageView view = new ImageView(mContext);
        view.setImageDrawable(mContext.getResources().getDrawable(R.drawable.update204));
        alert.setView(view)
                .setPositiveButton("OK", null)
                .show();
        MainActivity.mSharedPref.edit().putBoolean("update_ver2.0.4", false).apply();
    }
}
