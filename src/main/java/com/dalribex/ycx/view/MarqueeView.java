/*
 * Sets up a ViewFlipper from MarqueeViewStyle attributes: flip interval, animation duration, text
 * size and color, gravity, auto-start and animation type. initAttributes reads these by index, but
 * the only one applied to the flipper here is the flip interval. The other values, the notice list
 * and the item click listener are just stored in fields. getPosition reads the Integer tag of the
 * child currently shown. Both constructors turn off focusability.
 */
package com.dalribex.ycx.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ViewFlipper;

import com.dalribex.ycx.R;
import com.garsanex.dependencieslib.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class MarqueeView extends ViewFlipper {

    // 定义自动翻屏的参数
    private int flipInterval = 3000;
    private boolean hasCustomInterval = false;

    private int animDuration = 1000;
    private int textSize = 14;
    private int textColor = 0xffffffff;

    private boolean autoStart = false;
    private int gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
    private boolean hasAnimation = false;
    private int animType = 0;
    // 定义进入和移除的动画效果
    private int inAnim = R.anim.in_bottom;
    private int outAnim = R.anim.out_top;

    // 定义翻屏的内容
    private List<? extends CharSequence> notices = new ArrayList<CharSequence>();

    private boolean started = false;

    public MarqueeView(Context context) {
        // Passes null attrs to the two-argument constructor, so every attribute takes its default
        // there.
        this(context, null);
        setFocusable(false);
        setFocusableInTouchMode(false);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs, 0);
        setFocusable(false);
        setFocusableInTouchMode(false);
    }

    private void initAttributes(Context context, AttributeSet attrs,
                                int defStyle) {
        // Attributes are read by position in the styleable array: 0 interval, 1 duration, 2 text
        // size, 3 color, 4 auto-start, 5 gravity, 6 animation. The indices therefore depend on the
        // declaration order of MarqueeViewStyle.
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.MarqueeViewStyle, defStyle, 0);
        flipInterval = typedArray.getInteger(0, flipInterval);
        hasCustomInterval = typedArray.hasValue(1);
        animDuration = typedArray.getInteger(1, animDuration);
        autoStart = typedArray.getBoolean(4, false);
        if (typedArray.hasValue(2)) {
            // Overrides the 14 default only when the attribute is present. getDimension returns
            // pixels, which AppUtils.pxToSp converts back to sp.
            textSize = (int) typedArray.getDimension(2, textSize);
            textSize = AppUtils.pxToSp(context, textSize);
        }
        textColor = typedArray.getColor(3, textColor);
        // 0 is left, 1 is center and 2 is right, each vertically centred where set. Any other
        // value keeps the default left gravity.
        switch (typedArray.getInt(5, 0)) {
            case 0:
                gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
                break;
            case 1:
                gravity = Gravity.CENTER;
                break;
            case 2:
                gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
                break;
            default:
                break;
        }
        hasAnimation = typedArray.hasValue(6);
        animType = typedArray.getInt(6, animType);
        // Whether or not attribute 6 is present, and for every listed type, inAnim and outAnim end
        // up as in_bottom and out_top.
        if (hasAnimation) {
            switch (animType) {
                case 0:
                    inAnim = R.anim.in_bottom;
                    outAnim = R.anim.out_top;
                    break;
                case 1:
                    inAnim = R.anim.in_bottom;
                    outAnim = R.anim.out_top;
                    break;
                case 2:
                    inAnim = R.anim.in_bottom;
                    outAnim = R.anim.out_top;
                    break;
                case 3:
                    inAnim = R.anim.in_bottom;
                    outAnim = R.anim.out_top;
                    break;
                default:
                    break;
            }
        } else {
            inAnim = R.anim.in_bottom;
            outAnim = R.anim.out_top;
        }
        // Recycled before setFlipInterval, which is safe because every value needed was already
        // copied into fields.
        typedArray.recycle();

        setFlipInterval(flipInterval);
    }

    public int getPosition() {
        // Needs a currently shown child whose tag is an Integer. A missing child or a null tag
        // throws NullPointerException, and any other tag type throws ClassCastException.
        return (Integer) getCurrentView().getTag();
    }


    public List<? extends CharSequence> getNotices() {
        return notices;
    }

    /**
     * Stores the list reference as given. No child views are built from it here.
     */
    public void setNotices(List<? extends CharSequence> notices) {
        this.notices = notices;
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnItemClickListener {
    }

    private OnItemClickListener itemClickListener;
}
