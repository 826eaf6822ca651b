/*
 * Approval home screen made of tiles, each opening another screen; the fragment holds no data of
 * its own. onCreateView inflates the layout, binds the seven tiles through ButterKnife and
 * attaches their click listeners, while initUI and initData do nothing. The four apply tiles open
 * the leave, evection, go-out and ework edit screens through startForResult, each with the
 * arguments 0L and 0. The other three tiles open MyApplyActivity, MyApproveActivity and
 * ApplyCarbonCopyActivity. The lifecycle overrides only call super.
 */
package com.torvodor.yoop.zdbvender.business.enterpriseManagement.ui.approval;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.base.BaseFragment;
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.ui.evection.EvectionEditActivity;
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.ui.ework.EWorkEditActivity;
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.ui.goout.GoOutEditActivity;
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.ui.leave.LeaveEditActivity;

/**
 * 审批界面
 */
public class ApprovalFragment extends BaseFragment{
    @BindView(R.id.ly_apply_leave)
    RelativeLayout mLyApplyLeave;
    @BindView(R.id.ly_my_leave)
    LinearLayout mLyMyLeave;
    @BindView(R.id.ly_my_approve)
    LinearLayout mLyMyApprove;
    @BindView(R.id.ly_carbon_copy)
    LinearLayout mLyCarbonCopy;
    @BindView(R.id.ly_apply_evection)
    RelativeLayout mLyApplyEvection;
    @BindView(R.id.ly_apply_out)
    RelativeLayout mLyApplyGoOut;
    @BindView(R.id.ly_apply_overtime)
    RelativeLayout mLyApplyOverTime;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_approval, container, false);
        ButterKnife.bind(this, view);
        initUI();
        initData();
        initListener();
        return view;
    }

    private void initUI() {
    }

    private void initData() {
    }

    private void initListener() {
        // Every listener passes getActivity() rather than this fragment to the screen it starts.
        mLyMyLeave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyApplyActivity.start(getActivity());
            }
        });
        mLyApplyLeave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All four edit screens are started with the same 0L and 0 arguments.
                LeaveEditActivity.startForResult(getActivity(), 0L, 0);
            }
        });
        mLyMyApprove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyApproveActivity.start(getActivity());
            }
        });
        mLyCarbonCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ApplyCarbonCopyActivity.start(getActivity());
            }
        });
        mLyApplyEvection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EvectionEditActivity.startForResult(getActivity(), 0L, 0);
            }
        });
        mLyApplyGoOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoOutEditActivity.startForResult(getActivity(), 0L, 0);
            }
        });
        mLyApplyOverTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EWorkEditActivity.startForResult(getActivity(), 0L, 0);
            }
        });
    }

    /**
     * This and the other lifecycle overrides below only delegate to super.
     */
    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
