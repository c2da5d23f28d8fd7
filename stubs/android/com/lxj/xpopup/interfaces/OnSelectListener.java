// Stand-in for XPopup's OnSelectListener (not served by any registry here).
package com.lxj.xpopup.interfaces;

public interface OnSelectListener {
    void onSelect(int position, String text);
}
