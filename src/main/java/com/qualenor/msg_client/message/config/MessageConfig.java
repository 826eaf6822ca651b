/*
 * Keeps the messaging module's settings in static fields: flags for which kinds of message to
 * receive, the Intent extra keys, numeric message-type codes and the topic-id strings grouped by
 * kind. It also caches the subscribed topic list and the client parameters the first time they are
 * read from an Intent. isSystemMsg and isNoticeMsg sort a topic id by exact match against those
 * constants. A lazily created single instance holds the Application, which stays null until
 * setApplication is called.
 */
package com.qualenor.msg_client.message.config;

import android.app.Application;
import android.content.Intent;

import com.qualenor.msg_client.message.service.ClientParamBean;

import java.util.List;

/**
 * 系统设置项一些参数
 */
public class MessageConfig {
    /** 消息服务类名 */
    public static String settingServiceClassName = "com.torvodor.yoop.zdb.service.MessageService";
    /** 是否接收消息 */
    public static boolean IS_RECEIVE_MESSAGE = true;
    /** 是否接收通知消息 */
    public static boolean IS_RECEIVE_NOTICEMESSAGE = false;
    /** 是否接收系统消息 */
    public static boolean IS_RECEIVE_SYSTEMMESSAGE = false;
    /** 是否接收工单消息 */
    public static boolean IS_RECEIVE_ORDERMESSAGE = true;
    public static boolean IS_REST_TIME = false;

    public static final String REGISTE_MSGCENTER_INFO = "messageseting";
    /**
     * Key for the serialized client parameters. PushReceiver forwards the same literal key, so the
     * two must stay equal.
     */
    public static final String LINK_MSGCENTER_PARAMS = "link_msgcenter_params";
    /**
     * Key for the topic-id list. PushReceiver copies it under the same literal, so renaming one
     * side breaks the hand-off.
     */
    public static final String MSG_TOPIC_IDS = "msg_topic_ids";
    /** 通知消息 */
    public static final int MSGTYPE_NOTICE = 1;
    /** 系统消息 */
    public static final int MSGTYPE_SYSTEM = 2;
    /** 工单消息 */
    public static final int MSGTYPE_ORDER = 3;

    /**
     * Created on the first call to instance(); all later calls return this same object.
     */
    private static MessageConfig instance = null;

    private Application application;

    public static MessageConfig instance() {
        if (instance == null) {
            instance = new MessageConfig();
        }
        return instance;
    }

    public Application getApplication() {
        return application;
    }

    public void setApplication(Application application) {
        this.application = application;
    }

    /**
     * Holds the single notice topic, matched by isNoticeMsg.
     */
    public static final class NOTICE_MESSAGE {
        public static final String NOTICE = "sl.zdb.notice";// 通知消息
    }

    /**
     * isSystemMsg matches all three ids exactly. SYSTEM_MSG is only a prefix of the other two, so
     * an id such as "sl.zdb.sys.other" is not treated as a system message.
     */
    public static final class SYSTEM_MESSAGE {
        public static final String SYSTEM_COORG_INVALID = "sl.zdb.sys.coorg.invalid";// 系统消息供应商审核不通过
        public static final String SYSTEM_MSG = "sl.zdb.sys";// 系统消息
        public static final String ARRIVAL = "sl.zdb.sys.goods.arrival";// 商品上架
    }

    /**
     * Work-order and supplier topic ids. Neither isSystemMsg nor isNoticeMsg matches any of these.
     */
    public static final class BUSSINESS_MESSAGE {
        /** 门店创建消息 */
        public static final String WORK_ORDER = "sl.zdb.work.order";
        public static final String WORK_CREAT = "sl.zdb.work.coorg.creat";// 创建
        public static final String WORK_SEND = "sl.zdb.work.order.send";// 下单
        public static final String WORK_FETCH = "sl.zdb.work.order.fetch";// 提货
        public static final String WORK_AUDIT = "sl.zdb.work.order.audit";// 审核
        public static final String WORK_PROM = "sl.zdb.work.promotion";// 促销
        public static final String WORK_WECHAT = "sl.zdb.work.wechatorder";// 微店
        public static final String WORK_AGENTEID = "sl.zdb.work.order.agenteid";

        public static final String OWORK = "sl.zdb.work.owork";
        /** 供应商创建消息 */
        public static final String OWORK_CREAT = "sl.zdb.work.owork.creat";// 创建
        /** 出库消息 */
        public static final String OWORK_SEND = "sl.zdb.work.owork.send";// 下单
        /** 提货单消息 */
        public static final String OWORK_FETCH = "sl.zdb.work.owork.fetch";// 提货
        public static final String OWORK_AUDIT = "sl.zdb.work.owork.audit";// 审核
        public static final String OWORK_AGENTEID = "sl.zdb.work.owork.agenteid";

        public static final String COORG_AUDIT = "sl.zdb.work.coorg.audit";// 供应商审核通过

    }

    public static final class APP_TYPE {
        public static final String ZDB_SHOP = "com.torvodor.yoop.zdb";
        public static final String ZDB_PROM = "com.torvodor.yoop.zdbpromoter";
        public static final String ZDB_VENDER = "com.torvodor.yoop.zdbvender";
    }

    public static int msg_num = 0;// 未读消息条数

    // 消息订阅的Id List
    public static List<String> topicIds = null;
    /**
     * Cache filled by getClientParamBean and then reused.
     */
    public static ClientParamBean clientBean = null;

    /**
     * 
     * @Title: getTopicList
     * @Description: 从页面中取得msg_topic_ids数据集合
     * @param intent
     * @return List<String>
     */
    public static List<String> getTopicList(Intent intent) {
        // Only the first call reads the Intent, and later calls return the cached list even when
        // given a different Intent. If the extra is absent the cache stays null, so the next call
        // reads again.
        if (topicIds == null) {
            topicIds = intent.getStringArrayListExtra(MSG_TOPIC_IDS);
        }
        return topicIds;
    }

    /**
     * 
     * @Title: getClientParamBean
     * @Description: 从页面中取得link_msgcenter_params数据集合
     * @param intent
     * @return ClientParamBean
     */
    public static ClientParamBean getClientParamBean(Intent intent) {
        if (clientBean == null) {
            // Cast from the Serializable extra. It stays null while the extra is absent, so the
            // Intent is read again on the next call.
            clientBean = (ClientParamBean) intent.getSerializableExtra(LINK_MSGCENTER_PARAMS);
        }
        return clientBean;
    }

    /**
     * topicId must not be null, because equals is called on it. For example,
     * "sl.zdb.sys.goods.arrival" gives true and "sl.zdb.notice" gives false.
     */
    public static boolean isSystemMsg(String topicId) {
        return topicId.equals(MessageConfig.SYSTEM_MESSAGE.SYSTEM_COORG_INVALID)
                || topicId.equals(MessageConfig.SYSTEM_MESSAGE.SYSTEM_MSG)
                || topicId.equals(MessageConfig.SYSTEM_MESSAGE.ARRIVAL);
    }

    /**
     * True only for the exact notice id. A null topicId throws.
     */
    public static boolean isNoticeMsg(String topicId) {
        return topicId.equals(MessageConfig.NOTICE_MESSAGE.NOTICE);
    }

}
