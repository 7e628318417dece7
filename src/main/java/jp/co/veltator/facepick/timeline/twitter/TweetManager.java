package jp.co.veltator.facepick.timeline.twitter;

import android.content.Context;

/**
 *  ツイートに処理を行うクラス
 */
public class TweetManager {
	
	public Context mContext;
	
	public TweetManager(Context context) {
		mContext = context;
	}
	
	/**
	 * ツイートのテキストからURLを削除する
	 * @param tweet ツイートのテキスト
	 * @param linkURL ツイート内のリンク
	 * @param mediaURL ツイート内のメディアへのリンク
	 * @return リンクが削除されたツイートテキスト
	 */
	public String removeURLs(String tweet, String linkURL, String mediaURL) {
		
		if (linkURL == null && mediaURL == null) {
			return tweet;
		} else {
			if (linkURL != null) {
				// Cuts the text at the first occurrence of linkURL, dropping the link and
				// everything after it, e.g. "abc LINK def" becomes "abc ".
				if (tweet.contains(linkURL)) {
					int begin = tweet.indexOf(linkURL);
					tweet = tweet.substring(0, begin);
				}
			}
			if (mediaURL != null) {
				// The media link is cut the same way.
				if (tweet.contains(mediaURL)) {
					int begin = tweet.indexOf(mediaURL);
					tweet = tweet.substring(0, begin);
				}
			}
		}
		return tweet;
	}
}
