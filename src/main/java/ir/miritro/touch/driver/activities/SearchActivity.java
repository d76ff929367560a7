/*
 * Lets the user pick a location, either from saved favourites or from text search results, and
 * returns the chosen coordinates to the caller as "latitude" and "longitude" extras with
 * RESULT_OK. On create it fetches the favourites, and the search field stays disabled until that
 * fetch succeeds. Typing is debounced; from two characters on, each query goes to
 * SearchLocalViewModel, and shorter text switches the single RecyclerView back to the favourites
 * adapter. Both adapters share relSearch and render the arraySearch and arrayFavLocationList lists
 * held here. Deleting a favourite asks for confirmation, calls RemoveFavLocationViewModel and
 * reports "check" true in the result.
 */
package ir.miritro.touch.driver.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding2.widget.RxTextView;
import com.wang.avi.AVLoadingIndicatorView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import ir.miritro.touch.driver.R;
import ir.miritro.touch.driver.adapter.MyFavLocationAdapter;
import ir.miritro.touch.driver.adapter.SearchAdapter;
import ir.miritro.touch.driver.helper.ErrorHandling;
import ir.miritro.touch.driver.helper.model.FavLocationsGetListResultModel;
import ir.miritro.touch.driver.helper.model.FavLocationsGetListValueOutModel;
import ir.miritro.touch.driver.helper.model.OutputModelResult;
import ir.miritro.touch.driver.helper.model.SearchLocalInModel;
import ir.miritro.touch.driver.helper.model.SearchLocalListValueOutputModel;
import ir.miritro.touch.driver.helper.model.SearchLocalModelResult;
import ir.miritro.touch.driver.helper.model.SearchLocalUserLocationInModel;
import ir.miritro.touch.driver.interfac.OnClickMyFavLocListener;
import ir.miritro.touch.driver.interfac.OnClickSearchListener;
import ir.miritro.touch.driver.utiles.BaseDialog;
import ir.miritro.touch.driver.utiles.NetworkUtil;
import ir.miritro.touch.driver.utiles.SnackbarGen;
import ir.miritro.touch.driver.utiles.Util;
import ir.miritro.touch.driver.viewModel.FavLocationsGetListViewModel;
import ir.miritro.touch.driver.viewModel.RemoveFavLocationViewModel;
import ir.miritro.touch.driver.viewModel.SearchLocalViewModel;
import ir.miritro.touch.driver.viewModel.interfaces.GetFavLocationListInterface;
import ir.miritro.touch.driver.viewModel.interfaces.SearchLocalInterface;
import ir.miritro.touch.driver.viewModel.interfaces.ViewModelInterface;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class SearchActivity extends BaseActivity implements OnClickMyFavLocListener, OnClickSearchListener {

    /**
     * Tag for Log.e when showing a failure message itself throws inside a failure callback.
     */
    private static String TAG = "SearchActivity";

    private Activity activity;
    /**
     * Only one message dialog is kept at a time: each show method dismisses the previous one
     * before replacing it, and the button lambdas read this field to close the dialog.
     */
    private AlertDialog dialog;

    /**
     * UI Element
     */
    @BindView(R.id.txtSearch)
    EditText txtSearch;
    @BindView(R.id.relSearch)
    RecyclerView relSearch;
    /**
     * Bound to the loading11 id; showLoading shows it in place of relSearch and the list title.
     */
    @BindView(R.id.loading11)
    AVLoadingIndicatorView loading1;
    @BindView(R.id.tvNotFind)
    TextView tvNotFind;
    /**
     * Header above relSearch; its text switches between the favourites title and the
     * search-results title depending on which list is shown.
     */
    @BindView(R.id.tvTitleRecycle)
    TextView tvTitleRecycle;
    @BindView(R.id.coordinate)
    CoordinatorLayout coordinatorLayout;


    /**
     * Adapter
     */
    private SearchAdapter adapterSearch; // ادپاتر ليست جستحو
    private MyFavLocationAdapter adapterMyFav; // ادپاتر ليست آدرس هاي من


    /**
     * SearchListener
     */
    private Observable<CharSequence> observableSearch;
    /**
     * Holds the text-change subscription so onDestroy can dispose it and no debounced search fires
     * after the activity is gone.
     */
    private CompositeDisposable compositeDisposable;

    /**
     * List Object
     */
    private List<SearchLocalListValueOutputModel> arraySearch;
    /**
     * Both lists are cleared and refilled in place, then handed to their adapter again through
     * setData.
     */
    private List<FavLocationsGetListValueOutModel> arrayFavLocationList;
    /**
     * Favourite waiting for deletion, set by clickDelete and removed from adapterMyFav once the
     * server confirms the removal.
     */
    private FavLocationsGetListValueOutModel mItem;

    /**
     * View Model
     */
    private SearchLocalViewModel searchLocalViewModel;
    private FavLocationsGetListViewModel favLocationViewModel;
    private RemoveFavLocationViewModel removeFavLocViewModel;

    /**
     * General
     */
    private SnackbarGen snackbarGen;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_search;
    }

    @Override
    protected String setTitle() {
        return getString(R.string.str_search);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // init must run first: it binds txtSearch and creates compositeDisposable and the lists
        // that the subscriber below uses.
        init();

        /**
         * تبدیل ادیتکس به آبجکت Observable به منظور اعمال فیلتر در لحظه
         */
        observableSearch = RxTextView.textChanges(txtSearch);

        // textChanges emits the current text on subscribe and on every edit; debounce passes a
        // value only after 700 ms without change, so typing "te" then "teh" within half a second
        // sends a single query for "teh", and the empty start text reaches the else branch once.
        compositeDisposable.add(observableSearch
                .debounce(700, TimeUnit.MILLISECONDS)
                .map(new Function<CharSequence, String>() {
                    @Override
                    public String apply(CharSequence charSequence) throws Exception {
                        return charSequence.toString();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {


                        // Two or more characters start a search: "ab" searches, while "a" or ""
                        // falls back to the favourites list.
                        if ((s.length() != 0) && (s.length() >= 2)) {

                            // Re-attaches the search adapter to relSearch before the request so
                            // the results appear in it rather than in the favourites list.
                            configAdapterSearch();
                            searchLocalRequest(s);


                        } else {

                            // With no favourites the title is hidden and relSearch keeps the
                            // search adapter; otherwise the favourites adapter is put back with
                            // its listener.
                            if (arrayFavLocationList.size() == 0) {

                                tvTitleRecycle.setVisibility(View.GONE);

                            } else {

                                tvTitleRecycle.setVisibility(View.VISIBLE);

                                tvTitleRecycle.setText(getString(R.string.str_list_favorite_place));

                                configAdapterMyFavAddrees();

                                setMyFavLocation();

                            }

                            tvNotFind.setVisibility(View.GONE);

                            // Empties the search results so earlier matches are not kept once the
                            // query is cleared.
                            arraySearch.clear();

                            setSearch();

                        }
                    }
                }));

        // Loads favourites once on start; its success callback is what enables txtSearch.
        getFavLocationList();
    }

    @Override
    protected void onDestroy() {
        // Disposing stops the debounced text subscription before the activity is torn down.
        compositeDisposable.dispose();
        super.onDestroy();
    }

    // method of initialization views
    private void init() {

        // Views must be bound before anything below touches them; SnackbarGen needs
        // coordinatorLayout.
        ButterKnife.bind(this);

        /**
         * مقدار دهی اولیه به متغییر های اصلی
         */
        activity = this;
        compositeDisposable = new CompositeDisposable();

        snackbarGen = new SnackbarGen(activity, coordinatorLayout);


        arraySearch = new ArrayList<>();
        arrayFavLocationList = new ArrayList<>();


        // Search stays disabled until getFavLocationList succeeds.
        txtSearch.setEnabled(false);

        // Both adapters are created; the later call wins, so relSearch starts out showing the
        // favourites adapter.
        configAdapterSearch();

        configAdapterMyFavAddrees();
    }

    /**
     * Tapping a favourite returns its coordinates to the caller and closes the screen.
     */
    @Override
    public void click(FavLocationsGetListValueOutModel item) {

        Intent intent = new Intent();
        intent.putExtra("latitude", item.getLocation().getLatitude());
        intent.putExtra("longitude", item.getLocation().getLongitude());
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void clickDelete(FavLocationsGetListValueOutModel item, int pos) {
        mItem = item;
        showDialogDelete(item);
    }

    /**
     * Tapping a search result returns its geometry coordinates to the caller and closes the
     * screen.
     */
    @Override
    public void click(SearchLocalListValueOutputModel position) {
        Intent intent = new Intent();
        intent.putExtra("latitude", position.getGeometry().getLatitude());
        intent.putExtra("longitude", position.getGeometry().getLongitude());
        setResult(RESULT_OK, intent);
        finish();
    }

    // method of config adapter search
    private void configAdapterSearch() {

        // Each call builds a new adapter and a new LinearLayoutManager and attaches them to
        // relSearch, replacing whatever it showed.
        adapterSearch = new SearchAdapter(activity);

        adapterSearch.setData(arraySearch);

        relSearch.setLayoutManager(new LinearLayoutManager(activity));

        relSearch.setAdapter(adapterSearch);
    }


    // method of setData for adapter Search
    private void setSearch() {

        // The click listener is set here, not in configAdapterSearch, so search rows react to taps
        // only after setSearch has run for the current adapter.
        adapterSearch.setData(arraySearch);

        adapterSearch.setListener(this);
    }

    // method of config adapter my fav location
    private void configAdapterMyFavAddrees() {

        adapterMyFav = new MyFavLocationAdapter(activity);

        adapterMyFav.setData(arrayFavLocationList);

        relSearch.setLayoutManager(new LinearLayoutManager(activity));

        relSearch.setAdapter(adapterMyFav);
    }


    // method of setData for adapter my fav location
    private void setMyFavLocation() {

        // Same pattern as setSearch: taps on favourites are wired only once this runs.
        adapterMyFav.setData(arrayFavLocationList);

        adapterMyFav.setListener(this);

    }


    /**
     * نمایش دیالق در صورت عدم اتصال به اینترنت
     */
    private void showDialogInternet() {

        // Closes any dialog still open so only one is on screen and the field points at the
        // visible one.
        if (dialog != null) {
            dialog.dismiss();
        }

        dialog = BaseDialog.showMessageDialog(activity,
                R.drawable.ic_circle_error,
                getString(R.string.str_message_check_connect_internet),
                getString(R.string.str_undrestand),
                view -> {

                    dialog.dismiss();

                    // Confirming the message restores the list view and hides the loading
                    // indicator.
                    showLoading(false);
                });
    }


    // Show loading and hidden recycle view
    private void showLoading(boolean isShow) {

        // True hides the list and its title behind the loading indicator; false shows them again.
        if (isShow) {
            relSearch.setVisibility(View.GONE);
            tvTitleRecycle.setVisibility(View.GONE);

            loading1.setVisibility(View.VISIBLE);

        } else {

            relSearch.setVisibility(View.VISIBLE);
            tvTitleRecycle.setVisibility(View.VISIBLE);

            loading1.setVisibility(View.GONE);
        }
    }


    // method of show dialog confirm request of delete my fav location
    private void showDialogDelete(FavLocationsGetListValueOutModel mModel) {

        if (dialog != null) {
            dialog.dismiss();
        }

        // Yes deletes the favourite and closes the dialog; Cancel only closes it.
        dialog = BaseDialog.showMessageDialog(activity,
                R.drawable.ic_circle_error,
                getString(R.string.str_message_remove_favorite),
                getString(R.string.str_yes),
                getString(R.string.str_cancel),
                view -> {
                    dialog.dismiss();

                    // The model id is sent to the removal request as a string.
                    removeFavLocation(String.valueOf(mModel.getId()));

                }, view -> {
                    dialog.dismiss();
                });
    }


    // method of search local request
    private void searchLocalRequest(String local) {

        // When offline no request is sent and the connection dialog is shown instead.
        if (NetworkUtil.isInternetConnected(activity)) {

            showLoading(true);

            SearchLocalUserLocationInModel searchLocalUserLocationInModel = new SearchLocalUserLocationInModel();

            searchLocalUserLocationInModel.setLatitude(0.0);
            searchLocalUserLocationInModel.setLongitude(0.0);

            SearchLocalInModel model = new SearchLocalInModel();
            model.setSearchText(local);
            model.setSuggestCount(10);
            model.setUserLocation(searchLocalUserLocationInModel);

            // A new view model is built for every query.
            searchLocalViewModel = new SearchLocalViewModel(activity);
            searchLocalViewModel.searchLocalInput(model, new SearchLocalInterface() {
                @Override
                public void onSuccess(SearchLocalModelResult searchLocalModelResult) {

                    // Handled in order: a null result shows a generic error, unauthorized logs the
                    // user out, a false result shows the server message, otherwise the results are
                    // displayed.
                    if (searchLocalModelResult != null) {

                        if (!searchLocalModelResult.isUnauthorized()) {

                            if (searchLocalModelResult.isResult()) {


                                // The loading indicator is hidden here on success and in
                                // onFailure.
                                showLoading(false);

                                // An empty result shows the not-found text and an empty list;
                                // otherwise the results replace the previous ones and the title
                                // switches to the search list.
                                if (searchLocalModelResult.getValue().size() != 0) {

                                    arraySearch.clear();
                                    arraySearch.addAll(searchLocalModelResult.getValue());

                                    tvTitleRecycle.setText(getString(R.string.str_list_search));
                                    tvNotFind.setVisibility(View.GONE);

                                    setSearch();

                                } else {

                                    tvNotFind.setVisibility(View.VISIBLE);
                                    tvNotFind.setText(getString(R.string.str_message_not_find));

                                    arraySearch.clear();

                                    setSearch();
                                }

                            } else {

                                snackbarGen.showSnackError(searchLocalModelResult.getMessage(), "", 0, false);

                            }

                        } else {

                            Util.logout(activity);
                        }

                    } else {

                        snackbarGen.showSnackError(getString(R.string.str_message_correct_information), "", 0, false);

                    }
                }

                @Override
                public void onFailure(String message) {
                    // Any exception while building or showing the error message is logged so the
                    // callback does not throw.
                    try {

                        showLoading(false);

                        ErrorHandling errorHandling = new ErrorHandling();
                        String messageError = errorHandling.failureMessage(activity, message);
                        snackbarGen.showSnackError(messageError, "", 0, false);

                    } catch (Exception ex) {
                        Log.e(TAG, ex.toString());
                    }
                }
            });


        } else {
            showDialogInternet();
        }
    }

    // method of getFavLocation list
    private void getFavLocationList() {

        // When offline the connection dialog is shown and search stays disabled.
        if (NetworkUtil.isInternetConnected(activity)) {

            showLoading(true);

            favLocationViewModel = new FavLocationsGetListViewModel(activity);
            favLocationViewModel.input(new GetFavLocationListInterface() {

                @Override
                public void onSuccess(FavLocationsGetListResultModel favLocationsGetListResultModel) {

                    if (favLocationsGetListResultModel != null) {

                        if (!favLocationsGetListResultModel.isUnauthorized()) {

                            // Same order of checks as the search request: null, unauthorized,
                            // false result, then the list.
                            if (favLocationsGetListResultModel.isResult()) {

                                showLoading(false);

                                // Enabled on any successful reply, even one with no favourites.
                                txtSearch.setEnabled(true);

                                // An empty reply leaves the list and title as they are.
                                if (favLocationsGetListResultModel.getValue().size() != 0) {

                                    arrayFavLocationList.clear();
                                    arrayFavLocationList.addAll(favLocationsGetListResultModel.getValue());


                                    tvTitleRecycle.setText(getString(R.string.str_list_favorite_place));

                                    setMyFavLocation();
                                }

                            } else {

                                snackbarGen.showSnackError(favLocationsGetListResultModel.getMessage(),
                                        "", 0, false);
                            }

                        } else {

                            Util.logout(activity);
                        }
                    } else {

                        snackbarGen.showSnackError(getString(R.string.str_message_correct_information), "", 0, false);
                    }
                }

                @Override
                public void onFailure(String message) {

                    try {
                        showLoading(false);

                        ErrorHandling errorHandling = new ErrorHandling();
                        String messageError = errorHandling.failureMessage(activity, message);
                        snackbarGen.showSnackError(messageError, "", 0, false);
                    } catch (Exception ex) {
                        Log.e(TAG, ex.toString());
                    }
                }
            });

        } else {

            showDialogInternet();
        }
    }


    // method of delete my fav location
    private void removeFavLocation(String id) {

        if (NetworkUtil.isInternetConnected(activity)) {

            removeFavLocViewModel = new RemoveFavLocationViewModel(activity);
            // The removal runs without showing the loading indicator.
            removeFavLocViewModel.input(id, new ViewModelInterface() {
                @Override
                public void onSuccess(OutputModelResult outputModelResult) {

                    if (outputModelResult != null) {

                        if (!outputModelResult.getUnauthorized()) {

                            if (outputModelResult.getSuccess()) {

                                snackbarGen.showSnackSuccess(outputModelResult.getMessage(), "", -1, false);


                                // Drops the confirmed item from the favourites adapter using the
                                // item saved by clickDelete.
                                adapterMyFav.delItem(mItem);


                                // ارسال نتیجه حذف آدرس مورد علاقه
                                Intent intent = new Intent();
                                // Tells the caller the favourites changed; the activity stays
                                // open, and a later location tap replaces this result with
                                // coordinates.
                                intent.putExtra("check", true);
                                setResult(RESULT_OK, intent);


                                // اگر آدرس های من خالی باشند عنوان ليست را مخفی کنيم
                                if (adapterMyFav.arrayFavLocation.size() == 0) {
                                    tvTitleRecycle.setVisibility(View.GONE);
                                }


                            } else {

                                snackbarGen.showSnackError(outputModelResult.getMessage(), "", 0, false);

                            }
                        } else {

                            Util.logout(activity);
                        }
                    } else {

                        snackbarGen.showSnackError(getString(R.string.str_message_correct_information), "", 0, false);

                    }
                }

                @Override
                public void onFailure(String message) {

                    try {

                        showLoading(false);

                        ErrorHandling errorHandling = new ErrorHandling();
                        String messageError = errorHandling.failureMessage(activity, message);
                        snackbarGen.showSnackError(messageError, "", 0, false);
                    } catch (Exception ex) {
                        Log.e(TAG, ex.toString());
                    }
                }
            });


        } else {

            showDialogInternet();
        }
    }

}
