/*
 * Lists reserved trips. Each row shows the trip code, date, source, destination, cost, time and
 * status, with digits converted by Util.convertNumberEnTofa. The header colour and the action
 * button depend on the status value and on getArrivedEnable. The action button reports to
 * ITripSelctedBooking together with a boolean, and the map button reports the trip to
 * ITripBooking. Because the list starts empty, the adapter shows zero rows until setData replaces
 * it with the caller's list.
 */
package ir.miritro.touch.driver.adapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rey.material.widget.Button;

import ir.miritro.touch.driver.R;
import ir.miritro.touch.driver.helper.model.ReservedTripOutModel;
import ir.miritro.touch.driver.interfac.ITripBooking;
import ir.miritro.touch.driver.interfac.ITripSelctedBooking;
import ir.miritro.touch.driver.utiles.Util;

import java.util.ArrayList;
import java.util.List;

public class SelectedBookingAdapter extends RecyclerView.Adapter<SelectedBookingAdapter.ViewHolder> {

    /**
     * This starts as an empty list, so getItemCount returns 0 before setData is first called.
     */
    private List<ReservedTripOutModel> array = new ArrayList<>();
    private ITripBooking listener2;
    private ITripSelctedBooking listener1;
    private Activity activity;

    /**
     * listener_trip receives the action-button taps and listener2 receives the map-button taps.
     */
    public SelectedBookingAdapter(Activity activity, ITripSelctedBooking listener_trip, ITripBooking listener2) {
        this.activity = activity;
        this.listener2 = listener2;
        this.listener1 = listener_trip;
    }


    public void setData(List<ReservedTripOutModel> array) {
        this.array = array;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(activity).inflate(R.layout.item_selected_booking, parent, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bind(array.get(position));
    }

    @Override
    public int getItemCount() {
        return array.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTripId;
        TextView tvDate;
        TextView tvSource;
        TextView tvDes;
        TextView tvCost;
        TextView btnCancelBooking;
        TextView tvTextCost;
        TextView tvTextSource;
        TextView tvTextDes;
        RelativeLayout rvHeader;
        Button btnShowOnMap;
        TextView tvTime, tvStatus;
        Typeface tf;
        // label of btnShowOnMap as inflated, so recycled rows don't stack the suffix
        String showOnMapText;

        public ViewHolder(View itemView) {
            super(itemView);
            tvTripId = itemView.findViewById(R.id.tvTripId);
            tvDate = itemView.findViewById(R.id.tvDate);
            tvSource = itemView.findViewById(R.id.tvSource);
            tvDes = itemView.findViewById(R.id.tvDes);
            tvCost = itemView.findViewById(R.id.tvCost);
            btnCancelBooking = itemView.findViewById(R.id.btnCancelBooking);
            tvTextCost = itemView.findViewById(R.id.tvTextCost);
            tvTextSource = itemView.findViewById(R.id.tvTextSource);
            tvTextDes = itemView.findViewById(R.id.tvTextDes);
            rvHeader = itemView.findViewById(R.id.rvHeader);
            btnShowOnMap = itemView.findViewById(R.id.btnShowOnMap);
            tvTime = itemView.findViewById(R.id.tvTime);
            tvStatus = itemView.findViewById(R.id.tvStatus);
            // The label is read once, straight after inflation, so the layout's label is stored
            // before any bind adds a suffix to it.
            showOnMapText = btnShowOnMap.getText().toString();


            tf = Util.getTypefaceBold(activity);
            tvTripId.setTypeface(tf);
            tvDate.setTypeface(tf);
            tvSource.setTypeface(tf);
            tvDes.setTypeface(tf);
            tvCost.setTypeface(tf);
            tvTextCost.setTypeface(tf);
            tvTextDes.setTypeface(tf);
            tvTextSource.setTypeface(tf);
            btnCancelBooking.setTypeface(tf);
            tvTime.setTypeface(tf);
            tvStatus.setTypeface(tf);
            btnShowOnMap.setTypeface(tf);

        }

        public void bind(ReservedTripOutModel item) {
            // The trip code gets a TR- prefix and, unlike the other fields, is not passed through
            // convertNumberEnTofa.
            tvTripId.setText("TR-" + item.getTrCode());
            tvDate.setText(Util.convertNumberEnTofa(item.getBookDateTime()));
            tvDes.setText(Util.convertNumberEnTofa(item.getDcs()));
            tvSource.setText(Util.convertNumberEnTofa(item.getSrc()));
            tvCost.setText(Util.convertNumberEnTofa(item.getTotalAmount()));
            tvTime.setText(Util.convertNumberEnTofa(item.getTime()));

            // getStatus_val must be non-null, because equals is called on it. For a matching
            // status the header turns red and the action button is hidden; any other value gives a
            // green header and a visible button. Both branches set both properties, so recycled
            // rows don't keep an earlier row's look.
            if (item.getStatus_val().equals("00710008")) {//val_canceled
                rvHeader.setBackgroundColor(ContextCompat.getColor(activity, R.color.colorRed));
                btnCancelBooking.setVisibility(View.GONE);
            } else {
                rvHeader.setBackgroundColor(ContextCompat.getColor(activity, R.color.colorGreen));
                btnCancelBooking.setVisibility(View.VISIBLE);

            }
            btnShowOnMap.setText(showOnMapText);
            // For example, if the stored label is L, a multi-destination trip shows L followed by
            // a space and str_multi_des in brackets.
            if (item.isMultiDestination()) {
                btnShowOnMap.setText(showOnMapText + " (" + activity.getString(R.string.str_multi_des) + ")");
            }
            tvStatus.setText(item.getStatus());

            // The arrival flag selects the button's role: green with str_go_passenger when the
            // flag is true, and red with str_cancel_trip otherwise. This is also set for rows
            // where the button is hidden.
            if (item.getArrivedEnable()) {
                btnCancelBooking.setBackgroundColor(ContextCompat.getColor(activity, R.color.colorGreen6));
                btnCancelBooking.setText(activity.getString(R.string.str_go_passenger));
            } else {
                btnCancelBooking.setBackgroundColor(ContextCompat.getColor(activity, R.color.colorRed));
                btnCancelBooking.setText(activity.getString(R.string.str_cancel_trip));
            }
            // The boolean sent is the inverse of getArrivedEnable: true for the cancel role and
            // false for the go-to-passenger role. The flag is read again from the item at tap
            // time.
            btnCancelBooking.setOnClickListener(view -> {
                if (item.getArrivedEnable())
                    listener1.click(false, item);
                else
                    listener1.click(true, item);

            });

            btnShowOnMap.setOnClickListener(view -> listener2.click(item));

        }
    }
}
