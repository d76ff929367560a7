/*
 * Shows a driver's weekly trip report: a horizontal strip of the weeks in the current Persian
 * month, trip counters, weekly income, a column chart of daily income and a list of days.
 * onViewCreated runs init and then configRecyclerView, which builds the weeks with
 * generateArrayWeek, marks the one containing today and requests its report; tapping another week
 * sends the same request. A successful reply goes through bindView, which fills the counters,
 * chart and day list, and tapping a day fetches that day's trips and opens TripListActivity with
 * them. Both requests share the loading overlay, the snackbar and the no-internet dialog, and an
 * unauthorized reply logs the driver out.
 */
package ir.miritro.touch.driver.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import ir.miritro.touch.driver.AppController;
import ir.miritro.touch.driver.R;
import ir.miritro.touch.driver.activities.TripListActivity;
import ir.miritro.touch.driver.adapter.TripWeekReportAdapter;
import ir.miritro.touch.driver.adapter.WeekAdapter;
import ir.miritro.touch.driver.helper.ErrorHandling;
import ir.miritro.touch.driver.helper.model.DriverTodayReportInModel;
import ir.miritro.touch.driver.helper.model.DriverTodayReportOutputModelResult;
import ir.miritro.touch.driver.helper.model.DriverWeekReportInModel;
import ir.miritro.touch.driver.helper.model.DriverWeekReportOutModelList;
import ir.miritro.touch.driver.helper.model.DriverWeekReportOutputModelResult;
import ir.miritro.touch.driver.interfac.OnClickTripWeekListener;
import ir.miritro.touch.driver.interfac.OnClickWeekListener;
import ir.miritro.touch.driver.model.Week;
import ir.miritro.touch.driver.utiles.BaseDialog;
import ir.miritro.touch.driver.utiles.LoadingGen;
import ir.miritro.touch.driver.utiles.NetworkUtil;
import ir.miritro.touch.driver.utiles.SnackbarGen;
import ir.miritro.touch.driver.utiles.Util;
import ir.miritro.touch.driver.viewModel.DriverTodayReportViewModel;
import ir.miritro.touch.driver.viewModel.DriverWeekReportViewModel;
import ir.miritro.touch.driver.viewModel.interfaces.DriverTodayReportInterface;
import ir.miritro.touch.driver.viewModel.interfaces.DriverWeekReportInterface;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Column;
import lecho.lib.hellocharts.model.ColumnChartData;
import lecho.lib.hellocharts.model.SubcolumnValue;
import lecho.lib.hellocharts.view.ColumnChartView;

import saman.zamani.persiandate.PersianDate;
import saman.zamani.persiandate.PersianDateFormat;

public class WeekReportFragment extends Fragment {
    /**
     * Day-name labels from the array_week resource; bindColumnChart reads them in reverse order.
     * They are loaded only if the fragment was attached when init ran.
     */
    private String[] arrayWeek;
    private TextView tvCancelTrip;
    private TextView tvEndTrip;
    private TextView tvDontAcceptTrip;
    private TextView tvDontExist;
    private TextView tvIncomeWeek;
    private RecyclerView rcvWeek;
    /**
     * Assigned only by the week click listener; bindView takes a parameter with the same name,
     * which hides this field inside that method.
     */
    private Week RangeWeek;
    private RecyclerView rcvTripWeek;
    private CoordinatorLayout coordinatorLayout;
    private SnackbarGen snackbar;
    private List<Week> weeks;
    private WeekAdapter adapterWeek;
    private TripWeekReportAdapter adapterTrip;
    private DriverWeekReportInModel driverWeekReportInModel;
    private DriverWeekReportViewModel driverWeekReportViewModel;
    private DriverTodayReportInModel driverTodayReportInModel;
    private DriverTodayReportViewModel driverTodayReportViewModel;
    private LoadingGen loadingGen;
    private FrameLayout frmLoading;
    /**
     * Raw day entries from the last successful weekly reply; bindView copies them into a list
     * before anything else uses them.
     */
    private DriverWeekReportOutModelList[] driverWeekReportOutModelLists;
    private ColumnChartView columnChart;
    private ColumnChartData data;
    /**
     * Index of the week whose select flag is set, used by the deferred scroll. init resets it to
     * 0, so the strip scrolls to the first week when no week contains today.
     */
    private int firstPosition = 0;
    private static String TAG="WeekReportFragment";
    /**
     * Kept in a field so the dialog's own button listener can reach it and dismiss it.
     */
    private AlertDialog dialog;
    /**
     * Captured in init and refreshed in bindView; callbacks check it together with isAdded before
     * touching the UI.
     */
    Activity activity;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_report_weekly, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // init must run first: it finds the views and creates the snackbar and loading helpers
        // that the request started by configRecyclerView relies on.
        init(view);
        if (activity != null && isAdded()) {
            configRecyclerView();
        }
    }


    private void init(View view) {
        activity = getActivity();
        tvEndTrip = view.findViewById(R.id.tvEndTrip);
        tvCancelTrip = view.findViewById(R.id.tvCancelTrip);
        tvDontAcceptTrip = view.findViewById(R.id.tvDontAcceptTrip);
        tvDontExist = view.findViewById(R.id.tvDontExist);
        tvIncomeWeek = view.findViewById(R.id.tvIncomeWeek);
        rcvWeek = view.findViewById(R.id.rcvWeek);
        columnChart = view.findViewById(R.id.columnChart);
        rcvTripWeek = view.findViewById(R.id.rcvTripWeek);
        coordinatorLayout = view.findViewById(R.id.coordinate);
        frmLoading = view.findViewById(R.id.frmLoading);

        // Setup that needs a live activity or resources; if the fragment is detached, arrayWeek,
        // snackbar and loadingGen stay null.
        if (activity != null && isAdded()) {
            Util.setFont((ViewGroup) getActivity().getWindow().getDecorView(), Util.getTypefaceBold(getActivity()));
            arrayWeek = getResources().getStringArray(R.array.array_week);
            snackbar = new SnackbarGen(getActivity(), coordinatorLayout);
            loadingGen = new LoadingGen(getActivity(), frmLoading);
            rcvTripWeek.setNestedScrollingEnabled(false);
        }

        firstPosition = 0;

        // Zero placeholders shown until a report arrives: "0" is substituted into each string
        // resource, then Util.convertNumberEnTofa converts the digits.
        String strCountTripEnd = String.format(getResources().getString(R.string.str_count_trip_end), String.valueOf(0));
        String strCountTripCancel = String.format(getResources().getString(R.string.str_count_trip_cancel), String.valueOf(0));
        String strCountTripDontAccept = String.format(getResources().getString(R.string.str_count_trip_dont_accept), String.valueOf(0));

        tvEndTrip.setText(Util.convertNumberEnTofa(strCountTripEnd));
        tvCancelTrip.setText(Util.convertNumberEnTofa(strCountTripCancel));
        tvDontAcceptTrip.setText(Util.convertNumberEnTofa(strCountTripDontAccept));


    }

    /**
     * Depends on loadingGen, which init creates only when the fragment is attached.
     */
    private void showLoading(boolean show) {
        if (show) {
            loadingGen.showLoading();
        } else {
            loadingGen.hideLoading();
        }
    }


    private void configRecyclerView() {

        // Horizontal strip of weeks; the divider below takes the same orientation so separators
        // fall between items.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(rcvWeek.getContext(), linearLayoutManager.getOrientation());
        rcvWeek.setHasFixedSize(true);
        rcvWeek.setLayoutManager(linearLayoutManager);
        rcvWeek.addItemDecoration(dividerItemDecoration);

        // Each tap remembers the week and reloads the report for its range; the selection flag
        // itself is not changed here.
        adapterWeek = new WeekAdapter(getActivity(), new OnClickWeekListener() {
            @Override
            public void click(Week week) {
                RangeWeek = week;
                getWeekReportWeek(week);
            }
        });

        // generateArrayWeek also assigns the weeks field itself, so this assignment stores the
        // same list again.
        weeks = generateArrayWeek();
        adapterWeek.setData(weeks);
        rcvWeek.setAdapter(adapterWeek);

        // Picks the first week whose select flag is set. If none is set, week stays null and no
        // report is requested on open.
        Week week = null;
        for (int i = 0; i < weeks.size(); i++) {
            if (weeks.get(i).isSelect()) {
                week = weeks.get(i);
                firstPosition = i;
                break;
            }
        }

        // Posted so the scroll runs after the adapter just attached has been laid out; scrolling
        // before layout would have no items to move to.
        rcvWeek.post(new Runnable() {
            @Override
            public void run() {
                rcvWeek.smoothScrollToPosition(firstPosition);

            }
        });

        if (week != null) {
            getWeekReportWeek(week);
        }


    }

    /**
     * Rebuilds the day list adapter on every report, so each tap on a day refers to the data of
     * the latest reply. An empty list shows the "no data" text instead.
     */
    private void configRecyclerView(List<DriverWeekReportOutModelList> driverWeekReportOutModelListList) {

        rcvTripWeek.setLayoutManager(new LinearLayoutManager(getActivity()));
        rcvTripWeek.setHasFixedSize(true);
        adapterTrip = new TripWeekReportAdapter(getActivity(), new OnClickTripWeekListener() {
            @Override
            public void click(DriverWeekReportOutModelList weekReport) {
                getListTripToday(weekReport);
            }
        });
        adapterTrip.setData(driverWeekReportOutModelListList);
        rcvTripWeek.setAdapter(adapterTrip);

        if (driverWeekReportOutModelListList.size() == 0) {
            tvDontExist.setVisibility(View.VISIBLE);
        } else {
            tvDontExist.setVisibility(View.GONE);
        }


    }

    /**
     * Sends the range in Unix seconds: the Date milliseconds are divided by 1000, e.g. an end of
     * 1700000399999 ms becomes 1700000399. Calls are skipped entirely once the fragment has no
     * activity.
     */
    private void getWeekReportWeek(final Week week) {
        if (getActivity() != null) {
            if (NetworkUtil.isInternetConnected(getActivity())) {
                showLoading(true);

                driverWeekReportViewModel = new DriverWeekReportViewModel(getActivity());
                driverWeekReportInModel = new DriverWeekReportInModel();
                driverWeekReportInModel.setFrom(week.getStartDate().getTime() / 1000);
                driverWeekReportInModel.setTo(week.getEndDate().getTime() / 1000);
                driverWeekReportViewModel.input(driverWeekReportInModel, new DriverWeekReportInterface() {
                    @Override
                    public void onSuccess(DriverWeekReportOutputModelResult driverWeekReportOutputModelResult) {
                        // A null reply is ignored. Otherwise the overlay is hidden before the
                        // reply is branched on, so it clears for success, error and logout alike.
                        if (driverWeekReportOutputModelResult != null) {
                            showLoading(false);
                            if (!driverWeekReportOutputModelResult.isUnauthorized()) {
                                if (driverWeekReportOutputModelResult.isSuccess()) {
                                   // Any exception while binding is only logged; the screen keeps
                                   // whatever it showed before.
                                   try
                                   {
                                       bindView(driverWeekReportOutputModelResult, week);
                                   }
                                   catch (Exception e){ Log.e(TAG, e.toString()); }

                                } else {
                                    snackbar.showSnackError(driverWeekReportOutputModelResult.getMessage(), "", 0, false);
                                }
                            } else {
                                // Logout needs the activity, so it runs only while the fragment is
                                // still attached.
                                if (activity != null && isAdded())
                                    Util.logout(getActivity());

                            }
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        // When the fragment is detached, the failure is dropped without touching
                        // the UI.
                        if (activity != null && isAdded()) {
                            try {
                                showLoading(false);
                                ErrorHandling errorHandling = new ErrorHandling();
                                snackbar.showSnackError(errorHandling.failureMessage(getActivity().getApplicationContext(), message), "", 0, false);
                                return;
                            } catch (Exception ex) {
                                Log.e(TAG, ex.toString());
                            }
                        }
                    }
                });
            } else {
                // The retry button only dismisses the dialog; no new request is sent, and the
                // driver must tap a week again.
                dialog = BaseDialog.showMessageDialog(getActivity(),
                        R.drawable.ic_circle_ok,
                        getString(R.string.str_message_check_connect_internet), getString(R.string.str_retry), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
            }
        }
    }

    /**
     * Asks for a single day: from and to are 0 and the day is passed as unixDate in seconds,
     * derived from the millisecond value getDateValUnix returns.
     */
    private void getListTripToday(final DriverWeekReportOutModelList weekReport) {
        if (getActivity() != null) {
            if (NetworkUtil.isInternetConnected(getActivity())) {
                showLoading(true);

                driverTodayReportInModel = new DriverTodayReportInModel();
                driverTodayReportInModel.setFrom(0);
                driverTodayReportInModel.setTo(0);
                driverTodayReportInModel.setUnixDate(weekReport.getDateValUnix() / 1000L);
                driverTodayReportViewModel = new DriverTodayReportViewModel(getActivity());
                driverTodayReportViewModel.input(driverTodayReportInModel, new DriverTodayReportInterface() {
                    @Override
                    public void onSuccess(DriverTodayReportOutputModelResult driverTodayReportOutputModelResult) {
                        if (driverTodayReportOutputModelResult != null) {
                            // In this callback the overlay is hidden only on the authorized path;
                            // the unauthorized path goes straight to logout.
                            if (!driverTodayReportOutputModelResult.isUnauthorized()) {
                                showLoading(false);
                                boolean isSuccess = driverTodayReportOutputModelResult.isSuccess();
                                try {
                                    if (isSuccess) {
                                        // The whole reply travels as a Serializable extra, with
                                        // the day's original millisecond time under "unixTime",
                                        // for TripListActivity to read.
                                        Intent intent = new Intent(AppController.getContext(), TripListActivity.class);
                                        Bundle bundle = new Bundle();
                                        bundle.putSerializable("tripListData", driverTodayReportOutputModelResult);
                                        bundle.putLong("unixTime", weekReport.getDateValUnix());
                                        intent.putExtras(bundle);
                                        startActivity(intent);
                                    } else {
                                        snackbar.showSnackError(driverTodayReportOutputModelResult.getMessage(), "", 0, false);
                                    }
                                } catch (Exception ex) {
                                }
                            } else {
                                Util.logout(getActivity());

                            }

                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        if (activity != null && isAdded()) {
                            try {
                                showLoading(false);
                                ErrorHandling errorHandling = new ErrorHandling();
                                snackbar.showSnackError(errorHandling.failureMessage(getActivity().getApplicationContext(), message), "", 0, false);
                                return;
                            } catch (Exception ex) {
                                Log.e(TAG, ex.toString());
                            }
                        }
                    }
                });
            } else {
                dialog = BaseDialog.showMessageDialog(getActivity(),
                        R.drawable.ic_circle_ok,
                        getString(R.string.str_message_check_connect_internet), getString(R.string.str_retry), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
            }
        }
    }

    /**
     * The week argument is not read; the chart is built only from the day entries. The list is
     * copied before reversing so the caller's list, later shown in the day list, keeps its order.
     */
    private void bindColumnChart(Week week, List<DriverWeekReportOutModelList> driverWeekReportOutModelListList) {

        columnChart.setVisibility(View.VISIBLE);

        List<DriverWeekReportOutModelList> driverReportList = new ArrayList<>(driverWeekReportOutModelListList);
        Collections.reverse(driverReportList);


        //days order
        String[] weekLabels = new String[7];


        List<AxisValue> axisValues = new ArrayList<>();
        StringBuilder xIncome = new StringBuilder();
        // Labels are reversed so that axis position i shows arrayWeek[6 - i]: with seven names,
        // position 0 gets the last name and position 6 the first.
        for (int k = 0; k < arrayWeek.length; k++) {

            weekLabels[k] = arrayWeek[arrayWeek.length - 1 - k];

        }
        for (int i = 0; i < weekLabels.length; ++i) {
            String weekDay = weekLabels[i];
            axisValues.add(new AxisValue(i).setLabel("" + weekDay));

        }


        // Columns come from the reversed entries, so with seven entries the server's last day sits
        // at x = 0 under the last label, and the first day sits at x = 6.
        List<Column> columns = new ArrayList<Column>();
        // Draws at most seven daily entries. With fewer entries, only those columns are drawn.
        for (int i = 0; i < Math.min(7, driverReportList.size()); i++) {
            List<SubcolumnValue> values = new ArrayList<>();
            // Column height comes from the numeric income, while the label shows the income text
            // after Util.getValueNotNull and digit conversion.
            int xIncom = driverReportList.get(i).getIncomeVal() ;
            SubcolumnValue subcolumnValue = new SubcolumnValue(xIncom, ContextCompat.getColor(getActivity(), R.color.colorGreen6));
            subcolumnValue.setLabel(Util.convertNumberEnTofa(Util.getValueNotNull(driverReportList.get(i).getIncome())));
            values.add(subcolumnValue);
            Column column = new Column(values);
            column.setHasLabels(true);
            // Labels appear only on the tapped column, which is possible because value selection
            // is switched on below.
            column.setHasLabelsOnlyForSelected(true);
            columns.add(column);
        }
        data = new ColumnChartData(columns);
        Axis axisX = new Axis(axisValues);
        axisX.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorGray12));
        axisX.setTypeface(Util.getTypefaceBold(getActivity()));
        data.setAxisXBottom(axisX);
        columnChart.setColumnChartData(data);
        columnChart.setValueSelectionEnabled(true);
        columnChart.setZoomEnabled(false);
    }

    /**
     * The parameter week is the server reply and RangeWeek is the requested range; all figures are
     * read from the reply's value object.
     */
    private void bindView(DriverWeekReportOutputModelResult week, Week RangeWeek) {

        activity = getActivity();

        if (activity != null && isAdded()) {


            String strCountTripEnd = String.format(getResources().getString(R.string.str_count_trip_end), String.valueOf(week.getValue().getTotalTrips()));
            String strCountTripCancel = String.format(getResources().getString(R.string.str_count_trip_cancel), String.valueOf(week.getValue().getCanceledTripsByDriver()));
            String strCountTripDontAccept = String.format(getResources().getString(R.string.str_count_trip_dont_accept), String.valueOf(week.getValue().getRejectedTrips()));


            tvIncomeWeek.setText(Util.convertNumberEnTofa(Util.getValueNotNull(week.getValue().getTotalIncome())));

            tvEndTrip.setText(Util.convertNumberEnTofa(strCountTripEnd));
            tvCancelTrip.setText(Util.convertNumberEnTofa(strCountTripCancel));
            tvDontAcceptTrip.setText(Util.convertNumberEnTofa(strCountTripDontAccept));

            driverWeekReportOutModelLists = week.getValue().getTripReportWeekModelList();

            List<DriverWeekReportOutModelList> driverWeekReportOutModelList = new ArrayList<>();
            // Collections.addAll copies the array into a mutable list; the same list feeds both
            // the chart and the day list.
            Collections.addAll(driverWeekReportOutModelList, driverWeekReportOutModelLists);

            // With no day entries the chart is hidden, but configRecyclerView still runs so the
            // empty text becomes visible.
            if (driverWeekReportOutModelList.size() > 0) {
                bindColumnChart(RangeWeek, driverWeekReportOutModelList);
            } else {
                columnChart.setVisibility(View.GONE);
            }

            configRecyclerView(driverWeekReportOutModelList);


        }
    }


    /**
     * Builds the weeks of the current Persian month. The first week starts dayOfWeek days before
     * day 1 of the month and ends six days later at 23:59:59; each further week starts the next
     * day at 00:00:00.
     */
    public List<Week> generateArrayWeek() {

        Date currentDay = Calendar.getInstance().getTime();
        PersianDate pDate = new PersianDate();
        PersianDateFormat df = new PersianDateFormat("d");
        Week week = new Week();
        weeks = new ArrayList<>();
        int currentMonth = pDate.getShMonth();
        // Moves pDate to day 1 of the current month so dayOfWeek gives how far that day lies from
        // the start of its week.
        pDate.initJalaliDate(pDate.getShYear(), currentMonth, 1);
        int dayOfWeek = pDate.dayOfWeek();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(pDate.toDate());
        // Steps back to the week's first day; e.g. a dayOfWeek of 2 puts the start two days before
        // day 1.
        calendar.add(Calendar.DAY_OF_YEAR, -dayOfWeek);
        Date startDate = calendar.getTime();


        Date endDate = addDate(startDate, 6, true);

        PersianDate pstartDate = new PersianDate(startDate);
        String day1 = df.format(pstartDate);
        String monday = pstartDate.monthName();
        PersianDate pendDate = new PersianDate(endDate);
        String day2 = df.format(pendDate);
        String strWeek = day1 + "-" + day2;
        String sunDay = pendDate.monthName();

        week = new Week();
        week.setStartDate(startDate);
        week.setEndDate(endDate);
        week.setRangeDayofweek(strWeek);

        // A week is selected when the current time in milliseconds lies within its start and end,
        // both ends included.
        if (currentDay.getTime() >= startDate.getTime() && currentDay.getTime() <= endDate.getTime())
            week.setSelect(true);

        // A week spanning two months shows both month names joined; otherwise just one.
        if (monday.equals(sunDay)) {
            week.setMonthName(monday);
        } else {
            week.setMonthName(monday + " - " + sunDay);
        }
        weeks.add(week);

        int j = 0;
        boolean next = true;
        Date nextStartDay = null;
        Date nextEndDay = null;
        // keep adding weeks while the next week still starts in the current Persian month
        do {
            week = new Week();
            // j always indexes the last week added, so each new week follows directly after it.
            nextStartDay = addDate(weeks.get(j).getEndDate(), 1, false);
            nextEndDay = addDate(nextStartDay, 6, true);
            pstartDate = new PersianDate(nextStartDay);
            day1 = df.format(pstartDate);
            monday = pstartDate.monthName();
            int nextMonth = pstartDate.getShMonth();
            pendDate = new PersianDate(nextEndDay);
            day2 = df.format(pendDate);
            sunDay = pendDate.monthName();
            strWeek = day1 + "-" + day2;
            week.setStartDate(nextStartDay);
            week.setEndDate(nextEndDay);
            week.setRangeDayofweek(strWeek);

            if (currentDay.getTime() >= nextStartDay.getTime() && currentDay.getTime() <= nextEndDay.getTime())
                week.setSelect(true);

            if (monday.equals(sunDay)) {
                week.setMonthName(monday);
            } else {
                week.setMonthName(monday + "-" + sunDay);
            }
            // Only the start month is compared, so the last week may end in the next month; the
            // first week whose start leaves the month is built but not added, and it ends the
            // loop.
            if (nextMonth != currentMonth) {
                next = false;
            }
            if (nextMonth == currentMonth) {
                weeks.add(week);
                j++;
            }
        }
        while (next == true);
        return weeks;
    }

    /**
     * Shifts the date by day days, then sets the time to 23:59:59 when isEnd is true or 00:00:00
     * otherwise; milliseconds are left as they were. E.g. Monday 10:15 plus 6 with isEnd gives
     * Sunday 23:59:59.
     */
    private Date addDate(Date date, int day, boolean isEnd) {

        final Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.add(Calendar.DAY_OF_YEAR, day);
        if (isEnd) {
            cal.set(Calendar.HOUR_OF_DAY, 23);
            cal.set(Calendar.MINUTE, 59);
            cal.set(Calendar.SECOND, 59);
        } else {
            cal.set(Calendar.HOUR_OF_DAY, 0);
            cal.set(Calendar.MINUTE, 0);
            cal.set(Calendar.SECOND, 0);
        }
        return cal.getTime();

    }



    /**
     * Only delegates to the superclass; requests already sent are not cancelled here.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
