/*
 * Holds the single logged-in User for the process. The user is restored from preferences as Gson
 * JSON when the instance is first created and written back on login. Logout reports the event
 * through UmengUtil, then clears both the in-memory user and the stored string.
 */
package com.mivano.bajieloan.manager;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.mivano.bajieloan.framework.utils.UmengUtil;
import com.mivano.bajieloan.model.User;

import java.io.Serializable;

public class AccountManager implements Serializable {

    private static AccountManager instance;

    private User user = null;

    public boolean isLoggedIn() {
        // A stored user without an access token counts as logged out.
        return user != null && !TextUtils.isEmpty(user.md_access_token);
    }

    public static synchronized AccountManager getInstance(){
        if(instance == null){
            instance = new AccountManager();
        }
        return instance;
    }

    private AccountManager(){
        loadUser();
    }

    public void logout() {
        UmengUtil.onUserLogout(user == null ? null : user.mobile);
        clearStoredUser();
    }

    private void clearStoredUser() {
        user = null;
        // Stores an empty string instead of removing the key; loadUser treats an empty string as
        // meaning there is no user.
        PreferenceManager.putString("user_sp", "");
    }

    public void login(User user) {
        this.user = user;
        saveUser();
        UmengUtil.onUserLogin(user.mobile);
    }

    public User getUser() {
        return user;
    }

    private void saveUser(){
        if(user != null){
            PreferenceManager.putString("user_sp", new Gson().toJson(user));
        }
    }

    private void loadUser(){
        String userDataString = PreferenceManager.getString("user_sp", null);
        if (!TextUtils.isEmpty(userDataString)) {
            user = new Gson().fromJson(userDataString, User.class);
        }

    }
}
