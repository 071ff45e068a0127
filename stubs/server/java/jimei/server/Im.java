// Stand-in for the chat service (Tencent IM): members log in with the userSig issued at app login, send
// text/image/custom messages, and read conversations and messages. Also used by the card endpoints to post
// custom messages whose data is the JSON the app's im/helper controllers parse (dispatched on "cellName").
package jimei.server;

import java.util.*;

public class Im {
    public static class Message {
        public long id, time;
        public String from, to, type, text, url, data;
    }

    private final State st;

    Im(State st) { this.st = st; }

    void register(Map<String, StubServer.Handler> routes) {
        routes.put("POST im/login", r -> { auth(r); return null; });
        routes.put("POST im/send", r -> {
            State.Member me = auth(r);
            String type = r.param("type");
            String to = r.param("to");
            if (to == null || st.member(Api.num(to)) == null) throw new StubServer.Fail(200, 400, "接收者不存在");
            if (!"text".equals(type) && !"image".equals(type) && !"custom".equals(type))
                throw new StubServer.Fail(200, 400, "消息类型错误");
            return post(String.valueOf(me.id), to, type,
                    "text".equals(type) ? r.param("text") : "image".equals(type) ? r.param("url") : r.param("data"));
        });
        routes.put("GET im/conversations", r -> {
            String me = String.valueOf(auth(r).id);
            Map<String, Message> last = new HashMap<>();
            Map<String, Integer> unread = new HashMap<>();
            for (Message m : st.messages) {
                String peer = me.equals(m.from) ? m.to : me.equals(m.to) ? m.from : null;
                if (peer == null) continue;
                last.put(peer, m);
                if (me.equals(m.to) && m.id > st.readUpTo.getOrDefault(me + "/" + peer, 0L)) unread.merge(peer, 1, Integer::sum);
                else unread.putIfAbsent(peer, 0);
            }
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map.Entry<String, Message> e : last.entrySet()) {
                State.Member p = st.member(Api.num(e.getKey()));
                out.add(Api.fields("id", e.getKey(), "showName", p == null ? e.getKey() : p.nickname,
                        "faceUrl", p == null ? null : p.headPortrait, "lastMessage", e.getValue(),
                        "lastTime", e.getValue().time, "unread", unread.get(e.getKey())));
            }
            out.sort((a, b) -> Long.compare(((Message) b.get("lastMessage")).id, ((Message) a.get("lastMessage")).id));
            return out;
        });
        routes.put("GET im/messages", r -> {
            String me = String.valueOf(auth(r).id), peer = r.param("peer");
            List<Message> out = new ArrayList<>();
            for (Message m : st.messages)
                if (me.equals(m.from) && m.to.equals(peer) || me.equals(m.to) && m.from.equals(peer)) out.add(m);
            if (!out.isEmpty()) st.readUpTo.put(me + "/" + peer, out.get(out.size() - 1).id);
            return out;
        });
        routes.put("POST im/setSelfInfo", r -> {
            State.Member me = auth(r);
            if (r.nonEmptyParam("nickname") != null) me.nickname = r.param("nickname");
            if (r.nonEmptyParam("faceUrl") != null) me.headPortrait = r.param("faceUrl");
            return null;
        });
    }

    private State.Member auth(StubServer.Req r) {
        State.Member m = st.member(Api.num(r.param("userId")));
        if (m == null || m.userSig == null || !m.userSig.equals(r.param("userSig")))
            throw new StubServer.Fail(403, 403, "登录已失效，请重新登录");
        return m;
    }

    /** Stores a message from member {@code from} to member {@code to}; the last argument is the text, image url or custom JSON. */
    public Message post(String from, String to, String type, String textOrUrlOrData) {
        Message m = new Message();
        m.id = st.newId();
        m.time = System.currentTimeMillis();
        m.from = from;
        m.to = to;
        m.type = type;
        if ("text".equals(type)) m.text = textOrUrlOrData;
        else if ("image".equals(type)) m.url = textOrUrlOrData;
        else m.data = textOrUrlOrData;
        // Messages are only appended to this in-memory list, so a recipient sees one only by
        // calling im/conversations or im/messages, whereas Tencent IM also pushes new messages to
        // members who are online.
        st.messages.add(m);
        return m;
    }

    /** Posts a custom card message; {@code data} is serialised to JSON. */
    public Message card(int from, int to, Map<String, Object> data) {
        return post(String.valueOf(from), String.valueOf(to), "custom", StubServer.GSON.toJson(data));
    }
}
