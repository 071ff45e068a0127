/*
 * Six-digit code entry. A row of six TextView boxes sits under a full-size EditText whose text,
 * background and cursor are invisible, so touches and typing reach the EditText while the boxes
 * show the digits. After every text change the watcher runs showBoxes, which copies the characters
 * into the boxes and redraws the borders, and then it notifies the listener. Callbacks start only
 * after setInputCompleteListener, which also focuses the field and asks for the keyboard.
 */
package test.jimei.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 验证码输入框：一排 6 个格子显示数字，输入由覆盖在格子上的透明 EditText 接收
 */
public class SecurityCodeView extends RelativeLayout {
    private static final int COUNT = 6;

    private final EditText editText;
    /**
     * Box i shows the i-th typed character, or nothing when fewer than i + 1 characters have been
     * typed.
     */
    private final TextView[] boxes = new TextView[COUNT];
    /**
     * Stays null until a setter runs; while null the watcher still redraws the boxes but skips the
     * callbacks.
     */
    private InputCompleteListener inputCompleteListener;

    public SecurityCodeView(Context context) {
        this(context, null);
    }

    public SecurityCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < COUNT; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextSize(20);
            box.setTextColor(Color.parseColor("#333333"));
            // Width 0 with weight 1 gives the six boxes equal shares of the row; the margins are 8
            // raw pixels, not dp.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
            lp.setMargins(8, 0, 8, 0);
            row.addView(box, lp);
            boxes[i] = box;
        }
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        editText = new EditText(context);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        // The filter stops input at COUNT characters, so the length never goes above 6 and
        // inputComplete fires when it reaches exactly 6.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(COUNT)});
        editText.setCursorVisible(false);
        editText.setTextColor(Color.TRANSPARENT);
        editText.setBackgroundColor(Color.TRANSPARENT);
        // Added after the row so it lies on top and receives every touch and key.
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        editText.addTextChangedListener(new TextWatcher() {
            // Text length just before each edit, so afterTextChanged can tell a deletion from an
            // insertion.
            private int before;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                before = s.length();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int b, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                showBoxes();
                if (inputCompleteListener == null) {
                    return;
                }
                // Any edit that makes the text shorter reports deleteContent(true), and an edit
                // that replaces text at the same length reports nothing. Example: going from "123"
                // to "12" calls deleteContent, and typing a sixth digit after "12345" calls
                // inputComplete.
                if (s.length() < before) {
                    inputCompleteListener.deleteContent(true);
                }
                if (s.length() == COUNT) {
                    inputCompleteListener.inputComplete();
                }
            }
        });
        // Draws once at construction, so the empty boxes have borders and the first box is
        // highlighted before any input.
        showBoxes();
    }

    /**
     * 格子里显示已输入的数字；下一个待输入的格子边框高亮
     */
    private void showBoxes() {
        String code = editText.getText().toString();
        for (int i = 0; i < COUNT; i++) {
            boxes[i].setText(i < code.length() ? String.valueOf(code.charAt(i)) : "");
            // A new drawable is made for each box, because the boxes need different stroke colors.
            GradientDrawable border = new GradientDrawable();
            border.setColor(Color.WHITE);
            border.setCornerRadius(8);
            // The highlight stroke goes to the box whose index equals the text length, which is
            // the next one to fill. Example: "12" highlights box 2, the third. With all six filled
            // no index matches, so no box is highlighted.
            border.setStroke(2, i == code.length() ? Color.parseColor("#FBD771") : Color.parseColor("#CCCCCC"));
            boxes[i].setBackground(border);
        }
    }

    /**
     * 设置输入完成/删除监听，并弹出软键盘
     */
    public void setInputCompleteListener(InputCompleteListener listener, Context context) {
        inputCompleteListener = listener;
        editText.requestFocus();
        // Uses the caller's context to get the input method service; the request may be ignored if
        // the view is not yet attached or focused.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    public void setInputCompleteListener2(InputCompleteListener listener, Context context) {
        // Does exactly what setInputCompleteListener does.
        setInputCompleteListener(listener, context);
    }

    /**
     * 已输入的验证码
     */
    public String getEditContent() {
        return editText.getText().toString();
    }

    public interface InputCompleteListener {
        /**
         * 6 位输入完成
         */
        void inputComplete();

        /**
         * 删除了数字
         */
        void deleteContent(boolean isDelete);
    }
}
