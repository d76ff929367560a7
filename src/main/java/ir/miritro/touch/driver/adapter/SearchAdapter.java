/*
 * Lists search results by their formatted address, converting digits with
 * Util.convertNumberEnTofa. A tap on a row passes that result to the OnClickSearchListener.
 * setData must run before layout, since arraySearch is null until then and getItemCount reads its
 * size.
 */
package ir.miritro.touch.driver.adapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ir.miritro.touch.driver.R;
import ir.miritro.touch.driver.helper.model.SearchLocalListValueOutputModel;
import ir.miritro.touch.driver.interfac.OnClickSearchListener;
import ir.miritro.touch.driver.utiles.Util;

import java.util.List;

public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.ViewHolder> {
    private Activity activity;
    private OnClickSearchListener listener;
    /**
     * This is the caller's list reference, replaced as a whole by each setData call.
     */
    private List<SearchLocalListValueOutputModel> arraySearch;

    public SearchAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setListener(OnClickSearchListener listener) {
        this.listener = listener;
    }

    public void setData(List<SearchLocalListValueOutputModel> arraySearch) {
        this.arraySearch = arraySearch;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(activity).inflate(R.layout.item_select_address_search, parent, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bind(arraySearch.get(position), position);
    }

    @Override
    public int getItemCount() {
        return arraySearch.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvAddress;
        private RelativeLayout relSearch;

        public ViewHolder(View itemView) {
            super(itemView);
            Typeface tf = Util.getTypefaceBold(activity);
            // The address text view has the id tvFormattedAddress in the item layout.
            tvAddress = itemView.findViewById(R.id.tvFormattedAddress);
            relSearch = itemView.findViewById(R.id.relSearch);
            tvAddress.setTypeface(tf);
        }

        public void bind(SearchLocalListValueOutputModel item, int position) {
            tvAddress.setText(Util.convertNumberEnTofa(item.getFormattedAddress()));
            // The listener is read at tap time, so setListener only has to be called before the
            // first tap, not before binding.
            relSearch.setOnClickListener(view -> listener.click(item));
        }
    }
}
