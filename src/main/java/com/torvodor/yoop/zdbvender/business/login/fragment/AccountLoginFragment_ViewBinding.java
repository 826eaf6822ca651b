/*
 * Binds the login screen's views into an AccountLoginFragment and routes their clicks to it, using
 * ButterKnife's lookup helpers. The constructor finds each view in the inflated layout by id,
 * casts it to its widget type and stores it in a field on the target. Six of those views also get
 * a click listener that forwards to target.onClick. unbind later nulls those fields and detaches
 * the listeners, and it must run at most once per binding.
 */
package com.torvodor.yoop.zdbvender.business.login.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvodor.yoop.zdbvender.R;

public class AccountLoginFragment_ViewBinding<T extends AccountLoginFragment> implements Unbinder {
    protected T target;

    /**
     * Clickable views are kept here only so unbind can remove their listeners; views that are just
     * fields need no such reference.
     */
    private View rlEidView;
    private View loginIvSettingView;
    private View loginTvShowPasswordView;
    private View loginBtnLoginView;
    private View mUserUseagreementView;
    private View mUserPrivateagreementView;

    /**
     * Must run on the UI thread with the fragment's inflated root as source. Any missing id or
     * wrong widget type throws at once, and the quoted description names the field in that error.
     */
    @UiThread
    public AccountLoginFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // Looking the view up once and casting it separately lets the same View both fill the
        // typed field and receive the listener.
        View view = Utils.findRequiredView(source, R.id.rl_eid, "field 'rl_eid' and method 'onClick'");
        target.rl_eid = Utils.castView(view, R.id.rl_eid, "field 'rl_eid'", RelativeLayout.class);
        rlEidView = view;
        // The debouncing listener drops a click that arrives while another debounced click is
        // still pending, so a quick double tap calls onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every clickable view shares one target.onClick, which must tell the sources
                // apart by the View it receives.
                target.onClick(p0);
            }
        });
        // Input fields are only read, so the combined find-and-cast helper is enough and no
        // listener is set.
        target.loginEtEid = Utils.findRequiredViewAsType(source, R.id.login_et_eid, "field 'loginEtEid'", EditText.class);
        view = Utils.findRequiredView(source, R.id.login_iv_setting, "field 'loginIvSetting' and method 'onClick'");
        target.loginIvSetting = Utils.castView(view, R.id.login_iv_setting, "field 'loginIvSetting'", ImageView.class);
        loginIvSettingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.loginEtAccount = Utils.findRequiredViewAsType(source, R.id.login_et_account, "field 'loginEtAccount'", EditText.class);
        target.loginEtPassword = Utils.findRequiredViewAsType(source, R.id.login_et_password, "field 'loginEtPassword'", EditText.class);
        view = Utils.findRequiredView(source, R.id.login_tv_show_password, "field 'loginTvShowPassword' and method 'onClick'");
        target.loginTvShowPassword = Utils.castView(view, R.id.login_tv_show_password, "field 'loginTvShowPassword'", TextView.class);
        loginTvShowPasswordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.login_btn_login, "field 'loginBtnLogin' and method 'onClick'");
        target.loginBtnLogin = Utils.castView(view, R.id.login_btn_login, "field 'loginBtnLogin'", Button.class);
        loginBtnLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_tv_user_useagreement, "field 'mUserUseagreement' and method 'onClick'");
        target.mUserUseagreement = Utils.castView(view, R.id.id_tv_user_useagreement, "field 'mUserUseagreement'", TextView.class);
        mUserUseagreementView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_tv_user_privateagreement, "field 'mUserPrivateagreement' and method 'onClick'");
        target.mUserPrivateagreement = Utils.castView(view, R.id.id_tv_user_privateagreement, "field 'mUserPrivateagreement'", TextView.class);
        mUserPrivateagreementView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        // This LinearLayout field differs from mUserPrivateagreement only in letter case, and it
        // gets no click handling of its own.
        target.mUserPrivateAgreement = Utils.findRequiredViewAsType(source, R.id.ll_user_privae_agreement, "field 'mUserPrivateAgreement'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copying to a local keeps the null check and the field clears acting on one reference.
        T target = this.target;
        // this.target is nulled at the end, so a second call fails here instead of touching views
        // that were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.rl_eid = null;
        target.loginEtEid = null;
        target.loginIvSetting = null;
        target.loginEtAccount = null;
        target.loginEtPassword = null;
        target.loginTvShowPassword = null;
        target.loginBtnLogin = null;
        target.mUserUseagreement = null;
        target.mUserPrivateagreement = null;
        target.mUserPrivateAgreement = null;

        // Removing the listeners drops the views' hold on the anonymous listeners, which capture
        // target, so the fragment can be collected while its views live on.
        rlEidView.setOnClickListener(null);
        rlEidView = null;
        loginIvSettingView.setOnClickListener(null);
        loginIvSettingView = null;
        loginTvShowPasswordView.setOnClickListener(null);
        loginTvShowPasswordView = null;
        loginBtnLoginView.setOnClickListener(null);
        loginBtnLoginView = null;
        mUserUseagreementView.setOnClickListener(null);
        mUserUseagreementView = null;
        mUserPrivateagreementView.setOnClickListener(null);
        mUserPrivateagreementView = null;

        this.target = null;
    }
}
