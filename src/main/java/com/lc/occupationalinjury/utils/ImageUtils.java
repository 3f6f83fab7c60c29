/*
 * Turns a server image path into a URL that can be loaded.
 */
package com.lc.occupationalinjury.utils;

import com.lc.occupationalinjury.api.ApiConn;

public class ImageUtils {

    /**
     * 相对路径补全为图片服务器地址，完整地址不变
     */
    public static String getImageUrl(String path) {
        if (TextUtil.isNull(path)) return "";
        if (path.startsWith("http://") || path.startsWith("https://")) return path;
        // One leading slash is dropped, so "/a.jpg" becomes IMAGE_URL followed by "a.jpg".
        return ApiConn.IMAGE_URL + (path.startsWith("/") ? path.substring(1) : path);
    }
}
