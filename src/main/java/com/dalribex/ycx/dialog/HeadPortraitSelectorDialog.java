/*
 * Bottom dialog that offers taking a photo or picking one from the album. Each choice is reported
 * to the listener as a string: "1" for camera, "0" for album. Cancel only dismisses the dialog.
 * Choosing a source does not close the dialog here.
 */
package com.dalribex.ycx.dialog;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.dalribex.ycx.R;

public class HeadPortraitSelectorDialog extends DialogFragment implements View.OnClickListener {

    private TextView photoAlbumButton;
    private TextView takePhotoButton;
    private TextView cancelButton;
    private OnPhotoSourceListener listener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, R.style.Theme_Dialog_Bottom);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_custom_headportrait_selector, null);
        cancelButton = (TextView) view.findViewById(R.id.cancle_btn);
        cancelButton.setOnClickListener(this);
        takePhotoButton = (TextView) view.findViewById(R.id.takingpictures_btn);
        takePhotoButton.setOnClickListener(this);
        photoAlbumButton = (TextView) view.findViewById(R.id.photoalbum_btn);
        photoAlbumButton.setOnClickListener(this);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // A tap outside does not close it; cancel or the listener's response must.
        getDialog().setCanceledOnTouchOutside(false);
    }

    public void setListener(OnPhotoSourceListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.takingpictures_btn:
                // Skipped silently if no listener is set, and the dialog stays open.
                if(listener != null)
                    listener.onPhotoSourceSelected("1");
                break;

            case R.id.photoalbum_btn:
                if(listener != null)
                    listener.onPhotoSourceSelected("0");
                break;

            case R.id.cancle_btn:
                // Cancel is the only button that dismisses the dialog itself.
                dismiss();
                break;
        }
    }

    public interface OnPhotoSourceListener {

        public void onPhotoSourceSelected(String source);
    }
}
