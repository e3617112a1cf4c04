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
    void ILil(AlbumSpaceEntity entity);

    @Delete
    void iI丨LLL1(AlbumSpaceEntity entity);

    @Delete
    void I丨L(List<AlbumSpaceEntity> list);

    /**
     * The photos stored under a type (the private space's key).
     */
    @Query("SELECT * FROM AlbumSpaceEntity WHERE type = :type ORDER BY _id")
    List<AlbumSpaceEntity> IL1Iii(String type);

    @Query("SELECT * FROM AlbumSpaceEntity WHERE album_id = :albumId ORDER BY _id")
    List<AlbumSpaceEntity> I1I(Long albumId);

    @Query("SELECT COUNT(*) FROM AlbumSpaceEntity WHERE album_id = :albumId")
    int Ilil(long albumId);

    /**
     * The first n photos of an album.
     */
    @Query("SELECT * FROM AlbumSpaceEntity WHERE album_id = :albumId ORDER BY _id LIMIT :n")
    List<AlbumSpaceEntity> l丨Li1LL(long albumId, int n);
}
