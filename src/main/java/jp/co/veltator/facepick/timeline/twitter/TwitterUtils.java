/*
 * Builds twitter4j clients and picks the access token to use with them. getTwitterInstance sets
 * only the consumer pair from string resources and attaches no token; getAccessToken supplies the
 * token separately.
 */
package jp.co.veltator.facepick.timeline.twitter;

import android.content.Context;
import android.content.SharedPreferences;

import jp.co.veltator.facepick.R;

import twitter4j.Twitter;
import twitter4j.TwitterFactory;
import twitter4j.auth.AccessToken;

/**
 * Makes the Twitter client with the app's consumer key. The API's address comes from twitter4j's
 * own configuration (twitter4j.restBaseURL).
 */
public class TwitterUtils {

    private TwitterUtils() {
    }

    public static Twitter getTwitterInstance(Context context) {
        // A new factory and client on each call, so every caller gets its own client.
        Twitter twitter = new TwitterFactory().getInstance();
        twitter.setOAuthConsumer(context.getString(R.string.twitter_consumer_key),
                context.getString(R.string.twitter_consumer_secret));
        return twitter;
    }

    /**
     * The token stored under Strings.TOKEN and Strings.TOKEN_SECRET, and else the app account's
     * own token.
     */
    public static AccessToken getAccessToken(Context context) {
        SharedPreferences pref = context.getSharedPreferences(Strings.PREF_NAME, Context.MODE_PRIVATE);
        String token = pref.getString(Strings.TOKEN, null);
        String tokenSecret = pref.getString(Strings.TOKEN_SECRET, null);
        // Both parts must be stored; if only one is, for example a token without its secret, the
        // resource pair is returned instead.
        if (token != null && tokenSecret != null) {
            return new AccessToken(token, tokenSecret);
        }
        return new AccessToken(context.getString(R.string.twitter_access_token),
                context.getString(R.string.twitter_access_token_secret));
    }
}
