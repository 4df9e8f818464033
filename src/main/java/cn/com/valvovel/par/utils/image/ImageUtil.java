/*
 * Static helpers that load avatar images through a Picasso request from Arad.imageLoader, skipping
 * both memory and network caches so each call fetches again. One overload crops to a circle and
 * falls back to the default avatar on error; the other loads at original size or at a given size.
 * setDefaultImage shows that same default avatar directly.
 */
package cn.com.valvovel.par.utils.image;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import cn.com.valvovel.par.R;
import cn.com.valvovel.par.utils.custom.picasso.NewCircleTransform;

import com.talroro.arad.Arad;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;

public class ImageUtil {

    //加载带圆形效果的头像
    public static void loadUserFace(Context activity, String imageUrl, final ImageView ivFace, int small) {
        // With an empty URL or a null view nothing is loaded, and the view keeps whatever it
        // showed before.
        if (!TextUtils.isEmpty(imageUrl) && ivFace != null) {
            // Resizes to a small x small square with centre crop, so the circle transform receives
            // a filled square.
            Arad.imageLoader.load(imageUrl)
                    .memoryPolicy(MemoryPolicy.NO_CACHE)
                    .networkPolicy(NetworkPolicy.NO_CACHE)
                    .centerCrop()
                    .resize(small, small)
                    .transform(new NewCircleTransform())
                    .error(getDefaultDrawableId())
                    .into(ivFace);
        }
    }

    //加载头像，宽高为0时按原图加载并在成功后显示
    public static void loadUserFace(Context activity, String imageUrl, final ImageView ivFace, int width, int height) {
        // If either size is 0 the image loads at full size; on success the view becomes visible,
        // and errors are ignored, leaving a hidden view hidden.
        if (width == 0 || height == 0) {
            Arad.imageLoader.load(imageUrl)
                    .memoryPolicy(MemoryPolicy.NO_CACHE)
                    .networkPolicy(NetworkPolicy.NO_CACHE)
                    .into(ivFace, new com.squareup.picasso.Callback() {
                        @Override
                        public void onSuccess() {
                            ivFace.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onError() {

                        }
                    });

        } else {
            // This path sets no error drawable, so a failed load does not show the default avatar.
            Arad.imageLoader.load(imageUrl)
                    .memoryPolicy(MemoryPolicy.NO_CACHE)
                    .networkPolicy(NetworkPolicy.NO_CACHE)
                    .resize(width, height)
                    .into(ivFace);
        }
    }

    //获取默认头像的资源id
    private static int getDefaultDrawableId() {
        return R.drawable.me_headimg_default;
    }

    //设置默认的头像图片
    public static void setDefaultImage(ImageView ivFace) {
        ivFace.setImageResource(getDefaultDrawableId());
    }
}
