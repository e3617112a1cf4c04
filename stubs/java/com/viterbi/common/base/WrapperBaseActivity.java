package com.viterbi.common.base;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.viterbi.common.R;

/**
 * Stand-in for the maker's base library: a BaseActivity with a title bar (back icon, title,
 * right image) above the data-binding content.
 */
public abstract class WrapperBaseActivity<VB extends ViewDataBinding, P extends ILil_2> extends BaseActivity<VB, P> {

    /**
     * Shows the title bar and puts the layout into the container under it.
     */
    @Override
    public void setDataBindingLayout(int layoutId) {
        setContentView(R.layout.common_activity_title_bar);
        binding = DataBindingUtil.inflate(getLayoutInflater(), layoutId, findViewById(R.id.fl_title_content), true);
        getImageViewLeft().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initView();
        bindEvent();
    }

    public void initToolBar(String title) {
        getTopicTitle().setText(title);
    }

    public void setToolBarBg(Drawable background) {
        findViewById(R.id.rl_title_bar).setBackground(background);
    }

    public ImageView getImageViewLeft() {
        return findViewById(R.id.iv_title_back);
    }

    public TextView getTopicTitle() {
        return findViewById(R.id.tv_title);
    }

    public ImageView getRightImageRight() {
        return findViewById(R.id.iv_title_right);
    }

    public void showRightImage() {
        getRightImageRight().setVisibility(View.VISIBLE);
    }

    /**
     * The right image's click goes to onClickCallback (its id is R.id.iv_title_right).
     */
    public void setRightImageOnClickListener() {
        getRightImageRight().setOnClickListener(this::onClickCallback);
    }
}
