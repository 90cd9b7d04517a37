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
    private DialogClickInterface dialogClickInterface;

    public interface DialogClickInterface {
        void cancelIsClick();

        void sureIsClick();
    }

    public void setDialogClickInterface(DialogClickInterface dialogClickInterface) {
        this.dialogClickInterface = dialogClickInterface;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        DialogVipDetainBinding binding = DialogVipDetainBinding.inflate(inflater, container, false);
        binding.tvTitle.setText("确定放弃开通VIP吗?");
        binding.tvContent.setText("开通VIP即可观看全部课程视频，现在离开将错过会员权益哦");
        binding.cancelButton.setText("狠心离开");
        binding.sureButton.setText("继续开通");
        binding.cancelButton.setOnClickListener(v -> {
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
