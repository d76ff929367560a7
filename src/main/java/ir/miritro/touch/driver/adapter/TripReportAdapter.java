/*
 * Shows report rows from DriverTodayReportOutModel in a RecyclerView: status, trip code,
 * addresses, time, amount and payment state, with the payment label colored by whether the trip is
 * unpaid. The listener is fixed in the constructor, and rows arrive through setData, which redraws
 * the list. Tapping a row reports its trip id as text together with its raw payment value.
 */
package ir.miritro.touch.driver.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jakewharton.rxbinding2.view.RxView;

import ir.miritro.touch.driver.R;
import ir.miritro.touch.driver.helper.model.DriverTodayReportOutModel;
import ir.miritro.touch.driver.interfac.OnClickTripListener;
import ir.miritro.touch.driver.utiles.Util;
import ir.miritro.touch.driver.model.Constant;

import java.util.List;

public class TripReportAdapter extends RecyclerView.Adapter<TripReportAdapter.ViewHolder> {

    private Activity activity;
    private OnClickTripListener listener;
    /**
     * Has no initial value, so setData must run before the list is laid out, since getItemCount
     * dereferences it.
     */
    private List<DriverTodayReportOutModel> array;

    public TripReportAdapter(Activity activity, OnClickTripListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void setData(List<DriverTodayReportOutModel> array) {
        this.array = array;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_list_trip_today, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.bind(array.get(position));
    }

    @Override
    public int getItemCount() {
        return array.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvStatusTrip, tvTripId, tvSource, tvDestination, tvTime, tvCostTrip, tvTypePayment;
        RelativeLayout rvTrip;

        public ViewHolder(@NonNull View v) {
            super(v);
            tvStatusTrip = v.findViewById(R.id.tvStatusTrip);
            tvTripId = v.findViewById(R.id.tvTripId);
            tvSource = v.findViewById(R.id.tvSource);
            tvDestination = v.findViewById(R.id.tvDestination);
            tvTime = v.findViewById(R.id.tvTime);
            tvCostTrip = v.findViewById(R.id.tvCostTrip);
            tvTypePayment = v.findViewById(R.id.tvTypePayment);
            rvTrip = v.findViewById(R.id.rvTrip);
            // Every text field on the row gets the bold face; this runs once per holder, not on
            // each bind.
            tvStatusTrip.setTypeface(Util.getTypefaceBold(activity));
            tvTripId.setTypeface(Util.getTypefaceBold(activity));
            tvSource.setTypeface(Util.getTypefaceBold(activity));
            tvDestination.setTypeface(Util.getTypefaceBold(activity));
            tvTime.setTypeface(Util.getTypefaceBold(activity));
            tvCostTrip.setTypeface(Util.getTypefaceBold(activity));
            tvTypePayment.setTypeface(Util.getTypefaceBold(activity));
        }

        public void bind(DriverTodayReportOutModel m) {

            // Each value passes through Util.getValueNotNull before display. Address, time and
            // amount are also run through convertNumberEnTofa, while status, code and pay status
            // are shown as returned.
            tvStatusTrip.setText(Util.getValueNotNull(m.getStatus()));
            tvTripId.setText(Util.getValueNotNull(m.getTripCode()));
            tvSource.setText(Util.convertNumberEnTofa(Util.getValueNotNull(m.getSourceAddress())));
            tvDestination.setText(Util.convertNumberEnTofa(Util.getValueNotNull(m.getDestAddress())));
            tvTime.setText(Util.convertNumberEnTofa(Util.getValueNotNull(m.getTripDateTime())));
            tvCostTrip.setText(Util.convertNumberEnTofa(Util.getValueNotNull(m.getTotalAmount())));
            tvTypePayment.setText(Util.getValueNotNull(m.getPayStatus()));

            // A payment value equal to Constant.TYPE_NOT_PAY turns the label red, and any other
            // value turns it green. Both branches set the color so a recycled row never keeps the
            // old one.
            if (Util.getValueNotNull(m.getPayStatusVal()).equals(Constant.TYPE_NOT_PAY)) {
                tvTypePayment.setTextColor(ContextCompat.getColor(activity, R.color.colorRed));
            } else {
                tvTypePayment.setTextColor(ContextCompat.getColor(activity, R.color.colorGreen6));
            }


            // Subscribing sets the row's click listener, so each bind replaces the previous one
            // and a tap reports the trip currently shown. The id goes through String.valueOf, e.g.
            // 42 becomes "42", while getPayStatusVal is passed without getValueNotNull.
            RxView.clicks(rvTrip).subscribe(ignored -> listener.click(String.valueOf(m.getTripId()), m.getPayStatusVal()));

        }
    }
}
