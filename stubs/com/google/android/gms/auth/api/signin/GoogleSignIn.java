// Stand-in for Google Sign-In's GoogleSignIn.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.security.SecureRandom;

/**
 * One local account per device, kept in SharedPreferences. Its id is made once on the device;
 * signing out forgets that it is signed in.
 */
public final class GoogleSignIn {
    private static Context context; // the app, for the sign-in screen's answer

    private GoogleSignIn() {
    }

    static SharedPreferences prefs(Context c) {
        return c.getSharedPreferences("gms_signin", Context.MODE_PRIVATE);
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        context = activity.getApplicationContext();
        return new GoogleSignInClient(activity);
    }

    // The sign-in screen answers with a result Intent when an account was chosen, with none when
    // it was cancelled.
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        TaskCompletionSource<GoogleSignInAccount> source = new TaskCompletionSource<>();
        if (data == null) {
            source.setException(new ApiException(12501, "sign in cancelled"));
        } else {
            SharedPreferences p = prefs(context);
            String id = p.getString("id", null);
            if (id == null) {
                StringBuilder digits = new StringBuilder("g");
                SecureRandom random = new SecureRandom();
                for (int i = 0; i < 20; i++)
                    digits.append(random.nextInt(10));
                id = digits.toString();
            }
            p.edit().putString("id", id).putBoolean("signed_in", true).commit();
            source.setResult(getLastSignedInAccount(context));
        }
        return source.getTask();
    }

    public static GoogleSignInAccount getLastSignedInAccount(Context c) {
        SharedPreferences p = prefs(c);
        if (!p.getBoolean("signed_in", false))
            return null;
        String id = p.getString("id", "");
        return new GoogleSignInAccount(id, "플레이어" + id.substring(id.length() - 3));
    }
}
