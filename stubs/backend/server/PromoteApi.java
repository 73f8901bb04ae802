// Part of the stand-in backend: raising the credit limit: Zhima, JD, Taobao, phone service password, credit card.
package server;

final class PromoteApi {
    PromoteApi(Backend backend) {
        backend.addArea(this);
    }
}
