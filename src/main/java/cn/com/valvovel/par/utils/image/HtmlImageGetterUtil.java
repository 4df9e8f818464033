/*
 * Supplies images for HTML text shown in a TextView: getDrawable at once returns an empty
 * LevelListDrawable and starts an ImageGetterAsync that downloads and decodes the source. On
 * success the task adds the bitmap as level 1, sets bounds, switches to that level and sets the
 * TextView's text again so it redraws. Bounds come either from a requested height, scaled by
 * screen density and capped at the bitmap's height, or from the width limit in App.MAXWIDRH.
 * density is static, so the value stored by the three-argument constructor is shared by every
 * instance.
 */
package cn.com.valvovel.par.utils.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.os.AsyncTask;
import android.widget.TextView;

import cn.com.valvovel.par.home.App;

import com.talroro.arad.utils.ImageGetterUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

public class HtmlImageGetterUtil extends ImageGetterUtil {

    Context mContext;
    TextView mContentText;

    /**
     * Only the three-argument constructor updates it; until then it stays 1.
     */
    private static float density = 1; // 屏幕密度
    /**
     * 0 means no fixed height and selects the width-limit branch in onPostExecute.
     */
    private int height = 0; // 图片高度

    /**
     * 图文混排工具类
     */
    public HtmlImageGetterUtil(Context context, TextView mTextView) {
        super(context, mTextView);
        mContext = context;
        mContentText = mTextView;
    }

    /**
     * 图文混排工具类
     */
    public HtmlImageGetterUtil(Context context, TextView mTextView,
                               int viewHeight) {
        super(context, mTextView);
        mContext = context;
        mContentText = mTextView;
        // 设置图片默认大小
        height = viewHeight;
        // 获取屏幕密度
        density = mContext.getResources().getDisplayMetrics().density;
    }

    /**
     * 获取context
     */
    @Override
    public Context getContext() {
        return mContext;
    }

    /**
     * 返回占位drawable，图片异步加载完成后填充
     */
    @Override
    public Drawable getDrawable(String source) {
        // Each call starts its own task, and the placeholder draws nothing until a level is added
        // to it.
        LevelListDrawable d = new LevelListDrawable();
        new ImageGetterAsync(mContext, mContentText, d, height)
                .execute(source);
        return d;
    }

    /**
     * 通过字节流获取字节数组
     *
     * @throws IOException
     */
    public static byte[] getBytes(InputStream is) throws IOException {
        ByteArrayOutputStream outstream = new ByteArrayOutputStream();
        // Buffers the whole stream in memory and closes is, also when a read fails.
        byte[] buffer = new byte[1024]; // 用数据装
        int len = -1;
        try {
            // Reads up to 1024 bytes per call and appends them until read returns -1 at end of
            // stream.
            while ((len = is.read(buffer)) != -1) {
                outstream.write(buffer, 0, len);
            }
            outstream.close();
        } finally {
            // 关闭流一定要记得。
            is.close();
        }
        return outstream.toByteArray();
    }

    /**
     * ImageGetterAsync异步加载图片
     */
    public static class ImageGetterAsync extends AsyncTask<Object, Void, Bitmap> {
        Context context;
        TextView textView;
        LevelListDrawable listDrawable;
        int height;

        public ImageGetterAsync(Context ctx, TextView tv, LevelListDrawable lv, int h) {
            this.context = ctx;
            this.textView = tv;
            this.listDrawable = lv;
            this.height = h;
        }

        @Override
        protected Bitmap doInBackground(Object... params) {
            String source = (String) params[0];
            Bitmap bitmap = null;
            // Any exception, and any data BitmapFactory cannot decode, leaves bitmap null, so
            // onPostExecute changes nothing and the placeholder stays empty.
            try {
                byte[] data = getBytes(new URL(source).openStream());
                bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (Exception e) {
            }
            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            super.onPostExecute(result);

            // onPostExecute runs on the UI thread, so the drawable and the TextView can be changed
            // here.
            if (result != null) {
                BitmapDrawable bitmapDrawable = new BitmapDrawable(context.getResources(), result);
                listDrawable.addLevel(1, 1, bitmapDrawable);
                if (height != 0) {
                    // 根据设置指定图片显示高度
                    height = (int) (height * density);
                    height = result.getHeight() > height ? height : result
                            .getHeight();
                    // Keeps the aspect ratio with integer division: height 100 at density 2 gives
                    // 200; a 300x600 bitmap is capped to height 200 and width 300*200/600 = 100,
                    // while a 150x120 bitmap keeps 150x120.
                    int width = result.getWidth() * height
                            / result.getHeight();
                    listDrawable.setBounds(0, 0, width, height);

                } else {
                    // With App.MAXWIDRH at 0 this branch sets no bounds.
                    if (App.MAXWIDRH != 0) {
                        Bitmap bitmap = null;
                        // 大于限制宽度时按比例缩放
                        if (result.getWidth() > App.MAXWIDRH) {
                            int width = result.getWidth();
                            // For example, with a limit of 500 a 1000x600 bitmap scales by 0.5 to
                            // 500x300; the bounds take that size, and the original bitmap added at
                            // level 1 is drawn into them.
                            float scaleWidth = ((float) App.MAXWIDRH) / width;
                            Matrix matrix = new Matrix();
                            matrix.postScale(scaleWidth, scaleWidth);
                            bitmap = Bitmap.createBitmap(result, 0, 0,
                                    result.getWidth(), result.getHeight(),
                                    matrix, true);
                        } else {
                            bitmap = result;
                        }
                        listDrawable.setBounds(0, 0, bitmap.getWidth(),
                                bitmap.getHeight());
                    }


                }
                // Level 1 falls in the range 1..1 given to addLevel, so the downloaded bitmap
                // becomes the drawable shown.
                listDrawable.setLevel(1);
                CharSequence text = textView.getText();
                // Setting the same text again makes the TextView lay out and draw with the new
                // drawable bounds.
                textView.setText(text);
            }
        }
    }
}
