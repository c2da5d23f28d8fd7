package com.torritor.roundtablepad.model;

import java.util.List;

/**
 * Holds a user's lesson summary: a type, a contact name and QR code, lesson counts, and lists of
 * trial and upcoming lessons.
 */
public class UserDetailModel {

    /**
     * type : 20
     * trialLessons : []
     * totalLessons : 0
     * nextLessons : []
     * availableLessons : 0
     */

    public String type;
    public String ccName;
    public String ccQrCode;
    public int totalLessons;
    public int availableLessons;
    /**
     * Neither list has an initializer, so both are null until assigned; the sample shows them as
     * empty arrays.
     */
    public List<TrialLessonModel> trialLessons;
    public List<NextLessonModel> nextLessons;

    /**
     * Static nested classes, so they can be created without a UserDetailModel.
     */
    public static class TrialLessonModel {
        public String lessonName;
        public String courseTime;
        public String startTime;
        public String studentName;
        public int studentId;
    }

    public static class NextLessonModel {
        public String lessonName;
        public String beginTime;
        public String classId;
        public int duration;
        public String studentName;
        public int studentId;
        public String teacherName;
        public int status;
    }
}
