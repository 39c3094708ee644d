/*
 * Writes a new memo or edits one, and saves it with SQL through DbManager. The "no" extra read in
 * onCreate sets memoNo: 0 means a new memo saved with insert, and a positive number loads that
 * memo's text and is later saved with update. Saving happens from RegistMemo, from a tap on the
 * background container, or from the modify menu item, and the delete item removes the row. Each of
 * these paths then starts MemoActivity with CLEAR_TOP, so the list is rebuilt from the database.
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
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import dornevia.com.qrcode.Common.BaseActivity;
import dornevia.com.qrcode.Common.DbManager;

public class RegistMemoActivity extends BaseActivity implements View.OnClickListener  {
    /**
     * 0 means a new memo; a positive value is the number of the memo being edited. The menu, save
     * and delete paths all branch on it.
     */
    public int memoNo = 0;

    /**
     * Holds the statement last built by onClick or a menu action; it is rebuilt before each use.
     */
    public String sqlString = "";

    EditText memoBox;

    private ViewGroup m_Background;

    InputMethodManager imm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        DbManager dbManager = new DbManager(getApplicationContext());

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);

        // Defaults to 0 when the extra is missing, as when the screen is started from
        // MemoActivity's add action or RegistMemo.
        final int getNo = getIntent().getIntExtra("no", 0);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        memoBox = (EditText) findViewById(R.id.MemoBox);

        memoNo = getNo;


        Button RegistBtn = (Button)findViewById(R.id.memoWrite);



        // Only a positive number loads a memo; any other value shows the write button instead, so
        // that button appears only for new memos.
        if(getNo > 0){
            Cursor DetailInfo = dbManager.GetMemoDetail(getNo);
            // If no row has that number, the box stays empty but memoNo stays set, so a later save
            // issues an update for that number.
            if (DetailInfo.getCount() > 0) {
                DetailInfo.moveToFirst();

                // Reads the ctt column by name, which is the same column the update statements
                // write.
                memoBox.setText(DetailInfo.getString(DetailInfo.getColumnIndex("ctt")));
            }
            DetailInfo.close();
        }else{
            RegistBtn.setVisibility(View.VISIBLE);
        }


//      Swipe control
        final SwipeRefreshLayout swipeLayout =  (SwipeRefreshLayout) findViewById(R.id.sub_swipe_layout);
        // The list container is hidden here and the list is set GONE below, leaving the memo box
        // as the visible content of the shared layout.
        swipeLayout.setVisibility(View.INVISIBLE);

        m_Background = (ViewGroup) findViewById(R.id.content_sub);
        // onClick treats a tap on this container as a save.
        m_Background.setOnClickListener(this);


        memoBox.setVisibility(View.VISIBLE);



        toolbar.setTitle("Memo");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);



        ListView listView = (ListView) findViewById(R.id.settingList);
        listView.setVisibility(View.GONE);


    }

    public void RegistMemo(View v)
    {
        DbManager dbManager = new DbManager(getApplicationContext());

        EditText memoBox = (EditText) findViewById(R.id.MemoBox);
        // Single quotes are doubled so the memo text stays inside the SQL string literal
        if(memoNo == 0){
            // Values go in the order number, text, date, the same order MemoActivity reads by
            // index. Null is given for the number column, and the date comes from nowtime().
            dbManager.execSql("insert into memo values(null, '" +  memoBox.getText().toString().replace("'", "''") +    "', '" + nowtime() + "')");
        }else{
            dbManager.execSql("update memo set ctt = '" +  memoBox.getText().toString().replace("'", "''") + "' ,reg_date = '" + nowtime() + "' where no = " + memoNo);
        }

        Intent i = new Intent(this,MemoActivity.class  );
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Clears the old list and this editor, and starts a new list screen, which reloads the
        // memos from the database in its onCreate.
        startActivity(i);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        if(memoNo > 0){
            getMenuInflater().inflate(R.menu.memo_menu, menu);
            MenuItem addItem = menu.findItem(R.id.action_add);
            addItem.setVisible(false);

        }
        return true;
    }


    @Override
    public void onClick(View view){
        Toast.makeText(this,"Clicked Out side", Toast.LENGTH_SHORT).show();
        // A tap on the background saves and leaves the screen, using the same insert-or-update
        // choice as RegistMemo; setSoftKeyboardVisible is called with false before the save.
        if(m_Background==view){

            DbManager dbManager = new DbManager(getApplicationContext());
            setSoftKeyboardVisible(this,false);

            EditText memoBox = (EditText) findViewById(R.id.MemoBox);
            if(memoNo == 0){
               sqlString = "insert into memo values(null, '" +  memoBox.getText().toString().replace("'", "''") + "', '" + nowtime() + "')";
            }else{
                sqlString = "update memo set ctt = '" +  memoBox.getText().toString().replace("'", "''") + "' ,reg_date = '" + nowtime() + "' where no = " + memoNo;
            }

            dbManager.execSql(sqlString);
            Intent i = new Intent(this,MemoActivity.class  );
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(i);

        }

    }



    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Starts as true so that delete and modify report the item as handled.
        boolean flag = true;

        DbManager dbManager = new DbManager(getApplicationContext());

        int id = item.getItemId();
        if (id == R.id.action_delete) {
            // With memoNo 0 this would match no row, but the menu holding this item is only
            // inflated when memoNo is positive.
            sqlString ="delete from memo where no=" + memoNo;
            dbManager.execSql(sqlString);
            Intent i = new Intent(this,MemoActivity.class  );
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(i);

        }else if(id == R.id.action_modify){
            EditText memoBox = (EditText) findViewById(R.id.MemoBox);
            sqlString = "update memo set ctt = '" +  memoBox.getText().toString().replace("'", "''") + "' ,reg_date = '" + nowtime() + "' where no = " + memoNo;
            dbManager.execSql(sqlString);
            Intent i = new Intent(this,MemoActivity.class  );
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(i);
        }else{
            // Other items, such as the up arrow, are left to the superclass, and its result is
            // returned.
            flag = super.onOptionsItemSelected(item);
        }

        return flag;
    }

}
