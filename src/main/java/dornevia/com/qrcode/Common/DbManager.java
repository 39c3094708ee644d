/*
 * Keeps a local SQLite database with a memo table, creating the table when the database is first
 * opened and offering helpers to run any SQL statement or query rows. Query methods hand back open
 * cursors for the caller to read, while execSql opens a writable handle, runs one statement and
 * closes the handle.
 */
package dornevia.com.qrcode.Common;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DbManager extends SQLiteOpenHelper {

    public DbManager(Context context) {
        // Schema version 1 is passed here, so raising this number makes Android call onUpgrade,
        // whose body is empty.
        super(context, "abt.db", null, 1);
    }

    /**
     * 최초 DB를 만들때 한번만 호출된다.
     */
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE memo( no INTEGER PRIMARY KEY AUTOINCREMENT, ctt TEXT, reg_date datetime)");
    }

    /**
     * 버전이 올라 갔을때 호출된다.
     */
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    public void execSql(String _query) {
        SQLiteDatabase db = getWritableDatabase();
        db.execSQL(_query);
        db.close();
    }

    public String PrintData() {
        SQLiteDatabase db = getReadableDatabase();
        String str = "";
        Cursor cursor = db.rawQuery("select * from user_list", null);
        // Each row becomes one line: the integer first column, then columns one to three, with the
        // last two read as integers.
        while (cursor.moveToNext()) {
            str += cursor.getInt(0)
                    + " : userName "
                    + cursor.getString(1)
                    +", userPhone = "
                    + cursor.getInt(2)
                    +", userAddress = "
                    + cursor.getInt(3)+"\n";
        }
        return str;
    }

    /**
     * Returns every memo row unfiltered; the cursor stays open, so the caller must close it.
     */
    public Cursor GetMemoList() {
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.rawQuery("select * from memo", null);
        return cursor;
    }

    public Cursor GetMemoDetail(int no) {
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.rawQuery("select * from memo where no="+no, null);
        return cursor;
    }
}
