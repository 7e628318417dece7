/*
 * Renders ItemsDTO rows into the layout passed in as resource, filling a text, a creation time and
 * an optional image for each row. A ViewHolder stored in the row's tag lets recycled rows skip the
 * view lookups.
 */
package jp.co.veltator.facepick.timeline;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.List;

import jp.co.veltator.facepick.R;

public class CustomListAdapter extends ArrayAdapter<ItemsDTO> {

    private int resource;
    private Context mContext;

    public CustomListAdapter(Context context, int resource, List<ItemsDTO> objects) {
        super(context, resource, objects);

        this.resource = resource;
        this.mContext = context;
    }

    static class ViewHolder {
        TextView tweetTextView;
        TextView createdAtView;
        ImageView tweetImageView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        ItemsDTO item = getItem(position);

        // Only a newly inflated row looks up its child views; the holder is kept as the row's tag
        // for later reuse.
        if (convertView == null) {
            convertView = View.inflate(getContext(), resource, null);
            viewHolder = new ViewHolder();
            viewHolder.tweetTextView = (TextView) convertView.findViewById(R.id.tweetTextView);
            viewHolder.createdAtView = (TextView) convertView.findViewById(R.id.createdAtView);
            viewHolder.tweetImageView = (ImageView) convertView.findViewById(R.id.tweetImageView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.tweetTextView.setText(item.getTweetText());
        viewHolder.createdAtView.setText(item.getCreatedAt());

        // Picasso loads the image asynchronously into the view.
        if (item.getImgUrl() != null) {
            Picasso.with(getContext())
                    .load(item.getImgUrl())
                    .into(viewHolder.tweetImageView);
        } else {
            // A recycled row may still show an earlier item's picture, so rows without an image
            // URL are cleared.
            viewHolder.tweetImageView.setImageDrawable(null);
        }
        return convertView;
    }
}
