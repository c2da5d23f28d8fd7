/*
 * Holds a member's score account summary and makes it Parcelable. The Parcel constructor and
 * writeToParcel must walk the sixteen fields in one order: four strings, three ints, four strings,
 * one int, then four strings.
 */
package com.torritor.roundtablepad.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ScoreModel implements Parcelable {

    /**
     * id : 247198958143664128
     * memberId : 700331059056775168
     * totalScore : 10
     * residueScore : 0
     * useScore : 0
     * createTime : 1565846172000
     * discount :
     * typeLeave:
     * leaveName:
     * accountId:
     * beginLv:
     * scoreLeave:
     * afterLv:
     * granted:
     * title1:
     */


    public String id;
    public String memberId;
    public String totalScore;
    public String residueScore;
    public int useScore;
    public int discount;
    public int typeLeave;
    public String leaveName;
    public String accountId;
    public String beginLv;
    public String afterLv;
    public int granted;
    public String createTime;
    public String scoreLeave;
    public String title1;
    public String getTitle2;


    /**
     * Reads follow declaration order, which is also the write order. If one readInt were dropped,
     * typeLeave's slot would be read as a string and every later field would be misaligned.
     */
    protected ScoreModel(Parcel in) {
        id = in.readString();
        memberId = in.readString();
        totalScore = in.readString();
        residueScore = in.readString();
        useScore = in.readInt();
        discount = in.readInt();
        typeLeave = in.readInt();
        leaveName = in.readString();
        accountId = in.readString();
        beginLv = in.readString();
        afterLv = in.readString();
        granted = in.readInt();
        createTime = in.readString();
        scoreLeave = in.readString();
        title1 = in.readString();
        getTitle2 = in.readString();
    }

    /**
     * CREATOR is the static factory Android looks up to unparcel this type; it builds each
     * instance through the Parcel constructor.
     */
    public static final Creator<ScoreModel> CREATOR = new Creator<ScoreModel>() {
        @Override
        public ScoreModel createFromParcel(Parcel in) {
            return new ScoreModel(in);
        }

        @Override
        public ScoreModel[] newArray(int size) {
            return new ScoreModel[size];
        }
    };

    /**
     * No-arg constructor for building an instance directly, apart from unparceling.
     */
    public ScoreModel() {
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are among the fields.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(memberId);
        dest.writeString(totalScore);
        dest.writeString(residueScore);
        dest.writeInt(useScore);
        dest.writeInt(discount);
        dest.writeInt(typeLeave);
        dest.writeString(leaveName);
        dest.writeString(accountId);
        dest.writeString(beginLv);
        dest.writeString(afterLv);
        dest.writeInt(granted);
        dest.writeString(createTime);
        dest.writeString(scoreLeave);
        dest.writeString(title1);
        dest.writeString(getTitle2);
    }
}
