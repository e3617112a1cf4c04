/*
 * Shows a swipeable pager of background images from ImagePostAdapter and, once camera permission
 * is granted, opens Camera02Activity with the value for the page currently shown. initView creates
 * the adapter before bindEvent wires clicks, so the adapter exists when the click handler reads
 * it. Touches on the surrounding cl03 area are passed straight into the pager.
 */
package com.torsano.album.ui.mime.main.fra;

import android.Manifest;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.torsano.album.databinding.FraMainTwoBinding;
import com.torsano.album.ui.adapter.ImagePostAdapter;
import com.torsano.album.ui.mime.camera.Camera02Activity;
import com.torsano.album.utils.VTBStringUtils;
import com.torsano.album.utils.ZoomOutPageTransformer;
import com.lgzgykc.xhx.R;
import com.viterbi.basecore.I1I;
import com.viterbi.basecore.IL1Iii_2;
import com.viterbi.common.base.BaseFragment;
import com.viterbi.common.base.ILil_2;
import com.viterbi.common.lu4e28Li1LL.llu4e28L1ii;

public class TwoMainFragment extends BaseFragment<FraMainTwoBinding, ILil_2> {
    public static TwoMainFragment newInstance() {
        return new TwoMainFragment();
    }
    ImagePostAdapter imagePostAdapter;

    @Override
    public void initView() {
        imagePostAdapter = new ImagePostAdapter(mContext);

        // Pages are spaced 10 pixels apart and up to three pages on each side stay built while the
        // zoom transformer animates them; the true flag draws pages in reverse order.
        binding.viewPager.setPageMargin(10);
        binding.viewPager.setOffscreenPageLimit(3);
        binding.viewPager.setPageTransformer(true, new ZoomOutPageTransformer());
        binding.viewPager.setAdapter(imagePostAdapter);
        // Starts on index 1 without a scroll animation.
        binding.viewPager.setCurrentItem(1,false);

        I1I.I丨L().Ll丨1(getLifecycleActivity(), binding.container);
    }

    @Override
    public void bindEvent() {
        binding.setOnClickListener(this::onClickCallback);

        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {


            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // forward touches on the surrounding area to the pager
        binding.cl03.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The pager's return value is passed back, so the touch counts as handled only
                // when the pager consumed it.
                return binding.viewPager.dispatchTouchEvent(event);
            }
        });
    }

    @Override
    public void onClickCallback(View v) {
        if (v.getId() == R.id.con_01) {

            // The camera launch depends on the success flag that this call passes to the callback
            // for Manifest.permission.CAMERA.
            llu4e28L1ii.丨il(this, true, true, "", "当前功能需要使用相机权限,点击确定获取", true, VTBStringUtils.getPersmissionsPrompt(mContext), new llu4e28L1ii.iIu4e28LLL1() {
                @Override
                public void IL1Iii(boolean success) {
                    if (success) {
                        Bundle bundle=new Bundle();
                        // The page index is read inside the callback, so the camera screen gets
                        // the getSeMapmip value for whichever page is visible when the result
                        // arrives, sent under the key ImageBg.
                        bundle.putInt("ImageBg", imagePostAdapter.getSeMapmip(binding.viewPager.getCurrentItem()));
                        skipAct(Camera02Activity.class,bundle);
                    }
                }
            }, Manifest.permission.CAMERA);



        }
    }

    @Override
    public int onSetLayoutId() {
        return R.layout.fra_main_two;
    }

    @Override
    public void onResume() {
        super.onResume();
        I1I.I丨L().iIlLiL(getLifecycleActivity(), IL1Iii_2.ILil);
    }
}
