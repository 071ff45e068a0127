// Stand-in for the backend's database: the in-memory state of the replacement server, seeded at start
// from the class-path file jimei-seed.json ("{base}" in it is replaced by the server's base URL).
package jimei.server;

import com.google.gson.JsonObject;

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.*;

/**
 * All of this lives only in memory and is rebuilt from the seed file on each start, so anything
 * added while running is lost when the server stops, unlike a database, which keeps it.
 */
public class State {
    public static class Member {
        public int id, inviterId, isAssign, isBd, offerShopId, coverIndex, teamId, shopId, superiorId, agentId, sex;
        public String phone, roleCode, nickname, headPortrait, shareCode, height, weight, province, city, county,
                expectWorkAddress, expectMoney, workAsk, autograph, video, createTime, confirmTime, endTime, userSig;
        public List<String> images = new ArrayList<>(), tags = new ArrayList<>();
        public double lat, lng;
    }

    public static class Img {
        public String fileName, fileUrl;
    }

    public static class SignSetting {
        public int id, maxSignDistance, status;
        public String signStartTime, signEndTime, address;
        public double lat, lng;
    }

    public static class Shop {
        public int id, bossId, status, teamId, coverIndex, specialLicenceStatus, entertainmentLicenceStatus;
        public String title, bossName, bossPhone, extensionMemberShareCode, city, address, license, specialLicence,
                entertainmentLicence;
        public double lat, lng;
        public List<Img> images = new ArrayList<>();
        public SignSetting sign;
    }

    public static class Team {
        public int id, shopId, ownerId;
        public String name, address;
    }

    public static class Position {
        public int id, shopId, publisherId, status;
        public String name, height, weight, cycle, represent, salary, minSalary, minProportion, stay, stayData, subsidy,
                traffic, marketingMoney, oneProportion, twoProportion, threeProportion, city, addTime;
    }

    public static class Order {
        public int id, fromMemberId, toMemberId, shopId, deposit, salary, marketingMoney;
        public List<Integer> modelIds = new ArrayList<>();
        public String divideItemOne, divideItemTwo, divideItemThree, proportion, stay, stayData, subsidy, traffic,
                payStatus, payType, payTime, createTime, payTradeOrder, businessConfirmTime, cancelTime;
    }

    public static class Interview {
        public int id, agentId, memberId, modelStatus, status;
        public String interviewTime, address, remarks, reason, addTime;
    }

    public static class Apply {
        public int id, teamId, memberId, superiorId, status;
        public String reason, addTime, confirmTime;
    }

    public static class Sign {
        public int id, memberId, shopId, isLate, status, confirmerId;
        public String day, addTime, address, confirmTime, remark;
        public double lat, lng;
    }

    public static class Bill {
        public int id, memberId, fromMemberId, orderId;
        public String typeCode, typeCodeRemarks, time;
        public double money;
    }

    public static class Binding {
        public int id, memberId;
        public String typeCode, name, account;
    }

    public static class Doc {
        public int id, categoryId;
        public String title, content;
    }

    public static class Banner {
        public String img, url;
    }

    public static class Report {
        public int id, memberId;
        public JsonObject body;
        public String time;
    }

    public static class Upload {
        public String type;
        public byte[] bytes;
    }

    // seeded
    public List<Member> members = new ArrayList<>();
    public List<Shop> shops = new ArrayList<>();
    public List<Team> teams = new ArrayList<>();
    public List<Position> positions = new ArrayList<>();
    public List<Order> orders = new ArrayList<>();
    public List<Bill> bills = new ArrayList<>();
    public List<String> tags = new ArrayList<>();
    public List<Banner> banners = new ArrayList<>();
    public List<Doc> documents = new ArrayList<>();
    // runtime
    public List<Interview> interviews = new ArrayList<>();
    public List<Apply> applies = new ArrayList<>();
    public List<Sign> signs = new ArrayList<>();
    public List<Binding> bindings = new ArrayList<>();
    public List<Report> reports = new ArrayList<>();
    public List<Im.Message> messages = new ArrayList<>();
    public Map<String, Integer> tokens = new HashMap<>();
    public Map<String, String> sms = new HashMap<>();
    public Map<String, Upload> uploads = new HashMap<>();
    /** "reader/peer" → id of the last message read. */
    public Map<String, Long> readUpTo = new HashMap<>();
    public String base;
    private int nextId = 1000;

    static State load(String base) {
        try (InputStream in = State.class.getClassLoader().getResourceAsStream("jimei-seed.json")) {
            if (in == null) throw new IllegalStateException("jimei-seed.json not on the class path");
            String text = new String(in.readAllBytes(), StandardCharsets.UTF_8).replace("{base}", base);
            State s = StubServer.GSON.fromJson(text, State.class);
            s.base = base;
            return s;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public synchronized int newId() { return ++nextId; }

    public Member member(int id) {
        for (Member m : members) if (m.id == id) return m;
        return null;
    }

    public Member memberByPhone(String phone) {
        for (Member m : members) if (m.phone != null && m.phone.equals(phone)) return m;
        return null;
    }

    public Member memberByShareCode(String code) {
        for (Member m : members) if (m.shareCode != null && m.shareCode.equalsIgnoreCase(code)) return m;
        return null;
    }

    public Shop shop(int id) {
        for (Shop s : shops) if (s.id == id) return s;
        return null;
    }

    /** The shop a member belongs to: the boss's own shop, else the shop of his shopId. */
    public Shop shopOf(Member m) {
        if ("boss".equals(m.roleCode)) for (Shop s : shops) if (s.bossId == m.id) return s;
        return m.shopId == 0 ? null : shop(m.shopId);
    }

    public Team team(int id) {
        for (Team t : teams) if (t.id == id) return t;
        return null;
    }

    public Position position(int id) {
        for (Position p : positions) if (p.id == id) return p;
        return null;
    }

    public Order order(int id) {
        for (Order o : orders) if (o.id == id) return o;
        return null;
    }

    public Member byToken(String token) {
        Integer id = token == null ? null : tokens.get(token);
        return id == null ? null : member(id);
    }

    public Bill bill(int memberId, String typeCode, String remarks, double money, int fromMemberId) {
        Bill b = new Bill();
        b.id = newId();
        b.memberId = memberId;
        b.typeCode = typeCode;
        b.typeCodeRemarks = remarks;
        b.money = money;
        b.fromMemberId = fromMemberId;
        b.time = now();
        bills.add(b);
        return b;
    }

    static String now() { return fmt("yyyy-MM-dd HH:mm:ss", new Date()); }

    static String fmt(String pattern, Date d) { return new SimpleDateFormat(pattern, Locale.ROOT).format(d); }
}
