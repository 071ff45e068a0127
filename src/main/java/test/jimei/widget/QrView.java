/*
 * A barcode-scanner viewfinder that draws corner brackets on the base class's framing rectangle
 * and covers the area outside it with maskColor, or with resultColor once a result bitmap is set.
 * With a result bitmap, it draws that bitmap over the frame and posts no further redraw. Otherwise
 * it animates a gradient bar that steps 8 px down the frame on each draw, marks candidate result
 * points, and asks for a redraw of only the frame area 16 ms later. framingRect,
 * previewFramingRect, paint and the point lists are inherited state that onDraw reads and
 * rewrites.
 */
package test.jimei.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import com.google.zxing.ResultPoint;
import com.journeyapps.barcodescanner.ViewfinderView;

import java.util.ArrayList;
import java.util.List;

import test.jimei.R;

public class QrView extends ViewfinderView {

    public LinearGradient linearGradient;
    /**
     * The bar's offset below frame.top, kept across frames.
     */
    public int laserLinePosition = 0;
    public float[] position = {0, 0.5f, 1};
    /**
     * Paired stop by stop with position: alpha is 00 at both ends and FF in the middle with the
     * same RGB, so the bar fades out toward the ends of its gradient axis.
     */
    public int[] colors = new int[]{0x0027B14D, 0xFF27B14D, 0x0027B14D};
    private int ScreenRate;

    public QrView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 获取屏幕的密度
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        float density = dm.density;
        // Corner arm length, 15 dp in pixels, so density 3 gives 45 px; the arm thickness used
        // below is a plain 15 px and does not scale.
        ScreenRate = (int) (15 * density);

    }

    @Override
    public void onDraw(Canvas canvas) {
        // If either rect is still null, nothing is drawn and no redraw is posted.
        refreshSizes();
        if (framingRect == null || previewFramingRect == null) {
            return;
        }

        Rect frame = framingRect;
        Rect previewFrame = previewFramingRect;
        int width = canvas.getWidth();
        int height = canvas.getHeight();
        paint.setColor(getResources().getColor(R.color.green));


        // Each corner is two overlapping rects: a bar ScreenRate long and 15 px tall, and a bar 15
        // px wide and ScreenRate tall.
        canvas.drawRect(frame.left, frame.top, frame.left
                + ScreenRate, frame.top + 15, paint); // 左上角横
        canvas.drawRect(frame.left, frame.top, frame.left + 15, frame.top
                + ScreenRate, paint);  //左上角竖

        canvas.drawRect(frame.right - ScreenRate, frame.top, frame.right,
                frame.top + 15, paint); // 右上角横
        canvas.drawRect(frame.right - 15, frame.top, frame.right, frame.top
                + ScreenRate, paint);// 右上角竖

        canvas.drawRect(frame.left, frame.bottom - 15,
                frame.left + ScreenRate, frame.bottom, paint);// 左下角横
        canvas.drawRect(frame.left, frame.bottom - ScreenRate, frame.left +
                15, frame.bottom, paint);//左下角竖

        canvas.drawRect(frame.right - ScreenRate, frame.bottom - 15,
                frame.right, frame.bottom, paint);//右下角横
        canvas.drawRect(frame.right - 15, frame.bottom - ScreenRate,
                frame.right, frame.bottom, paint);//右下角竖


        // Draw the exterior (i.e. outside the framing rect) darkened
        paint.setColor(resultBitmap != null ? resultColor : maskColor);
        canvas.drawRect(0, 0, width, frame.top, paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
        canvas.drawRect(frame.right, frame.top, width, frame.bottom, paint);
        canvas.drawRect(0, frame.bottom, width, height, paint);

        if (resultBitmap != null) {
            // Draw the result bitmap over the scanning rectangle
            paint.setAlpha(CURRENT_POINT_OPACITY);
            canvas.drawBitmap(resultBitmap, null, frame, paint);
        } else {

            laserLinePosition = laserLinePosition + 8;
            // With a 300 px tall frame the offset runs 8, 16, ... 296, then 304 wraps back to 0.
            if (laserLinePosition >= frame.height()) {
                laserLinePosition = 0;
            }


            // 线性梯度
            linearGradient = new LinearGradient(
                    frame.left + 1, frame.top + laserLinePosition,
                    frame.right - 1, frame.top + 10 + laserLinePosition,
                    colors,
                    position,
                    Shader.TileMode.CLAMP);

            paint.setShader(linearGradient);
            canvas.drawRect(frame.left + 1, frame.top + laserLinePosition,
                    frame.right - 1, frame.top + 10 + laserLinePosition,
                    paint);

            // Cleared so the point circles, and the next frame's corners and mask, are drawn in
            // plain colour.
            paint.setShader(null);

            // 绘制闪烁的点
            float scaleX = frame.width() / (float) previewFrame.width();
            // Maps preview coordinates into the frame: a 600 px frame over a 300 px preview gives
            // 2, so a point at x 50 lands 100 px right of frameLeft.
            float scaleY = frame.height() / (float) previewFrame.height();

            List<ResultPoint> currentPossible = possibleResultPoints;
            List<ResultPoint> currentLast = this.lastPossibleResultPoints;
            int frameLeft = frame.left;
            int frameTop = frame.top;
            // Points gathered since the last draw are drawn full size and become the last list,
            // and a fresh list takes their place. Because currentLast was read before the swap,
            // the next draw shows them again at half size and half alpha, so a point shows for at
            // most two frames.
            if (currentPossible.isEmpty()) {
                lastPossibleResultPoints = null;
            } else {

                possibleResultPoints = new ArrayList<>(5);
                lastPossibleResultPoints = currentPossible;
                paint.setAlpha(CURRENT_POINT_OPACITY);
                paint.setColor(resultPointColor);

                for (ResultPoint point : currentPossible) {
                    canvas.drawCircle(frameLeft + (int) (point.getX() * scaleX),
                            frameTop + (int) (point.getY() * scaleY),
                            POINT_SIZE, paint);
                }
            }
            if (currentLast != null) {
                paint.setAlpha(CURRENT_POINT_OPACITY / 2);
                paint.setColor(resultPointColor);

                for (ResultPoint point : currentLast) {
                    canvas.drawCircle(frameLeft + (int) (point.getX() * scaleX),
                            frameTop + (int) (point.getY() * scaleY),
                            POINT_SIZE / 2.0f, paint);
                }
            }

            // Request another update at the animation interval, but only
            // repaint the laser line,
            // not the entire viewfinder mask.
            postInvalidateDelayed(16L, frame.left, frame.top,
                    frame.right, frame.bottom);
        }
    }

}
