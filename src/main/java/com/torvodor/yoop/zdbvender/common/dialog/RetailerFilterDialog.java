/*
 * Shows a searchable list of retailers (agents) for selection inside the inherited filter-menu
 * dialog, and init reworks that dialog's header and search bar. Typing a name and then pressing
 * Enter or tapping the search icon stores the text in the inherited filter field, empties the
 * current items and calls queryData. queryData sends the session user's ids, the name filter and
 * the inherited page number and size to the agent-list service asynchronously. It turns each
 * returned agent into a FilterDialogEntity and passes the list to onResponseSetData. The header's
 * right text action sets the selection position to -1, calls ok() and closes the dialog.
 */
package com.torvodor.yoop.zdbvender.common.dialog;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvodor.commonutils.StringUtil;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.login.Session;
import com.torvodor.yoop.zdbvender.business.mycustomer.model.MyCustomerService;
import com.torvodor.yoop.zdbvender.business.request.QueryAgentListRequest;
import com.torvodor.yoop.zdbvender.business.response.QueryAgentListResponse;
import com.torvodor.yoop.zdbvender.business.util.NetworkUtil;
import com.torvodor.yoop.zdbvender.common.util.Base;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 描述: 分销商筛选弹窗
 */
public class RetailerFilterDialog extends FilterMenuItemDialog {

    private RelativeLayout header_rly_top;
    private Button dlg_filter_btn_clear;
    private RelativeLayout rlytSearch;
    private LinearLayout search_bar_left_lyt;
    private RelativeLayout search_bar_mid_rlyt;
    private LinearLayout search_bar_right_lyt;
    private ImageView search_bar_img_icon;
    private EditText search_bar_txt_name;
    /**
     * This is not the list that queryData fills; each response builds its own local list.
     */
    List<FilterDialogEntity> itemEntitys=new ArrayList<FilterDialogEntity>();

    /**
     * Holds only the most recent request, because every queryData call replaces it.
     */
    private Call<BaseNewResponse<List<QueryAgentListResponse.AngentListDto>>> queryAgentListResponseCall;


    /**
     * The superclass is constructed first so that its layout and fields exist before init looks up
     * views and overrides its header.
     */
    public RetailerFilterDialog(Context context, int theme, List<FilterDialogEntity> items, int selPos, FilterBaseDialog.BackResultLister backResultLister) {
        super(context, theme, items, selPos,backResultLister);
        init();
    }

    private void init(){

        header_rly_top = (RelativeLayout) this.findViewById(R.id.header_rly_top);

        rlytSearch = (RelativeLayout) this.findViewById(R.id.dlg_filter_rlyt_search_bar);
        search_bar_left_lyt=(LinearLayout)this.findViewById(R.id.search_bar_left_lyt);
        search_bar_right_lyt=(LinearLayout)this.findViewById(R.id.search_bar_right_lyt);
        // Only the middle part of the search bar stays visible.
        search_bar_left_lyt.setVisibility(View.GONE);
        search_bar_right_lyt.setVisibility(View.GONE);
        search_bar_mid_rlyt=(RelativeLayout)this.findViewById(R.id.search_bar_mid_rlyt);
        search_bar_img_icon=(ImageView)this.findViewById(R.id.search_bar_img_icon);
        search_bar_txt_name=(EditText)this.findViewById(R.id.search_bar_txt_name);
        search_bar_txt_name.setHint("请输入分销商名称");

        //分销商图标点击
        search_bar_img_icon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The icon tap and the Enter key run the same steps: the typed text becomes the
                // filter, existing items are emptied so results do not pile onto the previous
                // list, and then a fresh query is sent.
                if (search_bar_txt_name != null) {
                    filter = search_bar_txt_name.getText().toString();
                    List<FilterDialogEntity> itmes = getItems();
                    if (itmes != null && itmes.size() > 0) {
                        itmes.clear();
                    }
                    queryData();
                }
            }
        });

        //分销商名称键盘回车
        search_bar_txt_name.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent event) {
                // Checking only ACTION_DOWN sends one query per Enter press instead of one for the
                // press and another for the release.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (search_bar_txt_name != null) {
                        filter = search_bar_txt_name.getText().toString();
                        List<FilterDialogEntity> itmes = getItems();
                        if (itmes != null && itmes.size() > 0) {
                            itmes.clear();
                        }
                        queryData();
                    }
                }
                // Returning false leaves the key event to the EditText's normal handling.
                return false;
            }
        });
        dlg_filter_btn_clear = (Button)this.findViewById(R.id.dlg_filter_btn_clear);
        // The clear action moves to the header's right text, which is wired to clear() below.
        dlg_filter_btn_clear.setVisibility(View.GONE);

        header_txt_return=(android.widget.TextView)this.findViewById(R.id.header_tv_return);
        header_txt_return.setVisibility(View.GONE);

        header_img_return=(android.widget.ImageView)this.findViewById(R.id.header_img_return);

        header_img_return.setImageResource(R.drawable.selector_head_return);
        header_img_return.setVisibility(View.VISIBLE);
        LinearLayout.LayoutParams titleParams = (LinearLayout.LayoutParams)header_img_return.getLayoutParams();
        // Margins are in pixels and take effect when the layout params are assigned again.
        titleParams.setMargins(10, 10, 10, 10);
        header_img_return.setLayoutParams(titleParams);
        header_img_return.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        header_img_home=(android.widget.ImageView)this.findViewById(R.id.header_img_home);
        header_img_home.setVisibility(View.GONE);
        header_txt_finish=(TextView)this.findViewById(R.id.header_txt_finish);
        header_txt_finish.setText("清空");
        header_txt_finish.setTextColor(_context.getResources().getColor(R.color.color_ffffff));
        header_txt_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clear();
            }
        });
        header_tv_title=(android.widget.TextView)this.findViewById(R.id.header_tv_title);
        header_tv_title.setText("分销商");
        header_tv_title.setTextColor(_context.getResources().getColor(R.color.color_ffffff));
    }

    /**
     * Selection position -1 stands for no retailer, and ok() runs with that position before the
     * dialog closes.
     */
    private void clear(){
        setSelPos(-1);
        ok();
        dismiss();
    }

    @Override
    public void queryData() {

        QueryAgentListRequest request = new QueryAgentListRequest();
        request.setEid(Session.instance().getUser().getEid());
        request.setUserId(Session.instance().getUser().getUserId());
        // A null or blank filter is sent as an empty agent name.
        if(StringUtil.isBlank(filter)){
            filter = "";
        }
        request.setAgentName(filter);
        request.setPageNo(pageNo);
        request.setPageSize(pageSize);
        // The request bean is turned into a map that serves as the parameters of the service call.
        Map<String, Object> objectMap = NetworkUtil.objectToMap(request);
        queryAgentListResponseCall = NetworkUtil.getDefaultRetrofitInstance().create(MyCustomerService.class).queryAgentList(objectMap);

        // The call is enqueued asynchronously, and its results arrive in the callback below.
        queryAgentListResponseCall.enqueue( new Callback<BaseNewResponse<List<QueryAgentListResponse.AngentListDto>>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<List<QueryAgentListResponse.AngentListDto>>> call, Response<BaseNewResponse<List<QueryAgentListResponse.AngentListDto>>> response) {
                // The progress dialog is closed on every response whatever its status, and also on
                // failure.
                Base.getInstance().closeProgressDialog();
                // The list is updated only for an HTTP success whose body is present and reports
                // isSuccess; in every other case nothing changes beyond closing the progress
                // dialog.
                if (response.isSuccessful() && response.body() != null) {
                    BaseNewResponse<List<QueryAgentListResponse.AngentListDto>> queryAgentListResponse = response.body();
                    if (queryAgentListResponse.isSuccess()) {
                        List<QueryAgentListResponse.AngentListDto> dtos = queryAgentListResponse.getResult();
                        List<FilterDialogEntity> itemEntitys = new ArrayList<FilterDialogEntity>();
                        for (QueryAgentListResponse.AngentListDto dto : dtos) {
                            FilterDialogEntity entity = new FilterDialogEntity();
                            // Each agent maps to one entity, with the trimmed agent name as its
                            // name and the agent id as its id.
                            entity.setName(dto.getAgentName().trim());
                            entity.setId(dto.getAgentId());
                            itemEntitys.add(entity);
                        }
                        // Hands the new page of entities to the inherited handler.
                        onResponseSetData(itemEntitys);
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse<List<QueryAgentListResponse.AngentListDto>>> call, Throwable t) {
                // Network or conversion failures only close the progress dialog and leave the list
                // as it was.
                Base.getInstance().closeProgressDialog();
            }
        });
    }
}
