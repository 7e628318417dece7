/*
 * Adds nothing to ListAdapter, so My list rows inflate, bind and toggle their stars exactly as
 * ListAdapter's rows do.
 */
package jp.co.veltator.facepick.listview;

import android.content.Context;

import java.util.List;

/**
 * Rows of My list, each with the star that takes the face out of it again.
 */
public class MyListAdapter extends ListAdapter {

    public MyListAdapter(Context context, int resourceId, List<ItemsDTO> items) {
        super(context, resourceId, items);
    }
}
