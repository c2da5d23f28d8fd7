/*
 * Address record that travels between Android components as a Parcel. writeToParcel and the Parcel
 * constructor move the same nine fields, eight strings then one int, and CREATOR is the entry
 * point Android uses to rebuild instances. The empty constructor makes a blank record whose fields
 * are then set directly.
 */
package com.torritor.roundtablepad.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 地址model
 */
public class AddressListModel implements Parcelable {
    //id
    public String id;
    //收货人
    public String consignee;
    //省
    public String province;
    //城市
    public String city;
    //区县
    public String district;
    //街道
    public String streetstr;
    //完整的地址
    public String address;
    //电话
    public String phone;
    //是否默认
    public int defaultAddress;

    /**
     * Reads in exactly the order writeToParcel writes; adding or reordering a field in one method
     * without the other shifts every later value.
     */
    protected AddressListModel(Parcel in) {
        id = in.readString();
        consignee = in.readString();
        province = in.readString();
        city = in.readString();
        district = in.readString();
        streetstr = in.readString();
        address = in.readString();
        phone = in.readString();
        defaultAddress = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(consignee);
        dest.writeString(province);
        dest.writeString(city);
        dest.writeString(district);
        dest.writeString(streetstr);
        dest.writeString(address);
        dest.writeString(phone);
        dest.writeInt(defaultAddress);
    }

    /**
     * Returns 0 because no field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static CREATOR field by name when unparceling; newArray only allocates
     * an array of nulls.
     */
    public static final Creator<AddressListModel> CREATOR = new Creator<AddressListModel>() {
        @Override
        public AddressListModel createFromParcel(Parcel in) {
            return new AddressListModel(in);
        }

        @Override
        public AddressListModel[] newArray(int size) {
            return new AddressListModel[size];
        }
    };

    public AddressListModel() {
    }

}
