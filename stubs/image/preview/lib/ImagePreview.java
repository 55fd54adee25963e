/*
 * Stand-in for the image preview library (not served). It shows one image, given as
 * file://<path> or drawable://<resource id>, or item N of a list, full screen, with two optional
 * buttons: set as wallpaper and save.
 */
package image.preview.lib;

import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class ImagePreview {
    private static final String DRAWABLE = "drawable://";
    private Context context;
    private final List<String> uris = new ArrayList<>();
    private int index;
    private boolean wallpaperButton;
    private boolean saveButton;

    public static ImagePreview getInstance() {
        return new ImagePreview();
    }

    public ImagePreview setContext(Context context) {
        this.context = context;
        return this;
    }

    public ImagePreview setImage(String uri) {
        uris.clear();
        uris.add(uri);
        return this;
    }

    public ImagePreview setImageList(List<String> list) {
        uris.clear();
        uris.addAll(list);
        return this;
    }

    public ImagePreview setIndex(int index) {
        this.index = index;
        return this;
    }

    public ImagePreview setShowWallpaperButton(boolean show) {
        wallpaperButton = show;
        return this;
    }

    public ImagePreview setShowSaveButton(boolean show) {
        saveButton = show;
        return this;
    }

    public void start() {
        String uri = uris.get(index);
        Drawable image = uri.startsWith(DRAWABLE)
                ? context.getDrawable(Integer.parseInt(uri.substring(DRAWABLE.length())))
                : new BitmapDrawable(context.getResources(), BitmapFactory.decodeFile(Uri.parse(uri).getPath()));
        Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        ImageView view = new ImageView(context);
        view.setImageDrawable(image);
        view.setOnClickListener(v -> dialog.dismiss());
        root.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        if (wallpaperButton) root.addView(button("设为壁纸", () ->
                WallpaperManager.getInstance(context).setStream(open(uri))));
        if (saveButton) root.addView(button("保存", () -> {
            File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            try (InputStream in = open(uri);
                 OutputStream out = new FileOutputStream(new File(dir, System.currentTimeMillis() + ".png"))) {
                byte[] buf = new byte[4096];
                int len;
                while ((len = in.read(buf)) != -1) out.write(buf, 0, len);
            }
        }));
        dialog.setContentView(root);
        dialog.show();
    }

    private InputStream open(String uri) throws Exception {
        return uri.startsWith(DRAWABLE)
                ? context.getResources().openRawResource(Integer.parseInt(uri.substring(DRAWABLE.length())))
                : new FileInputStream(Uri.parse(uri).getPath());
    }

    private interface Action {
        void run() throws Exception;
    }

    private Button button(String label, Action action) {
        Button button = new Button(context);
        button.setText(label);
        button.setOnClickListener(v -> {
            try {
                action.run();
                Toast.makeText(context, label + "成功", Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
                Toast.makeText(context, label + "失败", Toast.LENGTH_SHORT).show();
            }
        });
        return button;
    }
}
