/*
 * Shows a three-column grid of tags fetched from the server and lets the user choose one to three
 * of them, then returns the choice to the caller. onCreate sets up the window and calls initView,
 * which wires the grid, the tap listener and the confirm button, then starts getKW. getKW fills
 * data_list and, if the launching intent carried "checked_data", makes that list the selection.
 * Each tap edits data_checked and hands it back to the adapter.
 */
package test.jimei.activity.model;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import test.jimei.R;
import test.jimei.activity.BaseActivity;
import test.jimei.adapter.ModelTagAdapter2;
import test.jimei.bean.PersonalTag;
import test.jimei.interfaces.OnItemClickListener;
import test.jimei.network.NetWorkManager;
import test.jimei.util.DeviceUtil;
import test.jimei.util.PreferenceHelper;
import test.jimei.util.ToastUtil;
import test.jimei.widget.DividerGridItemDecoration;

public class ChooseTagActivity extends BaseActivity{
    private RecyclerView list;
    private ModelTagAdapter2 tagAdapter;
    /**
     * Tag names shown in the grid; the adapter is built over this same list object, so it is
     * filled in place with addAll rather than replaced.
     */
    private List<String> data_list = new ArrayList<>();
    /**
     * Chosen tag names, matched against data_list entries with equals; the tap listener keeps this
     * at no more than three.
     */
    private List<String> data_checked = new ArrayList<>();

    // 1: the tapped tag was not checked yet, 2: it was just unchecked
    private int is_remove = 1;

    /**
     * Toggles the tapped tag in data_checked. With [A,B] chosen, tapping C appends it and tapping
     * A leaves [B]. With [A,B,C] chosen, tapping A drops to two, but tapping D finds no match, so
     * the limit toast shows and nothing is redrawn.
     */
    OnItemClickListener itemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            if (data_checked.size() == 3){
                Log.e("hxg","是3个");
                for (int i = 0; i < data_checked.size(); i++) {
                    if (data_checked.get(i).equals(data_list.get(position))) {
                        data_checked.remove(i);
                        break;
                    }
                }
                // Still three means the tapped tag was not among the chosen ones, so it cannot be
                // added.
                if (data_checked.size() == 3){
                    ToastUtil.showToast(getBaseContext(),"最多能选三个标签");
                    return;
                }
            }else{
                Log.e("hxg","不是3个"+data_checked.size());
                for (int i = 0; i < data_checked.size(); i++) {
                    if (data_checked.get(i).equals(data_list.get(position))) {
                        data_checked.remove(i);
                        is_remove = 2;
                        break;
                    }
                }
                if(is_remove == 1){
                    Log.e("hxg","新增了");
                    data_checked.add(data_list.get(position));
                }
                // Reset so the next tap starts again from the not-yet-checked case.
                is_remove = 1;
            }


            Log.e("hxg","选中的个数"+data_checked.size());

            // The list is passed again so the adapter holds the current data_checked before the
            // grid redraws.
            tagAdapter.setCheckedTags(data_checked);
            tagAdapter.notifyDataSetChanged();
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_choose_tag);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        initView();
    }

    @Override
    protected void initView() {
        list = findViewById(R.id.rv_tag);
        // Three columns, with vertical scrolling turned off.
        list.setLayoutManager(new GridLayoutManager(getBaseContext(),3){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        list.setHasFixedSize(true);
        // Divider thickness of 1 dp converted to pixels.
        list.addItemDecoration(new DividerGridItemDecoration(DeviceUtil.dp2Px(getBaseContext(), 1.0F)));
        tagAdapter = new ModelTagAdapter2(getBaseContext(),data_list);
        tagAdapter.setCallback(itemClickListener);
        list.setAdapter(tagAdapter);
        findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (data_checked.size() == 0){
                    ToastUtil.showToast(getBaseContext(),"至少选择一个标签");
                    return;
                }
                Intent intent = new Intent();
                // The caller reads the chosen list as a Serializable extra under "checked_tag".
                intent.putExtra("checked_tag", (Serializable) data_checked);
                setResult(RESULT_OK,intent);
                finish();
            }
        });
        getKW();
    }

    private void getKW() {
        // The stored token has its double quotes stripped before it is sent with the app version
        // name and "ANDROID". The request runs on the io scheduler and its callbacks run on the
        // main thread, so they may touch the views.
        NetWorkManager.getRequest()
                .getTagsListV2(PreferenceHelper.readString(getBaseContext(),"USER_FILE","TOKEN").replace("\"",""),DeviceUtil.getVersionName(this),"ANDROID")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PersonalTag>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(PersonalTag personalTag) {
                        if (personalTag.getCode() == 200) {
                            // Preselected tags from the caller; when absent, the current selection
                            // is kept.
                            List<String> checked = (List<String>) getIntent().getSerializableExtra("checked_data");
                            data_list.addAll(personalTag.getData());
                            if (checked != null){
                                // The adapter keeps the list it was given, so each replacement of
                                // data_checked must be passed again through setCheckedTags.
                                data_checked = checked;
                                tagAdapter.setCheckedTags(data_checked);
                            }

                            tagAdapter.notifyDataSetChanged();
                        } else {
                            if (personalTag.getMessage() != null)
                                ToastUtil.showToast(getBaseContext(),personalTag.getMessage().toString());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A 502 is recognised only by the exception's message text.
                        if ("HTTP 502 Bad Gateway".equals(e.getMessage())) {
                            ToastUtil.showToast(getBaseContext(), "HTTP 502 Bad Gateway");
                        } else if (e instanceof HttpException) {
                            // Other HTTP errors carry a JSON body with code and message; a 403
                            // shows the message and then calls toLogin, any other code only shows
                            // the message.
                            ResponseBody body = ((HttpException) e).response().errorBody();
                            try {
                                JSONObject jsonObject = JSON.parseObject(body.string());
                                if (jsonObject.getIntValue("code") == 403) {
                                    ToastUtil.showToast(getBaseContext(), jsonObject.getString("message"));
                                    toLogin();
                                } else {
                                    ToastUtil.showToast(getBaseContext(), jsonObject.getString("message"));
                                }
                            } catch (IOException | RuntimeException e1) {
                                e1.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
        // This runs right after the request is set up, before its result arrives on the main
        // thread; the refresh that shows the fetched tags is the one in onNext.
        list.getAdapter().notifyDataSetChanged();
    }
}
