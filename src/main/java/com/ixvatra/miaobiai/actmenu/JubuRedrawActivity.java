/*
 * Provides a screen for marking the parts of a picture to be redrawn, which it returns to its
 * caller as two PNG files. The picture named by the "img_path" extra is scaled to fit the screen
 * and shown. Each one-finger stroke is painted in white twice: over a displayed copy of the
 * picture (bitmapMaster) and onto an all-black mask (visibleBitmap). Two-finger gestures go to the
 * image view for panning and zooming, and a magnifier popup follows the finger. Finished strokes
 * are kept with their widths so that undo can rebuild both bitmaps. Saving scales the mask back to
 * the picture's decoded size, writes both files on a worker thread, and returns their paths
 * through a Handler with result code 802.
 */
package com.ixvatra.miaobiai.actmenu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.ixvatra.miaobiai.R;
import com.ixvatra.miaobiai.act.MainActivity;
import com.ixvatra.miaobiai.base.BaseActivity;
import com.ixvatra.miaobiai.eraser.BrushImageView;
import com.ixvatra.miaobiai.eraser.TouchImageView;
import com.ixvatra.miaobiai.utils.baseutil.ToastHelper;
import com.ixvatra.miaobiai.utils.baseutil.UiScreenUtils;
import com.ixvatra.miaobiai.utils.baseutil.WaterMaskUtil;
import com.ixvatra.miaobiai.utils.dialogutil.DialogLoading;
import com.ixvatra.miaobiai.utils.download.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class JubuRedrawActivity extends BaseActivity {

    RelativeLayout topLay;
    TextView tvBack;
    /**
     * Size in pixels of the screen region copied into the magnifier; set from 114dp and 124dp in
     * initView.
     */
    private int ZOOM_WIDTH;
    private int ZOOM_HEIGHT;
    SeekBar sbWidth;
    /**
     * Subtracted from touch y before converting to bitmap coordinates; the shown code never
     * changes it from 0.
     */
    private int offset = 0;
    /**
     * Stroke width in bitmap pixels for the stroke in progress, equal to brushSize divided by the
     * zoom at the moment the finger went down.
     */
    private int updatedBrushSize;
    /**
     * Brush diameter in screen pixels. It starts at 50 and the seek bar sets it to progress + 20,
     * which gives 20 to 120.
     */
    private float brushSize = 50;
    private Path drawingPath;
    /**
     * canvasMaster draws into bitmapMaster (the shown picture); canvasMasters draws into
     * visibleBitmap (the black-and-white mask).
     */
    private Canvas canvasMaster;
    private Canvas canvasMasters;
    private Bitmap bitmapMaster, lastEditedBitmap;
    private Bitmap visibleBitmap;
    RelativeLayout imageViewContainer;
    private boolean isTouchOnBitmap;
    Button saveBtn;
    TextView reBtn;
    /**
     * paths and brushSizes are parallel lists: entry i of brushSizes is the stroke width for path
     * i, and undo removes the same index from both.
     */
    private List<Path> paths;
    private Vector<Integer> brushSizes;
    /**
     * Counts lineTo calls in the current stroke; a non-zero value tells the touch handler that a
     * partial stroke must be wiped when a second finger lands.
     */
    private int initialDrawingCount;
    TouchImageView mDrawImg;
    BrushImageView mBrushImg;

    private int mScreenWidth;
    private int mScreenHeight;

    /**
     * Touch mode: 0 idle, 1 one-finger drawing, 2 multi-finger pan or zoom. Move and up events
     * only draw or commit while it is 1.
     */
    private int MODE = 0;

    private View mRootView;
    private ImageView mDestIv;
    private PopupWindow mZoomView;
    private Bitmap mDisplayBitmap;

    View.OnClickListener click = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.save_img_btn:
                    // Saving with no finished stroke would produce a mask with nothing marked, so
                    // a toast is shown instead.
                    if (paths == null || paths.isEmpty()) {
                        ToastHelper.showCenterToast("请在原图上涂抹需要重绘的部分！", 1);
                        return;
                    }
                    downImg();
                    break;
                case R.id.back_lay:
                    finish();
                    break;
                case R.id.back_tv:
                    if (paths == null || paths.isEmpty()) {
                        ToastHelper.showCenterToast("请在原图上涂抹需要重绘的部分！", 1);
                        return;
                    }
                    undo();
                    break;
                case R.id.rechose_img_tv:
                    finish();
                    break;
            }
        }
    };

    private Bitmap originalBitmap;
    /**
     * Width and height of the decoded picture, recorded by resizeBitmapByCanvas so the mask can be
     * scaled back to them when saving.
     */
    float imgwidth;
    float imgheight;
    float viewWidth;
    float viewHeight;

    private Activity activity;
    String imgPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jubu_redraw);
        activity = this;
        ImmersionBar.with(this).statusBarDarkFont(true).flymeOSStatusBarFontColor(R.color.black).init();

        imgPath = getIntent().getStringExtra("img_path");

        initView();
    }

    private void initView() {
        topLay = findViewById(R.id.top_lay);
        RelativeLayout backBtn = findViewById(R.id.back_lay);
        imageViewContainer = findViewById(R.id.rl_image_view_container);
        mDrawImg = findViewById(R.id.drawingImageView);
        mBrushImg = findViewById(R.id.brushContainingView);
        tvBack = findViewById(R.id.back_tv);
        sbWidth = findViewById(R.id.sb_width);
        saveBtn = findViewById(R.id.save_img_btn);
        reBtn = findViewById(R.id.rechose_img_tv);
        saveBtn.setOnClickListener(click);
        reBtn.setOnClickListener(click);
        tvBack.setOnClickListener(click);

        mScreenWidth = getResources().getDisplayMetrics().widthPixels;
        mScreenHeight = getResources().getDisplayMetrics().heightPixels;

        drawingPath = new Path();

        Display mainDisplay = getWindowManager().getDefaultDisplay();
        Point sizePoint = new Point();
        mainDisplay.getSize(sizePoint);
        mainViewSize = sizePoint;
        originalBitmap = BitmapFactory.decodeFile(imgPath);

        mRootView = getWindow().getDecorView();
        // At density 3, 114dp becomes 342 px and 124dp becomes 372 px.
        ZOOM_WIDTH = dip2px(JubuRedrawActivity.this, 114);
        ZOOM_HEIGHT = dip2px(JubuRedrawActivity.this, 124);

        View view = LayoutInflater.from(JubuRedrawActivity.this).inflate(R.layout.layout_edit_preview, null);
        mZoomView = new PopupWindow(view, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        mDestIv = (ImageView) view.findViewById(R.id.preview_img);
        brushSizes = new Vector<Integer>();
        paths = new ArrayList<Path>();
        // The drawing area is the full screen width by the screen height minus 180dp;
        // resizeBitmapByCanvas fits the picture into this box.
        viewWidth = UiScreenUtils.getScreenWidth(activity);
        viewHeight = UiScreenUtils.getScreenHeight(activity) - UiScreenUtils.dip2px(activity, 180);
        mDrawImg.setOnTouchListener(new OnTouchListener());
        // setProgress runs before the listener is attached, so brushSize keeps its initial 50
        // until the user moves the bar.
        sbWidth.setMax(100);
        sbWidth.setProgress(30);
        sbWidth.setOnSeekBarChangeListener(new OnSizeChangeListener());
        // Puts the brush circle in the middle of the screen before any touch.
        updateBrush(mainViewSize.x / 2, mainViewSize.y / 2);
        setBitMap();
        backBtn.setOnClickListener(click);
    }


    /**
     * Builds every drawing buffer from the decoded picture: it recycles earlier buffers, then
     * scales the picture. It sizes the image view to exactly match the result, so view coordinates
     * divided by zoom land on bitmap pixels. bitmapMaster receives a copy of the picture, and
     * visibleBitmap is filled opaque black. lastEditedBitmap keeps an unpainted mutable copy that
     * UpdateCanvas redraws from. The undo history is cleared.
     */
    public void setBitMap() {

        if (bitmapMaster != null) {
            bitmapMaster.recycle();
            bitmapMaster = null;
        }
        if (visibleBitmap != null) {
            visibleBitmap.recycle();
            visibleBitmap = null;
        }
        canvasMaster = null;
        canvasMasters = null;

        // Must run after the old buffers are released and before any buffer is created, because
        // every size below comes from the resized picture.
        originalBitmap = resizeBitmapByCanvas();

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(originalBitmap.getWidth(), originalBitmap.getHeight());
        mDrawImg.setLayoutParams(layoutParams);
        visibleBitmap = Bitmap.createBitmap(originalBitmap.getWidth(), originalBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        lastEditedBitmap = originalBitmap.copy(Bitmap.Config.ARGB_8888, true);
        bitmapMaster = Bitmap.createBitmap(originalBitmap.getWidth(), originalBitmap.getHeight(), Bitmap.Config.ARGB_8888);

        canvasMaster = new Canvas(bitmapMaster);
        canvasMaster.drawBitmap(originalBitmap, 0, 0, null);

        canvasMasters = new Canvas(visibleBitmap);
        canvasMasters.drawBitmap(visibleBitmap, 0, 0, null);
        canvasMasters.drawColor(Color.parseColor("#000000"));

        mDrawImg.setImageBitmap(bitmapMaster);
        resetPathArrays();

        mDrawImg.setPan(false);

        mBrushImg.invalidate();
    }


    private volatile boolean mSaving;

    /**
     * Shows a loading dialog and writes the files off the main thread. mSaving is raised first so
     * that onDestroy does not recycle bitmapMaster or visibleBitmap while the worker is still
     * reading them.
     */
    private void downImg() {
        initLoad();
        mSaving = true;
        new Thread() {
            @Override
            public void run() {
                try {
                    // The mask is painted at the scaled display size; zoomBitmap is given the
                    // decoded width and height so the saved mask lines up with the full-size
                    // picture.
                    Bitmap imgBit = WaterMaskUtil.zoomBitmap(visibleBitmap, imgwidth, imgheight);
                    savePhotoMask(imgBit);
                } finally {
                    // Cleared in finally so a failed write does not leave onDestroy skipping the
                    // recycle forever.
                    mSaving = false;
                }
            }
        }.start();
    }

    DialogLoading loading;
    private void initLoad() {
        loading = new DialogLoading(activity);
        loading.showLoading("加载中……");
    }

    /**
     * Drops the newest stroke and its width, then rebuilds both bitmaps from scratch, since
     * painted pixels cannot be removed from a bitmap directly. The undo button is disabled when
     * the last remaining stroke is removed.
     */
    public void undo() {
        int sizePaths = paths.size();
        if (sizePaths != 0) {
            if (sizePaths == 1) {
                tvBack.setEnabled(false);
            }
            paths.remove(sizePaths - 1);
            brushSizes.remove(sizePaths - 1);
            UpdateCanvas();
        }
    }

    /**
     * Stores the finished stroke with the width it was drawn at, then starts a fresh Path so later
     * moveTo/lineTo calls do not alter the stored one.
     */
    private void addDrawingPathToArrayList() {
        brushSizes.add(updatedBrushSize);
        paths.add(drawingPath);
        drawingPath = new Path();
        if (paths.size() > 0) {
            tvBack.setEnabled(true);
        }
    }


    /**
     * Returns the picture scaled to fit the viewWidth × viewHeight box, keeping its aspect ratio.
     * Small pictures can be scaled up, and some pictures are returned unchanged. Example with a
     * 1080 × 1800 box: a 2000 × 1000 picture gives 1080 × 540 (scale 0.54). A 500 × 400 picture
     * first gives 1080 × 864, which is larger than the picture, so the second block checks that it
     * fits the box and keeps 1080 × 864.
     */
    public Bitmap resizeBitmapByCanvas() {
        int width = originalBitmap.getWidth();
        int height = originalBitmap.getHeight();
        imgwidth = width;
        imgheight = height;
        float changeRate;
        float cWidth;
        float cHeight;

        if (width > height) {
            //横图
            changeRate = viewWidth * height / width;
            if (changeRate > viewHeight) {
                //按照高度
                cWidth = width * viewHeight / height;
                cHeight = viewHeight;
            } else {
                //按照宽度
                cWidth = viewWidth;
                cHeight = changeRate;
            }
        } else {
            //竖着或方形
            changeRate = viewHeight * width / height;
            if (changeRate > viewWidth) {
                //按照宽度
                cWidth = viewWidth;
                cHeight = (viewWidth * height / width);
            } else {
                //按照高度
                cWidth = changeRate;
                cHeight = viewHeight;
            }

        }
        // Reached only when the first fit would enlarge the picture. It is enlarged only if both
        // sides are smaller than the box; otherwise the decoded picture is used as is.
        if (cWidth > width || cHeight > height) {
            if (height < viewHeight && width < viewWidth) {
                changeRate = viewWidth * height / width;
                if (changeRate > viewHeight) {
                    //按照高度
                    float y = viewHeight * width / height;
                    // If fitting to the box height would overflow the width, the picture keeps its
                    // own size.
                    if (y > viewWidth) {
                        cWidth = width;
                        cHeight = height;
                    } else {
                        cWidth = y;
                        cHeight = viewHeight;
                    }
                } else {
                    //按照宽度
                    cWidth = viewWidth;
                    cHeight = changeRate;
                }
            } else {
                //使用原图
                return originalBitmap;
            }
        }


        // Casting to int drops the fraction, so 540.4 becomes 540 pixels.
        Bitmap result = Bitmap.createBitmap((int) cWidth, (int) cHeight, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(result);
        float scale = cWidth / (float) width;
        Matrix transform = new Matrix();
        // postTranslate followed by preScale means points are scaled first and then shifted, which
        // centres the picture vertically. The shift is zero when cHeight is exactly height ×
        // scale.
        transform.postTranslate(0, (cHeight - height * scale) / 2);
        transform.preScale(scale, scale);
        Paint paint = new Paint();
        paint.setFilterBitmap(true);
        canvas.drawBitmap(originalBitmap, transform, paint);

        return result;
    }

    public void resetPathArrays() {
        tvBack.setEnabled(false);
        paths.clear();
        brushSizes.clear();
    }


    /**
     * Rebuilds both bitmaps from the kept strokes. The displayed bitmap is cleared and redrawn
     * from the unpainted copy, and the mask is refilled with black. Every stored path is then
     * replayed with its own width. Both undo and the wiping of an interrupted stroke depend on
     * this.
     */
    public void UpdateCanvas() {
        canvasMaster.drawColor(Color.parseColor("#000000"), PorterDuff.Mode.CLEAR);
        canvasMaster.drawBitmap(lastEditedBitmap, 0, 0, null);

        if (visibleBitmap == null || visibleBitmap.isRecycled()) {
            visibleBitmap = Bitmap.createBitmap(originalBitmap.getWidth(), originalBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        }

        canvasMasters.drawBitmap(visibleBitmap, 0, 0, null);
        canvasMasters.drawColor(Color.parseColor("#000000"));

        for (int i = 0; i < paths.size(); i++) {
            int brushSize = brushSizes.get(i);
            Paint optionPaint = new Paint();
            optionPaint.setColor(Color.parseColor("#ffffff"));
            optionPaint.setStrokeWidth(brushSize);
            optionPaint.setStyle(Paint.Style.STROKE);
            optionPaint.setAntiAlias(true);
            optionPaint.setStrokeJoin(Paint.Join.ROUND);
            optionPaint.setStrokeCap(Paint.Cap.ROUND);
            // SRC_IN keeps the white stroke only where the target pixel already has alpha; both
            // targets are opaque here, so the stroke shows everywhere it falls.
            optionPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            canvasMaster.drawPath(paths.get(i), optionPaint);
            canvasMasters.drawPath(paths.get(i), optionPaint);
        }
        mDrawImg.invalidate();
    }

    public void updateBrushWidth() {
        // The overlay takes a radius, so a 50 px brush gives a 25 px circle.
        mBrushImg.width = brushSize / 2;
        mBrushImg.invalidate();
    }

    /**
     * Moves the on-screen brush circle to (x, y) in the image view's touch coordinates and sets
     * its radius to half the brush size.
     */
    public void updateBrush(float x, float y) {
        mBrushImg.offset = offset;
        mBrushImg.centerx = x;
        mBrushImg.centery = y;
        mBrushImg.width = brushSize / 2;//获取真实半径
        mBrushImg.invalidate();
    }


    public float getImageViewZoom() {
        return mDrawImg.getCurrentZoom();
    }

    public PointF getImageViewTranslation() {
        return mDrawImg.getTransForm();
    }

    /**
     * Draws the whole current path again on both canvases at each move. Repeating white over white
     * gives the same result, so the stroke simply grows.
     */
    private void drawOnTouchMove() {
        Paint optionPaint = new Paint();
        optionPaint.setColor(Color.parseColor("#ffffff"));
        optionPaint.setStrokeWidth(updatedBrushSize);
        optionPaint.setStyle(Paint.Style.STROKE);
        optionPaint.setAntiAlias(true);
        optionPaint.setStrokeJoin(Paint.Join.ROUND);
        optionPaint.setStrokeCap(Paint.Cap.ROUND);
        optionPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvasMaster.drawPath(drawingPath, optionPaint);
        canvasMasters.drawPath(drawingPath, optionPaint);
        mDrawImg.invalidate();
    }

    /**
     * Converts a touch point to bitmap coordinates by removing the view's translation and dividing
     * by its zoom. Example: with zoom 2, translation (100, 50) and touch (300, 250), the result is
     * (100, 100). The stroke width is divided by the same zoom, so a 50 px brush at zoom 2 becomes
     * 25 bitmap pixels, which appear as 50 on screen.
     */
    private void moveToPoint(float touchX, float touchY) {
        float currentZoom = getImageViewZoom();
        touchY -= offset;

        PointF translationPoint = getImageViewTranslation();
        touchX -= translationPoint.x;
        touchY -= translationPoint.y;

        touchX /= currentZoom;
        touchY /= currentZoom;

        drawingPath.moveTo((int) touchX, (int) touchY);

        updatedBrushSize = (int) ((float) brushSize / (float) currentZoom);
    }

    private void lineToPoint(Bitmap bitmap, float touchX, float touchY) {
        initialDrawingCount++;

        float currentZoom = getImageViewZoom();
        touchY -= offset;

        PointF translationPoint = getImageViewTranslation();
        touchX -= translationPoint.x;
        touchY -= translationPoint.y;

        touchX /= currentZoom;
        touchY /= currentZoom;

        // A stroke is marked as touching the picture once any point lands strictly inside its
        // bounds. Strokes that never do are dropped on finger-up.
        if (!isTouchOnBitmap && (int) touchX > 0 && (int) touchX < bitmap.getWidth() && (int) touchY > 0 && (int) touchY < bitmap.getHeight()) {
            isTouchOnBitmap = true;
        }
        drawingPath.lineTo((int) touchX, (int) touchY);
    }

    /**
     * Routes touches. Two or more fingers go to the image view for pan and zoom. One finger down
     * starts a path, and moves extend and paint it. Up or pointer-up commits the path if it
     * touched the picture, then hides the magnifier.
     */
    private class OnTouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            int action = motionEvent.getAction();
            if (action == MotionEvent.ACTION_DOWN) {
                updateBrush(motionEvent.getX(), motionEvent.getY());
            }
            if (motionEvent.getPointerCount() != 1) {
                // A second finger during a stroke wipes the partly painted stroke by rebuilding
                // from the kept strokes, then drops it.
                if (initialDrawingCount > 0) {
                    UpdateCanvas();
                    drawingPath.reset();
                    initialDrawingCount = 0;
                }
                mDrawImg.onTouchEvent(motionEvent);
                MODE = 2;
            } else if (action == MotionEvent.ACTION_DOWN) {
                isTouchOnBitmap = false;
                mDrawImg.onTouchEvent(motionEvent);
                MODE = 1;
                initialDrawingCount = 0;
                moveToPoint(motionEvent.getX(), motionEvent.getY());

                updateBrush(motionEvent.getX(), motionEvent.getY());

                // The magnifier is centred 50dp below the touch point.
                showZoom((int) motionEvent.getX(), (int) (motionEvent.getY() + UiScreenUtils.dip2px(activity, 50)));
            } else if (action == MotionEvent.ACTION_MOVE) {
                if (MODE == 1) {
                    float touchX = motionEvent.getX();
                    float touchY = motionEvent.getY();

                    updateBrush(touchX, touchY);

                    lineToPoint(bitmapMaster, touchX, touchY);
                    lineToPoint(visibleBitmap, touchX, touchY);
                    drawOnTouchMove();

                    showZoom((int) motionEvent.getX(), (int) (motionEvent.getY() + UiScreenUtils.dip2px(activity, 50)));

                }
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_POINTER_UP) {
                // Strokes are committed only in mode 1, so lifting fingers after a pinch does not
                // store anything.
                if (MODE == 1) {
                    if (isTouchOnBitmap) {
                        addDrawingPathToArrayList();
                    }
                }
                initialDrawingCount = 0;
                mZoomView.dismiss();
                MODE = 0;
            }
            return true;
        }
    }

    private class OnSizeChangeListener implements SeekBar.OnSeekBarChangeListener {
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Progress 0 to 100 maps to 20 to 120 px; for example, progress 30 gives 50.
            brushSize = progress + 20;
            updateBrushWidth();
        }

        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }

    public int dip2px(Context context, float dipValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to the nearest pixel: 114dp at density 3 gives 342.5, which becomes
        // 342.
        return (int) (dipValue * scale + 0.5f);
    }

    private Point mainViewSize;
    private String maskPath = "";
    private String showPath = "";

    /**
     * Deletes the whole ImageEraser cache folder, recreates it, and writes the mask as
     * mask_jubu.png. It then calls saveShowPath, so both files exist before the result is sent. A
     * failed write is only logged, and the path is recorded anyway.
     */
    private void savePhotoMask(Bitmap zoomBitmap) {
        File appDir = new File(getExternalCacheDir(), "ImageEraser");
        if (FileUtils.isFileExists(appDir)) {
            try {
                org.apache.commons.io.FileUtils.deleteDirectory(appDir);//删除这个文件夹
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        appDir.mkdir();
        String stringPath = "mask_jubu.png";
        File file = new File(appDir, stringPath);
        try {
            FileOutputStream out = new FileOutputStream(file);
            // PNG is lossless, so the quality value 70 has no effect.
            zoomBitmap.compress(Bitmap.CompressFormat.PNG, 70, out);
            out.flush();
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        maskPath = file.getPath();

        // bitmapMaster is written at the scaled display size, not the decoded size.
        saveShowPath(bitmapMaster);

    }

    private void saveShowPath(Bitmap bit) {
        File appDir = new File(getExternalCacheDir(), "ImageEraser");
        appDir.mkdir();
        String stringPath = "show_jubu.png";
        File file = new File(appDir, stringPath);
        try {
            FileOutputStream out = new FileOutputStream(file);
            bit.compress(Bitmap.CompressFormat.PNG, 70, out);
            out.flush();
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        showPath = file.getPath();

        // The local copy guards against onDestroy setting mHandler to null between the check and
        // the send.
        Handler handler = mHandler;
        if (handler != null) {
            handler.sendEmptyMessage(1);
        }
    }

    /**
     * Created during field initialisation on the main thread, so the result and finish() run on
     * the UI thread after the worker posts message 1.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (1 == msg.what) {
                if (loading != null) {
                    loading.dismiss();
                }

                Intent intent = new Intent(JubuRedrawActivity.this.activity, MainActivity.class);

                intent.putExtra("show_img", showPath);
                intent.putExtra("mask_img", maskPath);
                // The caller tells this result apart by code 802 and reads the file paths from the
                // "show_img" and "mask_img" extras.
                JubuRedrawActivity.this.setResult(802, intent);
                JubuRedrawActivity.this.finish();
            }
        }

    };

    private Bitmap mCacheBitmap;

    /**
     * Copies a ZOOM_WIDTH × ZOOM_HEIGHT region around (x, y) from the window's drawing cache,
     * keeping it inside the cache. It shows the region in the popup at a fixed spot near the top
     * left. Example: cache width 1080, ZOOM_WIDTH 342, x = 900. Since 900 + 342 > 1080 but 900 +
     * 171 ≤ 1080, bitmapX is 729. For x = 1000, bitmapX is 1080 − 342 = 738.
     */
    private void showZoom(int x, int y) {

        mRootView.setDrawingCacheEnabled(true);
        mCacheBitmap = mRootView.getDrawingCache();
        if (mCacheBitmap == null) {
            return;
        }
        int bitmapX = 0;
        int bitmapY = 0;
        //x坐标处理
        if (x + ZOOM_WIDTH > mCacheBitmap.getWidth()) {//越界
            if ((x + ZOOM_WIDTH / 2) > mCacheBitmap.getWidth()) {
                bitmapX = mCacheBitmap.getWidth() - ZOOM_WIDTH;
            } else {
                bitmapX = x - ZOOM_WIDTH / 2;
            }
        } else if (x - ZOOM_WIDTH / 2 <= 0) {//越界
            bitmapX = 0;
        } else {
            bitmapX = x - ZOOM_WIDTH / 2;
        }
        //y坐标处理
        if (y + ZOOM_HEIGHT > mCacheBitmap.getHeight()) {//越界
            if ((y + ZOOM_HEIGHT / 2) > mCacheBitmap.getHeight()) {
                bitmapY = mCacheBitmap.getHeight() - ZOOM_HEIGHT;
            } else {
                bitmapY = y - ZOOM_HEIGHT / 2;
            }
        } else if ((y - ZOOM_HEIGHT / 2) <= 0) {//越界
            bitmapY = 0;
        } else {
            bitmapY = y - ZOOM_HEIGHT / 2;
        }

        // Returns early if the crop would still fall outside a cache that is smaller than the
        // magnifier, so createBitmap is never asked for out-of-range pixels.
        if (ZOOM_HEIGHT + bitmapY > mCacheBitmap.getHeight() || ZOOM_WIDTH + bitmapX > mCacheBitmap.getWidth()) {
            return;
        }
        mDisplayBitmap = Bitmap.createBitmap(mCacheBitmap, bitmapX, bitmapY, ZOOM_WIDTH, ZOOM_HEIGHT);
        mDestIv.setImageBitmap(mDisplayBitmap);
        int rawX = dip2px(JubuRedrawActivity.this, 22);
        int rawY = dip2px(JubuRedrawActivity.this, 72);
        //修正
        if (x <= dip2px(JubuRedrawActivity.this, 136) && y <= dip2px(JubuRedrawActivity.this, 196)) {
            rawX = mScreenWidth - dip2px(JubuRedrawActivity.this, 136);
        }
        //加载到指定位置
        mZoomView.showAtLocation(imageViewContainer, Gravity.NO_GRAVITY, rawX, rawY);
        mZoomView.update(rawX, rawY, mZoomView.getWidth(), mZoomView.getHeight(), false);
        // Turning the cache off after use makes the next call capture a fresh image of the window.
        mRootView.setDrawingCacheEnabled(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Called before any recycle, because it draws from lastEditedBitmap and into both buffers.
        UpdateCanvas();

        if (lastEditedBitmap != null) {
            lastEditedBitmap.recycle();
            lastEditedBitmap = null;
        }
        if (originalBitmap != null) {
            originalBitmap.recycle();
            originalBitmap = null;
        }
        // Skipped while a save is running, since the worker thread may still be compressing these
        // bitmaps.
        if (!mSaving && bitmapMaster != null) {
            bitmapMaster.recycle();
            bitmapMaster = null;
        }
        if (!mSaving && visibleBitmap != null) {
            visibleBitmap.recycle();
            visibleBitmap = null;
        }
        if (mHandler != null) {
            // Drops any pending result message. Setting the field to null also makes saveShowPath
            // skip sending after the activity is gone.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    @Override
    public void onBackPressed() {
    }
}
