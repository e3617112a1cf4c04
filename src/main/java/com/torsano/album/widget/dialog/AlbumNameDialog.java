/*
 * Builds a name-entry dialog in code through its Builder: build() creates the dialog, an EditText
 * and the cancel and OK buttons, and wires them together. setName writes to the EditText that
 * build() creates, so it works only after build(). The confirm listener is read only when OK is
 * tapped, so it may be set before or after build().
 */
package com.torsano.album.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

/**
 * The album-name dialog: a name field with cancel and OK; OK hands the typed name to the listener,
 * an empty name is refused with a toast.
 */
public class AlbumNameDialog extends Dialog {

    /**
     * Private, so dialogs come only from Builder.build().
     */
    private AlbumNameDialog(Context context) {
        super(context);
    }

    public static class Builder {

        private final Context context;
        /**
         * dialog and etName are created by build() and read later by the click handlers, so each
         * build() call replaces both.
         */
        private AlbumNameDialog dialog;
        private EditText etName;
        private com.viterbi.common.baseUi.baseAdapter.IL1Iii_2 listener;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Builds the dialog: its field is android.R.id.edit, OK android.R.id.button1, cancel android.R.id.button2.
         */
        public AlbumNameDialog build() {
            dialog = new AlbumNameDialog(context);
            dialog.setTitle("新建相册");
            etName = new EditText(context);
            etName.setId(android.R.id.edit);
            etName.setHint("请输入相册名称");
            Button cancel = new Button(context);
            cancel.setId(android.R.id.button2);
            cancel.setText(android.R.string.cancel);
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            Button ok = new Button(context);
            ok.setId(android.R.id.button1);
            ok.setText(android.R.string.ok);
            ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Trimming means a name made only of spaces counts as empty and is refused.
                    String name = etName.getText().toString().trim();
                    if (TextUtils.isEmpty(name)) {
                        Toast.makeText(context, "请输入相册名称", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    dialog.dismiss();
                    // The listener must be set by now; it gets the OK button, position 0 and the
                    // trimmed name.
                    listener.IL1Iii(v, 0, name);
                }
            });
            LinearLayout buttons = new LinearLayout(context);
            // Zero width with weight 1 splits the row evenly between the two buttons.
            buttons.addView(cancel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            buttons.addView(ok, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            // The padding is in raw pixels, so it looks narrower on denser screens.
            root.setPadding(40, 20, 40, 20);
            root.addView(etName);
            root.addView(buttons);
            dialog.setContentView(root);
            return dialog;
        }

        /**
         * Sets the name field's text.
         */
        public Builder setName(String text) {
            etName.setText(text);
            return this;
        }

        /**
         * Sets the OK listener; it gets the typed name as its item.
         */
        public Builder setOnConfirmListener(com.viterbi.common.baseUi.baseAdapter.IL1Iii_2 listener) {
            this.listener = listener;
            return this;
        }
    }
}
