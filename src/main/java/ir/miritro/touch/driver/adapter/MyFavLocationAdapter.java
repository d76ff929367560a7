/*
 * Shows a list of favourite locations, each row giving the name and the address with digits passed
 * through Util.convertNumberEnTofa. A tap on a row goes to the listener as click(item), and a tap
 * on the delete icon goes to it as clickDelete(item, position). setData must run before the
 * RecyclerView lays out, because arrayFavLocation is null until then and getItemCount reads its
 * size.
 */
package ir.miritro.touch.driver.adapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ir.miritro.touch.driver.R;
import ir.miritro.touch.driver.helper.model.FavLocationsGetListValueOutModel;
import ir.miritro.touch.driver.interfac.OnClickMyFavLocListener;
import ir.miritro.touch.driver.utiles.Util;

import java.util.List;

public class MyFavLocationAdapter extends RecyclerView.Adapter<MyFavLocationAdapter.ViewHolder> {
    private Activity activity;
    private OnClickMyFavLocListener listener;
    /**
     * This holds the same list object that was given to setData, so delItem's removal also changes
     * the caller's list.
     */
    public List<FavLocationsGetListValueOutModel> arrayFavLocation;

    public MyFavLocationAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setListener(OnClickMyFavLocListener listener) {
        this.listener = listener;
    }

    public void setData(List<FavLocationsGetListValueOutModel> arrayFavLocation) {
        this.arrayFavLocation = arrayFavLocation;
        notifyDataSetChanged();
    }

    /**
     * Removes the first element equal to item. The full refresh rebinds every row, so the
     * positions that later reach clickDelete are recomputed after the shift. For example, after
     * deleting index 1, the old index 2 is rebound as 1.
     */
    public void delItem(FavLocationsGetListValueOutModel item) {
        arrayFavLocation.remove(item);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(activity).inflate(R.layout.item_favorite, parent, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bind(arrayFavLocation.get(position), position);
    }

    @Override
    public int getItemCount() {
        return arrayFavLocation.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvFormattedAddress;
        private TextView tvNearBy;
        private ImageView imgDelete;
        private RelativeLayout relativeLayout;

        /**
         * The bold typeface is applied once per holder and not in bind, because it does not depend
         * on the row's data.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            Typeface tf = Util.getTypefaceBold(activity);
            tvFormattedAddress = itemView.findViewById(R.id.tvFormattedAddress);
            tvNearBy = itemView.findViewById(R.id.tvNearBy);
            relativeLayout = itemView.findViewById(R.id.relativeLayout);
            imgDelete = itemView.findViewById(R.id.imgDelete);

            tvFormattedAddress.setTypeface(tf);
            tvNearBy.setTypeface(tf);

        }

        /**
         * Both click handlers are set again on every bind, because a recycled holder still carries
         * the previous row's item and position.
         */
        public void bind(FavLocationsGetListValueOutModel item, int position) {
            tvFormattedAddress.setText(Util.convertNumberEnTofa(item.getName()));
            tvNearBy.setText(Util.convertNumberEnTofa(item.getAddress()));

            // The listener is read when the row is tapped, not when it is bound, so setListener
            // may be called after setData as long as it comes before the first tap.
            relativeLayout.setOnClickListener(view -> listener.click(item));
            imgDelete.setOnClickListener(view -> listener.clickDelete(item, position));
        }
    }
}
