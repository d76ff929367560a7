/*
 * Lists suggested description items from SuggestedDesItemOutModel, each shown as a text line
 * beside a colored swatch. Tapping any row calls the listener's click() with no arguments, so the
 * listener learns only that a row was tapped, not which one.
 */
package ir.miritro.touch.driver.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ir.miritro.touch.driver.R;
import ir.miritro.touch.driver.helper.model.SuggestedDesItemOutModel;
import ir.miritro.touch.driver.interfac.OnClickGuideListener;
import ir.miritro.touch.driver.utiles.Util;

import java.util.List;

public class DescriptionAdapter extends RecyclerView.Adapter<DescriptionAdapter.ViewHolder> {
    private Activity activity;
    /**
     * Null until setData runs, so setData must be called before the list is shown.
     */
    private List<SuggestedDesItemOutModel> arrayDes;
    private OnClickGuideListener listener;

    public DescriptionAdapter(Activity activity, OnClickGuideListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void setData(List<SuggestedDesItemOutModel> arrayDes) {
        this.arrayDes = arrayDes;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_guide, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.bind(arrayDes.get(position), position);
    }

    @Override
    public int getItemCount() {
        return arrayDes.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvDes;
        private ImageView imgColor;
        private RelativeLayout relItemInfo;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            Typeface typeface = Util.getTypefaceBold(activity);
            tvDes = itemView.findViewById(R.id.tvText);
            imgColor = itemView.findViewById(R.id.imgColor);
            relItemInfo = itemView.findViewById(R.id.relItemInfo);
            tvDes.setTypeface(typeface);
        }

        public void bind(SuggestedDesItemOutModel item, int position) {
            tvDes.setText(Util.convertNumberEnTofa(item.getInfo()));
            // "A6" prefix gives the color a fixed alpha
            imgColor.setBackgroundColor(Color.parseColor("#A6"+item.getColor()));
            relItemInfo.setOnClickListener(view ->listener.click());
        }
    }
}
