/*
 * One stored photo row: file path, a type string, the owning album id and a creation time. The se
 * flag is marked @Ignore, so it has no column and every row read back from Room starts unselected.
 */
package com.torsano.album.entitys;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

/**
 * A photo of the private space (type "yinsi", album_id -1) or of a custom album (type "", its album_id);
 * whether it is selected in edit mode is not stored.
 */
@Entity
public class AlbumSpaceEntity {

    /**
     * Boxed so a new entity can leave it null, and Room then assigns the next key on insert.
     */
    @PrimaryKey(autoGenerate = true)
    private Long _id;
    private String path;
    private String type;
    /**
     * Boxed, so besides -1 or an album's _id a row can also hold null here.
     */
    private Long album_id;
    private long createTime;

    @Ignore
    private boolean se;

    public Long get_id() {
        return _id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Long getAlbum_id() {
        return album_id;
    }

    public void setAlbum_id(Long album_id) {
        this.album_id = album_id;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public boolean isSe() {
        return se;
    }

    public void setSe(boolean se) {
        this.se = se;
    }
}
