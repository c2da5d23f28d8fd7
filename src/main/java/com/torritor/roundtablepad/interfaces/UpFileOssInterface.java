/*
 * Upload contract that takes a list of paths and reports back through UploadCompletionListener.
 */
package com.torritor.roundtablepad.interfaces;

import java.util.List;

public interface UpFileOssInterface {
    void upLoad(List<String> path, UploadCompletionListener listener);
}
