// Stand-in for the zcx helper library com.zcx.helper (not served): image loading handed on to Glide.
package com.zcx.helper.glide;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class GlideLoader {

    private static final GlideLoader INSTANCE = new GlideLoader();

    public static GlideLoader getInstance() {
        return INSTANCE;
    }

    public void load(Context context, String url, ImageView view) {
        if (context != null && view != null) Glide.with(context).load(url).into(view);
    }

    public void load(Context context, String url, ImageView view, int placeholder) {
        if (context != null && view != null) Glide.with(context).load(url).placeholder(placeholder).error(placeholder).into(view);
    }
}
