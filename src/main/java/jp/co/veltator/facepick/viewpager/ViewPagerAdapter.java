/*
 * Supplies the pager's tabs: titles come from the tab_title string array, whose length also sets
 * the page count, and getItem creates a new fragment for a page index.
 */
package jp.co.veltator.facepick.viewpager;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import jp.co.veltator.facepick.R;
import jp.co.veltator.facepick.fragment.ListViewFragment;
import jp.co.veltator.facepick.fragment.MyListFragment;
import jp.co.veltator.facepick.fragment.RankingListFragment;
import jp.co.veltator.facepick.fragment.TimeLineFragment;

public class ViewPagerAdapter extends FragmentPagerAdapter {
    public Context mContext;
    public String[] tabTitleList;

    public ViewPagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        mContext = context;
        tabTitleList = context.getResources().getStringArray(R.array.tab_title);
    }

    /**
     * FragmentPagerAdapter calls this only when no fragment for the page is held yet.
     */
    @Override
    public Fragment getItem(int i) {
        Bundle data = new Bundle();
        // Every fragment receives its page index under the "position" argument key.
        data.putInt("position", i);

        Fragment fragment;
        if (i == 0) {
            fragment = new TimeLineFragment();
            fragment.setArguments(data);
        } else if (i == 1) {
            fragment = new RankingListFragment();
            fragment.setArguments(data);
        } else if (i == 2) {
            fragment = new MyListFragment();
            fragment.setArguments(data);
        } else {
            fragment = new ListViewFragment();
            fragment.setArguments(data);
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return tabTitleList.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // position must be below the array length, which getCount reports.
        return tabTitleList[position];
    }
}
