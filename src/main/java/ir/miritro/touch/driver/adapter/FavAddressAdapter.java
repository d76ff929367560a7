/*
 * Lists the user's saved addresses by name and passes the tapped FavLocationsGetListValueOutModel
 * to the OnClickAddress listener. setData swaps in a new list and redraws. The list starts empty,
 * so nothing is bound before setData is called.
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
import ir.miritro.touch.driver.helper.model.FavLocationsGetListValueOutModel;
import ir.miritro.touch.driver.interfac.OnClickAddress;
import ir.miritro.touch.driver.utiles.Util;

import java.util.ArrayList;
import java.util.List;

public class FavAddressAdapter extends RecyclerView.Adapter<FavAddressAdapter.ViewHolder> {
    private List<FavLocationsGetListValueOutModel> array = new ArrayList<>();
    private Activity activity;
    private OnClickAddress listiner;

    /**
     * Shared by all holders. Each new holder reloads it from Util.getTypeface and overwrites this
     * field before applying it, so the field ends up holding the last typeface loaded.
     */
    private Typeface typeface;

    public FavAddressAdapter(Activity activity, OnClickAddress listiner) {
        this.activity = activity;
        this.listiner = listiner;
    }

    public void setData(List<FavLocationsGetListValueOutModel> array) {
        this.array = array;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_fav_address, parent, false);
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

        private TextView tvFavAddress;
        private RelativeLayout rvFavaddress;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvFavAddress = itemView.findViewById(R.id.tvFavAddress);
            rvFavaddress = itemView.findViewById(R.id.rvFavaddress);
            typeface = Util.getTypeface(activity);
            tvFavAddress.setTypeface(typeface);
        }

        public void bind(FavLocationsGetListValueOutModel item) {
            // The name is set as it comes, without the Util.convertNumberEnTofa pass the other
            // adapters apply.
            tvFavAddress.setText(item.getName());
            // Set again on each bind so that a recycled row passes the item it currently shows.
            rvFavaddress.setOnClickListener(view -> listiner.click(item));
        }
    }
}
