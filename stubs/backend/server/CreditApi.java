// Part of the stand-in backend: the quick credit check: its state, ID details, contacts and the phone operator page.
package server;

final class CreditApi {
    CreditApi(Backend backend) {
        backend.addArea(this);
    }
}
