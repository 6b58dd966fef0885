/*
 * Shows a confirm/cancel dialog whose title, content, tip and button labels come from the
 * constructor and are copied into the inflated layout by fillViews during onCreateView. Button
 * taps are only forwarded to the ActionListener given to setListener, and the dialog does not
 * dismiss itself on a tap, so the listener decides when to close it. Back-key handling follows
 * cancelableOnBack, and touches outside the window are ignored. All settings live in plain fields,
 * so an instance the system rebuilds through the empty constructor has none of them, which is why
 * onCreate dismisses restored instances.
 */
package com.dalribex.ycx.dialog;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.dalribex.ycx.R;

@SuppressLint("ValidFragment")
public class MessageDialog extends DialogFragment {

    private String title = null;
    private String content = null;
    private String tip = null;
    private String confirmText = null;
    private String cancelText = null;


    private TextView titleView = null;
    private TextView contentView = null;
    private TextView tipView = null;
    private Button confirmButton = null;
    private Button cancelButton = null;
    private boolean cancelableOnBack = false;
    private ActionListener listener = null;

    public MessageDialog() {
    }

    /**
     * A null text argument leaves that part of the layout as inflated; the values are kept only in
     * fields, not in fragment arguments.
     */
    public MessageDialog(String title,
                         String content,
                         String tip,
                         String confirmText,
                         String cancelText,
                         boolean cancelableOnBack) {
        this.title = title;
        this.content = content;
        this.tip = tip;
        this.confirmText = confirmText;
        this.cancelText = cancelText;
        this.cancelableOnBack = cancelableOnBack;
    }

    public void setListener(ActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Committing with state loss allowed lets the dialog be shown even after the activity has
        // saved its state, where a plain commit would throw.
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }

    @Override
    public int show(FragmentTransaction transaction, String tag) {
        // The caller's transaction is committed here, so the caller must not commit it again; the
        // return value is a constant 1.
        transaction.add(this, tag);
        transaction.commitAllowingStateLoss();
        return 1;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A dialog restored by the system has lost its listener, so its buttons could do nothing;
        // it closes itself instead.
        if (savedInstanceState != null) {
            dismiss();
        }
        // setStyle has to run here, before the dialog window is created, for the frameless theme
        // to apply.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.Theme_Dialog_Bottom);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // Inflating without a parent drops the root's layout params; the window size is set
        // afterwards in onActivityCreated.
        View containerView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_custom_message, null);
        titleView = (TextView) containerView.findViewById(R.id.msg_title);
        contentView = (TextView) containerView.findViewById(R.id.msg_content);
        tipView = (TextView) containerView.findViewById(R.id.msg_tip);
        confirmButton = (Button) containerView.findViewById(R.id.confirm_btn);
        // The click handlers read listener at tap time, so setListener works before or after the
        // view exists; with no listener a tap does nothing.
        confirmButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (listener != null) listener.onConfirm();
            }
        });
        cancelButton = (Button) containerView.findViewById(R.id.cancel_btn);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (listener != null) listener.onCancel();
            }
        });
        this.fillViews();
        return containerView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.getDialog().setCanceledOnTouchOutside(false);        // 禁止点击外部退出对话框
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returning true consumes the back key, so the dialog stays open when
                // cancelableOnBack is true; with false the key reaches the dialog's own back
                // handling. Other keys are never consumed.
                return keyCode == KeyEvent.KEYCODE_BACK ? cancelableOnBack : false;
            }
        });
    }

    private void fillViews() {
        // Only non-null texts are applied. The title's visibility is never changed, while content,
        // tip and both buttons are made visible only when their text is given and otherwise keep
        // the visibility from the layout.
        if (null != this.title) {
            titleView.setText(this.title);
        }
        if (null != this.content) {
            contentView.setText(this.content);
            contentView.setVisibility(View.VISIBLE);
        }
        if (null != this.tip) {
            tipView.setText(this.tip);
            tipView.setVisibility(View.VISIBLE);
        }
        if (null != this.confirmText) {
            confirmButton.setText(this.confirmText);
            confirmButton.setVisibility(View.VISIBLE);
        }
        if (null != this.cancelText) {
            cancelButton.setText(this.cancelText);
            cancelButton.setVisibility(View.VISIBLE);
        }
    }

    public interface ActionListener {
        void onConfirm();

        void onCancel();
    }
}
