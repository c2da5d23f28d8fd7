/*
 * Loads a class's details, its SKU rule groups and a rule price, each through a trigger plus a
 * switchMap onto ApiPlanetHelper. showRule is the local step: it reads which SKUs are clicked in
 * each group and publishes a slash-joined name string, a comma-joined id string and the models
 * themselves.
 */
package com.torritor.roundtablepad.wxplanet.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.torritor.roundtablepad.api.ApiPlanetHelper;
import com.torritor.roundtablepad.api.Result;
import com.torritor.roundtablepad.model.ClassInfoModel;
import com.torritor.roundtablepad.model.ClassInfoRuleModel;
import com.torritor.roundtablepad.model.ClassRulePriceModel;

import java.util.List;

public class ClassInfoViewModel extends ViewModel{
    private MutableLiveData<String> pageLive = new MutableLiveData<>();
    public LiveData<Result<ClassInfoModel>> classLive = Transformations.switchMap(pageLive,
            input -> ApiPlanetHelper.api().getClassInfo(input));

    public void getClassInfo(String id){
        pageLive.setValue(id);
    }


    private MutableLiveData<String> ruleLive = new MutableLiveData<>();
    public LiveData<Result<List<ClassInfoRuleModel>>> ruleLiveData = Transformations.switchMap(ruleLive,
            input -> ApiPlanetHelper.api().getClassInfoRule(input));

    public void getClassInfoRule(String id){
        ruleLive.setValue(id);
    }
    public MutableLiveData<String> ruleString = new MutableLiveData<>();
    public MutableLiveData<String> ruleIdsString = new MutableLiveData<>();
    public MutableLiveData<List<ClassInfoRuleModel>> ruleData = new MutableLiveData<>();

    /**
     * Example: a group Color with Red (id 11) clicked and a group Size with L (id 22) clicked give
     * ruleString "Red/L" and ruleIdsString "11,22". A null list returns without publishing
     * anything.
     */
    public void showRule(List<ClassInfoRuleModel> models){
        if(models == null){
            return;
        }

        StringBuilder builder = new StringBuilder();
        StringBuilder builderIds = new StringBuilder();
        // s is reset for each group, so a group with nothing clicked adds an empty name.
        // If several SKUs in one group are clicked, the last name wins.
        String s = "";
        for(int i = 0;i<models.size();i++){
            ClassInfoRuleModel model = models.get(i);
            s = "";
            for(int m = 0;m<model.skuModel.size();m++){
                if(model.skuModel.get(m).isClick){
                    s = model.skuModel.get(m).name;
                    builderIds.append(model.skuModel.get(m).id);
                }
            }
            builder.append(s);
            if(i != models.size() -1){
                builder.append("/");
                builderIds.append(",");
            }
        }
        // Skips only the exact string "/", which is the result for two groups with nothing
        // clicked. Three empty groups give "//" and are still published, and an empty list
        // publishes empty strings.
        if(!builder.toString().equals("/")){
            ruleString.setValue(builder.toString());
            ruleIdsString.setValue(builderIds.toString());
        }

        // ruleData is set even when the strings were skipped, so observers get the models with
        // their current click state.
        ruleData.setValue(models);
    }



    private MutableLiveData<String> rulePriceLive = new MutableLiveData<>();
    public LiveData<Result<ClassRulePriceModel>> rulePriceLiveData = Transformations.switchMap(rulePriceLive,
            input -> ApiPlanetHelper.api().getClassRulePrice(input));
    public void getRulePrice(String ids){
        rulePriceLive.setValue(ids);
    }

}
