/*
 * Shows a Twitter user timeline in a ListView. Cached entries are drawn at once, then an AsyncTask
 * fetches the timeline with twitter4j, filters it and fills four parallel lists of text, time,
 * image URL and link URL. On success the list view is refreshed with its scroll position kept, and
 * the four lists are written back to the cache. Scrolling to the end starts a fetch of an older
 * page.
 */
package jp.co.veltator.facepick.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import jp.co.veltator.facepick.R;
import jp.co.veltator.facepick.timeline.CacheManager;
import jp.co.veltator.facepick.timeline.TimeLineManager;
import jp.co.veltator.facepick.timeline.twitter.TweetFilter;
import jp.co.veltator.facepick.timeline.twitter.TweetManager;
import jp.co.veltator.facepick.timeline.twitter.TwitterUtils;
import jp.co.veltator.util.AnalyticsUtil;
import jp.co.veltator.util.AnimationUtil;

import twitter4j.MediaEntity;
import twitter4j.Paging;
import twitter4j.ResponseList;
import twitter4j.Twitter;
import twitter4j.TwitterException;
import twitter4j.URLEntity;
import twitter4j.auth.AccessToken;
import twitter4j.auth.RequestToken;

public class TimeLineFragment extends Fragment {

    private View mView;
    private TimeLineManager mTimeline;
    /**
     * These four lists are always passed together to TimeLineManager and CacheManager; loadData
     * appends to them tweet by tweet.
     */
    private ArrayList<String> mTweetList = new ArrayList<>();
    private ArrayList<String> mCreatedAtList = new ArrayList<>();
    private ArrayList<String> mImageList = new ArrayList<>();
    private ArrayList<String> mLinkList = new ArrayList<>();

    private RequestToken mRequestToken;
    private String mCallbackURL;
    private Twitter mTwitter;

    private TweetManager mTweetManager;
    private CacheManager mCache;

    private ListView mListView;
    /**
     * Holds the first visible row index and its top offset, captured before a refresh and
     * reapplied after it.
     */
    private int scrollPosition, scrollOffset;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        mView = inflater.inflate(R.layout.fragment_trend_list, container, false);
        mListView = (ListView) mView.findViewById(R.id.timeline);

        AnimationUtil anim = new AnimationUtil();
        anim.animateFadeIn(mListView, 1000L);

        mCallbackURL = getString(R.string.twitter_callback_url);
        mTwitter = TwitterUtils.getTwitterInstance(getActivity());
        mTimeline = new TimeLineManager(getActivity(), mListView, R.layout.trend_list_item);
        mTweetManager = new TweetManager(getActivity());

        //問い合わせの前にキャッシュをロード
        mCache = new CacheManager(getActivity());
        // The tweet list falls back to the default_list_item string when nothing is cached; the
        // other three lists pass null.
        mTweetList = mCache.loadArrayList("tweet_text", getResources().getString(R.string.default_list_item));
        mCreatedAtList = mCache.loadArrayList("created_at", null);
        mImageList = mCache.loadArrayList("img_url", null);
        mLinkList = mCache.loadArrayList("link_url", null);
        mTimeline.updateListView(mTweetList, mCreatedAtList, mImageList, mLinkList);
        // The cached entries go to clearList after they are drawn and before the fetch starts
        // appending to the same lists.
        mCache.clearList(mTweetList, mCreatedAtList, mImageList, mLinkList);

        accessTimeLine(1);

        return mView;
    }

    /**
     * With pageCount 1 only the newest page is loaded. With pageCount n ≥ 2 the newest page is
     * fetched but not loaded, then n − 1 older pages are fetched and loaded, each with maxId one
     * below the last status id of the page before. So accessTimeLine(2) loads only the second
     * page.
     */
    public void accessTimeLine(final int pageCount) {

        AsyncTask<Void, Void, String> task = new AsyncTask<Void, Void, String>() {

            ResponseList<twitter4j.Status> userTl;

            boolean accessOK = true;

            @Override
            protected String doInBackground(Void... params) {

                try {

                    AccessToken accessToken = TwitterUtils.getAccessToken(getActivity());

                    mTwitter.setOAuthAccessToken(null);
                    mTwitter.setOAuthAccessToken(accessToken);

                    // If the token is rejected this throws TwitterException, which ends the
                    // attempt before any timeline call.
                    mTwitter.verifyCredentials();

                    userTl = mTwitter.getUserTimeline();
                    if (pageCount == 1) {

                        loadData(userTl);
                    } else if (pageCount >= 2) {
                        Paging paging = new Paging();
                        for (int i = 0; i < pageCount - 1; i++) {
                            paging.setMaxId(userTl.get(userTl.size() - 1).getId() - 1);
                            userTl = mTwitter.getUserTimeline(paging);
                            loadData(userTl);

                        }
                    }
                } catch (TwitterException e) {
                    e.printStackTrace();
                    // accessOK is read on the UI thread in onPostExecute to choose between
                    // refreshing the list and sending the failure analytics event.
                    accessOK = false;

                }
                return null;
            }

            @Override
            protected void onPostExecute(String aVoid) {

                if (accessOK) {
                    // Captures the position before updateListView and reapplies it afterwards, so
                    // the rows in view stay in place while the data changes.
                    restoreListPosition();
                    mTimeline.updateListView(mTweetList, mCreatedAtList, mImageList, mLinkList);
                    setListPosition();
                    mCache.saveArrayList("tweet_text", mTweetList);
                    mCache.saveArrayList("created_at", mCreatedAtList);
                    mCache.saveArrayList("img_url", mImageList);
                    mCache.saveArrayList("link_url", mLinkList);

                } else {

                    AnalyticsUtil.sendEventAnalytics(getActivity(), R.string.analytics_category_twitterAPI, R.string.analytics_action_twitterAPI, R.string.analytics_label_twitterAPI);
                }

                super.onPostExecute(aVoid);

            }
        };
        task.execute();
    }


    /**
     * For each status that TweetFilter does not ignore, appends its formatted time, its link URLs
     * or one null, its media image URLs or one null, and its text with URLs removed. Ignored
     * statuses add nothing to any list.
     */
    public void loadData(ResponseList<twitter4j.Status> userTl) {
        String linkURL;
        String mediaURL;
        Date date;
        String createdAt;

        for (twitter4j.Status status : userTl) {
            String tweet = status.getText();
            TweetFilter mFilter = new TweetFilter();
            if (!mFilter.ignore(tweet)) {
                linkURL = null;
                mediaURL = null;
                do {
                    date = status.getCreatedAt();
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm");
                    createdAt = sdf.format(date);
                } while (date == null);

                URLEntity[] uentity = status.getURLEntities();
                if (uentity != null && uentity.length > 0) {
                    for (URLEntity entity : uentity) {
                        // Each URL entity adds its own entry, so a tweet with two links adds two
                        // entries here.
                        linkURL = entity.getURL();
                        mLinkList.add(linkURL);
                    }
                } else {
                    mLinkList.add(null);
                }

                MediaEntity[] mentitys = status.getMediaEntities();
                if (mentitys != null && mentitys.length > 0) {
                    for (MediaEntity mentity : mentitys) {
                        // mediaURL keeps the entity's short URL for removal from the text, while
                        // the list gets the media file URL.
                        mediaURL = mentity.getURL();
                        mImageList.add(mentity.getMediaURL());
                    }
                } else {
                    mImageList.add(null);
                }
                // Only the last link and media link from the loops above are passed for removal.
                mTweetList.add(mTweetManager.removeURLs(tweet, linkURL, mediaURL));
                mCreatedAtList.add(createdAt);
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Registered here because mListView is set only in onCreateView.
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {

            boolean isloading = false;
            boolean isAllLoad = false;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Fires when the last row comes into view. The zero check skips the empty list
                // before any rows exist. isloading stays true within this listener, so only one
                // accessTimeLine(2) call is made.
                if (!isloading
                        && !isAllLoad
                        && totalItemCount != 0
                        && totalItemCount == (firstVisibleItem + visibleItemCount)) {
                    isloading = true;
                    accessTimeLine(2);
                }
            }
        });
    }

    private void showToast(String text) {
        Toast.makeText(getActivity(), text, Toast.LENGTH_LONG).show();
    }

    private void restoreListPosition() {
        scrollPosition = mListView.getFirstVisiblePosition();
        // Saves the top offset of the first child view in pixels, used as the offset for
        // setSelectionFromTop.
        scrollOffset = mListView.getChildAt(0).getTop();
    }

    private void setListPosition() {
        mListView.setSelectionFromTop(scrollPosition, scrollOffset);
    }

}
