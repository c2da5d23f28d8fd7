/*
 * Forwards upload calls to the uploader last passed to init. The uploader is held statically, so a
 * later init also changes the target of every existing AliUpFactory.
 */
package com.torritor.roundtablepad.widget;

import com.torritor.roundtablepad.interfaces.UpFileOssInterface;
import com.torritor.roundtablepad.interfaces.UploadCompletionListener;

import java.util.List;

public class AliUpFactory implements UpFileOssInterface {

    private static UpFileOssInterface ossInterface;

    public static AliUpFactory init(UpFileOssInterface interface_) {
        ossInterface = interface_;
        return new AliUpFactory();
    }

    @Override
    public void upLoad(List<String> filePath, UploadCompletionListener upLoadInterface) {
        // Passes the file list and listener on unchanged.
        ossInterface.upLoad(filePath, upLoadInterface);
    }
}
