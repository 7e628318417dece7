/*
 * Shows the faces saved in history as a list: tapping a row copies its text to the clipboard,
 * shows a toast and sends an analytics event. onCreate builds the toolbar and icon ad, loads the
 * history strings through QueryManger, wraps each one in an ItemsDTO with createItems and binds
 * them to a ListAdapter. The delete button asks for confirmation, clears the history rows and then
 * calls backToMain. The toolbar's up arrow also calls backToMain, which opens MainActivity with a
 * slide-out-right transition and finishes this screen.
 */
package jp.co.veltator.facepick;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import jp.co.veltator.facepick.db.DBContract;
import jp.co.veltator.facepick.db.QueryManger;
import jp.co.veltator.facepick.listview.HistoryManager;
import jp.co.veltator.facepick.listview.ItemsDTO;
import jp.co.veltator.facepick.listview.ListAdapter;
import jp.co.veltator.util.AnalyticsUtil;
import jp.co.veltator.util.LogUtil;

import net.nend.android.NendAdIconLayout;
import net.nend.android.NendAdIconLoader;
import net.nend.android.NendAdIconView;
import net.nend.android.NendIconError;

/**
 * 履歴画面のデータ表示
 */
public class HistoryActivity extends AppCompatActivity {

    /**
     * Backing list for the adapter, filled once in onCreate with one ItemsDTO per history string,
     * in the order getFaceList returns them.
     */
    public ArrayList<ItemsDTO> mArrayList;
    public ListView mListView;
    private HistoryManager mHistoryManager;
    /**
     * Shared across instances so a new tap can cancel the toast still showing from the previous
     * one. Made with the application context, so it holds no finished screen.
     */
    private static Toast mToast;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);

        // Content insets are zeroed so the title starts at the toolbar's edge, and a white
        // ColorDrawable replaces the action bar's background.
        Toolbar toolbar = (Toolbar) findViewById(R.id.tool_bar);
        toolbar.setContentInsetsAbsolute(0,0);
        toolbar.setTitle(getString(R.string.drawer_history));
        toolbar.setTitleTextColor(Color.parseColor("#777777"));
        setSupportActionBar(toolbar);
        ColorDrawable d = new ColorDrawable();
        d.setColor( getResources().getColor(R.color.app_white 	) );
        getSupportActionBar().setBackgroundDrawable( d );

        // Turns on the up arrow; its clicks reach onOptionsItemSelected as android.R.id.home.
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        // nendAd
        setUpIconAd();

        mListView  = (ListView)findViewById(R.id.listView);
        mArrayList = new ArrayList<ItemsDTO>();

        QueryManger qManager             = new QueryManger(this);
        // The same fragment is passed to deleteAll below, so keep both calls in step.
        ArrayList<String>  historyList   = qManager.getFaceList(DBContract.Faces.FRAGMENT_HISTORY);
        mHistoryManager                  = new HistoryManager(this);

        // An empty history leaves the list empty, so the adapter shows no rows and nothing can be
        // tapped.
        for(int i = 0; i < historyList.size(); i++) {
            mArrayList.add(createItems(historyList.get(i)));
        }
        ListAdapter adapter = new ListAdapter(this,R.layout.list_item,mArrayList);
        mListView.setAdapter(adapter);

        // Fetched once and captured by the click listener below, so each tap reuses the same
        // manager.
        final ClipboardManager clipboard = (ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The text is read from the tapped row's view rather than from mArrayList, so the
                // clipboard gets exactly what the row displays.
                TextView face = (TextView) view.findViewById(R.id.faceTextView);

                // Cancelling the previous toast first stops rapid taps from queuing toasts one
                // after another.
                if(mToast != null) mToast.cancel();
                mToast = Toast.makeText(getApplicationContext(), face.getText().toString() + "\nをコピーしました。", Toast.LENGTH_SHORT);
                mToast.show();
                // The clip carries the same face string as the toast; "simple text" is only the
                // clip's label.
                ClipData clip = ClipData.newPlainText("simple text", face.getText().toString());

                AnalyticsUtil.sendEventAnalytics(HistoryActivity.this,
                        R.string.analytics_clipboard,
                        R.string.analytics_event_touch,
                        face.getText().toString());

                clipboard.setPrimaryClip(clip);
            }
        });

        // 履歴削除ボタン
        Button deleteHistory = (Button) findViewById(R.id.deleteHistory);
        deleteHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // History is deleted only when OK is pressed; Cancel has a null listener, so the
                // dialog just closes and the list stays as it is.
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(HistoryActivity.this);
                alertDialog.setTitle(getString(R.string.delete_dialog_title))
                        .setMessage(getString(R.string.delete_dialog_msg))
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The list is not refreshed after deleting, because backToMain
                                // finishes this screen straight away.
                                new QueryManger(HistoryActivity.this).deleteAll(DBContract.Faces.FRAGMENT_HISTORY);
                                backToMain();
                            }
                        }).setNegativeButton("Cancel", null).show();
            }
        });

    }

    public ItemsDTO createItems(String historyStr){
        ItemsDTO items = new ItemsDTO();
        items.setFaceStr(historyStr);
        return items;
    }

    /**
     * The home item triggers backToMain, and every item, home included, is still passed on to the
     * superclass.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                backToMain();
        }

        return super.onOptionsItemSelected(item);
    }

    // メイン画面に戻る
    public void backToMain(){
        // MainActivity is started before finish(), so the slide transition plays between the two
        // screens and this one leaves the back stack.
        IntentAnimation iAnimation = new IntentAnimation(this);
        iAnimation.startIntent(this, MainActivity.class, iAnimation.ANIMATION_SLIDE_OUT_RIGHT);
        finish();
    }

    /**
     * The icon layout is built with the application context, loaded, and added to icon_ad_layout.
     * It stays hidden until the receive listener shows it, and hides again if loading fails.
     */
    public void setUpIconAd() {
        //Nendアイコン広告表示
        // コンテキスト, 広告枠ID, APIキー, 広告枠へのAD表示数
        final NendAdIconLayout iconLayout = new NendAdIconLayout(getApplicationContext(), 398191, "YOUR_NEND_API_KEY", 4);
        // LinearLayout等のViewGroupに追加します。
        RelativeLayout rootLayout = (RelativeLayout) findViewById(R.id.icon_ad_layout);

        // アドロード処理
        iconLayout.loadAd();

        rootLayout.addView(iconLayout);

        //読み込み時は、非表示にする。
        iconLayout.setVisibility(View.GONE);
        // Makes the icons visible only once an ad has actually arrived, so an empty frame is never
        // shown.
        iconLayout.setOnReceiveListener(new NendAdIconLoader.OnReceiveListener() {
            @Override
            public void onReceiveAd(NendAdIconView nendAdIconView) {
                iconLayout.setVisibility(View.VISIBLE);
                LogUtil.d("Nend ReceiveAd");
            }
        });
        //読み込み失敗時
        iconLayout.setOnFailedListener(new NendAdIconLoader.OnFailedListener() {
            @Override
            public void onFailedToReceiveAd(NendIconError nendIconError) {
                // Hiding on failure keeps the icon area collapsed, so a failed load leaves no
                // blank space.
                iconLayout.setVisibility(View.GONE);
                LogUtil.d("Nend FailedToReceiveAd");
            }
        });
    }
}
