package com.xinlan.imageeditlibrary.editimage.model;

/**
 * Stand-in for the unpublished image-edit library: one crop ratio (width / height, -1 free) with
 * its label and its place in the list.
 */
public class RatioItem {

    private final String text;
    private final float ratio;
    private int index;

    public RatioItem(String text, float ratio) {
        this.text = text;
        this.ratio = ratio;
    }

    public String getText() {
        return text;
    }

    public float getRatio() {
        return ratio;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
