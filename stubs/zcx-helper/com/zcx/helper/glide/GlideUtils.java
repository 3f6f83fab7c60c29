// Stand-in for the zcx helper library com.zcx.helper (not served): image loading handed on to Glide.
package com.zcx.helper.glide;

import android.content.Context;
import android.widget.ImageView;

public class GlideUtils {

    public static void loadImage(Context context, String url, ImageView view) {
        GlideLoader.getInstance().load(context, url, view);
    }
}
