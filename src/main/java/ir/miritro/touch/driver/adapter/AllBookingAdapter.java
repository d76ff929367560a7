/*
 * Shows reserved trips as booking cards in a RecyclerView, each card filled from one
 * ReservedTripOutModel. setData replaces the whole list and redraws it. Each ViewHolder applies a
 * bold typeface once when it is created, and bind rewrites every text and both click handlers for
 * each row. The two ITripBooking callbacks given to the constructor are split by button: the first
 * receives the trip when the select button is tapped, the second when the map button is tapped.
 */
package ir.miritro.touch.driver.adapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rey.material.widget.Button;

import ir.miritro.touch.driver.R;
import ir.miritro.touch.driver.helper.model.ReservedTripOutModel;
import ir.miritro.touch.driver.interfac.ITripBooking;
import ir.miritro.touch.driver.utiles.Util;

import java.util.ArrayList;
import java.util.List;

public class AllBookingAdapter extends RecyclerView.Adapter<AllBookingAdapter.ViewHolder> {
    /**
     * Starts as an empty list, so getItemCount is 0 and nothing is bound before the first setData
     * call.
     */
    private List<ReservedTripOutModel> array = new ArrayList<>();
    private Activity activity;
    private ITripBooking listener1;
    private ITripBooking listener2;

    public AllBookingAdapter(Activity activity, ITripBooking listener1, ITripBooking listener2) {
        this.activity = activity;
        this.listener1 = listener1;
        this.listener2 = listener2;
    }

    /**
     * Keeps the given list itself rather than a copy and redraws every row, so later changes to
     * that list show only after another notify call.
     */
    public void setData(List<ReservedTripOutModel> array) {
        this.array = array;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_booking_all,parent,false);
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

    /**
     * Holds the views of one card. All of them are looked up once in the constructor and reused
     * whenever the row is recycled for another trip.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTripId;
        TextView tvDate;
        TextView tvSource;
        TextView tvDes;
        TextView tvCost;
        TextView tvTextCost;
        TextView tvTextSource;
        TextView tvTextDes;
        TextView tvTime;
        TextView tvTextSrvType;
        TextView tvSrvType;
        Button btnShowOnMap;
        TextView btnSelectBooking;

        Typeface typeface;
        // label of btnShowOnMap as inflated, so recycled rows don't stack the suffix
        String showOnMapText;
        public ViewHolder(View itemView) {
            super(itemView);
            tvTripId = itemView.findViewById(R.id.tvTripId);
            tvDate = itemView.findViewById(R.id.tvDate);
            tvSource = itemView.findViewById(R.id.tvSource);
            tvDes = itemView.findViewById(R.id.tvDes);
            tvCost = itemView.findViewById(R.id.tvCost);
            tvTextCost = itemView.findViewById(R.id.tvTextCost);
            tvTextSource = itemView.findViewById(R.id.tvTextSource);
            tvTextDes = itemView.findViewById(R.id.tvTextDes);
            tvTime = itemView.findViewById(R.id.tvTime);
            tvTextSrvType = itemView.findViewById(R.id.tvTextSrvType);
            tvSrvType = itemView.findViewById(R.id.tvSrvType);
            btnShowOnMap = itemView.findViewById(R.id.btnShowOnMap);
            btnSelectBooking = itemView.findViewById(R.id.btnSelectBooking);
            showOnMapText = btnShowOnMap.getText().toString();

            // Fetched once per holder and applied to every text view and both buttons, so bind
            // never has to set typefaces.
            typeface = Util.getTypefaceBold(activity);
            tvTripId.setTypeface(typeface);
            tvDate.setTypeface(typeface);
            tvSource.setTypeface(typeface);
            tvDes.setTypeface(typeface);
            tvCost.setTypeface(typeface);
            tvTextCost.setTypeface(typeface);
            tvTextDes.setTypeface(typeface);
            tvTextSource.setTypeface(typeface);
            btnSelectBooking.setTypeface(typeface);
            tvTextSrvType.setTypeface(typeface);
            tvTime.setTypeface(typeface);
            tvSrvType.setTypeface(typeface);
            btnShowOnMap.setTypeface(typeface);

        }

        public void bind(ReservedTripOutModel item) {
            // The trip code gets a literal prefix, so code 1234 is shown as "TR-1234". The other
            // fields pass through Util.convertNumberEnTofa.
            tvTripId.setText("TR-"+item.getTrCode());
            tvDate.setText(Util.convertNumberEnTofa(item.getBookDateTime()));
            tvDes.setText(Util.convertNumberEnTofa(item.getDcs()));
            tvSource.setText(Util.convertNumberEnTofa(item.getSrc()));
            tvCost.setText(Util.convertNumberEnTofa(item.getTotalAmount()));
            // Only the time is wrapped in Util.getValueNotNull before conversion; the other fields
            // are passed on as they come from the model.
            tvTime.setText(Util.convertNumberEnTofa(Util.getValueNotNull(item.getTime())));
            tvSrvType.setText(Util.getNameService(activity,item.getSrvType()));
            // Multi-destination trips get the str_multi_des label appended in brackets to the
            // button's label, which is restored first for rows reused from such a trip.
            btnShowOnMap.setText(showOnMapText);
            if(item.isMultiDestination()){
                btnShowOnMap.setText(showOnMapText+" ("+activity.getString(R.string.str_multi_des)+")");
            }
            // Both listeners are set again on every bind, and the lambdas capture the current
            // item, so a recycled holder reports the trip it now shows rather than an earlier one.
            btnShowOnMap.setOnClickListener(view -> listener2.click(item));
            btnSelectBooking.setOnClickListener(view -> listener1.click(item));
        }
    }
}
