/*
 * A chat screen for one trip that exchanges messages with a passenger over a Socket.IO socket.
 * onCreate reads the page type and trip data, binds views and subscribes the send, quick-reply and
 * back clicks. onResume starts a timer that clears the toolbar subtitle, rebuilds the socket
 * listeners after a one-second delay and registers a receiver for trip cancellation. onPause
 * reverses these steps. Socket events come in on a non-UI thread: a history array replaces
 * lstChat, a single new message is appended, and seen or received events change read flags.
 * Outgoing text is added to lstChat right away with status 0 and a null read flag, whether or not
 * the emit went out.
 */
package ir.miritro.touch.driver.activities;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.wang.avi.AVLoadingIndicatorView;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import ir.miritro.touch.driver.AppController;
import ir.miritro.touch.driver.R;
import ir.miritro.touch.driver.adapter.ChatAdapter;
import ir.miritro.touch.driver.model.ChatMessage;
import ir.miritro.touch.driver.model.NotificationModel;
import ir.miritro.touch.driver.services.puchServices.NotiHandler;
import ir.miritro.touch.driver.services.puchServices.socket.SConstant;
import ir.miritro.touch.driver.services.puchServices.socket.SocketIO;
import ir.miritro.touch.driver.utiles.BaseDialog;
import ir.miritro.touch.driver.utiles.SnackbarGen;
import ir.miritro.touch.driver.utiles.TinyDb;
import ir.miritro.touch.driver.utiles.Util;
import ir.miritro.touch.driver.model.Constant;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Keeps the chat in lstChat and shows it through a ChatAdapter. Socket listeners and UI code both
 * change that list, and each change is followed by notifyDataSetChanged so the RecyclerView
 * redraws.
 */
public class ChatActivity extends BaseActivity{

    private String TAG=ChatActivity.class.getSimpleName();
    private AppController appController;
    private TinyDb tinyDb;
    private Context context;
    private Activity activity;
    private SocketIO socketIO;
    private TripCancelReceiver receiver;
    private ChatAdapter adapter;
    private NotiHandler notiHandler;
    private BottomSheetBehavior behavior;
    private SnackbarGen snackbarGen;
    private Socket mSocket;
    private Bundle bundle;
    /**
     * Holds the messages passed to ChatAdapter in setAdapter. onSend clears and refills it, and
     * every other path appends to it.
     */
    private ArrayList<ChatMessage> lstChat=new ArrayList<>();
    /**
     * Built on the thread that creates the activity. Only goToEnd uses it, to delay scrolling.
     */
    private Handler socket_handler = new Handler();
    private TextView tvTitle,tvItem1,tvItem2,tvItem3,tvItem4;
    private TextView tvSubTitle;
    private String token;
    /**
     * Set from extras with getInt when the page type is 5. Otherwise it is parsed from TinyDb, and
     * it falls back to 0 when nothing is stored. It is sent with every emit.
     */
    private long tripId;
    private String namePassenger;
    /**
     * Milliseconds between subtitle clears. A status such as typing therefore stays for at most
     * about 5 seconds.
     */
    private int timePeriod=5000;
    private String strValue="";
    private AlertDialog dialogMessageTerminate=null;
    private CompositeDisposable compositeDisposable;
    private Timer timer;

    private ImageView btnBack;
    /**
     * Stays 0 when the extras have no page. Page 5 takes the trip data from extras, and pages 2
     * and 5 make back only finish this screen.
     */
    private int typePage=0;
    @BindView(R.id.coordinate)
    CoordinatorLayout coordinate;

    @BindView(R.id.loading)
    AVLoadingIndicatorView loading;

    @BindView(R.id.txtMessage)
    EditText txtMessage;

    @BindView(R.id.imgSend)
    ImageView btnSend;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.imgDefault)
    ImageView imgDefault;

    @BindView(R.id.linearTextPick)
    LinearLayout llTextPick;

    @BindView(R.id.relChat)
    RecyclerView relChat;



    @Override
    protected int getLayoutResource() {
        return R.layout.activity_chat;
    }

    @Override
    protected String setTitle() {
        // namePassenger comes from extras for page 5. For other pages init fills it from TinyDb or
        // from a fixed string.
        return getString(R.string.str_name_passenger)+" : "+namePassenger;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResource());
        bundle=getIntent().getExtras();
        if(bundle!=null){
            try{
                // Bundle.getInt returns 0 for a missing key, so typePage stays 0 when no page was
                // passed.
                typePage=bundle.getInt("page");
            }catch (Exception e){
                Log.e("page",String.valueOf(typePage));
            }

            // Only page 5 reads the trip id and name from extras. The int trip id is widened into
            // the long field.
            if(typePage==5){
                tripId=bundle.getInt("tripId");
                namePassenger=bundle.getString("namePassenger");
            }
        }
        Log.e("Typeeee",String.valueOf(typePage));
        // init must run first because it binds the views and creates compositeDisposable, which
        // every following subscription uses. init also depends on typePage already being read, to
        // decide whether to load trip data from TinyDb.
        init();
        initBottomSheet();
        rxValidation();
        // The text is emitted and then shown locally with status 0 and a null read flag. The field
        // is cleared last, because the text is read twice before that. When the socket is down,
        // sendNewMessage only reconnects and shows a snackbar, but the message is still added to
        // the list.
        compositeDisposable.add(RxView.clicks(btnSend)
                .subscribe(o -> {
                    sendNewMessage(txtMessage.getText().toString());
                    ChatMessage msg = new ChatMessage(txtMessage.getText().toString(), 0 , null, tripId);
                    lstChat.add(msg);
                    adapter.notifyDataSetChanged();
                    txtMessage.setText("");
                }));

        compositeDisposable.add(RxView.clicks(imgDefault)
                .subscribe(o -> bottomSheetExpand()));

        // Does the same as onBackPressed. An expanded bottom sheet is collapsed first. Otherwise
        // the screen finishes, and for pages other than 2 and 5 all activities are closed and
        // SplashActivity is started.
        compositeDisposable.add(RxView.clicks(btnBack)
                .subscribe(o -> {
                    if (behavior.getState()== BottomSheetBehavior.STATE_EXPANDED) {
                        behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                    } else {
                        finish();
                        if(typePage!=2 && typePage!=5){
                            Util.finishAllActivity();
                            startActivity(new Intent(activity,SplashActivity.class));
                        }
                    }
                }));

        // Each quick-reply item sends its own label text, adds it to the list the same way as the
        // send button, then closes the sheet.
        compositeDisposable.add(RxView.clicks(tvItem1)
                .subscribe(o -> {
                    strValue=tvItem1.getText().toString();
                    sendNewMessage(strValue);
                    ChatMessage msg= new ChatMessage(strValue,0, null, tripId);
                    lstChat.add(msg);
                    adapter.notifyDataSetChanged();
                    bottomSheetCollapse();
                }));

        compositeDisposable.add(RxView.clicks(tvItem2)
                .subscribe(o -> {
                    strValue=tvItem2.getText().toString();
                    sendNewMessage(strValue);
                    ChatMessage msg= new ChatMessage(strValue,0, null, tripId);
                    lstChat.add(msg);
                    adapter.notifyDataSetChanged();
                    bottomSheetCollapse();
                }));

        compositeDisposable.add(RxView.clicks(tvItem3)
                .subscribe(o -> {
                    strValue=tvItem3.getText().toString();
                    sendNewMessage(strValue);
                    ChatMessage msg= new ChatMessage(strValue,0, null, tripId);
                    lstChat.add(msg);
                    adapter.notifyDataSetChanged();
                    bottomSheetCollapse();
                }));

        compositeDisposable.add(RxView.clicks(tvItem4)
                .subscribe(o -> {
                    strValue=tvItem4.getText().toString();
                    sendNewMessage(strValue);
                    ChatMessage msg= new ChatMessage(strValue,0, null, tripId);
                    lstChat.add(msg);
                    adapter.notifyDataSetChanged();
                    bottomSheetCollapse();
                }));

        // Binds the adapter to lstChat, which is still empty at this point.
        setAdapter(lstChat);

        // Every text change emits a typing event when the socket is connected, with no throttling.
        // Clearing the field after a send also counts as a change and emits one.
        txtMessage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                sendTyping();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });


    }

    /**
     * Depends on typePage being set, because page 5 keeps the trip id and name that onCreate read
     * from extras.
     */
    private void init(){
        appController=(AppController) getApplicationContext();
        tinyDb=AppController.getTinyDB();
        context=this;
        activity=this;
        ButterKnife.bind(this);
        tvTitle=toolbar.findViewById(R.id.tvTitle);
        tvSubTitle=toolbar.findViewById(R.id.tvSubTitle);
        btnBack=toolbar.findViewById(R.id.btnBack);
        tvItem1=llTextPick.findViewById(R.id.tvItem1);
        tvItem2=llTextPick.findViewById(R.id.tvItem2);
        tvItem3=llTextPick.findViewById(R.id.tvItem3);
        tvItem4=llTextPick.findViewById(R.id.tvItem4);
        snackbarGen=new SnackbarGen(context,coordinate);
        receiver=new TripCancelReceiver();

        if(typePage!=5){

            // An empty stored string gives trip id 0. Long.valueOf would throw on a non-numeric
            // value.
            if(!tinyDb.getValueString("tripId").equals("")){
                tripId= Long.valueOf(AppController.getTinyDB().getValueString("tripId"));
            }else {
                tripId=0;
            }
            if(!tinyDb.getValueString("namePassenger").equals("")){
                namePassenger= AppController.getTinyDB().getValueString("namePassenger");
            }else {
                namePassenger=getString(R.string.str_name_passenger_miritro);
            }
        }
        token=tinyDb.getValueString("token");
        // Created here, so the click subscriptions in onCreate can only be added after init
        // returns.
        compositeDisposable=new CompositeDisposable();
    }

    /**
     * RxTextView.textChanges emits the current text as soon as it is subscribed. The send button
     * is therefore enabled exactly when the field has at least one character, and a single space
     * counts. For example, "" disables it and " " enables it.
     */
    private void rxValidation(){
        Observable<CharSequence> messageObservable=RxTextView.textChanges(txtMessage);
        btnSend.setEnabled(false);
        messageObservable.subscribe(new Consumer<CharSequence>() {
            @Override
            public void accept(CharSequence charSequence) throws Exception {
                boolean isMessageValid=charSequence.length()>=1;
                if(isMessageValid){
                    btnSend.setEnabled(true);
                }else {
                    btnSend.setEnabled(false);
                }
            }
        });

    }

    private void initBottomSheet() {
        // Both callback methods are empty. The sheet's state is read directly from behavior by the
        // back handling.
        behavior=BottomSheetBehavior.from(findViewById(R.id.linear_bottom_sheet));
        behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {

            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }
        });

    }

    private void bottomSheetExpand() {
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    private void bottomSheetCollapse() {
        behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }

    /**
     * Disconnects the current socket, shows the loader, and after 1000 ms fetches the instance
     * again and attaches the listeners. The loader is hidden again only when a history array
     * arrives or a connect error occurs.
     */
    private void initSocket(){
        socketIO=SocketIO.getInstance(context);
        socketIO.disConnect();
        showLoading(true);
        new Handler().postDelayed(() -> {
            socketIO=SocketIO.getInstance(context);
            mSocket=socketIO.getSocket();
            onSocket();
        },1000);
    }

    /**
     * The listeners are fields, so offSocket can remove these same instances. With the socket.io
     * Emitter, calling onSocket again without offSocket would register each listener a second
     * time. connect is called last, so the connect handler is already attached when the connection
     * opens.
     */
    private void onSocket(){
        mSocket.on(Socket.EVENT_CONNECT, onConnect1);
        mSocket.on(Socket.EVENT_RECONNECT, onReconnect1);
        mSocket.on(Socket.EVENT_RECONNECT_ATTEMPT, onReconnectAttempt1);
        mSocket.on(Socket.EVENT_DISCONNECT, onDisconnect1);
        mSocket.on(Socket.EVENT_CONNECT_ERROR, onConnectError1);
        mSocket.on(SConstant.KEY_SEEN,onSeen);
        mSocket.on(SConstant.KEY_TYPING,onTyping);
        mSocket.on(SConstant.KEY_SEND,onSend);
        mSocket.on(SConstant.KEY_CONNECT_TO_ROOM,onConnectToRoom);
        mSocket.on(SConstant.KEY_RECIVED,onRecived);
        mSocket.on(SConstant.KEY_NEW_MESSAGE,onNewMessage);
        mSocket.on(SConstant.KEY_NOTIFICATION,onNotification1);
        mSocket.connect();
    }

    /**
     * Removes exactly the twelve listeners that onSocket adds. It does not disconnect the socket.
     */
    private void offSocket(){
        mSocket.off(Socket.EVENT_CONNECT, onConnect1);
        mSocket.off(Socket.EVENT_RECONNECT, onReconnect1);
        mSocket.off(Socket.EVENT_RECONNECT_ATTEMPT, onReconnectAttempt1);
        mSocket.off(Socket.EVENT_DISCONNECT, onDisconnect1);
        mSocket.off(Socket.EVENT_CONNECT_ERROR, onConnectError1);
        mSocket.off(SConstant.KEY_SEEN,onSeen);
        mSocket.off(SConstant.KEY_TYPING,onTyping);
        mSocket.off(SConstant.KEY_SEND,onSend);
        mSocket.off(SConstant.KEY_CONNECT_TO_ROOM,onConnectToRoom);
        mSocket.off(SConstant.KEY_RECIVED,onRecived);
        mSocket.off(SConstant.KEY_NEW_MESSAGE,onNewMessage);
        mSocket.off(SConstant.KEY_NOTIFICATION,onNotification1);
    }

    /**
     * Runs on the socket thread. setToolbarSubTitle posts to the UI thread, and sendLogin then
     * emits the token and trip id.
     */
    private Emitter.Listener onConnect1 =(Object... args) -> {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(() -> {

        });
        setToolbarSubTitle(getString(R.string.str_connect_to_server));
        sendLogin();
    };

    private Emitter.Listener onDisconnect1=new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            // After a client or server disconnect, which is not reconnected automatically, every
            // listener is removed until onResume runs initSocket again. After a network drop they
            // stay, so the reconnect logs in again.
            Object reason = args.length > 0 ? args[0] : null;
            if ("io client disconnect".equals(reason) || "io server disconnect".equals(reason)) {
                offSocket();
            }

            Handler mainHandler = new Handler(Looper.getMainLooper());
            mainHandler.post(new Runnable() {
                @Override
                public void run() {

                }
            });
            setToolbarSubTitle(getString(R.string.str_disconnect_server));
        }
    };

    private Emitter.Listener onReconnect1=(Object... args) -> {
        Log.d(TAG," reconnect");
        setToolbarSubTitle(getString(R.string.str_reconnect_to_server));
    };

    private Emitter.Listener onReconnectAttempt1=(Object... args) -> {
        Log.d(TAG," reconnect_attemp ");
        setToolbarSubTitle(getString(R.string.str_reconnect_attempt));
    };

    /**
     * Hides the loader on the UI thread so the list becomes visible even though no history
     * arrived.
     */
    private Emitter.Listener onConnectError1 = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            Log.d(TAG, " error ");
            setToolbarSubTitle(getString(R.string.str_error_server));
            runOnUiThread(() -> hideLoading());
        }

        private void hideLoading(){
            showLoading(false);
        }
    };

    /**
     * Only logs the result. A missing result or msg key throws, and the catch logs it.
     */
    private Emitter.Listener onConnectToRoom =(Object... args) -> {

        try {
            Log.d(TAG,"login "+args[0].toString());
            JSONObject jsonObject = new JSONObject(args[0].toString());
            boolean isConnect = jsonObject.getBoolean("result");
            String message = jsonObject.getString("msg");
            if (isConnect){
                if (message.equals("you join to room corerctly")){
                    Log.d(TAG,"connect to room");
                }
            }
        }catch (Exception e){
            Log.e(TAG,e.toString());
        }

    };

    private Emitter.Listener onRecived = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            // Moves the work to the UI thread, where the adapter is notified.
            runOnUiThread(() -> handleReceived(args));
        }

        private void handleReceived(Object[] args) {
            try{
                Log.d(TAG,args[0].toString());
                Log.d(TAG,"received");
                for (int i=0;i < lstChat.size();i++){
                    // Only entries whose read flag is still null change, such as messages added
                    // locally. Entries already true or false are left alone. For example, [true,
                    // null, null] becomes [true, false, false].
                    if (lstChat.get(i).isRead() == null){
                        lstChat.get(i).setRead(false);
                    }
                }
                // This code already runs on the UI thread, so runOnUiThread runs the block
                // immediately.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        adapter.notifyDataSetChanged();
                        goToEnd();
                    }
                });
            }catch (Exception e){
                Log.e(TAG,e.toString());
            }
        }
    };

    private Emitter.Listener onSeen = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            try{
                Log.d(TAG,args[0].toString());
                Log.d(TAG,"seen");
                // Sets every entry to read, including incoming ones. The list is changed on the
                // socket thread and the adapter is notified on the UI thread.
                for (int i=0;i < lstChat.size();i++){
                    lstChat.get(i).setRead(true);
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        adapter.notifyDataSetChanged();
                    }
                });
            }catch (Exception e){
                Log.e(TAG,e.toString());
            }
        }
    };

    private Emitter.Listener onTyping = (Object... args) -> {
        Log.d(TAG,args[0].toString());
        // The subtitle timer clears this text within one timePeriod.
        setToolbarSubTitle(getString(R.string.str_typing));
    };



    private Emitter.Listener onSend = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            synchronized (lstChat){
                try {
                    Log.d(TAG,"send "+args[0].toString());
                    // The list is emptied before parsing. If an element lacks one of the id, msg,
                    // read or status keys, the loop throws and the list keeps only the entries
                    // parsed so far. The refresh is then skipped and the loader stays visible.
                    lstChat.clear();
                    JSONArray jsonArray = new JSONArray(args[0].toString());
                    // An empty array leaves an empty list, but the refresh below still runs and
                    // hides the loader.
                    if (jsonArray.length() != 0){
                        for (int i=0;i < jsonArray.length();i++){
                            ChatMessage msg = new ChatMessage();
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            msg.setId(jsonObject.getString(ChatMessage.TAG_ID));
                            msg.setMsg(jsonObject.getString(ChatMessage.TAG_MSG));
                            msg.setRead(jsonObject.getBoolean(ChatMessage.TAG_READ));
                            msg.setStatus(jsonObject.getInt(ChatMessage.TAG_STATUS));
                            lstChat.add(msg);
                        }
                    }
                    runOnUiThread(()->refreshAfterSend());
                }catch (Exception e){
                    Log.e(TAG,"error send "+e.toString());
                }
            }
        }

        // Hides the loader, reports the messages as seen, rebuilds the adapter over the refilled
        // list, then scrolls to the last entry.
        private void refreshAfterSend(){
            showLoading(false);
            sendRead();
            setAdapter(lstChat);
            adapter.notifyDataSetChanged();
            goToEnd();
        }
    };

    private Emitter.Listener  onNewMessage = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            try{
                Log.d(TAG,"new message: " + args[0]);
                JSONObject jsonObject = new JSONObject(args[0].toString());
                // Gson fills ChatMessage by matching the JSON field names to the class fields.
                ChatMessage msg = new Gson().fromJson(jsonObject.toString(),ChatMessage.class);
                // A single message object is appended on the UI thread, where the adapter and the
                // click handlers also use lstChat. The UI refresh that follows reports it as seen.
                runOnUiThread(()->{
                    lstChat.add(msg);
                    refreshAfterNewMessage();
                });
            }catch (Exception e){
                Log.e(TAG,e.getMessage());
            }
        }

        // sendRead emits only when the socket is connected.
        private void refreshAfterNewMessage(){
            adapter.notifyDataSetChanged();
            goToEnd();
            sendRead();
        }
    };

    private Emitter.Listener onNotification1=new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            Log.d(TAG,"noti"+args[0].toString());
            if(args[0]!=null){
                try {
                    JSONObject jsonObject=new JSONObject(args[0].toString());
                    NotificationModel notificationModel=new Gson().fromJson(jsonObject.toString(),NotificationModel.class);
                    // Only types TC_P and TC_S lead to a notification. A null type throws, and the
                    // catch logs it.
                    if(notificationModel.getTypeNotification().equals("TC_P") || notificationModel.getTypeNotification().equals("TC_S")){
                        if(notificationModel!=null){
                            // Created once, on the first matching notification, and reused after
                            // that.
                            if(notiHandler==null){
                                notiHandler=new NotiHandler();
                            }
                            notiHandler.showNoti(notificationModel,"s");
                        }
                    }
                }catch (Exception e){
                    Log.e(TAG,e.toString());
                }
            }
        }
    };

    /**
     * Does nothing when the socket is missing or not connected.
     */
    private void sendLogin(){
        if(mSocket==null){
            return;
        }

        if(mSocket.connected()){
            Log.d(TAG,"request login");
            mSocket.emit(SConstant.KEY_LOGIN,token, tripId);
        }
    }

    /**
     * A message sent while disconnected is not queued or retried. Only a reconnect is started and
     * a snackbar is shown.
     */
    private void sendNewMessage(String msg){
        if(mSocket==null){
            return;
        }

        if(mSocket.connected()){
            Log.d(TAG,"request new message");
            mSocket.emit(SConstant.KEY_SEND_MESSAGE, tripId,token,msg);
        }else {
            mSocket.connect();
            snackbarGen.showSnackError(getString(R.string.str_message_connection_failed),"",0,false);
        }
    }

    /**
     * Reports the messages as seen, with an empty string as the third argument, and only while
     * connected.
     */
    private void sendRead(){
        if(mSocket==null){
            return;
        }

        if(mSocket.connected()){
            Log.d(TAG,"request read");
            mSocket.emit(SConstant.KEY_SEEN, tripId,token,"");
        }
    }

    /**
     * Called on every keystroke through the TextWatcher. It is skipped while there is no socket or
     * no connection.
     */
    private void sendTyping() {
        if(mSocket==null){
            return;
        }

        if(mSocket.connected()){

            mSocket.emit(SConstant.KEY_TYPING,tripId, token,"");
        }
    }

    /**
     * The 600 ms delay gives the adapter time to lay out the new items. An empty list gives
     * position -1, and any exception from the scroll is swallowed.
     */
    public void goToEnd() {
        socket_handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try{
                    relChat.smoothScrollToPosition(lstChat.size() - 1);
                }catch (Exception e){

                }
            }
        },600);
    }

    /**
     * Each call builds a new adapter and a new vertical layout manager over the given list.
     */
    private void setAdapter(ArrayList<ChatMessage> lst){
        adapter=new ChatAdapter(context,lst);
        LinearLayoutManager manager=new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        relChat.setLayoutManager(manager);
        relChat.setAdapter(adapter);
    }

    /**
     * Posts to the UI thread, so socket listeners and the Timer thread can call it.
     */
    private void setToolbarSubTitle(String text) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tvSubTitle.setText(text);
            }
        });
    }

    private void setToolbarInfo(String strTitle, String strSubTitle) {
        // Sets the views directly, so it must be called on the UI thread.
        tvTitle.setText(strTitle);
        tvSubTitle.setText(strSubTitle);
    }

    /**
     * Registered on every onResume and unregistered on every onPause. Any failure to register is
     * caught and printed.
     */
    private void registerMyReceiver() {
        try {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("cancelTrip");
            intentFilter.addAction("cancelTripServer");
            registerReceiver(receiver, intentFilter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void startTimer() {
        // Needs a non-null timer, which onResume creates. It fires once at once and then every
        // timePeriod on the Timer thread. A cancelled Timer cannot be scheduled again, which is
        // why onPause sets the field to null.
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                setToolbarSubTitle("");
            }
        },0,timePeriod);
    }

    private void showDialogMessage(String message) {
        // The button closes the dialog, finishes this screen, closes all activities and starts
        // MainActivity.
        dialogMessageTerminate=BaseDialog.showMessageDialog(ChatActivity.this, R.drawable.ic_circle_error, message, getString(R.string.str_undrestand), view -> {
            dialogMessageTerminate.dismiss();
            finish();
            Util.finishAllActivity();
            startActivity(new Intent(activity, MainActivity.class));
        });
    }

    /**
     * Changes views, so it must be called on the UI thread. The loader and the chat list are never
     * shown together.
     */
    private void showLoading(boolean isLoad){
        if(isLoad){
            loading.show();
            relChat.setVisibility(View.GONE);
        }else {
            loading.hide();
            relChat.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // onPause sets the timer to null, so each resume gets a new Timer before startTimer runs.
        if(timer==null){
            timer=new Timer();
        }
        startTimer();
        // initSocket disconnects and then attaches listeners after one second. A pause within that
        // second still lets the delayed block attach them.
        initSocket();
        try {
            registerMyReceiver();
        } catch (Exception e) {
            Log.e(TAG,e.toString());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mSocket != null){
            // Disconnects the chat socket. The delayed block then connects the SocketIO instance
            // again one second later.
            mSocket.disconnect();
        }
        new Handler().postDelayed(() -> {
            socketIO= SocketIO.getInstance(context);
            socketIO.connect();
        },1000);
        try {
            if(receiver!=null){
                unregisterReceiver(receiver);
            }
        }catch (Exception e){
            Log.e(TAG,e.toString());
        }
        // The Timer is cancelled and set to null so the next onResume can create a fresh one.
        if(timer!=null){
            timer.cancel();
            timer=null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            if(compositeDisposable!=null){
                // Disposes the subscriptions added to the container, which are the click streams
                // from onCreate.
                compositeDisposable.clear();
            }
        }catch (Exception e){
            Log.e("",e.toString());
        }
    }

    @Override
    public void onBackPressed() {
        // The first back press closes an expanded sheet. Pages 2 and 5 only finish, and all others
        // close every activity and restart at SplashActivity.
        if (behavior.getState()== BottomSheetBehavior.STATE_EXPANDED) {
            behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        } else {
            finish();
            if(typePage!=2 && typePage!=5){
                Util.finishAllActivity();
                startActivity(new Intent(activity,SplashActivity.class));
            }
        }
    }

    /**
     * Handles the two cancel actions: cancelTrip shows the passenger-cancel message and
     * cancelTripServer shows the server variant. Both then play the cancel sound.
     */
    class TripCancelReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (intent.getAction().equals("cancelTrip") || intent.getAction().equals("cancelTripServer")) {
                    if (intent.getAction().equals("cancelTrip")) {
                        showDialogMessage(getString(R.string.str_message_cancel_by_passenger));
                    }
                    else if (intent.getAction().equals("cancelTripServer")) {
                        showDialogMessage(getString(R.string.str_message_cancel_by_passenger_by_server));
                    }
                    // Runs for both cancel actions, after the dialog has been shown.
                    Util.playSound(Constant.TYPE_SOUND_CANCEL);
                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.e(TAG,"receive "+e.toString());
            }

        }
    }

}
