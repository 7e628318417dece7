/*
 * Robolectric tests of the face lists: each launches the app with App.launch, opens a pager page,
 * and checks rows built through the adapters, clipboard and toast results, and the QueryManger
 * store read back directly. Store reads use fragment 0 for My list and 1 for the copy history, and
 * rows come back newest first, so tests that need an order call later between writes.
 */
package jp.co.veltator.facepick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import jp.co.veltator.facepick.db.QueryManger;
import jp.co.veltator.facepick.fragment.ListViewFragment;
import jp.co.veltator.facepick.fragment.MyListFragment;
import jp.co.veltator.facepick.fragment.RankingListFragment;
import jp.co.veltator.facepick.strings.FaceStrings;

@RunWith(RobolectricTestRunner.class)
public class FaceListTest {

    /**
     * Reads the face text of every adapter position, ad rows included, by building each row fresh
     * through App.row.
     */
    private static List<String> faces(ListView list) {
        List<String> faces = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            faces.add(((TextView) App.row(list, i).findViewById(R.id.faceTextView)).getText().toString());
        }
        return faces;
    }

    /** Moves the looper's clock and the real one, which QueryManger's timestamps read. */
    private static void later() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        try {
            Thread.sleep(5);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void categoryTabListsItsFacesAndATapCopiesAndRecordsTheFace() {
        MainActivity activity = App.launch().get();
        // Page 5 is the greeting tab; its rows must match FACE_LIST_GREETING in order.
        ListViewFragment greetings = App.page(activity, 5);
        assertEquals(Arrays.asList(FaceStrings.FACE_LIST_GREETING), faces(greetings.mListView));

        App.tap(greetings.mListView, 1);
        String face = FaceStrings.FACE_LIST_GREETING[1];
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(face, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // The toast is the face, a line break, then the fixed suffix.
        assertEquals(face + "\nをコピーしました。", ShadowToast.getTextOfLatestToast());
        assertEquals(face, MainActivity.COPIED_FACE);
        // A second tap of the same face a second later must still leave one history row, so
        // repeats are stored once rather than added again.
        later();
        App.tap(greetings.mListView, 1);
        assertEquals(Arrays.asList(face), new QueryManger(activity).getFaceList(1));
    }

    @Test
    public void newTabIsShuffledWithAnAdRowAfterTwentyFaces() {
        MainActivity activity = App.launch().get();
        List<String> rows = faces(((ListViewFragment) App.page(activity, 3)).mListView);
        // 24 faces plus one ad row gives 25 rows, and the ad sits at index 20, straight after the
        // twentieth face.
        assertEquals(FaceStrings.FACE_LIST_NEW.length + 1, rows.size());
        assertEquals("ADs", rows.remove(20));
        // Compared as sets because the tab shuffles its faces.
        assertEquals(new HashSet<>(Arrays.asList(FaceStrings.FACE_LIST_NEW)), new HashSet<>(rows));
    }

    @Test
    public void rankingNumbersItsRowsAndRecordsATap() {
        MainActivity activity = App.launch().get();
        RankingListFragment ranking = App.page(activity, 1);
        View first = App.row(ranking.mListView, 0);
        // Rank text is position plus one: row 0 shows "1." and row 11 shows "12."; the first two
        // rows get gold and silver backgrounds.
        assertEquals("1.", ((TextView) first.findViewById(R.id.rankView)).getText().toString());
        assertEquals(Color.parseColor("#ffd700"),
                ((ColorDrawable) first.findViewById(R.id.listItemBg).getBackground()).getColor());
        assertEquals(Color.parseColor("#C0C0C0"),
                ((ColorDrawable) App.row(ranking.mListView, 1).findViewById(R.id.listItemBg).getBackground()).getColor());
        assertEquals("12.", ((TextView) App.row(ranking.mListView, 11).findViewById(R.id.rankView)).getText().toString());

        // Two different faces give two history rows and a tap_count of 2, while COPIED_FACE holds
        // only the last one.
        App.tap(ranking.mListView, 0);
        App.tap(ranking.mListView, 2);
        assertEquals(FaceStrings.FACE_LIST_RANKING[2], MainActivity.COPIED_FACE);
        assertEquals(2, new QueryManger(activity).getFaceList(1).size());
        assertEquals(2, PreferenceManager.getDefaultSharedPreferences(activity).getInt("tap_count", 0));
    }

    @Test
    public void myListAddsTypedFacesNewestFirst() {
        MainActivity activity = App.launch().get();
        MyListFragment fragment = App.page(activity, 2);
        View view = fragment.getView();
        EditText field = view.findViewById(R.id.editText);
        ListView list = view.findViewById(R.id.customFaceListView);
        View description = view.findViewById(R.id.defaultBgText);
        assertEquals(View.VISIBLE, description.getVisibility());

        // An empty field shows a prompt toast and writes nothing to My list.
        App.click(activity, R.id.addBtn);
        assertEquals("顔文字を入力してください", ShadowToast.getTextOfLatestToast());
        assertTrue(new QueryManger(activity).getFaceList(0).isEmpty());

        field.setText("(・ω・)");
        // Clicked straight on the fragment's view without idling, so the list must already be
        // updated when the click returns.
        view.findViewById(R.id.addBtn).performClick();
        later();
        field.setText("(´・ω・`)");
        view.findViewById(R.id.addBtn).performClick();
        // Newest first: the second face typed comes back at row 0, the field is emptied and the
        // empty-list text is hidden.
        assertEquals(Arrays.asList("(´・ω・`)", "(・ω・)"), faces(list));
        assertEquals("", field.getText().toString());
        assertEquals(View.GONE, description.getVisibility());

        // After another second the latest dialog must be the review request.
        later();
        assertEquals(activity.getString(R.string.review_dialog_title),
                shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getTitle().toString());
    }

    @Test
    public void floatingMenuHidesWhileTheFieldHasFocus() {
        MainActivity activity = App.launch().get();
        View field = ((MyListFragment) App.page(activity, 2)).getView().findViewById(R.id.editText);
        View menu = activity.findViewById(R.id.multiple_actions);
        field.requestFocus();
        assertEquals(View.GONE, menu.getVisibility());
        field.clearFocus();
        assertEquals(View.VISIBLE, menu.getVisibility());
    }

    @Test
    public void starAddsAFaceToMyListAndTakesItOut() {
        MainActivity activity = App.launch().get();
        ListView happy = ((ListViewFragment) App.page(activity, 6)).mListView;
        String face = FaceStrings.FACE_LIST_HAPPY[0];
        // The row is built fresh and unattached, so its star shows the stored state at bind time:
        // off before the click.
        ImageView star = App.row(happy, 0).findViewById(R.id.star);
        assertEquals(R.drawable.star_off, shadowOf(star.getDrawable()).getCreatedFromResId());

        // One click adds the face to My list (fragment 0) and turns the same star on; page 2 then
        // lists the face with its star on, and clicking that star removes it and turns it off.
        star.performClick();
        assertEquals(Arrays.asList(face), new QueryManger(activity).getFaceList(0));
        assertEquals(R.drawable.star_on, shadowOf(star.getDrawable()).getCreatedFromResId());
        ImageView myListStar = App.row(((MyListFragment) App.page(activity, 2)).getView()
                .<ListView>findViewById(R.id.customFaceListView), 0).findViewById(R.id.star);
        assertEquals(R.drawable.star_on, shadowOf(myListStar.getDrawable()).getCreatedFromResId());

        myListStar.performClick();
        assertTrue(new QueryManger(activity).getFaceList(0).isEmpty());
        assertEquals(R.drawable.star_off, shadowOf(myListStar.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void historyListsCopiedFacesNewestFirstAndDeleteAllReturnsToMain() {
        MainActivity main = App.launch().get();
        ListView cry = ((ListViewFragment) App.page(main, 8)).mListView;
        // Two taps a second apart, so history lists CRY[1] before CRY[0].
        App.tap(cry, 0);
        later();
        App.tap(cry, 1);
        App.click(main, R.id.icon_history);

        // The history screen is built from the intent MainActivity started, the way the system
        // would start it.
        HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals(Arrays.asList(FaceStrings.FACE_LIST_CRY[1], FaceStrings.FACE_LIST_CRY[0]),
                faces(history.mListView));
        // Row 1 is the older face, CRY[0], so the tap copies that one.
        App.tap(history.mListView, 1);
        ClipboardManager clipboard = (ClipboardManager) history.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(FaceStrings.FACE_LIST_CRY[0], clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        App.click(history, R.id.deleteHistory);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Confirming empties history, starts MainActivity and finishes the history screen.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(new QueryManger(history).getFaceList(1).isEmpty());
        assertEquals(MainActivity.class.getName(),
                shadowOf(history).getNextStartedActivity().getComponent().getClassName());
        assertTrue(history.isFinishing());
    }

    @Test
    public void historyUpReturnsToMain() {
        // Launching first starts the shared server and the main screen before HistoryActivity is
        // built with a default intent.
        App.launch();
        HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        // The up button returns to MainActivity with the out_right exit animation and finishes.
        shadowOf(history).clickMenuItem(android.R.id.home);
        assertEquals(MainActivity.class.getName(),
                shadowOf(history).getNextStartedActivity().getComponent().getClassName());
        assertEquals(R.anim.out_right, shadowOf(history).getPendingTransitionExitAnimationResourceId());
        assertTrue(history.isFinishing());
    }

    @Test
    public void queryMangerKeepsEachFragmentApart() {
        MainActivity activity = App.launch().get();
        QueryManger db = new QueryManger(activity);
        // A in My list (0), B in history (1), then a second later A in history too.
        db.addItem("A", 0);
        db.addItem("B", 1);
        later();
        db.addItem("A", 1);
        assertTrue(db.isExists("A", 0));
        assertFalse(db.isExists("B", 0));
        // Newest first, so A, added later, comes before B.
        assertEquals(Arrays.asList("A", "B"), db.getFaceList(1));

        later();
        // updateItem takes only the face; a second later it puts B back in front of A.
        db.updateItem("B");
        assertEquals(Arrays.asList("B", "A"), db.getFaceList(1));

        // deleteAll clears only history; My list keeps A.
        db.deleteAll(1);
        assertTrue(db.getFaceList(1).isEmpty());
        assertEquals(Arrays.asList("A"), db.getFaceList(0));

        db.addItem("A", 1);
        // deleteItem also takes only the face and removes it from both lists.
        db.deleteItem("A");
        assertFalse(db.isExists("A", 0));
        assertFalse(db.isExists("A", 1));
    }
}
