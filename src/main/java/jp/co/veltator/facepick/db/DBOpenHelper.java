/*
 * Opens facepick.db through SQLiteOpenHelper and builds the faces table when the database is first
 * created. onCreate runs the CREATE TABLE, then copies faces from the older HistoryManager and
 * ListManager storage into that table in one multi-row insert. onUpgrade drops the table and calls
 * onCreate, so every upgrade rebuilds the table from those older lists.
 */
package jp.co.veltator.facepick.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Date;

import jp.co.veltator.facepick.listview.HistoryManager;
import jp.co.veltator.facepick.listview.ListManager;
import jp.co.veltator.util.LogUtil;

public class DBOpenHelper extends SQLiteOpenHelper {

    private Context mContext;

    public static final String DB_NAME = "facepick.db";
    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade, which drops the table, so rows added
     * through QueryManger since creation are lost.
     */
    public static final int DB_VERSION = 1;
    public static final String CREATE_TABLE =
            "create table faces (_id integer primary key autoincrement, "
                    + "face  text, fragment integer, created_at integer, updated_at integer)";
    public static final String INIT_TABLE = "insert into faces (face, fragment) values "
            + "('\u2500\u03a3((( \u3064\u2022\u0300\u03c9\u2022\u0301)\u30641', 0),"
            + "('\u2500=\u03a3((( \u3064\u2022\u0300\u03c9\u2022\u0301)\u30642', 0),"
            + "('\u2500=\u2261\u03a3((( \u3064\u2022\u0300\u03c9\u2022\u0301)\u30643', 0)";
    public static final String DROP_TABLE = "drop table if exists faces";


    public DBOpenHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
        // Kept because onCreate runs later, when the database is first opened, and migrateDB needs
        // the context to build the old managers.
        mContext = context;
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL(CREATE_TABLE);

        migrateDB(mContext, sqLiteDatabase);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        sqLiteDatabase.execSQL(DROP_TABLE);
        onCreate(sqLiteDatabase);
    }

    // 旧形式で保存されたマイリストと履歴をテーブルへ移行する
    private void migrateDB(Context context, SQLiteDatabase sqLiteDatabase) {
        HistoryManager historyManager = new HistoryManager(context);
        ArrayList<String> historyList = historyManager.getHistory();
        ListManager listManager = new ListManager(context);
        ArrayList<String> myList = listManager.loadStringList();
        // Either list alone is enough to insert.
        if (!historyList.isEmpty() || !myList.isEmpty()) {
            String insertSQL =
                    "insert into faces (face, fragment, created_at, updated_at) values ";
            ArrayList<Object> insertArgs = new ArrayList<>();
            // One Date serves the whole migration, so every migrated row gets the same created and
            // updated time, and their order by updated_at is a tie.
            Date date = new Date();
            for (String myListFace : myList) {
                // Every my-list row ends in ", " and history rows are joined with no trailing
                // comma; with no history the last ", " is cut below. For example, two my-list
                // faces and one history face give (?, 0, t, t), (?, 0, t, t), (?, 1, t, t). Faces
                // are bound as args and the time is inlined.
                insertSQL += "(?, 0, "+ date.getTime() + ", " + date.getTime() + "), ";
                insertArgs.add(myListFace);
            }
            for (int i = 0; i < historyList.size(); i++) {
                insertSQL += "(?, 1, " + date.getTime() + ", " + date.getTime() + ")";
                insertArgs.add(historyList.get(i));
                if (i != historyList.size() - 1) {
                    insertSQL += ", ";
                }
            }
            if (historyList.isEmpty()) {
                // Cuts the trailing ", " left by the my-list loop, e.g. "(?, 0, t, t), " becomes
                // "(?, 0, t, t)".
                insertSQL = insertSQL.substring(0, insertSQL.length() - 2);
            }
            LogUtil.d("SQL_TEST:" + insertSQL);
            // The bind args are in the same order as the placeholders: all my-list faces first,
            // then all history faces.
            sqLiteDatabase.execSQL(insertSQL, insertArgs.toArray());
        }
    }
}
