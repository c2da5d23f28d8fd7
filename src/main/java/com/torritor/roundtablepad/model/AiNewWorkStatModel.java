/*
 * Status snapshot of an AI task with a model id and lesson status, plus per-student companion
 * entries that hold question-and-answer records and a list of role-and-content messages.
 */
package com.torritor.roundtablepad.model;

import java.util.List;

public class AiNewWorkStatModel {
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
    public String modelId;
    public int status;
    public List<CompanionBean> aiCompanionDTOS;
    /**
     * Kept separate from status; both read 0 when unset.
     */
    public int lessonStatus;


    /**
     * Inner, not static, so instances are bound to an enclosing AiNewWorkStatModel; pagination
     * starts at 1.
     */
    public class CompanionBean {
        public String id;
        public String roomId;
        public String studentId;
        public String stuName;
        public List<Record> records;
        public int pagination = 1;
        public List<MessageDTO> messageDTO;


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
    /**
     * One message, held as a role string and a content string.
     */
    public class MessageDTO {
        public String role;
        public String content;

    }

}
