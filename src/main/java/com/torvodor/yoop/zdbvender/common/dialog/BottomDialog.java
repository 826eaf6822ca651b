/*
 * Shows a list of strings as a bottom sheet. The constructor fills a RecyclerView with the
 * caller's list and builds a slide-up and a slide-down animation. show() plays the slide-up, and a
 * tap on an item or on the root area plays the slide-down, whose end listener dismisses the
 * dialog. Item taps reach the bottonDialogClick callback, which is set through a chained setter,
 * before the sheet slides away. The sliding distance is fixed at construction from the item count.
 */
package com.torvodor.yoop.zdbvender.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.base.BaseSingleAdapter;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.util.RecycleViewDivider;

import java.util.ArrayList;
import java.util.List;

public class BottomDialog extends Dialog {
    /**
     * Replaced by the constructor argument, and the adapter reads this same list; it must not be
     * null, because initView calls size() on it.
     */
    private List<String> mDatas = new ArrayList<>();
    private BaseSingleAdapter<String> mAdapter;

    private RelativeLayout mRootView;
    private RelativeLayout mBottomViewWrap;
    private RecyclerView mContentList;
    private Context mContext;

    private TranslateAnimation openTranslateAnimation;
    private TranslateAnimation closeTranslateAnimation;

    private bottonDialogClick bottonDialogClick;

    /**
     * Both constructors run initView before initListener, because the listeners attach to the
     * adapter, views and animations that initView creates.
     */
    public BottomDialog(@NonNull Context context, List<String> data) {
        super(context, R.style.DialogFilter);
        mDatas = data;
        initView(context);
        initListener();
    }

    public BottomDialog(@NonNull Context context,List<String> data, int themeResId) {
        super(context, R.style.DialogFilter);
        mDatas = data;
        initView(context);
        initListener();
    }

    private void initView(Context context){
        this.mContext = context;
        setContentView(R.layout.dialog_bottom_dialog);
        Window window = getWindow();
        //设置窗口铺满
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        wl.gravity = Gravity.FILL;
        window.setAttributes(wl);

        mRootView = (RelativeLayout) findViewById(R.id.bottomdialog_rootview);
        mBottomViewWrap = (RelativeLayout) findViewById(R.id.bottomview_wrap);
        mContentList = (RecyclerView) findViewById(R.id.bottomdialog_contentlist);

        //设置内容模块
        mContentList.setLayoutManager(new LinearLayoutManager(mContext));
        mContentList.addItemDecoration(new RecycleViewDivider(mContext,1,R.drawable.listview_divider_line));
        // Each row uses the item_common_singletext layout, with its text set to the string at that
        // position.
        mAdapter = new BaseSingleAdapter<String>(R.layout.item_common_singletext,mDatas) {
            @Override
            public void convertCallback(BaseViewHolder helper, String item) {
                TextView textView = helper.getView(R.id.tv_common_singletext);
                textView.setText(item);
            }
        };
        mContentList.setAdapter(mAdapter);

        //设置动画
        openTranslateAnimation = new TranslateAnimation(0, 0, mContext.getResources().getDimension(R.dimen.dp_40)*mDatas.size(), 0);
        closeTranslateAnimation = new TranslateAnimation(0, 0, 0, mContext.getResources().getDimension(R.dimen.dp_40)*mDatas.size());
        openTranslateAnimation.setInterpolator(new DecelerateInterpolator());
        closeTranslateAnimation.setInterpolator(new DecelerateInterpolator());
        openTranslateAnimation.setDuration(300);
        closeTranslateAnimation.setDuration(300);

    }


    private void initListener(){
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // With no callback registered, an item tap does nothing: the sheet neither reports
                // the tap nor closes.
                if(bottonDialogClick !=null){
                    // position indexes mDatas directly, which matches the rows because the adapter
                    // holds the same list.
                    bottonDialogClick.onClick(position,mDatas.get(position));
                    mBottomViewWrap.startAnimation(closeTranslateAnimation);
                }
            }
        });
        // A tap on the root layout closes the sheet through the same slide-down animation, not by
        // an immediate dismiss.
        mRootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBottomViewWrap.startAnimation(closeTranslateAnimation);
            }
        });
        openTranslateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mBottomViewWrap.clearAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        closeTranslateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mBottomViewWrap.clearAnimation();
                // dismiss waits for the end of the close animation so the slide-down is seen
                // before the window goes away.
                dismiss();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    @Override
    public void show() {
        // super.show() comes first so the dialog window is up before the sheet's slide-up starts.
        super.show();
        mBottomViewWrap.startAnimation(openTranslateAnimation);
    }

    public interface bottonDialogClick{
        void onClick(int postion,String data);
    }

    /**
     * Returns this so the callback can be set in the same expression that builds the dialog.
     */
    public BottomDialog setBottonDialogClick(bottonDialogClick bottonDialogClick) {
        this.bottonDialogClick = bottonDialogClick;
        return this;
    }
}
