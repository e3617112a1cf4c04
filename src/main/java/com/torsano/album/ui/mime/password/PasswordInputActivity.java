/*
 * Collects a six-digit PIN from an on-screen keypad and compares it with the value read for
 * PasswordSetActivity.KEY_PASSWORD, returning RESULT_OK with an empty Intent when they match.
 * Digit keys go through input and the delete key through delete, and both redraw the six indicator
 * images via show. The forget link launches PasswordResetActivity, and a successful reset also
 * ends this screen with RESULT_OK, so callers treat a reset the same as a correct entry.
 */
package com.torsano.album.ui.mime.password;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.torsano.album.databinding.ActivityPasswordInputBinding;
import com.lgzgykc.xhx.R;
import com.viterbi.common.base.BaseActivity;
import com.viterbi.common.base.ILil_2;
import com.viterbi.common.lu4e28Li1LL.Llu4e281;
import com.viterbi.common.lu4e28Li1LL.u4e28il;

public class PasswordInputActivity extends BaseActivity<ActivityPasswordInputBinding, ILil_2> {
    /**
     * Holds the digits typed so far, never more than six; it is created in initView.
     */
    private StringBuffer passWord;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_password_input);
    }

    @Override
    public void initView() {

        passWord = new StringBuffer("");
    }

    @Override
    public void bindEvent() {
        binding.setOnClickListener(this::onClickCallback);
    }

    @Override
    public void onClickCallback(View v) {
        switch (v.getId()) {
            // iv_back_02 closes the screen, while iv_back below acts as the delete key.
            case R.id.iv_back_02:
                finish();
                break;
            case R.id.tv_num_00:
                input("0");
                break;
            case R.id.tv_num_01:
                input("1");
                break;
            case R.id.tv_num_02:
                input("2");
                break;
            case R.id.tv_num_03:
                input("3");
                break;
            case R.id.tv_num_04:
                input("4");
                break;
            case R.id.tv_num_05:
                input("5");
                break;
            case R.id.tv_num_06:
                input("6");
                break;
            case R.id.tv_num_07:
                input("7");
                break;

            case R.id.tv_num_08:
                input("8");
                break;

            case R.id.tv_num_09:
                input("9");
                break;
            case R.id.iv_back:
                delete();
                break;
            case R.id.tv_forget:

                Intent intent = new Intent(mContext, PasswordResetActivity.class);
                launcher.launch(intent);

                break;
        }
    }


    /**
     * Only a RESULT_OK that carries a data Intent counts. PasswordResetActivity supplies one, and
     * the empty Intent passed on here meets the same check in the calling fragment.
     */
    private ActivityResultLauncher launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult result) {
            if (result.getResultCode() == RESULT_OK && result.getData() != null) {
                setResult(RESULT_OK, new Intent());
                finish();
            }
        }
    });
    private void delete(){
        // Does nothing when the buffer is empty; otherwise it removes the last digit, so "123"
        // becomes "12".
        if (passWord.length() > 0) {
            passWord.delete(passWord.length() - 1, passWord.length());
            show();
        }
    }
    private void input(String msg){
        // Keys pressed while six digits are held are ignored, so after a wrong entry the user must
        // delete before typing again.
        if (passWord.length() < 6) {
            passWord.append(msg);
            // show runs before the check so that the warning made visible by a mismatch in
            // checkPassWord is not hidden again by show's reset.
            show();
            if (passWord.length() == 6) {
                checkPassWord();
            }
        }

    }
    private void checkPassWord() {
        // Compares the full six-character buffer with the stored string; a match returns RESULT_OK
        // with an empty Intent to the launcher that opened this screen.
        if (u4e28il.ILil(mContext, PasswordSetActivity.KEY_PASSWORD).equals(passWord.toString())) {
            setResult(RESULT_OK, new Intent());
            finish();
        } else {
            // On a mismatch the buffer is kept, so all six indicators stay filled next to the
            // warning.
            binding.tvWarn.setVisibility(View.VISIBLE);
            Llu4e281.ILil("密码错误,请重输");
        }
    }

    private  void show(){
        // Every redraw hides the warning and resets all six indicators to ic_18, then the branches
        // below mark the first n as ic_19. For example, a length of 3 marks iv01 to iv03, and a
        // length of 0 leaves all six reset.
        binding.tvWarn.setVisibility(View.INVISIBLE);
        binding.iv01.setImageResource(R.mipmap.ic_18);
        binding.iv02.setImageResource(R.mipmap.ic_18);
        binding.iv03.setImageResource(R.mipmap.ic_18);
        binding.iv04.setImageResource(R.mipmap.ic_18);
        binding.iv05.setImageResource(R.mipmap.ic_18);
        binding.iv06.setImageResource(R.mipmap.ic_18);

        if (passWord.length() == 1) {
            binding.iv01.setImageResource(R.mipmap.ic_19);
        }  else if (passWord.length() == 2) {
            binding.iv01.setImageResource(R.mipmap.ic_19);
            binding.iv02.setImageResource(R.mipmap.ic_19);
        }  else if (passWord.length() == 3) {
            binding.iv01.setImageResource(R.mipmap.ic_19);
            binding.iv02.setImageResource(R.mipmap.ic_19);
            binding.iv03.setImageResource(R.mipmap.ic_19);
        }  else if (passWord.length() == 4) {
            binding.iv01.setImageResource(R.mipmap.ic_19);
            binding.iv02.setImageResource(R.mipmap.ic_19);
            binding.iv03.setImageResource(R.mipmap.ic_19);
            binding.iv04.setImageResource(R.mipmap.ic_19);
        }  else if (passWord.length() == 5) {
            binding.iv01.setImageResource(R.mipmap.ic_19);
            binding.iv02.setImageResource(R.mipmap.ic_19);
            binding.iv03.setImageResource(R.mipmap.ic_19);
            binding.iv04.setImageResource(R.mipmap.ic_19);
            binding.iv05.setImageResource(R.mipmap.ic_19);
        }  else if (passWord.length() == 6) {
            binding.iv01.setImageResource(R.mipmap.ic_19);
            binding.iv02.setImageResource(R.mipmap.ic_19);
            binding.iv03.setImageResource(R.mipmap.ic_19);
            binding.iv04.setImageResource(R.mipmap.ic_19);
            binding.iv05.setImageResource(R.mipmap.ic_19);
            binding.iv06.setImageResource(R.mipmap.ic_19);
        }


    }
}
