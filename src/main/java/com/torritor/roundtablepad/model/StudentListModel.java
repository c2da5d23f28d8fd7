/*
 * Holds a student entry and is Parcelable: four strings, then sex as an int, written and read in
 * that order.
 */
package com.torritor.roundtablepad.model;

import android.os.Parcel;
import android.os.Parcelable;

public class StudentListModel implements Parcelable {

    /**
     * id : 2
     * name : 地方
     * classin : 444432
     * grade : 高一
     * sex : 10
     */

    public String id;
    public String name;
    public String classin;
    public String grade;
    public int sex;


    /**
     * Reads in writeToParcel's order; swapping the classin and grade reads would silently swap
     * their values.
     */
    protected StudentListModel(Parcel in) {
        id = in.readString();
        name = in.readString();
        classin = in.readString();
        grade = in.readString();
        sex = in.readInt();
    }

    /**
     * Static factory Android uses to rebuild instances from a Parcel.
     */
    public static final Creator<StudentListModel> CREATOR = new Creator<StudentListModel>() {
        @Override
        public StudentListModel createFromParcel(Parcel in) {
            return new StudentListModel(in);
        }

        @Override
        public StudentListModel[] newArray(int size) {
            return new StudentListModel[size];
        }
    };

    public StudentListModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(classin);
        dest.writeString(grade);
        dest.writeInt(sex);
    }
}
