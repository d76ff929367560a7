/*
 * Lists the driver's cars with a radio button each and lets one of them be picked. Until the first
 * tap, each row's check mirrors the status that came from the server. After a tap,
 * lastSelectedPosition drives the checks, and bind rewrites the status of every car in the shared
 * list so that the picked car alone carries the active code. Tapping either the radio button or
 * the row records the holder's position and redraws all rows.
 */
package ir.miritro.touch.driver.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatRadioButton;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ir.miritro.touch.driver.R;
import ir.miritro.touch.driver.helper.model.GetDriversCarsOutModel;
import ir.miritro.touch.driver.utiles.Util;
import ir.miritro.touch.driver.model.Constant;

import java.util.List;

public class CarListAdapter extends RecyclerView.Adapter<CarListAdapter.ViewHolder> {
    /**
     * Null until setData runs, so setData must be called before the RecyclerView asks for the item
     * count.
     */
    private List<GetDriversCarsOutModel> driverCars;
    private Activity activity;
    /**
     * -1 means no car has been picked in this adapter yet; any other value is the adapter position
     * of the last tapped row. setData does not reset it, so a pick carries over to a new list by
     * position.
     */
    private int lastSelectedPosition = -1;

    public CarListAdapter(Activity activity) {
        this.activity = activity;
        lastSelectedPosition = -1;
    }

    /**
     * Stores the caller's list itself, and bind later writes status values into its items, so the
     * caller sees those changes.
     */
    public void setData(List<GetDriversCarsOutModel> driverCars) {
        this.driverCars = driverCars;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_lst_active_car, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.bind(driverCars.get(position), position);
    }

    @Override
    public int getItemCount() {
        return driverCars.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvName, tvPlaque;
        private AppCompatRadioButton rbCar;
        private RelativeLayout rvCar;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tvName);
            tvPlaque = itemView.findViewById(R.id.tvPlaque);
            rbCar = itemView.findViewById(R.id.rbCar);
            rvCar = itemView.findViewById(R.id.rvCar);

            tvName.setTypeface(Util.getTypefaceBold(activity));
            tvPlaque.setTypeface(Util.getTypefaceBold(activity));
        }

        public void bind(GetDriversCarsOutModel item, int position) {
            tvName.setText(Util.convertNumberEnTofa(Util.getValueNotNull(item.getCar())));
            tvPlaque.setText(Util.convertNumberEnTofa(Util.getValueNotNull(item.getPelak())));

            // no selection yet: reflect the car status from the server
            if (lastSelectedPosition == -1) {
                // The status passes through Util.getValueNotNull before the comparison. Any value
                // other than the active code leaves the button unchecked.
                if (Util.getValueNotNull(item.getStatus()).equals(Constant.PUBLIC_CODE_ACTIVE_CAR)) {
                    rbCar.setChecked(true);
                } else {
                    rbCar.setChecked(false);
                }
            } else {
                // After a pick, every item's status is rewritten: the picked item gets 00130001
                // and every other item gets 00130003.
                for (int i = 0; i < driverCars.size(); i++) {
                    driverCars.get(i).setStatus(i == lastSelectedPosition ? Constant.PUBLIC_CODE_ACTIVE_CAR : Constant.PUBLIC_CODE_DEACTIVE_CAR);
                }
                rbCar.setChecked(lastSelectedPosition == position);
            }


            // Both listeners do the same thing. getAdapterPosition reads the holder's position at
            // tap time rather than the position passed to bind, so it stays correct after items
            // shift. notifyDataSetChanged then rebinds every row, which clears the previous check.
            rbCar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    lastSelectedPosition = getAdapterPosition();
                    notifyDataSetChanged();
                }
            });
            rvCar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    lastSelectedPosition = getAdapterPosition();
                    notifyDataSetChanged();
                }
            });
        }
    }
}
