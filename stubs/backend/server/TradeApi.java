// Part of the stand-in backend: loans: the check before a loan, its confirmation, SMS code, agreement and contract, detail and list.
package server;

final class TradeApi {
    TradeApi(Backend backend) {
        backend.addArea(this);
    }
}
