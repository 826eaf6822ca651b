/*
 * Backs a pull-to-refresh list of MessageInfo rows. Each row shows a read/unread dot, the time,
 * the title, and a type label and icon chosen from the topic id. Rows reuse a view holder kept in
 * the view's tag. The list can be swapped through setAdapterData. A row's delete icon opens a
 * confirmation dialog. On OK the item is removed from the list and from the local message store,
 * and the unread count for the session user is recomputed and sent in a "RefreshView" broadcast.
 */
package com.torvodor.yoop.zdbvender.business.message;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.business.login.Session;
import com.torvodor.yoop.zdbvender.common.dialog.ChooseDialog;
import com.torvodor.yoop.zdbvender.common.ui.pulltorefresh.PullToRefreshAdapter;
import com.qualenor.msg_client.message.bean.MessageInfo;
import com.qualenor.msg_client.message.sqlite.MessageService;

import java.util.List;

public class MessageAdapter extends PullToRefreshAdapter {
    private Context _context;
    /**
     * Held by reference, so removals in deleteMessage also change the list the caller passed in.
     */
    private List<MessageInfo> _list_mb;

    public MessageAdapter(Context context, List<MessageInfo> list_mb) {
        this._context = context;
        this._list_mb = list_mb;
    }

    @Override
    public List<MessageInfo> getAdapterData() {
        return _list_mb;
    }

    @Override
    public void setAdapterData(List data) {
        _list_mb = data;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the view shows no rows instead of failing.
        return _list_mb == null ? 0 : _list_mb.size();
    }

    @Override
    public Object getItem(int position) {
        return _list_mb.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ContactItemView contactItemView;
        if (convertView == null) {
            // Inflated without a parent; the holder then caches each child view so findViewById
            // runs only once per inflated row.
            convertView = LayoutInflater.from(_context).inflate(R.layout.item_act_message, null);
            contactItemView = new ContactItemView();

            //消息类型图片
            contactItemView.img_type = (ImageView) convertView.findViewById(R.id.iv_type);
            //右上角的小红点
            contactItemView.img_dot = (ImageView) convertView.findViewById(R.id.iv_warn_dot);
            //消息类型名称
            contactItemView.text_subTypeName = (TextView) convertView.findViewById(R.id.tv_subTypeName);
            //消息接收时间
            contactItemView.Text_opTime = (TextView) convertView.findViewById(R.id.tv_createTime);
            //消息内容
            contactItemView.Text_context = (TextView) convertView.findViewById(R.id.tv_content);
            //删除按钮
            contactItemView.img_delete = (ImageView) convertView.findViewById(R.id.tv_del);

            convertView.setTag(contactItemView);
        } else {
            contactItemView = (ContactItemView) convertView.getTag();
        }

        final MessageInfo mb = _list_mb.get(position);
        // A null entry leaves the reused row as it was. Status 0 shows the unread dot and 1 hides
        // it; any other value keeps the visibility the reused view already had.
        if (mb != null) {
            //标题状态(已读 未读)
            if (mb.getStatus() == 0) {
                contactItemView.img_dot.setVisibility(View.VISIBLE);

            } else if (mb.getStatus() == 1) {
                contactItemView.img_dot.setVisibility(View.GONE);

            }

            //消息接收时间
            contactItemView.Text_opTime.setText(mb.getCreate_time());

            //消息标题
            contactItemView.Text_context.setText(mb.getTitle());

            //删除
            contactItemView.img_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position and mb are fixed when the row is bound. The store delete uses the
                    // message's object id, while the list removal uses this position.
                    deleteMessage(mb.getObject_id(),position);
                }
            });

            // Label and icon depend only on the topic id, not on the message status.
            setTypeUI(mb.getTopic_id(), contactItemView.text_subTypeName, contactItemView.img_type);
        }
        return convertView;

    }

    private void setTypeUI(String mstype, TextView tv_subTypeName, ImageView iv_type) {
        // Matched by substring in this order, so the first matching branch wins. A topic id that
        // matches none leaves the icon and label from the reused view, and notice and system
        // messages share one icon.
        if (mstype.contains("sl.zdb.notice")) {
            //公告消息
            iv_type.setImageResource(R.drawable.ic_notification);
            tv_subTypeName.setText("公告消息");
        } else if (mstype.contains("sl.zdb.sys")) {
            //系统消息
            iv_type.setImageResource(R.drawable.ic_notification);
            tv_subTypeName.setText("系统消息");
        } else if (mstype.contains("sl.zdb.work.owork") || mstype.contains("sl.zdb.work.coorg.creat")) {
            //业务消息
            iv_type.setImageResource(R.drawable.ic_notification_order);
            tv_subTypeName.setText("业务消息");
        }

    }



    /**
     * One holder per inflated row, stored in its tag so getView can rebind without new lookups.
     */
    class ContactItemView {
        public ImageView img_type;
        public ImageView img_dot;
        public TextView Text_opTime;
        public TextView Text_context;
        public TextView text_subTypeName;
        public ImageView img_delete;
    }

    /**
     * Nothing changes until the user confirms in the dialog.
     */
    private void deleteMessage(final int msid,final int position) {


        ChooseDialog cd = new ChooseDialog(_context, "您确定要删除吗？");
        cd.setOnClickChooseLister(new ChooseDialog.OnClickChoose() {
            @Override
            public void onClickOK() {
                MessageService ms = new MessageService(_context);
                //刷新
                _list_mb.remove(position);
                ms.deleteMessageInfo(msid);

                // Counted after the delete for the key eid@userId, so the number already reflects
                // the removed message.
                int mUnReadMessage = ms
                        .getUnreadMessageInfoCount(Session.instance()
                                .getUser().getEid()
                                + "@"
                                + Session.instance().getUser()
                                .getUserId());
                // Unlike the receiver's broadcast, this one carries only the count and no
                // "refreshView" extra.
                Intent intent = new Intent("RefreshView");
                intent.putExtra("unReadMsgCount", String.valueOf(mUnReadMessage));

                notifyDataSetChanged();
                _context.sendBroadcast(intent);
            }

            @Override
            public void onClickCancel() {
            }
        });
        cd.show();
    }

}
