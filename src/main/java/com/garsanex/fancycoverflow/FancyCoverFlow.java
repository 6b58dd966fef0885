package com.garsanex.fancycoverflow;

import android.content.Context;
import android.graphics.Camera;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Transformation;
import android.widget.Gallery;

/**
 * A Gallery whose items, fed by a FancyCoverFlowAdapter, shrink, lose colour and turn away the
 * farther they are from the centre. actionDistance is how far from the centre the effects reach
 * their full amount; Integer.MAX_VALUE means half the width of this view plus half an item.
 */
public class FancyCoverFlow extends Gallery {

    private final Camera camera = new Camera();
    private float unselectedSaturation = 1.0f;
    private float unselectedScale = 1.0f;
    private float scaleDownGravity = 0.5f;
    private int maxRotation = 75;
    private int actionDistance = Integer.MAX_VALUE;
    private boolean reflectionEnabled = false;
    private float reflectionRatio = 0.4f;
    private int reflectionGap = 20;

    public FancyCoverFlow(Context context) {
        super(context);
        setStaticTransformationsEnabled(true);
    }

    public FancyCoverFlow(Context context, AttributeSet attrs) {
        super(context, attrs);
        setStaticTransformationsEnabled(true);
    }

    public boolean isReflectionEnabled() {
        return reflectionEnabled;
    }

    public float getReflectionRatio() {
        return reflectionRatio;
    }

    public int getReflectionGap() {
        return reflectionGap;
    }

    public void setUnselectedSaturation(float unselectedSaturation) {
        this.unselectedSaturation = unselectedSaturation;
    }

    public void setUnselectedScale(float unselectedScale) {
        this.unselectedScale = unselectedScale;
    }

    /**
     * Where shrunk items stay anchored: 0 top, 0.5 centre, 1 bottom.
     */
    public void setScaleDownGravity(float scaleDownGravity) {
        this.scaleDownGravity = scaleDownGravity;
    }

    public void setMaxRotation(int maxRotation) {
        this.maxRotation = maxRotation;
    }

    public void setActionDistance(int actionDistance) {
        this.actionDistance = actionDistance;
    }

    @Override
    protected boolean getChildStaticTransformation(View child, Transformation t) {
        // The Gallery sets the alpha of selected and unselected items; the rest is added here.
        super.getChildStaticTransformation(child, t);
        int width = child.getWidth();
        int height = child.getHeight();
        int distance = actionDistance == Integer.MAX_VALUE ? (getWidth() + width) / 2 : actionDistance;
        float offset = (child.getLeft() + width / 2f - getWidth() / 2f) / distance;
        float effect = Math.min(1f, Math.abs(offset));

        ((FancyCoverFlowItemWrapper) child).setSaturation(1 - (1 - unselectedSaturation) * effect);

        Matrix matrix = t.getMatrix();
        camera.save();
        camera.rotateY(-Math.signum(offset) * effect * maxRotation);
        camera.getMatrix(matrix);
        camera.restore();
        matrix.preTranslate(-width / 2f, -height / 2f);
        matrix.postTranslate(width / 2f, height / 2f);
        float scale = 1 - (1 - unselectedScale) * effect;
        matrix.postScale(scale, scale, width / 2f, height * scaleDownGravity);
        t.setTransformationType(Transformation.TYPE_BOTH);
        return true;
    }
}
