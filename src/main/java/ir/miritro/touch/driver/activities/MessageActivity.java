/*
 * Shows a list of messages. On creation it logs a content-view event, shows a loading overlay and
 * asks MsgsListViewModel for the messages. The success callback hides the overlay. It then either
 * fills the RecyclerView through MessagesRecycleListAdapter or shows the empty-state icon and
 * text, and after that asks SetAllMessageAsReadViewModel to mark all messages read. The failure
 * callback hides the overlay and shows an error. Marking read therefore happens only after a
 * successful fetch, whether or not the fetch returned any messages.
 */
package ir.miritro.touch.driver.activities;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.ContentViewEvent;

import io.fabric.sdk.android.Fabric;

import ir.miritro.touch.driver.AppController;
import ir.miritro.touch.driver.R;
import ir.miritro.touch.driver.adapter.MessagesRecycleListAdapter;
import ir.miritro.touch.driver.helper.ErrorHandling;
import ir.miritro.touch.driver.helper.model.MsgsListOutModel;
import ir.miritro.touch.driver.helper.model.MsgsListOutputModelResult;
import ir.miritro.touch.driver.helper.model.OutputModelResult;
import ir.miritro.touch.driver.utiles.LoadingGen;
import ir.miritro.touch.driver.utiles.Util;
import ir.miritro.touch.driver.viewModel.MsgsListViewModel;
import ir.miritro.touch.driver.viewModel.SetAllMessageAsReadViewModel;
import ir.miritro.touch.driver.viewModel.interfaces.MsgsListInterface;
import ir.miritro.touch.driver.viewModel.interfaces.ViewModelInterface;

public class MessageActivity extends BaseActivity {
    SetAllMessageAsReadViewModel setAllMessageAsReadViewModel;
    MessagesRecycleListAdapter adapter;
    MsgsListViewModel msgsListViewModel;
    LoadingGen loadingGen;
    /**
     * Null until the list request succeeds with at least one entry. setRecylerView reads it, so it
     * must be assigned before that call.
     */
    MsgsListOutModel[] msgList;
    @BindView(R.id.recyclerViewMessage)
    RecyclerView recyclerViewMessage;
    @BindView(R.id.imgBottomIcon)
    ImageView imgBottomIcon;
    @BindView(R.id.imgIcon)
    ImageView imgIcon;
    @BindView(R.id.tvNomessage)
    TextView tvNomessage;
    @BindView(R.id.frmLoading)
    FrameLayout frmLoading;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks up the @BindView fields
        // inside it.
        setContentView(getLayoutResource());
        ButterKnife.bind(this);
        try {
            // The event carries the stored uid, turned into text, as a custom attribute. Any
            // exception while building or logging the event is caught below, so onCreate always
            // goes on to the loading step.
            Answers.getInstance().logContentView(new ContentViewEvent()
                    .putContentName("MessageActivity")
                    .putContentType("Activity")
                    .putContentId("2")
                    .putCustomAttribute("userID", String.valueOf(AppController.getTinyDB().getValueLong("uid"))));
        } catch (Exception e) {
            // On an exception, Fabric is started with a Crashlytics kit twice: first through a
            // builder with debugging off, then through the short form.
            Fabric.with(new Fabric.Builder(this)
                    .kits(new Crashlytics())
                    .debuggable(false)
                    .build());
            Fabric.with(this, new Crashlytics());
        }
        // The overlay stays up until the message request answers. Both callbacks hide it.
        loadingGen = new LoadingGen(this, frmLoading);
        loadingGen.showLoading();
        getMessages();
    }

    @Override
    protected String setTitle() {
        return getString(R.string.str_title_message);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_message;
    }

    private void setRecylerView() {
        // Called only from the success callback once msgList is filled. Each call builds a new
        // layout manager and adapter for the list.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerViewMessage.setItemAnimator(new DefaultItemAnimator());
        recyclerViewMessage.setLayoutManager(linearLayoutManager);
        adapter = new MessagesRecycleListAdapter(this, msgList);
        recyclerViewMessage.setAdapter(adapter);

    }

    private void getMessages() {
        MsgsListInterface msgsListInterface = new MsgsListInterface() {
            @Override
            public void onSuccess(MsgsListOutputModelResult responseValue) {
                // The overlay goes first, so it is hidden whatever the response holds.
                loadingGen.hideLoading();
                // A null or unsuccessful response leaves the screen unchanged: no list, no
                // empty-state views, no error message and no mark-as-read request.
                if (responseValue != null && responseValue.getSuccess()) {
                    // Example: a response with 3 messages builds the list. One with 0 hides the
                    // bottom icon (INVISIBLE keeps its space) and shows the empty icon and text.
                    if (responseValue.getValue().length > 0) {
                        msgList = new MsgsListOutModel[responseValue.getValue().length];
                        msgList = responseValue.getValue();
                        setRecylerView();
                    } else {
                        imgBottomIcon.setVisibility(View.INVISIBLE);
                        imgIcon.setVisibility(View.VISIBLE);
                        tvNomessage.setVisibility(View.VISIBLE);
                    }
                    // Runs for both the non-empty and the empty result.
                    setAllMessage();
                }
            }

            @Override
            public void onFailure(String message) {
                loadingGen.hideLoading();
                // Shows the failure text through ErrorHandling, using the application context.
                new ErrorHandling().failureMessage(getApplicationContext(), message);
            }
        };
        msgsListViewModel = new MsgsListViewModel(this);
        msgsListViewModel.msgListInput(msgsListInterface);
    }

    private void setAllMessage() {
        ViewModelInterface viewModelInterface = new ViewModelInterface() {
            @Override
            public void onSuccess(OutputModelResult result) {
                if (result != null && result.getSuccess()) {
                    // On success this only prints the server message to standard output, passed
                    // through getValueNotNull. The screen does not change.
                    System.out.println("RESPONSE " + Util.getValueNotNull(result.getMessage()));
                }
            }

            @Override
            public void onFailure(String message) {
                new ErrorHandling().failureMessage(getApplicationContext(), message);
            }
        };
        setAllMessageAsReadViewModel = new SetAllMessageAsReadViewModel(this);
        setAllMessageAsReadViewModel.input(viewModelInterface);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
