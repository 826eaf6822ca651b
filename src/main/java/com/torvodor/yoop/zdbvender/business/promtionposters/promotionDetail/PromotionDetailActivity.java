/*
 * Hosts one promotion detail fragment, chosen by the promotion type in the launching intent, and
 * passes it the promotion id. onCreate binds the views, reads proId and proType, adds the fragment
 * to the content frame under TAG, and then wires the header buttons. Through its getters the
 * activity exposes its header, time-range view and background view, and it reports the content
 * frame as its scrollable view.
 */
package com.torvodor.yoop.zdbvender.business.promtionposters.promotionDetail;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvodor.yoop.zdbvender.HomePageActivty;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;
import com.torvodor.yoop.zdbvender.common.ui.PromotionBackgroundView;
import com.torvodor.yoop.zdbvender.common.ui.ScrollableHelper;
import com.torvodor.yoop.zdbvender.fragment.PromFixSetFragment;
import com.torvodor.yoop.zdbvender.fragment.PromFullCutFragment;
import com.torvodor.yoop.zdbvender.fragment.PromFullGiftFragment;
import com.torvodor.yoop.zdbvender.fragment.PromSaleFragment;

/**
 * Module： 促销详情<br>
 *
 * @deprecated
 */
@Deprecated()
public class PromotionDetailActivity extends BaseActivity implements ScrollableHelper.ScrollableContainer {

    /**
     * Serves as the fragment tag, so initView can find a fragment restored after recreation
     * instead of adding a second one.
     */
    public static String TAG = PromotionDetailActivity.class.getSimpleName();
    @BindView(R.id.prom_detail_header)
    NewHeader mHeader;
    @BindView(R.id.prom_detail_timebucket)
    TextView mTimeBucketView;
    @BindView(R.id.prom_detail_content)
    FrameLayout mScrollView;

    @BindView(R.id.prom_detail_img)
    PromotionBackgroundView mBackgroundView;

    private long mProId;//活动ID
    private int mProType;//活动类型

    private Fragment mMatchPromTypeFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_promotion_detail);
        ButterKnife.bind(this);
        receiveData();
        initView();
        this.initListener();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * 接收Intent中传递的数据
     */
    private void receiveData() {
        Intent intent = getIntent();
        if (intent != null) {
            // If the extras are missing, the id stays 0 and the type is 0. Type 0 falls to the
            // default branch in initView and shows the sale fragment.
            mProId = intent.getLongExtra("proId", 0);
            mProType = intent.getIntExtra("proType", 0);
        }
    }

    private void initView() {
        // Types 1 to 4 select the sale, full-cut, full-gift and fixed-set fragments respectively;
        // any other value gets the sale fragment.
        switch (mProType) {
            case 1:
                mMatchPromTypeFragment = new PromSaleFragment();
                break;
            case 2:
                mMatchPromTypeFragment = new PromFullCutFragment();
                break;
            case 3:
                mMatchPromTypeFragment = new PromFullGiftFragment();
                break;
            case 4:
                mMatchPromTypeFragment = new PromFixSetFragment();
                break;
            default:
                mMatchPromTypeFragment = new PromSaleFragment();
                break;
        }
        Bundle bundle = new Bundle();
        bundle.putLong("promId", mProId);
        // The fragment argument key is promId, while the intent extra read above is proId.
        mMatchPromTypeFragment.setArguments(bundle);

        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment restoredFragment = fragmentManager.findFragmentByTag(TAG);
        // After recreation the fragment manager has already re-added the earlier fragment, so the
        // new instance built above is dropped and the field points to the live one.
        if (restoredFragment != null) {
            mMatchPromTypeFragment = restoredFragment;
            return;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The fragment is added only when no restored fragment exists under the same TAG.
        transaction.add(R.id.prom_detail_content, mMatchPromTypeFragment, TAG);
        transaction.commit();
    }

    private void initListener() {
        mHeader.setHeaderClickListener(new NewHeader.OnHeaderButtonClickListener() {
            @Override
            public void onLeftButtonClick() {
                PromotionDetailActivity.this.finish();
            }

            @Override
            public void onMiddleButtonClick() {

            }

            @Override
            public void onRightButtonClick() {
                // Opens HomePageActivty on top of this screen without finishing it.
                startActivity(new Intent(PromotionDetailActivity.this, HomePageActivty.class));
            }
        });


    }

    /**
     * Reports the frame that holds the fragment as the scrollable view for ScrollableHelper.
     */
    @Override
    public View getScrollableView() {
        return mScrollView;
    }

    public NewHeader getHeader() {
        return mHeader;
    }

    public TextView getTimeBucketView() {
        return mTimeBucketView;
    }

    public PromotionBackgroundView getBackgroundView() {
        return mBackgroundView;
    }
}
