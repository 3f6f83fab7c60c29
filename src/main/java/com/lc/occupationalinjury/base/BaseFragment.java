/*
 * Fragment base that makes screen adaptation scale by width against a 720 dp design width, and
 * supplies no layout (id 0).
 */
package com.lc.occupationalinjury.base;

import com.zcx.helper.fragment.AppV4Fragment;

import me.jessyan.autosize.internal.CustomAdapt;

public class BaseFragment extends AppV4Fragment implements CustomAdapt {
    @Override
    protected int layoutId() {
        return 0;
    }

    @Override
    public boolean isBaseOnWidth() {
        return true;
    }

    @Override
    public float getSizeInDp() {
        return 720f;
    }
}
