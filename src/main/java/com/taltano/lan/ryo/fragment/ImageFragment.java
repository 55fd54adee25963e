package com.taltano.lan.ryo.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.taltano.lan.ryo.ad.AdFragment;
import com.taltano.lan.ryo.adapter.ImageAdapter;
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
 * 图片页面：以网格展示 30 张背景图，点击后先触发广告，之后预览所选图片。
 * <p>
 * Image page: Displays 30 background images in a grid.
 * Tapping a thumbnail requests an ad; afterwards the selected image is previewed.
 */
public class ImageFragment extends AdFragment {

    /**
     * 广告容器。
     * <p>
     * Ad container.
     */
    @BindView(R.id.fl_feed)
    FrameLayout flFeed;
    /**
     * 背景图片网格列表视图。
     * <p>
     * RecyclerView for the background image grid.
     */
    @BindView(R.id.rv)
    RecyclerView rv;

    /**
     * 背景图片网格的适配器。
     * <p>
     * Background image grid adapter.
     */
    private ImageAdapter adapter;
    /**
     * 待显示的背景图片模型列表。
     * <p>
     * List of background models to display.
     */
    private List<DataModel> models = new ArrayList<>();
    /**
     * 用户点击记录的图片模型，稍后预览。
     * <p>
     * Selected image model from user click; previewed later.
     */
    private DataModel selectedModel;

    /**
     * 网格项点击回调：记录选中模型并触发广告，延迟预览。
     * <p>
     * Grid item click callback: records selected model and requests an ad.
     *
     * @param ignoredAdapter 列表适配器
     * @param ignoredView    被点击的子视图
     * @param position       列表项在 Adapter 中的位置
     */
    private void onAdapterItemClick(BaseQuickAdapter ignoredAdapter, View ignoredView, int position) {
        // Storing the model lets the preview find it again after the ad closes. A second click
        // before then replaces the first.
        selectedModel = adapter.getItem(position);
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
        try {
            // A null path from a failed copy falls back to the resource URI. The catch reports
            // errors from the preview calls with a toast.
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
        String imageUri = "drawable://" + resId;
        ImagePreview preview = ImagePreview.getInstance();
        preview.setContext(activity);
        preview.setImage(imageUri);
        preview.setShowWallpaperButton(true);
        preview.setShowSaveButton(true);
        preview.start();
    }

    /**
     * 将图片资源复制到应用缓存目录，文件名为 image_{position+1}.png，供预览使用。
     * <p>
     * Caches an image resource as a local file for preview.
     *
     * @param position 图片在适配器列表中的位置索引
     * @return 缓存文件的绝对路径，失败返回 null
     */
    private String cacheImageFile(int position) {
        try {
            int resId = getImageResource(position);
            // Position 2 becomes image_3.png. The name differs from the function_image_ prefix
            // used in FunctionFragment, so both pages can share one cache directory.
            String fileName = "image_" + (position + 1) + ".png";
            File cacheDir = context.getExternalCacheDir();
            // The external cache can be null, and then the internal cache directory is used.
            if (cacheDir == null) cacheDir = context.getCacheDir();
            File outFile = new File(cacheDir, fileName);
            // A non-empty file is reused as it is. Changing the mapping in getImageResource needs
            // the old cache file removed.
            if (outFile.exists() && outFile.length() > 0) {
                return outFile.getAbsolutePath();
            }
            if (!cacheDir.exists()) cacheDir.mkdirs();
            try (InputStream is = context.getResources().openRawResource(resId);
                 FileOutputStream fos = new FileOutputStream(outFile)) {
                byte[] buf = new byte[4096];
                int len;
                // Only len bytes are written, so the final partial chunk does not carry stale buffer
                // bytes.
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
     * 根据序号获取对应的图片资源 ID（bztp1 ~ bztp30）。
     * <p>
     * Returns the image resource ID for the given position (bztp1 ~ bztp30).
     *
     * @param position 图片序号
     * @return 资源 ID
     */
    private int getImageResource(int position) {
        // Position 0 gives bztp1 and position 28 gives bztp29. Position 29 and any out-of-range
        // value give bztp30.
        int num = position + 1;
        switch (num) {
            case 1:  return R.mipmap.bztp1;
            case 2:  return R.mipmap.bztp2;
            case 3:  return R.mipmap.bztp3;
            case 4:  return R.mipmap.bztp4;
            case 5:  return R.mipmap.bztp5;
            case 6:  return R.mipmap.bztp6;
            case 7:  return R.mipmap.bztp7;
            case 8:  return R.mipmap.bztp8;
            case 9:  return R.mipmap.bztp9;
            case 10: return R.mipmap.bztp10;
            case 11: return R.mipmap.bztp11;
            case 12: return R.mipmap.bztp12;
            case 13: return R.mipmap.bztp13;
            case 14: return R.mipmap.bztp14;
            case 15: return R.mipmap.bztp15;
            case 16: return R.mipmap.bztp16;
            case 17: return R.mipmap.bztp17;
            case 18: return R.mipmap.bztp18;
            case 19: return R.mipmap.bztp19;
            case 20: return R.mipmap.bztp20;
            case 21: return R.mipmap.bztp21;
            case 22: return R.mipmap.bztp22;
            case 23: return R.mipmap.bztp23;
            case 24: return R.mipmap.bztp24;
            case 25: return R.mipmap.bztp25;
            case 26: return R.mipmap.bztp26;
            case 27: return R.mipmap.bztp27;
            case 28: return R.mipmap.bztp28;
            case 29: return R.mipmap.bztp29;
            default: return R.mipmap.bztp30;
        }
    }

    /**
     * 填充背景图片模型列表并更新到适配器。
     * <p>
     * Populates the background image model list and updates the adapter.
     */
    private void populateModels() {
        models.clear();
        // The count of 30 must match the resources mapped in getImageResource.
        for (int i = 1; i <= 30; i++) {
            DataModel model = new DataModel();
            model.id = i;
            model.title = "图片 " + i;
            model.img = "img" + i;
            models.add(model);
        }
        adapter.setList(models);
    }

    /**
     * 预览用户之前点击选中的图片。
     * <p>
     * 未选中图片时直接重置状态。
     * <p>
     * Previews the user-selected image.
     * <p>
     * Resets state if no image was selected.
     */
    private void openPendingAction() {
        if (selectedModel != null) {
            // The model is looked up again when the ad closes. If it is missing (-1), nothing is
            // previewed.
            int position = adapter.getData().indexOf(selectedModel);
            if (position != -1) {
                showImageAt(position);
            }
        }
        // Cleared on every call, so a later ad close does not show the same image again.
        selectedModel = null;
    }

    /**
     * @return 图片页布局资源 ID
     */
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_image;
    }

    /**
     * 初始化背景图片网格、广告容器和事件监听。
     * <p>
     * Initializes the background image grid, ad container, and event listeners.
     */
    @Override
    protected void initViews() {
        attachAdContainer(flFeed);
        // The span count of 3 must match the decoration's span count.
        rv.setLayoutManager(new GridLayoutManager(context, 3));
        rv.addItemDecoration(new GridSpaceItemDecoration(
                3,
                QMUIDisplayHelper.dp2px(context, 13), QMUIDisplayHelper.dp2px(context, 8)
        ));
        adapter = new ImageAdapter();
        rv.setAdapter(adapter);
        populateModels();
        adapter.setOnItemClickListener(this::onAdapterItemClick);
    }

    /**
     * 广告回调：延迟执行待处理的预览操作。
     * <p>
     * Ad callback: defers the pending preview action.
     */
    @Override
    protected void onAdClosed() {
        // Posting makes the preview run after the ad-closed callback has returned.
        flFeed.post(() -> openPendingAction());
    }
}
