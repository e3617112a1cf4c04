/*
 * Room queries over stored photos that select by type string or by album id, with every list
 * ordered by _id so the oldest insert comes first; Room generates the bodies from the annotations.
 */
package com.torsano.album.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;

import com.torsano.album.entitys.AlbumSpaceEntity;

import java.util.List;

@Dao
public interface AlbumSpaceDao {

    @Insert
    void insert(AlbumSpaceEntity entity);

    @Delete
    void delete(AlbumSpaceEntity entity);

    @Delete
    void deleteList(List<AlbumSpaceEntity> list);

    /**
     * The photos stored under a type (the private space's key).
     */
    @Query("SELECT * FROM AlbumSpaceEntity WHERE type = :type ORDER BY _id")
    List<AlbumSpaceEntity> queryByType(String type);

    /**
     * A null albumId compares as album_id = NULL, which SQL never treats as true, so the list
     * comes back empty.
     */
    @Query("SELECT * FROM AlbumSpaceEntity WHERE album_id = :albumId ORDER BY _id")
    List<AlbumSpaceEntity> queryByAlbumId(Long albumId);

    @Query("SELECT COUNT(*) FROM AlbumSpaceEntity WHERE album_id = :albumId")
    int countByAlbumId(long albumId);

    /**
     * The first n photos of an album.
     */
    @Query("SELECT * FROM AlbumSpaceEntity WHERE album_id = :albumId ORDER BY _id LIMIT :n")
    List<AlbumSpaceEntity> queryFirstByAlbumId(long albumId, int n);
}
