package compat;

import android.content.DialogInterface;

/** Stand-in for the compatibility library's alert dialog parameters. */
public final class DialogParams {
    public CharSequence title;
    public CharSequence message;
    public CharSequence positiveButtonText;
    public DialogInterface.OnClickListener positiveButtonListener;
}
