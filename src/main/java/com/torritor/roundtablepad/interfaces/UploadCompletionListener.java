/*
 * Success returns a string list; failure returns a code string.
 */
package com.torritor.roundtablepad.interfaces;

import java.util.List;

public interface UploadCompletionListener {
    void uploadSuccess(List<String> list);
    void uploadFailure(String code);
}
