// Stand-in for AndroidAutoSize's CancelAdapt (not served by any registry here): marks an activity left at the system density.
package me.jessyan.autosize.internal;

public interface CancelAdapt {
}
