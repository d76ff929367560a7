/*
 * Supplies a RecyclerView with one card per TripDataOutModel and styles each card by whether the
 * trip's status equals Constant.PUBLIC_CODE_STATUS_TRIPING. A screen creates the adapter with its
 * Activity, registers an IClickTripList through setListiner, and pushes rows through setData,
 * which redraws the whole list. Each ViewHolder applies its font once when it is created. Every
 * bind rewires the click handlers, so a tap goes straight to the listener with the bound trip or
 * its id.
 */
package ir.miritro.touch.driver.adapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rey.material.widget.Button;

import ir.miritro.touch.driver.R;
import ir.miritro.touch.driver.helper.model.TripDataOutModel;
import ir.miritro.touch.driver.interfac.IClickTripList;
import ir.miritro.touch.driver.utiles.Util;
import ir.miritro.touch.driver.model.Constant;

import java.util.ArrayList;
import java.util.List;

public class TripFollowListAdapter extends RecyclerView.Adapter<TripFollowListAdapter.ViewHolder> {

    /**
     * Starts as an empty list so getItemCount returns 0 before setData runs; setData replaces this
     * reference with the caller's list.
     */
    private List<TripDataOutModel> array = new ArrayList<>();
    private Activity activity;
    private Typeface typeface;
    /**
     * Must be set before any button on a card is tapped, since both click handlers call it
     * directly.
     */
    private IClickTripList listiner;

    public TripFollowListAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setListiner(IClickTripList listiner) {
        this.listiner = listiner;
    }

    /**
     * The list must not be null, because getItemCount reads its size; notifyDataSetChanged rebinds
     * every visible row.
     */
    public void setData(List<TripDataOutModel> array) {
        this.array = array;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent gives the row its layout params, while attachToRoot false leaves
        // attaching to the RecyclerView.
        View view = LayoutInflater.from(activity).inflate(R.layout.item_trip_follow_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Holders are recycled, so bind has to set every per-trip view state in both status
        // branches, or a reused card would keep the previous trip's look.
        holder.bind(array.get(position));
    }

    @Override
    public int getItemCount() {
        return array.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvTitle, tvCode, tvSource, tvDes, tvTextSource, tvTextName, tvTextDes, tvName;
        private Button btnAction, btnCancel;
        private RelativeLayout rvOne;
        private Typeface typeface;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvCode = itemView.findViewById(R.id.tvCode);
            tvSource = itemView.findViewById(R.id.tvSource);
            tvDes = itemView.findViewById(R.id.tvDes);
            tvTextSource = itemView.findViewById(R.id.tvTextSource);
            tvTextName = itemView.findViewById(R.id.tvTextName);
            tvTextDes = itemView.findViewById(R.id.tvTextDes);
            btnAction = itemView.findViewById(R.id.btnAction);
            btnCancel = itemView.findViewById(R.id.btnCancel);
            tvName = itemView.findViewById(R.id.tvName);
            rvOne = itemView.findViewById(R.id.rvOne);
            // Read once per holder, so fonts are applied at creation rather than on each bind.
            typeface = Util.getTypeface(activity);
            tvTitle.setTypeface(typeface);
            tvCode.setTypeface(typeface);
            tvTextSource.setTypeface(typeface);
            tvTextDes.setTypeface(typeface);
            tvSource.setTypeface(typeface);
            tvDes.setTypeface(typeface);
            tvTextName.setTypeface(typeface);
            tvName.setTypeface(typeface);
            btnAction.setTypeface(typeface);
            btnCancel.setTypeface(typeface);

        }


        public void bind(TripDataOutModel m) {
            // Both getstartTrip and getendtrip must return non-null objects here, since their
            // addresses are read directly.
            tvSource.setText(Util.convertNumberEnTofa(m.getstartTrip().getAddress()));
            tvDes.setText(Util.convertNumberEnTofa(m.getendtrip().getAddress()));
            tvCode.setText(m.getTripIdDsc());
            tvName.setText(m.getPassengerFullName());
            // The status must be non-null. Any value other than the in-trip code, including
            // unknown ones, takes the else branch: yellow background, visible cancel button and
            // the call-passenger label.
            if (m.getTripStatus().equals(Constant.PUBLIC_CODE_STATUS_TRIPING)) {
                tvTitle.setText(activity.getString(R.string.str_progress_in_trip));
                rvOne.setBackgroundColor(ContextCompat.getColor(activity, R.color.colorGreen6));
                btnCancel.setVisibility(View.GONE);
                btnAction.setText(activity.getString(R.string.str_show_trip));
            } else {
                tvTitle.setText(activity.getString(R.string.str_wait_trip_start));
                rvOne.setBackgroundColor(ContextCompat.getColor(activity, R.color.colorYellow));
                btnCancel.setVisibility(View.VISIBLE);
                btnAction.setText(activity.getString(R.string.str_call_passenger));
            }

            // The status is read again at tap time from the same model. An in-trip card opens the
            // trip via clickShowTrip, and any other card goes to clickCallPassenger, matching the
            // label chosen above.
            btnAction.setOnClickListener(v -> {
                if (m.getTripStatus().equals(Constant.PUBLIC_CODE_STATUS_TRIPING)) {
                    listiner.clickShowTrip(m);
                } else {
                    listiner.clickCallPassenger(m);
                }
            });

            // Only the trip id is passed on. The button is GONE for in-trip cards, so in practice
            // this fires only for waiting ones.
            btnCancel.setOnClickListener(v -> listiner.clickCancelTrip(m.getTripId()));

        }

    }
}
