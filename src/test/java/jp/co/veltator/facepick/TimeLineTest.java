/*
 * Robolectric tests of the news timeline on pager page 0, which is fed by the TwitterApiServer
 * held in App.api. Rows arrive after the launch returns, so the tests poll with App.waitFor until
 * the list reaches a row count. Rows are cached in the default preferences under tweet_text and
 * link_url keys numbered from 0. A later launch shows those ten rows first, which is why more than
 * ten rows marks a load from the API.
 */
package jp.co.veltator.facepick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;

import jp.co.veltator.facepick.timeline.ItemsDTO;
import twitterapi.TwitterApiServer;

@RunWith(RobolectricTestRunner.class)
public class TimeLineTest {

    private static final String FIRST_TWEET = "新しい顔文字を追加しました！今回は「たのしい」がいっぱい ヽ(ﾟ∀ﾟ)ﾉ ";

    /**
     * Page 0's fragment must already have created its view. getView() is null before that, and
     * this line then throws NullPointerException.
     */
    private static ListView news(MainActivity activity) {
        return App.<Fragment>page(activity, 0).getView().findViewById(R.id.timeline);
    }

    private static ItemsDTO item(ListView list, int position) {
        return (ItemsDTO) list.getAdapter().getItem(position);
    }

    /**
     * More than ten rows can only come from the API, because the cache holds ten.
     */
    private static ListView newsFilledFromTheApi(MainActivity activity) {
        ListView list = news(activity);
        App.waitFor(() -> list.getAdapter().getCount() > 10);
        return list;
    }

    @Test
    public void newsTabFillsFromTheApiAndCachesTenRows() {
        MainActivity activity = App.launch().get();
        ListView list = newsFilledFromTheApi(activity);

        // The 16 rows are the first page with every tweet carrying 【PR】 or 【お知らせ】 left out, as the
        // loop below checks.
        assertEquals(16, list.getAdapter().getCount());
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            String text = item(list, i).getTweetText();
            assertFalse(text, text.contains("【PR】") || text.contains("【お知らせ】"));
        }
        assertEquals(FIRST_TWEET, item(list, 0).getTweetText());
        // The expected time is the status's epoch milliseconds formatted in the JVM's default time
        // zone.
        assertEquals(new SimpleDateFormat("yyyy/MM/dd HH:mm").format(new Date(1797249600000L)),
                item(list, 0).getCreatedAt());
        assertNull(item(list, 0).getImgUrl());
        assertTrue(item(list, 1).getImgUrl().endsWith("/media/1000024.png"));
        assertEquals("今日の一枚。みんなはどの顔文字が好き？(*´▽`*) ", item(list, 1).getTweetText());
        // The row's image is fetched from the server's /media/ path after the row appears, so the
        // test waits for the drawable instead of checking it at once.
        App.waitFor(() -> ((ImageView) list.getChildAt(1).findViewById(R.id.tweetImageView)).getDrawable() != null);

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        assertEquals(FIRST_TWEET, prefs.getString("tweet_text0", null));
        // Only ten rows are cached: keys 0 to 9 exist and key 10 does not, even though 16 rows are
        // shown.
        assertNotNull(prefs.getString("tweet_text9", null));
        assertNull(prefs.getString("tweet_text10", null));
        assertEquals("https://t.co/fp1000025", prefs.getString("link_url0", null));
    }

    @Test
    public void anUnreachableApiLeavesTheCachedRows() throws Exception {
        newsFilledFromTheApi(App.launch().get());
        int port = App.api.getPort();
        App.api.stop();
        try {
            MainActivity activity = App.launch().get();
            ListView list = news(activity);
            assertEquals(10, list.getAdapter().getCount());
            assertEquals(FIRST_TWEET, item(list, 0).getTweetText());
            // The sleep gives a fetch against the closed port time to fail before the rows are
            // checked again.
            Thread.sleep(500);
            App.frames(activity);
            assertEquals(10, list.getAdapter().getCount());
            assertEquals(FIRST_TWEET, item(list, 0).getTweetText());
        } finally {
            // Restarting on the same port keeps twitter4j.restBaseURL, which is set from the port
            // at start, valid for later tests.
            App.api = TwitterApiServer.start(port);
        }
    }

    @Test
    public void scrollingToTheEndAddsPageTwo() {
        MainActivity activity = App.launch().get();
        ListView list = newsFilledFromTheApi(activity);
        // Selecting the last row scrolls to the end, which makes the list ask for the next page.
        // The list then grows from 16 to 20 rows.
        list.setSelection(list.getAdapter().getCount() - 1);
        App.frames(activity);
        App.waitFor(() -> list.getAdapter().getCount() == 20);
        assertEquals("春の新作顔文字です ", item(list, 15).getTweetText());
        assertEquals("ニュースタブで最新情報をチェックしてね", item(list, 16).getTweetText());
        assertEquals("はじめまして！顔文字の最新情報をお届けします", item(list, 19).getTweetText());
    }

    @Test
    public void aTappedTweetOpensItsLinkInTheWebView() {
        MainActivity activity = App.launch().get();
        ListView list = newsFilledFromTheApi(activity);
        App.tap(list, 0);

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        // The WebViewActivity is built from the captured intent, so its URL and title come only
        // from what the tap put into that intent.
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        WebView view = (WebView) ((ViewGroup) web.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("https://t.co/fp1000025", shadowOf(view).getLastLoadedUrl());
        assertEquals(FIRST_TWEET, web.getTitle().toString());
    }
}
