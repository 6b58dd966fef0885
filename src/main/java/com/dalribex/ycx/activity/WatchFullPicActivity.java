/*
 * Screen that inflates a layout holding a GLPanorama view and binds it; initView and initData are
 * empty, so nothing here loads content into the view.
 */
package com.dalribex.ycx.activity;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalribex.ycx.R;
import com.dalribex.ycx.base.BaseActivity;
import com.zph.glpanorama.GLPanorama;

/**
 * 全景图片展示页面
 * */
public class WatchFullPicActivity extends BaseActivity {


    @BindView(R.id.mGLPanorama)
    GLPanorama mGLPanorama;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fullpic);
        // Must follow setContentView, since binding looks mGLPanorama up in the inflated layout.
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }


}
