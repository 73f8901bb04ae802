// Part of the stand-in backend: bills (the current one, repayment, status, repaid bills) and coupons.
package server;

final class BillApi {
    BillApi(Backend backend) {
        backend.addArea(this);
    }
}
