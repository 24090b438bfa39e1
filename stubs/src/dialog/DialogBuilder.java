/*
 * Only title, message and positive button reach the framework AlertDialog.
 */
package dialog;

import android.app.AlertDialog;
import android.content.Context;

import compat.DialogParams;

/** Stand-in for the compatibility library's alert dialog builder, on the framework's AlertDialog. */
public final class DialogBuilder {
    public final DialogParams params = new DialogParams();
    private final Context context;

    public DialogBuilder(Context context) {
        this.context = context;
    }

    public AlertDialog create() {
        return new AlertDialog.Builder(context).setTitle(params.title).setMessage(params.message)
                .setPositiveButton(params.positiveButtonText, params.positiveButtonListener).create();
    }
}
