// Part of the stand-in backend: feedback, the user's messages and their read marks, uploaded log
// files.
package server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class MessageApi {
    /** A message as push/getRibaoLists answers it (the app's PushMessage). */
    static final class Message {
        String id;
        String title;
        String text;
        String url;
        String type;
        String typeName;
        String createDate;
        boolean isRead;
    }

    final Map<String, List<Message>> messages = new HashMap<>();

    MessageApi(Backend backend) {
        backend.addArea(this);
    }

    synchronized List<Message> messagesOf(Users.User user) {
        List<Message> list = messages.get(user.mobile);
        if (list == null) {
            list = new ArrayList<>();
            messages.put(user.mobile, list);
        }
        return list;
    }

    /** Whether the user has a message not yet read (the account tab's dot). */
    synchronized boolean hasUnread(Users.User user) {
        for (Message message : messagesOf(user)) {
            if (!message.isRead) {
                return true;
            }
        }
        return false;
    }
}
