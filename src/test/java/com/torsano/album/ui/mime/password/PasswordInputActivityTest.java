/*
 * Robolectric tests of the number-pad unlock screen and the reset flow it leads to. Before each
 * test, password "123456", question "pet" and answer "cat" are put under PasswordSetActivity's
 * keys through u4e28il.I丨L. Digits are typed by clicking keypad views. Six right digits finish the
 * screen with RESULT_OK, and a wrong set shows a warning that the back key clears. The
 * forgotten-password link opens PasswordResetActivity, which shows the stored question and takes a
 * new password only with the right answer. Its result is then handed back to the input screen by
 * hand.
 */
package com.torsano.album.ui.mime.password;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;


import com.lgzgykc.xhx.R;
import com.viterbi.common.lu4e28Li1LL.u4e28il;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PasswordInputActivityTest {
    /**
     * Indexed by digit value, so KEYS[d] is the key for digit d.
     */
    private static final int[] KEYS = {R.id.tv_num_00, R.id.tv_num_01, R.id.tv_num_02, R.id.tv_num_03, R.id.tv_num_04,
            R.id.tv_num_05, R.id.tv_num_06, R.id.tv_num_07, R.id.tv_num_08, R.id.tv_num_09};

    @Before
    public void storePassword() {
        // The values are put through the application context before any activity starts, so each
        // screen finds them when it is created.
        android.content.Context context = org.robolectric.RuntimeEnvironment.getApplication();
        u4e28il.I丨L(context, PasswordSetActivity.KEY_PASSWORD, "123456");
        u4e28il.I丨L(context, PasswordSetActivity.KEY_WENTI, "pet");
        u4e28il.I丨L(context, PasswordSetActivity.KEY_DAAN, "cat");
    }

    private static void type(Activity activity, String digits) {
        for (char c : digits.toCharArray()) {
            // c - '0' turns '0' to '9' into 0 to 9: '5' clicks KEYS[5], tv_num_05; any other
            // character would index outside the array.
            activity.findViewById(KEYS[c - '0']).performClick();
        }
    }

    @Test
    public void storedPasswordOpens() {
        Activity activity = Robolectric.setupActivity(PasswordInputActivity.class);
        type(activity, "123456");
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void wrongPasswordWarnsAndDeleteRemovesTheLastDigit() {
        Activity activity = Robolectric.setupActivity(PasswordInputActivity.class);
        // "123450" differs from the stored password only in its last digit; after the sixth digit
        // the warning shows and the screen stays open.
        type(activity, "123450");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_warn).getVisibility());
        assertFalse(activity.isFinishing());
        // iv_back deletes the last digit and hides the warning, leaving "12345", so typing "6"
        // completes the right password.
        activity.findViewById(R.id.iv_back).performClick();
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.tv_warn).getVisibility());
        type(activity, "6");
        assertTrue(activity.isFinishing());
    }

    @Test
    public void forgottenPasswordIsResetWithTheAnswer() {
        Activity input = Robolectric.setupActivity(PasswordInputActivity.class);
        input.findViewById(R.id.tv_forget).performClick();
        Intent started = shadowOf(input).getNextStartedActivity();
        Activity reset = Robolectric.buildActivity(PasswordResetActivity.class, started).setup().get();
        // The reset screen fills its question field with the stored question.
        assertEquals("pet", ((EditText) reset.findViewById(R.id.et_03)).getText().toString());

        ((EditText) reset.findViewById(R.id.et_01)).setText("654321");
        ((EditText) reset.findViewById(R.id.et_02)).setText("654321");
        ((EditText) reset.findViewById(R.id.et_04)).setText("dog");
        reset.findViewById(R.id.tv_ok).performClick();
        ShadowLooper.idleMainLooper();
        // The two new passwords match and only the answer "dog" differs from "cat", so the answer
        // toast is the one expected and the screen stays open.
        assertEquals("密保答案不同,请重新输入", ShadowToast.getTextOfLatestToast());
        assertFalse(reset.isFinishing());

        ((EditText) reset.findViewById(R.id.et_04)).setText("cat");
        reset.findViewById(R.id.tv_ok).performClick();
        assertTrue(reset.isFinishing());
        assertEquals("654321", u4e28il.ILil(reset, PasswordSetActivity.KEY_PASSWORD));

        // Robolectric does not pass results between separately built activities, so the reset
        // screen's result code and intent are handed to the input screen by hand.
        shadowOf(input).receiveResult(started, shadowOf(reset).getResultCode(), shadowOf(reset).getResultIntent());
        assertTrue(input.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(input).getResultCode());
    }
}
