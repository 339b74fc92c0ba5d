/*
 * An alert dialog with the exit message and two buttons. The positive button calls the listener's
 * confirm(), and the negative button has no listener, so a click on it only closes the dialog.
 */
package com.valtato.collapse;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.beat.fruit.puzzlegame.R;

/** Asks whether to leave the game. */
public class ExitDialog extends AlertDialog {
    public interface ExitListener {
        void confirm();
    }

    public ExitDialog(Context context, final ExitListener exitListener) {
        super(context);
        setMessage(context.getString(R.string.exit_message));
        setButton(BUTTON_POSITIVE, context.getString(R.string.exit_confirm),
                new OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        exitListener.confirm();
                    }
                });
        // The cast picks the OnClickListener overload of setButton, since a bare null would match
        // more than one overload.
        setButton(BUTTON_NEGATIVE, context.getString(R.string.exit_cancel),
                (OnClickListener) null);
    }
}
