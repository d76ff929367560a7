/*
 * Lists report rows from DriverWeekReportOutModelList, each with a date, trip count and income,
 * and hands the tapped row's model to the OnClickTripWeekListener given at construction. Data
 * arrives through setData, which redraws every row. Numbers pass through Util.convertNumberEnTofa
 * before display.
 */
package ir.miritro.touch.driver.adapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ir.miritro.touch.driver.R;
import ir.miritro.touch.driver.helper.model.DriverWeekReportOutModelList;
import ir.miritro.touch.driver.interfac.OnClickTripWeekListener;
import ir.miritro.touch.driver.utiles.Util;

import java.util.List;

public class TripWeekReportAdapter extends RecyclerView.Adapter<TripWeekReportAdapter.ViewHolder> {


    /**
     * Null until setData is called, and getItemCount reads its size, so data must be supplied
     * before layout.
     */
    private List<DriverWeekReportOutModelList> array;
    private Activity activity;
    private OnClickTripWeekListener listener;


    public TripWeekReportAdapter(Activity activity, OnClickTripWeekListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void setData(List<DriverWeekReportOutModelList> array) {
        this.array = array;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_lst_trip_week, parent, false);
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
        private TextView tvDate, tvCount, tvIncome;
        /**
         * Initialized from the enclosing adapter's activity as the holder is built, before the
         * constructor body applies it to the three text views.
         */
        private Typeface typeface = Util.getTypefaceBold(activity);
        private RelativeLayout rvTripWeek;

        public ViewHolder(@NonNull View view) {
            super(view);

            tvDate = view.findViewById(R.id.tvDate);
            tvCount = view.findViewById(R.id.tvCount);
            tvIncome = view.findViewById(R.id.tvIncome);
            rvTripWeek = view.findViewById(R.id.rvTripWeek);
            tvDate.setTypeface(typeface);
            tvCount.setTypeface(typeface);
            tvIncome.setTypeface(typeface);

        }

        public void bind(DriverWeekReportOutModelList m) {
            tvDate.setText(Util.convertNumberEnTofa(Util.getValueNotNull(m.getDate())));
            tvIncome.setText(Util.convertNumberEnTofa(Util.getValueNotNull(m.getIncome())));
            // The count is joined with the str_trip_ended text before conversion. For example,
            // count 3 becomes "3" plus that text, and the whole string is then converted. Unlike
            // date and income, the count does not go through getValueNotNull.
            tvCount.setText(Util.convertNumberEnTofa(String.valueOf(m.getCount()) + activity.getString(R.string.str_trip_ended)));
            // A new listener on each bind replaces the old one, so a recycled row reports the
            // model it currently shows.
            rvTripWeek.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.click(m);
                }
            });
        }
    }
}
