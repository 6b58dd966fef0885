/*
 * Turns a list of ImageModel entries into swipeable pages. Each page is built on demand in
 * instantiateItem, which picks between two layouts. Very tall images go to a tiling
 * SubsamplingScaleImageView loaded through FrescoHelper, and all other images go to a zoomable
 * PhotoDraweeView. Tapping or clicking either kind of page posts a "finish" MessageEvent on the
 * default EventBus for a listener elsewhere to act on. Pages are added to the container when
 * created and removed in destroyItem.
 */
package com.garsanex.dependencieslib.lookpicture;

import android.content.Context;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.garsanex.dependencieslib.R;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.shuyu.frescoutil.FrescoHelper;

import java.util.List;

import me.relex.photodraweeview.PhotoDraweeView;
import me.relex.photodraweeview.OnViewTapListener;

import org.greenrobot.eventbus.EventBus;

public class ImagePagerAdapter extends PagerAdapter {
    private final List<ImageModel> images;
    private final android.os.Handler handler = new android.os.Handler();

    private int screenHeight;
    private Context context;

    public ImagePagerAdapter(Context ctx, List<ImageModel> images) {
        this.images = images;
        this.context = ctx;
        // The physical screen height in pixels is read once here; instantiateItem compares image
        // heights against it.
        WindowManager wm = (WindowManager) ctx
                .getSystemService(ctx.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        screenHeight = outMetrics.heightPixels;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int rawPosition) {
        int position = rawPosition;
        // The container's context replaces the constructor's context, and both item builders
        // inflate with it.
        context = container.getContext();
        View view = null;
        ImageModel model = images.get(position);

        // A missing or non-positive size means the image's shape is unknown, so the normal
        // zoomable view is used.
        if (model.getHeight() <= 0 || model.getWidth() <= 0) {
            view = createNormalItem(container, position);
        } else {
            float imgScale = (float) model.getHeight() / model.getWidth();
            // The big layout is used only when the image is more than twice the screen height and
            // at least 2.3 times taller than wide. For example, on a 1920 px screen a 1080x5000
            // image has height 5000 > 3840 and ratio 4.63, so it goes big. A 1000x2000 image fails
            // the height test and stays normal.
            if (model.getHeight() > screenHeight * 2 && imgScale >= 2.3) {
                view = createBigItem(container, position);
            } else {
                view = createNormalItem(container, position);
            }

        }

        return view;
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Views are added to the container in the builders, so they are removed here.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }


    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager treat every page as changed, so notifyDataSetChanged
        // rebuilds all visible pages.
        return POSITION_NONE;
    }


    private View createNormalItem(ViewGroup container, final int position) {
        RelativeLayout rlNormal = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.normal_img_layout, container, false);
        PhotoDraweeView photoView = (PhotoDraweeView) rlNormal.findViewById(R.id.image_item);
        String uri = images.get(position).getUri();
        if (!uri.startsWith("http") && !uri.startsWith("file://")) {
            uri = "file://" + uri;
        }
        Uri uri2 = Uri.parse(uri);
        photoView.setPhotoUri(uri2);
        photoView.setOnViewTapListener(new OnViewTapListener() {
            @Override
            public void onViewTap(View view, float x, float y) {
                // A tap anywhere on the photo posts the same finish event that the big layout
                // posts on click.
                EventBus.getDefault().post(new com.dalribex.ycx.net.result.MessageEvent("finish", "1"));
            }
        });
        container.addView(rlNormal);
        return rlNormal;
    }

    private View createBigItem(ViewGroup container, final int position) {
        RelativeLayout rlItem = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.big_img_layout, container, false);
        SubsamplingScaleImageView photoView = (SubsamplingScaleImageView) rlItem.findViewById(R.id.image_item);
        String uri = images.get(position).getUri();
        FrescoHelper.loadBigImage(context, photoView, uri, R.mipmap.ic_launcher);

        photoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new com.dalribex.ycx.net.result.MessageEvent("finish", "1"));
            }
        });
        container.addView(rlItem);
        return rlItem;
    }


}
