/*
 * Gives the app a logged-in session for a mobile number: the backend user is looked up or created,
 * the backend's login issues a token, and that token is stored in AccountManager on a new app-side
 * User.
 */
package com.mivano.bajieloan;

import com.mivano.bajieloan.manager.AccountManager;
import com.mivano.bajieloan.model.User;

import server.Backend;
import server.Users;

/** A user as the app holds one after logging in: known to the backend, its token in AccountManager. */
public final class TestUsers {
    private TestUsers() {
    }

    public static Users.User loggedIn(Backend backend, String mobile) {
        Users.User user = backend.users.find(mobile);
        // Reusing an existing user keeps repeated calls for one number from adding a second user.
        if (user == null) {
            user = backend.users.add(mobile, "abc12345");
        }
        User appUser = new User();
        appUser.mobile = mobile;
        appUser.md_access_token = backend.users.login(user);
        AccountManager.getInstance().login(appUser);
        return user;
    }
}
