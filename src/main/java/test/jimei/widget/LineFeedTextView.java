/*
 * A TextView that draws its text itself instead of calling the superclass onDraw. autoSplit breaks
 * the text into lines by measured width alone, one character at a time, and onDraw paints the
 * lines from the left edge. Each baseline sits one font height plus leading below the one before
 * it.
 */
package test.jimei.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.Arrays;

public class LineFeedTextView extends AppCompatTextView {
    public LineFeedTextView(Context context) {
        super(context);
    }

    public LineFeedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineFeedTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        TextPaint paint = getPaint();
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        //计算每行的高度
        float fontHeight = fontMetrics.descent - fontMetrics.ascent;
        // Keeps 5 px of slack inside the view width; a text that fits is returned whole as a
        // single line.
        String[] lines = autoSplit(getText().toString(), paint, this.getWidth() - 5);
        System.out.printf("line indexs: %s\n", Arrays.toString(lines));
        float textY = fontHeight;
        for (String line : lines) {
            canvas.drawText(line, 0, textY, paint);
            textY += (fontMetrics.leading + fontHeight);
        }
    }

    /**
     * @param content    需要折行的文字内容
     * @param p          画笔，事先设置好字体尺寸
     * @param width      折行的控件的最大可用宽度
     * @return 一个段落折行后的数组
     */
    private String[] autoSplit(String content, Paint p, float width) {
        int length = content.length();
        float textWidth = p.measureText(content);
        if (textWidth <= width) {
            return new String[]{content};
        }

        int start = 0, end = 1, i = 0;
        // Every line holds at least one character, so the array is sized by the character count
        // and trimmed before returning.
        String[] lineTexts = new String[length];
        while (start < length) {
            // Grows [start, end) one character at a time until it is too wide, then emits it
            // without its last character. With width 20 and 8 px per character, "abcd" overflows
            // at "abc" (24 px), so "ab" is emitted and the next line restarts at "c". The end -
            // start > 1 test lets a lone over-wide character still form a line, so the loop keeps
            // moving.
            if (end - start > 1 && p.measureText(content, start, end) > width) { //文本宽度超出控件宽度时
                lineTexts[i++] = (String) content.subSequence(start, end - 1);
                start = end - 1;
            }
            if (end == length) { //不足一行的文本
                lineTexts[i] = (String) content.subSequence(start, end);
                break;
            }
            end += 1;
        }
        // i indexes the last line written, so i + 1 entries are kept.
        return Arrays.copyOf(lineTexts, i + 1);
    }
}
