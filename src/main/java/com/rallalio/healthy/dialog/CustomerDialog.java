/*
 * Confirm dialog fragment. The setters store text and a listener in fields, and onCreateView
 * copies the text into the inflated DialogCustomerBinding and forwards each button click to the
 * listener.
 */
package com.rallalio.healthy.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.rallalio.healthy.databinding.DialogCustomerBinding;

/**
 * A two-button confirm dialog. The caller dismisses it from its listener.
 */
public class CustomerDialog extends DialogFragment {
    /**
     * Defaults used when the setters are not called: an empty message, plus 取消 and 确定, the cancel
     * and OK labels.
     */
    private String content = "";
    private String cancelName = "取消";
    private String sureName = "确定";
    private DialogClickListener dialogClickListener;

    public interface DialogClickListener {
        void cancelClick();

        void sureClick();
    }

    /**
     * The text setters only take effect if called before the view is created, since onCreateView
     * reads the fields once.
     */
    public void setContent(String content) {
        this.content = content;
    }

    public void setCancelName(String cancelName) {
        this.cancelName = cancelName;
    }

    public void setSureName(String sureName) {
        this.sureName = sureName;
    }

    public void setDialogClickListener(DialogClickListener dialogClickListener) {
        this.dialogClickListener = dialogClickListener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        DialogCustomerBinding binding = DialogCustomerBinding.inflate(inflater, container, false);
        binding.tvContent.setText(content);
        binding.cancelButton.setText(cancelName);
        binding.sureButton.setText(sureName);
        // The listener is checked at click time, so a click before setDialogClickListener is
        // ignored, and a later set still applies.
        binding.cancelButton.setOnClickListener(v -> {
            if (dialogClickListener != null) {
                dialogClickListener.cancelClick();
            }
        });
        binding.sureButton.setOnClickListener(v -> {
            if (dialogClickListener != null) {
                dialogClickListener.sureClick();
            }
        });
        return binding.getRoot();
    }
}
