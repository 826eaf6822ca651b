/*
 * Adds page bookkeeping to a pull-to-refresh list. Pulling down resets to the start page and asks
 * the caller's SearchInterface for fresh data, or for messages when isDealMsg is set. Pulling up
 * moves pageNO forward and asks for the next page. Callers set it up with initParams, passing a
 * non-null adapter, and with setSearchInterface, then hand each fetched page back through display.
 * display replaces the rows on the first page and appends after that, marks the last page when a
 * short page arrives, and shows an empty-record view or an end-of-list toast when nothing comes
 * back.
 */
package com.torvodor.yoop.zdbvender.common.ui.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;
import com.torvodor.yoop.zdbvender.common.ui.GridEmptyValue;

import java.util.List;

public class PullToRefreshPageListView extends PullToRefreshListView{
	private Context context;
    //已经是最后一页时的提示
    private final String ENDPAGE = "已经是最后一页!";
    //是否是第一次搜索请求
    private  boolean isFirstSearch = true;
    //当前页是否大于总页数,即当前页是最后一页
    private  boolean isEndage = false;
    //页面大小，默认为10
    private int pageSize = 10;
    //页码，默认为1
    private int pageNO = 1;
    //是否处理消息队列 即显示推送消息条数
    private boolean isDealMsg;
    //列表数据适配器
    private PullToRefreshAdapter adapter;
    //自定义查询信息接口
    private SearchInterface searchInterface;
    //空记录文字提示
    private String emptyTrips = "抱歉，没有找到符合条件的记录";
    //空记录图片的id
    private int emptyIconResId = R.drawable.skyline_result_null;
    //查询起始页码 一般为0 或者 1
    private int searchStartedPageNo = 1;
    //是否显示空记录图标和文字，默认为true,显示空记录图标和文字
    private boolean isShowEmptyView = true;
    public PullToRefreshPageListView(Context context){
    	super(context);
    	init(context);
    }
    public PullToRefreshPageListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }
    public PullToRefreshPageListView(Context context, Mode mode) {
        super(context, mode);
        init(context);
    }
    public PullToRefreshPageListView(Context context, Mode mode, AnimationStyle animStyle) {
        super(context, mode, animStyle);
        init(context);
    }
    private void init(Context context){
    	this.context = context;
    }
    /**
     * 设置查询参数
     * @param pageSize 页面大小
     */
    public void initParams(int pageSize,String emptyTrips,int emptyIconResId,PullToRefreshAdapter adapter,boolean isDealMsg){
    	this.pageSize = pageSize;
    	if(emptyTrips != null && !emptyTrips.equals("")){
    		this.emptyTrips = emptyTrips;
    	}
        // With a null adapter nothing more is stored and no pull listener is set, so pulls trigger
        // no search. The icon id replaces the default only when it is positive.
        if(adapter != null){
            this.adapter = adapter;
            if(emptyIconResId>0){
                this.emptyIconResId = emptyIconResId;
            }
            this.isDealMsg = isDealMsg;
            setOnRefreshListener(pullListener);
        }
    }
    /**
     * 页码设为查询起始页码，默认为1
     */
    public void resetSearchParam(){
        // Makes display treat the next result as the first page, so it replaces the rows instead
        // of appending. pageNO goes back to searchStartedPageNo.
        this.isFirstSearch = true;
        this.isEndage = false;
        this.pageNO = searchStartedPageNo;
    }
    private void doFirdtSearch(){
    	// The reset runs before the callback, so getPageNO already returns the start page while
    	// doPullDown runs.
    	resetSearchParam();
    	if(searchInterface == null){
    		Toast.makeText(context, "请设置上下拉回调", Toast.LENGTH_SHORT).show();
    	}else{
    		 searchInterface.doPullDown();
    	}
    }
    private void doPullUpSearch(){
    	if(searchInterface == null){
    		Toast.makeText(context, "请设置上下拉回调", Toast.LENGTH_SHORT).show();
    	}else{
    		 // Once the last page has been flagged, a pull-up only stops the refresh animation and
    		 // shows a toast; pageNO stays the same.
    		 if(isEndage){
                 onRefreshComplete();
                 Toast.makeText(context, ENDPAGE, Toast.LENGTH_SHORT).show();
                 return;
             }
    		// pageNO goes up before the call, so doPullUp gets the page to fetch: starting from 1,
    		// the first pull-up asks for 2. Clearing isFirstSearch makes display append.
    		pageNO++;
 			isFirstSearch = false;
 			searchInterface.doPullUp(pageSize, pageNO);
    	}
    }
    /**
     * 处理消息队列
     */
    private void doDealMessage(){
    	if(searchInterface == null){
    		Toast.makeText(context, "请设置上下拉回调", Toast.LENGTH_SHORT).show();
    	}else{
    		searchInterface.doPullMessage();
    	}
    }
    /**
     * 显示adapter数据,多页，pageSize是页的大小，当lsit的size()不等于页的大小时，视为最后一页，不再继续加载
     * @param list adapter data list
     */
    public void display(List list){
    	displayGrid();
    	if(list != null && list.size()>0){
    		// Only a full page leaves paging open. With pageSize 10, 10 rows let a later pull-up
    		// go on, while 7 rows set isEndage.
    		isEndage = (list.size() == pageSize) ? false:true;
    		if(isFirstSearch){
    			adapter.getAdapterData().clear();
    			adapter.getAdapterData().addAll(list);
    		}else{
    			adapter.getAdapterData().addAll(list);
    		}
    		adapter.notifyDataSetChanged();
    	}else{
    		// A null or empty result always ends paging. On a first search the old rows are
    		// cleared as well.
    		isEndage = true;
    		if(isFirstSearch && adapter != null){
    			adapter.getAdapterData().clear();
    			adapter.notifyDataSetChanged();
    		}
    		// The empty-record view appears only when pageNO is 1 and isShowEmptyView is set. Any
    		// other empty result shows the end-of-list toast.
    		if(pageNO == 1 && isShowEmptyView){
				setEmptyView();
    		}else {
                ToastShow.showToast(context,ENDPAGE,Toast.LENGTH_LONG);
            }
    	}
    	// This runs on every path, so the pull indicator stops whenever results are handed in.
    	onRefreshComplete();
    }
    private OnRefreshListener2<ListView> pullListener = new OnRefreshListener2<ListView>() {
		@Override
		public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
			// With isDealMsg set, pulling down only asks for messages and leaves the paging state
			// as it is.
			if(isDealMsg){
			 	doDealMessage();
			}else{
				doFirdtSearch();
			}
		}
		@Override
		public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
			doPullUpSearch();
		}
    };
	/**
	 * 自定义交易记录为空时的界面
	 */
	private void setEmptyView(){
		
		// A layout id of -1 makes getNoReceordView use the default no-record layout. The icon and
		// text come from initParams or from the field defaults.
		GridEmptyValue emptyValue = new GridEmptyValue(-1, emptyIconResId, emptyTrips);
    	try{
    		// Any failure while building the view is printed and then dropped, and the list is
    		// left with no empty view.
    		emptyRecord(getNoReceordView(emptyValue));
    	}catch(Exception e){
    		e.printStackTrace();
    	}
	}
	
	/**
	 * get 空数据布局
	 * 
	 * @param emptyValue
	 * @return
	 * @throws Exception
	 */
	private View getNoReceordView(GridEmptyValue emptyValue) throws Exception{
		// Each value falls back to a built-in resource when its id is not positive or its text is
		// null.
		if(emptyValue == null){
			emptyValue = new GridEmptyValue(-1,-1,null);
		}
		int layoutId;
		if(emptyValue.getLayouRId() <= 0){
			layoutId = R.layout.plug_norecord1;
		}else{
			layoutId = emptyValue.getLayouRId();
		}
		int imgId;
		if(emptyValue.getImgRId() <= 0){
			imgId = R.drawable.plug_norecrod1;
		}else{
			imgId = emptyValue.getImgRId();
		}
		String mess;
		if(emptyValue.getPromptMess() == null){
			mess = context.getResources().getString(R.string.grid_norecord);
		}else{
			mess = emptyValue.getPromptMess();
		}
		LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The layout is inflated with no parent, so full-size LinearLayout params are set by hand
		// below.
		View view = inflater.inflate(layoutId, null);
		ImageView imgView = (ImageView)view.findViewById(R.id.iv_norecord);
		imgView.setImageResource(imgId);
		TextView textView = (TextView)view.findViewById(R.id.tv_norecord);
		textView.setText(mess);
		
		view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		return view;
	}
    /**
     * 自定义查询接口
     */
    public void setSearchInterface(SearchInterface searchInterface){
    	this.searchInterface = searchInterface;
    }
    public int getPageSize() {
		return pageSize;
	}
    public int getPageNO(){
    	return pageNO;
    }
	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}
    public void setPageNO(int pageNO) {
		this.pageNO = pageNO;
	}
    /**
     * 设置查询起始页码
     * @param searchStartedPageNo
     */
    public void setSearchStartedPageNo(int searchStartedPageNo) {
		// Only resetSearchParam reads this, so the change takes effect on the next pull-down.
		this.searchStartedPageNo = searchStartedPageNo;
	}
    /**
     * 是否显示空记录图标和文字
     * @param isShowEmptyView
     */
    public void setIsShowEmptyView(boolean isShowEmptyView){
        this.isShowEmptyView = isShowEmptyView;
    }
    /**
     * 查询时需要实现的接口
     *
     */
    public interface SearchInterface {
    	 /**@param pageSize 页面大小， @param pageNo 下一页页码**/
        void doPullUp(int pageSize,int pageNo);
        /**
         * Called after paging is reset. It takes no page argument, so the start page comes from
         * getPageNO.
         */
        void doPullDown();
        /**
         * Called on pull-down in place of doPullDown when isDealMsg is true.
         */
        void doPullMessage();
    }
}
