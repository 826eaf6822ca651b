/*
 * Hosts two task tabs, a visit task fragment and a sale task fragment, stacked in one container
 * and switched by showing one and hiding the other. onCreate must run receiveData before initUi,
 * because the location read from the intent is handed to the visit fragment when it is created or
 * recovered. The header's right button and results for request code 1 are both forwarded to the
 * visit fragment, so that fragment has to exist before any listener fires. onResume reloads the
 * logged-in user from stored preferences when the session holds none.
 */
package com.torvodor.yoop.zdbvender.business.task;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.business.entity.User;
import com.torvodor.yoop.zdbvender.business.login.Session;
import com.torvodor.yoop.zdbvender.business.task.fragment.SaleTaskFragment;
import com.torvodor.yoop.zdbvender.business.task.fragment.VisitTaskFragment;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;
import com.torvodor.yoop.zdbvender.common.util.SharedPreUtil;

public class TaskListActivity extends BaseActivity {
    @BindView(R.id.header)
    NewHeader mHeader;
    @BindView(R.id.tv_tasklist_sale)
    TextView mTvSale;
    @BindView(R.id.tv_tasklist_visit)
    TextView mTvVisit;

    private FragmentTransaction mTransaction;
    private FragmentManager mManager;
    private SaleTaskFragment mSaleFragment;
    private VisitTaskFragment mVisitFragment;

    /**
     * Both stay 0 when the intent carries no extras, and Bundle.getDouble also yields 0 for a
     * missing key.
     */
    private double _latitude = 0,_longitude = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_tasklist);
        ButterKnife.bind(this);
        receiveData();
        initUi();
        initListener();
    }

    private void receiveData(){
        Bundle b = getIntent().getExtras();
        if (b != null){
            _latitude = b.getDouble("latitude");
            _longitude = b.getDouble("longitude");
        }
    }

    private void initUi() {
        mManager = getSupportFragmentManager();
        mTransaction = mManager.beginTransaction();
        // Fragments with these tags already exist when the fragment manager has restored them,
        // e.g. after a configuration change; adding new ones then would put duplicates into the
        // container, so the restored pair is reused and only the location is refreshed.
        mVisitFragment = (VisitTaskFragment) mManager.findFragmentByTag("visit");
        mSaleFragment = (SaleTaskFragment) mManager.findFragmentByTag("sale");
        if (mVisitFragment != null && mSaleFragment != null) {
            mVisitFragment.setLocation(_latitude,_longitude);
            mTransaction.show(mVisitFragment).hide(mSaleFragment).commit();
            return;
        }
        mVisitFragment = new VisitTaskFragment();
        mVisitFragment.setLocation(_latitude,_longitude);
        mSaleFragment = new SaleTaskFragment();
        // Both fragments share container frag_task and are added in one transaction, with the
        // visit tab shown and the sale tab hidden.
        mTransaction.add(R.id.frag_task,mVisitFragment, "visit")
                .add(R.id.frag_task, mSaleFragment, "sale")
                .show(mVisitFragment)
                .hide(mSaleFragment)
                .commit();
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
                recordOperation("vender.switchmap");
                mVisitFragment.toTaskMap();
            }
        });

        mTvVisit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setIndex(0);
            }
        });

        mTvSale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setIndex(1);
            }
        });
    }

    /**
     * 0 selects visits and 1 sales; any other value does nothing. A fresh transaction is begun on
     * every call because a committed FragmentTransaction cannot be committed again. Each case also
     * swaps the highlight color and underline between the two tab labels.
     */
    private void setIndex(int position) {
        mTransaction = mManager.beginTransaction();
        switch (position) {
            case 0:
                mTransaction.show(mVisitFragment).hide(mSaleFragment).commit();
                mTvVisit.setTextColor(getResources().getColor(R.color.color_028CE6));
                mTvVisit.setBackgroundResource(R.drawable.underline_workingtrack);
                mTvSale.setTextColor(getResources().getColor(R.color.color_454545));
                mTvSale.setBackgroundResource(R.drawable.underline_workingtrack_null);
                break;
            case 1:
                mTransaction.show(mSaleFragment).hide(mVisitFragment).commit();
                mTvVisit.setTextColor(getResources().getColor(R.color.color_454545));
                mTvVisit.setBackgroundResource(R.drawable.underline_workingtrack_null);
                mTvSale.setTextColor(getResources().getColor(R.color.color_028CE6));
                mTvSale.setBackgroundResource(R.drawable.underline_workingtrack);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The session is refilled from the "user" preferences whenever it holds no user on resume.
        if (Session.instance().getUser() == null) {
            SharedPreUtil _spu = new SharedPreUtil(this, "user");
            User user = _spu.readUserInfo();
            Session.instance().setUser(user);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                // Only a RESULT_OK for request code 1 reaches the visit fragment through
                // toStoreResult; other codes and results are ignored.
                if (resultCode == RESULT_OK) {
                    mVisitFragment.toStoreResult();
                }
                break;

            default:
                break;
        }
    }
}
