/*
 * Builds one tab of face strings chosen by the "position" argument. The list is shuffled for tabs
 * 3 and 4, ad placeholder rows are mixed in, and the result is bound to a ListAdapter. Tapping a
 * row copies its text to the clipboard, records it in the history table, sets
 * MainActivity.COPIED_FACE and may show an interstitial ad.
 */
package jp.co.veltator.facepick.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import jp.co.veltator.facepick.listview.ItemsDTO;
import jp.co.veltator.facepick.listview.ListAdapter;
import jp.co.veltator.facepick.strings.FaceStrings;
import jp.co.veltator.util.AnalyticsUtil;

public class ListViewFragment extends Fragment {

    /**
     * After onCreateView this holds the face rows plus the "ADs" placeholders, and it is the list
     * the adapter receives.
     */
    public ArrayList<ItemsDTO> mArrayList;
    public ListView mListView;
    /**
     * Static, so every instance shares the last toast; cancelling it before a new one stops rapid
     * taps from queuing messages.
     */
    private static Toast mToast;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_listview, container, false);
        mListView = (ListView) view.findViewById(R.id.listView);
        mArrayList = new ArrayList<>();

        String[] list = getFaceList();
        for (int i = 0; i < list.length; i++) {

            mArrayList.add(createItems(list[i]));
        }

        //新着・トレンドのタブはシャッフルする
        int position = this.getArguments().getInt("position");
        if (position == 3 || position == 4) {
            Collections.shuffle(this.mArrayList);
        }

        // 20個ごとにADs(Native Ad)を追加するという手法
        mArrayList = getNativeAdCombined(this.mArrayList);


        ListAdapter adapter = new ListAdapter(getActivity(), R.layout.list_item, mArrayList);
        mListView.setAdapter(adapter);

        final ClipboardManager mClipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                TextView textView = (TextView) view.findViewById(R.id.faceTextView);
                String copyStr = textView.getText().toString();

                if (mToast != null) {
                    mToast.cancel();
                }

                mToast = Toast.makeText(getActivity(), copyStr + "\nをコピーしました。", Toast.LENGTH_SHORT);

                mToast.show();

                QueryManger mQManager = new QueryManger(getActivity());
                // Updating a row that already exists, rather than adding it again, keeps a face
                // from appearing twice in history.
                if (mQManager.isExists(copyStr, DBContract.Faces.FRAGMENT_HISTORY)) {
                    mQManager.updateItem(copyStr);
                } else {
                    mQManager.addItem(copyStr, DBContract.Faces.FRAGMENT_HISTORY);
                }


                ClipData mClipData = ClipData.newPlainText("simple text", copyStr);
                AnalyticsUtil.sendEventAnalytics(getActivity(), R.string.analytics_clipboard, R.string.analytics_event_touch, copyStr);
                mClipboard.setPrimaryClip(mClipData);
                MainActivity.COPIED_FACE = copyStr;

                //Adをランダムに表示
                double random = Math.random() * 6;
                // Math.random()*6 truncates to a value from 0 to 5. Only 0, 1 and 2 show an ad,
                // each with a 1/6 chance, so about half of all taps show none.
                switch ((int) random) {
                    case 0:
                        MainActivity.adManager.showNendInterstitial();
                        break;
                    case 1:
                        MainActivity.adManager.showGoodAdInterstitial();
                        break;
                    case 2:
                        MainActivity.adManager.showFullScreenAd();
                        break;
                }
            }
        });

        return view;
    }

    /**
     * Wraps a string in an ItemsDTO; the same method makes the "ADs" placeholder rows.
     */
    public ItemsDTO createItems(String face) {
        ItemsDTO itemsDTO = new ItemsDTO();
        itemsDTO.setFaceStr(face);
        return itemsDTO;
    }


    /**
     * Maps tab positions 3 to 10 to FaceStrings arrays; any other position returns null.
     */
    public String[] getFaceList() {
        int position = this.getArguments().getInt("position");
        String[] list = null;

        switch (position) {
            case 3:
                list = FaceStrings.FACE_LIST_NEW;
                break;
            case 4:
                list = FaceStrings.FACE_LIST_TRENDING;
                break;
            case 5:
                list = FaceStrings.FACE_LIST_GREETING;
                break;
            case 6:
                list = FaceStrings.FACE_LIST_HAPPY;
                break;
            case 7:
                list = FaceStrings.FACE_LIST_ANGRY;
                break;
            case 8:
                list = FaceStrings.FACE_LIST_CRY;
                break;
            case 9:
                list = FaceStrings.FACE_LIST_FUN;
                break;
            case 10:
                list = FaceStrings.FACE_LIST_KIMOI;
                break;
        }

        return list;
    }


    /**
     * Copies the rows into a new list and inserts an "ADs" item, before adding the next row,
     * whenever the copy's size is a nonzero multiple of 20. Trace: faces fill indices 0–19, an ad
     * goes at 20, 19 faces fill 21–39, the next ad goes at 40, and so on. No ad is added after the
     * last row, and an empty input gives an empty list.
     */
    private ArrayList<ItemsDTO> getNativeAdCombined(ArrayList<ItemsDTO> arrayList) {
        final int MAX_AD_INSERT_INDEX = 20;
        ArrayList<ItemsDTO> workArrayList = new ArrayList<>();
        for (ItemsDTO items : arrayList) {
            if (workArrayList.size() != 0 && workArrayList.size() % MAX_AD_INSERT_INDEX == 0) {
                ItemsDTO itemsDTO = createItems("ADs");
                workArrayList.add(itemsDTO);
            }
            workArrayList.add(items);
        }
        return workArrayList;
    }

}
