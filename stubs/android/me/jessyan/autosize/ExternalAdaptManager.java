// Stand-in for AndroidAutoSize's ExternalAdaptManager (not served by any registry here): activities left unadapted.
package me.jessyan.autosize;

import java.util.ArrayList;
import java.util.List;

public class ExternalAdaptManager {
    private final List<String> cancelAdaptList = new ArrayList<>();
    private boolean isRun;

    public void setRun(boolean run) {
        isRun = run;
    }

    public void addCancelAdaptOfActivity(Class<?> targetClass) {
        cancelAdaptList.add(targetClass.getName());
    }

    boolean isCancelAdapt(Class<?> targetClass) {
        return isRun && cancelAdaptList.contains(targetClass.getName());
    }
}
