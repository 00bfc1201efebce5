/*
 * Stand-in for citypickerview's JDCityPicker, which no registry here serves: three lists in turn,
 * a province, one of its cities, then one of that city's districts, from a small table of regions.
 * The three choices go to onSelected; backing out of any list calls onCancel.
 */
package com.lljjcoder.style.cityjd;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;

import java.util.ArrayList;
import java.util.List;

public class JDCityPicker {
    /** province/city/districts */
    private static final String[] REGIONS = {
            "北京市/北京市/东城区,西城区,朝阳区,海淀区",
            "上海市/上海市/黄浦区,徐汇区,浦东新区",
            "广东省/广州市/天河区,越秀区,海珠区",
            "广东省/深圳市/福田区,南山区,宝安区",
            "浙江省/杭州市/上城区,西湖区,滨江区",
            "浙江省/宁波市/海曙区,鄞州区",
    };
    private static final String[] TITLES = {"选择省份", "选择城市", "选择区县"};

    private Context context;
    private OnCityItemClickListener listener;

    public void init(Context context) {
        this.context = context;
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Plain list dialogs here, unlike the library's tabbed popup.
     */
    public void showCityPicker() {
        pick("", 0);
    }

    /** Lists the names that follow prefix, the choices already made, each joined by "/". */
    private void pick(final String prefix, final int level) {
        final List<String> names = new ArrayList<>();
        for (String region : REGIONS) {
            if (!region.startsWith(prefix)) continue;
            for (String name : region.substring(prefix.length()).split("/")[0].split(",")) {
                if (!names.contains(name)) names.add(name);
            }
        }
        new AlertDialog.Builder(context).setTitle(TITLES[level])
                .setItems(names.toArray(new String[0]), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String chosen = prefix + names.get(which);
                        if (level < 2) {
                            pick(chosen + "/", level + 1);
                            return;
                        }
                        String[] parts = chosen.split("/");
                        listener.onSelected(new ProvinceBean(parts[0]), new CityBean(parts[1]), new DistrictBean(parts[2]));
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        listener.onCancel();
                    }
                }).show();
    }
}
