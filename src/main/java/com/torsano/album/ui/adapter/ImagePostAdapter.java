/*
 * Pages through four frame pictures in a ViewPager and builds each page as a plain ImageView
 * stretched with FIT_XY. Each view is its own page key, which is why isViewFromObject compares
 * identity; instantiateItem and destroyItem add and remove exactly that view.
 */
package com.torsano.album.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.lgzgykc.xhx.R;

/**
 * The frames' pages: one picture per frame.
 */
public class ImagePostAdapter extends PagerAdapter {

    private static final int[] FRAMES = {R.mipmap.ic_frame_01, R.mipmap.ic_frame_02, R.mipmap.ic_frame_03, R.mipmap.ic_frame_04};

    private final Context context;

    public ImagePostAdapter(Context context) {
        this.context = context;
    }

    /**
     * The mipmap id of the frame on page position.
     */
    public int getSeMapmip(int position) {
        // position must be 0 to 3, the same index as the page; any other value makes the array
        // lookup throw.
        return FRAMES[position];
    }

    @Override
    public int getCount() {
        return FRAMES.length;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setImageResource(FRAMES[position]);
        // ViewPager expects instantiateItem to attach the page itself, and a view returned
        // unattached would show nothing.
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
