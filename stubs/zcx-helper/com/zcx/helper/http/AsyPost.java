// Stand-in for the zcx helper library com.zcx.helper (not served): posts the public fields as application/x-www-form-urlencoded.
package com.zcx.helper.http;

public class AsyPost<T> extends AsyBase<T> {

    public AsyPost(AsyCallBack<T> callBack) {
        super(callBack, false);
    }
}
