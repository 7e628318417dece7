/*
 * Turns parallel lists of tweet text, creation time, image URL and link into list rows and wires
 * row taps. Each updateListView call builds a fresh adapter and click listener, replacing the
 * previous ones on the same ListView. A tap on a real row logs an analytics event and opens the
 * row's link in WebViewActivity; a tap on a placeholder row, or when no links exist, shows a toast
 * instead.
 */
package jp.co.veltator.facepick.timeline;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import jp.co.veltator.facepick.IntentAnimation;
import jp.co.veltator.facepick.R;
import jp.co.veltator.facepick.WebViewActivity;
import jp.co.veltator.util.AnalyticsUtil;

public class TimeLineManager  {
    private Context mContext;
    private int resource;
    private ListView mListView;

    public TimeLineManager(Context mContext, ListView mListView, int resource) {
        this.mContext = mContext;
        this.resource = resource;
        this.mListView = mListView;
    }

    public void updateListView(final ArrayList<String> tweetTexts, ArrayList<String> createdAts, ArrayList<String> imageUrls, final ArrayList<String> linkList) {
        ArrayList<ItemsDTO> arrayList = new ArrayList<>();
        ItemsDTO items;
        // The row count follows tweetTexts, so createdAts and imageUrls must hold at least as many
        // entries, or get throws.
        for (int i = 0; i < tweetTexts.size(); i++) {
            items = createItems(tweetTexts.get(i), createdAts.get(i), imageUrls.get(i));
            arrayList.add(items);
        }
        CustomListAdapter adapter = new CustomListAdapter(mContext, resource, arrayList);
        mListView.setAdapter(adapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                TextView tv = (TextView) v.findViewById(R.id.tweetTextView);
                // If the tapped row still shows the placeholder text, or there are no links, a
                // toast is shown instead of opening a page.
                if (!tv.getText().toString().equals(mContext.getString(R.string.default_list_item)) && !linkList.isEmpty()) {
                    // The context is cast to Activity here, so this manager must be built with an
                    // Activity.
                    AnalyticsUtil.sendEventAnalytics((Activity) mContext, R.string.analytics_category_news, R.string.analytics_action_tap, tweetTexts.get(position));
                    Intent i = new Intent(mContext, WebViewActivity.class);
                    // linkList is indexed by the tapped position, so it must line up with
                    // tweetTexts row for row.
                    i.putExtra("link", linkList.get(position));
                    i.putExtra("title", tweetTexts.get(position));
                    new IntentAnimation(mContext).startIntent(i, IntentAnimation.ANIMATION_SLIDE_IN_RIGHT);
                } else {
                    // The toast reuses the placeholder string as its message.
                    showToast(mContext.getString(R.string.default_list_item));
                }
            }
        });
    }

    private ItemsDTO createItems(String tweetText, String createdAt, String imgUrl) {
        ItemsDTO items = new ItemsDTO();
        items.setTweetText(tweetText);
        items.setCreatedAt(createdAt);
        items.setImgUrl(imgUrl);
        return items;
    }

    private void showToast(String message) {
        Toast.makeText(mContext, message, Toast.LENGTH_LONG).show();
    }

}
