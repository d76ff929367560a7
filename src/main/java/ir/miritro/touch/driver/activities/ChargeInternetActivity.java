/*
 * An Android screen for choosing an internet package. The user picks one of three operators, a
 * credit or permanent plan, a mobile number, and a duration from a bottom sheet. Taps reach the
 * code as RxView click streams, and each subscription is kept in one CompositeDisposable. An
 * operator tap stores type and calls changeBgColor, which repaints the operator circles, icons and
 * border strokes, and records the operator's color as mainColor. It then repaints the
 * credit/permanent pair, which reads mainColor, so the plan toggle always follows the current
 * operator color. init must run before any subscription is added, because it binds the views,
 * creates the disposable and the bottom sheet, and paints the starting state.
 */
package ir.miritro.touch.driver.activities;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.RecyclerView;
import android.view.View;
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

/**
 * The chosen operator, plan and duration exist only as fields and on-screen state; nothing here
 * submits them.
 */
public class ChargeInternetActivity extends BaseActivity {

    @BindView(R.id.rcvInternet)
    RecyclerView recycleCharge;

    @BindView(R.id.frmLoading)
    FrameLayout frmLoading;

    /**
     * This container, relMobile and llDurtion all take their border from bg_border_rounded,
     * stroked in the current operator color.
     */
    @BindView(R.id.cnPrepaired)
    ConstraintLayout cnPrepaired;

    /*******************************PrepaidOrPerment********************************/

    @BindView(R.id.tvCredit)
    TextView tvCredit;

    /**
     * Tapping this selects plan code 6, the permanent plan; tvCredit selects code 5.
     */
    @BindView(R.id.tvPerment)
    TextView tvPerment;

    /*******************************CompanyType********************************/
    @BindView(R.id.relMobile)
    RelativeLayout relMobile;

    @BindView(R.id.relHamrahAval)
    RelativeLayout relHamrahAval;

    @BindView(R.id.imgHamrahAval)
    ImageView imgHamrahAval;

    @BindView(R.id.tvHamrahAval)
    TextView tvHamrahAval;

    /**
     * Each operator's tappable area is this outer layout, not the circle or the icon. The circle
     * (relHamrahAval) and icon (imgHamrahAval) are only repainted.
     */
    @BindView(R.id.llHamrahAval)
    LinearLayout llHamrahAval;

    @BindView(R.id.relIrancell)
    RelativeLayout relIrancell;

    @BindView(R.id.imgIrancell)
    ImageView imgIrancell;

    @BindView(R.id.tvIrancell)
    TextView tvIrancell;

    @BindView(R.id.llIrancel)
    LinearLayout llIrancel;

    @BindView(R.id.relRightel)
    RelativeLayout relRightel;

    @BindView(R.id.imgRightel)
    ImageView imgRightel;

    @BindView(R.id.tvRightel)
    TextView tvRightel;

    @BindView(R.id.llRightel)
    LinearLayout llRightel;

    /*******************************MobileNumber********************************/

    @BindView(R.id.txtMobile)
    AppCompatEditText txtMobile;

    @BindView(R.id.btnSimCard)
    ImageView btnSimCard;

    /*******************************HourTypeTitle********************************/
    @BindView(R.id.tvSelectTime)
    TextView tvSelectTime;

    /*******************************BottomSheet********************************/

    private Activity activity;
    /**
     * Created in init, not at declaration, so it exists before onCreate adds the click
     * subscriptions. onBackPressed clears it through clear().
     */
    private CompositeDisposable compositeDisposable;

    /**
     * Set once in initBottomSheet from linear_bottom_sheet; the expand and collapse helpers need
     * it to be non-null.
     */
    private BottomSheetBehavior behavior;

    @BindView(R.id.llDur)
    LinearLayout llDurtion;

    /**
     * Holds the five duration rows, which are looked up with findViewById inside this layout
     * instead of being bound by ButterKnife.
     */
    @BindView(R.id.linearTextPick)
    LinearLayout llTextPick;

    /**
     * The five duration choices, which map in order to the hour, day, week, month and year labels.
     */
    private TextView tvItem1;
    private TextView tvItem2;
    private TextView tvItem3;
    private TextView tvItem4;
    private TextView tvItem5;

    /*******************************OperatorType********************************/
    private int type = Constant.IRANCELL;

    /*******************************Credit/PermentType********************************/
    private int typePrepaired = 5;

    /*******************************colorType********************************/
    private int mainColor = 0;

    private int isPrepaidMain = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // super.onCreate must run before init, since init binds views and looks them up in the
        // activity's view hierarchy.
        super.onCreate(savedInstanceState);

        //init view
        init();

        // Each operator click only overwrites type and repaints the screen. Tapping the already
        // selected operator repaints it with the same colors.
        compositeDisposable.add(RxView.clicks(llHamrahAval).subscribe(aVoid -> {
            this.type = Constant.HAMRAH_AVAL;
            changeBgColor(type);
        }));

        compositeDisposable.add(RxView.clicks(llIrancel).subscribe(aVoid -> {
            this.type = Constant.IRANCELL;
            changeBgColor(type);
        }));

        compositeDisposable.add(RxView.clicks(llRightel).subscribe(aVoid -> {
            this.type = Constant.RIGHTEL;
            changeBgColor(type);
        }));

        // Plan clicks change typePrepaired but not mainColor, so the selected pill takes the color
        // of whichever operator is current. With Irancell selected, tapping tvPerment paints it
        // yellow and tvCredit white.
        compositeDisposable.add(RxView.clicks(tvCredit).subscribe(aVoid -> {
            this.typePrepaired = 5;
            changeBgColorCreditPrement(typePrepaired);
        }));

        compositeDisposable.add(RxView.clicks(tvPerment).subscribe(aVoid -> {
            this.typePrepaired = 6;
            changeBgColorCreditPrement(typePrepaired);
        }));

        // Tapping the duration label toggles the sheet. Any state other than STATE_EXPANDED,
        // including settling or dragging, is treated as closed and requests expansion.
        compositeDisposable.add(RxView.clicks(tvSelectTime).subscribe(aVoid -> {

            if (behavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                bottomSheetCollapse();
            } else {
                bottomSheetExpand();
            }

        }));

        // Choosing a duration requests collapse first. The label then changes 500 ms later on the
        // main thread, because the Handler is created in the click callback. The chosen period is
        // kept only as the text of tvSelectTime.
        compositeDisposable.add(RxView.clicks(tvItem1).subscribe(aVoid -> {
            bottomSheetCollapse();
            // A fresh Handler is made for each tap, and none of these posted runnables is removed.
            // A pending label change still runs after the subscriptions are cleared.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    tvSelectTime.setText(getString(R.string.str_hour_internet));
                }
            }, 500);


        }));

        compositeDisposable.add(RxView.clicks(tvItem2).subscribe(aVoid -> {
            bottomSheetCollapse();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    tvSelectTime.setText(getString(R.string.str_day_internet));
                }
            }, 500);

        }));

        compositeDisposable.add(RxView.clicks(tvItem3).subscribe(aVoid -> {
            bottomSheetCollapse();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    tvSelectTime.setText(getString(R.string.str_week_internet));
                }
            }, 500);

        }));

        compositeDisposable.add(RxView.clicks(tvItem4).subscribe(aVoid -> {
            bottomSheetCollapse();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    tvSelectTime.setText(getString(R.string.str_month_internet));
                }
            }, 500);

        }));

        compositeDisposable.add(RxView.clicks(tvItem5).subscribe(aVoid -> {
            bottomSheetCollapse();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    tvSelectTime.setText(getString(R.string.str_year_internet));
                }
            }, 500);

        }));


    }

    private void init() {
        this.activity = this;

        // Binding must come before the tvItem lookups, because llTextPick is null until
        // ButterKnife fills it.
        ButterKnife.bind(activity);

        tvItem1 = llTextPick.findViewById(R.id.tvItem1);
        tvItem2 = llTextPick.findViewById(R.id.tvItem2);
        tvItem3 = llTextPick.findViewById(R.id.tvItem3);
        tvItem4 = llTextPick.findViewById(R.id.tvItem4);
        tvItem5 = llTextPick.findViewById(R.id.tvItem5);

        // The disposable is created before initBottomSheet and the initial painting, and well
        // before onCreate starts subscribing.
        compositeDisposable = new CompositeDisposable();

        //init Bottom Sheet
        initBottomSheet();

        /*******************************intiView********************************/

        //change operator type
        changeBgColor(type);

        //changeBg gradient Credit And Perment
        changeBgColorCreditPrement(typePrepaired);
    }

    /**
     * Repaints the operator row for newType. The selected operator gets its own circle color and
     * colored icon. The others get a grey circle and a black icon, and the three bordered
     * containers get a stroke in the selected color. Only the matching operator's text is left
     * enabled, and mainColor is set to the selected color resource id. Any other value changes
     * nothing in the row, but it still repaints the plan toggle. The last step always calls
     * changeBgColorCreditPrement, so the plan pills pick up the new mainColor.
     */
    private void changeBgColor(int newType){

        // Example: newType HAMRAH_AVAL gives a cyan circle, a cyan stroke, grey Irancell and
        // Rightel circles, and mainColor = colorCyan.
        if (newType == Constant.HAMRAH_AVAL){
            //set background HamrahAval from frameLayout gradient
            GradientDrawable drawable = (GradientDrawable) ((LayerDrawable)
                    ContextCompat.getDrawable(activity, R.drawable.circle_cyan))
                    .findDrawableByLayerId(R.id.circleShapeCyan);
            // The color is written to an instance that has not been mutated, and its state is
            // shared with later loads of circle_cyan. The next load on the following line
            // therefore starts with this color, and mutate() gives that view its own copy. Without
            // mutate(), the grey applied for the next circle would also reach this one.
            drawable.setColor(ContextCompat.getColor(activity, R.color.colorCyan));
            relHamrahAval.setBackground(ContextCompat.getDrawable(activity, R.drawable.circle_cyan).mutate());

            //set image HamrahAval
            imgHamrahAval.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.img_hamrah_aval));

            //set backgoround Main Color
            GradientDrawable drawble = (GradientDrawable) ContextCompat.getDrawable(activity, R.drawable.bg_border_rounded);
            // This drawable is also not mutated, so the stroke goes into the shared state of
            // bg_border_rounded. All three containers loaded next show it, and so does every later
            // load until the next operator change.
            drawble.setStroke(2, ContextCompat.getColor(activity, R.color.colorCyan));
            relMobile.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_border_rounded));
            cnPrepaired.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_border_rounded));
            llDurtion.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_border_rounded));

            //set background Irancell from frameLayout gradient
            GradientDrawable drawableIrancel = (GradientDrawable) ((LayerDrawable)
                    ContextCompat.getDrawable(activity, R.drawable.circle_cyan))
                    .findDrawableByLayerId(R.id.circleShapeCyan);
            // The same load, recolor, reload and mutate sequence is repeated for each circle.
            // Every circle must be fetched again after its own setColor, or it would pick up the
            // color written for a different operator.
            drawableIrancel.setColor(ContextCompat.getColor(activity, R.color.colorGray));
            relIrancell.setBackground(ContextCompat.getDrawable(activity, R.drawable.circle_cyan).mutate());

            //set image Irancell
            imgIrancell.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.img_irancell_black));

            //set background Rightel from frameLayout gradient
            GradientDrawable drawableRightel = (GradientDrawable) ((LayerDrawable)
                    ContextCompat.getDrawable(activity, R.drawable.circle_cyan))
                    .findDrawableByLayerId(R.id.circleShapeCyan);
            drawableRightel.setColor(ContextCompat.getColor(activity, R.color.colorGray));
            relRightel.setBackground(ContextCompat.getDrawable(activity, R.drawable.circle_cyan).mutate());

            //set text enabled state
            tvHamrahAval.setEnabled(true);
            // The enabled flag marks which operator label is active. Only the selected operator's
            // text stays enabled.
            tvIrancell.setEnabled(false);
            tvRightel.setEnabled(false);

            //get main color
            mainColor = R.color.colorCyan;

        } else if (newType == Constant.IRANCELL){

            //set background Irancll from frameLayout gradient
            GradientDrawable drawable = (GradientDrawable) ((LayerDrawable)
                    ContextCompat.getDrawable(activity, R.drawable.circle_cyan))
                    .findDrawableByLayerId(R.id.circleShapeCyan);
            // The Irancell branch matches the Hamrah Aval one with the roles swapped: a yellow
            // circle and stroke, and the default colored Irancell icon.
            drawable.setColor(ContextCompat.getColor(activity, R.color.colorYellow));
            relIrancell.setBackground(ContextCompat.getDrawable(activity, R.drawable.circle_cyan).mutate());

            //set image Irancell
            imgIrancell.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.img_irancell));

            //set backgoround Main Color
            GradientDrawable drawble = (GradientDrawable) ContextCompat.getDrawable(activity, R.drawable.bg_border_rounded);
            drawble.setStroke(2, ContextCompat.getColor(activity, R.color.colorYellow));
            relMobile.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_border_rounded));
            cnPrepaired.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_border_rounded));
            llDurtion.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_border_rounded));

            //set background HamrahAval from frameLayout gradient
            GradientDrawable drawableHHamrahAval = (GradientDrawable) ((LayerDrawable)
                    ContextCompat.getDrawable(activity, R.drawable.circle_cyan))
                    .findDrawableByLayerId(R.id.circleShapeCyan);
            drawableHHamrahAval.setColor(ContextCompat.getColor(activity, R.color.colorGray));
            relHamrahAval.setBackground(ContextCompat.getDrawable(activity, R.drawable.circle_cyan).mutate());

            //set image HHamrahAval
            imgHamrahAval.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.img_hamrah_aval_black));

            //set background Rightel from frameLayout gradient
            GradientDrawable drawableRightel = (GradientDrawable) ((LayerDrawable)
                    ContextCompat.getDrawable(activity, R.drawable.circle_cyan))
                    .findDrawableByLayerId(R.id.circleShapeCyan);
            drawableRightel.setColor(ContextCompat.getColor(activity, R.color.colorGray));
            relRightel.setBackground(ContextCompat.getDrawable(activity, R.drawable.circle_cyan).mutate());

            // After an Irancell selection, only its text is enabled, and mainColor becomes
            // colorYellow for the plan pills.
            tvHamrahAval.setEnabled(false);
            tvIrancell.setEnabled(true);
            tvRightel.setEnabled(false);

            //get main color
            mainColor = R.color.colorYellow;

        } else if (newType == Constant.RIGHTEL){
            //set background Rightel from frameLayout gradient
            GradientDrawable drawable = (GradientDrawable) ((LayerDrawable)
                    ContextCompat.getDrawable(activity, R.drawable.circle_cyan))
                    .findDrawableByLayerId(R.id.circleShapeCyan);
            // Here the icon is set before the circle is reloaded, but the reload still follows
            // setColor, so the new Rightel circle is purple.
            drawable.setColor(ContextCompat.getColor(activity, R.color.colorPurple));

            //set image Rightel
            imgRightel.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.img_rightel));
            relRightel.setBackground(ContextCompat.getDrawable(activity, R.drawable.circle_cyan).mutate());

            //set backgoround Main Color
            GradientDrawable drawble = (GradientDrawable) ContextCompat.getDrawable(activity, R.drawable.bg_border_rounded);
            drawble.setStroke(2, ContextCompat.getColor(activity, R.color.colorPurple));
            relMobile.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_border_rounded));
            cnPrepaired.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_border_rounded));
            llDurtion.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_border_rounded));

            //set background Irancll from frameLayout gradient
            GradientDrawable drawableHSHamrahAval = (GradientDrawable) ((LayerDrawable)
                    ContextCompat.getDrawable(activity, R.drawable.circle_cyan))
                    .findDrawableByLayerId(R.id.circleShapeCyan);
            drawableHSHamrahAval.setColor(ContextCompat.getColor(activity, R.color.colorGray));
            relIrancell.setBackground(ContextCompat.getDrawable(activity, R.drawable.circle_cyan).mutate());

            //set image Irancell
            imgIrancell.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.img_irancell_black));

            //set background HamrahAval from frameLayout gradient
            GradientDrawable drawableHamrahAval = (GradientDrawable) ((LayerDrawable)
                    ContextCompat.getDrawable(activity, R.drawable.circle_cyan))
                    .findDrawableByLayerId(R.id.circleShapeCyan);
            drawableHamrahAval.setColor(ContextCompat.getColor(activity, R.color.colorGray));
            relHamrahAval.setBackground(ContextCompat.getDrawable(activity, R.drawable.circle_cyan).mutate());

            //set image HamrahAval
            imgHamrahAval.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.img_hamrah_aval_black));

            // After a Rightel selection, only its text is enabled, and mainColor becomes
            // colorPurple.
            tvHamrahAval.setEnabled(false);
            tvIrancell.setEnabled(false);
            tvRightel.setEnabled(true);

            //get main color
            mainColor = R.color.colorPurple;

        }else if (newType == 4){
            //set background Rightel from frameLayout gradient
            GradientDrawable drawable = (GradientDrawable) ((LayerDrawable)
                    ContextCompat.getDrawable(activity, R.drawable.circle_cyan))
                    .findDrawableByLayerId(R.id.circleShapeCyan);
            // Case 4 paints everything grey: circles, border stroke and mainColor. All three
            // operator texts are disabled, so no operator appears selected.
            drawable.setColor(ContextCompat.getColor(activity, R.color.colorGray));

            //set background of Rightel image
            imgRightel.setBackground(ContextCompat.getDrawable(activity, R.drawable.circle_cyan).mutate());

            //set backgoround Main Color
            GradientDrawable drawble = (GradientDrawable) ContextCompat.getDrawable(activity, R.drawable.bg_border_rounded);
            drawble.setStroke(2, ContextCompat.getColor(activity, R.color.colorGray));
            relMobile.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_border_rounded));
            cnPrepaired.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_border_rounded));
            llDurtion.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_border_rounded));

            //set background Irancll from frameLayout gradient
            GradientDrawable drawableHSHamrahAval = (GradientDrawable) ((LayerDrawable)
                    ContextCompat.getDrawable(activity, R.drawable.circle_cyan))
                    .findDrawableByLayerId(R.id.circleShapeCyan);
            drawableHSHamrahAval.setColor(ContextCompat.getColor(activity, R.color.colorGray));
            // In this branch, the circles are set as backgrounds of the image views rather than
            // the surrounding layouts.
            imgIrancell.setBackground(ContextCompat.getDrawable(activity, R.drawable.circle_cyan).mutate());

            //set image Irancell
            imgIrancell.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.img_irancell_black));

            //set background HamrahAval from frameLayout gradient
            GradientDrawable drawableHamrahAval = (GradientDrawable) ((LayerDrawable)
                    ContextCompat.getDrawable(activity, R.drawable.circle_cyan))
                    .findDrawableByLayerId(R.id.circleShapeCyan);
            drawableHamrahAval.setColor(ContextCompat.getColor(activity, R.color.colorGray));
            imgHamrahAval.setBackground(ContextCompat.getDrawable(activity, R.drawable.circle_cyan).mutate());

            //set image HamrahAval
            imgHamrahAval.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.img_hamrah_aval_black));

            // With every label disabled, the following changeBgColorCreditPrement call uses
            // colorGray for the selected plan pill.
            tvHamrahAval.setEnabled(false);
            tvIrancell.setEnabled(false);
            tvRightel.setEnabled(false);

            //get main color
           mainColor = R.color.colorGray;

        }

        //changeBg gradient Credit And Perment
        changeBgColorCreditPrement(typePrepaired);
    }

    /**
     * Paints the two plan pills. For code 5, tvCredit takes mainColor and tvPerment turns white;
     * code 6 does the reverse; code 4 turns both grey. Any other value leaves both pills as they
     * were. Codes 5 and 6 expect mainColor to already hold a color resource id set by
     * changeBgColor, because its value is passed straight to getColor.
     */
    private void changeBgColorCreditPrement(int prepaidType){

        //5 =CreditType
        //6 =PermentType
        if (prepaidType == 5){
            //set background Credit
            GradientDrawable drawable = (GradientDrawable) ContextCompat.getDrawable(activity,R.drawable.bg_rounded_red);
            // The same pattern as the operator circles is used here: recolor the shared
            // bg_rounded_red state, then load a fresh copy and mutate it. That way each pill keeps
            // its own fill after the shared state is recolored for the other pill.
            drawable.setColor(ContextCompat.getColor(activity, mainColor));

            tvCredit.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_rounded_red).mutate());

            //set background Perment
            GradientDrawable drawableP = (GradientDrawable) ContextCompat.getDrawable(activity,R.drawable.bg_rounded_red);
            // The unselected pill is filled white rather than grey, so only the active plan shows
            // the operator color.
            drawableP.setColor(ContextCompat.getColor(activity, android.R.color.white));

            tvPerment.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_rounded_red).mutate());

        } else if (prepaidType == 6){
            //set background Credit
            GradientDrawable drawable = (GradientDrawable) ContextCompat.getDrawable(activity,R.drawable.bg_rounded_red);
            drawable.setColor(ContextCompat.getColor(activity, android.R.color.white));

            tvCredit.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_rounded_red).mutate());

            //set background Perment
            GradientDrawable drawableP = (GradientDrawable) ContextCompat.getDrawable(activity,R.drawable.bg_rounded_red);
            drawableP.setColor(ContextCompat.getColor(activity, mainColor));

            tvPerment.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_rounded_red).mutate());
        } else if (prepaidType == 4){
            //set background Credit
            GradientDrawable drawable = (GradientDrawable) ContextCompat.getDrawable(activity,R.drawable.bg_rounded_red);
            // Code 4 ignores mainColor and greys both pills. It is not set by any click here; it
            // only happens when a caller passes 4.
            drawable.setColor(ContextCompat.getColor(activity, R.color.colorGray));

            tvCredit.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_rounded_red).mutate());

            //set background Perment
            GradientDrawable drawableP = (GradientDrawable) ContextCompat.getDrawable(activity,R.drawable.bg_rounded_red);
            drawableP.setColor(ContextCompat.getColor(activity, R.color.colorGray));

            tvPerment.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_rounded_red).mutate());
        }


    }

    private void initBottomSheet() {
        // The sheet view must be a child of a CoordinatorLayout with bottom sheet behavior, or
        // BottomSheetBehavior.from throws IllegalArgumentException.
        behavior = BottomSheetBehavior.from(findViewById(R.id.linear_bottom_sheet));
        // Both callbacks are empty. The sheet state is read only on demand, in the tvSelectTime
        // click handler.
        behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View view, int i) {
            }

            @Override
            public void onSlide(@NonNull View view, float v) {

            }
        });
    }

    //open bottomSheet
    private void bottomSheetExpand() {
        // Requests the expanded state, and the click handler compares against this state to choose
        // between opening and closing.
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    //close bottom Sheet
    private void bottomSheetCollapse() {

        // Called both by the toggle and before each duration label change.
        behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }

    /**
     * CompositeDisposable.clear disposes every subscription added so far but leaves the composite
     * usable. New subscriptions added after this would still be accepted.
     */
    private void clear(){
        compositeDisposable.clear();
    }

    @Override
    protected String setTitle() {
        // Title text for this screen, read from string resources.
        return getString(R.string.str_add_internet);
    }

    @Override
    public void onBackPressed() {
        // Back releases the click subscriptions and closes the screen.
        clear();
        // clear() runs first, so no click subscription can fire while the activity is finishing.
        super.onBackPressed();
    }

    @Override
    protected int getLayoutResource() {
        // Layout resource for this screen. Every id bound above must exist in it, or
        // ButterKnife.bind fails on the required bindings.
        return R.layout.activity_charge_internet;
    }
}
