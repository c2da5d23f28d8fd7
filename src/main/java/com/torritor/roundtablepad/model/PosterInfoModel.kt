/*
 * Serializable poster state with activity flags, image URLs and a list of nested Prize entries, so
 * the whole object graph can pass through Java serialization.
 */
package com.torritor.roundtablepad.model

import java.io.Serializable

class PosterInfoModel:Serializable {
    var activityId = 0;
    var hasActivity = false;
    var activityName = "";
    var noActivityImage = "";//无活动底图
    var headImage = "";//头部动态字图
    var journeyImage = "";//底部成长轨迹字图
    var ruleImage = "";//规则图片
    var rewardDescImage = "";//获奖记录图片
    var checkCount = 0;
    var prizes = mutableListOf<Prize>();

        /**
         * This class must stay Serializable, because serializing the outer prizes list serializes
         * every Prize in it.
         */
        class Prize:Serializable {
        var goodsId = ""
        var orderId = ""
        var goodsName = ""
        var goodsType = 0
        var goodsImage = ""
        var status = 0 //领奖状态
        var newStatus = 0
        var checkCount = 0
    }
}
