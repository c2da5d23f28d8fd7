/*
 * Mutable prize-claim record with goods details, an order id and a claim status.
 */
package com.torritor.roundtablepad.model

class PosterRecordModel {
    var goodsId = 0
    var goodsImage = ""
    var goodsName = ""
    var status = 0 // 领取状态
    var orderId = 0
}
