/*
 * Plain holder for one tweet row: text, creation time and image address, all strings set one by
 * one through the setters, with no checks or parsing.
 */
package jp.co.veltator.facepick.timeline;

/**
 * One tweet row of the news timeline; imgUrl is null when the tweet carries no image.
 */
public class ItemsDTO {

    private String tweetText;
    private String createdAt;
    /**
     * Left null unless setImgUrl is called.
     */
    private String imgUrl;

    public String getTweetText() {
        return tweetText;
    }

    public void setTweetText(String tweetText) {
        this.tweetText = tweetText;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
