/*
 * An EditText that, on every setText, turns each bracketed emoji name in the text into an
 * ImageSpan showing a bitmap from the app's assets. It finds the asset name by looking the
 * bracketed name up in EmojiConfigFile.map.
 */
package test.jimei.widget;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.widget.EditText;

import java.io.IOException;
import java.io.InputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EmojiEditText extends EditText {

    public EmojiEditText(Context context) {
        super(context);
    }

    public EmojiEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmojiEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
//        调父类的该方法 传递的是我们自带的handler方法处理好后的文字
        super.setText(handler(this, text), type);
    }

    private SpannableStringBuilder handler(EditText editText, CharSequence text){
        if (text == null) text = "";
        SpannableStringBuilder ssb = new SpannableStringBuilder(text);

        // Matches "[", then one or more ASCII letters, digits or CJK ideographs, then "]": "[微笑]"
        // and "[OK]" match, while "[]" and "[a b]" do not.
        String regex = "(\\[[a-zA-Z0-9\\u4e00-\\u9fa5]+\\])";
        Pattern patten = Pattern.compile(regex);
        Matcher matcher = patten.matcher(text);
        while (matcher.find()) {
            String key = matcher.group();
//middle存储的图片的地址  比如face/png/f_static_000.png
            String middle = "face/png/" + EmojiConfigFile.map.get(key) + ".png";
            try (InputStream is = getContext().getAssets().open(middle)) {
//创建一个部署成icon的图标  这样显示emoji表情的时候显示的就是图标了
                ssb.setSpan(new ImageSpan(getContext(), BitmapFactory.decodeStream(is)), matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return ssb;
    }
}
