/*
 * Shows the fixed ranking face list with RankingListAdapter, with no shuffling and no ad rows. On
 * a tap it copies the face to the clipboard, records it in history, sets MainActivity.COPIED_FACE
 * and may show an interstitial. The ad choice comes from the EventCounter tap count rather than a
 * random number.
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

import jp.co.veltator.facepick.MainActivity;
import jp.co.veltator.facepick.R;
import jp.co.veltator.facepick.db.DBContract;
import jp.co.veltator.facepick.db.QueryManger;
import jp.co.veltator.facepick.listview.EventCounter;
import jp.co.veltator.facepick.listview.ItemsDTO;
import jp.co.veltator.facepick.listview.RankingListAdapter;
import jp.co.veltator.facepick.strings.FaceStrings;
import jp.co.veltator.util.AnalyticsUtil;

public class RankingListFragment extends Fragment {

    public ArrayList<ItemsDTO> mArrayList;
    public ListView mListView;
    /**
     * Shared across instances, so a new tap cancels the previous toast instead of stacking them.
     */
    private static Toast mToast;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_listview, container, false);
        mListView = (ListView) view.findViewById(R.id.listView);
        mArrayList = new ArrayList<>();

        String[] list = getFaceList();
        for (int i = 0; i < list.length; i++) {

            // Each ranking string is trimmed before it is stored in its row item.
            mArrayList.add(createItems(list[i].trim()));
        }
        RankingListAdapter adapter = new RankingListAdapter(getActivity(), R.layout.list_item_ranking, mArrayList);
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
                // An existing history row is updated rather than added again, so history holds one
                // entry per face.
                if (mQManager.isExists(copyStr, DBContract.Faces.FRAGMENT_HISTORY)) {
                    mQManager.updateItem(copyStr);
                } else {
                    mQManager.addItem(copyStr, DBContract.Faces.FRAGMENT_HISTORY);
                }


                ClipData mClipData = ClipData.newPlainText("simple text", copyStr);
                AnalyticsUtil.sendEventAnalytics(getActivity(), R.string.analytics_clipboard, R.string.analytics_event_touch, copyStr);
                mClipboard.setPrimaryClip(mClipData);
                MainActivity.COPIED_FACE = copyStr;


                // The counter is increased before it is read, so the first tap sees 1. Multiples
                // of 4 show the Nend interstitial, other even counts show the GoodAd one and odd
                // counts show none; counts 2, 4, 6 and 8 give GoodAd, Nend, GoodAd, Nend.
                EventCounter.countEvent(getActivity());
                if (EventCounter.getCurrentEventCount(getActivity()) % 4 == 0) {
                    MainActivity.adManager.showNendInterstitial();
                } else if (EventCounter.getCurrentEventCount(getActivity()) % 2 == 0) {
                    MainActivity.adManager.showGoodAdInterstitial();
                }
            }
        });

        return view;
    }

    public ItemsDTO createItems(String face) {
        ItemsDTO itemsDTO = new ItemsDTO();
        itemsDTO.setFaceStr(face);
        return itemsDTO;
    }


    /**
     * Always returns FaceStrings.FACE_LIST_RANKING; unlike the category tabs, this fragment reads
     * no position argument.
     */
    public String[] getFaceList() {
        return FaceStrings.FACE_LIST_RANKING;
    }


}
