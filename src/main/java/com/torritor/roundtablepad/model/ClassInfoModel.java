package com.torritor.roundtablepad.model;

import java.io.Serializable;

/**
 * 课程详情model
 */
public class ClassInfoModel implements Serializable {
    //id
    public String id;
    //分类id
    public String categoryOne;
    //分类name
    public String categoryName;
    /**
     * Kept as strings, like the prices and counts below.
     */
    public String categoryTwo;
    public String categoryTotal;
    //名称
    public String name;
    //封面
    public String coverImage;
    //轮播图
    public String carouselImage;
    //内容
    public String content;
    //显示金额
    public String presentPrice;
    //1是实体2是虚拟
    public int goodsCategory;
    //类型0普通，1会员
    public int type;
    //销售数量
    public String sales;
    //课程选择最小价格
    public String minPrice;
    //课程选择最大价格
    public String maxPrice;
    //物流 物流规则 1：不需要物流 2：统一规则（使用全局）3：指定模板
    public int logistics;
    //页面浏览数
    public String customers;

    /**
     * Video reference; it may be null.
     */
    public String video;

}
