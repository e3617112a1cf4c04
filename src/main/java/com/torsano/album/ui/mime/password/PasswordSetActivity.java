/*
 * Collects a password typed twice plus a security question and answer, checks them, and only when
 * all checks pass hands each trimmed value with its KEY_* constant to u4e28il.I丨L before finishing
 * with RESULT_OK. Every click on the bound layout goes through onClickCallback, which runs submit,
 * goes back, clears the question fields after a confirmation dialog, or toggles password
 * visibility. pwdIsShow is the only mutable state and records which transformation the two
 * password fields currently use.
 */
package com.torsano.album.ui.mime.password;

import android.content.Intent;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import com.blankj.utilcode.util.StringUtils;
import com.torsano.album.databinding.ActivityPasswordSetBinding;
import com.lgzgykc.xhx.R;
import com.viterbi.basecore.I1I;
import com.viterbi.common.base.BaseActivity;
import com.viterbi.common.base.ILil_2;
import com.viterbi.common.lu4e28Li1LL.Llu4e281;
import com.viterbi.common.lu4e28Li1LL.u4e28il;
import com.viterbi.common.widget.dialog.IL1Iii_2;

/**
 * 设置密码
 */
public class PasswordSetActivity extends BaseActivity<ActivityPasswordSetBinding, ILil_2> {

    /**
     * Public key names under which submit passes the password, question and answer to u4e28il.I丨L.
     */
    public static final String KEY_PASSWORD = "passWord";
    public static final String KEY_WENTI = "wenti";
    public static final String KEY_DAAN = "daan";
    public static final String KEY_RESETTING = "resetting";


    @Override
    public void bindEvent() {
        binding.setOnClickListener(this::onClickCallback);
    }

    @Override
    public void initView() {
        I1I.I丨L().ILL(this);
    }

    private void submit() {
        String pas01 = binding.et01.getText().toString().trim();
        String pas02 = binding.et02.getText().toString().trim();
        // The password must be non-empty and at least 6 characters after trimming; "12345" falls
        // into the else branch and gets the same message as an empty field, and the match against
        // the second entry is checked only once the first passes.
        if (!StringUtils.isEmpty(pas01) && pas01.length() >= 6) {
            if (!pas01.equals(pas02)) {
                Llu4e281.ILil("两次密码不同,请重新输入");
                return;
            }
        } else {
            Llu4e281.ILil("请先输入密码");
            return;
        }
        String wenti = binding.et03.getText().toString().trim();
        String daan = binding.et04.getText().toString().trim();
        // The question is checked before the answer, so an empty question is reported even when
        // the answer is also empty.
        if (!StringUtils.isEmpty(wenti)) {
            if (!StringUtils.isEmpty(daan)) {

            } else {
                Llu4e281.ILil("请先输入密保答案");
                return;
            }
        } else {
            Llu4e281.ILil("请先输入密保问题");
            return;
        }

        u4e28il.I丨L(mContext,KEY_PASSWORD,pas01);
        u4e28il.I丨L(mContext,KEY_WENTI,wenti);
        u4e28il.I丨L(mContext,KEY_DAAN,daan);

        // The result Intent carries no extras, so the caller learns only that saving succeeded.
        setResult(RESULT_OK,new Intent());
        finish();
    }

    /**
     * False means both password fields are masked, matching their initial state, so the first tap
     * on iv_show reveals them.
     */
    private boolean pwdIsShow = false;
    @Override
    public void onClickCallback(View view) {
        switch (view.getId()) {
            case R.id.tv_ok:
                submit();
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_01:
                // The fields are cleared only in the confirm callback IL1Iii; cancel leaves them
                // as typed.
                com.viterbi.common.widget.dialog.I1I.IL1Iii(mContext, "", "点击确定清空问题和答案输入框", new IL1Iii_2.I1I() {
                    @Override
                    public void cancel() {

                    }

                    @Override
                    public void IL1Iii() {
                        binding.et03.setText("");
                        binding.et04.setText("");
                    }
                });
                break;
            case R.id.iv_show:
                // Because the flag still holds the old state here, a shown password is masked
                // again with the ic_14 icon, and a masked one is switched to plain text with
                // ic_13; the flag is flipped afterwards.
                if (pwdIsShow) {
                    binding.et01.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    binding.et02.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    binding.ivShow.setImageResource(R.mipmap.ic_14);

                } else {
                    binding.et01.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    binding.et02.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    binding.ivShow.setImageResource(R.mipmap.ic_13);
                }
                pwdIsShow = !pwdIsShow;

                // Requests a redraw so the new transformation is drawn.
                binding.et01.postInvalidate();
                binding.et02.postInvalidate();
                break;
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_password_set);

    }
}
