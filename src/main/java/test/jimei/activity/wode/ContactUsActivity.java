/*
 * Shows the contact layout and binds no views or data, so initView stays empty.
 */
package test.jimei.activity.wode;

import android.os.Bundle;

import test.jimei.R;
import test.jimei.activity.BaseActivity;

/**
 * 联系我们：说明联系平台的方式，只有返回箭头和一段文字
 */
public class ContactUsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_us);
        initView();
    }

    @Override
    protected void initView() {
    }
}
