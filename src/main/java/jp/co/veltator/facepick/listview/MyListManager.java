/*
 * Manages the starred faces held in the FRAGMENT_MY_LIST table, and syncs a star ImageView with
 * whether a face is stored there. Adding rejects empty text, updates or inserts the row and
 * reloads the cached list; when that list then holds two entries, a store-review dialog is posted
 * one second later. Removing deletes the row and shows a toast.
 */
package jp.co.veltator.facepick.listview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.Toast;

import java.util.ArrayList;

import jp.co.veltator.facepick.R;
import jp.co.veltator.facepick.db.DBContract;
import jp.co.veltator.facepick.db.QueryManger;

/**
 * Keeps the starred faces, which are stored under FRAGMENT_MY_LIST. mMyList is a cached copy
 * that is reloaded after each add.
 */
public class MyListManager {

    private Context mContext;
    private QueryManger mQManager;
    /**
     * Loaded in the constructor and reloaded after each add.
     */
    private ArrayList<String> mMyList = new ArrayList<>();

    public MyListManager(Context context) {
        mContext = context;

        mQManager = new QueryManger(context);
        mMyList = mQManager.getFaceList(DBContract.Faces.FRAGMENT_MY_LIST);
    }

    /**
     * MyListのアイテムを追加
     */

    public boolean addItem(String str) {
        boolean success = false;
        // Empty input is rejected with a toast and the method returns false without touching the
        // database.
        if (str.equals("")) {
            showToast("顔文字を入力してください");
        } else {
            // An existing face is updated instead of inserted, so the table holds it once.
            if (mQManager.isExists(str, DBContract.Faces.FRAGMENT_MY_LIST)) {
                mQManager.updateItem(str);
            } else {
                mQManager.addItem(str, DBContract.Faces.FRAGMENT_MY_LIST);
            }
            mMyList = mQManager.getFaceList(DBContract.Faces.FRAGMENT_MY_LIST);

            showToast(str + "をMy顔文字に登録しました。");

            // The size is taken after the add, so adding the second face triggers the review
            // prompt; a one-second delay lets the add toast appear first.
            if (mMyList.size() == 2) {
                new Handler().postDelayed(_sendReview, 1000);
            }

            success = true;
        }

        return success;
    }

    private void removeItem(String str) {
        mQManager.deleteItem(str);
        showToast(str + "をMy顔文字から削除しました。");
    }

    /**
     * Toggles the face: if stored it is removed and the star turned off, otherwise it is added and
     * the star turned on.
     */
    public void switchStarred(ImageView star, String str) {
        if (mQManager.isExists(str, DBContract.Faces.FRAGMENT_MY_LIST)) {
            removeItem(str);
            setUnStarred(star);
        } else {
            addItem(str);
            setStarred(star);
        }
    }


    /**
     * Sets the star to match the stored state without changing anything.
     */
    public void setUpStarBtn(ImageView star, String str) {
        if (mQManager.isExists(str, DBContract.Faces.FRAGMENT_MY_LIST)) {
            setStarred(star);
        } else {
            setUnStarred(star);
        }
    }

    private void setStarred(ImageView star_btn) {
        star_btn.setImageResource(R.drawable.star_on);
        star_btn.setColorFilter(Color.parseColor("#FFD700"));
    }

    private void setUnStarred(ImageView star_btn) {
        star_btn.setImageResource(R.drawable.star_off);
        star_btn.setColorFilter(Color.parseColor("#999999"));
    }

    private final Runnable _sendReview = new Runnable() {
        @Override
        public void run() {
            sendReview();
        }
    };

    /**
     * sendReview()
     * アプリのレビューボタン
     */

    private void sendReview() {

        // 0 means the user has not yet accepted the review prompt; only the positive button stores
        // 1, so declining lets the dialog appear again on a later trigger.
        final String KEY_REVIEW = "key_review";
        final SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(mContext);
        int existReview = sharedPref.getInt(KEY_REVIEW, 0);

        if (existReview == 0) {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(mContext);
            alertDialog.setTitle(mContext.getString(R.string.review_dialog_title))
                    .setMessage(mContext.getString(R.string.review_dialog_msg))
                    .setPositiveButton(mContext.getString(R.string.review_dialog_positive), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            // The market URI opens this app's own store page, built from the
                            // current package name.
                            Uri uri = Uri.parse("market://details?id=" + mContext.getPackageName());
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            mContext.startActivity(intent);

                            sharedPref.edit().putInt(KEY_REVIEW, 1).apply();

                        }
                    })
                    .setNegativeButton(mContext.getString(R.string.review_dialog_negative), null)
                    .show();
        }
    }

    private void showToast(String str) {
        Toast toast = Toast.makeText(mContext, str, Toast.LENGTH_SHORT);
        // Shown near the top, shifted 600 pixels down from the top edge.
        toast.setGravity(Gravity.TOP | Gravity.CENTER, 0, 600);
        toast.show();
    }

}
