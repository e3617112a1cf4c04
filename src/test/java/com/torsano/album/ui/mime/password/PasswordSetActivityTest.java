/*
 * Robolectric tests of the screen that sets the unlock password with a security question and
 * answer. fill types the four fields and taps OK, after which the screen either finishes with
 * RESULT_OK and the values can be read back through u4e28il.ILil, or posts a toast and stays. The
 * refusal cases run on one activity, and each breaks a single rule, so each expects that rule's
 * toast. Two more tests cover the clear icon, which empties question and answer only after its
 * confirmation dialog, and the eye icon, which toggles the password fields between hidden and
 * shown.
 */
package com.torsano.album.ui.mime.password;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.method.HideReturnsTransformationMethod;
import android.widget.EditText;

import com.lgzgykc.xhx.R;
import com.viterbi.common.lu4e28Li1LL.u4e28il;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PasswordSetActivityTest {

    /**
     * et_01 and et_02 take the password and its repeat, et_03 the question and et_04 the answer.
     */
    private static void fill(Activity activity, String p1, String p2, String question, String answer) {
        ((EditText) activity.findViewById(R.id.et_01)).setText(p1);
        ((EditText) activity.findViewById(R.id.et_02)).setText(p2);
        ((EditText) activity.findViewById(R.id.et_03)).setText(question);
        ((EditText) activity.findViewById(R.id.et_04)).setText(answer);
        activity.findViewById(R.id.tv_ok).performClick();
    }

    @Test
    public void storesPasswordQuestionAndAnswer() {
        // A fresh activity per test, so the success case and the refusal cases never share field
        // state.
        Activity activity = Robolectric.setupActivity(PasswordSetActivity.class);
        fill(activity, "123456", "123456", "q", "a");
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, org.robolectric.Shadows.shadowOf(activity).getResultCode());
        assertEquals("123456", u4e28il.ILil(activity, PasswordSetActivity.KEY_PASSWORD));
        assertEquals("q", u4e28il.ILil(activity, PasswordSetActivity.KEY_WENTI));
        assertEquals("a", u4e28il.ILil(activity, PasswordSetActivity.KEY_DAAN));
    }

    @Test
    public void refusesBadInputWithItsToast() {
        ActivityController<PasswordSetActivity> controller = Robolectric.buildActivity(PasswordSetActivity.class).setup();
        Activity activity = controller.get();
        // Each row breaks one rule and gives the toast for it: a five-digit password is refused
        // with the same toast as a missing one, then comes a mismatched repeat, an empty question
        // and an empty answer.
        String[][] cases = {
                {"12345", "12345", "q", "a", "请先输入密码"},
                {"123456", "654321", "q", "a", "两次密码不同,请重新输入"},
                {"123456", "123456", "", "a", "请先输入密保问题"},
                {"123456", "123456", "q", "", "请先输入密保答案"}};
        for (String[] c : cases) {
            fill(activity, c[0], c[1], c[2], c[3]);
            // Runs the posted work so the toast for this row is the latest one when it is read.
            ShadowLooper.idleMainLooper();
            assertEquals(c[4], ShadowToast.getTextOfLatestToast());
        }
        // No refused attempt finished the screen, and the stored password is still read back as an
        // empty string, so none of them wrote it.
        assertTrue(!activity.isFinishing());
        assertEquals("", u4e28il.ILil(activity, PasswordSetActivity.KEY_PASSWORD));
    }

    @Test
    public void clearIconEmptiesQuestionAndAnswerAfterConfirm() {
        Activity activity = Robolectric.setupActivity(PasswordSetActivity.class);
        ((EditText) activity.findViewById(R.id.et_03)).setText("q");
        ((EditText) activity.findViewById(R.id.et_04)).setText("a");
        // iv_01 only asks first; the fields are emptied after the dialog's positive button.
        activity.findViewById(R.id.iv_01).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("", ((EditText) activity.findViewById(R.id.et_03)).getText().toString());
        assertEquals("", ((EditText) activity.findViewById(R.id.et_04)).getText().toString());
    }

    @Test
    public void eyeIconShowsAndHidesPasswords() {
        Activity activity = Robolectric.setupActivity(PasswordSetActivity.class);
        EditText et01 = activity.findViewById(R.id.et_01);
        // The fields start hidden: the first tap shows the text with
        // HideReturnsTransformationMethod, and the second hides it again with
        // PasswordTransformationMethod.
        activity.findViewById(R.id.iv_show).performClick();
        assertTrue(et01.getTransformationMethod() instanceof HideReturnsTransformationMethod);
        activity.findViewById(R.id.iv_show).performClick();
        assertTrue(et01.getTransformationMethod() instanceof android.text.method.PasswordTransformationMethod);
    }
}
