/*
 * Lets the user replace the stored password after answering a security question. initView shows
 * the value read for KEY_WENTI, the eye icon toggles masking on both password fields, and submit
 * validates and saves. On success the screen finishes with RESULT_OK and a non-null Intent, which
 * PasswordInputActivity needs before it also returns success.
 */
package com.torsano.album.ui.mime.password;

import android.content.Intent;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import com.blankj.utilcode.util.StringUtils;
import com.torsano.album.databinding.ActivityPasswordResetBinding;
import com.lgzgykc.xhx.R;
import com.viterbi.common.base.BaseActivity;
import com.viterbi.common.base.ILil_2;
import com.viterbi.common.lu4e28Li1LL.Llu4e281;
import com.viterbi.common.lu4e28Li1LL.u4e28il;

public class PasswordResetActivity extends BaseActivity<ActivityPasswordResetBinding, ILil_2> {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_password_reset);
    }

    @Override
    public void initView() {
        binding.et03.setText(u4e28il.ILil(mContext, PasswordSetActivity.KEY_WENTI));
    }

    @Override
    public void bindEvent() {
        binding.setOnClickListener(this::onClickCallback);
    }

    /**
     * Tracks whether et01 and et02 currently show plain text; it flips after each toggle so that
     * the next tap reverses it.
     */
    private boolean pwdIsShow = false;
    @Override
    public void onClickCallback(View v) {
        switch (v.getId()) {
            case R.id.tv_ok:
                submit();
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_show:
                if (pwdIsShow) {
                    // PasswordTransformationMethod masks the text again, while
                    // HideReturnsTransformationMethod in the other branch shows it plainly.
                    binding.et01.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    binding.et02.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    binding.ivShow.setImageResource(R.mipmap.ic_14);
                } else {
                    binding.et01.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    binding.et02.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    binding.ivShow.setImageResource(R.mipmap.ic_13);
                }
                pwdIsShow = !pwdIsShow;
                binding.et01.postInvalidate();
                binding.et02.postInvalidate();
                break;
        }
    }


    private void submit() {
        String pwd = binding.et01.getText().toString().trim();
        String pwd2 = binding.et02.getText().toString().trim();
        String daan = binding.et04.getText().toString().trim();
        // Checks run in order and stop at the first failure: a trimmed password of at least six
        // characters, a matching confirmation, a non-empty answer, and an answer equal to the one
        // read for KEY_DAAN. For example, "123456" with the confirmation "123457" fails at the
        // second check, before the answer is looked at.
        if (StringUtils.isEmpty(pwd) || pwd.length() < 6) {
            Llu4e281.ILil("请先输入密码");
            return;
        }
        if (!pwd.equals(pwd2)) {
            Llu4e281.ILil("两次密码不同,请重新输入");
            return;
        }
        if (StringUtils.isEmpty(daan)) {
            Llu4e281.ILil("请先输入密保答案");
            return;
        }
        if (!daan.equals(u4e28il.ILil(mContext, PasswordSetActivity.KEY_DAAN))) {
            Llu4e281.ILil("密保答案不同,请重新输入");
            return;
        }
        // Only reached once every check has passed; the new password is passed under KEY_PASSWORD
        // before success is reported.
        u4e28il.I丨L(mContext, PasswordSetActivity.KEY_PASSWORD, pwd);
        setResult(RESULT_OK, new Intent());
        finish();

    }

}
