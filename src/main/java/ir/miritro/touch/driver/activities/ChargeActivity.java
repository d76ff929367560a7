/*
 * Shows a charge screen where the user picks one of three mobile operators, and keeps that choice
 * in the type field so the screen can be coloured to match. onCreate runs init, which binds the
 * layout views, creates the subscription container and paints the default Irancell selection. It
 * then subscribes to clicks on the three operator rows. Each click stores the new operator in type
 * and calls changeBgColor, which recolours the operator circles, swaps the operator images, sets
 * the border of the mobile-number box and enables only the chosen label. setTitle and
 * getLayoutResource hand the title string and layout to the base class.
 */
package ir.miritro.touch.driver.activities;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.disposables.CompositeDisposable;

import ir.miritro.touch.driver.R;
import ir.miritro.touch.driver.model.Constant;

public class ChargeActivity extends BaseActivity {


    /**
     * Holds this activity as the Context for ButterKnife and for every ContextCompat lookup in
     * changeBgColor. It is set in init, so it is null until init runs.
     */
    private Activity activity;

    /**
     * Collects the click subscriptions made in onCreate. It is created in init, so it must exist
     * before those add calls run.
     */
    private CompositeDisposable compositeDisposable;


    @BindView(R.id.frmLoading)
    FrameLayout frmLoading;

    @BindView(R.id.relMobile)
    RelativeLayout relMobile;
    @BindView(R.id.txtMobile)
    AppCompatEditText txtMobile;
    @BindView(R.id.btnSimCard)
    ImageView btnSimCard;

    @BindView(R.id.llHamrahAval)
    LinearLayout llHamrahAval;
    @BindView(R.id.imgHamrahAval)
    ImageView imgHamrahAval;
    @BindView(R.id.tvHamrahAval)
    TextView tvHamrahAval;

    @BindView(R.id.llIrancel)
    LinearLayout llIrancel;
    @BindView(R.id.imgIrancell)
    ImageView imgIrancell;
    @BindView(R.id.tvIrancell)
    TextView tvIrancell;

    @BindView(R.id.llRightel)
    LinearLayout llRightel;
    @BindView(R.id.imgRightel)
    ImageView imgRightel;
    @BindView(R.id.tvRightel)
    TextView tvRightel;

    @BindView(R.id.recycleCharge)
    RecyclerView relCharge;

    @BindView(R.id.tvMessage)
    TextView tvMessage;

    /**
     * Currently selected operator, compared against the Constant values in changeBgColor. It
     * starts as Irancell, so the screen opens with that operator highlighted.
     */
    private int type = Constant.IRANCELL;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // init must come before the subscriptions below, because it creates compositeDisposable;
        // calling add before that would throw a NullPointerException.
        init();


        // Each row click stores the operator in type first and then repaints, so type and the
        // visible selection stay in step. Clicking the row that is already selected just repaints
        // it the same way.
        compositeDisposable.add(RxView.clicks(llHamrahAval).subscribe(o -> {
            type = Constant.HAMRAH_AVAL;
            changeBgColor(type);
        }));
        compositeDisposable.add(RxView.clicks(llIrancel).subscribe(o -> {
            type = Constant.IRANCELL;
            changeBgColor(type);
        }));
        compositeDisposable.add(RxView.clicks(llRightel).subscribe(o -> {
            type = Constant.RIGHTEL;
            changeBgColor(type);
        }));


    }


    private void init() {
        activity = ChargeActivity.this;
        // Binding has to happen before changeBgColor, since the view fields stay null until
        // ButterKnife fills them.
        ButterKnife.bind(activity);
        compositeDisposable = new CompositeDisposable();
        // Paints the initial selection from the field default, Irancell, before any click arrives.
        changeBgColor(type);


    }


    /**
     * Repaints the operator circles and the mobile box for the given operator constant. A value
     * that matches none of the four branches changes nothing. Every circle, coloured or grey,
     * comes from the same circle_cyan resource.
     */
    private void changeBgColor(int type) {
        if (type == Constant.HAMRAH_AVAL) {
            // Drawables loaded from one resource share their state until mutate() is called. The
            // colour set on this first, unmutated instance is therefore what the fresh instance
            // fetched below shows. mutate() then gives the view its own copy, so the next recolour
            // of circle_cyan for another view does not repaint this one. Setting the colour must
            // come before the fetch-and-mutate step.
            LayerDrawable background = (LayerDrawable) ContextCompat.getDrawable(activity, R.drawable.circle_cyan);
            GradientDrawable shape = (GradientDrawable) (background.findDrawableByLayerId(R.id.circleShapeCyan));
            shape.setColor(ContextCompat.getColor(activity, R.color.colorCyan));
            imgHamrahAval.setBackground(ContextCompat.getDrawable(activity, R.drawable.circle_cyan).mutate());
            imgHamrahAval.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.img_hamrah_aval));
            // bg_border_rounded is not mutated, so the 2-pixel stroke is written into its shared
            // state and the instance fetched on the next line carries it.
            GradientDrawable drawable = (GradientDrawable) ContextCompat.getDrawable(activity, R.drawable.bg_border_rounded);
            drawable.setStroke(2, ContextCompat.getColor(activity, R.color.colorCyan));
            relMobile.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_border_rounded));
            // The other two operators get the same circle recoloured grey plus their black images,
            // so exactly one circle is in colour after this branch.
            LayerDrawable background2 = (LayerDrawable) ContextCompat.getDrawable(activity, R.drawable.circle_cyan);
            GradientDrawable shape2 = (GradientDrawable) (background2.findDrawableByLayerId(R.id.circleShapeCyan));
            shape2.setColor(ContextCompat.getColor(activity, R.color.colorGray));
            imgIrancell.setBackground(ContextCompat.getDrawable(activity, R.drawable.circle_cyan).mutate());
            imgIrancell.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.img_irancell_black));
            LayerDrawable background3 = (LayerDrawable) ContextCompat.getDrawable(activity, R.drawable.circle_cyan);
            GradientDrawable shape3 = (GradientDrawable) (background3.findDrawableByLayerId(R.id.circleShapeCyan));
            shape3.setColor(ContextCompat.getColor(activity, R.color.colorGray));
            imgRightel.setBackground(ContextCompat.getDrawable(activity, R.drawable.circle_cyan).mutate());
            imgRightel.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.img_rightel_black));

            // Exactly one label, the selected operator's, ends up enabled.
            tvHamrahAval.setEnabled(true);
            tvIrancell.setEnabled(false);
            tvRightel.setEnabled(false);


        } else if (type == Constant.IRANCELL) {
            LayerDrawable background = (LayerDrawable) ContextCompat.getDrawable(activity, R.drawable.circle_cyan);
            GradientDrawable shape = (GradientDrawable) (background.findDrawableByLayerId(R.id.circleShapeCyan));
            shape.setColor(ContextCompat.getColor(activity, R.color.colorYellow));
            imgIrancell.setBackground(ContextCompat.getDrawable(activity, R.drawable.circle_cyan).mutate());
            imgIrancell.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.img_irancell));
            GradientDrawable drawable = (GradientDrawable) ContextCompat.getDrawable(activity, R.drawable.bg_border_rounded);
            drawable.setStroke(2, ContextCompat.getColor(activity, R.color.colorYellow));
            relMobile.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_border_rounded));
            LayerDrawable background2 = (LayerDrawable) ContextCompat.getDrawable(activity, R.drawable.circle_cyan);
            GradientDrawable shape2 = (GradientDrawable) (background2.findDrawableByLayerId(R.id.circleShapeCyan));
            shape2.setColor(ContextCompat.getColor(activity, R.color.colorGray));
            imgHamrahAval.setBackground(ContextCompat.getDrawable(activity, R.drawable.circle_cyan).mutate());
            imgHamrahAval.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.img_hamrah_aval_black));
            LayerDrawable background3 = (LayerDrawable) ContextCompat.getDrawable(activity, R.drawable.circle_cyan);
            GradientDrawable shape3 = (GradientDrawable) (background3.findDrawableByLayerId(R.id.circleShapeCyan));
            shape3.setColor(ContextCompat.getColor(activity, R.color.colorGray));
            imgRightel.setBackground(ContextCompat.getDrawable(activity, R.drawable.circle_cyan).mutate());
            imgRightel.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.img_rightel_black));

            tvHamrahAval.setEnabled(false);
            tvIrancell.setEnabled(true);
            tvRightel.setEnabled(false);


        } else if (type == Constant.RIGHTEL) {
            LayerDrawable background = (LayerDrawable) ContextCompat.getDrawable(activity, R.drawable.circle_cyan);
            GradientDrawable shape = (GradientDrawable) (background.findDrawableByLayerId(R.id.circleShapeCyan));
            shape.setColor(ContextCompat.getColor(activity, R.color.colorPurple));
            imgRightel.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.img_rightel));
            imgRightel.setBackground(ContextCompat.getDrawable(activity, R.drawable.circle_cyan).mutate());
            GradientDrawable drawable = (GradientDrawable) ContextCompat.getDrawable(activity, R.drawable.bg_border_rounded);
            drawable.setStroke(2, ContextCompat.getColor(activity, R.color.colorPurple));
            relMobile.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_border_rounded));
            LayerDrawable background2 = (LayerDrawable) ContextCompat.getDrawable(activity, R.drawable.circle_cyan);
            GradientDrawable shape2 = (GradientDrawable) (background2.findDrawableByLayerId(R.id.circleShapeCyan));
            shape2.setColor(ContextCompat.getColor(activity, R.color.colorGray));
            imgIrancell.setBackground(ContextCompat.getDrawable(activity, R.drawable.circle_cyan).mutate());
            imgIrancell.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.img_irancell_black));
            LayerDrawable background3 = (LayerDrawable) ContextCompat.getDrawable(activity, R.drawable.circle_cyan);
            GradientDrawable shape3 = (GradientDrawable) (background3.findDrawableByLayerId(R.id.circleShapeCyan));
            shape3.setColor(ContextCompat.getColor(activity, R.color.colorGray));
            imgHamrahAval.setBackground(ContextCompat.getDrawable(activity, R.drawable.circle_cyan).mutate());
            imgHamrahAval.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.img_hamrah_aval_black));

            tvHamrahAval.setEnabled(false);
            tvIrancell.setEnabled(false);
            tvRightel.setEnabled(true);

        } else if (type == Constant.NONE) {
            LayerDrawable background = (LayerDrawable) ContextCompat.getDrawable(activity, R.drawable.circle_cyan);
            GradientDrawable shape = (GradientDrawable) (background.findDrawableByLayerId(R.id.circleShapeCyan));
            shape.setColor(ContextCompat.getColor(activity, R.color.colorGray));
            imgRightel.setBackground(ContextCompat.getDrawable(activity, R.drawable.circle_cyan).mutate());
            LayerDrawable background2 = (LayerDrawable) ContextCompat.getDrawable(activity, R.drawable.circle_cyan);
            GradientDrawable shape2 = (GradientDrawable) (background2.findDrawableByLayerId(R.id.circleShapeCyan));
            shape2.setColor(ContextCompat.getColor(activity, R.color.colorGray));
            imgIrancell.setBackground(ContextCompat.getDrawable(activity, R.drawable.circle_cyan).mutate());
            imgIrancell.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.img_irancell_black));
            LayerDrawable background3 = (LayerDrawable) ContextCompat.getDrawable(activity, R.drawable.circle_cyan);
            GradientDrawable shape3 = (GradientDrawable) (background3.findDrawableByLayerId(R.id.circleShapeCyan));
            shape3.setColor(ContextCompat.getColor(activity, R.color.colorGray));
            imgHamrahAval.setBackground(ContextCompat.getDrawable(activity, R.drawable.circle_cyan).mutate());
            imgHamrahAval.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.img_hamrah_aval_black));

            tvHamrahAval.setEnabled(false);
            tvIrancell.setEnabled(false);
            tvRightel.setEnabled(false);

        }


    }

    /**
     * Supplies the title text to the base class from the str_charge_sim_card string resource.
     */
    @Override
    protected String setTitle() {
        return getString(R.string.str_charge_sim_card);
    }

    /**
     * Layout resource handed to the base class. Every id bound for this activity is looked up
     * among the window's views, so each one must be present in what is shown.
     */
    @Override
    protected int getLayoutResource() {
        return R.layout.activity_charge;
    }

}
