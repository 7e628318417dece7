/*
 * Adapter for a ranking list that shows each face with its rank number and styles rows by
 * position. The first three rows get gold, silver and bronze text and background colours with
 * larger text and padding; the rest use grey text, no background, and a font size that shrinks
 * past the top ranks. Row views are reused through a ViewHolder cached in the view's tag.
 */
package jp.co.veltator.facepick.listview;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import jp.co.veltator.facepick.R;

public class RankingListAdapter extends ArrayAdapter<ItemsDTO> {
    /**
     * Layout inflated for each new row; it must contain rankView, faceTextView and listItemBg.
     */
    private int resource;

    public RankingListAdapter(Context context, int resourceId, List<ItemsDTO> items) {
        super(context, resourceId, items);
        resource = resourceId;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ItemsDTO items = getItem(position);

        View view;
        ViewHolder viewHolder;

        // A new row is inflated and its child views are looked up once; a recycled row reuses the
        // holder in its tag.
        if (convertView == null) {
            view = View.inflate(getContext(), resource, null);
            viewHolder = new ViewHolder();

            viewHolder.rankView = (TextView) view.findViewById(R.id.rankView);
            viewHolder.faceTextView = (TextView) view.findViewById(R.id.faceTextView);
            viewHolder.listItemBg = view.findViewById(R.id.listItemBg);

            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Ranks are 1-based: position 0 shows "1.".
        viewHolder.rankView.setText((position + 1) + ".");
        viewHolder.faceTextView.setText(items.getFaceStr());

        // Every branch sets size, colour, padding and background, so a recycled view never keeps
        // the styling of its earlier rank.
        if (position == 0) {
            viewHolder.rankView.setTextSize(24);
            viewHolder.faceTextView.setTextSize(25);

            viewHolder.rankView.setTextColor(Color.parseColor("#ffd700"));
            viewHolder.listItemBg.setPadding(8, 10, 8, 10);
            viewHolder.listItemBg.setBackgroundColor(Color.parseColor("#ffd700"));

        } else if (position == 1) {
            viewHolder.rankView.setTextSize(21);
            viewHolder.faceTextView.setTextSize(21);

            viewHolder.rankView.setTextColor(Color.parseColor("#C0C0C0"));
            viewHolder.listItemBg.setPadding(8, 9, 8, 9);
            viewHolder.listItemBg.setBackgroundColor(Color.parseColor("#C0C0C0"));

        } else if (position == 2) {
            viewHolder.rankView.setTextSize(20);
            viewHolder.faceTextView.setTextSize(20);

            viewHolder.rankView.setTextColor(Color.parseColor("#C47222"));
            viewHolder.listItemBg.setPadding(8, 8, 8, 8);
            viewHolder.listItemBg.setBackgroundColor(Color.parseColor("#C47222"));

        } else {

            // Positions 3 to 10, that is ranks 4 to 11, get 18.5; later rows get 16.
            if (position <= 10) {
                viewHolder.rankView.setTextSize(18.5f);
                viewHolder.faceTextView.setTextSize(18.5f);
            } else {
                viewHolder.rankView.setTextSize(16);
                viewHolder.faceTextView.setTextSize(16);
            }

            viewHolder.rankView.setTextColor(Color.parseColor("#777777"));
            viewHolder.listItemBg.setPadding(0, 0, 0, 0);
            viewHolder.listItemBg.setBackgroundColor(Color.parseColor("#00000000"));
        }

        return view;
    }


    /**
     * Caches a row's child views so findViewById runs only when the row is first inflated.
     */
    static class ViewHolder {
        TextView rankView;
        TextView faceTextView;
        View listItemBg;
    }

}
