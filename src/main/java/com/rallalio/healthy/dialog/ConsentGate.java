/*
 * Keeps first-run consent as a boolean in the private "consent" preferences file. needed checks
 * that flag, and show opens a title-less agreement dialog built from DialogUserAgreementBinding.
 */
package com.rallalio.healthy.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import com.rallalio.healthy.databinding.DialogUserAgreementBinding;

/**
 * First-run consent: the user agreement and privacy policy must be accepted once before the app
 * starts.
 */
public class ConsentGate {
    private static final String PREFS = "consent";
    private static final String KEY_AGREED = "agreed";

    private ConsentGate() {
    }

    public static boolean needed(Context context) {
        // A missing key counts as not agreed, so needed is true on first run and after app data is
        // cleared.
        return !context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(KEY_AGREED, false);
    }

    /**
     * Cancel closes the activity; agree stores the consent, then runs onAgreed.
     */
    public static void show(Activity activity, Runnable onAgreed) {
        Dialog dialog = new Dialog(activity);
        // Must be called before setContentView for the title to be removed.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        DialogUserAgreementBinding binding = DialogUserAgreementBinding.inflate(activity.getLayoutInflater());
        binding.tvCancel.setOnClickListener(v -> {
            dialog.dismiss();
            activity.finish();
        });
        binding.tvSure.setOnClickListener(v -> {
            // apply updates the in-memory preferences at once and writes to disk in the
            // background, so a needed call made from onAgreed already returns false.
            activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(KEY_AGREED, true).apply();
            dialog.dismiss();
            onAgreed.run();
        });
        dialog.setContentView(binding.getRoot());
        // Back presses and outside taps cannot close it, so the two buttons are the only ways out.
        dialog.setCancelable(false);
        dialog.show();
    }
}
