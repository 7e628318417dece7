/*
 * Builds each face row from the layout id given at construction, reusing recycled rows through a
 * ViewHolder kept in the row's tag. The star's look and its clicks both go to one MyListManager
 * created with the adapter, so each row shows and toggles the My list state of the face at its
 * position.
 */
package jp.co.veltator.facepick.listview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import jp.co.veltator.facepick.R;

/**
 * Face rows with a star that puts the face into My list or takes it out. A tap elsewhere on the
 * row goes to the list's item click listener.
 */
public class ListAdapter extends ArrayAdapter<ItemsDTO> {
    private int resource;
    private MyListManager mMyListManager;

    public ListAdapter(Context context, int resourceId, List<ItemsDTO> items) {
        super(context, resourceId, items);
        resource = resourceId;
        mMyListManager = new MyListManager(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final String face = getItem(position).getFaceStr();

        View view;
        final ViewHolder viewHolder;

        // A recycled row already carries its ViewHolder in the tag, so lookups by id happen only
        // when a row is first inflated.
        if (convertView == null) {
            view = View.inflate(getContext(), resource, null);
            viewHolder = new ViewHolder();
            viewHolder.faceTextView = (TextView) view.findViewById(R.id.faceTextView);
            viewHolder.star = (ImageView) view.findViewById(R.id.star);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.faceTextView.setText(face);
        // Set again on every bind, since a recycled row may still show the star of the face it
        // held before.
        mMyListManager.setUpStarBtn(viewHolder.star, face);
        // Replaced on every bind so a recycled row's click acts on its current face, not the one
        // it was first made for.
        viewHolder.star.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMyListManager.switchStarred(viewHolder.star, face);
            }
        });

        return view;
    }

    static class ViewHolder {
        TextView faceTextView;
        ImageView star;
    }
}
