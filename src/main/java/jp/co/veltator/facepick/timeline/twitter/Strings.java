/*
 * Holds key names for storing the Twitter access token and for caching tweet fields; the private
 * constructor stops instantiation, so the keys are used statically.
 */
package jp.co.veltator.facepick.timeline.twitter;

public class Strings {

    //Twitterのアクセストークンを保存するためのキーたち
    public static final String PREF_NAME = "KEY_TWITTER_ACCESS_TOKEN";
    public static final String TOKEN = "KEY_TOKEN";
    public static final String TOKEN_SECRET = "KEY_TOKEN_SECRET";

    //ツイートデータを保持するためのキーたち
    public static final String KEY_TWEET_TEXT = "tweet_text";
    public static final String KEY_CREATED_AT = "created_at";
    public static final String KEY_IMG_URL = "img_url";
    public static final String KEY_LINK_URL = "link_url";

    private Strings() {
    }
}
