/*
 * Booking screen with two tabs: a ViewPager holds AllBookingFragment and SelectedBookingFragment,
 * and a TabLayout shows their titles. onCreate binds the views, logs a content-view event to
 * Answers tagged with the user id from TinyDB, and then builds the pager. Selecting a tab asks
 * that tab's fragment to reload its list with the argument false. The static isRefrshSelceted flag
 * is reset to false each time the screen is created.
 */
package ir.miritro.touch.driver.activities;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.ContentViewEvent;

import io.fabric.sdk.android.Fabric;

import ir.miritro.touch.driver.AppController;
import ir.miritro.touch.driver.R;
import ir.miritro.touch.driver.fragment.AllBookingFragment;
import ir.miritro.touch.driver.fragment.SelectedBookingFragment;

import java.util.ArrayList;
import java.util.List;

public class BookingActivity extends BaseActivity {

    private SelectedBookingFragment selectedBookingFragment;
    private AllBookingFragment allBookingFragment;
    public static boolean isRefrshSelceted;

    @BindView(R.id.viewpager)
    ViewPager pager;

    @BindView(R.id.tabs)
    TabLayout tabs;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResource());
        // ButterKnife must bind pager and tabs before setupViewPager uses them.
        init();

        // If building or sending the event throws, Fabric is set up with Crashlytics in the catch
        // block, and the event is not sent again.
        try {
            Answers.getInstance().logContentView(new ContentViewEvent()
                    .putContentName("BookingActivity")
                    .putContentType("Activity")
                    .putContentId("1")
                    .putCustomAttribute("userID", String.valueOf(AppController.getTinyDB().getValueLong("uid"))));
        } catch (Exception ex) {

            Fabric.with(new Fabric.Builder(this).kits(new Crashlytics()).debuggable(false).build());
            Fabric.with(this, new Crashlytics());
        }


        setupViewPager(pager);
    }

    private void init() {
        ButterKnife.bind(this);
        isRefrshSelceted = false;
    }

    private void setupViewPager(ViewPager pager) {
        final TabPagerAdapter tabPagerAdapter = new TabPagerAdapter(getSupportFragmentManager());

        allBookingFragment = new AllBookingFragment();
        selectedBookingFragment = new SelectedBookingFragment();
        tabPagerAdapter.addFragment(allBookingFragment, getString(R.string.str_tab_all_booking));
        tabPagerAdapter.addFragment(selectedBookingFragment, getString(R.string.str_tab_selected_booking));

        pager.setAdapter(tabPagerAdapter);
        tabs.setupWithViewPager(pager);

        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageSelected(int position) {
                // Indices follow the addFragment order in setupViewPager: 0 is all bookings and 1
                // is selected bookings. Reordering those calls would break the casts.
                if (position == 0) {
                    ((AllBookingFragment) tabPagerAdapter.getItem(0)).getListBooking(false);

                } else if (position == 1) {
                    ((SelectedBookingFragment) tabPagerAdapter.getItem(1)).getListSelectBooking(false);
                }
            }
        });
    }

    @Override
    protected String setTitle() {
        return getString(R.string.str_title_booking);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_booking;
    }

    /**
     * Keeps fragments and titles as parallel lists, so index i of each always describes the same
     * tab.
     */
    static class TabPagerAdapter extends FragmentPagerAdapter {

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
        public Object instantiateItem(ViewGroup container, int position) {
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            // Replaces the list entry with the fragment the FragmentManager actually attached,
            // which can be a restored instance. getItem then returns the live fragment that
            // onPageSelected refreshes, not the one built in setupViewPager.
            fragments.set(position, fragment);
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }

}
