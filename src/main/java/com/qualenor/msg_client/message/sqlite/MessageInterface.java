package com.qualenor.msg_client.message.sqlite;

import com.qualenor.msg_client.message.bean.MessageInfo;

import java.util.List;

/**
 * Storage contract for received messages. Methods taking muser limit the unread count, paging,
 * mark-all-read and delete-all to that one user's messages.
 */
public interface MessageInterface {
    /** 插入一条消息信息 */
    public boolean insertMessageInfo(MessageInfo messageInfo);

    /** 删除一条消息信息 */
    public boolean deleteMessageInfo(int ObjectId);

    /** 根据MsgId获取对应消息信息 */
    public List<MessageInfo> findMessageInfoByMsgId(int msgId);

    /**
     * 根据id获得一条消息数据
     * 
     * @param ObjectId
     *            消息实体类id
     * @return 消息实体类
     */
    public MessageInfo findMessageInfoByObjectId(int ObjectId);

    /** 获得所有信息 */
    public List<MessageInfo> getAllMessageInfo();

    /**
     * @Title: getUnreadMessageInfoCount
     * @Description: 获得未读消息数
     * @return int
     */
    public int getUnreadMessageInfoCount(String muser);

    /** 分页获得消息信息 */
    public List<MessageInfo> getPageMessageInfo(int currPage, int pageSize, int msgType, int sendSourceType, String muser);

    /**
     * @Title: singleMessageInfoMarkRead
     * @Description: 标记消息为已读
     * @param ObjectId
     * @return boolean
     */
    public boolean singleMessageInfoMarkRead(int ObjectId);

    /**
     * @Title: allMessageInfoMarkRead
     * @Description: 标记所有消息为已读
     * @return boolean
     */
    public boolean allMessageInfoMarkRead(String muser);

    /**
     * 删除所有消息信息
     */
    public boolean deleteAllMessageInfo(String muser);
}
