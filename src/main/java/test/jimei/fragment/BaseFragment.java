/*
 * Base Fragment that holds one static dialog reference and dismisses it in onDestroy. It also
 * offers toLogin, which wipes the stored user data and restarts the app at the guide screen in a
 * fresh task.
 */
package test.jimei.fragment;

import android.app.Dialog;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import test.jimei.activity.login.GuideActivity;
import test.jimei.util.PreferenceHelper;

public class BaseFragment extends Fragment {


    /**
     * Static, so every BaseFragment subclass instance shares this one reference, and any
     * fragment's onDestroy closes it for all of them.
     */
    private static Dialog dialog;

    @Override
    public void onDestroy() {
        super.onDestroy();
        dissmissDialog();
        // Only a request to the runtime; collection is not guaranteed to happen here.
        System.gc();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public void toLogin() {
        // The saved user file is cleared before the guide screen starts, so that screen finds no
        // stored session.
        PreferenceHelper.clean(getContext(), "USER_FILE");
        //重新启动app进入登录页
        Intent intent = new Intent(getContext(), GuideActivity.class);
        // NEW_TASK together with CLEAR_TASK discards the existing back stack, so Back cannot
        // return to screens from the cleared session.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }


    public void showLoginDialog() {
        try {
            if (BaseFragment.dialog != null && BaseFragment.dialog.isShowing()) {
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Exceptions thrown by dismiss are printed and swallowed, so the onDestroy that calls this
     * always continues.
     */
    public void dissmissDialog() {
        try {
            if (BaseFragment.dialog != null) {
                BaseFragment.dialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
