package com.viterbi.common.lu4e28Li1LL;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the maker's base library: asks for runtime permissions, after a prompt dialog when
 * wanted, and reports true only when all are granted.
 */
public class llu4e28L1ii {

    /**
     * showPrompt: show title and message with OK (then ask) and cancel (reports false) first;
     * cancelable: whether that dialog can be dismissed; showDeniedTip: toast deniedTip when not all
     * are granted.
     */
    public static void L丨1丨1丨I(Context context, boolean showPrompt, boolean cancelable, String title, String message,
                               boolean showDeniedTip, String deniedTip, iIu4e28LLL1 callback, String... permissions) {
        FragmentActivity activity = (FragmentActivity) context;
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            callback.IL1Iii(true);
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.permissions = missing.toArray(new String[0]);
        fragment.deniedTip = showDeniedTip ? deniedTip : null;
        fragment.callback = callback;
        if (!showPrompt) {
            activity.getSupportFragmentManager().beginTransaction().add(fragment, null).commitNow();
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.getSupportFragmentManager().beginTransaction().add(fragment, null).commitNow();
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.IL1Iii(false);
                    }
                })
                .show();
    }

    public static void 丨il(Fragment fragment, boolean showPrompt, boolean cancelable, String title, String message,
                           boolean showDeniedTip, String deniedTip, iIu4e28LLL1 callback, String... permissions) {
        L丨1丨1丨I(fragment.requireActivity(), showPrompt, cancelable, title, message, showDeniedTip, deniedTip, callback, permissions);
    }

    public interface iIu4e28LLL1 {
        void IL1Iii(boolean allGranted);
    }

    /**
     * A fragment without a view that asks for the permissions once it is created and removes
     * itself when the answer comes.
     */
    public static class RequestFragment extends Fragment {

        private String[] permissions;
        private String deniedTip;
        private iIu4e28LLL1 callback;

        private final ActivityResultLauncher<String[]> launcher = registerForActivityResult(
                new ActivityResultContracts.RequestMultiplePermissions(), new ActivityResultCallback<Map<String, Boolean>>() {
                    @Override
                    public void onActivityResult(Map<String, Boolean> result) {
                        getParentFragmentManager().beginTransaction().remove(RequestFragment.this).commitAllowingStateLoss();
                        boolean allGranted = !result.isEmpty() && !result.containsValue(false);
                        if (!allGranted && deniedTip != null) {
                            Toast.makeText(requireContext(), deniedTip, Toast.LENGTH_SHORT).show();
                        }
                        callback.IL1Iii(allGranted);
                    }
                });

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            launcher.launch(permissions);
        }
    }
}
