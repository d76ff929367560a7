/*
 * Shows week entries, each with a month name and a day range, and tracks one highlighted row
 * through the adapter-wide lastPosition. A row's texts are enabled only when its position equals
 * lastPosition. A model's select flag or a tap moves lastPosition to that row, and a tap then
 * redraws the list and passes the Week to the OnClickWeekListener.
 */
package ir.miritro.touch.driver.adapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import ir.miritro.touch.driver.R;
import ir.miritro.touch.driver.interfac.OnClickWeekListener;
import ir.miritro.touch.driver.model.Week;
import ir.miritro.touch.driver.utiles.Util;

import java.util.List;

public class WeekAdapter extends RecyclerView.Adapter<WeekAdapter.ViewHolder> {

    private OnClickWeekListener listener;
    private List<Week> weeks;
    private Activity activity;
    /**
     * -1 means no row is chosen, so every row starts disabled until a flagged model or a tap sets
     * it; all holders share this value.
     */
    private int lastPosition = -1;

    public WeekAdapter(Activity activity, OnClickWeekListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    /**
     * Does not reset lastPosition, so the previously chosen index stays highlighted in a new list
     * unless a model carries the select flag.
     */
    public void setData(List<Week> weeks) {
        this.weeks = weeks;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_lst_week, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The position is passed so bind can compare it with lastPosition and capture it in the
        // click handler.
        holder.bind(weeks.get(position), position);
    }

    @Override
    public int getItemCount() {
        return weeks.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvWeek, tvMonth;
        private LinearLayout llItem;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            Typeface typeface = Util.getTypefaceBold(activity);
            tvWeek = itemView.findViewById(R.id.tvWeek);
            tvMonth = itemView.findViewById(R.id.tvMonth);
            llItem = itemView.findViewById(R.id.llItem);
            tvWeek.setTypeface(typeface);
            tvMonth.setTypeface(typeface);
        }

        public void bind(Week week, int position) {
            tvMonth.setText(week.getMonthName());
            tvWeek.setText(Util.convertNumberEnTofa(week.getRangeDayofweek()));
            // With lastPosition 2, binding position 0 disables both texts and binding position 2
            // enables them.
            if (lastPosition != position) {
                tvMonth.setEnabled(false);
                tvWeek.setEnabled(false);
            } else {
                tvMonth.setEnabled(true);
                tvWeek.setEnabled(true);
            }
            // The select flag is moved into lastPosition and then cleared, so later redraws
            // depend only on lastPosition.
            if (week.isSelect()) {
                lastPosition = position;
                tvMonth.setEnabled(true);
                tvWeek.setEnabled(true);
                week.setSelect(false);
            }
            // The lambda captures this bind's position. A tap on position 4 sets lastPosition to 4
            // and requests a full rebind, after which only row 4 stays enabled. The select flag is
            // cleared so it cannot move lastPosition on that rebind, and the listener runs after
            // the redraw is requested.
            llItem.setOnClickListener(v -> {
                lastPosition = position;
                week.setSelect(false);
                tvMonth.setEnabled(true);
                tvWeek.setEnabled(true);
                notifyDataSetChanged();
                listener.click(week);
            });
        }
    }
}
