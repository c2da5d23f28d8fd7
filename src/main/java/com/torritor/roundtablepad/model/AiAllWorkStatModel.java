/*
 * Status snapshot of an AI task: times and key as strings, an int status, and a list of
 * per-student companion entries, each holding its question-and-answer records.
 */
package com.torritor.roundtablepad.model;

import java.util.List;

public class AiAllWorkStatModel {
    /**
     * beginTime	string
     * 课程开始时间
     * nowTime	string
     * 当前时间
     * status	integer($int32)
     * 0 未开始
     * 1 进行中
     * 2 已完成
     * 3 延迟
     * 4 已关闭
     * key	string
     */
    public String beginTime;
    public String nowTime;
    public String key;
    public int status;
    /**
     * Null unless populated.
     */
    public List<CompanionBean> aiCompanionDTOS;

    /**
     * Inner, not static, so each instance is tied to an enclosing AiAllWorkStatModel.
     */
    public class CompanionBean {
        public String id;
        public String roomId;
        public String studentId;
        public String stuName;
        public List<Record> records;
        /**
         * Starts at 1 for every new entry.
         */
        public int pagination = 1;

        public String createTime;
        public String updateTime;
        public int status;
        public int deleted;
    }

    public class Record {
        public String id;
        public String createTime;
        public String updateTime;
        public String question;
        public String answer;
        public int deleted;
        public String aiCompanionId;
    }
}
