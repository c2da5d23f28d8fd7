/*
 * Holds a recorded course entry and implements Parcelable so it can be passed between Android
 * components. writeToParcel and the Parcel constructor must handle the fields in the same order:
 * ten strings, then finishLesson.
 */
package com.torritor.roundtablepad.model;

import android.os.Parcel;
import android.os.Parcelable;

public class RecordLiveModel implements Parcelable {


    public String id;
    public String courseName;
    public String detailPicture;
    public String lessonNumber;
    public String headPicture;
    public String mainPicture;
    public String cardPicture;
    public String courseId;
    public String memberId;
    public String video;
    public int finishLesson;

    public RecordLiveModel() {
    }

    /**
     * Reads each field in the order writeToParcel wrote it, so a mismatch shifts every later
     * value. A null string comes back as null.
     */
    protected RecordLiveModel(Parcel in) {
        id = in.readString();
        courseName = in.readString();
        detailPicture = in.readString();
        lessonNumber = in.readString();
        headPicture = in.readString();
        mainPicture = in.readString();
        cardPicture = in.readString();
        courseId = in.readString();
        memberId = in.readString();
        video = in.readString();
        finishLesson = in.readInt();
    }

    /**
     * Android uses this to rebuild instances from a Parcel; newArray returns an array of nulls of
     * the given size.
     */
    public static final Creator<RecordLiveModel> CREATOR = new Creator<RecordLiveModel>() {
        @Override
        public RecordLiveModel createFromParcel(Parcel in) {
            return new RecordLiveModel(in);
        }

        @Override
        public RecordLiveModel[] newArray(int size) {
            return new RecordLiveModel[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(courseName);
        dest.writeString(detailPicture);
        dest.writeString(lessonNumber);
        dest.writeString(headPicture);
        dest.writeString(mainPicture);
        dest.writeString(cardPicture);
        dest.writeString(courseId);
        dest.writeString(memberId);
        dest.writeString(video);
        dest.writeInt(finishLesson);
    }
}
