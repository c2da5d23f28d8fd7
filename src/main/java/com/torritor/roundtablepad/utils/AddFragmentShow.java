package com.torritor.roundtablepad.utils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

/**
 * Shows one fragment of a container and hides the others. Fragments are tagged with their simple
 * class name, so each class is added once and found again by that tag.
 */
public class AddFragmentShow {

    public void addFragmentShow(FragmentActivity activity, int containerId, Class<? extends Fragment> fragmentClass) {
        FragmentManager manager = activity.getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        String tag = fragmentClass.getSimpleName();
        for (Fragment fragment : manager.getFragments()) {
            if (fragment.getId() == containerId && !tag.equals(fragment.getTag())) {
                transaction.hide(fragment);
            }
        }
        Fragment target = manager.findFragmentByTag(tag);
        if (target == null) {
            try {
                target = fragmentClass.newInstance();
            } catch (IllegalAccessException | InstantiationException e) {
                throw new RuntimeException(e);
            }
            transaction.add(containerId, target, tag);
        } else {
            transaction.show(target);
        }
        transaction.commitAllowingStateLoss();
    }
}
