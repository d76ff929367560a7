/*
 * Shows a fixed array of messages, each with a title, a date and a justified body text. The array
 * is given once in the constructor and has no setter, so showing a new set of messages needs a new
 * adapter. All text styling (typefaces, line spacing and text size) is applied in onBindViewHolder
 * on every bind rather than once per holder.
 */
package ir.miritro.touch.driver.adapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ir.miritro.touch.driver.R;
import ir.miritro.touch.driver.helper.model.MsgsListOutModel;
import ir.miritro.touch.driver.utiles.Util;
import ir.miritro.touch.driver.utiles.ui.justifiedTextView.JustifiedTextView;

public class MessagesRecycleListAdapter    extends RecyclerView.Adapter<MessagesRecycleListAdapter.ViewHolder>
{
    /**
     * Read by index in onBindViewHolder and by length in getItemCount, so it must not be null.
     */
    MsgsListOutModel[] msgList;
    private LayoutInflater mInflater;
    private ItemClickListener mClickListener;
    private Activity activity;
    // data is passed into the constructor
    public MessagesRecycleListAdapter(Activity activity, MsgsListOutModel[] data) {
        // The inflater is built from the application context rather than the activity, so inflated
        // rows take the application's theme, not the activity's.
        this.mInflater = LayoutInflater.from(activity.getApplicationContext());
        this.activity = activity;
        this.msgList = data;
    }

    // inflates the row layout from xml when needed
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view =  mInflater.inflate(R.layout.messages_item_layout, parent, false);
        return new ViewHolder(view);
    }

    // binds the data to the TextView in each row
    @Override
    public void onBindViewHolder(ViewHolder holder, int position)
    {
        MsgsListOutModel msg = msgList[position];

        String title = msg.getTitle();
        String description = msg.getContent();
        String dateTime = msg.getSaveDateTime();

        holder.tvTitle.setText(Util.convertNumberEnTofa(title));
        // The date is shown as received, without digit conversion, and its typeface comes from
        // getTypefaceYekanNumber instead of getTypeface.
        holder.tvDate.setText(dateTime);
        holder.tvDescription.setText(Util.convertNumberEnTofa(description));

        holder.tvTitle.setTypeface(Util.getTypeface(activity.getApplicationContext()),Typeface.NORMAL);
        holder.tvDate.setTypeface(Util.getTypefaceYekanNumber(activity.getApplicationContext()),Typeface.NORMAL);
        // JustifiedTextView takes its font through setTypeFace, and its size is set in scaled
        // pixels, here 15sp.
        holder.tvDescription.setTypeFace(Util.getTypeface(activity.getApplicationContext()));
        holder.tvDescription.setLineSpacing(20);
        holder.tvDescription.setTextSize(TypedValue.COMPLEX_UNIT_SP,15);

    }

    // total number of rows
    @Override
    public int getItemCount() {
        return msgList.length;
    }


    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        TextView tvTitle, tvDate;
        JustifiedTextView tvDescription;

        public ViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvDate = itemView.findViewById(R.id.tvDate);
            tvDescription = (JustifiedTextView) itemView.findViewById(R.id.tvDetails);
        }

        @Override
        public void onClick(View view) {

        }
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }
}
