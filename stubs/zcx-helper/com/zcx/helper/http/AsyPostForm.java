// Stand-in for the zcx helper library com.zcx.helper (not served): posts the public fields as multipart/form-data (a File field is a file part).
package com.zcx.helper.http;

public class AsyPostForm<T> extends AsyBase<T> {

    public AsyPostForm(AsyCallBack<T> callBack) {
        super(callBack, true);
    }
}
