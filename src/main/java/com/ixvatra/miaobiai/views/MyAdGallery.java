package com.ixvatra.miaobiai.views;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图: a pager of images that turns to the next image every switchTime ms and loops round
 * from the last to the first. A touch holds the rotation until the finger lifts.
 * Optional dots in a LinearLayout follow the current image.
 * Positions given to and reported by the listeners are image indexes (0..n-1).
 */
public class MyAdGallery extends ViewPager {

    public interface MyOnItemClickListener {
        void onItemClick(int position);
    }

    public interface OnFocusListener {
        void onScrollClick(int position);
    }

    /**
     * Each image appears this many times in the pager, so it can go on in both directions.
     */
    private static final int LOOP_TIMES = 200;

    /**
     * Turns are posted on the main looper, so switchRunnable always changes pages on the UI
     * thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<String> urls = new ArrayList<>();
    private Context loadContext;
    private int[] imageIds;
    private int count;
    private int switchTime;
    private LinearLayout ovalLayout;
    private int focusedId;
    private int normalId;
    private boolean started;
    private MyOnItemClickListener itemClickListener;
    private OnFocusListener focusListener;
    /**
     * How each image is fitted into the page.
     */
    protected ImageView.ScaleType scaleType = ImageView.ScaleType.CENTER_CROP;

    /**
     * Reposts itself after every turn. startTimer and stopTimer remove it first, so at most one
     * turn is ever waiting.
     */
    private final Runnable switchRunnable = new Runnable() {
        @Override
        public void run() {
            if (count > 1) {
                int next = getCurrentItem() + 1;
                // With 5 images there are 1000 pages. From page 999, next is 1000, so the pager
                // jumps to 500 + 0 = 500, which shows the same image 0.
                if (next >= getLoopCount()) {
                    // 到末尾时无动画跳回中间的同一张
                    setCurrentItem(getMiddle() + next % count, false);
                } else {
                    setCurrentItem(next, true);
                }
                // Reposts without checking started or switchTime; those are checked only in
                // startTimer, before the first post.
                handler.postDelayed(this, switchTime);
            }
        }
    };

    public MyAdGallery(Context context) {
        super(context);
        init();
    }

    public MyAdGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Without this guard, the modulo below would throw when there are no images.
                if (count == 0) return;
                int real = position % count;
                showOval(real);
                if (focusListener != null) {
                    focusListener.onScrollClick(real);
                }
            }
        });
    }

    /**
     * Shows the images and starts the rotation.
     *
     * @param context    the screen that loads the images
     * @param mris       image URLs; when null the local images of imageIds are shown
     * @param imageIds   drawable ids, used only when mris is null
     * @param switchTime ms between two images; 0 or less turns the rotation off
     * @param ovalLayout holder of the dots, or null for none
     * @param focusedId  drawable of the current image's dot
     * @param normalId   drawable of the other dots
     */
    public void start(Context context, List<String> mris, int[] imageIds, int switchTime,
                      LinearLayout ovalLayout, int focusedId, int normalId) {
        this.loadContext = context;
        this.urls.clear();
        if (mris != null) this.urls.addAll(mris);
        this.imageIds = mris == null ? imageIds : null;
        // When mris is given, count comes from it even if it is empty. Zero images leave the pager
        // empty and the timer off.
        this.count = mris != null ? urls.size() : (imageIds == null ? 0 : imageIds.length);
        this.switchTime = switchTime;
        this.ovalLayout = ovalLayout;
        this.focusedId = focusedId;
        this.normalId = normalId;
        // The dots must exist before the adapter and setCurrentItem run, because onPageSelected
        // recolours them.
        initOval();
        setAdapter(new GalleryAdapter());
        if (count > 1) {
            // Starting in the middle leaves about 100 rounds to swipe in either direction. With 5
            // images this is page 500, image 0.
            setCurrentItem(getMiddle(), false);
        }
        // Set by hand, because onPageSelected may not fire here, and a single image never calls
        // setCurrentItem.
        showOval(0);
        started = true;
        startTimer();
    }

    /**
     * Turns to the image at this index, the short way round.
     */
    public void onItemSelected(int position) {
        if (count == 0 || position < 0 || position >= count) return;
        int current = getCurrentItem();
        // Example with 5 images and current page 502 (image 2): position 4 gives delta 2 and page
        // 504; position 0 gives delta -2 and page 500.
        int delta = position - current % count;
        if (delta > count / 2) delta -= count;
        if (delta < -count / 2) delta += count;
        int target = current + delta;
        // Near either end of the pages, it falls back to the copy of the image in the middle.
        if (target < 0 || target >= getLoopCount()) target = getMiddle() + position;
        setCurrentItem(target, true);
        // A manual turn gives the new image a full period.
        startTimer();
    }

    public void setMyOnItemClickListener(MyOnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * The listener hears about each image that becomes current, and at once about the current one.
     */
    public void setOnFocusListener(OnFocusListener listener) {
        this.focusListener = listener;
        if (listener != null && count > 0) {
            // Reports the image index, not the pager page.
            listener.onScrollClick(getCurrentItem() % count);
        }
    }

    private int getLoopCount() {
        // A single image is one page with no copies, so it cannot be swiped round.
        return count > 1 ? count * LOOP_TIMES : count;
    }

    private int getMiddle() {
        return count * (LOOP_TIMES / 2);
    }

    private void startTimer() {
        handler.removeCallbacks(switchRunnable);
        // started stays false until start(), so attaching to a window alone never starts the
        // rotation.
        if (started && count > 1 && switchTime > 0) {
            handler.postDelayed(switchRunnable, switchTime);
        }
    }

    private void stopTimer() {
        handler.removeCallbacks(switchRunnable);
    }

    private void initOval() {
        if (ovalLayout == null) return;
        ovalLayout.removeAllViews();
        // Fewer than two images show no dots, but the old dots are still removed.
        if (count < 2) return;
        // 6dp between dots: 3dp on each side of every dot.
        int size = (int) (6 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            ImageView dot = new ImageView(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.leftMargin = size / 2;
            lp.rightMargin = size / 2;
            dot.setImageResource(normalId);
            ovalLayout.addView(dot, lp);
        }
    }

    private void showOval(int real) {
        if (ovalLayout == null) return;
        for (int i = 0; i < ovalLayout.getChildCount(); i++) {
            ((ImageView) ovalLayout.getChildAt(i)).setImageResource(i == real ? focusedId : normalId);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        // A finger down holds the rotation. Lifting it or a cancel gives the current image a full
        // period again.
        if (action == MotionEvent.ACTION_DOWN) {
            stopTimer();
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            startTimer();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startTimer();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removed before detaching, so no waiting turn runs on a detached pager.
        stopTimer();
        super.onDetachedFromWindow();
    }

    private class GalleryAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return getLoopCount();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // A page maps to its image by page % count. Each page builds a fresh ImageView.
            final int real = position % count;
            ImageView iv = new ImageView(getContext());
            iv.setScaleType(scaleType);
            if (imageIds != null) {
                iv.setImageResource(imageIds[real]);
            } else {
                // Glide loads through the screen's context, so the loads follow that screen's
                // lifecycle.
                Glide.with(loadContext).load(urls.get(real)).into(iv);
            }
            iv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        // Reports the image index, not the pager page.
                        itemClickListener.onItemClick(real);
                    }
                }
            });
            container.addView(iv, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            return iv;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
