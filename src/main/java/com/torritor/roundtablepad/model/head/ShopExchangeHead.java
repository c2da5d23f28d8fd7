package com.torritor.roundtablepad.model.head;

// addressId	是	string	收货地址ID
//goodsId	是	string	商品ID
//goodsNum
public class ShopExchangeHead {
    public String addressId;
    //    goodsNum    兑换数量     兑换数量
    public String goodsNum;
    public String goodsId;
}
