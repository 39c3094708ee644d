/*
 * Lists stored memos with the highest number first and opens RegistMemoActivity to add or edit
 * one. onCreate copies every row from DbManager.GetMemoList into a MemoAdapter. It then sorts the
 * adapter's own list in place by memo number, descending, and notifies the ListView. Tapping a row
 * passes that memo's number as the "no" extra, while the add action and RegistMemo pass none,
 * which the editor reads as 0 and treats as a new memo. Pull-to-refresh only re-sorts the list
 * already in memory and does not query the database again.
 */
package dornevia.com.qrcode;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Collections;
import java.util.Comparator;

import dornevia.com.qrcode.Common.BaseActivity;
import dornevia.com.qrcode.Common.DbManager;

public class MemoActivity extends BaseActivity {


    /**
     * A running 1-based position in query order, stored as each memo's sort value; the list itself
     * is ordered by no, not by this value.
     */
    private int sortNo = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Uses the same activity_setting layout as RegistMemoActivity, which hides this list and
        // shows the memo box instead.
        setContentView(R.layout.activity_setting);

        DbManager dbManager = new DbManager(getApplicationContext());
        final MemoAdapter adapter = new MemoAdapter();

        ListView listview = (ListView) findViewById(R.id.settingList);
        listview.setPadding(50, 50, 50, 0);
        listview.setAdapter(adapter);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("Memo");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        Button button = (Button) findViewById(R.id.memoWrite);

        // Column positions are fixed: 0 is the memo number, 1 the text and 2 the date, passed to
        // addItem in the order (date, text, sort, no). With three rows, sortNo becomes 1, 2, 3 in
        // cursor order.
        Cursor getList  = dbManager.GetMemoList();
        while(getList.moveToNext()){
            sortNo++;
            adapter.addItem(getList.getString(2),getList.getString(1), sortNo ,getList.getInt(0)) ;
        }
        // The adapter keeps its own model objects, so the cursor can be closed once the rows are
        // copied.
        getList.close();

        // Returns 1 when the first number is smaller, so larger numbers come first: numbers 3, 7,
        // 5 sort to 7, 5, 3. It compares with < and == rather than subtracting, so the result
        // cannot overflow.
        Comparator<MemoListModel> noDesc = new Comparator<MemoListModel>(){
            public int compare(MemoListModel item1, MemoListModel item2){
                return item1.getNo() < item2.getNo() ? 1
                        :  item1.getNo() == item2.getNo() ? 0 : -1;
            }
        };

        // getItemList returns the adapter's backing list, so sorting it changes the shown data,
        // and notifyDataSetChanged must follow.
        Collections.sort(adapter.getItemList(),noDesc);
        adapter.notifyDataSetChanged();

        listview.setOnItemClickListener(memoClicked);

        final SwipeRefreshLayout swipeLayout =  (SwipeRefreshLayout) findViewById(R.id.sub_swipe_layout);
        // On pull-to-refresh, re-sort the memo list by number (descending) and refresh the adapter
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                Comparator<MemoListModel> noDesc = new Comparator<MemoListModel>(){
                    public int compare(MemoListModel item1, MemoListModel item2){
                        return item1.getNo() < item2.getNo() ? 1
                                :  item1.getNo() == item2.getNo() ? 0 : -1;
                    }
                };

                Collections.sort(adapter.getItemList(),noDesc);
                // Stops the refresh spinner, which would otherwise keep showing after the sort.
                swipeLayout.setRefreshing(false);
                adapter.notifyDataSetChanged();
            }
        });
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.memo_menu, menu);
        final MenuItem deleteItem = menu.findItem(R.id.action_delete);
        final MenuItem modifyItem = menu.findItem(R.id.action_modify);
        // Delete and modify are handled by RegistMemoActivity for a single memo, so on this list
        // only the other memo_menu items show.
        deleteItem.setVisible(false);
        modifyItem.setVisible(false);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean flag = false;
        if(item.getItemId()==R.id.action_add){

            Intent i = new Intent(this, RegistMemoActivity.class);
            startActivity(i);
            flag = true;
        }
        else{
            // Any other item, including the up arrow enabled in onCreate, is passed to the
            // superclass, and its result is returned.
            flag = super.onOptionsItemSelected(item);
        }
        return flag;
    }
    /**
     * Starts the editor with no "no" extra, so it opens empty and later saves with an insert.
     */
    public void RegistMemo(View v)
    {
        Intent i = new Intent(this,RegistMemoActivity.class  );
        startActivity(i);
    }


    /**
     * RegistMemoActivity uses this number to load the memo's text and later to target its update
     * or delete.
     */
    public void ModifyMemo(int no)
    {
        Intent i = new Intent(this,RegistMemoActivity.class  );
        i.putExtra("no" ,no);
        startActivity(i);
    }


    public AdapterView.OnItemClickListener memoClicked = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

            TextView tv = (TextView) view.findViewById(R.id.memo_ctt);
            String rstr = tv.getText().toString() + " is selected.";

            // Takes the model from the adapter because the row view shows only date and text, not
            // the number. The position indexes the sorted list, so it matches the order on screen.
            MemoListModel model = (MemoListModel) adapterView.getAdapter().getItem(position);
            int no = model.getNo();
            ModifyMemo(no);

        }
    };



}
