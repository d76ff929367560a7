/*
 * Lists transactions with alternating row backgrounds. The amount colour and arrow icon are chosen
 * by the sign of getDebitCreditVal, while the text shown comes from getDebitCredit. The date and
 * amount have their digits converted with Util.convertNumberEnTofa. The trip code is shown only
 * when it is present and non-empty. setData must run before layout, since array is null until then
 * and getItemCount reads its size.
 */
package ir.miritro.touch.driver.adapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ir.miritro.touch.driver.R;
import ir.miritro.touch.driver.helper.model.TransactionOutModel;
import ir.miritro.touch.driver.utiles.Util;

import java.util.List;

public class TransactionsAdapter extends RecyclerView.Adapter<TransactionsAdapter.ViewHolder> {
    /**
     * This is the caller's list reference, replaced as a whole by setData.
     */
    private List<TransactionOutModel> array;
    private Activity activity;

    public TransactionsAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setData(List<TransactionOutModel> array) {
        this.array = array;
        notifyDataSetChanged();
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(activity).inflate(R.layout.item_list_transactions, parent, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bind(array.get(position), position);
    }


    @Override
    public int getItemCount() {
        return array.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvRegard;
        TextView tvCost;
        TextView tvTime;
        TextView tvTripCode;
        ImageView imgArrow;
        RelativeLayout rvTransactions;

        public ViewHolder(View itemView) {
            super(itemView);
            tvRegard = itemView.findViewById(R.id.tvRegard);
            tvCost = itemView.findViewById(R.id.tvCost);
            tvTime = itemView.findViewById(R.id.tvTime);
            tvTripCode = itemView.findViewById(R.id.tvTripCode);
            imgArrow = itemView.findViewById(R.id.imgArrow);
            rvTransactions = itemView.findViewById(R.id.rvTransactions);

            Typeface tf = Util.getTypefaceBold(activity);
            tvRegard.setTypeface(tf);
            tvCost.setTypeface(tf);
            tvTime.setTypeface(tf);
            tvTripCode.setTypeface(tf);
        }

        public void bind(TransactionOutModel item, int position) {
            // Rows alternate by position: 0 is white, 1 is colorGray16, 2 is white, and so on.
            // Both branches set the colour, so recycled rows are repainted correctly.
            if (position % 2 == 0) {
                rvTransactions.setBackgroundColor(ContextCompat.getColor(activity, android.R.color.white));
            } else {
                rvTransactions.setBackgroundColor(ContextCompat.getColor(activity, R.color.colorGray16));
            }
            tvRegard.setText(Util.getValueNotNull(item.getRegard()));
            // Only a strictly positive value gets the green text and arrow. A value of zero or a
            // negative value gets red, so 0 shows red.
            if (item.getDebitCreditVal() > 0) {
                tvCost.setTextColor(ContextCompat.getColor(activity, R.color.colorGreen6));
                imgArrow.setImageResource(R.drawable.ic_arrow_green);
            } else {
                tvCost.setTextColor(ContextCompat.getColor(activity, R.color.colorRed));
                imgArrow.setImageResource(R.drawable.ic_arrow_red);
            }
            // The numeric sign used for the colour and the text shown come from two different
            // getters, getDebitCreditVal and getDebitCredit.
            tvCost.setText(Util.convertNumberEnTofa(Util.getValueNotNull(item.getDebitCredit())));
            tvTime.setText(Util.convertNumberEnTofa(Util.getValueNotNull(item.getPersianDate())));
            // A null code and an empty code both hide the field. The null check comes first
            // because equals is called on the code. Every branch sets the visibility, so a
            // recycled row does not keep the last row's trip code.
            if (item.getTripCode() != null) {
                if (!item.getTripCode().equals("")) {
                    tvTripCode.setVisibility(View.VISIBLE);
                    // The trip code gets a TR- prefix and is not digit-converted, unlike the cost
                    // and the time.
                    tvTripCode.setText("TR-" + Util.getValueNotNull(item.getTripCode()));
                } else {
                    tvTripCode.setVisibility(View.GONE);

                }
            } else {
                tvTripCode.setVisibility(View.GONE);
            }
        }
    }
}
