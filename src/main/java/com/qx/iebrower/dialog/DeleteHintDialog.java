/*
 * Builds a confirmation dialog from the dialog_deletehint_dialog layout, with an optional message
 * and two buttons. The caller sets listeners and the message on the Builder, then calls create().
 * create() inflates the layout, applies the Dialog theme and window animation, and wires each
 * button to its listener, passing the dialog as the argument. Neither button dismisses the dialog
 * itself; the listeners decide that. The dismiss listener is optional and is forwarded only when
 * set.
 */
package com.qx.iebrower.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.qx.iebrower.R;

public class DeleteHintDialog extends Dialog {
    public DeleteHintDialog(Context context) {
        super(context);
    }

    public DeleteHintDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {
        private Context context;
        /**
         * The button handlers read these fields when a click happens, not when create() runs, so a
         * listener set after create() still takes effect for later clicks.
         */
        private DialogInterface.OnClickListener sureClickListener, cancelClickListener;
        private DialogInterface.OnDismissListener dismissListener;
        private String message;
        TextView hints;

        public Builder(Context context) {
            this.context = context;
        }


        public Builder setSureClickListener(DialogInterface.OnClickListener listener) {
            this.sureClickListener = listener;
            return this;
        }

        public Builder setCancelClickListener(DialogInterface.OnClickListener listener) {
            this.cancelClickListener = listener;
            return this;
        }

        public Builder setDismissListener(DialogInterface.OnDismissListener listener) {
            this.dismissListener = listener;
            return this;
        }


        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * Resolves a string resource id through the Builder's context and stores the result as the
         * message.
         */
        public Builder setMessage(int message) {
            this.message = (String) context.getText(message);
            return this;
        }

        public DeleteHintDialog create() {
            // instantiate the dialog with the custom Theme
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final DeleteHintDialog dialog = new DeleteHintDialog(context, R.style.Dialog);
            View layout = inflater.inflate(R.layout.dialog_deletehint_dialog, null);
            dialog.getWindow().setWindowAnimations(R.style.dialogWindowAnim);
            // With no message set, the text view keeps whatever text the layout gives it.
            if (message != null) {
                ((TextView) layout.findViewById(R.id.hintS)).setText(message);
            }
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            dialog.setContentView(layout);
            Button sure = (Button) dialog.findViewById(R.id.sure);
            sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The dialog stays open unless this listener dismisses it, and the same holds
                    // for the cancel button below.
                    sureClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                }
            });
            Button cancel = (Button) dialog.findViewById(R.id.cancel);
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    cancelClickListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);

                }
            });
            dialog.setOnDismissListener(new OnDismissListener() {

                @Override
                public void onDismiss(DialogInterface dialog) {
                    // The check lets callers skip setDismissListener entirely.
                    if (dismissListener != null) {
                        dismissListener.onDismiss(dialog);
                    }
                }
            });

            return dialog;
        }
    }

}
