package com.torritor.roundtablepad.model.head;

public class AwardGetHead {
    //    businessId	string	是	--	-	卡包id*
//    checkCount	integer	是	--	-	1已查看 2未查看
//    addressId
    public String businessId;
    /**
     * The int default is 0, outside the listed values 1 and 2.
     */
    public int checkCount;
    public String addressId;
}
