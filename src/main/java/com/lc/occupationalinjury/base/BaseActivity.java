/*
 * Gives every page a shared shell. setContentView first installs activity_base, then places the
 * page's own layout or view inside base_content_layout under the title bar, and wires the back
 * image to finish. The title, right-hand text and status bar helpers all look up views in that
 * shell, so they only work after setContentView has run.
 */
package com.lc.occupationalinjury.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.lc.occupationalinjury.R;

/**
 * 所有页面的基类：内容放在标题栏下面
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Set in onCreate, so it is null until super.onCreate has been called by the subclass.
     */
    protected Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
    }

    @Override
    public void setContentView(int layoutResID) {
        // The requested layout never becomes the root: the shell replaces it, and the page layout
        // is inflated straight into base_content_layout.
        super.setContentView(R.layout.activity_base);
        getLayoutInflater().inflate(layoutResID, (ViewGroup) findViewById(R.id.base_content_layout));
        initTitle();
    }

    @Override
    public void setContentView(View view) {
        // Same shell as the resource version, but an already built view is added to the content
        // container.
        super.setContentView(R.layout.activity_base);
        ((ViewGroup) findViewById(R.id.base_content_layout)).addView(view);
        initTitle();
    }

    /**
     * Runs after each setContentView because the back image only exists once the shell is set;
     * tapping it finishes the page.
     */
    private void initTitle() {
        findViewById(R.id.base_title_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private int color(int colorRes) {
        return ContextCompat.getColor(this, colorRes);
    }

    public void setTitleName(String title) {
        ((TextView) findViewById(R.id.base_title_tv)).setText(title);
    }

    public void setTitleName(String title, int colorRes) {
        setTitleName(title);
        ((TextView) findViewById(R.id.base_title_tv)).setTextColor(color(colorRes));
    }

    public void setTitleBackground(int colorRes) {
        findViewById(R.id.base_title_layout).setBackgroundColor(color(colorRes));
    }

    public void setTitleLayoutTransparent(boolean transparent) {
        // Picks between only two backgrounds: transparent, or main_color when false.
        setTitleBackground(transparent ? R.color.transparent : R.color.main_color);
    }

    public void setLineIsShow(boolean show) {
        findViewById(R.id.base_title_line).setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Colours the system status bar itself; setStatusBarColor needs API 21 or later.
     */
    public void onNotifibarHightNull(int colorRes) {
        getWindow().setStatusBarColor(color(colorRes));
    }

    /**
     * Only makes base_right_tv visible; its text and colour come from setRightName.
     */
    public void onCreateRightView() {
        setRightButtonIsShow(View.VISIBLE);
    }

    public void setRightName(String name, int colorRes) {
        TextView right = findViewById(R.id.base_right_tv);
        right.setText(name);
        right.setTextColor(color(colorRes));
        right.setVisibility(View.VISIBLE);
    }

    public void setRightButtonIsShow(int visibility) {
        findViewById(R.id.base_right_tv).setVisibility(visibility);
    }

    /**
     * Does nothing here; subclasses override it when they need it.
     */
    public void onRightClick(View view) {
    }

    public View setEmptyView(int imgRes, String message) {
        // Inflated with a null parent, so the caller is responsible for attaching the returned
        // view.
        View view = getLayoutInflater().inflate(R.layout.empty_data_layout, null);
        TextView tv = view.findViewById(R.id.empty_data_message_tv);
        tv.setText(message);
        // An imgRes of 0 leaves the message without a picture; otherwise the drawable sits above
        // the text.
        if (imgRes != 0) tv.setCompoundDrawablesWithIntrinsicBounds(0, imgRes, 0, 0);
        return view;
    }

    public void startVerifyActivity(Class<?> c) {
        startActivity(new Intent(this, c));
    }

    /**
     * setClass keeps the caller's extras and flags but points the intent at c.
     */
    public void startVerifyActivity(Class<?> c, Intent intent) {
        startActivity(intent.setClass(this, c));
    }
}
