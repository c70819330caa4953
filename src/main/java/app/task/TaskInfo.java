/*
 * Carries one task record as ten string fields. They are set together by the constructor and can
 * be changed one by one through setters, and toString produces a labelled dump of all ten values.
 */
package app.task;

import app.strings.StringHelper;

/**
 * There is no no-argument constructor, so any code building an instance must supply all ten values
 * at once.
 */
public class TaskInfo {

    private String rwkg;
    private String rwid;
    private String task_type;
    private String rw_tow;
    private String rw_tow_id;
    private String rw_tow_content;
    private String qq;
    private String appbb;
    private String isTask;
    private String isPay;

    /**
     * Arguments are stored in declared order with no checks, so nulls are kept as they are.
     * Because all ten parameters are String, swapping two arguments still compiles and goes
     * unnoticed until the values are read.
     */
    public TaskInfo(String rwkg, String rwid, String task_type, String rw_tow, String rw_tow_id, String rw_tow_content, String qq, String appbb, String isTask, String isPay) {
        this.rwkg = rwkg;
        this.rwid = rwid;
        this.task_type = task_type;
        this.rw_tow = rw_tow;
        this.rw_tow_id = rw_tow_id;
        this.rw_tow_content = rw_tow_content;
        this.qq = qq;
        this.appbb = appbb;
        this.isTask = isTask;
        this.isPay = isPay;
    }


    public String getRwkg() {
        return rwkg;
    }

    public void setRwkg(String rwkg) {
        this.rwkg = rwkg;
    }

    public String getRwid() {
        return rwid;
    }

    public void setRwid(String rwid) {
        this.rwid = rwid;
    }

    public String getTask_type() {
        return task_type;
    }

    public void setTask_type(String task_type) {
        this.task_type = task_type;
    }

    public String getRw_tow() {
        return rw_tow;
    }

    public void setRw_tow(String rw_tow) {
        this.rw_tow = rw_tow;
    }

    public String getRw_tow_id() {
        return rw_tow_id;
    }

    public void setRw_tow_id(String rw_tow_id) {
        this.rw_tow_id = rw_tow_id;
    }

    public String getRw_tow_content() {
        return rw_tow_content;
    }

    public void setRw_tow_content(String rw_tow_content) {
        this.rw_tow_content = rw_tow_content;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public String getAppbb() {
        return appbb;
    }

    public void setAppbb(String appbb) {
        this.appbb = appbb;
    }

    public String getIsTask() {
        return isTask;
    }

    public void setIsTask(String isTask) {
        this.isTask = isTask;
    }

    public String getIsPay() {
        return isPay;
    }

    public void setIsPay(String isPay) {
        this.isPay = isPay;
    }

    @Override
    public String toString() {
        // Each field is preceded by a decoded label and followed by a single quote. Since the left
        // operand is already a String, the char literals are appended as characters rather than
        // numbers. A null field prints as null, and the labels are decoded again on every call.
        return StringHelper.decodeValue("") + rwkg + '\'' +
                StringHelper.decodeValue("") + rwid + '\'' +
                StringHelper.decodeValue("") + task_type + '\'' +
                StringHelper.decodeValue("") + rw_tow + '\'' +
                StringHelper.decodeValue("") + rw_tow_id + '\'' +
                StringHelper.decodeValue("") + rw_tow_content + '\'' +
                StringHelper.decodeValue("") + qq + '\'' +
                StringHelper.decodeValue("") + appbb + '\'' +
                StringHelper.decodeValue("") + isTask + '\'' +
                StringHelper.decodeValue("") + isPay + '\'' +
                '}';
    }
}
