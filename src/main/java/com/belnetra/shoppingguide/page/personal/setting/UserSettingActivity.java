/*
 * Whether the log-out row shows is decided once, in onCreate, from LoginChecker; a sign-in or
 * sign-out elsewhere does not change it while this page stays open.
 */
package com.belnetra.shoppingguide.page.personal.setting;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.belnetra.shoppingguide.util.common.LoginChecker;
import com.dataoke.shoppingguide.app299437.R;

/**
 * Settings: a back bar, and for a signed-in user a log-out row that clears the session and closes.
 */
public class UserSettingActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_setting);
        findViewById(R.id.linear_setting_back).setOnClickListener(v -> finish());
        View logout = findViewById(R.id.tv_setting_logout);
        logout.setVisibility(LoginChecker.isLoggedIn(this) ? View.VISIBLE : View.GONE);
        logout.setOnClickListener(v -> {
            // The session is cleared before the page closes, so the page beneath reads the
            // signed-out state when it is next checked.
            LoginChecker.clearSession(this);
            finish();
        });
    }
}
