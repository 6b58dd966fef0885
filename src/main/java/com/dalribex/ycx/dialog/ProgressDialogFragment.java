/*
 * Shows a frameless, untitled loading dialog with an animated image and a message, which touches
 * outside cannot close. The message comes through the constructor and is set on the text view in
 * onCreateView, where the image's animation also starts. show re-adds an instance that is already
 * attached. State lives only in fields, so onCreate closes any instance the system restores.
 */
package com.dalribex.ycx.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalribex.ycx.R;

@SuppressLint("ValidFragment")
public class ProgressDialogFragment extends DialogFragment {
    private ProgressListener listener = null;
    private String message = null;
    private Context context = null;

    public ProgressDialogFragment() {
    }

    /**
     * A null message leaves the tip text empty, because setText(null) shows no text.
     */
    public ProgressDialogFragment(Context context, String message) {
        this.context = context;
        this.message = message;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating against the container without attaching keeps the layout's own params, and the
        // dialog adds the view itself.
        View view = inflater.inflate(R.layout.progress_dialog_loading, container, false);
        ImageView loading = (ImageView) view.findViewById(R.id.img_dialog);
        TextView tipTextView=(TextView ) view.findViewById(R.id.tipTextView);
        tipTextView.setText(message);
        // The animation uses the inflater's context, which a dialog restored by the system also
        // has.
        Animation operatingAnim = AnimationUtils.loadAnimation(inflater.getContext(), R.anim.progress_dialog_loading);
        loading.startAnimation(operatingAnim);
        return view;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // This runs after onCreate's setStyle, so the window already has the loading theme; the
        // title feature is requested before any content is set, which requestWindowFeature needs.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCanceledOnTouchOutside(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
    }

    public void setListener(ProgressListener listener) {
        this.listener = listener;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        FragmentTransaction tp = manager.beginTransaction();
        // For an attached instance the remove and the fresh add happen in one transaction, so
        // showing it twice does not fail on an already-added fragment.
        if (isAdded()) {
            tp.remove(this);
        }
        tp.add(this, tag);
        tp.commitAllowingStateLoss();
    }

    @Override
    public int show(FragmentTransaction transaction, String tag) {
        transaction.add(this, tag);
        transaction.commitAllowingStateLoss();
        return 1;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A dialog restored by the system has no owner left to dismiss it, so it closes itself.
        if (savedInstanceState != null) {
            dismiss();
        }
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.Theme_Dialog_Progress_Loading);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Full width and content height, applied once the window exists; the outside-touch flag
        // repeats the one from onCreateDialog.
        this.getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.getDialog().setCanceledOnTouchOutside(false);        // 禁止点击外部退出对话框
    }

    /**
     * The stored listener is never called.
     */
    public interface ProgressListener {
        void progressDismiss();
    }
}
