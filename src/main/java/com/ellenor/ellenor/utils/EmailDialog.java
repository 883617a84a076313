/*
 * Shows a dialog with one email text field whose Add button is enabled only while the trimmed text
 * is a valid email address. Button clicks go to the caller's ButtonCallback, which must read the
 * field from the dialog's custom view itself.
 */
package com.ellenor.ellenor.utils;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.ellenor.ellenor.R;

public class EmailDialog {

    public static void showEmailDialog(Context context, MaterialDialog.ButtonCallback callback) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View content = inflater.inflate(R.layout.fgb__dialog_emails, null, false);
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context)
                .title(R.string.fgb__box_creation_invitees_title)
                .customView(content, false)
                .callback(callback)
                .positiveText(R.string.fgb__box_creation_invitees_add_title)
                .negativeText(android.R.string.cancel);
        final MaterialDialog dialog = builder.build();
        // Disabled up front because the field starts empty and no text change has been seen yet.
        dialog.getActionButton(DialogAction.POSITIVE).setEnabled(false);
        dialog.show();

        final EditText editText = (EditText) content.findViewById(R.id.fgb__dialog_emails_edit_text);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                String textToCheck = charSequence.toString();
                dialog.getActionButton(DialogAction.POSITIVE).setEnabled(
                        Patterns.EMAIL_ADDRESS.matcher(textToCheck.trim()).matches());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }
}
