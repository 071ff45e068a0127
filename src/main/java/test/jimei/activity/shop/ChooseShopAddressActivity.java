/*
 * Lets the user pick a shop address. search geocodes the typed keyword together with the city
 * extra off the main thread. It fills two parallel lists: display rows for the adapter and the raw
 * addresses. Tapping a row returns that row's address text and the matching coordinates to the
 * caller and closes the screen. The search icon and the keyboard's search action both run the same
 * search.
 */
package test.jimei.activity.shop;

import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import test.jimei.R;
import test.jimei.activity.BaseActivity;
import test.jimei.adapter.ChooseShopAddressAdapter;
import test.jimei.bean.Tip2;
import test.jimei.interfaces.OnItemClickRecyclerView;
import test.jimei.util.DeviceUtil;
import test.jimei.util.ToastUtil;

/**
 * 选择门店地址：searches the typed keyword in the "city" extra with the platform Geocoder and lists
 * the places found. A tapped row goes back to the caller with RESULT_OK and the extras
 * "queryAddress" (full address), "queryLat" and "queryLng".
 */
public class ChooseShopAddressActivity extends BaseActivity {
    private EditText etSearch;
    private ChooseShopAddressAdapter adapter;
    /**
     * Shown by the adapter. addresses holds the geocoder results in the same order, for the
     * coordinates.
     */
    private List<Tip2> data = new ArrayList<>();
    /**
     * Kept index-aligned with data: both are cleared and refilled together in onNext, so a row's
     * position also picks its coordinates.
     */
    private List<Address> addresses = new ArrayList<>();
    /**
     * Read from the intent in onCreate before initView, and put in front of every search keyword.
     */
    private String city;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_shop_address);
        city = getIntent().getStringExtra("city");
        initView();
    }

    @Override
    protected void initView() {
        etSearch = findViewById(R.id.et_search);
        RecyclerView rv = findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(getBaseContext()));
        adapter = new ChooseShopAddressAdapter(getBaseContext(), data);
        adapter.setOnItemClickRecyclerView(new OnItemClickRecyclerView() {
            @Override
            public void OnItemClick(int position) {
                // The position indexes both lists, which only change together, so the returned
                // text and coordinates belong to the same result.
                Address address = addresses.get(position);
                Intent intent = new Intent();
                intent.putExtra("queryAddress", data.get(position).getAddress());
                intent.putExtra("queryLat", address.getLatitude());
                intent.putExtra("queryLng", address.getLongitude());
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        rv.setAdapter(adapter);
        findViewById(R.id.img_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                // Other editor actions are left to the default handling.
                return false;
            }
        });
    }

    /**
     * 按关键字搜索地址
     */
    private void search() {
        final String keyword = etSearch.getText().toString().trim();
        // A keyword that is blank after trimming stops here with a toast and keeps the previous
        // results on screen.
        if (TextUtils.isEmpty(keyword)) {
            ToastUtil.showToast(getBaseContext(), "请输入关键字");
            return;
        }
        DeviceUtil.hideInput(getBaseContext(), etSearch);
        final Geocoder geocoder = new Geocoder(getBaseContext());
        // The geocoder blocks while it looks the name up, so it runs off the main thread.
        Observable.fromCallable(new Callable<List<Address>>() {
            @Override
            public List<Address> call() throws Exception {
                // The city text is joined directly before the keyword, e.g. city "上海" and keyword
                // "静安寺" give the query "上海静安寺"; at most 20 matches come back.
                List<Address> list = geocoder.getFromLocationName(city + keyword, 20);
                // A null result becomes an empty list, so onNext still runs and shows the
                // no-results toast instead of the stream failing on a null value.
                return list == null ? new ArrayList<Address>() : list;
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<Address>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<Address> list) {
                        // Both lists are cleared at the same point so their positions stay
                        // aligned.
                        data.clear();
                        addresses.clear();
                        for (Address address : list) {
                            Tip2 tip = new Tip2();
                            tip.setName(address.getFeatureName());
                            tip.setAddress(address.getAddressLine(0));
                            data.add(tip);
                            addresses.add(address);
                        }
                        // The adapter remembers row 0 as the last selected one.
                        adapter.setLast();
                        adapter.notifyDataSetChanged();
                        // An empty search still clears the rows and then tells the user that
                        // nothing was found.
                        if (data.size() == 0) {
                            ToastUtil.showToast(getBaseContext(), "没有找到相关地址");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A geocoder failure, such as an IOException when the lookup service can't
                        // be reached, shows the same message as no results but keeps the old rows.
                        ToastUtil.showToast(getBaseContext(), "没有找到相关地址");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
