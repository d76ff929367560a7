/*
 * Shows traffic plans, each with a name and a checkbox. Each bind sets the checkbox from the
 * model's status, and each tap writes the checkbox state back into that same model object. Since
 * the adapter keeps the caller's list and has no setData, the caller reads the selections from the
 * list it passed in.
 */
package ir.miritro.touch.driver.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rey.material.widget.CheckBox;

import ir.miritro.touch.driver.R;
import ir.miritro.touch.driver.helper.model.GetTrafficPlanOutModel;
import ir.miritro.touch.driver.utiles.Util;

import java.util.ArrayList;

public class TrafficAdapter extends RecyclerView.Adapter<TrafficAdapter.viewHolder> {
    private Context mContext;
    private ArrayList<GetTrafficPlanOutModel> arrayTraffic;

    public TrafficAdapter(Context mContext, ArrayList<GetTrafficPlanOutModel> arrayTraffic) {
        this.mContext = mContext;
        // The empty list is replaced at once, so the adapter keeps the caller's list itself. That
        // list must be non-null, because getItemCount reads its size.
        this.arrayTraffic = new ArrayList<>();
        this.arrayTraffic = arrayTraffic;
    }

    @Override
    public viewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_show_traffic, parent, false);
        return new viewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(viewHolder holder, int position) {
        holder.bind(arrayTraffic.get(position), position);
    }

    @Override
    public int getItemCount() {
        return arrayTraffic.size();
    }

    public class viewHolder extends RecyclerView.ViewHolder {
        private TextView tvNameTrafficPlan;
        private CheckBox chSelect;

        public viewHolder(View itemView) {
            super(itemView);
            tvNameTrafficPlan = itemView.findViewById(R.id.tvNameTrafficPlan);
            chSelect = itemView.findViewById(R.id.chSelect);
            Typeface tf = Util.getTypefaceBold(mContext);
            tvNameTrafficPlan.setTypeface(tf);
        }

        public void bind(GetTrafficPlanOutModel model, int position) {
            tvNameTrafficPlan.setText(model.getName());
            // The checked state is set on every bind, in both branches, so a recycled holder never
            // shows the previous plan's state.
            if (model.getStatus()) {
                chSelect.setChecked(true);
            } else {
                chSelect.setChecked(false);
            }

            // The click handler copies the checkbox's current checked state into the model. This
            // is the only place where a user's choice is stored.
            chSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (chSelect.isChecked()) {
                        model.setStatus(true);
                    } else if (!chSelect.isChecked()) {
                        model.setStatus(false);
                    }
                }
            });
        }
    }
}
