/*
 * Binds each Article to a recycled row: title, relative time, read count and a cover image that
 * falls back to the first picture. The adapter keeps the caller's list object, and addItem appends
 * a page into that same list and refreshes the view. The click listener is set again on every
 * bind, so a recycled row always opens the article it currently shows.
 */
package cn.com.valvovel.par.home.adapter;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.valvovel.par.R;
import cn.com.valvovel.par.home.bean.Article;

import com.talroro.arad.Arad;
import com.talroro.arad.utils.MessageUtils;

import java.util.List;

/**
 * 文章列表：封面、标题、时间和阅读数，点击一行用浏览器打开文章链接
 */
public class ArticleAdapter extends BaseAdapter {

    Activity context;
    LayoutInflater inflater;
    /**
     * The caller's list, not a copy; it must be non-null and modifiable for addItem.
     */
    List<Article> items;

    public ArticleAdapter(Activity context, List<Article> items) {
        super();
        this.context = context;
        this.items = items;
        // With a null context no inflater is set, and getView cannot inflate new rows.
        if (context != null) {
            this.inflater = context.getLayoutInflater();
        }
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflating with the parent but without attaching gives the row the ListView's layout
            // params.
            convertView = inflater.inflate(R.layout.home_article_item, parent, false);
        }
        final Article article = items.get(position);
        TextView title = (TextView) convertView.findViewById(R.id.article_title);
        TextView time = (TextView) convertView.findViewById(R.id.article_time);
        TextView read = (TextView) convertView.findViewById(R.id.article_read_num);
        ImageView cover = (ImageView) convertView.findViewById(R.id.article_cover);

        title.setText(article.getTitle());
        time.setText(article.getFromNowTime());
        read.setText("阅读 " + article.getRead_num());

        // 没有封面时用第一张配图
        String img = article.getCover_img();
        // For example, an empty cover_img with img ["a.jpg", "b.jpg"] loads a.jpg; with no cover
        // and no pictures the cover view is hidden.
        if (TextUtils.isEmpty(img) && article.getImg() != null && article.getImg().size() > 0) {
            img = article.getImg().get(0);
        }
        if (TextUtils.isEmpty(img)) {
            // Visibility is set in both branches because a recycled row may still hold the
            // previous article's state.
            cover.setVisibility(View.GONE);
        } else {
            cover.setVisibility(View.VISIBLE);
            // The placeholder shows while loading, and the error drawable replaces it if the load
            // fails.
            Arad.imageLoader.load(img).placeholder(R.drawable.image_loading)
                    .error(R.drawable.image_error_big).into(cover);
        }

        // Replaces the listener left on a recycled row, so the captured article matches this
        // position.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A row whose article has no link does nothing when tapped.
                if (TextUtils.isEmpty(article.getUrl())) {
                    return;
                }
                try {
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(article.getUrl())));
                } catch (ActivityNotFoundException e) {
                    MessageUtils.showShortToast(context, "无法打开该文章");
                }
            }
        });
        return convertView;
    }

    /**
     * 追加一页文章
     */
    public void addItem(List<Article> list) {
        // Appends to the same list getView reads, so the new rows appear after
        // notifyDataSetChanged.
        items.addAll(list);
        notifyDataSetChanged();
    }
}
