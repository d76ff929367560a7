/*
 * Shows evaluation reasons as a single-choice list. The adapter field position holds the index of
 * the chosen row, with -1 meaning none. A tap stores that row's index, triggers a full refresh so
 * that only that row is drawn as selected, and then reports the Evaluation to the listener.
 * setData clears the choice.
 */
package ir.miritro.touch.driver.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import ir.miritro.touch.driver.R;
import ir.miritro.touch.driver.interfac.OnClickListener;
import ir.miritro.touch.driver.model.Evaluation;
import ir.miritro.touch.driver.utiles.Util;

import java.util.List;

public class RatingAdapter extends RecyclerView.Adapter<RatingAdapter.ViewHolder> {
    private List<Evaluation> data;
    private Context context;
    private OnClickListener listener;
    /**
     * This is the index of the chosen row, or -1 for none. Inside ViewHolder the name position
     * refers to this field; onBindViewHolder's parameter of the same name shadows it only within
     * that method.
     */
    private int position;

    public RatingAdapter(Context context, OnClickListener listener) {
        this.context = context;
        this.listener = listener;
        this.position = -1;
    }

    public void setData(List<Evaluation> data) {
        this.data = data;
        this.position = -1;
        notifyDataSetChanged();
    }


    @Override
    public RatingAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate_head = LayoutInflater.from(context).inflate(R.layout.item_rate, parent, false);
        return new ViewHolder(inflate_head);
    }

    @Override
    public void onBindViewHolder(RatingAdapter.ViewHolder holder, int position) {
        holder.bind(data.get(position), position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvReason;
        LinearLayout llReason;

        public ViewHolder(View itemView) {
            super(itemView);
            tvReason = itemView.findViewById(R.id.tvReason);
            llReason = itemView.findViewById(R.id.llReason);
            // A new holder starts in the unselected state, with the background not selected and
            // the text disabled. tvReason is marked selected in every state, so only llReason's
            // selected flag and tvReason's enabled flag show the choice.
            llReason.setSelected(false);
            tvReason.setEnabled(false);
            tvReason.setTypeface(Util.getTypefaceBold(context));
            tvReason.setSelected(true);
        }

        public void bind(Evaluation evaluation, int index) {
            tvReason.setText(evaluation.getReason());
            tvReason.setSelected(true);
            // For example, with position equal to 2, row 2 gets the selected background and
            // enabled text, and every other index is reset to unselected. The reset matters
            // because recycled holders may still show an earlier choice.
            if (index != position) {
                llReason.setSelected(false);
                tvReason.setEnabled(false);
                tvReason.setSelected(true);
            } else {
                llReason.setSelected(true);
                tvReason.setEnabled(true);
            }

            llReason.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The tapped row is highlighted at once. The following notifyDataSetChanged
                    // then rebinds every row, which clears the row chosen before.
                    llReason.setSelected(true);
                    tvReason.setEnabled(true);
                    tvReason.setSelected(true);

                    // index is the bind-time position captured by this listener, and the next
                    // refresh of all rows reinstalls the listener with fresh indexes.
                    position = index;
                    notifyDataSetChanged();
                    listener.click(evaluation);
                }
            });

        }
    }
}
