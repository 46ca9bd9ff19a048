/*
 * AlertDialog subclass built through its Builder, which collects a title, a message, up to two
 * buttons and an optional item list. The setters only store values and return the builder for
 * chaining. Nothing reaches a dialog until create, which builds a new dialog on each call.
 */
package us.zoom.androidlib.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

public class ZMAlertDialog extends AlertDialog {

    /**
     * Protected, so code outside this package and its subclasses cannot call the constructor; the
     * nested Builder can.
     */
    protected ZMAlertDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context mContext;
        private CharSequence mTitle;
        private CharSequence mMessage;
        private CharSequence mPositiveText;
        private CharSequence mNegativeText;
        private DialogInterface.OnClickListener mPositiveListener;
        private DialogInterface.OnClickListener mNegativeListener;
        private ListAdapter mAdapter;
        private DialogInterface.OnClickListener mAdapterListener;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setTitle(int resId) {
            // Resource ids are resolved at once with the builder's context, as in the other
            // resource-id setters.
            return setTitle(mContext.getString(resId));
        }

        public Builder setTitle(CharSequence title) {
            mTitle = title;
            return this;
        }

        public Builder setMessage(int resId) {
            return setMessage(mContext.getString(resId));
        }

        public Builder setMessage(CharSequence message) {
            mMessage = message;
            return this;
        }

        public Builder setPositiveButton(int resId, DialogInterface.OnClickListener listener) {
            mPositiveText = mContext.getString(resId);
            mPositiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(int resId, DialogInterface.OnClickListener listener) {
            mNegativeText = mContext.getString(resId);
            mNegativeListener = listener;
            return this;
        }

        /** A list of items; a click reports the item's position and closes the dialog. */
        public Builder setAdapter(ListAdapter adapter, DialogInterface.OnClickListener listener) {
            mAdapter = adapter;
            mAdapterListener = listener;
            return this;
        }

        public ZMAlertDialog create() {
            final ZMAlertDialog dialog = new ZMAlertDialog(mContext);
            // The title is always applied, while the message, the buttons and the list are skipped
            // when unset.
            dialog.setTitle(mTitle);
            if (mMessage != null) {
                dialog.setMessage(mMessage);
            }
            // A button appears only when its text was set. A null listener still shows the button,
            // and clicking it just dismisses the dialog.
            if (mPositiveText != null) {
                dialog.setButton(BUTTON_POSITIVE, mPositiveText, mPositiveListener);
            }
            if (mNegativeText != null) {
                dialog.setButton(BUTTON_NEGATIVE, mNegativeText, mNegativeListener);
            }
            if (mAdapter != null) {
                // The items appear in a plain ListView that is set as the dialog's view.
                ListView list = new ListView(mContext);
                list.setAdapter(mAdapter);
                // The lambda reads mAdapterListener at click time, not when create runs, so a
                // later setAdapter on the same builder changes what a dialog that was already
                // created reports.
                list.setOnItemClickListener((parent, view, position, id) -> {
                    if (mAdapterListener != null) {
                        // The row position is passed as the "which" argument: tapping the third
                        // row passes 2.
                        mAdapterListener.onClick(dialog, position);
                    }
                    // The dialog is dismissed after the listener returns, even when no listener
                    // was set.
                    dialog.dismiss();
                });
                dialog.setView(list);
            }
            return dialog;
        }
    }
}
