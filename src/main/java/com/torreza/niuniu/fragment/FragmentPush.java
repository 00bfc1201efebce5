/*
 * Collects a missing person's details and posts them to the server for the logged-in user. Picker
 * dialogs fill place and loss time by writing into text views, and the submit button checks two
 * fields before sending every field as text. This fragment is the single click listener for the
 * submit button and both picker rows, and routes taps by view id.
 */
package com.torreza.niuniu.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.torreza.niuniu.api.ApiEngine;
import com.torreza.niuniu.api.HttpSubscriber;
import com.torreza.niuniu.global.Global;
import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.style.cityjd.JDCityPicker;
import com.lucky.fly.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public class FragmentPush extends Fragment implements View.OnClickListener {
    private Button btn_ok;
    private EditText text_name, text_age, text_address, text_reason, text_remark, text_des;
    public TextView text_place, text_lose_time;
    private RadioButton rb_boy, rb_girl;

    private RelativeLayout rel_place, rel_lose_time;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_push, null);

        btn_ok = view.findViewById(R.id.btn_ok);

        text_name = view.findViewById(R.id.text_name);
        text_age = view.findViewById(R.id.text_age);

        rb_boy = view.findViewById(R.id.rb_boy);
        rb_girl = view.findViewById(R.id.rb_girl);

        text_place = view.findViewById(R.id.text_place);

        text_address = view.findViewById(R.id.text_address);
        text_reason = view.findViewById(R.id.text_reason);
        text_remark = view.findViewById(R.id.text_remark);
        text_des = view.findViewById(R.id.text_des);

        rel_place = view.findViewById(R.id.rel_place);
        rel_lose_time = view.findViewById(R.id.rel_lose_time);
        text_lose_time = view.findViewById(R.id.text_lose_time);

        initEvent();
        return view;
    }

    /**
     * Must run after onCreateView has looked up the views, since it registers on those fields.
     */
    public void initEvent() {
        btn_ok.setOnClickListener(this);
        rel_place.setOnClickListener(this);
        rel_lose_time.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dispatches by id because btn_ok, rel_place and rel_lose_time share this one listener.
        int id = v.getId();
        if (id == R.id.btn_ok) {
            doPushGoods();
        } else if (id == R.id.rel_lose_time) {
            showPickerView();
        } else if (id == R.id.rel_place) {
            // A new picker is built on each tap, and init gets the activity as context before
            // showCityPicker opens it.
            JDCityPicker jdCityPicker = new JDCityPicker();
            jdCityPicker.init(getActivity());
            jdCityPicker.setOnCityItemClickListener(new OnCityItemClickListener() {
                @Override
                public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                    // The province, city and district names are joined with no separator, and the
                    // joined text is what gets sent as the city field.
                    text_place.setText(province.getName() + city.getName() + district.getName());
                }

                // Cancelling leaves any earlier choice in text_place as it was.
                @Override
                public void onCancel() {

                }
            });
            //显示
            jdCityPicker.showCityPicker();
        }
    }

    // 发布
    public void doPushGoods() {
        // Only place and reason are checked, so name, age, address, loss time, description and
        // remark may be sent empty. The first failing check shows its toast and stops the submit.
        if (TextUtils.isEmpty(text_place.getText().toString())) {
            Toast.makeText(getActivity(), "请选择失踪城市", Toast.LENGTH_LONG).show();
            return;
        } else if (TextUtils.isEmpty(text_reason.getText().toString())) {
            Toast.makeText(getActivity(), "请填写失踪原因", Toast.LENGTH_LONG).show();
            return;
        }
        // The user id comes from Global.getUser(), so a logged-in user is required. Sex is sent as
        // the male value when rb_boy is checked and as the female value otherwise, including when
        // neither button is checked.
        ApiEngine.getInstance().getApiObservable(ApiEngine.getInstance().getApiService().doPushGoods(
                Global.getUser().getId(),
                text_name.getText().toString(),
                text_age.getText().toString(),
                rb_boy.isChecked() ? "男" : "女", // 性别
                text_place.getText().toString(),    // 城市
                text_address.getText().toString(),
                text_lose_time.getText().toString(),
                text_des.getText().toString(),
                text_reason.getText().toString(),
                text_remark.getText().toString()
        )).subscribe(new HttpSubscriber<String>() {
            @Override
            public void onNext(String data) {
                // Only a success toast; the form keeps its contents after posting.
                Toast.makeText(getActivity(), "信息发布成功", Toast.LENGTH_LONG).show();
            }
        });
    }

    // 日期选择
    public void showPickerView() {
        // The chosen date is formatted as a four-digit year, two-digit month and two-digit day
        // joined by dashes. That text is shown in text_lose_time and later sent as the loss time.
        TimePickerView pvTime = new TimePickerBuilder(getActivity(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                simpleDateFormat.setLenient(false);
                text_lose_time.setText(simpleDateFormat.format(date));
            }
        }).build();
        // The picker is built on each tap and shown with its own default range.
        pvTime.show();
    }
}
