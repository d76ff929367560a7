package ir.miritro.touch.driver.activities;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import ir.miritro.touch.driver.R;
import ir.miritro.touch.driver.fragment.TodayReportFragment;
import ir.miritro.touch.driver.fragment.WeekReportFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Two-tab screen with the report of today and the reports of the weeks.
 */
public class ReportActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResource());
        setupViewPager((ViewPager) findViewById(R.id.viewpager), (TabLayout) findViewById(R.id.tabs));
    }

    private void setupViewPager(ViewPager pager, TabLayout tabs) {
        TabPagerAdapter tabPagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        tabPagerAdapter.addFragment(new TodayReportFragment(), getString(R.string.str_tab_today_report));
        tabPagerAdapter.addFragment(new WeekReportFragment(), getString(R.string.str_tab_week_report));
        pager.setAdapter(tabPagerAdapter);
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

    class TabPagerAdapter extends FragmentPagerAdapter {

        private final List<Fragment> fragments = new ArrayList<>();
        private final List<String> titles = new ArrayList<>();

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        public void addFragment(Fragment fragment, String title) {
            fragments.add(fragment);
            titles.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }
}
