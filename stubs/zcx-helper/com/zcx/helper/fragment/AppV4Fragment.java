// Stand-in for the zcx helper library com.zcx.helper (not served): a Fragment inflating layoutId().
package com.zcx.helper.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public class AppV4Fragment extends Fragment {

    protected int layoutId() {
        return 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return layoutId() == 0 ? null : inflater.inflate(layoutId(), container, false);
    }

    public void startVerifyActivity(Class<?> c) {
        startVerifyActivity(c, new Intent());
    }

    public void startVerifyActivity(Class<?> c, Intent intent) {
        startActivity(intent.setClass(requireContext(), c));
    }
}
