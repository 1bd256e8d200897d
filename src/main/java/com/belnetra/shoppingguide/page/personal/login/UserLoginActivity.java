/*
 * The network call runs on the io scheduler and its answer comes back on the main thread. The
 * phone number goes under the encoded user/login route, signed by ApiSigner. Only a successful
 * answer touches the session; a failed answer and a network error end the same way, with one toast
 * and the page left open for another try.
 */
package com.belnetra.shoppingguide.page.personal.login;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;

import com.belnetra.shoppingguide.network.ApiClient;
import com.belnetra.shoppingguide.network.ApiSigner;
import com.belnetra.shoppingguide.util.common.LoginChecker;
import com.belnetra.shoppingguide.ui.widget.toast.ToastHelper;
import com.dataoke.shoppingguide.app299437.R;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Sign-in with a phone number: the server answers with the user and a token, which are saved as
 * the session LoginChecker reads, and the page closes. An empty number is refused here.
 */
public class UserLoginActivity extends AppCompatActivity implements View.OnClickListener {
    private EditText phoneEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_login);
        phoneEdit = findViewById(R.id.edit_login_phone);
        findViewById(R.id.btn_login).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The number is trimmed first, so one made only of spaces counts as empty.
        String phone = phoneEdit.getText().toString().trim();
        if (phone.isEmpty()) {
            ToastHelper.show(getString(R.string.login_phone_empty));
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("", ApiSigner.encodeApi("user/login"));
        params.put("phone", phone);
        ApiClient.create("https://mapi.shop.example/").userLogin(ApiSigner.signParams(params, this))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // Success needs both a zero status and non-null data; a zero status with no
                    // data counts as a failure.
                    if (response.getStatus() == 0 && response.getData() != null) {
                        // Inside the lambda, this still means the activity, so the session is
                        // saved through it.
                        LoginChecker.saveSession(this, response.getData().getUser_name(), response.getData().getToken());
                        finish();
                    } else {
                        ToastHelper.show(getString(R.string.login_failed));
                    }
                }, throwable -> ToastHelper.show(getString(R.string.login_failed)));
    }
}
