/*
 * Shows a screen whose header title is chosen by the "flag" extra, with a back button that closes
 * it.
 */
package com.torvodor.yoop.zdbvender.business.statisticanalysis;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;

public class CustormSalesAnalysisTextActivity extends BaseActivity {
    @BindView(R.id.header)
    NewHeader header;
    /**
     * Stays 0 when the extras are missing, which matches none of the titles below.
     */
    private int Flag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_custorm_sales_analysis_text);
        ButterKnife.bind(this);
        initUI();
        initListener();
    }

    private void initUI() {
        Bundle bundle = getIntent().getExtras();
        if(bundle != null){
            Flag=bundle.getInt("flag");
        }

        // Flags 1 to 5 pick the customer, brand, category, salesperson sales or salesperson
        // collection title; any other value leaves the header title as it was.
        if (Flag==1){
            header.setTitle("客户销售统计");
        }else if (Flag==2){
            header.setTitle("品牌销售统计");
        }else if (Flag==3){
            header.setTitle("类别销售统计");
        }else if (Flag==4){
            header.setTitle("业务员销售统计");
        }
        else if (Flag==5){
            header.setTitle("业务员收款统计");
        }
    }

    private void initListener() {
        header.setHeaderClickListener(new NewHeader.OnHeaderButtonClickListener() {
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
    }

}
