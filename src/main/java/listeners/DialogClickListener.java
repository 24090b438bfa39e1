package listeners;

import android.content.DialogInterface;

/**
 * The welcome dialog's OK button: closes the dialog.
 */
public class DialogClickListener implements DialogInterface.OnClickListener {
    public DialogClickListener(int button) {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
