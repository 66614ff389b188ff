/*
 * SQLite store for two local lists, watch history and downloads, kept in two tables with identical
 * columns. A video is identified by its id, category name and title together. The insert methods
 * copy a VideoItem's fields plus the current time, and the get methods return cursors sorted
 * newest first by that time. Any schema upgrade drops both tables and recreates them, losing their
 * rows.
 */
package com.template.aveeplayerstemplates.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.template.aveeplayerstemplates.category.model.VideoListResponse;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class VideoDatabaseHelper extends SQLiteOpenHelper {

    // Year first and a 24-hour clock, so the stored text sorts in time order.
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    public VideoDatabaseHelper(Context context) {
        // The file is opened on the first getWritableDatabase call, which runs onCreate on a fresh
        // install.
        super(context, "video.db", null, 1);
    }


    /**
     * Matches on id, category and title together, so the same id stored under another title counts
     * as not downloaded.
     */
    public boolean isDownloaded(String id, String category, String title) {
        boolean flag = false;
        SQLiteDatabase sqLiteDatabase = getWritableDatabase();
        Cursor cursor = sqLiteDatabase.query("video_download", null, "v_id =? AND v_category = ? AND v_title = ? ", new String[]{id, category, title}, null, null, null);
        // Any matching row makes this true, including when duplicates exist.
        if (cursor.getCount() > 0) {
            flag = true;
        }
        cursor.close();
        return flag;
    }

    /**
     * The table has no unique constraint, so inserting the same video twice stores two rows unless
     * isDownloaded is checked first.
     */
    public boolean insertDownload(VideoListResponse.VideoItem item) {
        SQLiteDatabase sqLiteDatabase = getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("v_id", item.getId());
        contentValues.put("v_thumbnail", item.getThumbnail());
        contentValues.put("v_path", item.getPath());
        contentValues.put("v_size", item.getSize());
        contentValues.put("v_view", item.getView());
        contentValues.put("v_category", item.getCategoryName());
        contentValues.put("v_title", item.getTitle());
        contentValues.put("v_language", item.getLanguageName());
        contentValues.put("v_language_id", item.getLanguageId());
        contentValues.put("v_video_of_day", item.getVideoOfDay());
        // Records when the item was added here, not the video's own date, so the lists are ordered
        // by when the user added each item.
        contentValues.put("v_video_date", dateFormat.format(Calendar.getInstance().getTime()));

        // insert returns -1 on failure instead of throwing, and that becomes false.
        long result = sqLiteDatabase.insert("video_download", null, contentValues);
        return result != -1;
    }

    /**
     * The caller owns the returned cursor and must close it.
     */
    public Cursor getDownloads() {
        SQLiteDatabase sqLiteDatabase = getWritableDatabase();
        return sqLiteDatabase.rawQuery("select * from video_download ORDER BY v_video_date DESC", null);
    }

    public void deleteDownload(String id, String category, String title) {
        SQLiteDatabase sqLiteDatabase = getWritableDatabase();
        // Removes every row matching all three values, so duplicate rows go together.
        sqLiteDatabase.delete("video_download", "v_id =? AND v_category = ? AND v_title = ? ", new String[]{id, category, title});
    }

    /**
     * Same three-value match as isDownloaded, run against the history table.
     */
    public boolean isInHistory(String id, String category, String title) {
        boolean flag = false;
        SQLiteDatabase sqLiteDatabase = getWritableDatabase();
        Cursor cursor = sqLiteDatabase.query("video_history", null, "v_id =? AND v_category = ? AND v_title = ? ", new String[]{id, category, title}, null, null, null);
        if (cursor.getCount() > 0) {
            flag = true;
        }
        cursor.close();
        return flag;
    }

    /**
     * Same column mapping as insertDownload. Repeated inserts store duplicate rows here too unless
     * isInHistory is checked first.
     */
    public boolean insertHistory(VideoListResponse.VideoItem item) {
        SQLiteDatabase sqLiteDatabase = getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("v_id", item.getId());
        contentValues.put("v_thumbnail", item.getThumbnail());
        contentValues.put("v_path", item.getPath());
        contentValues.put("v_size", item.getSize());
        contentValues.put("v_view", item.getView());
        contentValues.put("v_category", item.getCategoryName());
        contentValues.put("v_title", item.getTitle());
        contentValues.put("v_language", item.getLanguageName());
        contentValues.put("v_language_id", item.getLanguageId());
        contentValues.put("v_video_of_day", item.getVideoOfDay());
        contentValues.put("v_video_date", dateFormat.format(Calendar.getInstance().getTime()));

        long result = sqLiteDatabase.insert("video_history", null, contentValues);
        return result != -1;
    }

    /**
     * Newest first by insert time; the caller must close the returned cursor.
     */
    public Cursor getHistory() {
        SQLiteDatabase sqLiteDatabase = getWritableDatabase();
        return sqLiteDatabase.rawQuery("select * from video_history ORDER BY v_video_date DESC", null);
    }

    public void deleteHistory(String id, String category, String title) {
        SQLiteDatabase sqLiteDatabase = getWritableDatabase();
        sqLiteDatabase.delete("video_history", "v_id =? AND v_category = ? AND v_title = ? ", new String[]{id, category, title});
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // ID is a local auto-increment key, while v_id holds the server's id. Every other column,
        // numbers included, is stored as TEXT.
        sqLiteDatabase.execSQL("create table video_history (ID INTEGER PRIMARY KEY AUTOINCREMENT,v_id TEXT,v_thumbnail TEXT,v_path TEXT,v_size TEXT,v_view TEXT,v_category TEXT,v_title TEXT,v_language TEXT,v_language_id TEXT,v_video_of_day TEXT, v_video_date TEXT)");
        sqLiteDatabase.execSQL("create table video_download (ID INTEGER PRIMARY KEY AUTOINCREMENT,v_id TEXT,v_thumbnail TEXT,v_path TEXT,v_size TEXT,v_view TEXT,v_category TEXT,v_title TEXT,v_language TEXT,v_language_id TEXT,v_video_of_day TEXT, v_video_date TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        // Drops both tables with all their rows, then rebuilds them through onCreate.
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS video_history");
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS video_download");
        onCreate(sqLiteDatabase);
    }
}
