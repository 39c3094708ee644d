/*
 * Robolectric tests of the memo screens end to end: rows are written straight into the memo table,
 * each screen is built through its lifecycle, and each started intent is followed into the next
 * screen to check list order, toolbar menu state and stored text. open builds a screen and idles
 * it, follow takes the intent the last screen started, backToList checks the clear-top flag before
 * following, and list makes row views so they can be read by position.
 */
package dornevia.com.qrcode;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowView;

import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import dornevia.com.qrcode.Common.DbManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The memo flows, run through the screens as the app joins them: the launcher opens the list,
 * the list's actions and rows open the editor, and the editor's saves open the list again.
 */
@RunWith(RobolectricTestRunner.class)
public class MemoFlowTest {

    /**
     * Shared by insert, which needs it for the database, and by the launcher lookup.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * Values go in as bound arguments, so text with an apostrophe needs no escaping; the tests
     * rely on rows being numbered from 1 in insert order, as editor(2) later opens the second
     * insert.
     */
    private void insert(String ctt, String date) {
        DbManager dbManager = new DbManager(app);
        dbManager.getWritableDatabase()
                .execSQL("insert into memo(ctt, reg_date) values(?, ?)", new Object[]{ctt, date});
        // Closed after each insert so the screen under test opens its own connection.
        dbManager.close();
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        // Idling the main looper runs work the screen posted while starting, so assertions see the
        // loaded state.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Opens the screen that the given one started last, checking that it is of the given type. */
    private static <T extends Activity> T follow(Activity from, Class<T> type) {
        // getNextStartedActivity removes the intent it returns, so one started screen can be
        // followed only once.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return open(type, next);
    }

    /** Follows an editor's save or delete to the list, which replaces the screens above it. */
    private static ListView backToList(RegistMemoActivity editor) {
        // Peeking leaves the intent in place for follow on the next line.
        int flags = shadowOf(editor).peekNextStartedActivity().getFlags();
        // Masking tests only the clear-top bit, so other flags on the intent don't fail the check.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, flags & Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return list(follow(editor, MemoActivity.class));
    }

    private static ListView list(MemoActivity activity) {
        ListView listView = activity.findViewById(R.id.settingList);
        // Nothing lays the list out in a test, so row views exist only after this call; row and
        // getChildAt need them.
        shadowOf(listView).populateItems();
        return listView;
    }

    private static String row(ListView listView, int position, int viewId) {
        // Position is a child index, which matches the adapter position only while every row is
        // shown, as with these few rows.
        return ((TextView) listView.getChildAt(position).findViewById(viewId)).getText().toString();
    }

    private static Menu menu(Activity activity) {
        // The screens keep their actions on the toolbar's menu, so item visibility is read from
        // there.
        return ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu();
    }

    private static RegistMemoActivity editor(int no) {
        // The no extra picks the memo to edit; 0 opens a blank editor, as the insert test below
        // shows.
        return open(RegistMemoActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                RegistMemoActivity.class).putExtra("no", no));
    }

    @Test
    public void launcherOpensListHighestNumberFirst() throws Exception {
        insert("first", "2026-01-01 10:00:00");
        insert("second", "2026-01-02 10:00:00");
        // Numbers run 1 to 3, so a highest-first list puts "third" at position 0 and "first" at 2.
        insert("third", "2026-01-03 10:00:00");

        // The launcher is resolved from the package rather than named, so the test fails if the
        // list stops being the launch screen.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity started = open(Class.forName(launch.getComponent().getClassName())
                .asSubclass(Activity.class), launch);

        // Prints the view tree to standard output for reading; nothing is asserted on it.
        ShadowView.dump(started.getWindow().getDecorView());
        ListView listView = list((MemoActivity) started);
        assertEquals(3, listView.getCount());
        assertEquals("third", row(listView, 0, R.id.memo_ctt));
        assertEquals("2026-01-03 10:00:00", row(listView, 0, R.id.memo_datetime));
        assertEquals("first", row(listView, 2, R.id.memo_ctt));
        Menu menu = menu(started);
        assertTrue(menu.findItem(R.id.action_add).isVisible());
        assertFalse(menu.findItem(R.id.action_modify).isVisible());
        assertFalse(menu.findItem(R.id.action_delete).isVisible());
    }

    @Test
    public void pullingDownResortsAndEndsRefresh() throws Exception {
        insert("a", "2026-01-01 10:00:00");
        // Both rows share a date, so only the number can order them; reversing the adapter's own
        // list turns 2,1 into 1,2, and the refresh must restore 2,1 in that same list.
        insert("b", "2026-01-01 10:00:00");
        MemoActivity activity = open(MemoActivity.class, null);
        ListView listView = list(activity);
        List<MemoListModel> items = ((MemoAdapter) listView.getAdapter()).getItemList();
        Collections.reverse(items);

        SwipeRefreshLayout swipe = activity.findViewById(R.id.sub_swipe_layout);
        // One timestamp for every event keeps the gesture a single drag.
        long t = SystemClock.uptimeMillis();
        float x = swipe.getWidth() / 2f;
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        // Moves at y 40, 100 … 400, seven steps, drag 390 pixels below the down point, well past
        // the pull needed to start a refresh.
        for (int y = 40; y <= 400; y += 60) {
            swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, 400, 0));
        // One second lets the spinner's move into place run on the paused looper.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(swipe.isRefreshing());
        // Robolectric draws nothing, so the draw pass that tells the spinner its animation ended,
        // and so calls the refresh listener, is done here.
        Method animationEnd = View.class.getDeclaredMethod("onAnimationEnd");
        animationEnd.setAccessible(true);
        // The spinner is whichever of the layout's first two children isn't the list.
        animationEnd.invoke(swipe.getChildAt(swipe.getChildAt(0) == listView ? 1 : 0));

        assertEquals(2, items.get(0).getNo());
        assertEquals(1, items.get(1).getNo());
        // The refresh listener ends the refresh itself; without it the spinner would keep turning.
        assertFalse(swipe.isRefreshing());
    }

    @Test
    public void addOpensBlankEditorAndWriteStoresMemoFirst() throws Exception {
        insert("older", "2026-01-01 10:00:00");
        MemoActivity list = open(MemoActivity.class, null);
        // performIdentifierAction runs the same handler as tapping the item.
        menu(list).performIdentifierAction(R.id.action_add, 0);

        RegistMemoActivity editor = follow(list, RegistMemoActivity.class);
        // A blank editor shows no menu items and a write button instead.
        assertEquals(0, menu(editor).size());
        assertTrue(editor.findViewById(R.id.memoWrite).isShown());
        ((EditText) editor.findViewById(R.id.MemoBox)).setText("it's mine");
        // Cut to whole seconds because the stored form has none, e.g. 12,345,678 ms becomes
        // 12,345,000, so a save in that second still passes.
        long before = System.currentTimeMillis() / 1000 * 1000;
        editor.findViewById(R.id.memoWrite).performClick();

        ListView listView = backToList(editor);
        assertEquals(2, listView.getCount());
        assertEquals("it's mine", row(listView, 0, R.id.memo_ctt));
        // Parsed in the default time zone, the same one nowtime formats in.
        long saved = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
                .parse(row(listView, 0, R.id.memo_datetime)).getTime();
        assertTrue(saved >= before && saved <= System.currentTimeMillis());
    }

    @Test
    public void tappingRowEditsAndModifyUpdatesSameNumber() {
        insert("keep", "2026-01-01 10:00:00");
        insert("old text", "2026-01-01 10:00:00");
        MemoActivity list = open(MemoActivity.class, null);
        ListView listView = list(list);
        // Position 0 holds number 2, "old text", because the list shows the highest number first.
        listView.performItemClick(listView.getChildAt(0), 0, 0);

        RegistMemoActivity editor = follow(list, RegistMemoActivity.class);
        EditText memoBox = editor.findViewById(R.id.MemoBox);
        assertEquals("old text", memoBox.getText().toString());
        assertFalse(menu(editor).findItem(R.id.action_add).isVisible());
        assertTrue(menu(editor).findItem(R.id.action_modify).isVisible());
        assertTrue(menu(editor).findItem(R.id.action_delete).isVisible());
        memoBox.setText("new text");
        menu(editor).performIdentifierAction(R.id.action_modify, 0);

        listView = backToList(editor);
        assertEquals(2, listView.getCount());
        // Same count and number 2 at the top show the memo was updated in place, not added again.
        assertEquals(2, ((MemoListModel) listView.getItemAtPosition(0)).getNo());
        assertEquals("new text", row(listView, 0, R.id.memo_ctt));
        // Modifying also replaces the date with the time of the save.
        assertNotEquals("2026-01-01 10:00:00", row(listView, 0, R.id.memo_datetime));
        assertEquals("keep", row(listView, 1, R.id.memo_ctt));
    }

    @Test
    public void backgroundTapInsertsInBlankEditorAndUpdatesInEditedOne() {
        RegistMemoActivity blank = editor(0);
        ((EditText) blank.findViewById(R.id.MemoBox)).setText("typed");
        blank.findViewById(R.id.content_sub).performClick();
        ListView listView = backToList(blank);
        // A count of 1 shows the table starts empty in this test and the background tap inserted.
        assertEquals(1, listView.getCount());
        assertEquals("typed", row(listView, 0, R.id.memo_ctt));

        // Number 1 is the memo just inserted, so this tap must update it, leaving the count at 1.
        RegistMemoActivity edited = editor(1);
        ((EditText) edited.findViewById(R.id.MemoBox)).setText("retyped");
        edited.findViewById(R.id.content_sub).performClick();
        listView = backToList(edited);
        assertEquals(1, listView.getCount());
        assertEquals("retyped", row(listView, 0, R.id.memo_ctt));
    }

    @Test
    public void deleteRemovesEditedMemo() {
        insert("stays", "2026-01-01 10:00:00");
        insert("goes", "2026-01-01 10:00:00");
        RegistMemoActivity editor = editor(2);
        // Number 2 is "goes", the second insert.
        menu(editor).performIdentifierAction(R.id.action_delete, 0);

        ListView listView = backToList(editor);
        assertEquals(1, listView.getCount());
        assertEquals("stays", row(listView, 0, R.id.memo_ctt));
        // A stale list still shows the deleted memo; opening it gives an empty editor.
        assertEquals("", ((EditText) editor(2).findViewById(R.id.MemoBox)).getText().toString());
    }
}
