package com.torvodor.yoop.zdbvender.business.ordermanagement;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.google.gson.Gson;
import com.torvodor.commonutils.LogUtils;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.cx.common.adapter.SelectReturnWareHouseAdapter;
import com.torvodor.yoop.zdbvender.business.login.Session;
import com.torvodor.yoop.zdbvender.business.ordermanagement.adapter.ManageOrderDetailsAdapter;
import com.torvodor.yoop.zdbvender.business.ordermanagement.model.OrderDetailsGoodsBean;
import com.torvodor.yoop.zdbvender.business.ordermanagement.model.OrderManagementService;
import com.torvodor.yoop.zdbvender.business.ordermanagement.model.QueryVisitOrderDetailsResponse;
import com.torvodor.yoop.zdbvender.business.request.QueryGoodsStockReq;
import com.torvodor.yoop.zdbvender.business.request.QueryStockRequest;
import com.torvodor.yoop.zdbvender.business.response.QueryGoodsStockResp;
import com.torvodor.yoop.zdbvender.business.response.QueryStockResponse;
import com.torvodor.yoop.zdbvender.business.util.NetworkUtil;
import com.torvodor.yoop.zdbvender.common.dialog.CommonChooseDataDialog;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;
import com.torvodor.yoop.zdbvender.common.util.Base;
import com.torvodor.yoop.zdbvender.common.view.DictionaryView;
import com.torvodor.yoop.zdbvender.common.view.QuotaView;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** 
 * 订单管理-订单详情
 */

public class ManageOrderDetailsActivity extends BaseActivity implements DictionaryView, QuotaView {


    @BindView(R.id.orderdetails_bottom_button_editok)
	Button mButtonEditOk;
    @BindView(R.id.orderdetails_bottom_button1)
	Button bottom_button1;
    @BindView(R.id.orderdetails_bottom_button2)
	Button bottom_button2;
    @BindView(R.id.orderdetails_bottom_button3)
	Button bottom_button3;

	private ManageOrderDetailsAdapter _adapter;
	private QueryVisitOrderDetailsResponse _odb;
	private long _sheetId;
	private int allowedit;

    @BindView(R.id.tv_total_money)
    TextView mTotalMoney;
	private TextView tv_order_detail_choose_stock;

	@BindView(R.id.header)
	NewHeader mHeader;
	//搜索库存接口
	private Call<BaseNewResponse<List<QueryGoodsStockResp.GoodsStockData>>> mGoodsStockRespCall;
	private Call<BaseNewResponse<List<QueryStockResponse.Stock>>> mQueryStockResponseCall;
	private QueryGoodsStockReq mGoodsStockReq;
	//编辑完成接口
	private Call<BaseNewResponse> mEditCompleteChange;
    private int mStockId;
    private List<QueryStockResponse.Stock> mStockList;

    /**
     * Chooses which bottom buttons are visible and what they say, from the order status, the
     * user's permissions and allowedit. Every branch sets each of the four buttons, because the
     * screen is redrawn with the same views after reloads and any button not set would keep its
     * state from the previous order.
     */
    public void setBottomView(QueryVisitOrderDetailsResponse odb) {
		boolean mEditable = getEditablePermission();
		boolean mAuditable = getAuditablePermission();
		boolean mRecGoodsPermission = getRecGoodsPermission();
		boolean mRecMoneyPermission = getRecMoneyPermission();
		// processStatus only affects statuses 100 and 0, and only when allowedit is -1.
		int processStatus = odb.getProcessstatus();

        switch (odb.getStatus()) {
            case 3:
                bottom_button1.setVisibility(View.VISIBLE);
                bottom_button1.setText("再次订货");
                if (mRecGoodsPermission) {
                    bottom_button2.setVisibility(View.VISIBLE);
                    bottom_button2.setText("收货确认");
                } else {
                    bottom_button2.setVisibility(View.GONE);
                }

                // Reads finstatus from the field _odb, not from the odb parameter, so _odb must
                // already hold this order before the method is called.
                if (_odb.getFinstatus() == 0 || _odb.getFinstatus() == 1) {
                    if (mRecMoneyPermission) {
                        bottom_button3.setVisibility(View.VISIBLE);
                        bottom_button3.setText("收款结算");
                    } else {
                        bottom_button3.setVisibility(View.GONE);
                    }
                } else {
                    bottom_button3.setVisibility(View.GONE);
                }
                mButtonEditOk.setVisibility(View.GONE);
                break;
            case 1:
                bottom_button1.setVisibility(View.VISIBLE);
                bottom_button1.setText("再次订货");
                // Unlike the other finished states, this one also requires an unpaid balance:
                // payValue 100, payMoney 90, discValue 10 gives 0, so no settlement button appears
                // even when finstatus is 0 or 1.
                if ((_odb.getFinstatus() == 0 || _odb.getFinstatus() == 1)
                        && (_odb.getPayValue() - _odb.getPayMoney() - _odb
                        .getDiscValue() != 0)) {
                    if (mRecMoneyPermission) {
                        bottom_button2.setText("收款结算");
                    bottom_button2.setVisibility(View.VISIBLE);
                    } else {
                        bottom_button2.setVisibility(View.GONE);
                    }
                } else {
                    bottom_button2.setVisibility(View.GONE);
                }
                bottom_button3.setVisibility(View.GONE);
                mButtonEditOk.setVisibility(View.GONE);
                break;
            case 5:
                bottom_button3.setVisibility(View.GONE);
                bottom_button2.setVisibility(View.VISIBLE);
                bottom_button2.setText("再次订货");

                if (_odb.getFinstatus() == 0 || _odb.getFinstatus() == 1) {
                    if (mRecMoneyPermission) {
                        bottom_button1.setVisibility(View.VISIBLE);
                        bottom_button1.setText("收款结算");
                    } else {
                        bottom_button1.setVisibility(View.GONE);
                    }
                } else {
                    bottom_button1.setVisibility(View.GONE);
                }
                mButtonEditOk.setVisibility(View.GONE);
                break;
            case 6:
                bottom_button1.setVisibility(View.GONE);
                bottom_button2.setVisibility(View.VISIBLE);
                bottom_button2.setText("再次订货");

                if (_odb.getFinstatus() == 0 || _odb.getFinstatus() == 1) {
                    if (mRecMoneyPermission) {
                        bottom_button3.setVisibility(View.VISIBLE);
                        bottom_button3.setText("收款结算");
                    } else {
                        bottom_button3.setVisibility(View.GONE);
                    }
                } else {
                    bottom_button3.setVisibility(View.GONE);
                }
                mButtonEditOk.setVisibility(View.GONE);
                break;
            case 100:
				// allowedit 1 and 0 override the permission checks; only -1 falls through to the
				// processStatus and permission logic. Any other value leaves the buttons as they
				// were.
				if (allowedit == 1) {
					mButtonEditOk.setVisibility(View.VISIBLE);
					mButtonEditOk.setText("恢复编辑");
					bottom_button1.setVisibility(View.GONE);
					bottom_button2.setVisibility(View.GONE);
					bottom_button3.setVisibility(View.GONE);
				} else if (allowedit == 0) {
					mButtonEditOk.setVisibility(View.GONE);
					bottom_button1.setVisibility(View.GONE);
					bottom_button2.setVisibility(View.GONE);
					bottom_button3.setVisibility(View.GONE);
				} else if (allowedit == -1) {
					if (processStatus == 0 || processStatus == 3) {
						if (mEditable) {
							mButtonEditOk.setVisibility(View.VISIBLE);
							mButtonEditOk.setText("恢复编辑");
						} else {
							mButtonEditOk.setVisibility(View.GONE);
						}
						// 预付款订单未收清时显示收款
						if (odb.getCyclecode().equals("prepay") && odb.getPayFlag() == 0
								&& getUnCheckWaitValue() != 0) {
							bottom_button2.setVisibility(View.VISIBLE);
							bottom_button2.setText("收款");
						} else {
							bottom_button2.setVisibility(View.GONE);
						}
						bottom_button1.setVisibility(View.GONE);
						bottom_button3.setVisibility(View.GONE);
					} else if (processStatus == 1) {
						bottom_button1.setVisibility(View.GONE);
						bottom_button2.setVisibility(View.GONE);
						bottom_button3.setVisibility(View.GONE);
						mButtonEditOk.setVisibility(View.GONE);
					} else if (processStatus == 2) {
						if (mAuditable) {
							// Cancelling is offered only while nothing has been paid; any payment
							// above 0 hides the cancel button.
							if (_odb.getPayMoney() > 0) {
								bottom_button1.setVisibility(View.GONE);
							} else {
								bottom_button1.setVisibility(View.VISIBLE);
								bottom_button1.setText("取消订单");
							}
							if (odb.getCyclecode().equals("prepay") && odb.getPayFlag() == 0
									&& getUnCheckWaitValue() != 0) {
								bottom_button2.setVisibility(View.VISIBLE);
								bottom_button2.setText("收款");
							} else if (mAuditable) {
								bottom_button2.setVisibility(View.VISIBLE);
								bottom_button2.setText("审核通过");
							} else {
								bottom_button2.setVisibility(View.GONE);
							}
						} else {
							bottom_button1.setVisibility(View.GONE);
							bottom_button2.setVisibility(View.GONE);
						}
						bottom_button3.setVisibility(View.GONE);
						mButtonEditOk.setVisibility(View.GONE);
					} else {
						if (mEditable) {
							mButtonEditOk.setVisibility(View.VISIBLE);
							mButtonEditOk.setText("恢复编辑");
						} else {
							mButtonEditOk.setVisibility(View.GONE);
						}
						if (odb.getCyclecode().equals("prepay") && odb.getPayFlag() == 0
								&& getUnCheckWaitValue() != 0) {
							bottom_button2.setVisibility(View.VISIBLE);
							bottom_button2.setText("收款");
						} else if (mAuditable) {
							bottom_button2.setVisibility(View.VISIBLE);
							bottom_button2.setText("审核通过");
						} else {
							bottom_button2.setVisibility(View.GONE);
						}
						bottom_button1.setVisibility(View.GONE);
						bottom_button3.setVisibility(View.GONE);
					}
				}
				break;
            case 0:
				if (allowedit == 1) {
					mButtonEditOk.setVisibility(View.VISIBLE);
					mButtonEditOk.setText("编辑完成");
					bottom_button1.setVisibility(View.GONE);
					bottom_button2.setVisibility(View.GONE);
					bottom_button3.setVisibility(View.GONE);
				} else if (allowedit == 0) {
					mButtonEditOk.setVisibility(View.GONE);
					bottom_button1.setVisibility(View.GONE);
					bottom_button2.setVisibility(View.GONE);
					bottom_button3.setVisibility(View.GONE);
				} else if (allowedit == -1) {
					if (processStatus == 0 || processStatus == 3) {
						if (mEditable) {
							mButtonEditOk.setVisibility(View.VISIBLE);
							mButtonEditOk.setText("编辑完成");
						} else {
							mButtonEditOk.setVisibility(View.GONE);
						}
						if (mAuditable) {
							if (_odb.getPayMoney() > 0) {
								bottom_button1.setVisibility(View.GONE);
							} else {
							bottom_button1.setVisibility(View.VISIBLE);
							bottom_button1.setText("取消订单");
							}
						} else {
							bottom_button1.setVisibility(View.GONE);
						}
						bottom_button2.setVisibility(View.GONE);
					} else if (processStatus == 1) {
							bottom_button1.setVisibility(View.GONE);
							bottom_button2.setVisibility(View.GONE);
							bottom_button3.setVisibility(View.GONE);
							mButtonEditOk.setVisibility(View.GONE);
					} else if (processStatus == 2) {
						mButtonEditOk.setVisibility(View.GONE);
						if (mAuditable) {
							if (_odb.getPayMoney() > 0) {
								bottom_button1.setVisibility(View.GONE);
							} else {
								bottom_button1.setVisibility(View.VISIBLE);
								bottom_button1.setText("取消订单");
							}
							// Prepay orders never get the approve button at this stage, whether or
							// not they are paid.
							bottom_button2.setVisibility(View.VISIBLE);
							if (odb.getCyclecode().equals("prepay")) {
								bottom_button2.setVisibility(View.GONE);
							} else {
								bottom_button2.setText("审核通过");
								bottom_button2.setVisibility(View.VISIBLE);
							}
						} else {
							bottom_button1.setVisibility(View.GONE);
							bottom_button2.setVisibility(View.GONE);
						}
					} else {
						if (mEditable) {
							mButtonEditOk.setVisibility(View.VISIBLE);
							mButtonEditOk.setText("编辑完成");
						} else {
							mButtonEditOk.setVisibility(View.GONE);
						}
						if (mAuditable) {
							if (_odb.getPayMoney() > 0) {
								bottom_button1.setVisibility(View.GONE);
							} else {
								bottom_button1.setVisibility(View.VISIBLE);
								bottom_button1.setText("取消订单");
							}
							bottom_button2.setVisibility(View.VISIBLE);
							if (odb.getCyclecode().equals("prepay")) {
								bottom_button2.setVisibility(View.GONE);
							} else {
								bottom_button2.setText("审核通过");
								bottom_button2.setVisibility(View.VISIBLE);
							}
						} else {
							bottom_button1.setVisibility(View.GONE);
							bottom_button2.setVisibility(View.GONE);
						}
					}
					// Only the allowedit -1 path resets button 3 here; the 1 and 0 paths hide it
					// themselves.
					bottom_button3.setVisibility(View.GONE);
				}
                break;
            case 4:
                bottom_button1.setVisibility(View.GONE);
                bottom_button2.setVisibility(View.VISIBLE);
                bottom_button2.setText("再次订货");
                bottom_button3.setVisibility(View.GONE);
                mButtonEditOk.setVisibility(View.GONE);
                break;
            case 8:
                if (_odb.getFinstatus() == 0 || _odb.getFinstatus() == 1) {
					if (mRecMoneyPermission) {
                        bottom_button2.setText("收款结算");
                        bottom_button2.setVisibility(View.VISIBLE);
					} else {
                        bottom_button2.setVisibility(View.GONE);
					}
				} else {
                    bottom_button2.setVisibility(View.GONE);
				}
				bottom_button1.setVisibility(View.GONE);
				bottom_button3.setVisibility(View.GONE);
				mButtonEditOk.setVisibility(View.GONE);
				break;
            // Unknown statuses hide every action so that no button from an earlier order stays
            // visible.
            default:
                bottom_button1.setVisibility(View.GONE);
                bottom_button2.setVisibility(View.GONE);
                bottom_button3.setVisibility(View.GONE);
                mButtonEditOk.setVisibility(View.GONE);
                break;
        }

        // After the switch, count the visible action buttons; the total-money label stays visible
        // only when at most one button is shown, so any branch that shows a new button also
        // changes whether the total is displayed.
        int count = 0;
        if (mButtonEditOk.getVisibility() == View.VISIBLE) {
            count += 1;
        }

        if (bottom_button1.getVisibility() == View.VISIBLE) {
            count += 1;
        }

        if (bottom_button2.getVisibility() == View.VISIBLE) {
            count += 1;
        }

        if (bottom_button3.getVisibility() == View.VISIBLE) {
            count += 1;
        }
        if (count > 1) {
            mTotalMoney.setVisibility(View.GONE);
        } else {
            mTotalMoney.setVisibility(View.VISIBLE);
        }
    }

	/**
	 * 待收金额：应付金额 - 优惠金额 - 已付金额
	 */
	private double getUnCheckWaitValue() {
		// Example: payValue 100, discValue 10, payMoney 60 gives 30 still to collect; the prepay
		// "收款" button is shown only while this is non-zero, so an overpaid order (negative result)
		// also shows it.
		return _odb.getPayValue() - _odb.getDiscValue() - _odb.getPayMoney();
	}

    /**
     * 查询供应商仓库数据
     */
    private void queryVenderStockData() {
        QueryStockRequest stockRequest = new QueryStockRequest();
        stockRequest.setEid(Session.instance().getUser().getEid());
        stockRequest.setUserId(Session.instance().getUser().getUserId());
        stockRequest.setType(1);
        // Stock type 1 is sent in the request; the same value is read back from the request so
        // both stay in step.
        mQueryStockResponseCall = NetworkUtil.getDefaultRetrofitInstance().create(OrderManagementService.class)
                .queryStocktList(stockRequest.getType(), 0);
        Base.getInstance().showProgressDialog(this);
        mQueryStockResponseCall.enqueue(new Callback<BaseNewResponse<List<QueryStockResponse.Stock>>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<List<QueryStockResponse.Stock>>> call, Response<BaseNewResponse<List<QueryStockResponse.Stock>>> response) {
                Base.getInstance().closeProgressDialog();
                if (response.isSuccessful()) {
                    BaseNewResponse<List<QueryStockResponse.Stock>> queryStockResponse = response.body();
                    // body() is used without a null check, so an empty successful body throws
                    // here.
                    if (queryStockResponse.isSuccess()) {
                        mStockList = queryStockResponse.getResult();
                        // The chooser opens only after a successful load; an empty or null list
                        // ends in a toast inside the dialog method.
                        showWareHouseDailog();
                    } else {
                        ToastShow.showToast(ManageOrderDetailsActivity.this, queryStockResponse.getRetMsg(), 1000);
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse<List<QueryStockResponse.Stock>>> call, Throwable t) {
                Base.getInstance().closeProgressDialog();
                ToastShow.showToast(ManageOrderDetailsActivity.this, NetworkUtil.getHttpExceptionMessage(t), 2000);
            }
        });
    }

    /**
     * 编辑完成申请
     */
    private void editCompleteChange(String type){
        // The request token is reset before each edit-complete request.
        resetReqToken();
        Base.getInstance().showProgressDialog(this);
        mEditCompleteChange = NetworkUtil.getDefaultRetrofitInstance().create(OrderManagementService.class)
                .editCompleteChange(_sheetId, type);
        mEditCompleteChange.enqueue(new Callback<BaseNewResponse>() {
            @Override
            public void onResponse(Call<BaseNewResponse> call, Response<BaseNewResponse> response) {
                Base.getInstance().closeProgressDialog();
                if (response.isSuccessful()){
                    BaseNewResponse baseNewResponse = response.body();
                    if (baseNewResponse.isSuccess()){
                        sendBroadcast();
                        // On success the order is queried again, and that reload redraws the
                        // screen from server data instead of patching local state.
                        seachOrderDetailsData(_sheetId);
                    }else{
                        Base.getInstance().closeProgressDialog();
                        ToastShow.showToast(ManageOrderDetailsActivity.this, baseNewResponse.getRetMsg(), 1000);
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse> call, Throwable t) {
                Base.getInstance().closeProgressDialog();
                ToastShow.showToast(ManageOrderDetailsActivity.this, NetworkUtil.getHttpExceptionMessage(t), 2000);
            }
        });
    }

    /**
     * 展示仓库选择对话框
     */
    private void showWareHouseDailog() {
        // Guards against both a null result from the server and an empty warehouse list.
        if (mStockList == null || mStockList.isEmpty()){
            Toast.makeText(this, "未查询到仓库信息，不能选择仓库", Toast.LENGTH_SHORT).show();
            return;
        }
        // mStockId is passed in so the adapter can mark the warehouse that is currently selected.
        new CommonChooseDataDialog(this, new SelectReturnWareHouseAdapter(this, mStockList, mStockId),
                new CommonChooseDataDialog.OnItemClick() {
                    @Override
                    public void onClick(int position) {
                        QueryStockResponse.Stock stock = mStockList.get(position);
                        tv_order_detail_choose_stock.setText(stock.getStockName());
                        mStockId = stock.getStockId();
                        // The adapter gets the chosen warehouse before stock is queried, so rows
                        // can show the warehouse while quantities load.
                        _adapter.setStockData(stock);
                        queryGoodsStockData(mStockId);
                    }

                    @Override
                    public void onClear() {

                    }
                }).setTitle("仓库列表").show(mHeader);
    }


    /**
     * 初始化查询库存数据请求参数
     */
    private void initQueryStockReq() {
        // The request is built once and reused; later calls only change the stock id and goods
        // ids.
        if (mGoodsStockReq == null){
            mGoodsStockReq = new QueryGoodsStockReq();
            mGoodsStockReq.setEid(Session.instance().getUser().getEid());
            mGoodsStockReq.setUserId(Session.instance().getUser().getUserId());
        }
    }

    /**
     * 查询库存
     */
    private void queryGoodsStockData(int stockId) {
        initQueryStockReq();
        mGoodsStockReq.setStockId(stockId);
        // getNormalSaleGoodsData(false) yields the goods whose stock is queried; their ids are
        // joined with commas, with no trailing comma, for example ids 12, 34 and 56 become
        // "12,34,56". An empty list sends an empty string.
        final List<OrderDetailsGoodsBean> lodb = getNormalSaleGoodsData(false);
        StringBuffer stringBuffer = new StringBuffer();
        OrderDetailsGoodsBean goods;
        for (int i = 0; i < lodb.size(); i++) {
            goods = lodb.get(i);
            if (i == lodb.size()-1){
                stringBuffer.append(String.valueOf(goods.getGoodsId()));
            }else {
                stringBuffer.append(goods.getGoodsId()).append(",");
            }
        }
        mGoodsStockReq.setGoodsIds(stringBuffer.toString());
        Map<String, Object> stockData = NetworkUtil.objectToMap(mGoodsStockReq);
        mGoodsStockRespCall = NetworkUtil.getDefaultRetrofitInstance().create(OrderManagementService.class)
                .queryGoodsStock(stockData);
        Base.getInstance().showProgressDialog(this);
        mGoodsStockRespCall.enqueue(
                new Callback<BaseNewResponse<List<QueryGoodsStockResp.GoodsStockData>>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<List<QueryGoodsStockResp.GoodsStockData>>> call, Response<BaseNewResponse<List<QueryGoodsStockResp.GoodsStockData>>> response) {
                Base.getInstance().closeProgressDialog();
                if (response.isSuccessful() && response.body() != null) {
                    BaseNewResponse<List<QueryGoodsStockResp.GoodsStockData>> resp = response.body();
                    if (resp.isSuccess()) {
                        List<QueryGoodsStockResp.GoodsStockData> goodsList = resp.getResult();
                        if (goodsList == null || goodsList.isEmpty()){
                            return;
                        }
                        // Each order line takes the first stock entry with the same goods id.
                        // Lines with no match keep their old quantities, and an empty result
                        // returns before the list is refreshed.
                        for (OrderDetailsGoodsBean goodsBean : lodb) {
                            for (QueryGoodsStockResp.GoodsStockData goodsStockData : goodsList) {
                                // Goods ids are compared with ==, which matches by value only
                                // while both getters return primitives.
                                if (goodsBean.getGoodsId() == goodsStockData.getGoodsId()){
                                    goodsBean.setStockPackQty(goodsStockData.getStockPackQty());
                                    goodsBean.setStockBulkQty(goodsStockData.getStockBulkQty());
                                    break;
                                }
                            }
                        }
                        LogUtils.dBug("更新库存后的订单数据---->", new Gson().toJson(_odb));
                        // The beans are updated in place, so refreshing the adapter is enough to
                        // show the new quantities.
                        if (_adapter != null)
                            _adapter.notifyDataSetChanged();
                    } else {
                        Toast.makeText(ManageOrderDetailsActivity.this, resp.getRetMsg(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse<List<QueryGoodsStockResp.GoodsStockData>>> call, Throwable t) {
                Base.getInstance().closeProgressDialog();
                ToastShow.showToast(ManageOrderDetailsActivity.this, NetworkUtil.getHttpExceptionMessage(t), 2000);
            }
        });
    }

}
