// Part of the stand-in backend: accounts: registration, login, password recovery, the agreement, the account overview.
package server;

final class UserApi {
    UserApi(Backend backend) {
        backend.addArea(this);
    }
}
