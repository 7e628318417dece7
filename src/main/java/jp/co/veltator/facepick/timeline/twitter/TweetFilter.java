/*
 * Flags tweet text that contains either of two fixed marker strings, so callers can drop such
 * tweets.
 */
package jp.co.veltator.facepick.timeline.twitter;

/**
 * tweetで省く文字列を定義する
 */
public class TweetFilter {
    /**
     * 省く文字列を含むかのチェック
     *
     * @param tweet ツイートのテキスト
     * @return 省く文字列を含む場合はtrue
     */
    public boolean ignore(String tweet) {
        //以下の文字列を含むツイートは無視する。ここのリストに省く文字列をいれていく
        String[] ignoreText = {"【PR】", "【お知らせ】"};

        boolean ignore = false;
        for (int i = 0; i < ignoreText.length; i++) {
            // Any match sets the result, and later markers can't clear it.
            if (tweet.contains(ignoreText[i])) {
                ignore = true;
            }
        }
        return ignore;
    }
}
