// Stand-in for android-pdfview's PDF renderer.
package com.joanzapata.pdfview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.joanzapata.pdfview.exception.FileNotFoundException;

import java.io.File;

/**
 * A plain View that takes the file it is given (or throws FileNotFoundException when there is none) and
 * shows the file's name and the page.
 */
public class PDFView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private File file;
    private int page;
    private boolean showMinimap;
    private boolean swipe;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.BLACK);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(16 * context.getResources().getDisplayMetrics().density);
    }

    public Configurator fromFile(File file) {
        if (!file.exists()) {
            throw new FileNotFoundException(file.getAbsolutePath() + " does not exist");
        }
        return new Configurator(file);
    }

    /**
     * Draws only the file name, with the page number under it, on white, where android-pdfview
     * renders the PDF's pages; before load() it draws nothing.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        if (file == null) {
            return;
        }
        canvas.drawColor(Color.WHITE);
        canvas.drawText(file.getName(), getWidth() / 2f, getHeight() / 2f, paint);
        canvas.drawText(String.valueOf(page), getWidth() / 2f, getHeight() / 2f + paint.getTextSize() * 1.5f, paint);
    }

    /** Settings for showing one file; load() shows it. */
    public class Configurator {
        private final File file;
        private int defaultPage = 1;
        private boolean showMinimap;
        private boolean enableSwipe = true;

        private Configurator(File file) {
            this.file = file;
        }

        public Configurator defaultPage(int page) {
            defaultPage = page;
            return this;
        }

        public Configurator showMinimap(boolean show) {
            showMinimap = show;
            return this;
        }

        public Configurator enableSwipe(boolean enable) {
            enableSwipe = enable;
            return this;
        }

        /**
         * The minimap and swipe settings are kept here but nothing reads them; the library shows a
         * minimap and turns pages on swipe.
         */
        public void load() {
            PDFView.this.file = file;
            page = defaultPage;
            PDFView.this.showMinimap = showMinimap;
            swipe = enableSwipe;
            invalidate();
        }
    }
}
