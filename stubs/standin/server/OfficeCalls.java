// Stand-in handlers of the office calls (vendor's server side): attendance, OA applications and approvals, vehicles, staff locations.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static standin.server.StandinServer.VENDER;
import static standin.server.StandinServer.fail;
import static standin.server.StandinServer.ok;
import static standin.server.StandinServer.pick;
import static standin.server.StandinServer.str;

final class OfficeCalls {
    private OfficeCalls() {
    }

    static final String[] TYPES = {"leave", "goout", "evection", "ework"};
    static final String[] TYPE_NAMES = {"请假", "外出", "出差", "加班"};

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** The page the call asks for (pageNum/pageSize), with totalRecord of the whole list. */
    static Map<String, Object> page(List<?> all, StandinServer.Call c) {
        int size = intOf(c.get("pageSize"), 0), num = Math.max(1, intOf(c.get("pageNum"), 1));
        List<?> l = size <= 0 ? all : all.subList(Math.min(all.size(), (num - 1) * size), Math.min(all.size(), num * size));
        Map<String, Object> m = ok(new ArrayList<>(l));
        m.put("totalRecord", all.size());
        return m;
    }

    static int intOf(String v, int dflt) {
        try {
            return v == null || v.isEmpty() ? dflt : (int) Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return dflt;
        }
    }

    /** Whether the date part of d lies in [start, end]; empty bounds are open. */
    static boolean inRange(String d, String start, String end) {
        java.time.LocalDate day = StandinServer.day(d), b = StandinServer.day(start), e = StandinServer.day(end);
        return day != null && (b == null || !day.isBefore(b)) && (e == null || !day.isAfter(e));
    }

    static long nextId(StandinServer s, String table, String field, long first) {
        long max = first - 1;
        for (JsonElement e : s.table(table)) max = Math.max(max, e.getAsJsonObject().get(field).getAsLong());
        return max + 1;
    }

    static List<String> ids(JsonElement arr) {
        List<String> out = new ArrayList<>();
        if (arr != null && arr.isJsonArray()) for (JsonElement e : arr.getAsJsonArray()) out.add(e.getAsString());
        return out;
    }

    static JsonObject body(StandinServer.Call c) {
        JsonObject b = c.body != null && c.body.isJsonObject() ? c.body.getAsJsonObject().deepCopy() : new JsonObject();
        for (Map.Entry<String, String> p : c.params.entrySet()) if (!b.has(p.getKey())) b.addProperty(p.getKey(), p.getValue());
        return b;
    }

    static JsonObject staff(StandinServer s, String eid, String userid) {
        return s.first("staff", "eid", eid, "userid", userid);
    }

    static String posname(StandinServer s, String eid, String userid) {
        JsonObject p = s.first("staffpos", "eid", eid, "userid", userid);
        return p == null ? "" : str(p, "posname");
    }

    static void register(final StandinServer s) {
        // ---- 通用: 字典, 员工, 部门 ----
        s.on(VENDER + "common/dic/query", c -> ok(s.find("dicts", "dicid", c.get("dicid"))));
        s.on(VENDER + "oa/common/staff/query", c -> {
            String eid = str(c.user(), "eid"), q = c.get("querystr");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject a : s.find("staff", "eid", eid))
                if (q == null || q.isEmpty() || str(a, "realname").contains(q) || str(a, "account").contains(q)) {
                    JsonObject e = pick(a, "userid", "realname");
                    e.add("mobileno", a.get("mobile"));
                    out.add(e);
                }
            return page(out, c);
        });
        s.on(VENDER + "oa/common/currentstaff/get", c -> {
            JsonObject a = c.user();
            JsonObject r = new JsonObject();
            r.add("staffid", a.get("userid"));
            r.add("mobileno", a.get("mobile"));
            r.addProperty("posname", posname(s, str(a, "eid"), str(a, "userid")));
            return ok(r);
        });
        s.on(VENDER + "oa/common/departstaff/query", c -> ok(departments(s, str(c.user(), "eid"), "0")));

        // ---- 考勤: 当前签到组, 打卡, 打卡记录 ----
        s.on(VENDER + "oa/common/currentsigngroup/query", c -> {
            JsonObject a = c.user();
            JsonObject g = s.first("signgroups", "eid", str(a, "eid"));
            if (g == null) return fail("NO_SIGN_GROUP", "您未加入考勤组");
            JsonObject r = g.deepCopy();
            String today = now().substring(0, 10);
            for (JsonElement e : r.getAsJsonArray("intervals")) {
                JsonObject in = e.getAsJsonObject();
                JsonArray signs = new JsonArray();
                for (JsonObject sg : s.find("clocks", "eid", str(a, "eid"), "staffid", str(a, "userid"), "intid", str(in, "objectid")))
                    if (str(sg, "signtime").startsWith(today)) signs.add(sg);
                in.add("signlist", signs);
                in.addProperty("ispunchin", has(signs, "1") ? 0 : 1);
                in.addProperty("ispunchout", has(signs, "2") ? 0 : 1);
            }
            return ok(r);
        });
        s.on(VENDER + "oa/staff/signmgr/add", c -> {
            JsonObject a = c.user();
            String eid = str(a, "eid"), type = c.get("signtype"), photos = c.get("photos");
            JsonObject r = pick(body(c), "intid", "signtype", "longitude", "latitude", "signaddress", "signdsp", "photos");
            r.addProperty("signtime", now()); // the app sends the day only; the punch is the server's time
            if (!"3".equals(type)) {
                JsonObject g = s.first("signgroups", "eid", eid);
                JsonObject in = null;
                if (g != null) for (JsonElement e : g.getAsJsonArray("intervals"))
                    if (str(e.getAsJsonObject(), "objectid").equals(c.get("intid"))) in = e.getAsJsonObject();
                if (in == null) return fail("NO_INTERVAL", "考勤时段不存在");
                String time = str(r, "signtime").substring(11, 16);
                boolean abn = "1".equals(type) ? time.compareTo(str(in, "punchintime")) > 0 : time.compareTo(str(in, "punchouttime")) < 0;
                if (abn && (c.get("signdsp") == null || c.get("signdsp").isEmpty())) return fail("SIGN_ABN", "打卡异常，请拍照并说明原因");
                if ("1".equals(str(g, "pic")) && (photos == null || photos.isEmpty()))
                    return fail("NO_PIC", "本考勤组打卡需拍照");
                r.addProperty("signstatus", abn ? "打卡异常" : "已打卡");
                r.add("inttime", in.get("1".equals(type) ? "punchintime" : "punchouttime"));
            } else {
                r.addProperty("signstatus", "已打卡");
            }
            r.add("eid", a.get("eid"));
            r.add("staffid", a.get("userid"));
            s.add("clocks", r);
            return ok(1);
        });
        s.on(VENDER + "oa/staff/signmgr/signrec/page/query", c -> {
            JsonObject a = c.user();
            String me = str(a, "userid");
            List<String> staffids = c.get("staffids") == null || c.get("staffids").isEmpty() ? null : Arrays.asList(c.get("staffids").split(","));
            boolean free = "3".equals(c.get("signtype"));
            Map<String, JsonObject> groups = new LinkedHashMap<>();
            for (JsonObject sg : s.find("clocks", "eid", str(a, "eid"))) {
                String who = str(sg, "staffid");
                boolean mine = who.equals(me);
                if ("1".equals(c.get("ismyrec")) != mine || (!mine && staffids != null && !staffids.contains(who))) continue;
                if (free != "3".equals(str(sg, "signtype")) || !inRange(str(sg, "signtime"), c.get("startdate"), c.get("enddate")))
                    continue;
                String day = str(sg, "signtime").substring(0, 10);
                JsonObject g = groups.get(day + "/" + who);
                if (g == null) {
                    g = new JsonObject();
                    g.addProperty("signdate", day);
                    g.addProperty("signweek", "星期" + "日一二三四五六".charAt(dayOfWeek(day)));
                    g.add("staffid", sg.get("staffid"));
                    g.add("staffname", staff(s, str(a, "eid"), who).get("realname"));
                    g.add("signrecs", new JsonArray());
                    groups.put(day + "/" + who, g);
                }
                g.getAsJsonArray("signrecs").add(sg);
            }
            JsonObject group = s.first("signgroups", "eid", str(a, "eid"));
            if (!free && group != null) for (JsonObject g : groups.values()) g.add("signrecs", punches(group, g.getAsJsonArray("signrecs")));
            List<JsonObject> out = new ArrayList<>(groups.values());
            out.sort((x, y) -> str(y, "signdate").compareTo(str(x, "signdate")));
            return page(out, c);
        });

        // ---- 审批: 请假 / 外出 / 出差 / 加班 ----
        for (int i = 0; i < TYPES.length; i++) {
            final String type = TYPES[i], no = type + "no", base = VENDER + "oa/" + type + "askmgr/";
            s.on(base + "add", c -> {
                JsonObject a = c.user();
                JsonObject r = body(c);
                r.remove("repeat_req_token");
                long id = nextId(s, "oaapplies", "serviceno", 700001);
                r.addProperty("serviceno", id);
                r.addProperty(no, id);
                r.addProperty("servicetype", type);
                r.add("eid", a.get("eid"));
                r.add("staffid", a.get("userid"));
                r.add("creator", a.get("realname"));
                r.addProperty("createdate", now());
                r.addProperty("status", 0);
                r.add("audits", new JsonArray());
                s.add("oaapplies", r);
                return ok(id);
            });
            s.on(base + "edit", c -> {
                JsonObject r = own(s, c, type, c.get(no));
                if (r == null || !"0".equals(str(r, "status"))) return fail("APPLY_NOT_EDITABLE", "申请不存在或已审批");
                for (Map.Entry<String, JsonElement> e : body(c).entrySet())
                    if (!e.getKey().equals("repeat_req_token") && !e.getKey().equals("createdate")) r.add(e.getKey(), e.getValue());
                return ok(r.get("serviceno").getAsLong());
            });
            s.on(base + "delete", c -> {
                JsonObject r = own(s, c, type, c.get(no));
                if (r == null || !"0".equals(str(r, "status"))) return fail("APPLY_NOT_EDITABLE", "申请不存在或已审批");
                s.remove("oaapplies", r);
                return ok(r.get("serviceno").getAsLong());
            });
            s.on(base + "detail/get", c -> {
                JsonObject r = own(s, c, type, c.get(no));
                return r == null ? fail("APPLY_NOT_EXIST", "申请不存在") : ok(form(s, r));
            });
        }
        s.on(VENDER + "oa/approvemgr/detail/get", c -> {
            JsonObject r = s.first("oaapplies", "eid", str(c.user(), "eid"), "serviceno", c.get("serviceno"), "servicetype", c.get("servicetype"));
            if (r == null) return fail("APPLY_NOT_EXIST", "申请不存在");
            JsonObject d = new JsonObject();
            JsonObject f = form(s, r);
            d.add("forminfo", f);
            d.add("approverecs", f.get("approverlist"));
            return ok(d);
        });
        // 我的申请 / 我审批的 (audittype 0 待审批, 1 已审批) / 抄送我的
        s.on(VENDER + "oa/approvemgr/allapply/query", c -> applies(s, c, "mine"));
        s.on(VENDER + "oa/approvemgr/rec/query/page", c -> applies(s, c, "approve"));
        s.on(VENDER + "oa/approvemgr/ctrec/query/page", c -> applies(s, c, "copy"));
        s.on(VENDER + "oa/approvemgr/audit", c -> {
            JsonObject r = s.first("oaapplies", "eid", str(c.user(), "eid"), "serviceno", c.get("serviceno"), "servicetype", c.get("servicetype"));
            return audit(c, r, c.get("auditret"), c.get("auditdsp"));
        });
        s.on(VENDER + "oa/approvemgr/audit/batch", c -> {
            JsonObject b = body(c);
            JsonArray list = b.has("svlist") ? b.getAsJsonArray("svlist") : new JsonArray();
            if (list.size() == 0) return fail("NO_APPLY", "请选择要审批的申请");
            for (JsonElement e : list) {
                JsonObject r = s.first("oaapplies", "eid", str(c.user(), "eid"), "serviceno", str(e.getAsJsonObject(), "serviceno"),
                        "servicetype", str(e.getAsJsonObject(), "servicetype"));
                Map<String, Object> m = audit(c, r, str(b, "auditret"), str(b, "auditdsp"));
                if (!StandinServer.SUCCESS.equals(m.get("retCode"))) return m;
            }
            return ok((long) list.size());
        });

        // ---- 车辆里程: 出车, 回车, 记录 ----
        s.on(VENDER + "oa/car/usemgr/add", c -> {
            JsonObject a = c.user();
            if (!s.find("vehicleuses", "eid", str(a, "eid"), "carno", c.get("carno"), "status", "0").isEmpty())
                return fail("CAR_IN_USE", "该车辆外出尚未回归");
            JsonObject r = pick(body(c), "carno", "destination", "driver", "outdsp", "outtime", "outmiles", "outphotos", "outaddress");
            r.addProperty("objectid", nextId(s, "vehicleuses", "objectid", 1));
            r.add("eid", a.get("eid"));
            r.add("staffid", a.get("userid"));
            r.add("realname", a.get("realname"));
            r.addProperty("posname", posname(s, str(a, "eid"), str(a, "userid")));
            r.addProperty("status", 0);
            r.addProperty("createdate", now());
            r.add("creator", a.get("realname"));
            s.add("vehicleuses", r);
            return ok(1);
        });
        s.on(VENDER + "oa/car/usemgr/return", c -> {
            JsonObject r = s.first("vehicleuses", "eid", str(c.user(), "eid"), "objectid", c.get("objectid"));
            if (r == null || !"0".equals(str(r, "status"))) return fail("CAR_NOT_OUT", "该出车记录不存在或已回归");
            int back = intOf(c.get("backmiles"), -1), out = r.get("outmiles").getAsInt();
            if (back <= out) return fail("MILES_ERROR", "回归里程表数不能小于外出里程表数");
            for (String f : new String[]{"backdsp", "feescharged", "backtime", "backphotos"}) r.addProperty(f, c.get(f));
            r.addProperty("backmiles", back);
            r.addProperty("totalmiles", back - out);
            r.addProperty("status", 1);
            return ok(1);
        });
        s.on(VENDER + "oa/car/usemgr/page/query", c -> {
            JsonObject a = c.user();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject r : s.find("vehicleuses", "eid", str(a, "eid"), "status", c.get("status"))) {
                if (!inRange(str(r, "outtime"), c.get("outstartdate"), c.get("outenddate"))) continue;
                boolean ok = true;
                for (String f : new String[]{"carno", "driver", "destination"})
                    ok &= c.get(f) == null || c.get(f).isEmpty() || str(r, f).contains(c.get(f));
                if (ok && ("2".equals(c.get("searchtype")) ? str(r, "staffid").equals(str(a, "userid")) : true)) out.add(r);
            }
            out.sort((x, y) -> str(y, "outtime").compareTo(str(x, "outtime")));
            return page(out, c);
        });
        s.on(VENDER + "oa/car/usemgr/detail/get", c -> {
            JsonObject r = s.first("vehicleuses", "eid", str(c.user(), "eid"), "objectid", c.get("recid"));
            if (r == null) return fail("REC_NOT_EXIST", "记录不存在");
            JsonObject d = r.deepCopy();
            for (String f : new String[]{"outphotos", "backphotos"}) {
                JsonArray p = new JsonArray();
                String v = str(r, f);
                if (v != null) for (String x : v.split("[;,]")) if (!x.isEmpty()) p.add(x);
                d.add(f, p);
            }
            return ok(d);
        });

        // ---- 工作轨迹: 位置上报, 员工最新位置, 某日轨迹与拜访 ----
        s.on(VENDER + "locationmgr/add", c -> {
            JsonObject a = c.user();
            JsonObject r = pick(body(c), "latitude", "longitude", "locataddr", "locattime");
            r.add("eid", a.get("eid"));
            r.add("staffid", a.get("userid"));
            s.add("locations", r);
            return ok(1L);
        });
        s.on(VENDER + "locationmgr/locatstaff/query/page", c -> {
            JsonObject a = c.user();
            String q = c.get("querystr");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject st : s.find("staff", "eid", str(a, "eid"))) {
                if (q != null && !q.isEmpty() && !str(st, "realname").contains(q)) continue;
                JsonObject last = null;
                for (JsonObject l : s.find("locations", "eid", str(a, "eid"), "staffid", str(st, "userid")))
                    if (last == null || str(l, "locattime").compareTo(str(last, "locattime")) > 0) last = l;
                JsonObject e = last == null ? new JsonObject() : pick(last, "latitude", "longitude", "locataddr", "locattime");
                e.add("userid", st.get("userid"));
                e.add("staffid", st.get("userid"));
                e.add("realname", st.get("realname"));
                e.add("mobileno", st.get("mobile"));
                e.addProperty("posname", posname(s, str(a, "eid"), str(st, "userid")));
                e.addProperty("status", last == null ? "未定位" : "已定位");
                out.add(e);
            }
            return page(out, c);
        });
        s.on(VENDER + "locationmgr/rec/bydate/query/list", c -> {
            String eid = str(c.user(), "eid"), who = c.get("staffid") != null ? c.get("staffid") : c.get("userid");
            String day = c.get("querydate") != null ? c.get("querydate") : c.get("searchdate");
            JsonObject r = new JsonObject();
            JsonArray locus = new JsonArray(), visits = new JsonArray();
            List<JsonObject> fixes = new ArrayList<>();
            for (JsonObject l : s.find("locations", "eid", eid, "staffid", who))
                if (inRange(str(l, "locattime"), day, day)) fixes.add(pick(l, "latitude", "longitude", "locataddr", "locattime"));
            fixes.sort((x, y) -> str(x, "locattime").compareTo(str(y, "locattime")));
            fixes.forEach(locus::add);
            for (JsonObject v : ReportCalls.visitsOf(s, eid))
                if (str(v, "userid").equals(who) && inRange(str(v, "visittime"), day, day)) visits.add(v);
            r.add("locuslist", locus);
            r.add("visitlist", visits);
            r.add("locusstatuslist", segments(fixes));
            return ok(r);
        });
    }

    /** The day's segments from its fixes in time order: fixes in a row at one address are a stay; 1 start, 2 move, 3 stay, 5 end. */
    private static JsonArray segments(List<JsonObject> fixes) throws Exception {
        JsonArray out = new JsonArray();
        for (int i = 0, j; i < fixes.size(); i = j) {
            for (j = i + 1; j < fixes.size() && str(fixes.get(j), "locataddr").equals(str(fixes.get(i), "locataddr")); j++) ;
            if (i > 0) out.add(segment(2, fixes.get(i - 1), fixes.get(i), "移动"));
            out.add(segment(i == 0 ? 1 : j == fixes.size() ? 5 : 3, fixes.get(i), fixes.get(j - 1), i == 0 ? "出发" : j == fixes.size() ? "结束" : "停留"));
        }
        return out;
    }

    private static JsonObject segment(int status, JsonObject from, JsonObject to, String what) throws Exception {
        JsonObject o = from.deepCopy();
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        o.addProperty("status", status);
        o.add("starttime", from.get("locattime"));
        o.add("endtime", to.get("locattime"));
        long minutes = (f.parse(str(to, "locattime")).getTime() - f.parse(str(from, "locattime")).getTime()) / 60000;
        o.addProperty("timedsp", status == 2 || status == 3 ? what + minutes + "分钟" : what);
        return o;
    }

    private static int dayOfWeek(String day) throws Exception {
        java.util.Calendar cal = java.util.Calendar.getInstance();
        cal.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(day));
        return cal.get(java.util.Calendar.DAY_OF_WEEK) - 1;
    }

    /** Each interval's in and out punch of a day in order, a missing one as not yet punched (未打卡). */
    private static JsonArray punches(JsonObject group, JsonArray signs) {
        JsonArray out = new JsonArray();
        for (JsonElement e : group.getAsJsonArray("intervals")) {
            JsonObject in = e.getAsJsonObject();
            for (String type : new String[]{"1", "2"}) {
                JsonObject p = null;
                for (JsonElement x : signs)
                    if (type.equals(str(x.getAsJsonObject(), "signtype")) && str(in, "objectid").equals(str(x.getAsJsonObject(), "intid"))) p = x.getAsJsonObject().deepCopy();
                if (p == null) {
                    p = new JsonObject();
                    p.addProperty("signtype", Integer.parseInt(type));
                    p.add("intid", in.get("objectid"));
                    p.addProperty("signstatus", "未打卡");
                }
                p.add("seq", in.get("seq"));
                p.add("inttime", in.get("1".equals(type) ? "punchintime" : "punchouttime"));
                out.add(p);
            }
        }
        return out;
    }

    private static boolean has(JsonArray signs, String type) {
        for (JsonElement e : signs) if (type.equals(str(e.getAsJsonObject(), "signtype"))) return true;
        return false;
    }

    private static JsonArray departments(StandinServer s, String eid, String parent) {
        JsonArray out = new JsonArray();
        for (JsonObject d : s.find("departments", "eid", eid, "parentid", parent)) {
            JsonObject o = pick(d, "comid", "posid", "parentid", "posname");
            o.add("children", departments(s, eid, str(d, "posid")));
            JsonArray users = new JsonArray();
            for (JsonObject p : s.find("staffpos", "eid", eid, "posid", str(d, "posid"))) {
                JsonObject a = staff(s, eid, str(p, "userid"));
                JsonObject e = pick(a, "userid", "realname");
                e.add("mobileno", a.get("mobile"));
                users.add(e);
            }
            o.add("userlist", users);
            out.add(o);
        }
        return out;
    }

    /** The user's own application of a type by its number. */
    private static JsonObject own(StandinServer s, StandinServer.Call c, String type, String no) {
        JsonObject a = c.user();
        return s.first("oaapplies", "eid", str(a, "eid"), "staffid", str(a, "userid"), "servicetype", type, "serviceno", no);
    }

    private static JsonObject person(StandinServer s, String eid, String userid, JsonObject audit) {
        JsonObject a = staff(s, eid, userid);
        JsonObject p = new JsonObject();
        p.add("staffid", a.get("userid"));
        p.add("realname", a.get("realname"));
        p.addProperty("status", audit == null ? 0 : audit.get("auditret").getAsInt());
        if (audit != null) {
            p.add("auditdsp", audit.get("auditdsp"));
            p.add("audittime", audit.get("audittime"));
        }
        return p;
    }

    private static JsonObject auditBy(JsonObject r, String userid) {
        for (JsonElement e : r.getAsJsonArray("audits"))
            if (userid.equals(str(e.getAsJsonObject(), "staffid"))) return e.getAsJsonObject();
        return null;
    }

    /** The detail form: the stored application with approvers/copy-tos as people and photos as a list. */
    private static JsonObject form(StandinServer s, JsonObject r) {
        JsonObject f = r.deepCopy();
        String eid = str(r, "eid");
        JsonArray ap = new JsonArray(), cp = new JsonArray();
        for (String id : ids(r.get("approvers"))) ap.add(person(s, eid, id, auditBy(r, id)));
        for (String id : ids(r.get("copytos"))) cp.add(person(s, eid, id, null));
        f.add("approverlist", ap);
        f.add("approverecs", ap); // the decisions, read by the applicant's detail screens
        f.add("copytolist", cp);
        if (!f.has("photos") || !f.get("photos").isJsonArray()) f.add("photos", new JsonArray());
        return f;
    }

    /** A row of the application lists (MyApplyBean). */
    private static JsonObject row(StandinServer s, JsonObject r) {
        JsonObject o = pick(r, "serviceno", "servicetype", "startdate", "enddate", "reason", "createdate", "staffid");
        String type = str(r, "servicetype");
        int t = Arrays.asList(TYPES).indexOf(type);
        String days = str(r, type.equals("leave") ? "leavedays" : type + "days"), hours = str(r, type + "hour");
        if (type.equals("leave")) hours = str(r, "leavehour");
        o.addProperty("hourstr", num(days) + "天" + num(hours) + "小时");
        String sp = str(r, type.equals("leave") ? "leavedsp" : type + "sp");
        o.addProperty("dsp", TYPE_NAMES[t] + (sp == null ? "" : ":" + sp));
        o.add("auditstatus", r.get("status"));
        o.add("applystaff", r.get("creator"));
        o.add("realname", r.get("creator"));
        o.add("applydate", r.get("createdate"));
        o.add("applytime", r.get("createdate"));
        o.addProperty("posname", posname(s, str(r, "eid"), str(r, "staffid")));
        return o;
    }

    private static String num(String v) {
        double d = v == null ? 0 : Double.parseDouble(v);
        return d == Math.floor(d) ? String.valueOf((long) d) : String.valueOf(d);
    }

    private static Map<String, Object> applies(StandinServer s, StandinServer.Call c, String which) {
        JsonObject a = c.user();
        String me = str(a, "userid"), type = c.get("servicetype"), st = c.get("auditstatus");
        List<String> staffids = c.get("staffids") == null || c.get("staffids").isEmpty() ? null : Arrays.asList(c.get("staffids").split(","));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : s.find("oaapplies", "eid", str(a, "eid"))) {
            boolean ok;
            if (which.equals("mine")) ok = me.equals(str(r, "staffid"));
            else if (which.equals("copy")) ok = ids(r.get("copytos")).contains(me);
            else ok = ids(r.get("approvers")).contains(me)
                    && ("1".equals(c.get("audittype")) ? auditBy(r, me) != null : auditBy(r, me) == null && "0".equals(str(r, "status")));
            ok &= type == null || type.isEmpty() || type.equals("all") || type.equals(str(r, "servicetype"));
            ok &= st == null || st.isEmpty() || st.equals("-1") || st.equals(str(r, "status"));
            ok &= staffids == null || staffids.contains(str(r, "staffid"));
            if (ok && inRange(str(r, "createdate"), c.get("startdate"), c.get("enddate"))) out.add(row(s, r));
        }
        out.sort((x, y) -> str(y, "createdate").compareTo(str(x, "createdate")));
        return page(out, c);
    }

    /** auditret 1 passes, 2 sends back; the application passes once every approver has passed. */
    private static Map<String, Object> audit(StandinServer.Call c, JsonObject r, String ret, String dsp) {
        String me = str(c.user(), "userid");
        if (r == null) return fail("APPLY_NOT_EXIST", "申请不存在");
        if (!ids(r.get("approvers")).contains(me)) return fail("NOT_APPROVER", "您不是该申请的审批人");
        if (!"0".equals(str(r, "status")) || auditBy(r, me) != null) return fail("AUDITED", "该申请已审批");
        if (!"1".equals(ret) && !"2".equals(ret)) return fail("PARAM_ERROR", "审批结果不正确");
        JsonObject au = new JsonObject();
        au.addProperty("staffid", me);
        au.addProperty("auditret", Integer.parseInt(ret));
        au.addProperty("auditdsp", dsp == null ? "" : dsp);
        au.addProperty("audittime", now());
        r.getAsJsonArray("audits").add(au);
        if (ret.equals("2")) r.addProperty("status", 2);
        else if (r.getAsJsonArray("audits").size() >= ids(r.get("approvers")).size()) r.addProperty("status", 1);
        return ok(r.get("serviceno").getAsLong());
    }
}
