// Stand-in for the backend's business endpoints: every endpoint the app calls (api.md section 4), each
// computed from the request and the in-memory State. SMS, payment and image audit are outside services:
// SMS codes are made here and printed on the console; payments are only prepared (paid(...) is the gateway's
// notification, for callers that simulate it); uploads are accepted when they are images.
package jimei.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import jimei.server.State.*;
import jimei.server.StubServer.Fail;
import jimei.server.StubServer.Req;
import jimei.server.StubServer.Resp;

import javax.imageio.ImageIO;
import java.awt.*;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.*;
import java.util.List;
import java.util.stream.Collectors;

public class Api {
    static final int HANDLING_FEE = 2000, CONTRACT_DAYS = 30;
    static final double SIGN_REWARD = 50, FAMILY_MEMBER_REWARD = 5, FAMILY_MANAGER_REWARD = 2, INVITE_REWARD = 5,
            MAX_CASH = 5000;
    /** Bill types that count in the withdrawable balance. */
    static final Set<String> BALANCE = Set.of("sign", "signed", "invite", "cash_apply", "cash_back");

    private final State st;
    private final Im im;
    private final Random random = new Random();

    Api(State st, Im im) { this.st = st; this.im = im; }

    // ---------- helpers ----------

    static Map<String, Object> fields(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static int num(String s) {
        try { return s == null ? 0 : (int) Double.parseDouble(s.trim()); } catch (NumberFormatException e) { return 0; }
    }

    static Fail bad(String msg) { return new Fail(200, 400, msg); }

    static Fail err(String msg) { return new Fail(400, 400, msg); }

    Member me(Req r) {
        String t = r.headers.get("authorization");
        if (t != null) t = t.replaceAll("^\"+|\"+$", "").trim();
        Member m = st.byToken(t);
        if (m == null) throw new Fail(403, 403, "登录已失效，请重新登录");
        return m;
    }

    static Map<String, Object> page(List<?> all, Req r) {
        int page = Math.max(1, r.intParam("page", 1)), limit = Math.max(1, r.intParam("limit", 10));
        int from = Math.min(all.size(), (page - 1) * limit), to = Math.min(all.size(), from + limit);
        return fields("data", new ArrayList<>(all.subList(from, to)),
                "total_page", Math.max(1, (all.size() + limit - 1) / limit), "data_total", all.size());
    }

    static String money(double d) { return String.format(Locale.ROOT, "%.2f", d); }

    static boolean is(Member m, String... roles) { return Arrays.asList(roles).contains(m.roleCode); }

    static boolean has(String s, String kw) { return kw == null || s != null && s.contains(kw); }

    /** "160-170", "-170", "160-" (null/"" = no filter) against one value. */
    static boolean inRange(String range, String value) {
        if (range == null || range.isEmpty() || range.equals("-")) return true;
        double[] r = bounds(range), v = bounds(value);
        return v != null && v[1] >= r[0] && v[0] <= r[1];
    }

    static double[] bounds(String s) {
        if (s == null || s.isEmpty()) return null;
        try {
            int i = s.indexOf('-');
            if (i < 0) { double d = Double.parseDouble(s.trim()); return new double[]{d, d}; }
            String a = s.substring(0, i).trim(), b = s.substring(i + 1).trim();
            return new double[]{a.isEmpty() ? -1e9 : Double.parseDouble(a), b.isEmpty() ? 1e9 : Double.parseDouble(b)};
        } catch (NumberFormatException e) {
            return null;
        }
    }

    static List<String> split(String s) {
        List<String> out = new ArrayList<>();
        if (s != null) for (String x : s.replaceAll("^\\[|]$", "").split(",")) if (!x.trim().isEmpty()) out.add(x.trim());
        return out;
    }

    static <T> List<T> newestFirst(List<T> l) { Collections.reverse(l); return l; }

    String code6() { return String.format("%06d", random.nextInt(1000000)); }

    void sms(String phone) {
        if (phone == null || !phone.matches("1\\d{10}")) throw bad("请输入正确的手机号码");
        String code = code6();
        st.sms.put(phone, code);
        System.out.println("[sms] " + phone + " code " + code);
    }

    void checkSms(String phone, String code) {
        if (code == null || phone == null || !code.equals(st.sms.get(phone))) throw bad("验证码错误");
    }

    Shop myShop(Member me) {
        Shop s = st.shopOf(me);
        if (s == null) throw bad("您还没有店铺");
        return s;
    }

    static String nick(Member m) { return m == null ? "" : m.nickname; }

    static String face(Member m) { return m == null ? "" : m.headPortrait; }

    String thumb(Shop s) {
        if (s == null || s.images.isEmpty()) return "";
        return s.images.get(Math.min(Math.max(0, s.coverIndex), s.images.size() - 1)).fileUrl;
    }

    String today() { return State.fmt("yyyy-MM-dd", new Date()); }

    String plusDays(String time, int days) {
        Calendar c = Calendar.getInstance();
        try { c.setTime(new java.text.SimpleDateFormat("yyyy-MM-dd").parse(time.substring(0, 10))); } catch (Exception ignored) { }
        c.add(Calendar.DAY_OF_MONTH, days);
        return State.fmt("yyyy-MM-dd HH:mm:ss", c.getTime());
    }

    int approvedDays(Member m) {
        int n = 0;
        for (Sign s : st.signs)
            if (s.memberId == m.id && s.status == 1 && (m.confirmTime == null || s.day.compareTo(m.confirmTime.substring(0, 10)) >= 0)) n++;
        return n;
    }

    int surplusDays(Member m) {
        if (m.endTime == null) return 0;
        long ms = java.sql.Timestamp.valueOf(m.endTime.substring(0, 10) + " 00:00:00").getTime()
                - java.sql.Timestamp.valueOf(today() + " 00:00:00").getTime();
        return (int) Math.max(0, ms / 86400000L);
    }

    Map<String, Object> teamRow(Member m) {
        return fields("memberId", m.id, "headPortrait", m.headPortrait, "memberName", m.nickname,
                "days", approvedDays(m), "surplusDay", surplusDays(m));
    }

    static byte[] png(BufferedImage img) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    // ---------- views ----------

    Map<String, Object> memberInfo(Member m) {
        Shop s = st.shopOf(m);
        return fields("id", m.id, "roleCode", m.roleCode, "shareCode", m.shareCode, "nickname", m.nickname,
                "headPortrait", m.headPortrait, "offer", m.offerShopId != 0, "isAssign", m.isAssign,
                "shopName", s == null ? null : s.title, "shopCheck", s != null, "tags", m.tags, "phone", m.phone,
                "shopId", s == null ? 0 : s.id, "height", m.height == null ? "" : m.height,
                "weight", m.weight == null ? "" : m.weight, "teamId", m.teamId, "createTime", m.createTime, "isBd", m.isBd, "images", m.images.isEmpty() ? null : String.join(",", m.images));
    }

    Map<String, Object> modelView(Member m) {
        return fields("id", m.id, "headPortrait", m.headPortrait, "nickname", m.nickname, "height", m.height, "weight", m.weight,
                "isAssign", m.isAssign, "mobile", m.phone, "city", m.city, "expectWorkAddress", m.expectWorkAddress,
                "expectMoney", m.expectMoney, "imageList", m.images, "coverIndex", m.coverIndex, "tags", m.tags,
                "createTime", m.createTime, "roleCode", m.roleCode, "workStatus", m.shopId == 0 ? 0 : 1);
    }

    Map<String, Object> shopDto(Shop s) {
        if (s == null) return fields("id", 0, "images", List.of());
        return fields("id", s.id, "coverIndex", s.coverIndex, "address", s.address, "city", s.city, "lat", s.lat, "lng", s.lng,
                "license", s.license, "specialLicence", s.specialLicence, "specialLicenceStatus", s.specialLicenceStatus,
                "entertainmentLicence", s.entertainmentLicence, "entertainmentLicenceStatus", s.entertainmentLicenceStatus,
                "bossName", s.bossName, "bossPhone", s.bossPhone, "extensionMemberShareCode", s.extensionMemberShareCode,
                "title", s.title, "images", s.images, "status", s.status);
    }

    Map<String, Object> positionView(Position p) {
        Shop s = p == null ? null : st.shop(p.shopId);
        if (p == null) return fields("id", 0, "director", fields("id", 0, "nickname", ""), "shopVo", fields("images", List.of()));
        Member d = st.member(p.publisherId);
        return fields("id", p.id, "shopId", p.shopId, "status", p.status, "name", p.name,
                "director", fields("id", p.publisherId, "nickname", nick(d)),
                "shopVo", fields("title", s == null ? "" : s.title, "city", s == null ? "" : s.city,
                        "address", s == null ? "" : s.address, "thumbnail", thumb(s), "images", s == null ? List.of() : s.images),
                "salary", p.salary, "minSalary", p.minSalary, "marketingMoney", p.marketingMoney,
                "oneProportion", p.oneProportion, "twoProportion", p.twoProportion, "threeProportion", p.threeProportion,
                "minProportion", p.minProportion, "stay", p.stay, "stayData", p.stayData, "subsidy", p.subsidy,
                "traffic", p.traffic, "height", p.height, "weight", p.weight, "cycle", p.cycle);
    }

    Map<String, Object> orderView(Order o) {
        int n = o.modelIds.size();
        int handling = HANDLING_FEE * n, deposit = o.deposit * n;
        Member to = st.member(o.toMemberId), from = st.member(o.fromMemberId);
        List<Map<String, Object>> models = new ArrayList<>();
        for (int id : o.modelIds) {
            Member m = st.member(id);
            if (m == null) continue;
            Map<String, Object> v = modelView(m);
            v.put("handlingCostsMoney", money(HANDLING_FEE));
            v.put("newHandlingCostsMoney", (double) HANDLING_FEE);
            models.add(v);
        }
        return fields("id", o.id, "toMemberId", o.toMemberId,
                "toMember", fields("id", o.toMemberId, "nickname", nick(to), "headPortrait", face(to), "phone", to == null ? null : to.phone),
                "fromMemberId", o.fromMemberId, "fromMember", fields("id", o.fromMemberId, "nickname", nick(from), "headPortrait", face(from)),
                "modelNumber", n, "handlingCostsMoney", handling, "handlingCostsMoneyString", money(handling),
                "deposit", deposit, "depositString", money(deposit), "totalMoney", (double) (handling + deposit),
                "totalMoneyString", money(handling + deposit), "shopTeamId", to == null ? 0 : to.teamId,
                "agentTeamId", from == null ? 0 : from.teamId, "payStatus", o.payStatus, "payTime", o.payTime,
                "createTime", o.createTime, "payTradeOrder", o.payTradeOrder, "payType", o.payType, "salary", o.salary,
                "marketingMoney", o.marketingMoney, "divideItemOne", o.divideItemOne, "divideItemTwo", o.divideItemTwo,
                "divideItemThree", o.divideItemThree, "proportion", o.proportion, "stay", o.stay, "stayData", o.stayData,
                "subsidy", o.subsidy, "traffic", o.traffic, "businessConfirmTime", o.businessConfirmTime,
                "cancelTime", o.cancelTime, "modelVos", models);
    }

    boolean involves(Member me, Order o) {
        if (o.toMemberId == me.id || o.fromMemberId == me.id) return true;
        Shop s = st.shopOf(me);
        if (is(me, "boss") && s != null && o.shopId == s.id) return true;
        Member from = st.member(o.fromMemberId);
        return is(me, "agent") && from != null && me.teamId != 0 && from.teamId == me.teamId;
    }

    Map<String, Object> interviewView(Interview i) {
        Member a = st.member(i.agentId);
        return fields("id", i.id, "agentMember", fields("nickname", nick(a)), "agentMemberPhone", a == null ? "" : a.phone,
                "interviewTime", i.interviewTime, "address", i.address, "remarks", i.remarks, "modelStatus", i.modelStatus,
                "status", i.status);
    }

    Map<String, Object> modelCard(Member from, String to, Member model) {
        return fields("cellName", "ModelMessageData", "title", "求职者信息", "senderId", String.valueOf(from.id), "receiverId", to,
                "modelId", model.id, "picture", model.headPortrait, "nickName", model.nickname,
                "height", model.height, "weight", model.weight);
    }

    Map<String, Object> recruitCard(Member from, String to, Position p) {
        Shop s = st.shop(p.shopId);
        return fields("cellName", "MerchantsMessageData", "title", "招聘信息", "senderId", String.valueOf(from.id), "receiverId", to,
                "informationId", p.id, "shopId", p.shopId, "shopName", s == null ? "" : s.title,
                "address", s == null ? "" : s.address, "city", s == null ? "" : s.city,
                "height", p.height, "weight", p.weight, "salary", p.salary);
    }

    Member model(int id) {
        Member m = st.member(id);
        if (m == null || !is(m, "model")) throw bad("求职者不存在");
        return m;
    }

    Position lastPublished(int shopId) {
        Position last = null;
        for (Position p : st.positions) if (p.shopId == shopId && p.status == 1) last = p;
        return last;
    }

    /** Who reviews a team application / clock-in: the named superior, or the boss of the shop. */
    boolean manages(Member me, int superiorId, int shopId) {
        if (me.id == superiorId) return true;
        Shop s = st.shopOf(me);
        return is(me, "boss") && s != null && s.id == shopId;
    }

    List<Member> brokers(Member preferred) {
        List<Member> out = new ArrayList<>();
        if (preferred != null && is(preferred, "agent_director")) out.add(preferred);
        for (Member m : st.members) if (is(m, "agent_director") && m.isBd == 0 && !out.contains(m)) out.add(m);
        return out;
    }

    List<Map<String, Object>> agentRows(List<Member> l) {
        return l.stream().map(m -> fields("memberId", m.id, "memberName", m.nickname, "headPortrait", m.headPortrait))
                .collect(Collectors.toList());
    }

    double sum(int memberId, java.util.function.Predicate<Bill> p) {
        double d = 0;
        for (Bill b : st.bills) if (b.memberId == memberId && p.test(b)) d += b.money;
        return d;
    }

    double balance(Member me) { return sum(me.id, b -> BALANCE.contains(b.typeCode) || b.typeCode.startsWith("GLF_")); }

    Map<String, Object> billView(Bill b) {
        Member f = st.member(b.fromMemberId);
        return fields("id", b.id, "time", b.time, "typeCode", b.typeCode, "typeCodeRemarks", b.typeCodeRemarks,
                "formatMoney", (b.money >= 0 ? "+" : "-") + money(Math.abs(b.money)),
                "fromMember", f == null ? null : fields("id", f.id, "headPortrait", f.headPortrait, "nickname", f.nickname));
    }

    Binding binding(Member me, String type) {
        for (Binding b : st.bindings) if (b.memberId == me.id && b.typeCode.equals(type)) return b;
        return null;
    }

    void bind(Member me, String type, String name, String account) {
        Binding b = binding(me, type);
        if (b == null) {
            b = new Binding();
            b.id = st.newId();
            b.memberId = me.id;
            b.typeCode = type;
            st.bindings.add(b);
        }
        b.name = name;
        b.account = account;
    }

    // ---------- payment notification (the gateway's callback) ----------

    /** Marks an order paid as the payment gateway would notify it: bills, frozen deposit, offers to the models. */
    public void paid(int orderId, String payType) {
        synchronized (st) {
            Order o = st.order(orderId);
            if (o == null || !"NO".equals(o.payStatus)) throw bad("订单不可支付");
            o.payStatus = "YES";
            o.payType = payType;
            o.payTime = State.now();
            int n = o.modelIds.size();
            st.bill(o.toMemberId, "order", "订单", -(HANDLING_FEE + o.deposit) * n, o.fromMemberId).orderId = o.id;
            st.bill(o.toMemberId, "deposit_freeze", "保证金冻结", o.deposit * n, o.fromMemberId).orderId = o.id;
            Member broker = st.member(o.fromMemberId);
            st.bill(o.fromMemberId, "GLF_DEAL_AGENT_USER", "订单 " + o.payTradeOrder + " 完成", HANDLING_FEE * n * 0.3, o.toMemberId).orderId = o.id;
            Team agency = broker == null ? null : st.team(broker.teamId);
            if (agency != null && agency.ownerId != broker.id)
                st.bill(agency.ownerId, "GLF_DEAL_AGENT_BOSS", "订单成交-经纪公司分红", HANDLING_FEE * n * 0.1, o.toMemberId).orderId = o.id;
            for (int id : o.modelIds) {
                Member m = st.member(id);
                if (m == null) continue;
                m.offerShopId = o.shopId;
                m.isAssign = 1;
                if (m.agentId == 0) m.agentId = o.fromMemberId;
            }
        }
    }

    /** The platform's review of a shop application (no app endpoint): status 1 approved, 2 refused. */
    public void reviewShop(int shopId, boolean pass) {
        synchronized (st) {
            Shop s = st.shop(shopId);
            if (s == null) throw bad("店铺不存在");
            s.status = pass ? 1 : 2;
        }
    }

    // ---------- routes ----------

    void register(Map<String, StubServer.Handler> r) {
        // 4.1 login
        r.put("POST base/v2/checkPhone", q -> {
            if (q.nonEmptyParam("phone") == null) throw bad("请输入正确的手机号码");
            return st.memberByPhone(q.param("phone")) == null ? "new" : "old";
        });
        r.put("POST base/v2/sendLoginSms", q -> { sms(q.param("phone")); return null; });
        r.put("POST base/v2/checkShareCode", q -> {
            if (q.nonEmptyParam("shareCode") == null || st.memberByShareCode(q.param("shareCode")) == null) throw bad("邀请码不存在");
            return null;
        });
        r.put("POST base/v2/loginPhone", this::login);
        // 4.2 member
        r.put("GET member/v2/loginOut", q -> {
            me(q);
            st.tokens.remove(q.headers.get("authorization").replaceAll("^\"+|\"+$", "").trim());
            return null;
        });
        r.put("POST member/v2/setUserInfo", q -> {
            Member me = me(q);
            if (q.param("nickname") != null && q.nonEmptyParam("nickname") == null) throw bad("请填写昵称");
            if (q.nonEmptyParam("nickname") != null) me.nickname = q.param("nickname");
            if (q.nonEmptyParam("headPortrait") != null) me.headPortrait = q.param("headPortrait").replace("\"", "");
            if (q.nonEmptyParam("province") != null) me.province = q.param("province");
            if (q.nonEmptyParam("city") != null) me.city = q.param("city");
            if (q.nonEmptyParam("county") != null) me.county = q.param("county");
            if (q.nonEmptyParam("images") != null) me.images = split(q.param("images"));
            if (q.nonEmptyParam("video") != null) me.video = q.param("video");
            if (q.nonEmptyParam("sex") != null) me.sex = q.intParam("sex", 0);
            if (q.nonEmptyParam("autograph") != null) me.autograph = q.param("autograph");
            if (q.nonEmptyParam("height") != null) me.height = q.param("height");
            if (q.nonEmptyParam("weight") != null) me.weight = q.param("weight");
            if (q.nonEmptyParam("expectMoney") != null) me.expectMoney = q.param("expectMoney");
            if (q.nonEmptyParam("expectWorkAddress") != null) me.expectWorkAddress = q.param("expectWorkAddress");
            if (q.nonEmptyParam("workAsk") != null) me.workAsk = q.param("workAsk");
            if (q.nonEmptyParam("tag") != null) {
                List<String> t = split(q.param("tag"));
                if (t.size() > 3) throw bad("最多能选三个标签");
                me.tags = t;
            }
            if (q.nonEmptyParam("coverIndex") != null) me.coverIndex = q.intParam("coverIndex", 0);
            return null;
        });
        r.put("GET member/v2/getTagsList", q -> { me(q); return st.tags; });
        r.put("GET member/v2/getUserInfo", q -> {
            Member me = me(q);
            Shop s = st.shopOf(me);
            return fields("id", me.id, "coverIndex", me.coverIndex, "headPortrait", me.headPortrait, "nickname", me.nickname,
                    "phone", me.phone, "height", me.height, "weight", me.weight, "province", me.province, "city", me.city,
                    "expectWorkAddress", me.expectWorkAddress, "expectMoney", me.expectMoney, "tags", me.tags,
                    "images", me.images.isEmpty() ? null : String.join(",", me.images), "shopName", s == null ? null : s.title,
                    "shopId", s == null ? 0 : s.id, "teamId", me.teamId, "roleCode", me.roleCode);
        });
        r.put("POST member/v2/switchRole", q -> {
            Member me = me(q);
            if (is(me, "model")) throw bad("您已是求职者");
            me.roleCode = "model";
            me.shopId = 0;
            me.teamId = 0;
            return null;
        });
        r.put("GET member/v2/getFamily", q -> {
            Member me = me(q);
            List<Member> fam = st.members.stream().filter(x -> x.inviterId == me.id).collect(Collectors.toList());
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Member f : newestFirst(fam))
                rows.add(fields("id", f.id, "headPortrait", f.headPortrait, "nickname", f.nickname, "roleCode", f.roleCode,
                        "superiorA", st.members.stream().filter(x -> x.inviterId == f.id).count()));
            return fields("historyMoney", money(sum(me.id, b -> b.typeCode.equals("signed"))),
                    "superiorA", fam.stream().filter(x -> !is(x, "model")).count(),
                    "superiorB", fam.stream().filter(x -> is(x, "model")).count(), "subordinate", page(rows, q));
        });
        r.put("GET member/v2/getBaseModel", q -> { me(q); return modelView(model(q.intParam("id", 0))); });
        r.put("GET member/v2/getBaseModelList", q -> {
            me(q);
            String city = q.nonEmptyParam("city");
            if ("全国".equals(city) || "不限".equals(city)) city = null;
            boolean intention = "true".equals(q.param("intention"));
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Member m : st.members) {
                if (!is(m, "model") || m.images == null || m.images.isEmpty() || intention && (m.isAssign == 1 || m.shopId != 0)) continue; // the cover needs photos
                if (city != null && !has(m.city, city) && !has(m.expectWorkAddress, city) && !"不限".equals(m.expectWorkAddress)) continue;
                if (!inRange(q.nonEmptyParam("height"), m.height) || !inRange(q.nonEmptyParam("weight"), m.weight) || !inRange(q.nonEmptyParam("minMoney"), m.expectMoney)) continue;
                rows.add(modelView(m));
            }
            return page(newestFirst(rows), q);
        });
        r.put("GET base/v2/getModel/*", q -> {
            me(q);
            Member m = st.member(num(q.param("{id}")));
            if (m == null) throw bad("用户不存在");
            Shop s = is(m, "model") ? (m.shopId == 0 ? null : st.shop(m.shopId)) : st.shopOf(m);
            return fields("id", m.id, "roleCode", m.roleCode, "isAssign", m.isAssign, "nickname", m.nickname,
                    "headPortrait", m.headPortrait, "shops", s == null ? null : List.of(fields("id", s.id, "title", s.title)));
        });
        r.put("POST member/v2/updateMemberLocation", q -> {
            Member me = me(q);
            me.lat = q.doubleParam("lat");
            me.lng = q.doubleParam("lng");
            return null;
        });
        r.put("POST member/v2/sendChangePhoneSms", q -> { sms(me(q).phone); return null; });
        r.put("POST member/v2/changeSmsIdentity", q -> {
            Member me = me(q);
            checkSms(me.phone, q.param("smsCode"));
            return null;
        });
        r.put("POST member/v2/sendChangeNewPhoneSms", q -> {
            me(q);
            if (st.memberByPhone(q.param("phone")) != null) throw bad("该手机号已注册");
            sms(q.param("phone"));
            return null;
        });
        r.put("POST member/v2/changePhone", q -> {
            Member me = me(q);
            String phone = q.param("phone");
            if (st.memberByPhone(phone) != null) throw bad("该手机号已注册");
            checkSms(phone, q.param("smsCode"));
            me.phone = phone;
            st.tokens.values().removeIf(id -> id == me.id);
            return null;
        });
        r.put("GET member/v2/getAgentShareModel", q -> {
            Member me = me(q);
            String kw = q.nonEmptyParam("keyWord");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Member m : st.members)
                if (is(m, "model") && (m.agentId == me.id || m.inviterId == me.id) && has(m.nickname, kw))
                    rows.add(fields("id", m.id, "headPortrait", m.headPortrait, "nickname", m.nickname, "height", m.height, "weight", m.weight));
            return page(rows, q);
        });
        r.put("GET member/v2/shareImages", this::poster);
        // 4.3 upload, documents, report
        r.put("POST upload/v2/uploadFile", q -> {
            me(q);
            byte[] f = q.file;
            if (f == null || f.length < 4) throw bad("请选择图片");
            boolean image = (f[0] & 0xff) == 0xff && (f[1] & 0xff) == 0xd8 || (f[0] & 0xff) == 0x89 && f[1] == 'P'
                    || f[0] == 'G' && f[1] == 'I' || f[0] == 'R' && f[1] == 'I' || f[0] == 'B' && f[1] == 'M';
            if (!image) throw new Fail(500, 500, "该图审核不通过");
            String ext = f[0] == 'G' ? "gif" : f[0] == 'R' ? "webp" : f[0] == 'B' ? "bmp" : (f[0] & 0xff) == 0x89 ? "png" : "jpg";
            String key = st.newId() + "." + ext;
            Upload u = new Upload();
            u.type = "image/" + ("jpg".equals(ext) ? "jpeg" : ext);
            u.bytes = f;
            st.uploads.put(key, u);
            String host = q.headers.get("host");
            return fields("fileUrl", (host == null ? st.base : "http://" + host + "/") + "upload/files/" + key);
        });
        r.put("GET upload/files/*", q -> {
            Upload u = st.uploads.get(q.param("{id}"));
            if (u == null) return new Resp(404, "text/plain", new byte[0]);
            return new Resp(200, u.type, u.bytes);
        });
        r.put("GET img/*", q -> {
            // placeholder pictures named by the seed: one solid colour per name
            BufferedImage img = new BufferedImage(120, 120, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = img.createGraphics();
            g.setColor(new Color(q.param("{id}").hashCode() | 0x404040));
            g.fillRect(0, 0, 120, 120);
            g.dispose();
            return new Resp(200, "image/png", png(img));
        });
        r.put("GET document/v2/getModel/*", q -> {
            for (Doc d : st.documents) if (d.id == num(q.param("{id}"))) return d;
            throw bad("文章不存在");
        });
        r.put("GET document/v2/getList", q -> {
            me(q);
            int cat = q.intParam("categoryId", 0);
            String kw = q.nonEmptyParam("keyWord");
            List<Doc> rows = st.documents.stream().filter(d -> (cat == 0 || d.categoryId == cat)
                    && (has(d.title, kw) || has(d.content, kw))).collect(Collectors.toList());
            return page(rows, q);
        });
        r.put("GET document/v2/getBanner", q -> { me(q); return page(st.banners, q); });
        r.put("POST report/v2/add", q -> {
            Member me = me(q);
            JsonObject b = q.json;
            if (b == null || !b.has("remarks") || b.get("remarks").isJsonNull()) throw bad("请选择问题类型");
            if (!b.has("dataValue") || b.get("dataValue").getAsString().isEmpty()) throw bad("请输入问题标题");
            Report rep = new Report();
            rep.id = st.newId();
            rep.memberId = me.id;
            rep.body = b;
            rep.time = State.now();
            st.reports.add(rep);
            return null;
        });
        // 4.4 shop and positions
        r.put("POST shop/v2/shopCheckIn", this::shopCheckIn);
        r.put("GET shop/v2/getFrontShopDto", q -> shopDto(st.shopOf(me(q))));
        r.put("GET shop/v2/getShopStatus", q -> {
            Shop s = st.shopOf(me(q));
            return s == null ? -1 : s.status;
        });
        r.put("GET shop/v2/getModel/*", q -> { me(q); return positionView(st.position(num(q.param("{id}")))); });
        r.put("GET shop/v2/list", q -> {
            me(q);
            String city = q.nonEmptyParam("city");
            if ("全国".equals(city) || "不限".equals(city)) city = null;
            int status = q.intParam("status", 1);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Position p : st.positions) {
                Shop s = st.shop(p.shopId);
                if (s == null || s.status != 1 || p.status != status || !inRange(q.nonEmptyParam("salary"), p.salary)) continue;
                if (city != null && !has(s.city, city) && !has(p.city, city)) continue;
                if (q.nonEmptyParam("keyWord") != null && !has(s.title, q.nonEmptyParam("keyWord"))) continue;
                rows.add(positionView(p));
            }
            return page(newestFirst(rows), q);
        });
        r.put("POST shop/v2/addPosition", q -> {
            Member me = me(q);
            Shop s = myShop(me);
            if (q.nonEmptyParam("salary") == null) throw err("请选择综合薪资");
            Position p = st.position(q.intParam("id", 0));
            if (p == null || p.shopId != s.id) {
                p = new Position();
                p.id = st.newId();
                p.shopId = s.id;
                p.addTime = State.now();
                st.positions.add(p);
            }
            p.publisherId = me.id;
            p.name = q.nonEmptyParam("name") == null ? "酒水营销" : q.param("name");
            p.height = q.param("height"); p.weight = q.param("weight"); p.cycle = q.param("cycle"); p.represent = q.param("represent");
            p.salary = q.param("salary"); p.minSalary = q.param("minSalary"); p.minProportion = q.param("minProportion");
            p.stay = q.param("stay"); p.stayData = q.param("stayData"); p.subsidy = q.param("subsidy"); p.traffic = q.param("traffic");
            p.marketingMoney = q.param("marketingMoney"); p.oneProportion = q.param("oneProportion");
            p.twoProportion = q.param("twoProportion"); p.threeProportion = q.param("threeProportion");
            p.status = q.intParam("status", 1);
            p.city = q.nonEmptyParam("city") == null ? s.city + s.address : q.param("city");
            return String.valueOf(p.id);
        });
        r.put("GET shop/v2/existsShopPosition", q -> {
            Shop s = st.shopOf(me(q));
            return s != null && lastPublished(s.id) != null ? "1" : "0";
        });
        r.put("GET shop/v2/getLastShopPosition", q -> {
            Member me = me(q);
            Position last = null;
            for (Position p : st.positions) if (p.publisherId == me.id) last = p;
            return positionView(last);
        });
        r.put("GET shop/v2/getLastShopPosition/*", q -> { me(q); return positionView(lastPublished(num(q.param("{id}")))); });
        r.put("GET shop/v2/getPositionList", q -> {
            Shop s = myShop(me(q));
            int status = q.intParam("status", 1);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Position p : st.positions)
                if (p.shopId == s.id && p.status == status)
                    rows.add(fields("id", p.id, "publisherId", p.publisherId, "name", p.name,
                            "tags", List.of(p.weight + "kg", p.height + "cm"), "publisher", nick(st.member(p.publisherId)),
                            "money", p.salary));
            return page(newestFirst(rows), q);
        });
        r.put("POST shop/v2/setStatus", q -> {
            Shop s = myShop(me(q));
            Position p = st.position(q.intParam("id", 0));
            if (p == null || p.shopId != s.id) throw err("招聘信息不存在");
            p.status = p.status == 1 ? 0 : 1;
            return p.status == 1;
        });
        r.put("GET shop/v2/getShopAddress", q -> {
            Shop s = myShop(me(q));
            return fields("title", s.title, "address", s.address, "lat", s.lat, "lng", s.lng);
        });
        r.put("GET shop/v2/getAgentShareShopPositionList", q -> {
            me(q);
            String kw = q.nonEmptyParam("keyWord");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Position p : st.positions) {
                Shop s = st.shop(p.shopId);
                if (s != null && s.status == 1 && p.status == 1 && (has(s.title, kw) || has(s.city, kw))) rows.add(positionView(p));
            }
            return page(newestFirst(rows), q);
        });
        // 4.5 orders and payment
        r.put("POST interview/v2/createModelOrder", q -> {
            Member me = me(q);
            if (!is(me, "agent_director", "agent")) throw bad("只有经纪人可以创建订单");
            Member to = st.member(q.intParam("toMemberId", 0));
            Shop s = to == null ? null : st.shopOf(to);
            if (s == null || !is(to, "boss", "director")) throw bad("订单接收方不是商家");
            Order o = new Order();
            for (String id : split(q.param("modelIds"))) o.modelIds.add(model(num(id)).id);
            if (o.modelIds.isEmpty()) throw bad("请选择求职者");
            if (q.nonEmptyParam("salary") == null) throw bad("请输入保底薪资");
            if (q.nonEmptyParam("deposit") == null) throw bad("请输入每人工资保证金");
            o.id = st.newId();
            o.fromMemberId = me.id;
            o.toMemberId = to.id;
            o.shopId = s.id;
            o.deposit = q.intParam("deposit", 0);
            o.salary = q.intParam("salary", 0);
            o.marketingMoney = q.intParam("marketingMoney", 0);
            o.divideItemOne = q.param("divideItemOne"); o.divideItemTwo = q.param("divideItemTwo"); o.divideItemThree = q.param("divideItemThree");
            o.proportion = q.param("proportion"); o.stay = q.param("stay"); o.stayData = q.param("stayData");
            o.subsidy = q.param("subsidy"); o.traffic = q.param("traffic");
            o.payStatus = "NO";
            o.createTime = State.now();
            o.payTradeOrder = State.fmt("yyyyMMddHHmmss", new Date()) + o.id;
            st.orders.add(o);
            List<Map<String, Object>> models = new ArrayList<>();
            for (int id : o.modelIds) models.add(fields("headPortrait", face(st.member(id)), "nickname", nick(st.member(id))));
            im.card(me.id, to.id, fields("cellName", "OrderMessageData", "model", models,
                    "totalMoney", orderView(o).get("totalMoneyString"), "orderId", o.id));
            return fields("id", o.id);
        });
        r.put("GET interview/v2/getBasePageListVo", q -> {
            Member me = me(q);
            String status = q.nonEmptyParam("modelOrderPayEnum");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Order o : st.orders)
                if (involves(me, o) && (status == null || status.equals(o.payStatus))) rows.add(orderView(o));
            return page(newestFirst(rows), q);
        });
        r.put("POST interview/v2/ModelOrderCancel", q -> {
            Order o = myOrder(q);
            if (!"NO".equals(o.payStatus)) throw err("订单取消失败");
            o.payStatus = "CLOSE";
            o.cancelTime = State.now();
            return null;
        });
        r.put("GET interview/v2/getModelOrder", q -> orderView(myOrder(q)));
        r.put("POST interview/v2/businessConfirm", q -> {
            Member me = me(q);
            Order o = myOrder(q);
            if (o.fromMemberId == me.id && o.toMemberId != me.id) throw bad("只有商家可以确认订单");
            if (!"NO".equals(o.payStatus) || o.businessConfirmTime != null) throw bad("订单状态已变更");
            o.businessConfirmTime = State.now();
            return null;
        });
        r.put("POST pay/v2/payModelOrder", q -> {
            Order o = payable(q);
            o.payType = "zfb";
            // The order string carries a fixed sign value instead of the RSA2 signature over these
            // parameters that Alipay's app payment verifies, so the client cannot complete a real
            // payment with it. payStatus turns YES only through paid(...).
            return "app_id=2021000000000000&amp;biz_content={\"out_trade_no\":\"" + o.payTradeOrder + "\",\"total_amount\":\""
                    + orderView(o).get("totalMoneyString") + "\",\"subject\":\"集镁签约订单\"}&amp;charset=utf-8&amp;method=alipay.trade.app.pay"
                    + "&amp;sign_type=RSA2&amp;timestamp=" + State.now() + "&amp;version=1.0&amp;sign=stub";
        });
        r.put("POST pay/v2/payModelOrderWx", q -> {
            Order o = payable(q);
            o.payType = "wx";
            // prepayid is built from the trade number rather than returned by WeChat Pay's unified
            // order. sign is a fixed value rather than the signature WeChat Pay checks over these
            // fields. A real WeChat payment therefore cannot start from this answer, and, as with
            // Alipay, payStatus turns YES only through paid(...).
            return fields("appid", "wx0000000000000000", "partnerid", "1000000000", "prepayid", "wx" + o.payTradeOrder,
                    "noncestr", Long.toHexString(random.nextLong()), "timestamp", String.valueOf(System.currentTimeMillis() / 1000),
                    "package", "Sign=WXPay", "sign", "stub");
        });
        r.put("POST interview/v2/getSignUpNotShopId", q -> {
            me(q);
            String kw = q.nonEmptyParam("keyWord");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Member m : st.members)
                if (is(m, "model") && m.shopId == 0 && has(m.nickname, kw))
                    rows.add(fields("id", m.id, "headPortrait", m.headPortrait, "nickname", m.nickname));
            return page(rows, q);
        });
        // 4.6 wallet
        r.put("GET wallet/v2/getWallet", q -> {
            Member me = me(q);
            String yesterday = plusDays(today(), -1).substring(0, 10);
            return fields("wallet", fields("balance", money(balance(me)),
                            "freezing", money(sum(me.id, b -> b.typeCode.startsWith("deposit_")))),
                    "historicalEarnings", money(sum(me.id, b -> b.money > 0 && (BALANCE.contains(b.typeCode) || b.typeCode.startsWith("GLF_")) && !b.typeCode.equals("cash_back"))),
                    "dayEarnings", money(sum(me.id, b -> b.money > 0 && b.time.startsWith(yesterday) && (BALANCE.contains(b.typeCode) || b.typeCode.startsWith("GLF_")) && !b.typeCode.equals("cash_back"))));
        });
        r.put("GET wallet/v2/getBill", q -> {
            Member me = me(q);
            String type = q.nonEmptyParam("typeCodeEnum");
            List<Map<String, Object>> rows = st.bills.stream()
                    .filter(b -> b.memberId == me.id && (type == null || type.equals(b.typeCode)))
                    .sorted(Comparator.comparing((Bill b) -> b.time).thenComparingInt(b -> b.id).reversed())
                    .map(this::billView).collect(Collectors.toList());
            return page(rows, q);
        });
        r.put("POST pay/v2/getCashModel", q -> { me(q); return fields("dayMaxMoney", MAX_CASH); });
        r.put("POST pay/v2/applyCash", q -> {
            Member me = me(q);
            double money = q.doubleParam("money");
            String type = q.param("typeCode");
            if (binding(me, type) == null) throw err("至少绑定一个到款账户");
            if (money <= 0) throw err("请填写提现金额");
            if (money > MAX_CASH) throw err("单笔提现限额 ¥" + money(MAX_CASH));
            if (money > balance(me) + 1e-9) throw err("余额不足");
            st.bill(me.id, "cash_apply", "发起提现申请", -money, 0);
            return null;
        });
        r.put("GET wallet/v2/getCashBindingList", q -> {
            Member me = me(q);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (String type : List.of("ali", "wx")) {
                Binding b = binding(me, type);
                rows.add(fields("id", b == null ? 0 : b.id, "typeCode", type, "exist", b != null,
                        "name", b == null ? "" : b.name, "account", b == null ? "" : b.account));
            }
            return rows;
        });
        r.put("POST wallet/v2/bindAliAccount", q -> {
            Member me = me(q);
            if (q.nonEmptyParam("authCode") == null) throw bad("支付宝授权失败");
            // The auth code is stored as the account text without being exchanged with Alipay for
            // the user's identity, and the holder name is taken from the member's nickname.
            bind(me, "ali", me.nickname, "alipay_" + q.param("authCode"));
            return null;
        });
        r.put("POST wallet/v2/deleteBindingAccount", q -> {
            Member me = me(q);
            if (!st.bindings.removeIf(b -> b.id == q.intParam("id", 0) && b.memberId == me.id)) throw err("账户不存在");
            return null;
        });
        r.put("GET wallet/v2/getAliSign", q -> {
            Member me = me(q);
            // sign is a fixed value, not the RSA2 signature Alipay checks on this authorization
            // string, so a real Alipay account authorization cannot start from it.
            return "apiname=com.alipay.account.auth&amp;app_id=2021000000000000&amp;app_name=mc&amp;auth_type=AUTHACCOUNT"
                    + "&amp;biz_type=openservice&amp;pid=2088000000000000&amp;product_id=APP_FAST_LOGIN&amp;scope=kuaijie"
                    + "&amp;target_id=" + me.id + "&amp;sign_type=RSA2&amp;sign=stub";
        });
        r.put("POST wallet/sendBindingAccountSms", q -> { sms(me(q).phone); return null; });
        r.put("POST wallet/checkPhoneCode", q -> {
            Member me = me(q);
            if (q.nonEmptyParam("code") == null || !q.param("code").equals(st.sms.get(me.phone))) throw err("验证码错误");
            return null;
        });
        r.put("POST wallet/bindingAccountV2", q -> {
            Member me = me(q);
            if (q.nonEmptyParam("code") == null || !q.param("code").equals(st.sms.get(me.phone))) throw err("验证码错误");
            if (q.nonEmptyParam("name") == null) throw err("姓名不能为空");
            if (q.nonEmptyParam("account") == null) throw err("账号不能为空");
            String type = "ali".equals(q.param("typeCode")) ? "ali" : "wx";
            bind(me, type, q.param("name"), q.param("account"));
            return null;
        });
        r.put("GET wallet/v2/getTeamMemberCompanyList", q -> {
            Member me = me(q);
            String month = q.nonEmptyParam("time") == null ? State.fmt("yyyy-MM", new Date()) : q.param("time");
            List<Map<String, Object>> rows = new ArrayList<>();
            double total = 0;
            for (Member b : st.members) {
                if (!is(b, "agent_director") || me.teamId == 0 || b.teamId != me.teamId) continue;
                double money = sum(b.id, x -> x.typeCode.startsWith("GLF_") && x.time.startsWith(month));
                int deals = 0;
                for (Order o : st.orders)
                    if (o.fromMemberId == b.id && "YES".equals(o.payStatus) && o.payTime.startsWith(month)) deals += o.modelIds.size();
                total += money;
                rows.add(fields("memberId", b.id, "memberName", b.nickname, "teamId", b.teamId, "headPortrait", b.headPortrait,
                        "dealNumberOfPeople", deals, "money", money(money)));
            }
            return fields("totalMoney", money(total), "list", rows);
        });
        r.put("GET wallet/v2/getDirectorCompanyList", q -> {
            me(q);
            int agentId = q.intParam("agentId", 0);
            String month = q.nonEmptyParam("time") == null ? State.fmt("yyyy-MM", new Date()) : q.param("time");
            List<Map<String, Object>> rows = new ArrayList<>();
            double total = 0;
            for (Bill b : st.bills) {
                if (b.memberId != agentId || !b.typeCode.startsWith("GLF_") || !b.time.startsWith(month)) continue;
                Order o = st.order(b.orderId);
                Member from = st.member(b.fromMemberId);
                Shop s = o == null ? null : st.shop(o.shopId);
                total += b.money;
                rows.add(fields("addTime", b.time, "money", money(b.money), "typeCode", b.typeCode,
                        "fromModelOrder", o == null ? "" : o.payTradeOrder, "fromShopName", s == null ? "" : s.title,
                        "fromMemberNickName", nick(from)));
            }
            return fields("totalMoney", money(total), "companyTransactionPage", page(newestFirst(rows), q));
        });
        // 4.7 interviews
        r.put("GET team/v2/getAgentAddress", q -> {
            Member me = me(q);
            Team t = st.team(me.teamId);
            return t == null || t.address == null ? "" : t.address;
        });
        r.put("POST im/v2/sendInterview", q -> {
            Member me = me(q);
            if (!is(me, "agent_director")) throw bad("只有经纪人可以发送面试邀请");
            Member model = model(q.intParam("memberId", 0));
            if (q.nonEmptyParam("address") == null) throw bad("请设置面试地址");
            if (q.nonEmptyParam("interviewTime") == null) throw bad("请选择面试时间");
            if (q.nonEmptyParam("remarks") == null) throw bad("请填写备注");
            Interview i = new Interview();
            i.id = st.newId();
            i.agentId = me.id;
            i.memberId = model.id;
            i.interviewTime = q.param("interviewTime");
            i.address = q.param("address");
            i.remarks = q.param("remarks");
            i.addTime = State.now();
            st.interviews.add(i);
            im.card(me.id, model.id, fields("cellName", "InterviewMessageData", "customId", i.id, "date", i.interviewTime,
                    "address", i.address, "note", i.remarks));
            return fields("id", i.id);
        });
        r.put("GET interview/v2/getInterviewOrderVo", q -> { me(q); return interviewView(interview(q)); });
        r.put("POST interview/v2/updateStatus", q -> {
            Member me = me(q);
            Interview i = interview(q);
            int status = q.intParam("status", 0);
            if (i.memberId != me.id) throw bad("这不是您的面试邀请");
            if (i.modelStatus != 0) throw bad("面试邀请已处理");
            if (status != 1 && status != 2) throw bad("状态错误");
            i.modelStatus = status;
            return interviewView(i);
        });
        r.put("GET interview/v2/getInterviewOrderList", q -> {
            Member me = me(q);
            int status = q.intParam("status", -1), modelStatus = q.intParam("modelStatus", -1);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Interview i : st.interviews)
                if (i.agentId == me.id && (status < 0 || i.status == status) && (modelStatus < 0 || i.modelStatus == modelStatus)) {
                    Member m = st.member(i.memberId);
                    rows.add(fields("id", i.id, "member", fields("id", i.memberId, "headPortrait", face(m), "nickname", nick(m)),
                            "addTime", i.addTime, "interviewTime", i.interviewTime, "reason", i.reason));
                }
            return page(newestFirst(rows), q);
        });
        r.put("POST interview/v2/adopt", q -> {
            Interview i = reviewable(q);
            i.status = 1;
            Member m = st.member(i.memberId);
            if (m != null && m.agentId == 0) m.agentId = i.agentId;
            return null;
        });
        r.put("POST interview/v2/refuse", q -> {
            if (q.nonEmptyParam("reason") == null) throw err("请输入拒绝原因");
            Interview i = reviewable(q);
            i.status = 2;
            i.reason = q.param("reason");
            return null;
        });
        r.put("GET signed/v2/interviewNoExamine", q -> {
            Member me = me(q);
            return (int) st.interviews.stream().filter(i -> i.agentId == me.id && i.status == 0 && i.modelStatus == 1).count();
        });
        // 4.8 teams
        r.put("GET team/v2/teamCode", q -> {
            me(q);
            String code = q.nonEmptyParam("teamCode");
            if (code == null) throw err("二维码内容为空");
            BitMatrix bm = new QRCodeWriter().encode(code, BarcodeFormat.QR_CODE, 300, 300);
            BufferedImage img = new BufferedImage(bm.getWidth(), bm.getHeight(), BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < bm.getWidth(); x++)
                for (int y = 0; y < bm.getHeight(); y++) img.setRGB(x, y, bm.get(x, y) ? 0 : 0xffffff);
            return new Resp(200, "image/png", png(img));
        });
        r.put("GET team/v2/getTeamName", q -> {
            me(q);
            Member manager = teamManager(q.param("code"));
            return fields("name", st.team(manager.teamId).name, "directorName", manager.nickname, "teamId", manager.teamId);
        });
        r.put("POST team/v2/joinTeam", q -> {
            Member me = me(q);
            Member manager = teamManager(q.param("code"));
            if (!is(me, "model")) throw err("只有求职者可以加入团队");
            boolean pending = st.applies.stream().anyMatch(a -> a.memberId == me.id && a.status == 0);
            if (me.teamId != 0 || me.shopId != 0 || pending) throw new Fail(400, 148, "您已加入团队或已提交申请");
            Apply a = new Apply();
            a.id = st.newId();
            a.teamId = manager.teamId;
            a.memberId = me.id;
            a.superiorId = manager.id;
            a.addTime = State.now();
            st.applies.add(a);
            me.offerShopId = 0;
            im.card(me.id, manager.id, fields("cellName", "TeamApplyMessageData", "picture", me.headPortrait, "nickname", me.nickname));
            return null;
        });
        r.put("GET team/v2/getTeamApplyList", q -> {
            Member me = me(q);
            int status = q.intParam("status", 0);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Apply a : st.applies) {
                Team t = st.team(a.teamId);
                if (a.status != status || !manages(me, a.superiorId, t == null ? -1 : t.shopId)) continue;
                Member m = st.member(a.memberId);
                rows.add(fields("id", a.id, "memberId", a.memberId, "headPortrait", face(m), "memberName", nick(m),
                        "addTime", a.addTime, "confirmTime", a.confirmTime, "reason", a.reason));
            }
            return page(newestFirst(rows), q);
        });
        r.put("POST team/v2/confirm", q -> {
            Apply a = application(q);
            a.status = 1;
            a.confirmTime = State.now();
            Member m = st.member(a.memberId);
            Team t = st.team(a.teamId);
            m.teamId = a.teamId;
            m.shopId = t.shopId;
            m.superiorId = a.superiorId;
            m.confirmTime = a.confirmTime;
            m.endTime = plusDays(a.confirmTime, CONTRACT_DAYS);
            m.offerShopId = 0;
            return null;
        });
        r.put("POST team/v2/refuse", q -> {
            if (q.nonEmptyParam("reason") == null) throw err("请输入拒绝原因");
            Apply a = application(q);
            a.status = 2;
            a.reason = q.param("reason");
            a.confirmTime = State.now();
            return null;
        });
        r.put("GET signed/v2/applyTeamNoExamine", q -> {
            Member me = me(q);
            return (int) st.applies.stream().filter(a -> a.status == 0 && st.team(a.teamId) != null
                    && manages(me, a.superiorId, st.team(a.teamId).shopId)).count();
        });
        r.put("GET team/v2/getTeamModelList", q -> {
            me(q);
            String role = q.nonEmptyParam("roleCode") == null ? "model" : q.param("roleCode");
            int sup = q.intParam("superiorId", 0);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Member m : st.members)
                if (role.equalsIgnoreCase(m.roleCode) && m.superiorId == sup && m.shopId != 0) rows.add(teamRow(m));
            return page(rows, q);
        });
        r.put("GET team/v2/getAgentTeamModelList", q -> {
            me(q);
            int agent = q.intParam("agentId", 0);
            Member company = st.member(agent);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Member m : st.members) {
                Member d = st.member(m.agentId); // an agent (company) sees the models of its team's agent directors
                if (is(m, "model") && m.shopId != 0 && (m.agentId == agent || company != null && is(company, "agent") && company.teamId != 0
                        && d != null && is(d, "agent_director") && d.teamId == company.teamId)) rows.add(teamRow(m));
            }
            return page(rows, q);
        });
        r.put("GET team/v2/getTeamGroupsMemberList", q -> {
            me(q);
            int team = q.intParam("teamId", 0);
            String role = q.nonEmptyParam("roleCode") == null ? "model" : q.param("roleCode");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Member m : st.members)
                if (m.teamId == team && role.equalsIgnoreCase(m.roleCode))
                    rows.add(fields("memberId", m.id, "headPortrait", m.headPortrait, "memberName", m.nickname,
                            "confirmTime", m.confirmTime == null ? m.createTime : m.confirmTime,
                            "endTime", m.endTime == null ? plusDays(m.createTime, CONTRACT_DAYS) : m.endTime));
            return rows;
        });
        r.put("GET team/v2/getTeamMemberList", q -> {
            Member me = me(q);
            int team = q.intParam("teamId", me.teamId);
            String role = q.nonEmptyParam("roleCode") == null ? "model" : q.param("roleCode"), kw = q.nonEmptyParam("keyWord");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Member d : st.members)
                if (d.teamId == team && is(d, "boss", "director") && has(d.nickname, kw))
                    rows.add(fields("memberId", d.id, "headPortrait", d.headPortrait, "memberName", d.nickname, "num",
                            st.members.stream().filter(x -> x.superiorId == d.id && role.equalsIgnoreCase(x.roleCode) && x.shopId != 0).count()));
            return page(rows, q);
        });
        r.put("GET team/v2/getBossLookAgentList", q -> {
            Member me = me(q);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Member d : st.members)
                if (me.teamId != 0 && d.teamId == me.teamId && is(d, "agent_director"))
                    rows.add(fields("memberId", d.id, "headPortrait", d.headPortrait, "memberName", d.nickname, "num",
                            st.members.stream().filter(x -> x.agentId == d.id && is(x, "model") && x.shopId != 0).count()));
            return page(rows, q);
        });
        r.put("GET team/v2/getOffer", q -> {
            Member me = me(q);
            Shop s = me.shopId == 0 ? st.shop(me.offerShopId) : null;
            if (s == null) return null;
            Member boss = st.member(s.bossId);
            return fields("shopName", s.title, "directorPhone", boss == null ? s.bossPhone : boss.phone, "day", CONTRACT_DAYS,
                    "address", s.city + s.address);
        });
        r.put("GET team/v2/getRecommendServiceForShop", q -> {
            me(q);
            Shop s = st.shop(q.intParam("shopId", 0));
            return agentRows(brokers(s == null ? null : st.memberByShareCode(String.valueOf(s.extensionMemberShareCode))));
        });
        r.put("GET team/v2/getRecommendServiceForModel", q -> {
            me(q);
            Member m = st.member(q.intParam("memberId", 0));
            return agentRows(brokers(m == null ? null : st.member(m.agentId != 0 ? m.agentId : m.inviterId)));
        });
        // 4.9 clock-in
        r.put("GET signed/v2/getIsSignSetting", q -> {
            Shop s = st.shopOf(me(q));
            return s != null && s.sign != null ? "1" : "0";
        });
        r.put("GET signed/v2/getShopSignSetting", q -> {
            Shop s = myShop(me(q));
            return s.sign == null ? fields("id", 0, "maxSignDistance", 0) : s.sign;
        });
        r.put("POST signed/v2/setSignSetting", q -> {
            Shop s = myShop(me(q));
            int dist = q.intParam("maxSignDistance", 0);
            if (q.nonEmptyParam("signStartTime") == null || q.nonEmptyParam("signEndTime") == null || dist <= 0 || q.doubleParam("lat") == 0 || q.doubleParam("lng") == 0)
                throw bad("请先完善打卡设置");
            if (s.sign == null) {
                s.sign = new SignSetting();
                s.sign.id = st.newId();
            }
            s.sign.signStartTime = q.param("signStartTime");
            s.sign.signEndTime = q.param("signEndTime");
            s.sign.maxSignDistance = dist;
            s.sign.lat = q.doubleParam("lat");
            s.sign.lng = q.doubleParam("lng");
            s.sign.address = q.nonEmptyParam("address") == null ? s.address : q.param("address");
            s.sign.status = q.intParam("status", 1);
            return null;
        });
        r.put("GET signed/v2/getModelSignInfo", q -> {
            Member me = me(q);
            Shop s = st.shop(me.shopId);
            if (s == null) throw bad(null); // no shop, no sign-in: the offer or not-employed view stays
            Sign today = todaySign(me);
            SignSetting set = s.sign;
            return fields("status", today == null ? 0 : today.status, "isSign", today != null, "isLate", today == null ? 0 : today.isLate,
                    "modelSignTime", today == null ? null : today.addTime, "reason", today == null ? null : today.remark,
                    "signShopName", s.title, "signAddress", set == null ? s.address : set.address,
                    "signStartTime", set == null ? "" : set.signStartTime, "signEndTime", set == null ? "" : set.signEndTime);
        });
        r.put("POST signed/v2/join", this::join);
        r.put("GET signed/v2/getMemberSigned", this::memberSigned);
        r.put("GET signed/v2/getSignedExamineList", q -> {
            Member me = me(q);
            int status = q.intParam("status", 0);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Sign s : st.signs) {
                Member m = st.member(s.memberId);
                if (s.status != status || m == null || !manages(me, m.superiorId, s.shopId)) continue;
                rows.add(fields("id", s.id, "member", fields("id", m.id, "headPortrait", m.headPortrait, "nickname", m.nickname),
                        "addTime", s.addTime, "isLate", s.isLate, "confirmTime", s.confirmTime,
                        "data", s.remark == null ? "" : s.remark));
            }
            return page(newestFirst(rows), q);
        });
        r.put("POST signed/v2/confirm", this::confirmSign);
        r.put("GET signed/v2/noExamineNew", q -> {
            Member me = me(q);
            return (int) st.signs.stream().filter(s -> s.status == 0 && st.member(s.memberId) != null
                    && manages(me, st.member(s.memberId).superiorId, s.shopId)).count();
        });
        // 4.10 IM cards
        r.put("POST tencentIm/v2/sendAgentsInfo", q -> {
            Member me = me(q);
            Member agent = st.member(q.intParam("agentId", 0));
            if (agent == null || !is(agent, "agent_director", "agent")) throw bad("经纪人不存在");
            im.post(String.valueOf(agent.id), String.valueOf(me.id), "text",
                    "您好，我是经纪人" + agent.nickname + "，很高兴为您服务！");
            return null;
        });
        r.put("POST tencentIm/v2/sendRecruitInfo", q -> {
            Member me = me(q);
            Position p = st.position(q.intParam("recruitId", 0));
            if (p == null) throw bad("招聘信息不存在");
            Member to = receiver(q.param("receiverId"));
            im.card(me.id, to.id, recruitCard(me, String.valueOf(to.id), p));
            return null;
        });
        r.put("POST tencentIm/v2/sendUserInfo", q -> {
            Member me = me(q);
            Member to = receiver(q.param("receiverId"));
            im.card(me.id, to.id, modelCard(me, String.valueOf(to.id), model(q.intParam("memberId", 0))));
            return null;
        });
        r.put("POST tencentIm/v2/shopToAgentSendMessage", q -> {
            Member me = me(q);
            JsonObject b = body(q);
            Member to = receiver(str(b, "receiverId"));
            if (bool(b, "isRecruit")) {
                Shop s = st.shopOf(me);
                Position p = s == null ? null : lastPublished(s.id);
                if (p == null) throw bad("请先发布招聘信息");
                im.card(me.id, to.id, recruitCard(me, String.valueOf(to.id), p));
            }
            if (bool(b, "isModel")) im.card(me.id, to.id, modelCard(me, String.valueOf(to.id), model(num(str(b, "memberId")))));
            return null;
        });
        r.put("POST tencentIm/v2/modelToAgentSendMessage", q -> {
            Member me = me(q);
            JsonObject b = body(q);
            Member to = receiver(str(b, "receiverId"));
            if (bool(b, "isRecruit")) {
                Position p = st.position(num(str(b, "recruitId")));
                if (p == null) throw bad("招聘信息不存在");
                im.card(me.id, to.id, recruitCard(me, String.valueOf(to.id), p));
            }
            if (bool(b, "isModel")) im.card(me.id, to.id, modelCard(me, String.valueOf(to.id), model(num(str(b, "memberId")))));
            return null;
        });
    }

    // ---------- larger handlers ----------

    Object login(Req q) {
        String phone = q.param("phone");
        checkSms(phone, q.param("code"));
        Member m = st.memberByPhone(phone);
        if (m == null) {
            Member inviter = null;
            if (q.nonEmptyParam("shareCode") != null) {
                inviter = st.memberByShareCode(q.param("shareCode"));
                if (inviter == null) throw bad("邀请码不存在");
            }
            m = new Member();
            m.id = st.newId();
            m.phone = phone;
            m.roleCode = inviter != null ? "model" : "boss";
            m.nickname = "用户" + phone.substring(phone.length() - 4);
            m.headPortrait = st.base + "img/face" + m.id + ".png";
            m.createTime = State.now();
            do {
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < 8; i++) sb.append("ABCDEFGHJKLMNPQRSTUVWXYZ23456789".charAt(random.nextInt(32)));
                m.shareCode = sb.toString();
            } while (st.memberByShareCode(m.shareCode) != null);
            if (inviter != null) {
                m.inviterId = inviter.id;
                if (is(inviter, "agent_director")) m.agentId = inviter.id;
                st.bill(inviter.id, "invite", "邀请新用户注册红包奖励", INVITE_REWARD, m.id);
            }
            st.members.add(m);
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        st.tokens.put(token, m.id);
        // This is a random value, not a UserSig signed with the app's secret key as Tencent Cloud
        // IM issues and verifies, and a new one replaces it at every login.
        m.userSig = "sig" + UUID.randomUUID().toString().replace("-", "");
        return fields("token", token, "userSig", m.userSig, "member", memberInfo(m));
    }

    Object shopCheckIn(Req q) {
        Member me = me(q);
        if (!is(me, "boss")) throw bad("只有商家老板可以入驻");
        JsonObject b = body(q);
        Shop s = st.shopOf(me);
        if (s == null) {
            String ref = str(b, "extensionMemberShareCode");
            if (ref != null && !ref.isEmpty() && st.memberByShareCode(ref) == null) throw bad("推荐人邀请码不存在");
            if (str(b, "title") == null || str(b, "title").isEmpty()) throw bad("请完善基本信息");
            s = new Shop();
            s.id = st.newId();
            s.bossId = me.id;
            s.title = str(b, "title");
            s.license = str(b, "license");
            s.extensionMemberShareCode = ref == null || ref.isEmpty() ? null : ref;
            Team t = new Team();
            t.id = st.newId();
            t.name = s.title;
            t.shopId = s.id;
            t.ownerId = me.id;
            st.teams.add(t);
            s.teamId = t.id;
            me.teamId = t.id;
            me.shopId = s.id;
            st.shops.add(s);
        }
        if (s.license == null || s.license.isEmpty()) s.license = str(b, "license");
        if (s.license == null || s.license.isEmpty()) throw bad("请上传营业执照");
        List<Img> images = new ArrayList<>();
        if (b.has("images") && b.get("images").isJsonArray())
            for (JsonElement e : b.getAsJsonArray("images")) images.add(StubServer.GSON.fromJson(e, Img.class));
        if (images.isEmpty()) throw bad("至少上传一张公司照片");
        s.images = images;
        s.bossName = str(b, "bossName");
        s.bossPhone = str(b, "bossPhone");
        s.city = str(b, "city");
        s.address = str(b, "address");
        s.lat = b.has("lat") ? b.get("lat").getAsDouble() : 0;
        s.lng = b.has("lng") ? b.get("lng").getAsDouble() : 0;
        s.specialLicence = str(b, "specialLicence");
        s.specialLicenceStatus = num(str(b, "specialLicenceStatus"));
        s.entertainmentLicence = str(b, "entertainmentLicence");
        s.entertainmentLicenceStatus = num(str(b, "entertainmentLicenceStatus"));
        s.coverIndex = num(str(b, "coverIndex"));
        s.status = 0;
        return null;
    }

    Object join(Req q) {
        Member me = me(q);
        Shop s = st.shop(me.shopId);
        if (!is(me, "model") || s == null) throw err("您还未入职商家");
        if (s.sign == null) throw err("商家尚未设置打卡规则");
        if (todaySign(me) != null) throw err("今天已经签到过了");
        double lat = q.doubleParam("lat"), lng = q.doubleParam("lng");
        double dist = distance(lat, lng, s.sign.lat, s.sign.lng);
        if (dist > s.sign.maxSignDistance) throw err("不在打卡范围内（距离" + Math.round(dist) + "米）");
        String now = State.fmt("HH:mm", new Date());
        if (now.compareTo(s.sign.signStartTime) < 0) throw err("未到签到时间");
        Sign g = new Sign();
        g.id = st.newId();
        g.memberId = me.id;
        g.shopId = s.id;
        g.day = today();
        g.addTime = State.now();
        g.lat = lat;
        g.lng = lng;
        g.address = q.param("address");
        g.isLate = now.compareTo(s.sign.signEndTime) > 0 ? 1 : 0;
        st.signs.add(g);
        int manager = me.superiorId != 0 ? me.superiorId : s.bossId;
        im.card(me.id, manager, fields("cellName", "SignApplyMessageData"));
        return null;
    }

    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double r = 6371000, dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * r * Math.asin(Math.sqrt(a));
    }

    Sign todaySign(Member me) {
        for (Sign s : st.signs) if (s.memberId == me.id && s.day.equals(today())) return s;
        return null;
    }

    Object memberSigned(Req q) {
        Member me = me(q);
        Member m = st.member(q.intParam("memberId", me.id));
        if (m == null) throw bad("用户不存在");
        String date = q.nonEmptyParam("date") == null ? today() : q.param("date");
        String month = date.substring(0, 7);
        Calendar c = Calendar.getInstance();
        c.set(num(month.substring(0, 4)), num(month.substring(5, 7)) - 1, 1);
        int days = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        String entry = m.confirmTime == null ? m.createTime : m.confirmTime;
        List<Map<String, Object>> items = new ArrayList<>();
        for (int d = 1; d <= days; d++) {
            String day = month + String.format("-%02d", d);
            Sign g = null;
            for (Sign s : st.signs) if (s.memberId == m.id && s.day.equals(day)) g = s;
            int status = g == null ? (day.compareTo(today()) < 0 && day.compareTo(entry.substring(0, 10)) >= 0 ? -1 : 0)
                    : g.status == 1 && g.isLate == 1 ? 3 : g.status;
            items.add(fields("isSign", g != null, "status", status, "data", g == null || g.remark == null ? "" : g.remark));
        }
        return fields("entryTime", entry, "endTime", m.endTime == null ? plusDays(entry, CONTRACT_DAYS) : m.endTime,
                "money", sum(m.id, b -> b.typeCode.equals("sign") && b.time.startsWith(month)),
                "days", approvedDays(m), "surplusDay", surplusDays(m), "dateItems", items);
    }

    Object confirmSign(Req q) {
        Member me = me(q);
        Sign g = null;
        for (Sign s : st.signs) if (s.id == q.intParam("id", 0)) g = s;
        Member m = g == null ? null : st.member(g.memberId);
        if (g == null || m == null || !manages(me, m.superiorId, g.shopId)) throw err("打卡记录不存在");
        if (g.status != 0) throw err("打卡申请已处理");
        int state = q.intParam("state", 0);
        if (state == 2 && q.nonEmptyParam("remark") == null) throw err("请输入拒绝原因");
        if (state != 1 && state != 2) throw err("状态错误");
        g.status = state;
        g.confirmTime = State.now();
        g.confirmerId = me.id;
        g.remark = state == 2 ? q.param("remark") : null;
        if (state == 1) {
            st.bill(m.id, "sign", "集镁成功", SIGN_REWARD, me.id);
            Member inviter = st.member(m.inviterId);
            if (inviter != null) {
                st.bill(inviter.id, "signed", "家族成员集镁成功", FAMILY_MEMBER_REWARD, m.id);
                Member top = st.member(inviter.inviterId);
                if (top != null) st.bill(top.id, "signed", "家族管理集镁成功", FAMILY_MANAGER_REWARD, m.id);
            }
        }
        im.card(me.id, m.id, fields("cellName", "SignHandleMessageData", "status", String.valueOf(state)));
        return null;
    }

    Object poster(Req q) throws Exception {
        Member m = st.member(q.intParam("memberId", 0));
        if (m == null) return new Resp(404, "text/plain", new byte[0]);
        String link = "http://share.sample-app.example/#/login?shareCode=" + m.shareCode;
        BufferedImage img = new BufferedImage(600, 900, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(0x2b2350));
        g.fillRect(0, 0, 600, 900);
        g.setColor(new Color(0xfbd771));
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 44));
        g.drawString("INVITATION", 40, 100);
        g.setFont(new Font(Font.SANS_SERIF, Font.PLAIN, 26));
        g.drawString("Invitation code: " + m.shareCode, 40, 170);
        g.drawString("Member " + m.id, 40, 210);
        BitMatrix bm = new QRCodeWriter().encode(link, BarcodeFormat.QR_CODE, 360, 360);
        for (int x = 0; x < bm.getWidth(); x++)
            for (int y = 0; y < bm.getHeight(); y++) img.setRGB(120 + x, 260 + y, bm.get(x, y) ? 0 : 0xffffff);
        g.setFont(new Font(Font.SANS_SERIF, Font.PLAIN, 15));
        g.drawString(link, 40, 680);
        g.dispose();
        return new Resp(200, "image/png", png(img));
    }

    // ---------- lookups with checks ----------

    Order myOrder(Req q) {
        Member me = me(q);
        Order o = st.order(q.intParam("id", 0));
        if (o == null || !involves(me, o)) throw err("订单不存在");
        return o;
    }

    Order payable(Req q) {
        Order o = myOrder(q);
        if (!"NO".equals(o.payStatus)) throw bad("订单状态已变更");
        if (o.businessConfirmTime == null) throw bad("请先确认订单");
        return o;
    }

    Interview interview(Req q) {
        for (Interview i : st.interviews) if (i.id == q.intParam("id", 0)) return i;
        throw bad("面试信息不存在");
    }

    Interview reviewable(Req q) {
        Member me = me(q);
        Interview i = interview(q);
        if (i.agentId != me.id) throw err("面试信息不存在");
        if (i.status != 0 || i.modelStatus != 1) throw err("面试已处理");
        return i;
    }

    /** Resolves a team QR text "teamId_managerId" to the manager (errors 107/147 as the app expects). */
    Member teamManager(String code) {
        String[] p = code == null ? new String[0] : code.split("_");
        Team t = p.length == 2 ? st.team(num(p[0])) : null;
        if (t == null || t.shopId == 0) throw new Fail(400, 107, "当前二维码无效");
        Member m = st.member(num(p[1]));
        if (m == null || m.teamId != t.id || !is(m, "boss", "director")) throw new Fail(400, 147, "商家管理人信息不符合");
        return m;
    }

    Apply application(Req q) {
        Member me = me(q);
        for (Apply a : st.applies)
            if (a.id == q.intParam("id", 0)) {
                Team t = st.team(a.teamId);
                if (t == null || !manages(me, a.superiorId, t.shopId)) break;
                if (a.status != 0) throw err("申请已处理");
                return a;
            }
        throw err("申请不存在");
    }

    Member receiver(String id) {
        Member m = st.member(num(id));
        if (m == null) throw bad("接收者不存在");
        return m;
    }

    static JsonObject body(Req q) {
        if (q.json == null) throw bad("请求数据为空");
        return q.json;
    }

    static String str(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : null;
    }

    static boolean bool(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() && o.get(k).getAsBoolean();
    }
}
