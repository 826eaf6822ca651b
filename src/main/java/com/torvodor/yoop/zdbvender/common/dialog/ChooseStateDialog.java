/*
 * Lists return reasons from parameter entries in a dialog, marks the entry named by the given
 * state with a check icon, and passes the tapped entry to a registered callback before closing.
 * The constructor sizes the window and installs the layout. onCreate calls init, which finds the
 * views, toggles the empty notice, wires the back icon and row taps, and attaches the inner
 * adapter. The adapter and the dialog share paraDtos, context, _state and index, and getView both
 * reads and writes index, so the row holding the check depends on both fields.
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

public class ChooseStateDialog extends Dialog {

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
     * Name of the chosen reason. getView marks the row whose paraName equals it, and a tap
     * replaces it with the tapped entry's name.
     */
    private String _state = null;
    /**
     * Position of the row that shows the check icon. It stays -1 until a row matches _state or is
     * tapped.
     */
    private int index = -1;

    public ChooseStateDialog(Context context, int theme, String state, List<QueryParaListResponse.ParaDto> paraDtos) {
        super(context, R.style.DialogFilter);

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
        init();
    }

    private void init() {
        header_img_return = (ImageView) findViewById(R.id.header_img_return);
        header_tv_title = (TextView) findViewById(R.id.header_tv_title);
        empty_layout = (LinearLayout) findViewById(R.id.empty_layout);

        // A null or empty list shows the notice that no return reasons are set; otherwise the
        // notice is hidden.
        if (paraDtos == null || paraDtos.size() == 0) {
            empty_layout.setVisibility(View.VISIBLE);
            ((TextView) empty_layout.findViewById(R.id.tv_norecord)).setText("该批发商尚未设置退货原因");
        } else {
            empty_layout.setVisibility(View.GONE);
        }
        header_img_return.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ChooseStateDialog.this.dismiss();
            }
        });
        reason_list = (ListView) findViewById(R.id.reason_list);
        reason_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The callback receives the tapped entry. Then index and _state move to that row,
                // so a redraw before dismissal marks it.
                ChooseStateDialog.this.onItemResult.onResult(paraDtos.get(position));
                index = position;
                adapter.notifyDataSetChanged();
                _state = paraDtos.get(position).getParaName();
                ChooseStateDialog.this.dismiss();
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
            // A null list yields zero rows.
            return paraDtos == null ? 0 : paraDtos.size();
        }

        @Override
        public QueryParaListResponse.ParaDto getItem(int position) {
            return paraDtos.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0, so clicks are resolved by position.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            CV cv;
            // View-holder pattern: a new row inflates the layout and stores its text and check
            // views in a CV tag, and a recycled row reuses the tag.
            if (convertView == null) {
                cv = new CV();
                convertView = LayoutInflater.from(context).inflate(R.layout.dlg_item_reason, null);
                cv.tv_reason = (TextView) convertView.findViewById(R.id.dlg_choose_reason);
                cv.img_check = (ImageView) convertView.findViewById(R.id.gnrl_img_right);
                convertView.setTag(cv);
            } else {
                cv = (CV) convertView.getTag();
            }
            cv.tv_reason.setText(getItem(position).getParaName());

            // A row whose name matches _state stores its position in index. The index test below
            // then sets visibility on its own, so the icon shows only on the row at index. With
            // entries A, B, C and _state B, drawing row 1 sets index to 1, and only that row is
            // checked. Rows are drawn as they scroll, so index keeps the last matching position
            // seen.
            if (_state.equals(getItem(position).getParaName())) {
                cv.img_check.setVisibility(View.VISIBLE);
                index = position;
            }else {
                cv. img_check.setVisibility(View.GONE);
            }
            // Both branches set visibility, so a recycled row loses a check left over from its
            // previous position.
            if (index == position) {
                cv.img_check.setVisibility(View.VISIBLE);
            } else {
                cv.img_check.setVisibility(View.GONE);
            }
            return convertView;
        }

        class CV {
            ImageView img_check;
            TextView tv_reason;
        }
    }
}
