/*
 * Runs the shop owner's live-video publishing screen. On creation it binds the views, sets capture
 * and encoding options, starts the camera preview and logs into a room keyed by the shop ID, but
 * publishing begins only after the backend's start call answers with code "0". A liveType of "1"
 * selects the call mode (stream prefix "anchor", order push button shown), and any other value
 * selects the sale mode (prefix "cdn"). Room, publisher and IM callbacks registered in
 * initListener drive the chat list, join requests, audience counts and forced-exit dialogs. The
 * start_work flag decides whether leaving asks for confirmation, and onDestroy stops preview and
 * publishing, resets the join-live list and logs out of the room.
 */
package com.valvitec.redshop.view.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.TextureView;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.reflect.TypeToken;
import com.valvitec.redshop.R;
import com.valvitec.redshop.adapter.LiveListAdapter;
import com.valvitec.redshop.bean.JoinLiveUserInfo;
import com.valvitec.redshop.bean.LiveNumBean;
import com.valvitec.redshop.bean.LiveSendMessBean;
import com.valvitec.redshop.bean.LiveTypeBean;
import com.valvitec.redshop.bean.PushOrderBean;
import com.valvitec.redshop.dialog.HintLiveDialog;
import com.valvitec.redshop.dialog.LiveProductDialog;
import com.valvitec.redshop.dialog.MutePushDialog;
import com.valvitec.redshop.dialog.PopupEditText;
import com.valvitec.redshop.http.ErrorHelper;
import com.valvitec.redshop.http.HttpRequestUtils;
import com.valvitec.redshop.utils.DDToast;
import com.valvitec.redshop.utils.FastClickUtils;
import com.valvitec.redshop.utils.ImageUtil;
import com.valvitec.redshop.utils.ImmersionBarUtils;
import com.valvitec.redshop.utils.MediaPlayerUtiles;
import com.valvitec.redshop.utils.OnClickCallback;
import com.valvitec.redshop.view.base.BaseActivity;
import com.valvitec.integration.MyApplication;
import com.valvitec.redshop.view.base.GlideApp;
import com.valvitec.redshop.view.base.LiveConfig;
import com.valvitec.redshop.widget.CircleImageView;
import com.valvitec.redshop.widget.zegolive.ZGBaseHelper;
import com.valvitec.redshop.widget.zegolive.ZGJoinLiveHelper;
import com.zego.zegoliveroom.ZegoLiveRoom;
import com.zego.zegoliveroom.callback.IZegoLivePublisherCallback;
import com.zego.zegoliveroom.callback.IZegoLoginCompletionCallback;
import com.zego.zegoliveroom.callback.IZegoRoomCallback;
import com.zego.zegoliveroom.callback.im.IZegoBigRoomMessageCallback;
import com.zego.zegoliveroom.callback.im.IZegoIMCallback;
import com.zego.zegoliveroom.callback.im.IZegoRoomMessageCallback;
import com.zego.zegoliveroom.constants.ZegoAvConfig;
import com.zego.zegoliveroom.entity.ZegoBigRoomMessage;
import com.zego.zegoliveroom.entity.ZegoPublishStreamQuality;
import com.zego.zegoliveroom.entity.ZegoRoomInfo;
import com.zego.zegoliveroom.entity.ZegoRoomMessage;
import com.zego.zegoliveroom.entity.ZegoStreamInfo;
import com.zego.zegoliveroom.entity.ZegoUserState;
import com.zhy.http.okhttp.callback.FastCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/*
推流
 */
public class LivePublishActivity extends BaseActivity {
    /**
     * Target surface for the camera preview that initUi starts through ZGBaseHelper.
     */
    @BindView(R.id.preview)
    TextureView preview;
    @BindView(R.id.title_img)
    CircleImageView titleImg;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.header_view)
    View headerView;
    @BindView(R.id.header_view2)
    View headerView2;
    @BindView(R.id.send_close)
    ImageView sendClose;
    /**
     * Clicking this field opens the PopupEditText instead of typing here, and hideKeyboard uses
     * its window token to close the keyboard.
     */
    @BindView(R.id.send_data)
    EditText sendEt;
    /**
     * Chat list, filled from listDate through mAdapter and scrolled to the newest entry by
     * executeData.
     */
    @BindView(R.id.live_recycleview)
    RecyclerView recycleview;
    @BindView(R.id.title_in_preson)
    RelativeLayout inPreson;
    /**
     * Audience or join-count text, set to a zero count in initUi and rewritten on every
     * onUpdateOnlineCount.
     */
    @BindView(R.id.title_in_tv)
    TextView inTV;
    @BindView(R.id.start_publish_btn)
    Button startPublishBtn;
    /**
     * Made visible, and btnRl hidden, only once startPublishing reports success.
     */
    @BindView(R.id.two_view)
    RelativeLayout twoView;
    /**
     * Order push button, shown only when liveType is "1".
     */
    @BindView(R.id.un_mute_push)
    ImageView unMutePush;
    @BindView(R.id.un_mute)
    ImageView unMute;
    @BindView(R.id.start_btn_rl)
    RelativeLayout btnRl;

    /**
     * Passed to the SDK in initUi after its resolution, bitrate and FPS have been overwritten
     * there.
     */
    public ZegoAvConfig zegoAvConfig = new ZegoAvConfig(3);

    LinearLayoutManager linearLayoutManager;

    /**
     * Mode prefix plus shop ID, set in initUi; it is used for startPublishing and also reported to
     * the live-num call.
     */
    private String streamID;
    /**
     * Read from the "liveType" intent extra with "" as default; only "1" selects call mode, and
     * every other value, "" included, selects sale mode.
     */
    private String liveType;
    private LiveListAdapter mAdapter;
    /**
     * Backing list for the chat adapter; it starts with one system notice, and executeData may
     * replace it with a trimmed copy, so the adapter is always handed the current list.
     */
    private List<LiveSendMessBean> listDate = new ArrayList<>();
    /**
     * Reassigned from the join-live helper's joined users after every stream update.
     */
    private ArrayList<JoinLiveUserInfo> zegoUser = new ArrayList<>();

    // 主播身份登录房间
    private int roomRole = 1;

    /**
     * Holds the mic and front-camera switches; clicks toggle them and onResume applies them again
     * to the SDK.
     */
    private LiveConfig liveConfig = new LiveConfig();

    private int flag_model; // 推流标记，传给startPublishing


    /**
     * Stays false until startPublishing returns true; after that, the back key and the close
     * button ask for confirmation and call StopLive instead of exiting directly.
     */
    public boolean start_work = false;
    /**
     * This is read when the activity is constructed, so the user must already be loaded in
     * MyApplication by then. The shop ID is also used as the room ID, the user ID and the stream
     * ID suffix.
     */
    private String roomId = MyApplication.getInstance().getUserInfo().getShop_id();
    /**
     * A single instance, created in onCreate, serves every join request, so a new request replaces
     * any prompt still on screen.
     */
    HintLiveDialog hintLiveDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the screen on for the whole time the activity's window is shown, so the device
        // does not sleep during a broadcast.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_live_publish);
        // Binding must happen before initUi, which reads the bound views.
        ButterKnife.bind(this);
        hintLiveDialog = new HintLiveDialog(this);
        // liveType has to be set before initUi, which branches on it for the text, the stream ID
        // and the order button.
        liveType = getIntent().getExtras().getString("liveType","");
        ImmersionBarUtils.initTranslBar(this);//状态栏
        ImageUtil.settitlebar(this, headerView);//全面屏底bar
        ImageUtil.settitlebar(this, headerView2);//全面屏底bar
        initUi();
    }

    @Override
    public void initUi() {
        super.initUi();
        // Any exception during setup is printed and swallowed, and the steps after it do not run,
        // including listener registration and room login.
        try {
            if(liveType.equals("1")) {
                startPublishBtn.setText("开始视频营业");
                // With shop ID "12" this gives the stream ID "anchor12"; the sale branch below
                // would give "cdn12".
                streamID = "anchor" + ddApplication.getUserInfo().getShop_id();
                inTV.setText("当前0名连麦顾客");
                unMutePush.setVisibility(View.VISIBLE);
            }else{
                startPublishBtn.setText("开始直播售卖");
                streamID = "cdn" + ddApplication.getUserInfo().getShop_id();
                inTV.setText("0名顾客在直播间");
                unMutePush.setVisibility(View.GONE);
            }
            //设置登陆直播间的用户信息
            ZegoLiveRoom.setUser(ddApplication.getUserInfo().getShop_id(), ddApplication.getUserInfo().getNick_name());


            // Header shows the shop's name and head image, with bg_default as both placeholder and
            // error image.
            titleName.setText(ddApplication.getUserInfo().getShop_name());
            GlideApp.with(this).load(ddApplication.getUserInfo().getHead_img_file()).placeholder(R.mipmap.bg_default).error(R.mipmap.bg_default).dontAnimate().into(titleImg);

            linearLayoutManager = new LinearLayoutManager(this);
            recycleview.setLayoutManager(linearLayoutManager);

            //添加进去【系统消息】
            LiveSendMessBean liveSendMessBean = new LiveSendMessBean("",getResources().getString(R.string.live_message),"");
            // The system notice goes first, so it stays at the top until executeData trims the
            // list past 100 entries.
            listDate.add(liveSendMessBean);
            mAdapter = new LiveListAdapter(this,listDate);
            recycleview.setAdapter(mAdapter);

            // Capture and encoding both use 720x1280 at 1.5 Mbit/s; these must be set before
            // setAVConfig pushes the config to the SDK.
            zegoAvConfig.setVideoCaptureResolution(720, 1280);
            zegoAvConfig.setVideoEncodeResolution(720, 1280);
            zegoAvConfig.setVideoBitrate(1500000);
            //手动设置FPS
            zegoAvConfig.setVideoFPS(25);
            //配置设置到SDK中
            ZGBaseHelper.sharedInstance().getZegoLiveRoom().setAVConfig(zegoAvConfig);

            //开启预览
            ZGBaseHelper.sharedInstance().startPreview(preview);

            // Callbacks are registered before login, so events that arrive during or right after
            // login are handled.
            initListener();

            jumpLoginRoom();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 登陆房间
     *
     */
    private void jumpLoginRoom() {
        //设置是否推流和拉流
        ZGBaseHelper.sharedInstance().getZegoLiveRoom().setRoomConfig(false, true);

        //真正的登陆房间
        ZGBaseHelper.sharedInstance().loginRoom(roomId, roomRole, new IZegoLoginCompletionCallback() {
            @Override
            public void onLoginCompletion(int errorCode, ZegoStreamInfo[] zegoStreamInfos) {
                // Any non-zero error code is treated as failure and leads to exit.
                if (errorCode == 0) {
                    loginRoomCompletion(true);
                } else {
                    loginRoomCompletion(false);
                }
            }
        });

    }

    /**
     * 房间登陆完成回调，处理登陆失败
     *
     * @param success 是否成功
     */
    private void loginRoomCompletion(boolean success) {
        // Success needs no action here, because publishing waits for the start button.
        if (!success) {
            DDToast.makeText(this, "进入房间失败，请重新进入");
            exit();
        }
    }
    /**
     * Registers three SDK callbacks: the room callback handles kick-out, stream changes and the
     * end command; the publisher callback handles join requests; the IM callback handles chat
     * messages and online counts.
     */
    private void initListener() {
        //房间回调
        ZGBaseHelper.sharedInstance().setZegoRoomCallback(new IZegoRoomCallback() {
            @Override
            public void onKickOut(int reason, String roomId, String customReason) {//发起方：服务器 执行方：端上
                // Uses a fresh dialog rather than the shared field, so an open join prompt does
                // not hide the kick-out notice, which only offers the exit button.
                HintLiveDialog hintLiveDialog = new HintLiveDialog(LivePublishActivity.this);
                hintLiveDialog.setHintText("店家已使用新的手机发起直播").setsurecolor(getResources().getColor(R.color._FF5151)).setcancelbuttonVisible(View.GONE)
                        .setsurebutton("退出").setEnsureClick(new OnClickCallback<HintLiveDialog>() {
                    @Override
                    public void onClick(HintLiveDialog dialog) {
                        exit();
                        dialog.dismiss();
                    }
                }).show();
            }

            @Override
            public void onDisconnect(int i, String s) {

            }

            @Override
            public void onStreamUpdated(int type, ZegoStreamInfo[] listStream, String roomId) {
                // The label lets the inner search jump straight to the next stream when no joined
                // user matches.
                streamLoop:
                for (ZegoStreamInfo streamInfo : listStream) {
                    //直播间内请求加入直播一方（2001新增流）
                    if (type == 2001) {
                        //拉流
                        ZGBaseHelper.sharedInstance().getZegoLiveRoom().startPlayingStream(streamInfo.streamID, null);
                    } else if (type == 2002) {//删除流：申请者点叉,h5跳出房间
                        // Searches the joined users for the stream's owner; for example, with
                        // joined users A and B, a removed stream from C continues the outer loop
                        // with nothing stopped, while one from B stops playing that stream.
                        Iterator<JoinLiveUserInfo> joinedUsers = ZGJoinLiveHelper.sharedInstance().getHasJoinedUsers().iterator();

                        JoinLiveUserInfo info;
                        do {
                            if (!joinedUsers.hasNext()) {
                                continue streamLoop;
                            }

                            info = joinedUsers.next();
                        } while(!info.userID.equals(streamInfo.userID));

                        ZGJoinLiveHelper.sharedInstance().getZegoLiveRoom().stopPlayingStream(streamInfo.streamID);
                    }
                }
                // Refreshed after each batch so that the field matches the helper's current joined
                // list.
                zegoUser = ZGJoinLiveHelper.sharedInstance().getHasJoinedUsers();
            }

            @Override
            public void onStreamExtraInfoUpdated(ZegoStreamInfo[] zegoStreamInfos, String roomId) {

            }

            @Override
            public void onRecvCustomCommand(String userId, String userName, String content, String roomId) {
                //服务端通知主播结束的信息

                if(userId.equals(MyApplication.getInstance().getUserInfo().getShop_id())){
                    // Runs only when the command's sender ID equals this shop's ID, and the
                    // content is not checked; preview and publishing stop before the dialog
                    // appears.
                    ZGBaseHelper.sharedInstance().getZegoLiveRoom().stopPreview();
                    ZGBaseHelper.sharedInstance().getZegoLiveRoom().stopPublishing();
                    HintLiveDialog hintLiveDialog = new HintLiveDialog(LivePublishActivity.this);
                    hintLiveDialog.setHintText("您本次直播结束时间已到，可以申请\n下次直播预告~").setsurecolor(getResources().getColor(R.color._FF5151)).setcancelbuttonVisible(View.GONE)
                            .setsurebutton("确定").setEnsureClick(new OnClickCallback<HintLiveDialog>() {
                        @Override
                        public void onClick(HintLiveDialog dialog) {
                            exit();
                            dialog.dismiss();
                        }
                    }).show();
                }
            }

            @Override
            public void onTempBroken(int i, String s) {

            }

            @Override
            public void onReconnect(int i, String s) {

            }

            @Override
            public void onRoomInfoUpdated(ZegoRoomInfo zegoRoomInfo, String s) {

            }

            @Override
            public void onNetworkQuality(String s, int i, int i1) {

            }

            @Override
            public void onTokenWillExpired(String roomId, int remainTimeInSecond) {

            }

        });

        //推流回调
        ZGBaseHelper.sharedInstance().getZegoLiveRoom().setZegoLivePublisherCallback(new IZegoLivePublisherCallback() {
            @Override
            public void onPublishStateUpdate(int stateCode, String streamID, HashMap<String, Object> streamInfo) {

            }

            @Override
            public void onJoinLiveRequest(int requestSeq, String fromUserId, String fromUserName, String roomID) {
                // Plays the alert sound and reuses the shared dialog, dismissing it first if an
                // earlier request's prompt is still showing.
                MediaPlayerUtiles.playAudio(LivePublishActivity.this, "cash.mp3");
                if(hintLiveDialog.isShowing()){
                    hintLiveDialog.dismiss();
                }
                hintLiveDialog.setHintText("铃声一响，黄金万两\n有顾客来咨询了，赶紧接待吧！").setsurebutton("确定").setcancelbuttonVisible(View.GONE)
                        .setsurecolor(getResources().getColor(R.color._FF5151))
                        .setEnsureClick(new OnClickCallback<HintLiveDialog>() {
                            @Override
                            public void onClick(HintLiveDialog dialog) {
                                // Confirming stops the sound and answers this request's sequence
                                // number with response 0; no decline button is offered because the
                                // cancel button is hidden.
                                MediaPlayerUtiles.stopAudio();
                                ZGBaseHelper.sharedInstance().getZegoLiveRoom().respondInviteJoinLiveReq
                                        (requestSeq, 0);
                                dialog.dismiss();
                            }
                        }).show();

            }

            @Override
            public void onPublishQualityUpdate(String s, ZegoPublishStreamQuality zegoPublishStreamQuality) {

            }

            @Override
            public void onCaptureVideoSizeChangedTo(int i, int i1) {

            }

            @Override
            public void onCaptureVideoFirstFrame() {

            }

            @Override
            public void onCaptureAudioFirstFrame() {

            }
        });

        //IM消息回调
        ZGBaseHelper.sharedInstance().getZegoLiveRoom().setZegoIMCallback(new IZegoIMCallback() {

            @Override
            public void onUserUpdate(ZegoUserState[] zegoUserStates, int size, String s) {

            }

            @Override
            public void onRecvRoomMessage(String roomId, ZegoRoomMessage[] zegoRoomMessages) {
                // Converts the SDK message array to JSON and back into LiveSendMessBean objects,
                // so only fields whose JSON names match carry over; an empty batch is skipped.
                if (zegoRoomMessages.length > 0) {
                    // 获取json串，
                    String json = GsonUtils.toJson(zegoRoomMessages);
                    // 将json串转化为集合
                    List<LiveSendMessBean> extraList = GsonUtils.fromJson(json, new TypeToken<List<LiveSendMessBean>>() {
                    }.getType());
                    listDate.addAll(extraList);
                    executeData();
                }
            }

            @Override
            public void onUpdateOnlineCount(String s, int i) {
                // Shows one fewer than the reported count; for example, 5 shows "当前4名连麦顾客" in call
                // mode and "4名顾客在直播店" in sale mode.
                if(liveType.equals("1")){

                    inTV.setText("当前"+(i-1)+"名连麦顾客");

                }else{

                    inTV.setText((i-1)+"名顾客在直播店");
                }
                // Reports the raw count, for example "5", with the shop ID sent as both shop_id
                // and user_id, on every count update.
                startpublishPserson(MyApplication.getInstance().getUserInfo().getShop_id(),MyApplication.getInstance().getUserInfo().getShop_id(),streamID,liveType,i+"");
            }

            @Override
            public void onRecvBigRoomMessage(String roomID, ZegoBigRoomMessage[] messageList) {

            }
        });
    }

    /**
     * 隐藏键盘
     *
     * @param mContext
     * @param view
     */
    public static void hideKeyboard(Context mContext, View view) {
        // Hides the keyboard only when the input method manager reports itself active, using the
        // application window token of the given view.
        InputMethodManager imm = (InputMethodManager) mContext
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        boolean isOpen = imm.isActive();
        if (isOpen) {
            imm.hideSoftInputFromWindow(view.getApplicationWindowToken(),
                    InputMethodManager.RESULT_UNCHANGED_SHOWN);//隐藏键盘
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Turns the camera off and then on again on each resume, then applies the stored mic and
        // front-camera settings so that toggles survive a pause.
        ZGBaseHelper.sharedInstance().getZegoLiveRoom().enableCamera(false);
        ZGBaseHelper.sharedInstance().getZegoLiveRoom().enableCamera(true);

        ZGBaseHelper.sharedInstance().getZegoLiveRoom().enableMic(liveConfig.isEnableMic());
        ZGBaseHelper.sharedInstance().getZegoLiveRoom().setFrontCam(liveConfig.isEnableCamera());
    }

    @Override
    protected void onDestroy() {
        // Order of teardown: hide the keyboard, stop preview, stop publishing, clear the join-live
        // audience list, log out of the room, then call super.
        hideKeyboard(this, sendEt);
        //停止预览
        ZGBaseHelper.sharedInstance().getZegoLiveRoom().stopPreview();
        //停止推流
        ZGBaseHelper.sharedInstance().getZegoLiveRoom().stopPublishing();
        //重置
        ZGJoinLiveHelper.sharedInstance().resetJoinLiveAudienceList();

        ZGBaseHelper.sharedInstance().loginOutRoom();

        super.onDestroy();
    }

    @OnClick({R.id.back_layout, R.id.camera_down, R.id.shop_cart, R.id.title_right_cr, R.id.send_close, R.id.un_mute,
            R.id.start_publish_btn,R.id.un_mute_push,R.id.send_data})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Both ids flip the front-camera flag and apply it at once; onResume applies the same
            // value again later.
            case R.id.camera_down://手机翻转
            case R.id.title_right_cr://翻转镜头
                if (liveConfig.isEnableCamera()) {
                    liveConfig.setEnableCamera(false);
                } else {
                    liveConfig.setEnableCamera(true);
                }
                ZGBaseHelper.sharedInstance().getZegoLiveRoom().setFrontCam(liveConfig.isEnableCamera());
                break;

            case R.id.un_mute:
                // Flips the mic flag, then switches the icon to show the new state before sending
                // it to the SDK.
                if (liveConfig.isEnableMic()) {
                    liveConfig.setEnableMic(false);
                    unMute.setImageResource(R.mipmap.icon_mute);
                } else {
                    liveConfig.setEnableMic(true);
                    unMute.setImageResource(R.mipmap.icon_un_mute);
                }
                ZGBaseHelper.sharedInstance().getZegoLiveRoom().enableMic(liveConfig.isEnableMic());
                break;
            case R.id.shop_cart:
                // Product dialog keyed by the shop ID and shown under the tag "1".
                LiveProductDialog dialog = new LiveProductDialog(MyApplication.getInstance().getUserInfo().getShop_id());
                dialog.show(getSupportFragmentManager(),"1");
                break;
            case R.id.send_close:
                // Before publishing has started, close exits directly; after that it asks for
                // confirmation through exitRoom.
                if(!start_work){
                    exit();
                }else{
                    hideKeyboard(this, sendEt);
                    exitRoom();
                }

                break;
            case R.id.back_layout:
                // Exits and calls StopLive whatever the value of start_work, with no confirmation.
                exit();
                hideKeyboard(this, sendEt);
                StopLive(MyApplication.getInstance().getUserInfo().getShop_id(),liveType);

                break;

            case R.id.start_publish_btn:
                // Only sends the start request; publishing itself begins in that request's success
                // callback.
                startOrStopLive(MyApplication.getInstance().getUserInfo().getShop_id(),liveType);
                break;
            case R.id.un_mute_push:

                // A new dialog is built on every click, so it is not yet showing when checked.
                MutePushDialog hintDialog = new MutePushDialog(this);
                if (hintDialog.isShowing()) {
                    hintDialog.dismiss();
                }

                hintDialog.setsurebutton("确定");
                hintDialog.setsurecolor(getResources().getColor(R.color._FF5151));
                hintDialog.setEnsureClick(new OnClickCallback<MutePushDialog>() {
                    @Override
                    public void onClick(MutePushDialog mutePushDialog) {
                        // Both price and remark must be non-empty; otherwise a toast appears and
                        // the dialog stays open.
                        if(TextUtils.isEmpty(mutePushDialog.getPrice())){
                            DDToast.makeText(LivePublishActivity.this,"请输入金额");
                        }else if(TextUtils.isEmpty(mutePushDialog.getRemark())){
                            DDToast.makeText(LivePublishActivity.this,"请输入备注");
                        }else{
                            PushOrderBean liveSendMessBean = new PushOrderBean();
                            liveSendMessBean.setPrice(mutePushDialog.getPrice());
                            liveSendMessBean.setRemark(mutePushDialog.getRemark());

                            // The price and remark are sent as JSON in a big-room message.
                            pushOrderBigMessage(GsonUtils.toJson(liveSendMessBean));

                            mutePushDialog.dismiss();
                        }

                    }
                });
                hintDialog.show();
                break;
            case R.id.send_data:
                showPopWindow();
                break;

        }
    }

    /**
     * Picks the confirmation text by liveType; confirming sends StopLive and finishes without
     * waiting for its response, while cancelling leaves the broadcast running.
     */
    private void exitRoom() {
        if(liveType.equals("1")){
            HintLiveDialog dialog = new HintLiveDialog(this);
            dialog.setHintText("您当前正在视频营业中，确定关闭吗？").setsurebutton("确定").setsurecolor(getResources().getColor(R.color._FF5151)).setcancelbutton("取消").setEnsureClick(new OnClickCallback<HintLiveDialog>() {
                @Override
                public void onClick(HintLiveDialog hintDialog) {
                    hintDialog.dismiss();
                    StopLive(MyApplication.getInstance().getUserInfo().getShop_id(),liveType);
                    finish();

                }
            }).show();
        }else{
            HintLiveDialog dialog = new HintLiveDialog(this);
            dialog.setHintText("您当前正在直播售卖中，确定关闭吗？").setsurebutton("确定").setsurecolor(getResources().getColor(R.color._FF5151)).setcancelbutton("取消").setEnsureClick(new OnClickCallback<HintLiveDialog>() {
                @Override
                public void onClick(HintLiveDialog hintDialog) {
                    hintDialog.dismiss();
                    StopLive(MyApplication.getInstance().getUserInfo().getShop_id(),liveType);
                    finish();

                }
            }).show();
        }
    }


    // 弹出输入框，发送房间消息
    public void showPopWindow() {
        PopupEditText popupEditText = new PopupEditText(LivePublishActivity.this,getWindow());
        popupEditText.showWindow();
        popupEditText.onSubmitClick(content -> {
            if(!TextUtils.isEmpty(content)){
                // Sends the text as a room message; it is added to the local list only when the
                // send call returns true, and the sender is recorded with the shop ID and
                // nickname.
                boolean sendRoomMessage = ZGBaseHelper.sharedInstance().getZegoLiveRoom().sendRoomMessage(1, 1, content, new IZegoRoomMessageCallback() {
                    @Override
                    public void onSendRoomMessage(int errorCode, String roomId, long messageId) {

                    }
                });
                if(sendRoomMessage){
                    //添加进去;
                    LiveSendMessBean liveSendMessBean = new LiveSendMessBean(ddApplication.getUserInfo().getShop_id(),ddApplication.getUserInfo().getNick_name(),content);
                    listDate.add(liveSendMessBean);
                    executeData();
                }
                // The popup closes only after non-empty content; submitting empty text leaves it
                // open and sends nothing.
                popupEditText.dismiss();
            }
        });

    }


    /**
     * 以大房间消息推送订单
     */
    public void pushOrderBigMessage(String content) {

        // Returns silently on empty content or when FastClickUtils.isFastClick() reports true, so
        // rapid repeat taps send nothing.
        if(TextUtils.isEmpty(content) || FastClickUtils.isFastClick()){
            return;
        }

        ZGBaseHelper.sharedInstance().getZegoLiveRoom().sendBigRoomMessage(1, 1, content, new IZegoBigRoomMessageCallback() {
            @Override
            public void onSendBigRoomMessage(int i, String s, String s1) {

            }
        });

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed in both branches, so the default back handling never runs for
        // it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {// 按下后退键处理
            if(!start_work){
                exit();
            }else{
                hideKeyboard(this, sendEt);
                exitRoom();
            }

            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void executeData() {
        // Keeps only the newest 100 entries; for example, 130 entries become subList(30, 130),
        // copied into a new list so it no longer depends on the old one.
        if (listDate.size() > 100) {
            listDate = new ArrayList<>(listDate.subList(listDate.size() - 100, listDate.size()));
        }

        // The reassigned list has to be handed to the adapter, because the adapter could still
        // hold the old one.
        mAdapter.setMlist(listDate);

        // Scrolling is delayed by 50 ms and then moves to the last item reported by the adapter.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                recycleview.scrollToPosition(mAdapter.getItemCount() - 1);
            }
        }, 50L);
    }

    /**
     * 开始直播
     */
    public void startOrStopLive(String shopid,String flag_live) {
        // Sends the shop ID and the mode flag to the start endpoint; a null response does nothing.
        Map<String, Object> params = new HashMap<>();
        params.put("shop_id", shopid);
        params.put("flag", flag_live);

        HttpRequestUtils.getInstance().request(params, this,"https://shop-api.example/api/keepers/shops/start-live", new FastCallback<LiveTypeBean>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                disLoadingDialog();
                ErrorHelper.getMessage(id, e.getMessage(), LivePublishActivity.this);
            }

            @Override
            public void onResponse(LiveTypeBean response, int id) {
                disLoadingDialog();
                if (response != null) {
                    // Only code "0" leads to publishing; any other code shows the server's message
                    // as a toast.
                    if (response.getCode().equals("0")) {
                        try {

                            // Call mode passes flag 0 to startPublishing, and sale mode passes 4.
                            if(liveType.equals("1")){
                                flag_model = 0;
                            }else{
                                flag_model = 4;
                            }

                            // Echo cancellation is enabled even when publishing fails; on failure
                            // start_work stays false and the start button stays visible.
                            boolean isSucceed = ZGBaseHelper.sharedInstance().startPublishing(streamID, "", flag_model);//开始推流
                            ZGBaseHelper.sharedInstance().getZegoLiveRoom().enableAEC(true);//开启回音消除
                            if(isSucceed){
                                start_work = true;
                                btnRl.setVisibility(View.GONE);
                                twoView.setVisibility(View.VISIBLE);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        ToastUtils.showShort(response.getMsg());
                    }
                }
            }
        });
    }

    /**
     * Posts the shop ID and mode flag to the stop endpoint; apart from closing the loading dialog
     * and reporting errors, the result is not acted on.
     */
    public void StopLive(String shopid,String flag_live) {
        Map<String, Object> params = new HashMap<>();
        params.put("shop_id", shopid);
        params.put("flag", flag_live);

        HttpRequestUtils.getInstance().request(params, this,"https://shop-api.example/api/keepers/shops/stop-live", new FastCallback<LiveTypeBean>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                disLoadingDialog();
                ErrorHelper.getMessage(id, e.getMessage(), LivePublishActivity.this);
            }

            @Override
            public void onResponse(LiveTypeBean response, int id) {
                disLoadingDialog();
                if (response != null) {
                    response.getCode().equals("0");
                }
            }
        });
    }

    /**
     * Reports the room's online count with the stream ID and mode; both the error and the response
     * handlers are empty.
     */
    public void startpublishPserson(String shopid,String uid,String streamId,String flag_live,String num) {
        Map<String, Object> params = new HashMap<>();
        params.put("shop_id", shopid);
        params.put("user_id", uid);
        params.put("stream_id", streamId);
        params.put("flag", flag_live);
        params.put("num", num);

        HttpRequestUtils.getInstance().request(params, this,"https://shop-api.example/api/keepers/live/live-num", new FastCallback<LiveNumBean>() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(LiveNumBean response, int id) {
            }
        });
    }

}
