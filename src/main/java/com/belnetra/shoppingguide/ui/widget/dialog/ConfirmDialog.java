/*
 * Builds a dialog without a title from the dialog_confirm layout. It shows a message and two text
 * buttons, and each button has its own click listener. The builder collects the message, the
 * button texts and the listeners. create then fills the layout's message and button views and
 * joins each button to its listener.
 */
package com.belnetra.shoppingguide.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.dataoke.shoppingguide.app299437.R;

/**
 * A dialog with a message and two buttons, made by its ConfirmDialogBuilder.
 */
public class ConfirmDialog extends Dialog {

    public ConfirmDialog(Context context) {
        super(context);
    }

    public static class ConfirmDialogBuilder {
        private final Context context;
        /**
         * Shown as it is in the message view, so styled text keeps its spans.
         */
        private CharSequence message;
        private String positiveText;
        private String negativeText;
        /**
         * Each listener is called with the dialog and its button constant. A click does not close
         * the dialog, so the listener gets the dialog in order to dismiss it.
         */
        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;

        public ConfirmDialogBuilder(Context context) {
            this.context = context;
        }

        public ConfirmDialogBuilder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public ConfirmDialogBuilder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            positiveText = text;
            positiveListener = listener;
            return this;
        }

        public ConfirmDialogBuilder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            negativeText = text;
            negativeListener = listener;
            return this;
        }

        public ConfirmDialog create() {
            ConfirmDialog dialog = new ConfirmDialog(context);
            // Asking for no title must come before setContentView, because window features can't
            // be changed once content is set.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_confirm);
            ((TextView) dialog.findViewById(R.id.tv_confirm_message)).setText(message);
            setButton(dialog, R.id.tv_confirm_positive, positiveText, positiveListener, DialogInterface.BUTTON_POSITIVE);
            setButton(dialog, R.id.tv_confirm_negative, negativeText, negativeListener, DialogInterface.BUTTON_NEGATIVE);
            return dialog;
        }

        /**
         * Gives the button with this id its text. A click calls the listener with the dialog and
         * which, the constant DialogInterface.BUTTON_POSITIVE or BUTTON_NEGATIVE, just as the
         * buttons of a standard dialog report.
         */
        private static void setButton(final ConfirmDialog dialog, int id, String text,
                                      final DialogInterface.OnClickListener listener, final int which) {
            TextView button = dialog.findViewById(id);
            button.setText(text);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onClick(dialog, which);
                }
            });
        }
    }
}
