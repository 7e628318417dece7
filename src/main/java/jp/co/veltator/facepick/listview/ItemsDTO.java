/*
 * Holds one face string for a list row.
 */
package jp.co.veltator.facepick.listview;

public class ItemsDTO {

    private String faceStr;

    public String getFaceStr() {
        return faceStr;
    }

    public void setFaceStr(String faceStr) {
        this.faceStr = faceStr;
    }

}
