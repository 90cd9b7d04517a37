/*
 * Dialog fragment inflating DialogVipDetainBinding. Its two buttons forward to an optional
 * DialogClickInterface: cancelIsClick for cancelButton and sureIsClick for sureButton.
 */
package com.rallalio.healthy.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.rallalio.healthy.databinding.DialogVipDetainBinding;

/**
 * Retention dialog shown when leaving the VIP center. Either button closes it first.
 */
public class NoVipTipsDialog extends DialogFragment {
    /**
     * Optional; when it is null the buttons only dismiss.
     */
    private DialogClickInterface dialogClickInterface;

    public interface DialogClickInterface {
        void cancelIsClick();

        void sureIsClick();
    }

    /**
     * The click lambdas read this field at click time, so it can be set before or after the view
     * is created.
     */
    public void setDialogClickInterface(DialogClickInterface dialogClickInterface) {
        this.dialogClickInterface = dialogClickInterface;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        DialogVipDetainBinding binding = DialogVipDetainBinding.inflate(inflater, container, false);
        binding.cancelButton.setOnClickListener(v -> {
            // dismissAllowingStateLoss still dismisses after the host has saved its state, where
            // plain dismiss would throw.
            dismissAllowingStateLoss();
            if (dialogClickInterface != null) {
                dialogClickInterface.cancelIsClick();
            }
        });
        binding.sureButton.setOnClickListener(v -> {
            dismissAllowingStateLoss();
            if (dialogClickInterface != null) {
                dialogClickInterface.sureIsClick();
            }
        });
        return binding.getRoot();
    }
}
