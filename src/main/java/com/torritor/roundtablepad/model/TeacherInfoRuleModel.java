package com.torritor.roundtablepad.model;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

public class TeacherInfoRuleModel extends BaseObservable {

    /**
     * id : 305183195114500096
     * stage : 20
     * stageName : 高中
     * introduction : 3885
     * course : 分公司的收费乐山大佛你了吗你了吗 我
     * sex:10
     * posterVideo
     * teachingIdea
     */

    public String imagePhoto;
    public String id;
    public String stage;
    public String stageName;
    public String introduction;
    public String course;
    public int sex;
    public String posterVideo;
    public String teachingIdea;


    private String poster;

    @Bindable
    public String getPoster() {
        return poster;
    }

    /**
     * Assigns the field before notifying, so observers read the new value.
     */
    public void setPoster(String poster) {
        this.poster = poster;
        // generated binding id of the poster property
        notifyPropertyChanged(7);
    }


}
