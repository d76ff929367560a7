/*
 * Shows a list of transactions passed in through the starting intent as a serialized
 * TransactionOutputModelResult under the key "transactionData". init binds the views and reads the
 * extras. Only when extras exist does bindView copy the result's array into a list. A non-empty
 * list goes to configRecyclerView, which builds a TransactionsAdapter, while an empty one only
 * reveals tvDontExist.
 */
package ir.miritro.touch.driver.activities;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ir.miritro.touch.driver.R;
import ir.miritro.touch.driver.adapter.TransactionsAdapter;
import ir.miritro.touch.driver.helper.model.TransactionOutModel;
import ir.miritro.touch.driver.helper.model.TransactionOutputModelResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TransactionsActivity extends BaseActivity {
    private Activity activity;

    @BindView(R.id.rcvTransactions)
    RecyclerView rcvTransactions;
    @BindView(R.id.tvDontExist)
    TextView tvDontExist;

    private TransactionsAdapter adapter;
    private Bundle bundle;
    private TransactionOutputModelResult transactionOutputModelResult;
    private TransactionOutModel[] transactionOutModels;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_transactions;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResource());
        init();
    }

    private void init() {

        this.activity = this;
        // Binding must come before bindView, which touches rcvTransactions and tvDontExist.
        ButterKnife.bind(this);

        this.bundle = getIntent().getExtras();
        // Without extras nothing is bound: the recycler gets no adapter and tvDontExist keeps its
        // layout visibility.
        if (this.bundle != null) {

            this.transactionOutputModelResult = (TransactionOutputModelResult) bundle.getSerializable("transactionData");

            bindView();
        }
    }

    private void configRecyclerView(List<TransactionOutModel> transactionOutModel) {

        this.rcvTransactions.setLayoutManager(new LinearLayoutManager(activity));
        // Tells the RecyclerView that changes in adapter content do not change its own size.
        this.rcvTransactions.setHasFixedSize(true);

        this.adapter = new TransactionsAdapter(activity);

        this.adapter.setData(transactionOutModel);
        this.rcvTransactions.setAdapter(this.adapter);

        // Reached only from bindView with a non-empty list, so in practice tvDontExist ends up
        // GONE here.
        if (transactionOutModel.size() == 0)
            this.tvDontExist.setVisibility(View.VISIBLE);
        else
            this.tvDontExist.setVisibility(View.GONE);

    }

    private void bindView() {

        List transactionOutModels = new ArrayList<>();

        this.transactionOutModels = this.transactionOutputModelResult.getValue();

        // Copies the array elements in order into the list; for example, a 3-element array gives a
        // list of size 3 for the adapter.
        Collections.addAll(transactionOutModels, this.transactionOutModels);

        if (transactionOutModels.size() > 0) {

            configRecyclerView(transactionOutModels);

            tvDontExist.setVisibility(View.GONE);
        } else {
            tvDontExist.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected String setTitle() {
        return getString(R.string.str_title_transactions);
    }


}
