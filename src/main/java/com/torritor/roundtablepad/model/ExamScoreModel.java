/*
 * An id with a list of ExamScoreInfo category scores.
 */
package com.torritor.roundtablepad.model;

import java.util.List;

public class ExamScoreModel {
    //课程名称
    public String id;
    //题型总得分
    public List<ExamScoreInfo> stuTotalScore;
}
