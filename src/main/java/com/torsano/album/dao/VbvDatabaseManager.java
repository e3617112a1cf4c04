/*
 * Builds one Room database holding both entity tables and hands out a DAO for each; every caller
 * shares the instance that getInstance creates on first use.
 */
package com.torsano.album.dao;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.torsano.album.entitys.AlbumSpaceEntity;
import com.torsano.album.entitys.CustomAlbumEntity;

/**
 * The app's database: custom albums and the photos of the private space and the albums.
 */
@Database(entities = {CustomAlbumEntity.class, AlbumSpaceEntity.class}, version = 1, exportSchema = false)
public abstract class VbvDatabaseManager extends RoomDatabase {

    // volatile lets the unlocked first check in getInstance see a fully built database that
    // another thread made.
    private static volatile VbvDatabaseManager instance;

    public static VbvDatabaseManager getInstance(Context context) {
        if (instance == null) {
            synchronized (VbvDatabaseManager.class) {
                if (instance == null) {
                    // the screens query on the main thread
                    instance = Room.databaseBuilder(context.getApplicationContext(), VbvDatabaseManager.class, "vbv_album.db")
                            .allowMainThreadQueries()
                            .build();
                }
            }
        }
        return instance;
    }

    public abstract CustomAlbumDao getCustomAlbumDao();

    public abstract AlbumSpaceDao getAlbumSpaceDao();
}
