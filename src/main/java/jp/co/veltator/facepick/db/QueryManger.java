/*
 * Reads and writes face rows in the faces table, split by fragment ID. Every method opens the
 * database through one DBOpenHelper, runs a single query, insert, update or delete, and closes it
 * before returning, so no connection is held between calls. Lists come back newest-updated first,
 * so updateItem, which only refreshes the timestamp, moves a face to the top.
 */
package jp.co.veltator.facepick.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.Date;

import jp.co.veltator.util.LogUtil;

public class QueryManger {

    private DBOpenHelper mFaceOpenHelper;

    public QueryManger(Context context) {
        mFaceOpenHelper = new DBOpenHelper(context);
    }

    public ArrayList<String> getFaceList(int fragmentId) {
        ArrayList<String> faceList = new ArrayList<>();
        // The first open on a device creates the table and runs the migration in DBOpenHelper.
        SQLiteDatabase db = mFaceOpenHelper.getWritableDatabase();

        // The fragment ID is bound as a string, and rows for the other fragment are skipped.
        Cursor cursor = db.query(
                DBContract.Faces.TABLE_NAME,
                null,
                DBContract.Faces.COLUMN_FRAGMENT_ID + " == ?",
                new String[]{fragmentId + ""},
                null,
                null,
                DBContract.Faces.COLUMN_UPDATED_AT + " desc"
        );


        while (cursor.moveToNext()) {

            String face = cursor.getString(cursor.getColumnIndex(DBContract.Faces.COLUMN_FACE));

            faceList.add(face);
        }
        cursor.close();
        db.close();

        return faceList;
    }

    public void addItem(String face ,int fragmentId) {

        LogUtil.d("TEST:ADDED");
        SQLiteDatabase db = mFaceOpenHelper.getWritableDatabase();
        Date date = new Date();
        ContentValues values = new ContentValues();
        values.put(DBContract.Faces.COLUMN_FACE, face);
        values.put(DBContract.Faces.COLUMN_FRAGMENT_ID, fragmentId);
        values.put(DBContract.Faces.COLUMN_CREATED_AT, date.getTime());
        values.put(DBContract.Faces.COLUMN_UPDATED_AT, date.getTime());
        // Nothing here stops a duplicate: the same face can be inserted twice for one fragment,
        // and isExists is the check for that.
        db.insert(DBContract.Faces.TABLE_NAME, null, values);
        db.close();
    }

    public void updateItem(String face) {
        LogUtil.d("TEST:UPDATED");
        SQLiteDatabase db = mFaceOpenHelper.getWritableDatabase();
        Date date = new Date();
        ContentValues values = new ContentValues();
        values.put(DBContract.Faces.COLUMN_UPDATED_AT, date.getTime());
        // Matches by face alone, so a face stored in both my list and history gets the new time in
        // both.
        db.update(
                DBContract.Faces.TABLE_NAME,
                values,
                DBContract.Faces.COLUMN_FACE + " == ?",
                new String[]{face});
        db.close();
    }

    public void deleteItem(String face) {
        LogUtil.d("TEST:DELETED");
        SQLiteDatabase db = mFaceOpenHelper.getWritableDatabase();
        // Also matches by face alone and removes every row with that face, whatever its fragment.
        db.delete(
                DBContract.Faces.TABLE_NAME,
                DBContract.Faces.COLUMN_FACE + " == ?",
                new String[]{face});
        db.close();
    }


    public void deleteAll(int fragmentId) {
        LogUtil.d("TEST:ALL DELETED");
        SQLiteDatabase db = mFaceOpenHelper.getWritableDatabase();
        // Clears only the rows of the given fragment.
        db.delete(
                DBContract.Faces.TABLE_NAME,
                DBContract.Faces.COLUMN_FRAGMENT_ID + " == ?",
                new String[]{fragmentId + ""});
        db.close();
    }

    public boolean isExists(String face, int fragmentId) {

        SQLiteDatabase db = mFaceOpenHelper.getWritableDatabase();

        // The limit "1" stops at the first match, so count is 0 or 1.
        Cursor cursor = db.query(
                DBContract.Faces.TABLE_NAME,
                null,
                DBContract.Faces.COLUMN_FACE + " == ? and "
                        + DBContract.Faces.COLUMN_FRAGMENT_ID + " == ?",
                new String[]{face, fragmentId + ""},
                null,
                null,
                null,
                "1"
        );
        int count = cursor.getCount();
        cursor.close();
        db.close();

        return count != 0;
    }
}
