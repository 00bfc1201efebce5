/*
 * Shows the logged-in user's name and avatar and links to the account screens. bindUserData fills
 * the views when the view is created. It runs again whenever an avatar-change or login-result
 * event arrives over EventBus, so one method serves both first display and later updates. The
 * fragment registers for those events on its first view creation and stays registered until
 * onDestroy.
 */
package com.torreza.niuniu.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torreza.niuniu.api.ApiEngine;
import com.torreza.niuniu.bean.User;
import com.torreza.niuniu.event.ChangeAvatarEvent;
import com.torreza.niuniu.event.LoginResultEvent;
import com.torreza.niuniu.global.Global;
import com.torreza.niuniu.ui.activity.ActivityAbout;
import com.torreza.niuniu.ui.activity.ActivityFeedback;
import com.torreza.niuniu.ui.activity.ActivityLogin;
import com.torreza.niuniu.ui.activity.ActivityMyBaojia;
import com.torreza.niuniu.ui.activity.ActivityUserCenter;
import com.torreza.niuniu.ui.activity.ActivityYundan;
import com.lucky.fly.R;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FragmentUser extends Fragment {
    /**
     * Each text view is a menu row that opens its own screen; text_out logs out and text_name
     * shows the user's name.
     */
    private TextView text_baojia, text_yundan, text_about, text_out, text_feedback, text_name;

    private RelativeLayout rel_avatar;

    private CircleImageView imageView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user, null);
        rel_avatar = view.findViewById(R.id.rel_avatar);

        text_baojia = view.findViewById(R.id.text_baojia);
        text_yundan = view.findViewById(R.id.text_yundan);
        text_about = view.findViewById(R.id.text_about);
        text_feedback = view.findViewById(R.id.text_feedback);
        text_out = view.findViewById(R.id.text_out);

        imageView = view.findViewById(R.id.imageView);
        text_name = view.findViewById(R.id.text_name);
        initEvent();
        bindUserData();
        // The check avoids a second registration when the view is recreated for the same fragment
        // instance, since EventBus rejects registering a subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return view;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the guarded registration in onCreateView. This runs once per fragment
        // instance, while onCreateView can run several times.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Wires every menu row, so it must run after the views are found in onCreateView. The screens
     * these rows open get no extras.
     */
    public void initEvent() {
        rel_avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), ActivityUserCenter.class));
            }
        });

        text_baojia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), ActivityMyBaojia.class));
            }
        });

        text_yundan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), ActivityYundan.class));
            }
        });

        text_about.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), ActivityAbout.class));
            }
        });

        // Logout asks for confirmation first, and only the positive button clears the stored user.
        text_out.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(getActivity()).setTitle("您确定要退出登录吗").setMessage("退出登录以后，你将要重新进行登录，方可使用应用程序")
                        .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // 退出
                                Global.ClearUser();
                                // The login screen opens after the stored user has been cleared.
                                startActivity(new Intent(getActivity(), ActivityLogin.class));
                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancelling only closes the dialog and leaves the user logged in.
                        dialog.dismiss();
                    }
                }).show();
            }
        });


        text_feedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), ActivityFeedback.class));
            }
        });
    }

    public void bindUserData() {
        // With no stored user the fields are left untouched and keep whatever was bound before.
        // The avatar path from the user is appended to the server's host, and the placeholder shows
        // while the image loads.
        User user = Global.getUser();
        if (null != user) {
            text_name.setText(user.getName());
            Picasso.with(getActivity()).load("http://" + ApiEngine.HOST + ":3721" + user.getAvatar())
                    .placeholder(R.drawable.icon_default_avatar).into(imageView);
        }
    }

    /**
     * Both subscribers run on the main thread, which lets bindUserData touch views. Each one
     * ignores the event's contents and rebinds from Global.getUser().
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeAvatar(ChangeAvatarEvent changeAvatarEvent) {
        bindUserData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeUser(LoginResultEvent loginResultEvent) {
        bindUserData();
    }


}
