/*
 * One custom album row with a name and a creation time; Room assigns _id on insert when it is
 * null. The count and the four image paths are @Ignore fields with no columns, so each queried
 * album starts with count 0 and null paths until the caller fills them from AlbumSpaceEntity rows.
 */
package com.torsano.album.entitys;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

/**
 * A custom album; its photo count and first four covers are filled in for display, not stored.
 */
@Entity
public class CustomAlbumEntity {

    @PrimaryKey(autoGenerate = true)
    private Long _id;
    private String name;
    private long createTime;

    /**
     * The adapter shows it as the number followed by 张.
     */
    @Ignore
    private int count;
    /**
     * The four paths bind in order to the adapter's cover views iv_01 to iv_04.
     */
    @Ignore
    private String imgPath01;
    @Ignore
    private String imgPath02;
    @Ignore
    private String imgPath03;
    @Ignore
    private String imgPath04;

    public Long get_id() {
        return _id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getImgPath01() {
        return imgPath01;
    }

    public void setImgPath01(String imgPath01) {
        this.imgPath01 = imgPath01;
    }

    public String getImgPath02() {
        return imgPath02;
    }

    public void setImgPath02(String imgPath02) {
        this.imgPath02 = imgPath02;
    }

    public String getImgPath03() {
        return imgPath03;
    }

    public void setImgPath03(String imgPath03) {
        this.imgPath03 = imgPath03;
    }

    public String getImgPath04() {
        return imgPath04;
    }

    public void setImgPath04(String imgPath04) {
        this.imgPath04 = imgPath04;
    }
}
