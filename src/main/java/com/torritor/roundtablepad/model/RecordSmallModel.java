/*
 * Holds one lesson of a recorded course and is Parcelable, so it can travel in an Intent or
 * Bundle. writeToParcel writes the fields and the Parcel constructor reads them back in one fixed
 * order, and the two must stay in step.
 */
package com.torritor.roundtablepad.model;

import android.os.Parcel;
import android.os.Parcelable;

public class RecordSmallModel implements Parcelable {


    /**
     * id : 325685876425244672
     * courseId : 308757439262089216
     * courseLessonId : 4
     * courseLessonName : 1金句
     * courseExplain : 哈哈哈和哈哈哈和哈哈
     * lessonNumber : 1
     * cardPicture:
     * video:
     * finish:10
     * watch:1  //是否可观看（3：可以观看  2：不可以观看）
     * lessonStatus:10 //是否结束
     */

    public String id;
    public String courseId;
    public String courseLessonId;
    public String courseLessonName;
    public String courseExplain;
    public String lessonNumber;
    public String mainPicture;
    public String cardPicture;
    public String video;
    public int finish;
    public int watch;
    public int lessonStatus;

    public RecordSmallModel() {
    }

    /**
     * Order is nine Strings, then finish, watch and lessonStatus as ints.
     */
    protected RecordSmallModel(Parcel in) {
        id = in.readString();
        courseId = in.readString();
        courseLessonId = in.readString();
        courseLessonName = in.readString();
        courseExplain = in.readString();
        lessonNumber = in.readString();
        mainPicture = in.readString();
        cardPicture = in.readString();
        video = in.readString();
        finish = in.readInt();
        watch = in.readInt();
        lessonStatus = in.readInt();
    }

    /**
     * Parcelable requires this static CREATOR. createFromParcel delegates to the Parcel
     * constructor, and newArray returns a null-filled array of the requested size.
     */
    public static final Creator<RecordSmallModel> CREATOR = new Creator<RecordSmallModel>() {
        @Override
        public RecordSmallModel createFromParcel(Parcel in) {
            return new RecordSmallModel(in);
        }

        @Override
        public RecordSmallModel[] newArray(int size) {
            return new RecordSmallModel[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are among the fields.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(courseId);
        dest.writeString(courseLessonId);
        dest.writeString(courseLessonName);
        dest.writeString(courseExplain);
        dest.writeString(lessonNumber);
        dest.writeString(mainPicture);
        dest.writeString(cardPicture);
        dest.writeString(video);
        dest.writeInt(finish);
        dest.writeInt(watch);
        dest.writeInt(lessonStatus);
    }
}
