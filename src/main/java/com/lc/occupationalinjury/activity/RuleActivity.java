/*
 * Displays a titled page of plain text: the title and the body both come from string extras,
 * "title" and "str", of the Intent that started this activity.
 */
package com.lc.occupationalinjury.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.lc.occupationalinjury.R;
import com.lc.occupationalinjury.base.BaseActivity;

public class RuleActivity extends BaseActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rule_layout);
        String title = getIntent().getStringExtra("title");
        setTitleName(title, R.color.white);
        setTitleBackground(R.color.main_color);
        String str = getIntent().getStringExtra("str");

        // The lookup works only because the layout was set earlier in onCreate; before
        // setContentView there is no view with this id to find.
        TextView tv_content = findViewById(R.id.tv_content);
        tv_content.setText(str);
    }
}
