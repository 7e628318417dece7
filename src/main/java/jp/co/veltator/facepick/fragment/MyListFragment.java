/*
 * Shows the user's own face list from the FRAGMENT_MY_LIST table and lets them add entries through
 * a text field and an add button. After a successful add, the list is reloaded from the database
 * and redrawn with its description, the field is cleared and the keyboard is hidden. While the
 * field has focus, a floating actions menu is hidden.
 */
package jp.co.veltator.facepick.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.getbase.floatingactionbutton.FloatingActionsMenu;

import java.util.ArrayList;

import jp.co.veltator.facepick.MainActivity;
import jp.co.veltator.facepick.R;
import jp.co.veltator.facepick.db.DBContract;
import jp.co.veltator.facepick.db.QueryManger;
import jp.co.veltator.facepick.listview.ListManager;
import jp.co.veltator.facepick.listview.MyListManager;
import jp.co.veltator.util.AnalyticsUtil;

public class MyListFragment extends Fragment implements View.OnClickListener, View.OnFocusChangeListener {

    private View mView;
    private ArrayList<String> mMyList = new ArrayList<>();
    private ListManager listManager;
    private EditText editText;
    private QueryManger mQManager;
    private FloatingActionsMenu fam;
    private ListView mListView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        mView = inflater.inflate(R.layout.fragment_custom_listview, container, false);

        // ================= Parts =================
        editText = (EditText) mView.findViewById(R.id.editText);
        editText.setOnFocusChangeListener(this);
        // The menu is looked up in the container's parent, so the fragment must sit in a container
        // whose parent is a RelativeLayout holding R.id.multiple_actions.
        fam = (FloatingActionsMenu) ((RelativeLayout) container.getParent()).findViewById(R.id.multiple_actions);


        listManager = new ListManager(getActivity());

        mListView = (ListView) mView.findViewById(R.id.customFaceListView);
        View addBtn = mView.findViewById(R.id.addBtn);

        addBtn.setOnClickListener(this);

        // ================= ListView =================
        mQManager = new QueryManger(getActivity());
        mMyList = mQManager.getFaceList(DBContract.Faces.FRAGMENT_MY_LIST);
        listManager.updateListView(mListView, mMyList);
        // Gets the same list the ListView was given, so the description matches the rows just
        // read.
        listManager.showDescription(mView, mMyList);

        return mView;
    }


    @Override
    public void onClick(View view) {

        String newItem = editText.getText().toString();
        AnalyticsUtil.sendEventAnalytics(getActivity(), R.string.analytics_add_new, R.string.analytics_event_touch, R.string.analytics_add_btn);
        AnalyticsUtil.sendEventAnalytics(getActivity(), R.string.analytics_add_new, R.string.analytics_new_item, newItem);

        MyListManager manager = new MyListManager(getActivity());
        boolean successFlag = manager.addItem(newItem);

        if (successFlag) {
            mMyList = mQManager.getFaceList(DBContract.Faces.FRAGMENT_MY_LIST);
            listManager.updateListView(mListView, mMyList);
            listManager.showDescription(mView, mMyList);
            editText.setText("");

            InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }


    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus == true) {
            fam.setVisibility(View.GONE);
        } else {
            if (MainActivity.mSharedPref.getBoolean("shortcut_toggle", true)) {
                fam.setVisibility(View.VISIBLE);
            }
        }
    }

}
