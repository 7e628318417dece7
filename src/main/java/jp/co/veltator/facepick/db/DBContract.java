/*
 * Names the faces table and its columns for the SQL in DBOpenHelper and QueryManger.
 */
package jp.co.veltator.facepick.db;

import android.provider.BaseColumns;

public final class DBContract {

    public DBContract() {
    }

    public static abstract class Faces implements BaseColumns {

        public static final String TABLE_NAME = "faces";

        /**
         * Values stored in the fragment column; migrateDB writes them as the literals 0 and 1.
         */
        public static final int FRAGMENT_MY_LIST = 0;
        public static final int FRAGMENT_HISTORY = 1;

        // 顔文字や絵文字のカラム
        public static final String COLUMN_FACE = "face";

        // フラグメント種別のカラム
        public static final String COLUMN_FRAGMENT_ID = "fragment";

        // それぞれのメソッドでの時刻を記録するカラム
        public static final String COLUMN_CREATED_AT = "created_at";
        public static final String COLUMN_UPDATED_AT = "updated_at";
    }
}
