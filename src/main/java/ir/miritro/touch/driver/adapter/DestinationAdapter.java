/*
 * Shows the stops of a trip as address rows. Each row is labeled with str_destination_ followed by
 * the entry of the array_number string array at that row's position. setType decides whether rows
 * react to taps: only type 1 wires a row to the listener, which then receives the tapped
 * DestinationItem.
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
import ir.miritro.touch.driver.interfac.OnClickDestinationListener;
import ir.miritro.touch.driver.model.DestinationItem;
import ir.miritro.touch.driver.utiles.Util;

import java.util.ArrayList;

public class DestinationAdapter extends RecyclerView.Adapter<DestinationAdapter.ViewHolder> {
    private Activity activity;
    private ArrayList<DestinationItem> destinations;
    private OnClickDestinationListener listener;
    /**
     * Loaded once in the constructor, and row i uses entry i. The destination list must therefore
     * not hold more items than this array, or bind throws ArrayIndexOutOfBoundsException.
     */
    private String[] arayNumber;
    /**
     * Defaults to 0, so rows are not clickable until setType(1) is called.
     */
    private int mType;

    public DestinationAdapter(Activity activity, OnClickDestinationListener listener) {
        this.activity = activity;
        this.listener = listener;
        arayNumber = activity.getResources().getStringArray(R.array.array_number);
    }

    public void setData(ArrayList<DestinationItem> destinations) {
        this.destinations = destinations;
        notifyDataSetChanged();
    }

    /**
     * Does not redraw. Call it before setData, or notify the adapter afterwards, so that rows
     * already bound pick up the new type.
     */
    public void setType(int mType) {
        this.mType = mType;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_select_address, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.bind(destinations.get(position), position);
    }

    @Override
    public int getItemCount() {
        return destinations.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvAddress, tvNameDes;
        private RelativeLayout relAddress;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            Typeface typeface = Util.getTypefaceBold(activity);

            tvAddress = itemView.findViewById(R.id.tvAddress);
            tvNameDes = itemView.findViewById(R.id.tvNameDes);
            relAddress = itemView.findViewById(R.id.relAddress);
            tvAddress.setTypeface(typeface);
            tvNameDes.setTypeface(typeface);

        }

        public void bind(DestinationItem item, int position) {
            tvAddress.setText(Util.convertNumberEnTofa(item.getAddress()));

            tvNameDes.setText(activity.getString(R.string.str_destination_)+" "+arayNumber[position]);
            // items are clickable only in type 1
            if(mType == 1) {
                relAddress.setOnClickListener(view -> listener.click(item));
            } else {
                // Clearing the listener matters for recycled rows, which may still carry the click
                // handler from a type-1 binding.
                relAddress.setOnClickListener(null);
            }
        }
    }
}
