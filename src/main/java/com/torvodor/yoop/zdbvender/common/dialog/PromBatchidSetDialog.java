/*
 * Edits a list of batch ids, one row each. setData splits a comma-separated string into ParaDto
 * rows, each row binds an EditText to its item, and OK joins the non-empty names back with commas
 * for the listener. A single shared TextWatcher writes edits into mTempItem, which is repointed
 * whenever a row's field gains focus, so only the focused row's item changes. Row 0 carries the
 * title and the add control, and later rows carry a delete icon.
 */
package com.torvodor.yoop.zdbvender.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.base.BaseSingleAdapter;
import com.torvodor.yoop.zdbvender.business.response.QueryParaListResponse;

import java.util.ArrayList;
import java.util.List;

/************************************************************
 * 设置活动批次dialog
 */
public class PromBatchidSetDialog extends Dialog {

    private Context mContext;
    private RecyclerView mBatchidList;
    private Button mBtnCancel;
    private Button mBtnOk;

    /**
     * This is the adapter's backing list: rows are added and removed here directly, each change
     * followed by notifyDataSetChanged.
     */
    private List<QueryParaListResponse.ParaDto> mDatas = new ArrayList<>();
    private BaseSingleAdapter<QueryParaListResponse.ParaDto> mAdapter;
    /**
     * The item that the shared watcher writes into; it is set when a field gains focus, or when a
     * field already has focus while it is being bound.
     */
    private QueryParaListResponse.ParaDto mTempItem;
    private onBatchidSetListener onBatchidSetListener;

    public PromBatchidSetDialog(@NonNull Context context) {
        super(context, R.style.DialogFilter);
        mContext = context;
        this.initView();
        this.initListener();
    }


    /**
     * Always leaves at least one row: "a,b" gives two named rows, and null or "" gives one blank
     * row. String.split drops trailing empty parts, so "a,b," also gives two rows, while "a,,b"
     * gives an empty middle row.
     */
    public PromBatchidSetDialog setData(String batchids) {

        if (batchids == null) {
            batchids = "";
        }
        mDatas.clear();
        if (batchids != null) {
            if (batchids.length() > 0) {
                for (String str : batchids.split(",")) {
                    QueryParaListResponse.ParaDto paraDto = new QueryParaListResponse.ParaDto();
                    paraDto.setParaName(str);
                    mDatas.add(paraDto);
                }
            } else {
                mDatas.add(new QueryParaListResponse.ParaDto());
            }
        } else {
            mDatas.add(new QueryParaListResponse.ParaDto());
        }

        mAdapter.notifyDataSetChanged();

        return this;
    }


    private void initView() {
        setContentView(R.layout.dialog_prom_batchidset);

        mBatchidList = (RecyclerView) findViewById(R.id.rv_prom_batchid_list);
        mBtnCancel = (Button) findViewById(R.id.btn_prombatchid_cancel);
        mBtnOk = (Button) findViewById(R.id.btn_prombatchid_ok);

        mBatchidList.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new BaseSingleAdapter<QueryParaListResponse.ParaDto>(R.layout.item_dialog_prombatchid_set, mDatas) {
            @Override
            public void convertCallback(BaseViewHolder helper, QueryParaListResponse.ParaDto item) {

                TextView mBatchidTitle = helper.getView(R.id.tv_dialog_batchid_title);
                EditText mBatchid = helper.getView(R.id.et_dialog_batchid);
                TextView mBatchidEdit = helper.getView(R.id.tv_dialog_batchid_edit);
                ImageView mDelete = helper.getView(R.id.tv_dialog_batchid_delete);

                // Only the first row shows the title and the add control; the other rows use
                // INVISIBLE so the hidden views keep their space and the columns line up.
                if (helper.getPosition() == 0) {
                    mDelete.setVisibility(View.GONE);
                    mBatchidEdit.setVisibility(View.VISIBLE);
                    mBatchidTitle.setVisibility(View.VISIBLE);
                } else {
                    mDelete.setVisibility(View.VISIBLE);
                    mBatchidEdit.setVisibility(View.INVISIBLE);
                    mBatchidTitle.setVisibility(View.INVISIBLE);
                }

                // setText runs before the new focus listener is attached, so the view's old
                // watcher is detached first. Watchers are added only while a field has focus.
                removeTextWatcher(mBatchid);
                mBatchid.setText(item.getParaName());

                mBatchidEdit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The position is read at click time; at row 0 this appends a blank item,
                        // which the last-row rule below then focuses.
                        if (helper.getPosition() == 0) {
                            mDatas.add(new QueryParaListResponse.ParaDto());
                            notifyDataSetChanged();
                        } else {
                            mDatas.remove(item);
                            notifyDataSetChanged();
                        }
                    }
                });
                mDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // List.remove(Object) removes the first element equal to this bound item,
                        // then the whole list is rebound.
                        mDatas.remove(item);
                        notifyDataSetChanged();
                    }
                });

                // The watcher is attached only while the field is focused, so the single shared
                // watcher serves one field at a time.
                mBatchid.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        if (hasFocus) {
                            addTextWatcher(mBatchid, item);
                        } else {
                            removeTextWatcher(mBatchid);
                        }
                    }
                });
                // A view rebound while it already has focus gets no focus-change event, so the
                // watcher is attached here directly.
                if (mBatchid.hasFocus()) {
                    addTextWatcher(mBatchid, item);
                }

                //  新建一个最后获取焦点
                if (helper.getPosition() == mDatas.size() - 1) {
                    // Gaining focus runs the listener above, which points mTempItem at this last
                    // item.
                    mBatchid.requestFocus();
                }
            }
        };

        mBatchidList.setAdapter(mAdapter);

    }

    /**
     * The target is set before the watcher is attached, so the first change after focus goes to
     * this item.
     */
    private void addTextWatcher(EditText editText, QueryParaListResponse.ParaDto item) {
        mTempItem = item;
        editText.addTextChangedListener(mTextWatcher);
    }

    private void removeTextWatcher(EditText editText) {
        editText.removeTextChangedListener(mTextWatcher);
    }

    private void initListener() {

        mBtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        mBtnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is called without a check, so setOnBatchidSetListener must be set
                // before OK can be pressed.
                onBatchidSetListener.onBatchidSet(getBatchids());
                dismiss();
            }
        });

    }

    /**
     * Skips null and empty names and trims the final comma: the names a, an empty one, and b give
     * "a,b"; no names give "".
     */
    private String getBatchids() {

        String batchids = "";
        for (QueryParaListResponse.ParaDto paraDto : mDatas) {

            if (paraDto.getParaName() != null && paraDto.getParaName().length() > 0) {
                batchids += paraDto.getParaName() + ",";
            }
        }
        if (batchids.endsWith(",")) {
            batchids = batchids.substring(0, batchids.length() - 1);
        }
        return batchids;
    }


    /**
     * One instance is shared by all rows; afterTextChanged copies the field's full text into
     * whichever item mTempItem holds.
     */
    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            mTempItem.setParaName(s.toString());
        }
    };

    /**
     * Returns this so it can be chained with setData.
     */
    public PromBatchidSetDialog setOnBatchidSetListener(PromBatchidSetDialog.onBatchidSetListener onBatchidSetListener) {
        this.onBatchidSetListener = onBatchidSetListener;
        return this;
    }

    public interface onBatchidSetListener {
        void onBatchidSet(String batchids);
    }
}
