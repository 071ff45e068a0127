/*
 * Entry screen that plays a video bundled in the app and, about 5.6 seconds after each initView,
 * reveals two options that open the phone login screen with the identity "business" or "seeker".
 * initView is called from onResume, so each return to the screen restarts playback, posts another
 * delayed reveal and reattaches the listeners. A static field holds the latest instance. Pressing
 * back twice within two seconds exits the app.
 */
package test.jimei.activity.login;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import test.jimei.MyApplication;
import test.jimei.R;
import test.jimei.activity.BaseActivity;

public class GuideActivity extends BaseActivity {
    /**
     * Set to the current instance in onCreate so other code can reach this screen.
     */
    public static GuideActivity guideActivity;
    private long lastTime = 0;
    private TextView recruit;
    private TextView apply;
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The delayed message 101 posted by initView reveals both options once the video has
            // run for a while.
            if (msg.what == 101) {
                Log.e("hxg", "handler101");
                recruit.setVisibility(View.VISIBLE);
                apply.setVisibility(View.VISIBLE);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        guideActivity = this;
        Log.e("hxg", "GuideActivity-onCreate");
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.e("hxg", "GuideActivity-onResume");
        // Setting up in onResume instead of onCreate restarts the video and the 5600 ms timer on
        // every resume.
        initView();
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.e("hxg", "GuideActivity-onPause");
    }

    @Override
    protected void initView() {
        recruit = (TextView) findViewById(R.id.recruit);
        apply = (TextView) findViewById(R.id.apply);
        VideoView videoView = (VideoView) findViewById(R.id.video);
        // Plays the video addressed by this android.resource URI in the app's own package.
        videoView.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/2131755008"));
        videoView.start();
        handler.sendEmptyMessageDelayed(101, 5600);
        recruit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getBaseContext(), PhoneLoginAcitvity.class).putExtra("identity", "business"));
            }
        });
        apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getBaseContext(), PhoneLoginAcitvity.class).putExtra("identity", "seeker"));
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // lastTime starts at 0, so the first back press always shows the toast and is
            // consumed. A second press within 2000 ms calls exitApp and then falls through to the
            // default handling.
            if (System.currentTimeMillis() - lastTime > 2000) {
                lastTime = System.currentTimeMillis();
                Toast.makeText(getBaseContext(), "再按一次退出", Toast.LENGTH_SHORT).show();
                return true;
            } else {
                //退出程序
                MyApplication.getInstance().exitApp();
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
