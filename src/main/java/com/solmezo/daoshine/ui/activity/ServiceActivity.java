/*
 * Collects a problem category from a spinner and a free-text description, checks both, and opens
 * ServiceAlertActivity when they pass. The spinner's listener stores the chosen entry, and submit
 * checks that entry before it checks the text.
 */
package com.solmezo.daoshine.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;

import com.solmezo.daoshine.R;
import com.solmezo.daoshine.base.BaseActivity;

import java.util.Arrays;
import java.util.List;

public class ServiceActivity extends BaseActivity {


    EditText et_content;
    Spinner sp;

    private List<String> questions;
    private String contentStr;
    private String seleteQuestion;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service);
    }

    @Override
    protected void initData() {
        setTitle("客服中心");
        // The spinner position is used as an index into this list.
        questions = Arrays.asList(getResources().getStringArray(R.array.service));

        sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                seleteQuestion = questions.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Rejects the "请选择" entry, then empty text, then text shorter than 30 characters, each with a
     * toast. For example, 29 characters stop here while 30 pass through to ServiceAlertActivity.
     */
    public void submit(View view) {
        if(seleteQuestion.equals("请选择")){
            showToast("请先选择您遇到的问题");
            return;
        }
        contentStr = et_content.getText().toString();
        if(TextUtils.isEmpty(contentStr)){
            showToast("最少输入30字");
            return;
        }
        if(contentStr.length()<30){
            showToast("最少输入30字");
            return;
        }
        startActivity(new Intent(mContext,ServiceAlertActivity.class));
    }
}
