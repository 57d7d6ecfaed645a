/*
 * Shows every QQ category group in a vertical list under a fixed title. The groups arrive as a
 * serialized list under the intent extra "activity.intent.data.music" and go straight to
 * QQCategoryFirstAdapter. Nothing is loaded here, and initData only calls the base class.
 */
package com.jaldevex.phone.client.release.view.migu.qqsheet;

import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jaldevex.phone.client.R;
import com.jaldevex.phone.client.release.model.qq.ListCategoryModel;
import com.jaldevex.phone.client.release.view.BaseMusicActivity;
import com.jaldevex.phone.client.release.view.migu.qqsheet.adpater.QQCategoryFirstAdapter;

import java.util.List;

public class QQCategoryActivity extends BaseMusicActivity {


    @Override
    public int getLayoutId() {
        return R.layout.activity_qqcategory;
    }

    @Override
    protected void initView() {
        super.initView();
        initTool("全部分类", false);

        Intent intent = getIntent();
        // Unchecked cast of the extra; if the extra is missing, the adapter is handed null.
        List<ListCategoryModel.PayloadBean.GroupInfosBean> groupInfosBeanList = (List<ListCategoryModel.PayloadBean.GroupInfosBean>) intent.getSerializableExtra("activity.intent.data.music");
        RecyclerView recyclerView = findViewById(R.id.sheet_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        QQCategoryFirstAdapter adapter = new QQCategoryFirstAdapter(this, groupInfosBeanList);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        super.initData();
    }
}
