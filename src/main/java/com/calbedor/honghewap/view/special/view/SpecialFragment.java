/*
 * Shows a menu of five text items. Tapping an item opens the /main/special_menu route through
 * ARouter, passing the item's visible text as the title and a URL constant chosen for that item.
 * onCreateView inflates the layout. onViewCreated finds the items and sets this fragment as their
 * click listener, and onClick maps the tapped id to its constant.
 */
package com.calbedor.honghewap.view.special.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calbedor.honghewap.R;
import com.calbedor.honghewap.config.golbal.Constant;
import com.calbedor.library.fragment.TRSFragment;

public class SpecialFragment extends TRSFragment implements View.OnClickListener{

    /**
     * These item views are null until onViewCreated runs. Their displayed text becomes the title
     * of the screen that opens.
     */
    TextView itemFileTv;//专题文件
    TextView itemWorkTv;//专题代表工作
    TextView itemOpenTv;//开发区更新

    TextView itemReportTv;//决策报告
    TextView itemDealTv;//问题处理

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_special_layout,container,false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        itemFileTv = view.findViewById(R.id.special_file_item);
        itemWorkTv = view.findViewById(R.id.special_work_item);
        itemOpenTv = view.findViewById(R.id.special_open_item);

        itemReportTv = view.findViewById(R.id.special_report_item);
        itemDealTv = view.findViewById(R.id.special_deal_item);

        itemFileTv.setOnClickListener(this);
        itemWorkTv.setOnClickListener(this);
        itemOpenTv.setOnClickListener(this);
        itemReportTv.setOnClickListener(this);
        itemDealTv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        // Each case reads the text of the view that was tapped. An id not listed here does
        // nothing.
        switch (vId){
            case R.id.special_file_item:
                onListUrlIntent(itemFileTv.getText().toString(),Constant.SPECIAL_TOP_FILE);
                break;
            case R.id.special_open_item:
                onListUrlIntent(itemOpenTv.getText().toString(),Constant.SPECIAL_BOTTOM_OPEN);
                break;
            case R.id.special_report_item:
                onListUrlIntent(itemReportTv.getText().toString(),Constant.SPECIAL_BOTTOM_REPORT);
                break;
            case R.id.special_work_item:
                onListUrlIntent(itemWorkTv.getText().toString(), Constant.SPECIAL_TOP_WORKE);
                break;
            case R.id.special_deal_item:
                onListUrlIntent(itemDealTv.getText().toString(),Constant.SPECIAL_BOTTOM_DEAL);
                break;
        }

    }

    /**
     * Both values go out as string extras under the keys title and mUrl, which the screen at
     * /main/special_menu is expected to read.
     */
    public void onListUrlIntent(String title,String mUrl){
        ARouter.getInstance().build("/main/special_menu")
                .withString("title",title)
                .withString("mUrl",mUrl)
                .navigation();
    }

}
