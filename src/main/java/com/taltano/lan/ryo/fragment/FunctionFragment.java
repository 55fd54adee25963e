package com.taltano.lan.ryo.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.taltano.lan.ryo.activity.ShareActivity;
import com.taltano.lan.ryo.activity.clock.ClockAlarmActivity;
import com.taltano.lan.ryo.activity.clock.CountdownTimeActivity;
import com.taltano.lan.ryo.activity.clock.ShiZhongActivity;
import com.taltano.lan.ryo.ad.AdFragment;
import com.taltano.lan.ryo.adapter.FunctionAdapter;
import com.taltano.lan.ryo.decoration.GridSpaceItemDecoration;
import com.taltano.lan.ryo.entity.DataModel;

import eyjj.bashd.oqh.zhaoz.R;

import image.preview.lib.ImagePreview;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 功能页面：展示各功能入口和图片网格，点击后先触发广告，之后按记录执行相应操作（打开对应页面或预览图片）。
 * <p>
 * Function page: Displays feature entry points and an image grid.
 * When an item is clicked, an ad is requested; afterwards
 * the corresponding action (open a page or preview an image) is executed.
 */
public class FunctionFragment extends AdFragment {

    /**
     * 广告容器。
     * <p>
     * Ad container.
     */
    @BindView(R.id.fl_feed)
    FrameLayout flFeed;
    /**
     * 功能入口按钮：时钟。
     * <p>
     * Feature entry: clock.
     */
    @BindView(R.id.qib_sz)
    ImageView qibSz;
    /**
     * 功能入口按钮：闹钟。
     * <p>
     * Feature entry: alarm.
     */
    @BindView(R.id.qib_nz)
    ImageView qibNz;
    /**
     * 功能入口按钮：分享页。
     * <p>
     * Feature entry: share page.
     */
    @BindView(R.id.qib_zj)
    ImageView qibZj;
    /**
     * 功能入口按钮：倒计时。
     * <p>
     * Feature entry: countdown.
     */
    @BindView(R.id.qb_js)
    ImageView qbJs;
    /**
     * 图片网格列表视图。
     * <p>
     * RecyclerView for the image grid.
     */
    @BindView(R.id.rv)
    RecyclerView rv;

    /**
     * 记录广告之后需要执行的功能操作（-1 表示无操作）：
     * 1=打开时钟页，2=打开闹钟页，3=打开分享页，4=打开倒计时页。
     * <p>
     * Pending function action (-1 = none):
     * 1=Clock page, 2=Alarm page, 3=Share page, 4=Countdown page.
     */
    private int pendingAction = -1;
    /**
     * 图片网格的适配器。
     * <p>
     * Image grid adapter.
     */
    private FunctionAdapter adapter;
    /**
     * 待显示的图片模型列表。
     * <p>
     * List of image models to display.
     */
    private List<DataModel> models = new ArrayList<>();
    /**
     * 用户点击记录的图片模型。
     * <p>
     * Selected image model from user click.
     */
    private DataModel selectedModel;

    /**
     * 网格项点击回调：记录选中模型并触发广告。
     * <p>
     * Grid item click callback: records selected model and requests an ad.
     *
     * @param ignoredAdapter 列表适配器
     * @param ignoredView    被点击的子视图
     * @param position       列表项在 Adapter 中的位置
     */
    private void onAdapterItemClick(BaseQuickAdapter ignoredAdapter, View ignoredView, int position) {
        // The model is kept instead of the position so the item can be found again after the ad
        // closes. A later grid click replaces an earlier one.
        selectedModel = adapter.getItem(position);
        requestAd();
    }

    /**
     * 时钟按钮点击回调：记录待执行动作为打开时钟页并触发广告。
     * <p>
     * Clock button click callback.
     */
    private void onClockTimeClick(View ignoredView) {
        // Codes 1 to 4 must match the switch in openPendingAction. Any other value opens nothing.
        pendingAction = 1;
        requestAd();
    }

    /**
     * 闹钟按钮点击回调：记录待执行动作为打开闹钟页并触发广告。
     * <p>
     * Clock alarm button click callback.
     */
    private void onClockAlarmClick(View ignoredView) {
        pendingAction = 2;
        requestAd();
    }

    /**
     * 分享按钮点击回调：记录待执行动作为打开分享页并触发广告。
     * <p>
     * Share button click callback.
     */
    private void onShareClick(View ignoredView) {
        pendingAction = 3;
        requestAd();
    }

    /**
     * 倒计时按钮点击回调：记录待执行动作为打开倒计时页并触发广告。
     * <p>
     * Countdown button click callback.
     */
    private void onCountdownClick(View ignoredView) {
        pendingAction = 4;
        requestAd();
    }

    /**
     * 预览指定位置的原始图片。
     * 优先使用缓存文件，失败时回退到直接使用资源加载。
     * <p>
     * Previews the raw image at specified position.
     * Tries cache file first, falling back to the drawable resource.
     *
     * @param position 图片在适配器列表中的位置索引
     */
    private void showImageAt(int position) {
        // cacheImageFile returns null on any failure, so a failed copy falls back to the resource
        // URI. This catch covers errors from the preview calls and reports them with a toast.
        try {
            String path = cacheImageFile(position);
            if (path != null && !path.isEmpty()) {
                loadFileImage(path);
            } else {
                loadDrawableImage(position);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(context, "图片加载失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 通过图片预览组件打开本地文件图片。
     * <p>
     * Opens a local file image in the image preview.
     *
     * @param path 图片文件的绝对路径
     */
    private void loadFileImage(String path) {
        String imageUri = "file://" + path;
        ImagePreview preview = ImagePreview.getInstance();
        preview.setContext(activity);
        preview.setImage(imageUri);
        preview.setShowWallpaperButton(true);
        preview.setShowSaveButton(true);
        preview.start();
    }

    /**
     * 通过图片预览组件打开 Drawable 资源图片。
     * <p>
     * Opens a drawable resource image in the image preview.
     *
     * @param position 图片在适配器列表中的位置索引
     */
    private void loadDrawableImage(int position) {
        int resId = getImageResource(position);
        // The URI carries the numeric resource ID, so it only has meaning within this app's
        // resources.
        String imageUri = "drawable://" + resId;
        ImagePreview preview = ImagePreview.getInstance();
        preview.setContext(activity);
        preview.setImage(imageUri);
        preview.setShowWallpaperButton(true);
        preview.setShowSaveButton(true);
        preview.start();
    }

    /**
     * 将图片资源缓存为本地文件，供预览使用。
     * <p>
     * Caches an image resource as a local file for preview.
     *
     * @param position 图片在适配器列表中的位置索引
     * @return 缓存文件的绝对路径，失败返回 null
     */
    private String cacheImageFile(int position) {
        try {
            int resId = getImageResource(position);
            // 前缀与其他页面的缓存文件区分开，避免同名文件显示错误图片
            String fileName = "function_image_" + (position + 1) + ".png";
            // The external cache can be null when it is unavailable. In that case the internal
            // cache directory is used.
            File cacheDir = context.getExternalCacheDir();
            if (cacheDir == null) cacheDir = context.getCacheDir();
            // Position 0 gives the file function_image_1.png, and position 19 gives
            // function_image_20.png.
            File outFile = new File(cacheDir, fileName);
            // An existing non-empty file is reused without comparing its content. If you change
            // which resource a position maps to, the old cache file has to be removed as well.
            if (outFile.exists() && outFile.length() > 0) {
                return outFile.getAbsolutePath();
            }
            if (!cacheDir.exists()) cacheDir.mkdirs();
            try (InputStream is = context.getResources().openRawResource(resId);
                 FileOutputStream fos = new FileOutputStream(outFile)) {
                byte[] buf = new byte[4096];
                int len;
                // read returns -1 at end of stream. Writing only len bytes stops the last, partly
                // filled buffer from adding stale bytes.
                while ((len = is.read(buf)) != -1) {
                    fos.write(buf, 0, len);
                }
                fos.flush();
            } catch (IOException e) {
                // A partly written file would be reused as the cache above.
                outFile.delete();
                throw e;
            }
            return outFile.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 根据序号获取对应的图片资源 ID（bztp31 ~ bztp50）。
     * <p>
     * Returns the image resource ID for the given position (bztp31 ~ bztp50).
     *
     * @param position 图片序号
     * @return 资源 ID
     */
    private int getImageResource(int position) {
        // Positions are zero-based and the resource names start at bztp31. Position 0 gives bztp31
        // and position 18 gives bztp49.
        int num = position + 1;
        switch (num) {
            case 1:  return R.mipmap.bztp31;
            case 2:  return R.mipmap.bztp32;
            case 3:  return R.mipmap.bztp33;
            case 4:  return R.mipmap.bztp34;
            case 5:  return R.mipmap.bztp35;
            case 6:  return R.mipmap.bztp36;
            case 7:  return R.mipmap.bztp37;
            case 8:  return R.mipmap.bztp38;
            case 9:  return R.mipmap.bztp39;
            case 10: return R.mipmap.bztp40;
            case 11: return R.mipmap.bztp41;
            case 12: return R.mipmap.bztp42;
            case 13: return R.mipmap.bztp43;
            case 14: return R.mipmap.bztp44;
            case 15: return R.mipmap.bztp45;
            case 16: return R.mipmap.bztp46;
            case 17: return R.mipmap.bztp47;
            case 18: return R.mipmap.bztp48;
            case 19: return R.mipmap.bztp49;
            // Position 19 maps to bztp50, and so does every value outside 0..18, including
            // negatives.
            default: return R.mipmap.bztp50;
        }
    }

    /**
     * 填充图片模型列表并更新到适配器。
     * <p>
     * Populates the image model list and updates the adapter.
     */
    private void populateModels() {
        models.clear();
        // The count of 20 must match the 20 resources in getImageResource. Any items past that
        // would all show bztp50.
        for (int i = 1; i <= 20; i++) {
            DataModel model = new DataModel();
            model.id = i;
            model.title = "图片 " + i;
            model.img = "img" + i;
            models.add(model);
        }
        adapter.setList(models);
    }

    /**
     * 执行待处理的功能操作：
     * 若已选中图片则预览图片；否则根据 pendingAction 打开对应功能页面。
     * <p>
     * Executes the pending function action:
     * if a model is selected, preview the image; otherwise open the corresponding page.
     */
    private void openPendingAction() {
        // A selected grid item takes precedence over a pending button action.
        if (selectedModel != null) {
            // The position is looked up again at this point. If the model is no longer in the list
            // (-1), nothing is shown, but the state is still cleared.
            int position = adapter.getData().indexOf(selectedModel);
            if (position != -1) {
                showImageAt(position);
            }
        } else if (pendingAction != -1) {
            Intent intent = null;
            switch (pendingAction) {
                case 1: intent = new Intent(activity, ShiZhongActivity.class); break;
                case 2: intent = new Intent(activity, ClockAlarmActivity.class); break;
                case 3: intent = new Intent(activity, ShareActivity.class); break;
                case 4: intent = new Intent(activity, CountdownTimeActivity.class); break;
            }
            if (intent != null) {
                startActivity(intent);
            }
        }
        // Both fields are reset on every call, so each ad close runs at most one action.
        pendingAction = -1;
        selectedModel = null;
    }

    /**
     * @return 功能页布局资源 ID
     */
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_function;
    }

    /**
     * 初始化图片网格、广告容器和事件监听。
     * <p>
     * Initializes the image grid, ad container, and event listeners.
     */
    @Override
    protected void initViews() {
        attachAdContainer(flFeed);
        // The decoration's span count of 3 must match the 3 columns of the layout manager.
        rv.setLayoutManager(new GridLayoutManager(activity, 3));
        rv.addItemDecoration(new GridSpaceItemDecoration(
                3,
                QMUIDisplayHelper.dp2px(activity, 5), QMUIDisplayHelper.dp2px(activity, 5)
        ));
        adapter = new FunctionAdapter();
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener(this::onAdapterItemClick);

        qibSz.setOnClickListener(this::onClockTimeClick);
        qibNz.setOnClickListener(this::onClockAlarmClick);
        qibZj.setOnClickListener(this::onShareClick);
        qbJs.setOnClickListener(this::onCountdownClick);

        populateModels();
    }

    /**
     * 广告回调：延迟执行待处理的功能操作。
     * <p>
     * Ad callback: defers the pending function action.
     */
    @Override
    protected void onAdClosed() {
        // Posting makes the action run after the ad-closed callback has returned, from the view's
        // main-thread queue.
        flFeed.post(() -> openPendingAction());
    }
}
