// Stand-in for FlycoDialog's ActionSheetDialog: a bottom sheet with a title, a list of items and a
// cancel button; item clicks go to the OnOperItemClickL, which dismisses it when it wants.
package com.flyco.dialog.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.LayoutAnimationController;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.flyco.dialog.listener.OnOperItemClickL;

public class ActionSheetDialog extends Dialog {
    private final String[] items;
    private String title = "", cancelText = "";
    private int titleBgColor = Color.WHITE, titleTextColor = Color.GRAY, itemTextColor = Color.BLACK, lvBgColor = Color.WHITE,
            cancelTextColor = Color.BLACK;
    private float itemTextSize = 17.5f;
    private LayoutAnimationController layoutAnimation;
    private OnOperItemClickL onOperItemClickL;

    public ActionSheetDialog(Context context, String[] items, View animateView) {
        super(context);
        this.items = items;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(text(title, titleTextColor, titleBgColor));
        ListView list = new ListView(getContext());
        list.setBackgroundColor(lvBgColor);
        list.setLayoutAnimation(layoutAnimation);
        list.setAdapter(new ArrayAdapter<String>(getContext(), 0, items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                return text(getItem(position), itemTextColor, lvBgColor);
            }
        });
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onOperItemClickL.onOperItemClick(parent, view, position, id);
            }
        });
        root.addView(list);
        TextView cancel = text(cancelText, cancelTextColor, Color.WHITE);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        root.addView(cancel);
        setContentView(root);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private TextView text(String text, int color, int background) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextColor(color);
        view.setBackgroundColor(background);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, itemTextSize);
        view.setGravity(Gravity.CENTER);
        view.setMinHeight((int) (48 * getContext().getResources().getDisplayMetrics().density));
        return view;
    }

    public ActionSheetDialog title(String title) {
        this.title = title;
        return this;
    }

    public ActionSheetDialog titleBgColor(int color) {
        titleBgColor = color;
        return this;
    }

    public ActionSheetDialog titleTextColor(int color) {
        titleTextColor = color;
        return this;
    }

    public ActionSheetDialog itemTextColor(int color) {
        itemTextColor = color;
        return this;
    }

    public ActionSheetDialog lvBgColor(int color) {
        lvBgColor = color;
        return this;
    }

    public ActionSheetDialog cancelTextColor(int color) {
        cancelTextColor = color;
        return this;
    }

    public ActionSheetDialog itemTextSize(float sp) {
        itemTextSize = sp;
        return this;
    }

    public ActionSheetDialog layoutAnimation(LayoutAnimationController animation) {
        layoutAnimation = animation;
        return this;
    }

    public ActionSheetDialog cancelText(String text) {
        cancelText = text;
        return this;
    }

    public void setOnOperItemClickL(OnOperItemClickL listener) {
        onOperItemClickL = listener;
    }
}
