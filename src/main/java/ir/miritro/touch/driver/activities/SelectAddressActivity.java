/*
 * Shows a list of DestinationItem entries passed in by the caller and returns the one tapped.
 * onCreate reads the "arrayLocation" list and the "type" value from the intent extras, then builds
 * a vertical list with dividers through DestinationAdapter, which calls click on this activity. A
 * tap returns the item under "location" with RESULT_OK, and Back returns RESULT_CANCELED.
 */
package ir.miritro.touch.driver.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ir.miritro.touch.driver.R;
import ir.miritro.touch.driver.adapter.DestinationAdapter;
import ir.miritro.touch.driver.interfac.OnClickDestinationListener;
import ir.miritro.touch.driver.model.DestinationItem;

import java.util.ArrayList;

/**
 * این اکتیویتی برای نمایش لیست آدرس ها و انتخاب یکی از آنها استفاده می‌شود
 */
public class SelectAddressActivity extends BaseActivity implements OnClickDestinationListener {

    private Activity activity;

    private DestinationAdapter adapter;
    private ArrayList<DestinationItem> arrayList;

    private Bundle bundle;
    /**
     * Stays 0 when no extras arrive or the key is missing, since Bundle.getInt defaults to 0.
     */
    private int type; // نوع دریافتی برای آداپتر

    @BindView(R.id.relAddress)
    RecyclerView relAddress;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_select_address;
    }

    @Override
    protected String setTitle() {
        return getString(R.string.str_select_address);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();

        // Without extras, arrayList keeps the empty list made in init.
        bundle = getIntent().getExtras();

        if (bundle != null) {
            // دریافت لیست آدرس ها
            arrayList = (ArrayList<DestinationItem>) bundle.getSerializable("arrayLocation");
            // دریافت نوع
            type = bundle.getInt("type");
        }

        // Must come after the extras are read so the adapter receives the passed list and type.
        initRecycle();
    }

    private void init() {
        activity = this;
        ButterKnife.bind(this);
        // Default so the adapter gets an empty list when the intent carries no extras.
        arrayList = new ArrayList<>();
    }

    private void initRecycle() {

        // The activity is passed as the click listener, so taps come back to click below.
        adapter = new DestinationAdapter(activity, this);
        adapter.setData(arrayList);
        adapter.setType(type);

        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);

        relAddress.setLayoutManager(manager);
        relAddress.addItemDecoration(new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL));
        relAddress.setAdapter(adapter);
    }

    @Override
    public void click(DestinationItem item) {
        Intent intent = new Intent();
        intent.putExtra("location", item);
        setResult(RESULT_OK, intent);
        finish();
    }


    @Override
    public void onBackPressed() {
        // Back ends the screen with RESULT_CANCELED and no data instead of the default back
        // handling.
        setResult(RESULT_CANCELED);
        finish();
    }
}
