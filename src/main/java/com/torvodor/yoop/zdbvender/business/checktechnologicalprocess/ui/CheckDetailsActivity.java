/*
 * Shows one approval sheet's details and lets the current user act on it. onCreate reads the sheet
 * id and the optional occureid/occureuserid pair from the Intent. It builds the submit, audit and
 * delete request objects, then asks CheckProcessPresenter for the details, and the presenter
 * answers through onSuccess, onFailure and onShow. onSuccess stores the bean in mDetailsBean, and
 * freshView fills the texts, the bottom buttons and the task list from it. The two bottom buttons
 * pass their own label text to doNetWork, which sends the matching delete, submit or audit call; a
 * null details result broadcasts the mType action and closes the screen.
 */
package com.torvodor.yoop.zdbvender.business.checktechnologicalprocess.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseViewHolder;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.base.BaseSingleAdapter;
import com.torvodor.yoop.zdbvender.business.checktechnologicalprocess.bean.CheckProcessAuditRequest;
import com.torvodor.yoop.zdbvender.business.checktechnologicalprocess.bean.CheckProcessDeleteRequest;
import com.torvodor.yoop.zdbvender.business.checktechnologicalprocess.bean.CheckProcessDetailsBean;
import com.torvodor.yoop.zdbvender.business.checktechnologicalprocess.bean.CheckProcessListResponseBean;
import com.torvodor.yoop.zdbvender.business.checktechnologicalprocess.bean.CheckProcessSubmitRequest;
import com.torvodor.yoop.zdbvender.business.checktechnologicalprocess.bean.TaskItemBean;
import com.torvodor.yoop.zdbvender.business.checktechnologicalprocess.presenter.CheckProcessPresenter;
import com.torvodor.yoop.zdbvender.business.checktechnologicalprocess.view.CheckProcessDetailsView;
import com.torvodor.yoop.zdbvender.business.entity.User;
import com.torvodor.yoop.zdbvender.business.junkmanagement.ui.JunkOrderDetailsActivity;
import com.torvodor.yoop.zdbvender.business.login.Session;
import com.torvodor.yoop.zdbvender.business.promapply.ui.PromApplyDetailsActivity;
import com.torvodor.yoop.zdbvender.business.reportordermangement.ManageOrderDetailsActivity;
import com.torvodor.yoop.zdbvender.business.util.NetworkUtil;
import com.torvodor.yoop.zdbvender.business.util.SpannableStringUtils;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;
import com.torvodor.yoop.zdbvender.common.util.Base;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 审批详情
 */
public class CheckDetailsActivity extends BaseActivity implements CheckProcessDetailsView {

    @BindView(R.id.header_checktechnologicalprocess_details)
    NewHeader mHeader;
    @BindView(R.id.tv_checkprocessdetails_sheettype)
    TextView mTvSheetType;
    @BindView(R.id.tv_checkprocessdetails_sheetstatus)
    TextView mTvSheetStatus;
    @BindView(R.id.tv_checkprocessdetails_sheetid)
    TextView mTvSheetid;
    @BindView(R.id.tv_checkprocessdetails_showdetails)
    TextView mTvShowDetails;
    @BindView(R.id.tv_checkprocessdetails_applyman)
    TextView mTvApplyMan;
    @BindView(R.id.tv_checkprocessdetails_nextman)
    TextView mTvNextMan;
    @BindView(R.id.ll_checkprocessdetails_taskwrap)
    LinearLayout mTaskWrap;
    @BindView(R.id.tv_checkprocessdetails_processlist)
    RecyclerView mProcessRecyclerView;
    @BindView(R.id.ll_checkprocessdetails_submitnotes_wrap)
    LinearLayout mNotesWrap;
    @BindView(R.id.sv_checktechnologicalprocess_details)
    ScrollView mScrollView;
    @BindView(R.id.tv_checkprocessdetails_submitnotes_title)
    TextView mSubmitNotesTitle;
    @BindView(R.id.tv_checkprocessdetails_notes)
    EditText mNotes;
    @BindView(R.id.tv_checktechnologicalprocessdetails_leftbtn)
    TextView mBottomLeftBtn;
    @BindView(R.id.tv_checktechnologicalprocessdetails_rightbtn)
    TextView mBottomRightBtn;
    @BindView(R.id.ll__checktechnologicalprocessdetails_bottomview)
    LinearLayout mBottonViewWrap;
    private CheckProcessPresenter mPresenter;
    private BaseSingleAdapter<TaskItemBean> mAdapter;
    //广播action
    private String mType = "";
    /**
     * Filtered rows backing mAdapter. The adapter holds this same list instance, so freshView
     * clears and refills it in place instead of assigning a new list.
     */
    private List<TaskItemBean> mTaskDatas = new ArrayList<>();
    /**
     * Built once in receiveData with the form id, plus both occure ids for audit and delete.
     * doNetWork only updates the note text and the result or submit type before each send, so the
     * other fields stay set between clicks.
     */
    private CheckProcessAuditRequest mAuditRequest;
    private CheckProcessDeleteRequest mDeleteRequest;
    private CheckProcessSubmitRequest mSubmitRequest;
    /**
     * Null until the first successful onSuccess; the details click checks for that before reading
     * it.
     */
    private CheckProcessDetailsBean mDetailsBean;

    private long mFormid;  //单据Id

    /**
     * -1 is the default meaning the extra was not passed. The code tests
     * mOccureid+mOccuruserid==-2 (for example -1 + -1 = -2) to choose the plain form of a call.
     */
    private int mOccureid=-1;
    private long mOccuruserid=-1;


    /**
     * ButterKnife.bind must run before initView uses the bound views, and receiveData must run
     * before initView because the query there reads mFormid and the occure ids.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_checkprocess_details);
        ButterKnife.bind(this);
        receiveData();
        initView();
        initListener();
    }

    private void receiveData() {
        // Missing extras fall back to 0 for the sheet id and -1 for both occure ids; mType is null
        // when process_type is absent.
        mFormid = getIntent().getLongExtra("sheet_id",0);
        mType = getIntent().getStringExtra("process_type");
        mOccureid=getIntent().getIntExtra("occureid",-1);
        mOccuruserid=getIntent().getLongExtra("occureuserid",-1);
        mSubmitRequest = new CheckProcessSubmitRequest();
        mAuditRequest = new CheckProcessAuditRequest();
        mDeleteRequest = new CheckProcessDeleteRequest();
        // The submit request carries only the form id, while audit and delete also carry both
        // occure ids; doNetWork strips those from the maps when they were not passed.
        mSubmitRequest.setFormid(mFormid);
        mAuditRequest.setFormid(mFormid);
        mAuditRequest.setOccureid(mOccureid);
        mAuditRequest.setOccureuserid(mOccuruserid);
        mDeleteRequest.setFormid(mFormid);
        mDeleteRequest.setOccureid(mOccureid);
        mDeleteRequest.setOccureuserid(mOccuruserid);

    }

    private void initView() {
        mHeader.setTitle("审批详情");
        mHeader.getImgRight().setVisibility(View.GONE);
        mPresenter = new CheckProcessPresenter(this);
        mPresenter.attach(this);
        // This dialog is closed by onSuccess or onShow when the presenter answers.
        Base.getInstance().showProgressDialog(this);
        // Example: no extras gives -1 + -1 = -2, so queryProcessDetails(mFormid) is used; occureid
        // 5 and occureuserid 10 give 15, so queryOtherComProcessDetails receives all three values.
        if (mOccureid+mOccuruserid==-2){ //未传入occureid和occureuserid
            mPresenter.queryProcessDetails(mFormid);
        }else {
            mPresenter.queryOtherComProcessDetails(mFormid,mOccureid,mOccuruserid);
        }
        mProcessRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Rows whose auditstatus is 1 read mDetailsBean. Rows only exist after freshView, which
        // runs after onSuccess has set mDetailsBean.
        mAdapter = new BaseSingleAdapter<TaskItemBean>(R.layout.item_taskitem, mTaskDatas) {
            @Override
            public void convertCallback(BaseViewHolder helper, TaskItemBean item) {
                TextView checkTime = helper.getView(R.id.tv_taskitem_checktime);
                TextView checkMan = helper.getView(R.id.tv_taskitem_checkman);
                TextView checkStatus = helper.getView(R.id.tv_taskitem_checkstatue);
                TextView checkNotes = helper.getView(R.id.tv_taskitem_checknotes);
                LinearLayout rootView = helper.getView(R.id.ll_taskitem_rootview);
              // Status 1 marks the pending step. It shows the sheet-level next auditor in place of
              // the item's time and auditor, and it hides the notes line.
              if (item.getAuditstatus()==1){
                  rootView.setBackgroundResource(R.drawable.bg_task_item_next);
                  checkTime.setText("下一处理人");
                  checkMan.setText(SpannableStringUtils.ToSBC(mDetailsBean.getNextauditor()));
                  checkNotes.setVisibility(View.GONE);
              }else {
                  rootView.setBackgroundResource(R.drawable.bg_task_item);
                  checkTime.setText(item.getAudittime());
                  checkMan.setText(SpannableStringUtils.ToSBC(item.getAuditor().toString()));
                  checkNotes.setVisibility(View.VISIBLE);
              }
                // Task type 2 rows are submission records, labelled by submit flag in green. Other
                // rows are audit records, shown in red for status 1 or 3 and in green otherwise.
                if (item.getTasktype()==2){
                    checkStatus.setText(getSubmitStatus(item.getSubmitflag()));
                    checkStatus.setTextColor(getResources().getColor(R.color.color_03930c));
                    // A null auditdsp shows only the label prefix, so the text "null" is never
                    // printed.
                    checkNotes.setText(item.getAuditdsp()==null?"提交说明 : ":"提交说明 : "+item.getAuditdsp());
                }else {
                    if (item.getAuditstatus()==1||item.getAuditstatus()==3){
                        checkStatus.setTextColor(getResources().getColor(R.color.color_D43339));
                    }else {
                        checkStatus.setTextColor(getResources().getColor(R.color.color_03930c));
                    }
                    checkStatus.setText(getAuditStatus(item.getAuditstatus()));
                    checkNotes.setText(item.getAuditdsp()==null?"审批意见 : ":"审批意见 : "+item.getAuditdsp());

                }
            }
        };
        mProcessRecyclerView.setAdapter(mAdapter);
    }

    /**
     * Submit flag 0 gives 待提交 and 1 gives 已提交; any other value gives empty text.
     */
    private String getSubmitStatus(int status) {
        String ss = "";
        switch (status){
            case 0 :
                ss = "待提交";
                break;
            case 1 :
                ss = "已提交";
                break;
            default:
                break;
        }
        return ss;
    }

    /**
     * Audit status 1, 2 and 3 give the in-progress, passed and rejected labels; any other value,
     * including 0, gives empty text.
     */
    private String getAuditStatus(int status) {
        String as = "";
        switch (status){
            case 1 :
                as = "审批中";
                break;
            case 2 :
                as = "审批通过";
                break;
            case 3:
                as = "审批驳回";
                break;
            default:
                break;
        }
        return as;
    }


    /**
     * Called on each successful load, so every view it touches is set again from the new bean.
     */
    private void freshView(CheckProcessDetailsBean detailsBean) {
        mTvSheetType.setText("申请类型 : "+CheckProcessListResponseBean.getSheetType(detailsBean.getTmplcode()));
        mTvSheetStatus.setText(CheckProcessListResponseBean.getSheetStatus(detailsBean.getStatus()));
        // Only status 1 switches the notes box to approval-opinion wording; other statuses keep
        // the title and hint from the layout.
        if (detailsBean.getStatus()==1){
            mSubmitNotesTitle.setText("审批意见");
            mNotes.setHint("请输入审批意见");
        }
        mTvSheetid.setText("业务单号 : "+detailsBean.getBizsheetid());
        // The submitter line is hidden when the submitter is null or empty; the next-auditor line
        // below follows the same rule.
        if (detailsBean.getSubmitter()!=null&&detailsBean.getSubmitter().length()>0){
            mTvApplyMan.setVisibility(View.VISIBLE);
            mTvApplyMan.setText("发起人 : "+detailsBean.getSubmitter()+"    "+detailsBean.getSubmittime());
        }else {
            mTvApplyMan.setVisibility(View.GONE);
        }
        if (detailsBean.getNextauditor()!=null&&detailsBean.getNextauditor().length()>0){
            mTvNextMan.setVisibility(View.VISIBLE);
            mTvNextMan.setText("下一处理人 : "+detailsBean.getNextauditor());
        }else {
            mTvNextMan.setVisibility(View.GONE);
        }
        //判断底部按钮是否显示
        if (detailsBean.getOperright()==1){
            mNotesWrap.setVisibility(View.VISIBLE);
            mBottonViewWrap.setVisibility(View.VISIBLE);
            // setBottomButton only relabels for statuses 0, 1 and 3; for other statuses the labels
            // stay as the layout or an earlier call left them.
            setBottomButton(detailsBean.getStatus());
        }else {
            // goneBottomView also replaces the ScrollView's layout params, so the scroll area
            // takes the space the hidden bar used.
            goneBottomView();
            mNotesWrap.setVisibility(View.GONE);
            mBottonViewWrap.setVisibility(View.GONE);
        }

      //判断审批过程是否显示
        mTaskDatas.clear();
        if (detailsBean.getItems()!=null){
            for (int i = 0; i < detailsBean.getItems().size(); i++) {
                TaskItemBean bean = detailsBean.getItems().get(i);
                if (bean.getTasktype()==2&&bean.getSubmitflag()==0){//待提交的提交记录
                    //不添加
                }else {
                    mTaskDatas.add(bean);
                }
            }
        }
        // When no rows are left, the whole task section is hidden and the adapter is not notified.
        if (mTaskDatas.size()==0){
            mTaskWrap.setVisibility(View.GONE);
        }else {
            mTaskWrap.setVisibility(View.VISIBLE);
            mAdapter.notifyDataSetChanged();
        }



    }

    /**
     * 判断是否显示商品评分
     */
    private boolean checkShowRate() {
        boolean showRate = false;
        // Checks run in order: a draft (status 0) returns false even if the user may operate;
        // operright 1 returns true; otherwise the session user's id is looked for among the rows'
        // auditids.
        if (mDetailsBean.getStatus()==0){//草稿状态   不显示
            return false;
        }
        if (mDetailsBean.getOperright()==1){ //自己可操作  会显示
            return true;
        }
        User user = Session.instance().getUser();
        if (mTaskDatas.size()>0){
            // Compares rows from index 1 to the end with the session user's id; the first match
            // returns true.
            for (int i = 1; i < mTaskDatas.size(); i++) {
                TaskItemBean taskItemBean = mTaskDatas.get(i);
                if (user.getUserId()==taskItemBean.getAuditid()){
                    //如果审批记录里有自己就显示
                    return true;
                }
            }
        }
        return showRate;
    }

    /**
     * 当底部不显示是调整ScrollView
     */
    private void goneBottomView(){
        mBottonViewWrap.setVisibility(View.GONE);
        // The new RelativeLayout params with zero margins replace the params from the layout file,
        // dropping any margins or position rules set there.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.setMargins(0,0,0,0);
        mScrollView.setLayoutParams(params);
    }

    private void initListener() {
        mHeader.setHeaderClickListener(new NewHeader.OnHeaderButtonClickListener() {
            @Override
            public void onLeftButtonClick() {
                finish();
            }

            @Override
            public void onMiddleButtonClick() {

            }

            @Override
            public void onRightButtonClick() {

            }
        });

        mTvShowDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing until the details have loaded.
                if (mDetailsBean!=null){
                    Intent intent =  null;
                    // Picks the target screen by template code. Two different
                    // ManageOrderDetailsActivity classes handle the presale and sale codes, and an
                    // unknown code returns without navigating.
                    switch (mDetailsBean.getTmplcode()){
                        case "erp_presale_ask":
                            intent = new Intent(CheckDetailsActivity.this,ManageOrderDetailsActivity.class);
                            break;
                        case "erp_sale_ask":
                            intent = new Intent(CheckDetailsActivity.this,com.torvodor.yoop.zdbvender.business.ordermanagement.ManageOrderDetailsActivity.class);
                            break;
                        case "erp_promapply_ask":
                            intent = new Intent(CheckDetailsActivity.this,PromApplyDetailsActivity.class);
                            break;
                        case "erp_oldgoods_ask":
                            intent = new Intent(CheckDetailsActivity.this,JunkOrderDetailsActivity.class);
                            break;
                        default:
                            break;
                    }
                    if (intent==null){
                        return;
                    }
                    Bundle bundle = new Bundle();
                    // bizsheetid must be a decimal number string, because Long.parseLong throws
                    // NumberFormatException otherwise.
                    bundle.putLong("sheetId",Long.parseLong(mDetailsBean.getBizsheetid()));
                    // allowedit is forwarded only in the plain case; when occure ids were passed,
                    // it is forced to -1.
                    if (mOccureid+mOccuruserid==-2){
                        bundle.putInt("allowedit", mDetailsBean.getAllowedit());
                    }else {
                        bundle.putInt("allowedit", -1);
                    }
                    bundle.putBoolean("showRate",checkShowRate());
                    bundle.putInt("occureid",mOccureid);
                    bundle.putLong("occureuserid",mOccuruserid);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });

        // Both buttons go through doNetWork, which chooses the action by the button's current
        // label. The labels set in setBottomButton must therefore match its case strings exactly.
        mBottomLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Base.getInstance().showProgressDialog(CheckDetailsActivity.this);
                String submitType = mBottomLeftBtn.getText().toString();
                doNetWork(submitType);
            }
        });

        mBottomRightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Base.getInstance().showProgressDialog(CheckDetailsActivity.this);
                String cancelType = mBottomRightBtn.getText().toString();
                doNetWork(cancelType);
            }
        });

    }

    /**
     * 设置底部按钮
     * @param type
     */
    private void setBottomButton(int type) {
        // Draft (0): the right button submits. Pending (1): left rejects and right passes.
        // Rejected (3): right resubmits. In cases 0 and 3 the left button is labelled delete but
        // hidden.
        switch (type){
            case 0: //草稿状态

                mBottomLeftBtn.setVisibility(View.GONE);
                mBottomLeftBtn.setText("删除");
                mBottomRightBtn.setText("提交审批");

                break;
            case 1://待处理状态
                mBottomLeftBtn.setVisibility(View.VISIBLE);
                mBottomLeftBtn.setText("驳回");
                mBottomRightBtn.setText("通过");
                break;
            case 3: //审批驳回
                mBottomLeftBtn.setVisibility(View.GONE);
                mBottomLeftBtn.setText("删除");
                mBottomRightBtn.setText("重新提交");
                break;
            default:
                break;
        }
    }

    private void doNetWork(String key) {
        // The same note text goes into all three requests before dispatch, so whichever one is
        // sent carries the current text.
        String notes = mNotes.getText().toString();
        mAuditRequest.setAuditdsp(notes==null?"":notes);
        mDeleteRequest.setAuditdsp(notes==null?"":notes);
        mSubmitRequest.setSubmitdsp(notes==null?"":notes);
        // The key is a button label: 删除 deletes, 提交审批 submits with type 1, 重新提交 submits with type
        // 2, 通过 passes and 驳回 rejects; any other label sends nothing.
        switch (key){
            case "删除" :
                //删除

                Map<String, Object> deleteMaps = NetworkUtil.objectToMap(mDeleteRequest);
                // The removed key names come from mAuditRequest even for the delete map, so both
                // request classes must use the same names for these two fields.
                if (mOccureid+mOccuruserid==-2){//未传入时去掉这两个参数
                    deleteMaps.remove(mAuditRequest.getOccureidName());
                    deleteMaps.remove(mAuditRequest.getOccureuseridName());
                }
                mPresenter.deleteProcess(deleteMaps);
                break;
            case "提交审批" :
                //提交审批
                mSubmitRequest.setSubmittype(1);
                mPresenter.submitProcess(mSubmitRequest);
                break;
            case "重新提交":
                //重新提交
                mSubmitRequest.setSubmittype(2);
                mPresenter.submitProcess(mSubmitRequest);
                break;
            case "通过" :
                //审批通过
                mAuditRequest.setAuditresult("pass");
                // The map is built after the result is set, so it carries "pass"; the reject
                // branch below does the same with "reject".
                Map<String, Object> passMaps = NetworkUtil.objectToMap(mAuditRequest);
                if (mOccureid+mOccuruserid==-2){
                    passMaps.remove(mAuditRequest.getOccureidName());
                    passMaps.remove(mAuditRequest.getOccureuseridName());
                }
                mPresenter.auditProcess(mAuditRequest.getAuditresult(),passMaps);
                break;
            case "驳回" :
                //驳回
                mAuditRequest.setAuditresult("reject");
                Map<String, Object> rejectMaps = NetworkUtil.objectToMap(mAuditRequest);
                if (mOccureid+mOccuruserid==-2){
                    rejectMaps.remove(mAuditRequest.getOccureidName());
                    rejectMaps.remove(mAuditRequest.getOccureuseridName());
                }
                mPresenter.auditProcess(mAuditRequest.getAuditresult(),rejectMaps);
                break;
            default:
                break;
        }
    }

    /**
     * The broadcast action is the process_type extra, so only receivers registered for that action
     * hear it.
     */
    private void sendBroadcast() {
        Intent intent = new Intent(mType);
        sendBroadcast(intent);
    }


    /**
     * A non-null bean refreshes the screen; a null bean broadcasts mType and closes the activity.
     */
    @Override
    public void onSuccess(CheckProcessDetailsBean detailsBean) {
        Base.getInstance().closeProgressDialog();
        if (detailsBean!=null){
            mDetailsBean = detailsBean;
            freshView(detailsBean);
        }else {
            sendBroadcast();
            finish();
        }

    }

    /**
     * Failures share onShow, which closes the progress dialog and shows the message as a toast.
     */
    @Override
    public void onFailure(String msg) {
        onShow(msg);
    }

    @Override
    public void onShow(String msg) {
        Base.getInstance().closeProgressDialog();
        ToastShow.showToast(this,msg,2000);
    }
}
