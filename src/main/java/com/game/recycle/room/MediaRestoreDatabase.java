/*
 * Provides one shared Room database, media_restore.db, holding the recycle_item table and exposing
 * its DAO.
 */
package com.game.recycle.room;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import dao.RecycleItemDao;
import entity.RecycleItem;

@Database(entities = {RecycleItem.class}, version = 1, exportSchema = false)
public abstract class MediaRestoreDatabase extends RoomDatabase {

    public static volatile MediaRestoreDatabase instance;

    public abstract RecycleItemDao recycleItemDao();

    // Double-checked locking: the volatile field makes the built instance visible to other
    // threads. The application context keeps the database from holding an activity.
    public static MediaRestoreDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (MediaRestoreDatabase.class) {
                if (instance == null) {
                    instance = Room.databaseBuilder(context.getApplicationContext(),
                            MediaRestoreDatabase.class, "media_restore.db").build();
                }
            }
        }
        return instance;
    }
}
