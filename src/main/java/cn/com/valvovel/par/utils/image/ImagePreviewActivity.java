package cn.com.valvovel.par.utils.image;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import cn.com.valvovel.par.R;

import com.talroro.arad.Arad;

/**
 * 全屏查看图片,点击图片关闭
 */
public class ImagePreviewActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_image_preview);

        ImageView imageView = (ImageView) findViewById(R.id.image_preview_iv);
        String imageUrl = getIntent().getStringExtra("imageUrl");
        if (!TextUtils.isEmpty(imageUrl)) {
            Arad.imageLoader.load(imageUrl).into(imageView);
        }
        findViewById(R.id.image_preview_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
