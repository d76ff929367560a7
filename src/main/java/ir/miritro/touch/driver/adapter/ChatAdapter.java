/*
 * Shows chat messages in a RecyclerView, one row per ChatMessage, with a ViewSwitcher choosing
 * between the driver-side bubble and the passenger-side bubble. The message list is the caller's
 * own ArrayList, so the caller adds messages and then notifies the adapter. Each row also shows a
 * delivery text and icon chosen from the message's read flag.
 */
package ir.miritro.touch.driver.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import ir.miritro.touch.driver.R;
import ir.miritro.touch.driver.model.ChatMessage;
import ir.miritro.touch.driver.services.puchServices.socket.SConstant;
import ir.miritro.touch.driver.utiles.Util;

import java.util.ArrayList;

public class ChatAdapter extends RecyclerView.Adapter<ChatAdapter.viewHolder> {
    private Context mContext;
    private ImageView imgAvatar = null;
    private ArrayList<ChatMessage> arrayMessage;

    /**
     * Leaves the context and the list null, while onCreateViewHolder and getItemCount need both,
     * so an adapter built this way must not be attached to a RecyclerView.
     */
    public ChatAdapter() {
    }

    /**
     * Keeps a reference to the given list, not a copy.
     */
    public ChatAdapter(Context context, ArrayList<ChatMessage> arrayMessage) {
        this.mContext = context;
        this.arrayMessage = new ArrayList<>();
        this.arrayMessage = arrayMessage;
    }

    @NonNull
    @Override
    public viewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_chat,parent,false);
        return new viewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull viewHolder holder, int position) {
        holder.bind(arrayMessage.get(position),position);
    }

    @Override
    public int getItemCount() {
        return arrayMessage.size();
    }



    public class viewHolder extends RecyclerView.ViewHolder {
        private TextView tvMessageDriver;
        private TextView tvMessagePassenger;
        private TextView tvSeen;
        private ImageView imgDelivery;
        private LinearLayout llDriver,llPassenger;
        private ViewSwitcher viewSwitchMessage;

        public viewHolder(View itemView) {
            super(itemView);
            tvMessageDriver = itemView.findViewById(R.id.tvMessageDriver);
            tvMessagePassenger = itemView.findViewById(R.id.tvMessagePassenger);
            tvSeen = itemView.findViewById(R.id.tvSeen);
            imgDelivery = itemView.findViewById(R.id.imgDelivery);
            llDriver = itemView.findViewById(R.id.llDriver);
            llPassenger = itemView.findViewById(R.id.llPassenger);
            viewSwitchMessage =  itemView.findViewById(R.id.viewSwitchMessage);
            tvMessageDriver.setTypeface(Util.getTypefaceBold(mContext));
            tvMessagePassenger.setTypeface(Util.getTypefaceBold(mContext));
            tvSeen.setTypeface(Util.getTypefaceBold(mContext));

        }

        public void bind(ChatMessage message,int position) {
            // Owner messages show child 0 and sender messages show child 1. A status matching
            // neither changes neither the switcher nor the texts, so the row keeps whatever its
            // previous binding showed.
            if(message.getStatus() == SConstant.STATUS_OWNER){
                viewSwitchMessage.setDisplayedChild(0);
                tvMessageDriver.setText(Util.convertNumberEnTofa(message.getMsg()));
            }else if(message.getStatus() == SConstant.STATUS_SENDER){
                viewSwitchMessage.setDisplayedChild(1);
                tvMessagePassenger.setText(Util.convertNumberEnTofa(message.getMsg()));
            }
            // isRead has three states, and each sets both the text and the icon: null gives
            // str_sending with ic_wait, true gives str_seen with ic_delivery, and false gives
            // str_sended with ic_sened. Because both are always set, a recycled row never keeps an
            // old delivery state.
            if(message.isRead() == null){
                tvSeen.setText(mContext.getString(R.string.str_sending));
                imgDelivery.setImageResource(R.drawable.ic_wait);
            }
            else if(message.isRead() != null){
                if(message.isRead()){
                    tvSeen.setText(mContext.getString(R.string.str_seen));
                    imgDelivery.setImageResource(R.drawable.ic_delivery);
                }
                else{
                    tvSeen.setText(mContext.getString(R.string.str_sended));
                    imgDelivery.setImageResource(R.drawable.ic_sened);
                }
            }
        }
    }
}
