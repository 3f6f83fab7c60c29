/*
 * Fixed set of two share targets, each pairing a display label with a mipmap icon id.
 */
package com.lc.occupationalinjury.bean_entity;

import com.lc.occupationalinjury.R;

import java.util.ArrayList;
import java.util.List;

public enum ShareItem {
    WXHY("微信好友", R.mipmap.share_wx_friend),
    WXPYQ("微信朋友圈", R.mipmap.share_wx_circle);

    public String share_name;
    public int imageId;

    ShareItem(String share_name,int imageId){
        this.share_name = share_name;
        this.imageId = imageId;
    }

    /**
     * Builds a fresh list on each call in declaration order, so callers may change it without
     * affecting later calls.
     */
    public static List<ShareItem> getShareList(){
        List<ShareItem> list = new ArrayList<>();
        list.add(WXHY);
        list.add(WXPYQ);
        return list;
    }


}
