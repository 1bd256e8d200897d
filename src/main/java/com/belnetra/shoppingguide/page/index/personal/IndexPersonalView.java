/*
 * Lists what the presenter may read from the personal page: the host activity and the widgets it
 * fills in, such as user info, saved money, share, and the old and new update rows.
 * IndexPersonalFragment implements each method by returning a field set by its ViewBinder, so each
 * getter returns null before binding and after onDestroyView.
 */
package com.belnetra.shoppingguide.page.index.personal;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * View controlled by the Presenter
 */
public interface IndexPersonalView {


    /**
     * 获取所在Activity
     */
    public Activity getHostActivity();

    /**
     * 累计节省金额
     */
    public TextView getSaveMoneyValueView();

    /**
     * 获取更新旧界面控制
     */
    public LinearLayout getUpdateOldLayout();

    /**
     * 获取旧界面版本
     */
    public TextView getVersionNameOldView();

    /**
     * 获取旧界面版本通知
     */
    public TextView getVersionNameNotificationOldView();

    /**
     * Get ImageLogo View
     */
    public ImageView getUserLogoView();

    /**
     * Returns the view bound from tv_personal_login_register.
     */
    public TextView getLoginRegisterView();

    public TextView getUserNameView();

    /**
     * 累计节省金额容器
     */
    public LinearLayout getSaveMoneyBaseLayout();

    /**
     * Returns the share row, the same view whose clicks the fragment passes to handleShareClick.
     */
    public LinearLayout getShareLayout();

    /**
     * 获取版本提示
     */
    public TextView getVersionNameRemindOldView();

    /**
     * 获取新版点击事件界面
     */
    public LinearLayout getUpdateProLayout();

    /* 新版更新界面控制 */

    /**
     * 获取父容器
     */
    public LinearLayout getVersionLayoutPro();

    /**
     * 获取版本提示
     */
    public TextView getVersionNameRemindProView();

    /**
     * 获取版本
     */
    public TextView getVersionNameProView();

    /**
     * 获取最新版本提示
     */
    public TextView getVersionNameNotificationProView();

    /**
     * 下载状态容器
     */
    public LinearLayout getDownloadStatusLayout();

    /**
     * 下载状态
     */
    public TextView getDownloadStatusView();
}
