/*
 * Builds face lists on a ListView and wires up row taps. A tap copies the row's text to the
 * clipboard, shows a toast, records the face in the history table, stores it in
 * MainActivity.COPIED_FACE and bumps EventCounter, whose new value decides whether an interstitial
 * ad is shown. The class also toggles an empty-list hint, appends campaign faces, and saves or
 * loads a custom list under contiguous "key_custom_face" keys.
 */
package jp.co.veltator.facepick.listview;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Collections;

import jp.co.veltator.facepick.MainActivity;
import jp.co.veltator.facepick.R;
import jp.co.veltator.facepick.db.DBContract;
import jp.co.veltator.facepick.db.QueryManger;
import jp.co.veltator.facepick.strings.FaceStrings;

public class ListManager {

    public Context mContext;

    public ListManager(Context context) {
        mContext = context;
    }

    /**
     * Wraps each string in an ItemsDTO and replaces both the adapter and the click listener on
     * every call.
     */
    public void updateListView(ListView mListView, ArrayList<String> list) {
        ArrayList<ItemsDTO> mItemList = new ArrayList<>();

        for (int i = 0; i < list.size(); i++) {
            mItemList.add(createItems(list.get(i)));
        }


        final MyListAdapter adapter = new MyListAdapter(
                mContext,
                R.layout.custom_list_item,
                mItemList);

        mListView.setAdapter(adapter);

        // Fetched once per update and shared by every click on this list.
        final ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The copied text comes from the tapped row's view, not from the list passed in.
                TextView tv = (TextView) view.findViewById(R.id.faceTextView);
                final String str = tv.getText().toString();

                //show toast
                if (MainActivity.mToast != null) {
                    // Cancelling the previous toast keeps rapid taps from queuing a backlog of
                    // messages.
                    MainActivity.mToast.cancel();
                }
                MainActivity.mToast = Toast.makeText(mContext, str + "\nをコピーしました。", Toast.LENGTH_SHORT);
                MainActivity.mToast.show();

                //DBの処理開始
                final QueryManger qManager = new QueryManger(mContext);

                // Each copy is recorded in the history: an existing entry is updated, and an
                // unknown one is added.
                if (qManager.isExists(str, DBContract.Faces.FRAGMENT_HISTORY)) {
                    qManager.updateItem(str);
                } else {
                    qManager.addItem(str, DBContract.Faces.FRAGMENT_HISTORY);
                }
                //DBの処理終了

                //copyToClipboard
                ClipData clip = ClipData.newPlainText("simple text", str);
                clipboard.setPrimaryClip(clip);

                //apply to activity's val
                MainActivity.COPIED_FACE = str;

                //カウントインクリメント
                EventCounter.countEvent(mContext);

                // The count is read after the increment: counts 4, 8, 12 show the Nend ad; 2, 6,
                // 10 show the other ad; odd counts show none.
                if (EventCounter.getCurrentEventCount(mContext) % 4 == 0) {
                    MainActivity.adManager.showNendInterstitial();
                } else if (EventCounter.getCurrentEventCount(mContext) % 2 == 0) {
                    MainActivity.adManager.showGoodAdInterstitial();
                }

            }
        });

    }

    public ItemsDTO createItems(String str) {
        ItemsDTO items = new ItemsDTO();
        items.setFaceStr(str);
        return items;
    }

    /**
     * Shows the hint text only for an empty list; the visibility checks avoid setting a value it
     * already has.
     */
    public void showDescription(View view, ArrayList<String> list) {
        TextView defTextView = (TextView) view.findViewById(R.id.defaultBgText);

        //もしリストが空だったら説明文表示、そうでなければ非表示
        if (list.isEmpty()) {
            if (defTextView.getVisibility() == View.GONE) {
                defTextView.setVisibility(View.VISIBLE);
            }
        } else {
            if (defTextView.getVisibility() == View.VISIBLE) {
                defTextView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Appends to and returns the same list the caller passed in, so the caller's list is changed
     * too.
     */
    public ArrayList<String> addCampaignList(ArrayList<String> mList) {

        Collections.addAll(mList, FaceStrings.FACE_LIST_CAMPAIGN);

        return mList;
    }

    /**
     * Index i of the list is stored under "key_custom_face" + i, so order is kept.
     */
    public void saveStringList(ArrayList<String> list) {

        for (int i = 0; i < list.size(); i++) {
            MainActivity.mSharedPref.edit().putString("key_custom_face" + i, list.get(i)).apply();
        }
        // Keys left from a longer list saved before are removed, so loadStringList stops here.
        for (int i = list.size(); MainActivity.mSharedPref.contains("key_custom_face" + i); i++) {
            MainActivity.mSharedPref.edit().remove("key_custom_face" + i).apply();
        }
    }

    public ArrayList<String> loadStringList() {
        ArrayList<String> list = new ArrayList<>();

        String str;

        // Loading stops at the first missing index, which is why saving must keep the indices
        // contiguous and remove the tail.
        for (int i = 0; true; i++) {
            str = MainActivity.mSharedPref.getString("key_custom_face" + i, null);
            if (str != null) {
                list.add(str);
            } else {
                break;
            }
        }

        return list;
    }

}
