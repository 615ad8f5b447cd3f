/*
 * Renders a label that doubles as a horizontal progress bar. setProgress clamps the value to
 * 0–100, updates the label and requests a redraw. onDraw then paints a freshly built two-color
 * bar, with rounded corners, beneath the text drawn by the superclass.
 */
package com.qx.iebrower.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.qx.iebrower.utils.BitmapUtils;
import com.qx.iebrower.utils.DensityUtil;

public class UpdateProgressView extends AppCompatTextView {

    int progress = 0;

    public UpdateProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Values of 100 or more are pinned to 100 and switch the label to the install text. Negative
     * values are pinned to 0 and leave the label as it was.
     */
    public void setProgress(int progress) {
        if (progress >= 100) {
            progress = 100;
            setText("安装");
        } else if (progress < 0) {
            progress = 0;
        } else {
            setText("正在下载  " + progress + "%");
        }
        this.progress = progress;

        invalidate();
    }

    protected void onDraw(Canvas canvas) {
        // The bar is drawn before super.onDraw so that the label appears on top of it.
        canvas.drawBitmap(BitmapUtils.getRoundedCornerBitmap(getBitmap(), DensityUtil.dip2px(100)), 0, 0, new Paint());
        super.onDraw(canvas);
    }

    private Bitmap getBitmap() {
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvasBitmap = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setAntiAlias(true);

        paint.setColor(Color.parseColor("#fffd6363"));
        RectF track = new RectF(0, 0, width, height);
        canvasBitmap.drawRect(track, paint);

        paint.setColor(Color.parseColor("#ffffd4d4"));
        // The fill width scales with progress: progress 33 on a 250 px view gives 8250 / 100f =
        // 82.5 px.
        RectF fill = new RectF(0, 0, progress * width / 100f, height);
        canvasBitmap.drawRect(fill, paint);

        return bitmap;
    }
}
