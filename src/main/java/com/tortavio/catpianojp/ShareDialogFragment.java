/*
 * Shows a dialog where the user types a message and chooses between sharing an image or an icon,
 * and reports both choices to the host through a callback interface. onCreateDialog inflates the
 * layout, preselects a radio button from the stored share-image flag and sends all four controls
 * to onClick. Send hands the typed text to the listener. The radio buttons only change an
 * in-memory flag, which the listener receives when the dialog is dismissed.
 */
package com.tortavio.catpianojp;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

public class ShareDialogFragment extends DialogFragment implements View.OnClickListener {

    /**
     * Set in onAttach, so onClick and onDismiss depend on the fragment having been attached.
     */
    private ShareDialogFragmentListener listener;

    private EditText messageEditText;
    /**
     * Holds the current radio choice, true for image. It starts from preferences and is handed to
     * the listener on dismiss.
     */
    private boolean isShowImage;

    interface ShareDialogFragmentListener {
        void onShareSelected(String message);
        void onShareDismissed(boolean isImage);
    }

    public static final String TAG = "ShareDialogFragment";

    public static ShareDialogFragment getInstance() {
        return new ShareDialogFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host context does not implement the listener.
        listener = (ShareDialogFragmentListener) context;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (!isAdded()) {
            dismiss();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_fragment_share_app, null);
        messageEditText = view.findViewById(R.id.messageEditText);

        view.findViewById(R.id.sendButton).setOnClickListener(this);
        view.findViewById(R.id.cancelButton).setOnClickListener(this);

        RadioButton showImageButton = view.findViewById(R.id.showImage);
        RadioButton showIconButton = view.findViewById(R.id.showIcon);
        isShowImage = SharedPrefUtils.getShareImage(getActivity().getApplicationContext());
        if (isShowImage) {
            showImageButton.setChecked(true);
        } else {
            showIconButton.setChecked(true);
        }
        showImageButton.setOnClickListener(this);
        showIconButton.setOnClickListener(this);

        builder.setView(view);

        return builder.create();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.sendButton) {
            // Send does not dismiss the dialog here; closing it is left to the listener.
            listener.onShareSelected(messageEditText.getText().toString());
        } else if (v.getId() == R.id.cancelButton) {
            if (isAdded()) {
                dismiss();
            }
        } else if (v.getId() == R.id.showImage) {
            isShowImage = true;
        } else if (v.getId() == R.id.showIcon) {
            isShowImage = false;
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        listener.onShareDismissed(isShowImage);
    }
}
