/* Stand-in for the sign-in service's login screen: "登录" returns 523. */
package com.velnemex.base.user.login;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;

public class LoginActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Button login = new Button(this);
        login.setText("登录");
        login.setOnClickListener(v -> {
            setResult(WannooLoginHelper.RESULT_LOGIN);
            finish();
        });
        setContentView(login);
    }
}
