package com.torvodor.yoop.zdbvender.business.terminal;

import java.util.List;

/**
 * 营业采集列表 接口
 */
public interface BusinessCollectInterface {
    /**
     * 统计信息
     */
    void count(List<GoodsBean> _list_gb);
}
