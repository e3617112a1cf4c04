/*
 * Room access to the album table: insert, delete by _id, and a full list; counts and covers are
 * not columns, so callers fill them in after queryAll.
 */
package com.torsano.album.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;

import com.torsano.album.entitys.CustomAlbumEntity;

import java.util.List;

@Dao
public interface CustomAlbumDao {

    @Insert
    void insert(CustomAlbumEntity entity);

    /**
     * All albums, oldest first.
     */
    @Query("SELECT * FROM CustomAlbumEntity ORDER BY _id")
    List<CustomAlbumEntity> queryAll();

    @Delete
    void delete(CustomAlbumEntity entity);
}
