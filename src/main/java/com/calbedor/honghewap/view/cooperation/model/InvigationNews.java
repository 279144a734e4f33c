/*
 * Serializable questionnaire entry: an id, a description, a name, a group, answer and view counts,
 * begin and end times, and a creation time. Every field is a String, counts and times included, so
 * nothing here parses or range-checks them. Code that compares, sorts or adds them must convert
 * them first and handle text that will not parse. CooperNewsListFragment requests pages of these
 * for click type 13, wrapped in an IvPage, and passes the list on to ModelAnalysisUtil.
 */
package com.calbedor.honghewap.view.cooperation.model;

import java.io.Serializable;

public class InvigationNews implements Serializable {
    private String questionnaireId;   //问卷ID
    private String questionnaireDesc;   //问卷描述
    private String questionnaireName;   //问卷名称
    private String questionnaireGroup;   //问卷分组名称
    /**
     * Held as text although it is a count. A missing or malformed value only causes a failure
     * where some caller converts it.
     */
    private String questionnaireAnswerCount;  //问卷回答人数
    private String questionnaireViewCount;  //问卷查看人数
    /**
     * Begin and end are separate strings, and nothing here checks that the end time comes after
     * the begin time.
     */
    private String questionnaireEndTime;  //问卷截止时间
    private String questionnaireBeginTime;  //问卷开始时间
    private String crtime;

    public String getQuestionnaireId() {
        return questionnaireId;
    }

    public void setQuestionnaireId(String questionnaireId) {
        this.questionnaireId = questionnaireId;
    }

    public String getQuestionnaireDesc() {
        return questionnaireDesc;
    }

    public void setQuestionnaireDesc(String questionnaireDesc) {
        this.questionnaireDesc = questionnaireDesc;
    }

    public String getQuestionnaireName() {
        return questionnaireName;
    }

    public void setQuestionnaireName(String questionnaireName) {
        this.questionnaireName = questionnaireName;
    }

    public String getQuestionnaireGroup() {
        return questionnaireGroup;
    }

    public void setQuestionnaireGroup(String questionnaireGroup) {
        this.questionnaireGroup = questionnaireGroup;
    }

    public String getQuestionnaireAnswerCount() {
        return questionnaireAnswerCount;
    }

    public void setQuestionnaireAnswerCount(String questionnaireAnswerCount) {
        this.questionnaireAnswerCount = questionnaireAnswerCount;
    }

    public String getQuestionnaireViewCount() {
        return questionnaireViewCount;
    }

    public void setQuestionnaireViewCount(String questionnaireViewCount) {
        this.questionnaireViewCount = questionnaireViewCount;
    }

    public String getQuestionnaireEndTime() {
        return questionnaireEndTime;
    }

    public void setQuestionnaireEndTime(String questionnaireEndTime) {
        this.questionnaireEndTime = questionnaireEndTime;
    }

    public String getQuestionnaireBeginTime() {
        return questionnaireBeginTime;
    }

    public void setQuestionnaireBeginTime(String questionnaireBeginTime) {
        this.questionnaireBeginTime = questionnaireBeginTime;
    }

    public String getCrtime() {
        return crtime;
    }

    public void setCrtime(String crtime) {
        this.crtime = crtime;
    }
}
