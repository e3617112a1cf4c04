/*
 * Switches between three tabs over one content container: each tap marks its tab selected, clears
 * the other two and swaps a newly created fragment into fl_content. initView opens the first tab
 * by passing tvTabOne to the click handler, so startup and taps go through one path.
 */
package com.torsano.album.ui.mime.main;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.torsano.album.databinding.ActivityMainBinding;
import com.torsano.album.ui.mime.main.fra.OneMainFragment;
import com.torsano.album.ui.mime.main.fra.ThreeMainFragment;
import com.torsano.album.ui.mime.main.fra.TwoMainFragment;
import com.lgzgykc.xhx.R;
import com.viterbi.common.base.BaseActivity;
import com.viterbi.common.base.ILil_2;

/**
 * The main screen: a bar of three tabs (tools, frames, albums), each showing its fragment.
 */
public class MainActivity extends BaseActivity<ActivityMainBinding, ILil_2> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_main);
    }

    @Override
    public void initView() {
        onClickCallback(binding.tvTabOne);
    }

    @Override
    public void bindEvent() {
        binding.setOnClickListener(this::onClickCallback);
    }

    @Override
    public void onClickCallback(View v) {
        if (v.getId() == R.id.tv_tab_one) {
            // newInstance runs on every tap, so tapping the open tab again replaces its fragment
            // with a fresh one.
            showTab(v, OneMainFragment.newInstance());
        } else if (v.getId() == R.id.tv_tab_two) {
            showTab(v, TwoMainFragment.newInstance());
        } else if (v.getId() == R.id.tv_tab_three) {
            showTab(v, ThreeMainFragment.newInstance());
        }
    }

    private void showTab(View tab, Fragment fragment) {
        binding.tvTabOne.setSelected(tab == binding.tvTabOne);
        binding.tvTabTwo.setSelected(tab == binding.tvTabTwo);
        binding.tvTabThree.setSelected(tab == binding.tvTabThree);
        // replace removes whatever fragment fl_content held, so the container holds one tab's
        // fragment at a time.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, fragment).commit();
    }
}
