// Part of the stand-in backend: the trade password (set, reset with SMS code and ID number) and bank cards (banks, SMS code, binding).
package server;

final class CardApi {
    CardApi(Backend backend) {
        backend.addArea(this);
    }
}
