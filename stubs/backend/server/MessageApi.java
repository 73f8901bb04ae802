// Part of the stand-in backend: feedback, the user's messages and their read marks, uploaded log
// files.
package server;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class MessageApi {
    /** The pages of push/getRibaoLists hold this many messages (the app's "no more" hint needs 10). */
    public static final int PAGE_SIZE = 10;
    /** Type names by type ("0".."3"); the app colours "2" and "3" differently. */
    static final String[] TYPE_NAMES = {"通知", "活动", "借款", "还款"};

    /** A message as push/getRibaoLists answers it (the app's PushMessage). */
    public static final class Message {
        public String id;
        public String title;
        public String text;
        public String url;
        public String type;
        public String typeName;
        public String createDate;
        public boolean isRead;
    }

    /** Feedback as app/saveFeedback stored it; mobile is "" when sent logged out. */
    public static final class Feedback {
        public final String mobile;
        public final String content;

        Feedback(String mobile, String content) {
            this.mobile = mobile;
            this.content = content;
        }
    }

    /** A log file as applog/upload stored it. */
    public static final class LogFile {
        public final String mobile;
        public final String text;

        LogFile(String mobile, String text) {
            this.mobile = mobile;
            this.text = text;
        }
    }

    final Map<String, List<Message>> messages = new HashMap<>();
    public final List<Feedback> feedback = new ArrayList<>();
    public final List<LogFile> logs = new ArrayList<>();
    private int lastId;

    MessageApi(Backend backend) {
        backend.addArea(this);
        backend.route("app/saveFeedback", call -> {
            String content = call.params.containsKey("content") ? call.params.get("content") : "";
            if (content.trim().length() < 5 || content.length() > 200) {
                throw new Backend.Fail(400, "请输入5~200字的建议与意见");
            }
            synchronized (this) {
                feedback.add(new Feedback(mobileOf(call), content));
            }
            return Backend.ok(true);
        });
        backend.route("push/getRibaoLists", call -> Backend.ok(page(call.user(), call.param("pageNum"))));
        backend.route("push/updateIsRead", call -> Backend.ok(markRead(call.userOrNull(), call.param("id"))));
        backend.route("applog/upload", call -> {
            if (call.files.isEmpty()) {
                throw new Backend.Fail(400, "未收到日志文件");
            }
            synchronized (this) {
                for (byte[] file : call.files.values()) {
                    logs.add(new LogFile(mobileOf(call), new String(file, StandardCharsets.UTF_8)));
                }
            }
            return Backend.ok(true);
        });
    }

    private static String mobileOf(Backend.Call call) {
        return call.userOrNull() == null ? "" : call.userOrNull().mobile;
    }

    /** The user's messages, newest first; on first use they hold the welcome message. */
    public synchronized List<Message> messagesOf(Users.User user) {
        List<Message> list = messages.get(user.mobile);
        if (list == null) {
            list = new ArrayList<>();
            messages.put(user.mobile, list);
            post(user, "欢迎使用", "欢迎注册，完成快速认证即可获得借款额度。", "native://credit_home", "0");
        }
        return list;
    }

    /** Posts a message to the user (type "0".."3"; url http(s) or native://...); returns it. */
    public synchronized Message post(Users.User user, String title, String text, String url, String type) {
        Message message = new Message();
        message.id = String.valueOf(++lastId);
        message.title = title;
        message.text = text;
        message.url = url;
        message.type = type;
        message.typeName = TYPE_NAMES[Integer.parseInt(type)];
        message.createDate = Ledger.dateTime(System.currentTimeMillis());
        messagesOf(user).add(0, message);
        return message;
    }

    private synchronized Map<String, Object> page(Users.User user, String pageNum) {
        List<Message> list = messagesOf(user);
        int page = pageNum.matches("[1-9][0-9]{0,5}") ? Integer.parseInt(pageNum) : 1;
        Map<String, Object> data = new HashMap<>();
        data.put("pageData", Backend.page(list, page, PAGE_SIZE));
        data.put("pageSize", PAGE_SIZE);
        data.put("pageNumber", page);
        return data;
    }

    /** Marks the message read; a logged-in caller may only mark its own. */
    private synchronized boolean markRead(Users.User user, String id) throws Backend.Fail {
        for (Map.Entry<String, List<Message>> entry : messages.entrySet()) {
            if (user != null && !entry.getKey().equals(user.mobile)) {
                continue;
            }
            for (Message message : entry.getValue()) {
                if (message.id.equals(id)) {
                    message.isRead = true;
                    return true;
                }
            }
        }
        throw new Backend.Fail(400, "消息不存在");
    }

    /** Whether the user has a message not yet read (the account tab's dot). */
    public synchronized boolean hasUnread(Users.User user) {
        for (Message message : messagesOf(user)) {
            if (!message.isRead) {
                return true;
            }
        }
        return false;
    }
}
