/*
 * Builds the app's modal dialogs from custom layouts. Each public method inflates a layout, fills
 * its text views, applies the bold typeface from Util and wires the caller's click listeners, then
 * creates a non-cancelable AlertDialog sized to 90% of the screen width. The short overloads
 * forward to the full ones with type 1001 and an empty cancel label, which hides the cancel
 * button, while type 1000 shows it. Because the buttons live in the inflated view rather than on
 * the builder, nothing here dismisses a dialog, so callers keep the returned AlertDialog to close
 * it. Every exception is caught and logged, and the method then returns whatever dialog had been
 * created, or null.
 */
package ir.miritro.touch.driver.utiles;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rey.material.widget.EditText;

import ir.miritro.touch.driver.R;
import ir.miritro.touch.driver.helper.model.InvoiceOutputModelResult;

public class BaseDialog {
    /**
     * Log tag. Each method logs a caught exception here as its toString() instead of rethrowing
     * it.
     */
    private static String TAG = BaseDialog.class.getSimpleName();

    public static EditText txtName;

    /**
     * One-button message. It forwards with type 1001, so the cancel button is hidden and the empty
     * cancel label and null cancel listener are never used.
     */
    public static AlertDialog showMessageDialog(Context context, int iconResourceID, String message, String okLabel, OnClickListener onClickListener) {
        return showMessageDialog(context,
                1001,
                iconResourceID, message, okLabel, "", onClickListener, null);
    }

    /**
     * Two-button message. It forwards with type 1000, which shows the cancel button with
     * cancelLabel and the second listener.
     */
    public static AlertDialog showMessageDialog(Context context, int iconResourceID, String message, String okLabel, String cancelLabel
            , OnClickListener onClickListener, OnClickListener onClickListeners) {
        return showMessageDialog(context, 1000, iconResourceID, message, okLabel, cancelLabel, onClickListener, onClickListeners);
    }

    /**
     * Only intType 1000 shows btnCancel; any other value hides it with GONE. Returns null when
     * context is null or when an exception is thrown before builder.create().
     */
    public static AlertDialog showMessageDialog(Context context, int intType, int iconResourceID, String message, String okLabel, String CancelLabel, OnClickListener onClickListener, OnClickListener onClickListenerCancel) {
        AlertDialog dialog = null;
        try {
            if (context != null) {

                LayoutInflater inflater = (LayoutInflater) context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                // Inflated with a null parent, because the view is handed to the builder instead
                // of being attached here.
                View viewInflated = inflater.inflate(R.layout.dialog_inforamtion, null);
                AlertDialog.Builder builder = null;

                TextView tvMessage = (TextView) viewInflated.findViewById(R.id.tvMessage);
                Button btnOk = (Button) viewInflated.findViewById(R.id.btnOk);
                Button btnCancel = (Button) viewInflated.findViewById(R.id.btnCancel);
                ImageView imgIcon = (ImageView) viewInflated.findViewById(R.id.imgIcon);

                // The message is set as given, unlike showMessageDialogWithTitle, which runs its
                // texts through convertNumberEnTofa.
                tvMessage.setText(message);
                btnOk.setText(okLabel);
                imgIcon.setImageResource(iconResourceID);

                if (intType == 1000) {
                    btnCancel.setText(CancelLabel);
                    btnCancel.setTypeface(Util.getTypefaceBold(context));
                    btnCancel.setOnClickListener(onClickListenerCancel);
                } else {
                    btnCancel.setVisibility(View.GONE);
                }

                tvMessage.setTypeface(Util.getTypefaceBold(context));
                btnOk.setText(okLabel);
                btnOk.setTypeface(Util.getTypefaceBold(context));
                btnOk.setOnClickListener(onClickListener);

                // The listeners sit on the layout's own buttons and the builder gets no positive
                // or negative buttons, so tapping a button does not close the dialog by itself;
                // the listener has to dismiss it.
                builder = new AlertDialog.Builder(context);
                builder.setView(viewInflated);
                // Non-cancelable, so the back key and taps outside do not close the dialog.
                builder.setCancelable(false);
                dialog = builder.create();
                // The cast assumes context is an Activity. With any other Context it throws
                // ClassCastException, which the catch logs, and the dialog already created is
                // returned unshown. Showing is skipped while the Activity is finishing.
                if (!((Activity) context).isFinishing()) {
                    dialog.show();
                }

                dialog.setCancelable(false);
                // The width becomes 90% of the screen width in pixels, and the compound assignment
                // truncates to int: 1080 * 0.90 = 972.0 gives 972, and 1079 * 0.90 = 971.1 gives
                // 971. The height wraps the content.
                int width = context.getResources().getDisplayMetrics().widthPixels;
                int height = LinearLayout.LayoutParams.WRAP_CONTENT;
                width *= 0.90;

                // Runs whether or not show() was called above.
                dialog.getWindow().setLayout(width, height);
            }
        } catch (Exception e) {
            // Any exception ends here, such as a view id missing from the layout or a non-Activity
            // context, and the caller gets dialog as it stood at that point.
            Log.e(TAG, e.toString());
        }
        return dialog;
    }


    /**
     * Chat dialog. The passenger name and message fill their views, btnResponse fires
     * onClickListener and btnClose fires onClickListenerCancel, while tvTitle keeps its text from
     * the layout and only gets the typeface.
     */
    public static AlertDialog showChatDialog(Context context, String namePassenger, String message,
                                             String sendMessage, String cancel
            , OnClickListener onClickListener, OnClickListener onClickListenerCancel) {
        AlertDialog dialog = null;
        try {
            if (context != null) {

                LayoutInflater inflater = (LayoutInflater) context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                View viewInflated = inflater.inflate(R.layout.dialog_chat, null);
                AlertDialog.Builder builder = null;

                TextView tvNamePassenger = (TextView) viewInflated.findViewById(R.id.tvNamePassenger);
                TextView tvTitle = (TextView) viewInflated.findViewById(R.id.tvTitle);
                TextView tvMessage = (TextView) viewInflated.findViewById(R.id.tvMessage);
                Button btnResponse = (Button) viewInflated.findViewById(R.id.btnResponse);
                Button btnClose = (Button) viewInflated.findViewById(R.id.btnClose);

                tvNamePassenger.setText(namePassenger);
                tvMessage.setText(message);
                btnResponse.setText(sendMessage);
                btnClose.setText(cancel);


                tvNamePassenger.setTypeface(Util.getTypefaceBold(context));
                tvTitle.setTypeface(Util.getTypefaceBold(context));
                tvMessage.setTypeface(Util.getTypefaceBold(context));
                btnClose.setTypeface(Util.getTypefaceBold(context));
                btnResponse.setTypeface(Util.getTypefaceBold(context));

                btnResponse.setOnClickListener(onClickListener);
                btnClose.setOnClickListener(onClickListenerCancel);

                builder = new AlertDialog.Builder(context);
                builder.setView(viewInflated);
                builder.setCancelable(false);
                dialog = builder.create();
                // Shown without the isFinishing() check and with no cast to Activity, unlike the
                // message dialogs.
                dialog.show();

                dialog.setCancelable(false);
                int width = context.getResources().getDisplayMetrics().widthPixels;
                int height = LinearLayout.LayoutParams.WRAP_CONTENT;
                width *= 0.90;

                dialog.getWindow().setLayout(width, height);
            }
        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }
        return dialog;
    }

    /**
     * Titled one-button variant; type 1001 hides the cancel button.
     */
    public static AlertDialog showMessageDialogWithTitle(Context context, String title, String message, String okLabel, OnClickListener onClickListener) {
        return showMessageDialogWithTitle(context,
                1001,
                title, message, okLabel, "", onClickListener, null);
    }

    /**
     * Same flow as showMessageDialog, with a title view and no icon, and with title and message
     * passed through Util.convertNumberEnTofa before display.
     */
    public static AlertDialog showMessageDialogWithTitle(Context context, int intType, String title, String message, String okLabel, String CancelLabel, OnClickListener onClickListener, OnClickListener onClickListenerCancel) {
        AlertDialog dialog = null;
        try {
            if (context != null) {

                LayoutInflater inflater = (LayoutInflater) context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                View viewInflated = inflater.inflate(R.layout.dialog_inforamtion_with_title, null);
                AlertDialog.Builder builder = null;

                TextView tvTitle = (TextView) viewInflated.findViewById(R.id.tvTitle);
                TextView tvMessage = (TextView) viewInflated.findViewById(R.id.tvMessage);
                Button btnOk = (Button) viewInflated.findViewById(R.id.btnOk);
                Button btnCancel = (Button) viewInflated.findViewById(R.id.btnCancel);

                tvTitle.setText(Util.convertNumberEnTofa(title));
                tvMessage.setText(Util.convertNumberEnTofa(message));
                btnOk.setText(okLabel);

                if (intType == 1000) {
                    btnCancel.setText(CancelLabel);
                    btnCancel.setTypeface(Util.getTypefaceBold(context));
                    btnCancel.setOnClickListener(onClickListenerCancel);
                } else {
                    btnCancel.setVisibility(View.GONE);
                }

                tvMessage.setTypeface(Util.getTypefaceBold(context));
                tvTitle.setTypeface(Util.getTypefaceBold(context));
                btnOk.setText(okLabel);
                btnOk.setTypeface(Util.getTypefaceBold(context));
                btnOk.setOnClickListener(onClickListener);

                builder = new AlertDialog.Builder(context);
                builder.setView(viewInflated);
                builder.setCancelable(false);
                dialog = builder.create();
                if (!((Activity) context).isFinishing()) {
                    dialog.show();
                }

                dialog.setCancelable(false);
                int width = context.getResources().getDisplayMetrics().widthPixels;
                int height = LinearLayout.LayoutParams.WRAP_CONTENT;
                width *= 0.90;

                dialog.getWindow().setLayout(width, height);
            }
        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }
        return dialog;
    }

    /**
     * Two titles above two label/value rows, with all six strings passed through
     * Util.convertNumberEnTofa. imgClose is the only view given a listener here, and since the
     * dialog is non-cancelable, onClickListenerCancel has to dismiss it.
     */
    public static AlertDialog showDescription(Context context, String title, String title2, String item1, String value1,
                                              String item2, String value2, OnClickListener onClickListenerCancel) {
        AlertDialog dialog = null;
        try {
            if (context != null) {

                LayoutInflater inflater = (LayoutInflater) context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                View viewInflated = inflater.inflate(R.layout.dialog_description, null);
                AlertDialog.Builder builder = null;

                TextView tvTitle = (TextView) viewInflated.findViewById(R.id.tvTitle);
                TextView tvTitle2 = (TextView) viewInflated.findViewById(R.id.tvTitle2);

                TextView tvItem1 = (TextView) viewInflated.findViewById(R.id.tvItem1);
                TextView tvValue1 = (TextView) viewInflated.findViewById(R.id.tvValue1);

                TextView tvItem2 = (TextView) viewInflated.findViewById(R.id.tvItem2);
                TextView tvValue2 = (TextView) viewInflated.findViewById(R.id.tvValue2);
                ImageView imgClose = (ImageView) viewInflated.findViewById(R.id.imgClose);

                tvTitle.setText(Util.convertNumberEnTofa(title));
                tvTitle2.setText(Util.convertNumberEnTofa(title2));

                tvItem1.setText(Util.convertNumberEnTofa(item1));
                tvValue1.setText(Util.convertNumberEnTofa(value1));
                tvItem2.setText(Util.convertNumberEnTofa(item2));
                tvValue2.setText(Util.convertNumberEnTofa(value2));

                tvTitle.setTypeface(Util.getTypefaceBold(context));
                tvTitle2.setTypeface(Util.getTypefaceBold(context));
                tvItem1.setTypeface(Util.getTypefaceBold(context));
                tvValue1.setTypeface(Util.getTypefaceBold(context));
                tvItem2.setTypeface(Util.getTypefaceBold(context));
                tvValue2.setTypeface(Util.getTypefaceBold(context));

                imgClose.setOnClickListener(onClickListenerCancel);

                builder = new AlertDialog.Builder(context);
                builder.setView(viewInflated);
                builder.setCancelable(false);
                dialog = builder.create();
                if (!((Activity) context).isFinishing()) {
                    dialog.show();
                }

                dialog.setCancelable(false);
                int width = context.getResources().getDisplayMetrics().widthPixels;
                int height = LinearLayout.LayoutParams.WRAP_CONTENT;
                width *= 0.90;

                dialog.getWindow().setLayout(width, height);
            }
        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }
        return dialog;
    }


    /**
     * btnCallPolice takes its label from R.string.str_date_calling_support after digit conversion
     * and fires monSafe, and btnCancelCall fires monCancel. tvMessageSafe keeps the text from the
     * layout.
     */
    public static AlertDialog showSafeDriverDialog(Context context, OnClickListener monSafe, OnClickListener monCancel) {
        AlertDialog dialog = null;
        try {
            if (context != null) {

                LayoutInflater inflater = (LayoutInflater) context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                View viewInflated = inflater.inflate(R.layout.dialog_safe_driver, null);
                AlertDialog.Builder builder = null;

                TextView tvMessageSafe = (TextView) viewInflated.findViewById(R.id.tvMessageSafe);
                Button btnCallPolice = (Button) viewInflated.findViewById(R.id.btnCallPolice);
                Button btnCancelCall = (Button) viewInflated.findViewById(R.id.btnCancelCall);

                btnCallPolice.setText(Util.convertNumberEnTofa(context.getString(R.string.str_date_calling_support)));
                tvMessageSafe.setTypeface(Util.getTypefaceBold(context));
                btnCancelCall.setTypeface(Util.getTypefaceBold(context));
                btnCallPolice.setTypeface(Util.getTypefaceBold(context));

                btnCallPolice.setOnClickListener(monSafe);
                btnCancelCall.setOnClickListener(monCancel);

                builder = new AlertDialog.Builder(context);
                builder.setView(viewInflated);
                builder.setCancelable(false);
                dialog = builder.create();
                // Shown without the isFinishing() check used by the message dialogs.
                dialog.show();

                dialog.setCancelable(false);
                int width = context.getResources().getDisplayMetrics().widthPixels;
                int height = LinearLayout.LayoutParams.WRAP_CONTENT;
                width *= 0.90;

                dialog.getWindow().setLayout(width, height);
            }
        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }
        return dialog;
    }

    /**
     * Each optional row is shown only when its value from dataSource.getValue() is present, and
     * hidden with GONE otherwise. dataSource and getValue() must be non-null; if either is null,
     * the NullPointerException is caught and logged and null is returned, because no dialog exists
     * yet.
     */
    public static AlertDialog showDialogInvoice(Context context, InvoiceOutputModelResult dataSource, OnClickListener onClose) {
        AlertDialog dialog = null;
        // One bold typeface is fetched here and shared by every view below, instead of one call
        // per view as in the other methods.
        Typeface typeface = Util.getTypefaceBold(context);
        if (context != null) {
            try {
                LayoutInflater inflater = (LayoutInflater) context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                View viewInflated = inflater.inflate(R.layout.dialog_detail_invoice, null);
                AlertDialog.Builder builder = null;

                com.rey.material.widget.Button btnClose = (com.rey.material.widget.Button) viewInflated.findViewById(R.id.btnClose);
                TextView tvLabelExpense = (TextView) viewInflated.findViewById(R.id.tvLabelExpense);
                TextView tvLabelDiscount = (TextView) viewInflated.findViewById(R.id.tvLabelDiscount);
                TextView tvLabelGift = (TextView) viewInflated.findViewById(R.id.tvLabelGift);
                TextView tvLabelIncome = (TextView) viewInflated.findViewById(R.id.tvLabelIncome);
                TextView tvLabelScore = (TextView) viewInflated.findViewById(R.id.tvLabelScore);
                TextView tvLabelReceivePassenger = (TextView) viewInflated.findViewById(R.id.tvLabelReceivePassenger);

                TextView tvDescription = (TextView) viewInflated.findViewById(R.id.tvDescription);
                TextView tvExpense = (TextView) viewInflated.findViewById(R.id.tvExpense);
                TextView tvDiscount = (TextView) viewInflated.findViewById(R.id.tvDiscount);
                TextView tvGiftTrip = (TextView) viewInflated.findViewById(R.id.tvGiftTrip);
                TextView tvIncome = (TextView) viewInflated.findViewById(R.id.tvIncome);
                TextView tvScore = (TextView) viewInflated.findViewById(R.id.tvScore);
                TextView tvReceivePassenger = (TextView) viewInflated.findViewById(R.id.tvReceivePassenger);

                RelativeLayout rvDescription = (RelativeLayout) viewInflated.findViewById(R.id.rvDescription);
                RelativeLayout rvExpense = (RelativeLayout) viewInflated.findViewById(R.id.rvExpense);
                RelativeLayout rvDiscount = (RelativeLayout) viewInflated.findViewById(R.id.rvDiscount);
                RelativeLayout rvIncome = (RelativeLayout) viewInflated.findViewById(R.id.rvIncome);
                RelativeLayout rvGiftTrip = (RelativeLayout) viewInflated.findViewById(R.id.rvGiftTrip);

                btnClose.setTypeface(typeface);

                tvLabelExpense.setTypeface(typeface);
                tvLabelDiscount.setTypeface(typeface);
                tvLabelGift.setTypeface(typeface);
                tvLabelIncome.setTypeface(typeface);
                tvLabelScore.setTypeface(typeface);
                tvLabelReceivePassenger.setTypeface(typeface);

                tvDescription.setTypeface(typeface);
                tvExpense.setTypeface(typeface);
                tvDiscount.setTypeface(typeface);
                tvGiftTrip.setTypeface(typeface);
                tvIncome.setTypeface(typeface);
                tvScore.setTypeface(typeface);
                tvReceivePassenger.setTypeface(typeface);


                // The amount rows below test only for null, but the description is compared after
                // Util.getValueNotNull, so an empty string also hides its row.
                if (!Util.getValueNotNull(dataSource.getValue().getDsc()).equals("")) {
                    rvDescription.setVisibility(View.VISIBLE);
                    tvDescription.setText(Util.convertNumberEnTofa(Util.getValueNotNull(dataSource.getValue().getDsc())));
                } else {
                    rvDescription.setVisibility(View.GONE);
                }

                // Each amount row is shown with its value converted by convertNumberEnTofa when
                // the value is non-null, and hidden when it is null.
                if (dataSource.getValue().getTotalAmount() != null) {
                    rvExpense.setVisibility(View.VISIBLE);
                    tvExpense.setText(Util.convertNumberEnTofa(dataSource.getValue().getTotalAmount()));
                } else {
                    rvExpense.setVisibility(View.GONE);
                }

                if (dataSource.getValue().getDiscount() != null) {
                    rvDiscount.setVisibility(View.VISIBLE);
                    tvDiscount.setText(Util.convertNumberEnTofa(dataSource.getValue().getDiscount()));
                } else {
                    rvDiscount.setVisibility(View.GONE);
                }

                if (dataSource.getValue().getIncomAmount() != null) {
                    rvIncome.setVisibility(View.VISIBLE);
                    tvIncome.setText(Util.convertNumberEnTofa(dataSource.getValue().getIncomAmount()));
                } else {
                    rvIncome.setVisibility(View.GONE);
                }

                // The gift row depends on the numeric getMiritroGiftVal() being greater than zero,
                // but displays getMiritroGift(). The income label also switches between its gift
                // and no-gift wording.
                if (dataSource.getValue().getMiritroGiftVal() > 0) {
                    rvGiftTrip.setVisibility(View.VISIBLE);
                    tvGiftTrip.setText(Util.convertNumberEnTofa(dataSource.getValue().getMiritroGift()));
                    tvLabelIncome.setText(context.getString(R.string.str_message_incom_trip_add_gift));
                } else {
                    rvGiftTrip.setVisibility(View.GONE);
                    tvLabelIncome.setText(context.getString(R.string.str_message_incom_trip));
                }
                // The payable amount has no row toggle and is always written, with no change to
                // its visibility.
                tvReceivePassenger.setText(Util.convertNumberEnTofa(dataSource.getValue().getPayableAmount()));

                btnClose.setOnClickListener(onClose);

                builder = new AlertDialog.Builder(context);
                builder.setView(viewInflated);
                builder.setCancelable(false);
                dialog = builder.create();
                // Same Activity cast and finishing check as showMessageDialog.
                if (!((Activity) context).isFinishing()) {
                    dialog.show();
                }

                dialog.setCancelable(false);
                int width = context.getResources().getDisplayMetrics().widthPixels;
                int height = LinearLayout.LayoutParams.WRAP_CONTENT;
                width *= 0.90;

                dialog.getWindow().setLayout(width, height);
            } catch (Exception e) {
                Log.e(TAG, e.toString());
            }
        }
        return dialog;
    }
}
