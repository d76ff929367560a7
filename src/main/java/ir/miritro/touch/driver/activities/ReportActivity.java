/*
 * Builds a two-tab report screen, with today's report on the first page and the weekly report on
 * the second. It reuses BookingActivity's tab pager adapter and links the tab strip to the pager.
 */
package ir.miritro.touch.driver.activities;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import ir.miritro.touch.driver.R;
import ir.miritro.touch.driver.fragment.TodayReportFragment;
import ir.miritro.touch.driver.fragment.WeekReportFragment;

/**
 * Two-tab screen with the report of today and the reports of the weeks.
 */
public class ReportActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResource());
        // The layout must be set first; otherwise findViewById returns null for the pager and
        // tabs.
        setupViewPager((ViewPager) findViewById(R.id.viewpager), (TabLayout) findViewById(R.id.tabs));
    }

    private void setupViewPager(ViewPager pager, TabLayout tabs) {
        // Pages appear in the order they are added, so today's report is tab 0.
        BookingActivity.TabPagerAdapter tabPagerAdapter = new BookingActivity.TabPagerAdapter(getSupportFragmentManager());
        tabPagerAdapter.addFragment(new TodayReportFragment(), getString(R.string.str_tab_today_report));
        tabPagerAdapter.addFragment(new WeekReportFragment(), getString(R.string.str_tab_week_report));
        pager.setAdapter(tabPagerAdapter);
        // Called after setAdapter so the tabs take their titles from the adapter's pages.
        tabs.setupWithViewPager(pager);
    }

    @Override
    protected String setTitle() {
        return getString(R.string.str_title_report);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_report;
    }
}
