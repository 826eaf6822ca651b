/*
 * Shows a dialog listing print paper width options taken from a list of parameter entries. It
 * highlights the entry whose name matches the state string given at construction, and passes the
 * tapped entry to a registered callback before closing. The constructor sizes the window and
 * installs the layout. onCreate then calls init, which finds the views, shows the empty notice
 * when the list is null or empty, wires the back icon and row taps, and attaches the inner
 * adapter. The adapter reads the dialog's list, context and _state fields directly, so both
 * classes share that state.
 */
package com.torvodor.yoop.zdbvender.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.business.response.QueryParaListResponse;

import java.util.List;

/**
 * 打印纸宽度选项对话框
 */
public class ChooseLenthDialog extends Dialog {

    public ImageView header_img_return;
    private ImageView header_img_home;
    private TextView header_tv_title;
    private ListView reason_list;
    private ReasonsAdapter adapter;
    private List<QueryParaListResponse.ParaDto> paraDtos;
    private Context context;
    private OnItemResult onItemResult;
    private LinearLayout empty_layout;
    /**
     * Name of the entry to highlight. getView compares it with each row's paraName, and a tap
     * replaces it with the tapped entry's name.
     */
    private String _state = null;
    /**
     * Position of the last row found matching _state or tapped. It is written here, but the colour
     * choice in getView goes only by _state.
     */
    private int index = -1;

    public ChooseLenthDialog(Context context, int theme, String state, List<QueryParaListResponse.ParaDto> paraDtos) {
        super(context, R.style.DialogFilter);

        // Full width, content height and FILL gravity are applied to the window before the layout
        // is installed, so the dialog spans the screen width.
        Window window = getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = android.view.ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = android.view.ViewGroup.LayoutParams.WRAP_CONTENT;
        wl.gravity = Gravity.FILL;
        window.setAttributes(wl);

        setContentView(R.layout.dlg_choosestate);
        this._state = state;
        this.context = context;
        this.paraDtos = paraDtos;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are looked up here, not in the constructor; this runs on the first show() or
        // create() of the dialog.
        init();
    }

    private void init() {
        header_img_return = (ImageView) findViewById(R.id.header_img_return);
        header_tv_title = (TextView) findViewById(R.id.header_tv_title);
        empty_layout = (LinearLayout) findViewById(R.id.empty_layout);
        header_tv_title.setText("打印纸宽度");
        // A null list and an empty list both show the empty notice. The ListView still gets an
        // adapter, whose getCount reports 0 rows in both cases.
        if (paraDtos == null || paraDtos.size() == 0) {
            empty_layout.setVisibility(View.VISIBLE);
            ((TextView) empty_layout.findViewById(R.id.tv_norecord)).setText("未设置打印行宽度!");
        } else {
            empty_layout.setVisibility(View.GONE);
        }
        header_img_return.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ChooseLenthDialog.this.dismiss();
            }
        });
        reason_list = (ListView) findViewById(R.id.reason_list);
        reason_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The callback receives the tapped entry first. index and _state then move to that
                // row, the list is told to redraw, and the dialog closes.
                ChooseLenthDialog.this.onItemResult.onResult(paraDtos.get(position));
                index = position;
                adapter.notifyDataSetChanged();
                _state = paraDtos.get(position).getParaName();
                ChooseLenthDialog.this.dismiss();
            }
        });
        adapter = new ReasonsAdapter();
        reason_list.setAdapter(adapter);
    }

    public interface OnItemResult {
        void onResult(QueryParaListResponse.ParaDto paraDto);
    }

    public void setOnItemResult(OnItemResult onItemResult){
        this.onItemResult = onItemResult;
    }
    class ReasonsAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // A null list counts as zero rows, so the ListView draws nothing.
            return paraDtos == null ? 0 : paraDtos.size();
        }

        @Override
        public QueryParaListResponse.ParaDto getItem(int position) {
            return paraDtos.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0, so the click handler finds the entry by position.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            CV cv;
            // View-holder pattern: a new row inflates the layout and keeps its TextView in a CV
            // tag, and a recycled row reuses that tag, so findViewById runs once per created row.
            if (convertView == null) {
                cv = new CV();
                convertView = LayoutInflater.from(context).inflate(R.layout.dlg_item_length, null);
                cv.tv_length = (TextView) convertView.findViewById(R.id.dlg_choose_lenth);
                convertView.setTag(cv);
            } else {
                cv = (CV) convertView.getTag();
            }
            cv.tv_length.setText(getItem(position).getParaName());

            // A row whose name equals _state gets the highlight colour and records its position in
            // index; every other row is set back to grey, because a recycled row may still carry
            // the highlight. With _state "80mm" and entries 58mm and 80mm, only row 1 is
            // highlighted and index becomes 1.
            if (_state.equals(getItem(position).getParaName())) {
                cv. tv_length.setTextColor(context.getResources().getColor(R.color.color_028CE6));
                index = position;
            }else {
                cv. tv_length.setTextColor(context.getResources().getColor(R.color.color_686868));
            }
            return convertView;
        }

        class CV {
            TextView tv_length;
        }
    }
}
