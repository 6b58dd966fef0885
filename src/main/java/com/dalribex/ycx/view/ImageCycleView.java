/*
 * Runs an image carousel: a ViewPager of images above a row of indicator dots, advancing
 * automatically five seconds after the pager goes idle. setImageResources builds one dot per
 * message and an adapter that asks the caller's listener to load each image URL and reports page
 * clicks. A Handler runs autoScrollTask, which moves to the next index and wraps at the dot count.
 * onPageSelected then syncs currentIndex and the dot backgrounds. Touching the pager cancels the
 * pending advance, and lifting the finger or reaching idle schedules a new one. Both paths assume
 * pointImages and the adapter's list have the same length.
 */
package com.dalribex.ycx.view;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dalribex.ycx.R;
import com.dalribex.ycx.net.result.NewMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片轮播控件
 */
public class ImageCycleView extends LinearLayout {
    /**
     * Kept to create the dot ImageViews and to pass to the adapter for its page views.
     */
    private Context context = null;
    private ViewGroup pointContainer = null;    //存放点的容器
    private ViewPager viewPager = null;         //广告区域页面容器
    /**
     * Screen density, used to convert the dot size and padding from dp to pixels.
     */
    private float density;                      //点的倍像素
    private ImageView pointImage = null;        //点
    private ImageView[] pointImages = null;      //点
    private ImagePagerAdapter adapter;
    private int currentIndex = 0;              //当前的索引
    /**
     * Replaced by the adapter constructor with the caller's list, so onPageSelected reads the same
     * list the pager shows.
     */
    private List<NewMessage.Message> messages = new ArrayList<>();
    /**
     * Created on the constructing thread, so autoScrollTask runs on that thread's Looper and can
     * drive the ViewPager.
     */
    private Handler handler = new Handler();


    /**
     * The adapter calls loadImage once per instantiated page and notifyImageClick with that page's
     * position.
     */
    public interface OnImageClickListener {
        public void loadImage(String imageUrl, ImageView imageView);

        public void notifyImageClick(int position, View v);
    }

    public ImageCycleView(Context context) {
        super(context);
        this.context = context;
        this.density = this.context.getResources().getDisplayMetrics().density;
        LayoutInflater.from(context).inflate(R.layout.custom_dialog_push_image, this);
        this.viewPager = (ViewPager) this.findViewById(R.id.adv_pager);
        viewPager.setOnPageChangeListener(new PageChangeListener());
        // Any action other than ACTION_UP, such as down or move, cancels the pending advance.
        // ACTION_UP schedules a new one. Returning false lets the ViewPager still process the
        // swipe.
        viewPager.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                        startAutoScroll();
                        break;
                    default:
                        stopAutoScroll();
                        break;
                }
                return false;
            }
        });
        this.pointContainer = (ViewGroup) this.findViewById(R.id.viewGroup);
    }

    /**
     * Repeats the one-argument setup, so inflation from XML gets the same pager, listeners and dot
     * container.
     */
    public ImageCycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.density = this.context.getResources().getDisplayMetrics().density;
        LayoutInflater.from(context).inflate(R.layout.custom_dialog_push_image, this);
        this.viewPager = (ViewPager) this.findViewById(R.id.adv_pager);
        viewPager.setOnPageChangeListener(new PageChangeListener());
        viewPager.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                        startAutoScroll();
                        break;
                    default:
                        stopAutoScroll();
                        break;
                }
                return false;
            }
        });

        this.pointContainer = (ViewGroup) this.findViewById(R.id.viewGroup);
    }

    /**
     * 装填图片数据
     */
    public void setImageResources(List<NewMessage.Message> imageObjects,
                                  OnImageClickListener imageCycleViewListener) {
        // 清除所有子视图
        pointContainer.removeAllViews();
        // imageObjects must be non-null. Each call discards the old dots and builds a new array
        // sized to the list.
        int imageCount = imageObjects.size();
        pointImages = new ImageView[imageCount];
        for (int i = 0; i < imageCount; i++) {
            this.pointImage = new ImageView(context);
            // 为ImageView添加LayoutParams
            int wrap = (int) (6 * density + 0.5f);
            int padding = (int) (5 * density + 0.5f);
            LinearLayout.LayoutParams pointDisplay = new LinearLayout.LayoutParams(
                    wrap, wrap);
            // The 10 px left margin is in raw pixels and is not scaled by density.
            pointDisplay.setMargins(10, 0, 0, 0);
            pointImage.setLayoutParams(pointDisplay);
            pointImage.setPadding(padding, padding, padding, padding);

            pointImages[i] = pointImage;
            // The first dot starts selected, matching page 0, which the pager shows after
            // setAdapter.
            if (i == 0) {
                pointImages[i]
                        .setBackgroundResource(R.mipmap.icon_point_on);
            } else {
                pointImages[i]
                        .setBackgroundResource(R.mipmap.frag_main_ad_point_select);
            }
            pointContainer.addView(pointImages[i]);
        }
        adapter = new ImagePagerAdapter(context, imageObjects,
                imageCycleViewListener);
        viewPager.setAdapter(adapter);
        // startAutoScroll removes any pending task first, so calling setImageResources again does
        // not stack timers.
        startAutoScroll();
    }

    /**
     * 自动轮播任务
     */
    private Runnable autoScrollTask = new Runnable() {
        @Override
        public void run() {
            // pointImages stays null until setImageResources has run, so an early run does
            // nothing.
            if (ImageCycleView.this.pointImages != null) {
                // 当滑动到最后一张时重新设置
                if (++currentIndex == ImageCycleView.this.pointImages.length) {
                    currentIndex = 0;
                }
                viewPager.setCurrentItem(currentIndex);
            }
        }
    };

    /**
     * 适配器
     */
    private class ImagePagerAdapter extends PagerAdapter {
        private List<NewMessage.Message> messages = new ArrayList<NewMessage.Message>();
        private OnImageClickListener listener;
        /**
         * Pool of page views that destroyItem returns and instantiateItem takes back, so paging
         * does not keep allocating ImageViews.
         */
        private ArrayList<ImageView> recycledViews;
        private Context context;


        public ImagePagerAdapter(Context context,
                                 List<NewMessage.Message> messages, OnImageClickListener listener) {
            this.context = context;
            this.messages = messages;
            this.listener = listener;
            recycledViews = new ArrayList<ImageView>();
            // Points the outer messages field at the same list, keeping onPageSelected's lookups
            // aligned with the pages.
            ImageCycleView.this.messages = messages;

        }

        @Override
        public int getCount() {
            return messages.size();
        }


        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the ImageView itself as the page key, so identity comparison
            // is enough here.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            NewMessage.Message msg = messages.get(position);
            ImageView imageView;
            // New views get wrap-content size and FIT_CENTER scaling. Reused views keep the
            // settings they were given when first created.
            if (recycledViews.isEmpty()) {
                imageView = new ImageView(context);
                imageView.setLayoutParams(new LinearLayout.LayoutParams(
                        LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            } else {
                imageView = recycledViews.remove(0);
            }
            // 设置图片点击监听
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.notifyImageClick(position, v);
                }
            });
            imageView.setTag(R.string.app_name, this);

            container.addView(imageView);
            // The view is already in the container when the caller's loadImage runs.
            listener.loadImage(msg.getImgUrl(), imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ImageView view = (ImageView) object;
            container.removeView(view);
            // The removed view goes back to the pool for the next instantiateItem.
            recycledViews.add(view);
        }
    }

    /**
     * Cancels any pending advance and posts one 5000 ms later, so at most one advance is waiting.
     */
    private void startAutoScroll() {
        stopAutoScroll();
        handler.postDelayed(autoScrollTask, 5000);
    }

    private void stopAutoScroll() {
        handler.removeCallbacks(autoScrollTask);
    }

    //定义监听器，页面切换时切换点的选中状态
    private final class PageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(int state) {
            // 0 is the idle state: once a swipe or programmatic scroll finishes, the five-second
            // countdown restarts. 1 (dragging) and 2 (settling) leave the timer alone.
            switch (state) {
                case 0:
                    startAutoScroll();
                    break;
                case 1:
                    break;
                case 2:
                    break;
            }

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            NewMessage.Message roll = messages.get(position);
            // Keeps the timer's index in step with manual swipes, so the automatic advance
            // continues from the page the user reached.
            currentIndex = position;
            // 设置选中的点
            pointImages[position].setBackgroundResource(R.mipmap.icon_point_on);
            // 将未选中的点设为未选中
            for (int i = 0; i < pointImages.length; i++) {
                if (position != i) {
                    pointImages[i]
                            .setBackgroundResource(R.mipmap.frag_main_ad_point_select);
                }
            }

        }
    }

}
