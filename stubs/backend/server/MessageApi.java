// Part of the stand-in backend: feedback, the user's messages and their read marks, uploaded log files.
package server;

final class MessageApi {
    MessageApi(Backend backend) {
        backend.addArea(this);
    }
}
