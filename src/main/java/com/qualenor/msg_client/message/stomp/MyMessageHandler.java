package com.qualenor.msg_client.message.stomp;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.qualenor.msg_client.message.bean.MessageInfo;
import com.qualenor.msg_client.message.sqlite.MessageService;
import com.torvodor.stomp.client.handler.MessageHandler;
import com.torvodor.stomp.client.message.ErrorMessage;
import com.torvodor.stomp.client.message.StompMessage;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 推送消息处理：正文与拉取接口的一条数据同格式(msgId,msgTitle,topicId,msgData,consumerId="zdb:userId@eid")，
 * 存入消息表(按msgId去重)后发出"包名.MSG"广播(msg标题、info消息、msgNum未读数)
 */
public class MyMessageHandler implements MessageHandler {
    private final Context context;

    public MyMessageHandler(Context context) {
        this.context = context;
    }

    @Override
    public void onErrorMessage(ErrorMessage message) {
        Log.e("out", "stomp error: " + message.getMessage());
    }

    @Override
    public void onStompMessage(StompMessage message) {
        MessageInfo info;
        try {
            info = parse(message.getContent());
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        MessageService service = new MessageService(context);
        if (!service.findMessageInfoByMsgId(info.getRef_id()).isEmpty()) {
            return;
        }
        service.insertMessageInfo(info);
        Intent intent = new Intent(context.getPackageName() + ".MSG");
        intent.setPackage(context.getPackageName());
        intent.putExtra("msg", info.getTitle());
        intent.putExtra("info", info);
        intent.putExtra("msgNum", service.getUnreadMessageInfoCount(info.getmUser()));
        context.sendBroadcast(intent);
    }

    private static MessageInfo parse(String content) throws JSONException {
        JSONObject data = new JSONObject(content);
        MessageInfo info = new MessageInfo();
        info.setRef_id(data.getInt("msgId"));
        info.setTitle(data.getString("msgTitle"));
        info.setTopic_id(data.getString("topicId"));
        String msgData = data.optString("msgData", "{}");
        info.setMsg_data(msgData);
        info.setCreate_time(new JSONObject(msgData).optString("optime", ""));
        // consumerId "zdb:userId@eid" -> mUser "eid@userId"
        String consumer = data.optString("consumerId", "");
        int at = consumer.indexOf('@');
        if (consumer.startsWith("zdb:") && at > 0) {
            info.setmUser(consumer.substring(at + 1) + "@" + consumer.substring(4, at));
        }
        info.setStatus(0);
        return info;
    }
}
