package com.torvodor.yoop.zdbvender.controller;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.base.BaseSingleAdapter;
import com.torvodor.yoop.zdbvender.business.checktechnologicalprocess.ui.CheckDetailsActivity;
import com.torvodor.yoop.zdbvender.business.cx.replenishment.ui.ReplenishmentDetailsActivity;
import com.torvodor.yoop.zdbvender.business.entity.PullMessageResult;
import com.torvodor.yoop.zdbvender.business.entity.PullMsgRequest;
import com.torvodor.yoop.zdbvender.business.login.Session;
import com.torvodor.yoop.zdbvender.business.message.MessageServiceImpl;
import com.torvodor.yoop.zdbvender.business.message.MessageSettingActivity;
import com.torvodor.yoop.zdbvender.business.ordermanagement.ManageOrderDetailsActivity;
import com.torvodor.yoop.zdbvender.business.stockbill.deliverydocuments.SheetDetailsActivity;
import com.torvodor.yoop.zdbvender.business.util.NetworkUtil;
import com.torvodor.yoop.zdbvender.common.dialog.ChooseDialog;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;
import com.torvodor.yoop.zdbvender.common.ui.ListPopupBean;
import com.torvodor.yoop.zdbvender.common.ui.ListPopupWindow;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.util.RecycleViewDivider;
import com.qualenor.msg_client.message.bean.MaxIndexInfo;
import com.qualenor.msg_client.message.bean.MessageInfo;
import com.qualenor.msg_client.message.bean.MsgSettingInfo;
import com.qualenor.msg_client.message.bean.OrderMessageDataDto;
import com.qualenor.msg_client.message.config.MessageConfig;
import com.qualenor.msg_client.message.sqlite.MaxIndexSqliteHelperService;
import com.qualenor.msg_client.message.sqlite.MessageService;
import com.qualenor.msg_client.message.sqlite.MsgSettingService;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Tab that lists messages stored locally for the current user, pages them from the local database,
 * pulls new ones from the message service on swipe-refresh, and broadcasts the unread count under
 * the "RefreshView" action.
 */
public class NewMessageTabController extends TabController implements
        BaseQuickAdapter.RequestLoadMoreListener,
        SwipeRefreshLayout.OnRefreshListener {
    private final String TAG = "NewMessageTabController";

    @BindView(R.id.header)
    NewHeader header;
    @BindView(R.id.message_tv_allmessage)
    TextView tv_Allmessage;
    @BindView(R.id.message_tv_markread)
    TextView tv_Markread;
    @BindView(R.id.message_line_one)
    View lineOne;
    @BindView(R.id.message_sr_refreshlayout)
    SwipeRefreshLayout sr_Refreshlayout;
    @BindView(R.id.message_rv_recyclerview)
    RecyclerView rv_Recyclerview;
    /**
     * Static so other screens can read the last unread count; it is overwritten on every page load
     * and on each single mark-read.
     */
    public static int mUnReadMessage;

    private boolean mLoadMoreEndGone = false;
    private ListPopupWindow mListPopupWindow;
    private List<ListPopupBean> mPopupBeanList;
    private RefreshViewReceiver mAllMessageReceiver;
    private List<MessageInfo> mMessageInfos = null;
    private MessageService mMessageService;
    private MaxIndexSqliteHelperService maxIndexService;
    private MsgSettingService mMsgSettingService;
    private String msUser;
    private int mChooseId = -1;

    private BaseSingleAdapter<MessageInfo> messageAdapter;

    /**
     * Zero-based page index into the local message table; doSearch resets it to 0 and
     * onLoadMoreRequested advances it by one.
     */
    private int _pageno = 0;
    private int _pagesize = 10;
    /**
     * -1 means no filter. showTypeMessage sets 1, 2 or 3 for a message type and sets _msstatus to
     * 0 for unread only.
     */
    private int _msgtype = -1;
    private int _msstatus = -1;


    public NewMessageTabController(Context context) {
        super(context);
    }

    @Override
    public View initContentView(Context context) {
        View rootView = View.inflate(mContext, R.layout.act_message_tab, null);
        ButterKnife.bind(this, rootView);
        return rootView;
    }


    @Override
    public void initData() {
        initUi();
        initMessageData();
        initListener();
        registerMessageReceiver();
    }

    @Override
    public void onResuame() {

    }


    @Override
    public void onDestory() {

    }

    private void registerMessageReceiver() {
        mAllMessageReceiver = new RefreshViewReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("RefreshView");
        mContext.registerReceiver(mAllMessageReceiver, intentFilter);
    }

    private void initUi() {
        mListPopupWindow = new ListPopupWindow(mContext);

        sr_Refreshlayout.setProgressBackgroundColorSchemeResource(R.color.color_ffffff);
        sr_Refreshlayout.setColorSchemeResources(R.color.color_028CE6);
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.plug_norecord1, null);
        TextView tv = (TextView) emptyView.findViewById(R.id.tv_norecord);
        tv.setText("没有查询到消息");

        messageAdapter = new BaseSingleAdapter<MessageInfo>(R.layout.item_act_message, mMessageInfos) {
            @Override
            public void convertCallback(BaseViewHolder helper, final MessageInfo item) {
                ImageView img_type = helper.getView(R.id.iv_type);
                final ImageView img_dot = helper.getView(R.id.iv_warn_dot);
                ImageView img_delete = helper.getView(R.id.tv_del);
                TextView text_subTypeName = helper.getView(R.id.tv_subTypeName);
                TextView Text_opTime = helper.getView(R.id.tv_createTime);
                TextView Text_context = helper.getView(R.id.tv_content);
                if (item != null) {
                    // Status 0 shows the unread dot and 1 hides it; any other value leaves the
                    // recycled view's previous state.
                    if (item.getStatus() == 0) {
                        img_dot.setVisibility(View.VISIBLE);
                    } else if (item.getStatus() == 1) {
                        img_dot.setVisibility(View.GONE);
                    }
                    Text_opTime.setText(item.getCreate_time());
                    Text_context.setText(item.getTitle());
                    // The icon and label depend on a substring match of topic_id; topics that
                    // match none keep whatever the recycled view last showed.
                    if (item.getTopic_id().contains("sl.zdb.notice")) {
                        img_type.setImageResource(R.drawable.ic_notification);
                        text_subTypeName.setText("公告消息");
                    } else if (item.getTopic_id().contains("sl.zdb.sys")) {
                        img_type.setImageResource(R.drawable.ic_notification);
                        text_subTypeName.setText("系统消息");
                    } else if ((item.getTopic_id().contains("sl.zdb.work.owork")
                            || item.getTopic_id().contains("sl.zdb.work.coorg.creat"))) {
                        img_type.setImageResource(R.drawable.ic_notification_order);
                        text_subTypeName.setText("业务消息");
                    }
                    img_delete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            deleteMessage(item.getObject_id());
                        }
                    });
                }
            }
        };
        messageAdapter.setEmptyView(emptyView);
        messageAdapter.setOnLoadMoreListener(this, rv_Recyclerview);

        rv_Recyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        rv_Recyclerview.addItemDecoration(new RecycleViewDivider(mContext,
                LinearLayoutManager.HORIZONTAL, 1, ContextCompat.getColor(mContext, R.color.color_d9d9d9)));
        rv_Recyclerview.setAdapter(messageAdapter);

    }

    private void deleteMessage(final int msid) {
        ChooseDialog cd = new ChooseDialog(mContext, "您确定要删除吗?");
        cd.setOnClickChooseLister(new ChooseDialog.OnClickChoose() {
            @Override
            public void onClickOK() {
                if (!mMessageService.deleteMessageInfo(msid)) {
                    ToastShow.showToast(mContext, "删除消息失败!", 1000);
                } else {
                    // Rebuilt from the session as "eid@userId", the same format as the msUser
                    // field.
                    String msUser = Session.instance().getUser().getEid() + "@"
                            + Session.instance().getUser().getUserId();
                    markerUnreadMessageCount(mMessageService.getUnreadMessageInfoCount(msUser));
                    // Walks the list backwards by one after each removal so adjacent entries with
                    // the same object id are not skipped.
                    if (mMessageInfos.size() > 0) {
                        for (int i = 0; i < mMessageInfos.size(); i++) {
                            if (msid == mMessageInfos.get(i).getObject_id()) {
                                mMessageInfos.remove(i);
                                i--;
                            }
                        }
                    }
                    messageAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onClickCancel() {

            }
        });
        cd.show();

    }

    private void initMessageData() {
        if (Session.instance().getUser() != null) {
            msUser = Session.instance().getUser().getEid() + "@" + Session.instance().getUser().getUserId();
        }
        mMsgSettingService = new MsgSettingService(mContext);
        maxIndexService = new MaxIndexSqliteHelperService(mContext);
        mMessageService = new MessageService(mContext);
        doSearch();
    }

    private void doSearch() {
        _pageno = 0;
        // msUser stays null if no user was logged in when initMessageData ran; the query then runs
        // with that null user.
        showData(mMessageService.getPageMessageInfo(_pageno, _pagesize, _msgtype, _msstatus, msUser));
    }

    private void showData(List<MessageInfo> msgList) {
        messageAdapter.setEnableLoadMore(true);
        sr_Refreshlayout.setRefreshing(false);
        mUnReadMessage = mMessageService.getUnreadMessageInfoCount(msUser);
        markerUnreadMessageCount(mUnReadMessage);
        if (_pageno == 0) {
            // On the first page the adapter's list and mMessageInfos must be the same object,
            // because later pages are appended here and item clicks and deletes index into
            // mMessageInfos by adapter position.
            mMessageInfos = msgList;
        } else {
            mMessageInfos.addAll(msgList);
        }

        // A page shorter than _pagesize means the table is exhausted. For example, 7 rows with a
        // page size of 10 end load-more at once.
        if (msgList.size() < _pagesize) {
            messageAdapter.loadMoreEnd(mLoadMoreEndGone);
        } else {
            messageAdapter.loadMoreComplete();
        }
        // Only the first page replaces the adapter data; later pages were already appended to the
        // shared list above.
        if (null != msgList && _pageno == 0) {
            if (msgList.size() == 0) {
                // Passing null instead of an empty list lets the adapter show the "no messages"
                // empty view set in initUi.
                messageAdapter.setNewData(null);
            } else {
                messageAdapter.setNewData(msgList);
            }
        }
    }

    private void initListener() {
        sr_Refreshlayout.setOnRefreshListener(this);
        header.setHeaderClickListener(new NewHeader.OnHeaderButtonClickListener() {
            @Override
            public void onLeftButtonClick() {

            }

            @Override
            public void onMiddleButtonClick() {

            }

            @Override
            public void onRightButtonClick() {
                Intent intent = new Intent(mContext, MessageSettingActivity.class);
                mContext.startActivity(intent);

            }
        });

        mListPopupWindow.setOnPopupWindowClickListener(new ListPopupWindow.OnPopupWindowClickListener() {
            @Override
            public void onPopupWindowItemClick(ListPopupBean lpb) {
                mChooseId = lpb.getpId();
            }
        });
        mListPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tv_Allmessage.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_black, 0);
            }
        });
        tv_Allmessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPopupData();
                mListPopupWindow.changeData(mPopupBeanList);
                // The popup gets the current choice so it can highlight it; -1 matches the "所有消息"
                // entry built in getPopupData.
                mListPopupWindow.setData(mChooseId, "");
                mListPopupWindow.showAsDropDown(lineOne);
                tv_Allmessage.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_up_black, 0);
            }
        });

        tv_Markread.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                askAllMessMarkRead();
            }
        });

        // This replaces the listener registered above, so a popup selection both updates the label
        // and reloads the filtered list.
        mListPopupWindow.setOnPopupWindowClickListener(new ListPopupWindow.OnPopupWindowClickListener() {
            @Override
            public void onPopupWindowItemClick(ListPopupBean lpb) {
                mChooseId = lpb.getpId();
                tv_Allmessage.setText(lpb.getpName());
                showTypeMessage(mChooseId);
            }
        });

        messageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MessageInfo info = mMessageInfos.get(position);
                if (info != null) {
                    String msg_data = info.getMsg_data();
                    Gson gson = new Gson();
                    // msg_data is parsed before the topic is checked, so every branch below reads
                    // sheet_id from the same DTO. Topics with no detail screen do nothing here but
                    // are still marked read.
                    Type type = new TypeToken<OrderMessageDataDto>() {
                    }.getType();
                    OrderMessageDataDto orderMessageDataDto = null;
                    try {
                        orderMessageDataDto = gson.fromJson(msg_data, type);
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                    }
                    // Topic checks use contains, so order matters: the owork topics are tested
                    // before the broader coorg, notice and sys prefixes. A sheet_id that is not a
                    // number opens nothing, as its notification does.
                    if (orderMessageDataDto == null) {
                    } else if (info.getTopic_id().contains("sl.zdb.work.owork.audit")
                            || info.getTopic_id().contains("sl.zdb.work.owork.send")
                            || info.getTopic_id().contains("sl.zdb.work.owork.fetch")
                            || info.getTopic_id().contains("sl.zdb.work.owork.agenteid")
                            || info.getTopic_id().contains("sl.zdb.work.owork.creat")) {
                        gotoOrderDetails(orderMessageDataDto.getSheet_id());
                    } else if (info.getTopic_id().contains("sl.zdb.work.coorg.creat")
                            || info.getTopic_id().contains("sl.zdb.notice")
                            || info.getTopic_id().contains("sl.zdb.sys")) {

                    } else if (info.getTopic_id().contains("sl.zdb.work.askorder.new")) {
                        //补货申请
                        gotoReplenishmentDetails(orderMessageDataDto.getSheet_id());
                    } else if (info.getTopic_id().contains("sl.zdb.work.sendorder.assign")) {
                        //发货
                        gotoDeliveryDetails(orderMessageDataDto.getSheet_id());
                    } else if (info.getTopic_id().contains("sl.zdb.work.process.audit")
                            || info.getTopic_id().contains("sl.zdb.work.process.submit")
                            || info.getTopic_id().contains("sl.zdb.work.process.task")) {
                        //工艺审批
                        gotoProcessDetails(orderMessageDataDto.getSheet_id());
                    }
                    // The item is marked read after navigating, whether or not a detail screen was
                    // opened; a failure only shows a toast.
                    if (!mMessageService.singleMessageInfoMarkRead(info.getObject_id())) {
                        ToastShow.showToast(mContext, "消息标记为已读失败!", 2000);
                    } else {
                        mMessageInfos.get(position).setStatus(1);
                        messageAdapter.notifyDataSetChanged();
                        mUnReadMessage = mMessageService.getUnreadMessageInfoCount(msUser);
                        markerUnreadMessageCount(mUnReadMessage);
                    }
                }
            }
        });
    }

    private void askAllMessMarkRead() {
        ChooseDialog cd = new ChooseDialog(mContext, "您确定设置所有消息为已读吗？");
        cd.setOnClickChooseLister(new ChooseDialog.OnClickChoose() {
            @Override
            public void onClickOK() {
                // After all rows are marked read, doSearch reloads page 0 so status dots and
                // paging start again from the top.
                mMessageService.allMessageInfoMarkRead(msUser);
                if (null != messageAdapter) {
                    messageAdapter.notifyDataSetChanged();
                    doSearch();
                }
            }

            @Override
            public void onClickCancel() {

            }
        });
        cd.show();
    }

    private void gotoReplenishmentDetails(long sheetid){
        Intent in=new Intent(mContext, ReplenishmentDetailsActivity.class);
        in.putExtra("sheetid",sheetid);
        mContext.startActivity(in);
    }

    private void gotoOrderDetails(long sheet_id) {
        Intent intent = new Intent(mContext, ManageOrderDetailsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("sheetId", sheet_id);
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }

    private void gotoProcessDetails(long sheetId){
        Intent in=new Intent(mContext, CheckDetailsActivity.class);
        in.putExtra("sheet_id",sheetId);
        mContext.startActivity(in);
    }

    private void gotoDeliveryDetails(long sheet_id) {
        Intent in = new Intent(mContext, SheetDetailsActivity.class);
        in.putExtra("sheet_id", sheet_id);
        mContext.startActivity(in);
    }

    @Override
    public void onRefresh() {
        // Load-more is paused during a pull; showData turns it back on, and the branches that skip
        // showData leave it off until the next load.
        messageAdapter.setEnableLoadMore(false);
        MsgSettingInfo info = mMsgSettingService.findMsgSettingByUser(msUser);
        if (null != info) {
            // Pulling happens only when the user's setting enables receiving messages. With no
            // settings row the spinner simply stops.
            if (info.getRecmsg() == 1) {
                pullMsgCenterMsgs(info);
            } else {
                sr_Refreshlayout.setRefreshing(false);
                Toast.makeText(mContext, "暂无最新的消息", Toast.LENGTH_SHORT).show();
            }
        } else {
            sr_Refreshlayout.setRefreshing(false);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // If fewer than one full page is shown, there cannot be another page, so no query is made.
        if (messageAdapter.getData().size() < _pagesize) {
            messageAdapter.loadMoreEnd(mLoadMoreEndGone);
        } else {
            _pageno++;
            showData(mMessageService.getPageMessageInfo(_pageno, _pagesize, _msgtype, _msstatus, msUser));
        }
    }

    /**
     * Asks the message service for up to 10 messages newer than the stored max index for this
     * user, limited to the topics allowed by the settings and the current type filter.
     */
    private void pullMsgCenterMsgs(MsgSettingInfo info) {
        PullMsgRequest request = new PullMsgRequest();
        SharedPreferences sf = mContext.getSharedPreferences("messageseting", Context.MODE_PRIVATE);
        String appToken = sf.getString("appToken", "");
        int eid = Session.instance().getUser().getEid();
        int userId = Session.instance().getUser().getUserId();
        // The stored high-water mark; getMessageInfo advances it from the response so the next
        // pull continues after it.
        long maxMsgId = maxIndexService.getMaxIndexByMuser(msUser).getMax_index();
        int pageSize = 10;
        // Consumer id format is "zdb:userId@eid", with the order reversed from msUser
        // ("eid@userId").
        String consumerId = "zdb:" + userId + "@" + eid;
        request.setAppToken(appToken);
        request.setConsumerId(consumerId);
        request.setEid(eid);
        request.setUserId(userId);
        request.setMaxMsgId(maxMsgId);
        request.setPageSize(pageSize);
        request.setTopicIds(getTopicIds(info));
        Call<BaseNewResponse<PullMessageResult>> searchMsgCall =
                NetworkUtil.getMessageRetrofitInstance()
                        .create(MessageServiceImpl.class)
                        .searchMessage(request);
        searchMsgCall.enqueue(new Callback<BaseNewResponse<PullMessageResult>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<PullMessageResult>> call, Response<BaseNewResponse<PullMessageResult>> response) {
                if (response.isSuccessful()) {
                    PullMessageResult pullResult = response.body().getResult();
                    if (pullResult != null) {
                        // Store first, then reload page 0, so newly pulled rows appear at once;
                        // doSearch also stops the refresh spinner.
                        recordMessage(getMessageInfo(pullResult));
                        doSearch();
                        markerUnreadMessageCount(mMessageService.getUnreadMessageInfoCount(msUser));
                    } else {
                        sr_Refreshlayout.setRefreshing(false);
                        Toast.makeText(mContext, response.body().getRetMsg(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    sr_Refreshlayout.setRefreshing(false);
                    Toast.makeText(mContext, response.errorBody().toString(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse<PullMessageResult>> call, Throwable t) {
                Toast.makeText(mContext, NetworkUtil.getHttpExceptionMessage(t), Toast.LENGTH_SHORT).show();
                sr_Refreshlayout.setRefreshing(false);
            }
        });
    }

    /**
     * Skips any message whose ref_id is already stored, so pulling the same range twice does not
     * create duplicates.
     */
    private void recordMessage(List<MessageInfo> infos) {
        for (int i = 0; i < infos.size(); i++) {
            List<MessageInfo> messageInfos = mMessageService.findMessageInfoByMsgId(infos.get(i).getRef_id());
            if (messageInfos.size() == 0) {
                mMessageService.insertMessageInfo(infos.get(i));
            }
        }
        markerUnreadMessageCount(mMessageService.getUnreadMessageInfoCount(msUser));
    }

    /**
     * Moves the stored max index forward before parsing, creating the row on the first pull for
     * this user (a null mUser means no row exists yet).
     */
    private List<MessageInfo> getMessageInfo(PullMessageResult pullResult) {
        String mUser = maxIndexService.getMaxIndexByMuser(msUser).getmUser();
        if (mUser == null) {
            MaxIndexInfo maxIndexInfo = new MaxIndexInfo();
            maxIndexInfo.setMax_index(pullResult.getMaxMsgId());
            maxIndexInfo.setmUser(msUser);
            maxIndexService.insertMaxIndex(maxIndexInfo);
        } else {
            maxIndexService.updateMaxIndex(pullResult.getMaxMsgId(), mUser);
        }
        List<MessageInfo> infos = new ArrayList<>();
        List<String> messages = pullResult.getData();
        for (int i = 0; i < messages.size(); i++) {
            MessageInfo info = new MessageInfo();
            try {
                JSONObject data = new JSONObject(messages.get(i));
                String msgTitle = data.getString("msgTitle");
                String msgSource = data.getString("msgSource");
                String topicId = data.getString("topicId");
                // The server's msgId becomes ref_id, which recordMessage uses for de-duplication.
                int msgId = data.getInt("msgId");
                String msgData = data.getString("msgData");
                info.setRef_id(msgId);
                info.setTitle(msgTitle);
                JSONObject msg_data = new JSONObject(msgData);

                // optime is optional; when it is missing the create time is blank instead of
                // dropping the message.
                try {
                    info.setCreate_time(msg_data.getString("optime"));
                } catch (Exception e) {
                    info.setCreate_time("");
                }
                String msUser = Session.instance().getUser().getEid() + "@"
                        + Session.instance().getUser().getUserId();
                info.setmUser(msUser);
                info.setTopic_id(topicId);
                info.setMsg_data(msgData);
                // Every pulled message starts as unread (0); the list shows a dot for 0 and hides
                // it for 1.
                info.setStatus(0);
                infos.add(info);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return infos;

    }

    /**
     * Maps popup ids to query filters: -1 is all, 0 notice, 1 system, 2 business, 3 unread;
     * unknown ids fall back to all.
     */
    private void showTypeMessage(int chooseId) {
        switch (chooseId) {
            case -1:
                _msgtype = -1;
                _msstatus = -1;
                doSearch();
                break;
            case 0:
                _msgtype = MessageConfig.MSGTYPE_NOTICE;
                _msstatus = -1;
                doSearch();
                break;
            case 1:
                _msgtype = MessageConfig.MSGTYPE_SYSTEM;
                _msstatus = -1;
                doSearch();
                break;
            case 2:
                _msgtype = MessageConfig.MSGTYPE_ORDER;
                _msstatus = -1;
                doSearch();
                break;
            case 3:
                _msgtype = -1;
                _msstatus = 0;
                doSearch();
                break;
            default:
                _msgtype = -1;
                _msstatus = -1;
                doSearch();
                break;
        }

    }


    private void getPopupData() {
        mPopupBeanList = new ArrayList<>();
        ListPopupBean lpb0 = new ListPopupBean();
        lpb0.setpId(-1);
        lpb0.setpName("所有消息");
        mPopupBeanList.add(lpb0);
        ListPopupBean lpb1 = new ListPopupBean();
        lpb1.setpId(0);
        lpb1.setpName("公告消息");
        mPopupBeanList.add(lpb1);
        ListPopupBean lpb2 = new ListPopupBean();
        lpb2.setpId(1);
        lpb2.setpName("系统消息");
        mPopupBeanList.add(lpb2);
        ListPopupBean lpb3 = new ListPopupBean();
        lpb3.setpId(2);
        lpb3.setpName("业务消息");
        mPopupBeanList.add(lpb3);
        ListPopupBean lpb4 = new ListPopupBean();
        lpb4.setpId(3);
        lpb4.setpName("未读消息");
        mPopupBeanList.add(lpb4);
    }

    /**
     * The pull's topics follow the current type filter: a type the settings disable yields an
     * empty list. -1 includes every enabled group.
     */
    private List<String> getTopicIds(MsgSettingInfo info) {
        List<String> topicIds = new ArrayList<>();
        switch (_msgtype) {
            case -1:
                topicIds.addAll(getAllTopids(info));
                break;
            case 1:
                if (info.getRecnotice() == 1) {
                    topicIds.addAll(getNoticeTopicId());
                }
                break;
            case 2:
                if (info.getRecsystem() == 1) {
                    topicIds.addAll(getSysTopicId());
                }
                break;
            case 3:
                if (info.getRecbussiness() == 1) {
                    topicIds.addAll(getWorkTopic());
                }
                break;
            case 100:
                if (info.getRecmsg() == 1) {
                    topicIds.addAll(getAllTopids(info));
                }
                break;
            default:
                if (info.getRecmsg() == 1) {
                    topicIds.addAll(getAllTopids(info));
                }
                break;
        }
        return topicIds;
    }

    /**
     * Adds each topic group only if that group is enabled in the user's settings, so all flags off
     * gives an empty list.
     */
    private List<String> getAllTopids(MsgSettingInfo info) {
        List<String> topicIds = new ArrayList<>();
        if (info.getRecnotice() == 1) {
            topicIds.addAll(getNoticeTopicId());
        }
        if (info.getRecsystem() == 1) {
            topicIds.addAll(getSysTopicId());
        }
        if (info.getRecbussiness() == 1) {
            topicIds.addAll(getWorkTopic());
        }
        return topicIds;
    }

    private List<String> getNoticeTopicId() {
        List<String> topicIds = new ArrayList<>();
        topicIds.add("sl.zdb.notice");
        return topicIds;
    }

    private List<String> getSysTopicId() {
        List<String> topicIds = new ArrayList<>();
        topicIds.add("sl.zdb.sys");
        topicIds.add("sl.zdb.sys.coorg.invalid");
        topicIds.add("sl.zdb.sys.goods.arrival");
        return topicIds;
    }

    private List<String> getWorkTopic() {
        List<String> topicIds = new ArrayList<>();
        topicIds.add("sl.zdb.work.owork.creat");
        topicIds.add("sl.zdb.work.owork.agenteid");
        topicIds.add("sl.zdb.work.owork.audit");
        topicIds.add("sl.zdb.work.coorg.creat");
        topicIds.add("sl.zdb.work.owork.fetch");
        topicIds.add("sl.zdb.work.owork.send");
        topicIds.add("sl.zdb.work.sendorder.assign");
        topicIds.add("sl.zdb.work.askorder.new");
        topicIds.add("sl.zdb.work.process.audit");
        topicIds.add("sl.zdb.work.process.submit");
        topicIds.add("sl.zdb.work.process.task");
        return topicIds;
    }

    /**
     * The count travels as a String extra, so receivers must read it with getStringExtra rather
     * than getIntExtra.
     */
    private void markerUnreadMessageCount(int unReadMessage) {
        Intent intent = new Intent("RefreshView");
        intent.putExtra("unReadMsgCount", String.valueOf(unReadMessage));
        mContext.sendBroadcast(intent);
    }

    class RefreshViewReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The same "RefreshView" action is also sent by markerUnreadMessageCount, but those
            // intents carry only "unReadMsgCount", so this receiver ignores them and cannot loop
            // back into doSearch.
            if (intent.getAction().equals("RefreshView")) {
                String s = intent.getStringExtra("refreshView");
                // Only the exact extra value "haveNewMessage" reloads the list; a missing or empty
                // "refreshView" extra does nothing.
                if (s != null && s.length() > 0 && s.equals("haveNewMessage")) {
                    doSearch();
                }
            }
        }
    }
}
