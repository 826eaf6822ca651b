// Stand-in handlers of the report calls (vendor's server side): process-sheet approvals, work reports, sales plans, visit and sales statistics.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static standin.server.OfficeCalls.inRange;
import static standin.server.OfficeCalls.intOf;
import static standin.server.OfficeCalls.now;
import static standin.server.OfficeCalls.page;
import static standin.server.StandinServer.VENDER;
import static standin.server.StandinServer.fail;
import static standin.server.StandinServer.ok;
import static standin.server.StandinServer.pick;
import static standin.server.StandinServer.str;

final class ReportCalls {
    private ReportCalls() {
    }

    static void register(final StandinServer s) {
        // seed dates given as "daysago" become dates counted back from today
        for (String t : new String[]{"receipts", "locations"})
            for (JsonElement e : s.table(t)) {
                JsonObject r = e.getAsJsonObject();
                if (r.has("daysago")) {
                    String d = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() - 86400000L * r.get("daysago").getAsInt()));
                    String time = str(r, "time") == null ? "10:00:00" : str(r, "time");
                    r.addProperty(t.equals("locations") ? "locattime" : "recdate", d + " " + time);
                }
            }

        // ---- 流程审批 (本公司与分公司) ----
        s.on(VENDER + "oa/process/task/list", c -> {
            JsonObject a = c.user();
            String me = auditor(s, c, a), tmpl = c.get("tmplcode"), st = c.get("status");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject f : s.find("processforms", "eid", company(c, a))) {
                boolean ok = "1".equals(c.get("tasktype")) ? me.equals(str(f, "submitid"))
                        : "2".equals(c.get("auditstatus")) ? auditedBy(f, me) : "1".equals(str(f, "status")) && me.equals(str(f, "auditorid"));
                ok &= tmpl == null || tmpl.isEmpty() || tmpl.equals("all") || tmpl.equals(str(f, "tmplcode"));
                ok &= !"1".equals(c.get("tasktype")) || st == null || st.equals("-1") || st.equals(str(f, "status"));
                String key = c.get("sheetquerykey");
                ok &= key == null || key.isEmpty() || str(f, "bizsheetid").contains(key);
                if (ok && inRange(str(f, "submittime"), c.get("startdate"), c.get("enddate")))
                    out.add(pick(f, "formid", "tmplcode", "status", "bizsheetid", "submitid", "submitter", "submittime", "submitdsp", "nextauditor"));
            }
            out.sort((x, y) -> str(y, "submittime").compareTo(str(x, "submittime")));
            return page(out, c);
        });
        s.on(VENDER + "oa/process/task/count/get", c -> {
            JsonObject a = c.user();
            return ok(s.find("processforms", "eid", str(a, "eid"), "status", "1", "auditorid", str(a, "userid")).size());
        });
        s.on(VENDER + "oa/process/task/othercom/list", c -> {
            JsonObject a = c.user();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : s.find("othercoms", "eid", str(a, "eid"), "userid", str(a, "userid"))) {
                JsonObject r = pick(o, "occureid", "occuruserid", "occurename");
                r.addProperty("tasksum", s.find("processforms", "eid", str(o, "occureid"), "status", "1", "auditorid", str(o, "occuruserid")).size());
                out.add(r);
            }
            return ok(out);
        });
        // oa/process/task/get/{formid}, or .../{formid}/{occureid}/{occuruserid} for a branch office's sheet
        s.on(VENDER + "oa/process/task/get/", c -> {
            String[] p = c.get("path").split("/");
            if (p.length == 3) {
                c.params.put("occureid", p[1]);
                c.params.put("occureuserid", p[2]);
            }
            JsonObject a = c.user(), f = s.first("processforms", "eid", company(c, a), "formid", p[0]);
            if (f == null) return ok(null);
            String me = auditor(s, c, a);
            JsonObject d = pick(f, "formid", "tmplcode", "status", "bizsheetid", "submitid", "submitter", "submittime", "submitdsp", "nextauditor", "items");
            boolean audit = "1".equals(str(f, "status")) && me.equals(str(f, "auditorid"));
            boolean owner = me.equals(str(f, "submitid")) && ("0".equals(str(f, "status")) || "3".equals(str(f, "status")));
            d.addProperty("operright", audit || owner ? 1 : 0);
            d.addProperty("allowedit", owner ? 1 : 0);
            return ok(d);
        });
        s.on(VENDER + "oa/process/task/audit", c -> {
            JsonObject a = c.user();
            String me = auditor(s, c, a), res = c.get("auditresult");
            JsonObject f = s.first("processforms", "eid", company(c, a), "formid", c.get("formid"));
            if (f == null) return fail("FORM_NOT_EXIST", "单据不存在");
            if (!"1".equals(str(f, "status")) || !me.equals(str(f, "auditorid"))) return fail("NO_RIGHT", "您不是该单据的当前审批人");
            if (!"pass".equals(res) && !"reject".equals(res)) return fail("PARAM_ERROR", "审批结果不正确");
            JsonObject item = new JsonObject();
            item.addProperty("taskid", f.getAsJsonArray("items").size() + 1);
            item.addProperty("tasktype", 1);
            item.addProperty("submitflag", 1);
            item.addProperty("auditstatus", res.equals("pass") ? 2 : 3);
            item.add("auditor", f.get("nextauditor"));
            item.addProperty("auditid", Long.parseLong(me));
            item.addProperty("auditdsp", c.get("auditdsp") == null ? "" : c.get("auditdsp"));
            item.addProperty("audittime", now());
            f.getAsJsonArray("items").add(item);
            f.addProperty("status", res.equals("pass") ? 2 : 3);
            f.addProperty("nextauditor", "");
            f.addProperty("auditorid", "");
            return ok(null);
        });
        // 提交 (草稿) / 重新提交 (驳回): the sheet goes back to the auditor who sent it back, else the submitter's leader
        s.on(VENDER + "oa/process/task/submit", c -> {
            JsonObject a = c.user();
            JsonObject f = s.first("processforms", "eid", str(a, "eid"), "formid", c.get("formid"));
            if (f == null) return fail("FORM_NOT_EXIST", "单据不存在");
            if (!str(a, "userid").equals(str(f, "submitid")) || !Arrays.asList("0", "3").contains(str(f, "status"))) return fail("NO_RIGHT", "只有发起人可以提交待提交或已驳回的单据");
            JsonObject pos = s.first("staffpos", "eid", str(a, "eid"), "userid", str(a, "userid"));
            String auditor = pos == null ? null : str(pos, "leaderid");
            for (JsonElement i : f.getAsJsonArray("items")) if ("1".equals(str(i.getAsJsonObject(), "tasktype"))) auditor = str(i.getAsJsonObject(), "auditid");
            JsonObject next = OfficeCalls.staff(s, str(a, "eid"), auditor);
            if (next == null) return fail("NO_AUDITOR", "没有审批人");
            JsonObject item = new JsonObject();
            item.addProperty("taskid", f.getAsJsonArray("items").size() + 1);
            item.addProperty("tasktype", 2);
            item.addProperty("submitflag", 1);
            item.addProperty("auditstatus", 0);
            item.add("auditor", a.get("realname"));
            item.add("auditid", a.get("userid"));
            item.addProperty("auditdsp", c.get("submitdsp") == null ? "" : c.get("submitdsp"));
            item.addProperty("audittime", now());
            f.getAsJsonArray("items").add(item);
            f.addProperty("status", 1);
            f.add("submitdsp", item.get("auditdsp"));
            f.add("auditorid", next.get("userid"));
            f.add("nextauditor", next.get("realname"));
            return ok(null);
        });
        s.on(VENDER + "oa/process/task/del", c -> {
            JsonObject a = c.user();
            JsonObject f = s.first("processforms", "eid", company(c, a), "formid", c.get("formid"));
            if (f == null) return fail("FORM_NOT_EXIST", "单据不存在");
            if (!auditor(s, c, a).equals(str(f, "submitid")) || !Arrays.asList("0", "3").contains(str(f, "status"))) return fail("NO_RIGHT", "只有发起人可以删除待提交或已驳回的单据");
            s.remove("processforms", f);
            return ok(null);
        });

        // ---- 日报 / 周报 / 月报 ----
        s.on(VENDER + "daily/add", c -> {
            JsonObject a = c.user();
            String eid = str(a, "eid");
            JsonObject r = pick(OfficeCalls.body(c), "logtype", "worksummary", "workplan", "longitude", "latitude", "locattime", "locataddr", "visiblerange");
            if (!Arrays.asList("day", "week", "month").contains(str(r, "logtype"))) return fail("PARAM_ERROR", "日志类型不正确");
            if (str(r, "worksummary") == null || str(r, "worksummary").isEmpty()) return fail("PARAM_ERROR", "工作总结不能为空");
            r.add("eid", a.get("eid"));
            r.add("staffid", a.get("userid"));
            r.add("realname", a.get("realname"));
            r.add("creator", a.get("realname"));
            r.addProperty("posname", OfficeCalls.posname(s, eid, str(a, "userid")));
            r.addProperty("createtime", now());
            r.addProperty("subtype", 0);
            r.add("picurls", new JsonArray());
            s.add("dailies", r);
            return ok(null);
        });
        s.on(VENDER + "daily/query/page", c -> {
            JsonObject a = c.user();
            String eid = str(a, "eid"), me = str(a, "userid"), q = c.get("querystr");
            List<String> staffids = c.get("staffids") == null || c.get("staffids").isEmpty() ? null : Arrays.asList(c.get("staffids").split(","));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject r : s.find("dailies", "eid", eid, "logtype", c.get("logtype"))) {
                String who = str(r, "staffid");
                boolean ok = who.equals(me) || visible(s, eid, r, me);
                ok &= staffids == null || staffids.contains(who);
                ok &= q == null || q.isEmpty() || str(r, "worksummary").contains(q) || str(r, "workplan").contains(q) || str(r, "realname").contains(q);
                if (ok && inRange(str(r, "createtime"), c.get("startdate"), c.get("enddate"))) out.add(r);
            }
            out.sort((x, y) -> str(y, "createtime").compareTo(str(x, "createtime")));
            return page(out, c);
        });

        // ---- 销售计划达成: 完成量取计划期内的出库销售 (taketype 1 件数, 2 金额) ----
        s.on(VENDER + "salesplan/list/query", c -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject p : s.find("salesplans", "eid", str(c.user(), "eid"))) {
                if (!inRange(str(p, "bdate"), null, c.get("edate")) || !inRange(str(p, "edate"), c.get("bdate"), null))
                    continue;
                JsonObject r = pick(p, "planid", "bdate", "edate", "taketype");
                r.addProperty("completerate", userTask(s, p).get("completerate").getAsDouble());
                out.add(r);
            }
            return page(out, c);
        });
        s.on(VENDER + "salesplan/usertask/query", c -> {
            JsonObject p = s.first("salesplans", "eid", str(c.user(), "eid"), "planid", c.get("planid"));
            return p == null ? fail("PLAN_NOT_EXIST", "销售计划不存在") : ok(userTask(s, p));
        });
        s.on(VENDER + "salesplan/goods/query", c -> {
            JsonObject p = s.first("salesplans", "eid", str(c.user(), "eid"), "planid", c.get("planid"));
            if (p == null) return fail("PLAN_NOT_EXIST", "销售计划不存在");
            JsonObject r = pick(p, "planid", "bdate", "edate", "taketype", "rangetype");
            JsonArray goods = new JsonArray();
            for (JsonElement e : p.has("goods") ? p.getAsJsonArray("goods") : new JsonArray()) {
                JsonObject g = pick(e.getAsJsonObject(), "rangeid", "rangename", "plantaskqty");
                done(s, p, g, "goodsid", str(g, "rangeid"));
                goods.add(g);
            }
            r.add("goodslist", goods);
            return ok(r);
        });

        // ---- 拜访统计 ----
        s.on(VENDER + "report/visit", c -> {
            Map<String, JsonObject> by = new LinkedHashMap<>();
            for (JsonObject v : visits(s, c, c.get("startdate"), c.get("enddate"))) {
                JsonObject r = by.computeIfAbsent(str(v, "custid"), k -> {
                    JsonObject o = pick(v, "custid", "custname");
                    for (String f : new String[]{"visitnum", "goodsnum", "ordernum"}) o.addProperty(f, 0);
                    return o;
                });
                r.addProperty("visitnum", r.get("visitnum").getAsInt() + 1);
                r.addProperty("goodsnum", r.get("goodsnum").getAsInt() + intOf(str(v, "goodsnum"), 0));
                r.addProperty("ordernum", r.get("ordernum").getAsInt() + intOf(str(v, "ordernum"), 0));
            }
            return page(new ArrayList<>(by.values()), c);
        });
        s.on(VENDER + "report/visit/detail", c -> {
            String day = c.get("visittime");
            for (JsonObject v : visitsOf(s, str(c.user(), "eid")))
                if (str(v, "custid").equals(c.get("custid")) && str(v, "userid").equals(c.get("userid")) && (day == null || inRange(str(v, "visittime"), day, day))) {
                    JsonObject r = pick(v, "custname", "username", "visittime", "signtime", "signouttime", "stoptime", "distance", "goodsnum", "notes");
                    Map<String, JsonObject> pics = new LinkedHashMap<>(); // the visit day's photos, one row per 拍照类型/拍照主题
                    for (JsonObject p : photos(s, v)) {
                        JsonObject row = pics.computeIfAbsent(str(p, "phototype") + "/" + str(p, "phototitle"), k -> new JsonObject());
                        JsonObject type = s.first("paras", "eid", str(c.user(), "eid"), "paraid", "3001", "paraval", str(p, "phototype"));
                        row.addProperty("phototypestr", type == null ? "" : str(type, "paraname"));
                        row.addProperty("phototitlestr", str(p, "phototitle")); // the app sends the 拍照主题's name (dictionary 3002)
                        if (str(row, "photonotes") == null || str(row, "photonotes").isEmpty()) row.addProperty("photonotes", str(p, "notes"));
                        row.addProperty("picurls", row.has("picurls") ? str(row, "picurls") + "," + str(p, "picurl") : str(p, "picurl"));
                    }
                    JsonArray piclists = new JsonArray();
                    pics.values().forEach(piclists::add);
                    r.add("piclists", piclists);
                    return ok(r);
                }
            return fail("VISIT_NOT_EXIST", "拜访记录不存在");
        });
        s.on(VENDER + "report/userorcust/visit/detail", c -> {
            String type = c.get("phototypeid"), title = c.get("phototitleid"), eid = str(c.user(), "eid");
            boolean all = intOf(type, -1) == -1 && intOf(title, -1) == -1;
            JsonObject theme = s.first("paras", "eid", eid, "paraid", "3002", "paraval", title); // a photo keeps its 拍照主题's name
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject v : visits(s, c, c.get("startdate"), c.get("enddate")))
                if (intOf(c.get("custid"), 0) == 0 || c.get("custid").equals(str(v, "custid"))) {
                    JsonObject r = pick(v, "userid", "username", "custname", "custid", "signtime", "visittime", "notes", "stoptime");
                    for (JsonObject p : photos(s, v)) // the row shows its visit's first photo of the chosen 拍照类型 / 拍照主题
                        if ((intOf(type, -1) == -1 || type.equals(str(p, "phototype"))) && (intOf(title, -1) == -1 || theme != null && str(theme, "paraname").equals(str(p, "phototitle")))) {
                            JsonObject t = s.first("paras", "eid", eid, "paraid", "3001", "paraval", str(p, "phototype"));
                            r.addProperty("phototype", intOf(str(p, "phototype"), -1));
                            r.addProperty("phototypestr", t == null ? "" : str(t, "paraname"));
                            r.add("picurl", p.get("picurl"));
                            break;
                        }
                    if (all || r.has("picurl")) out.add(r); // a tab other than 全部 keeps only visits with such photos
                }
            return page(out, c);
        });
        s.on(VENDER + "report/visitdetails", c -> {
            Map<String, JsonObject> by = new LinkedHashMap<>();
            int total = 0, outplan = 0;
            for (JsonObject v : visits(s, c, c.get("querydate"), c.get("queryenddate"))) {
                JsonObject u = by.computeIfAbsent(str(v, "userid"), k -> visitRow(v.get("userid"), v.get("username"), c.get("querydate")));
                boolean in = "1".equals(str(v, "inplan"));
                inc(u, in ? "withinplannum" : "outplannum", 1);
                inc(u, "ordernum", intOf(str(v, "ordernum"), 0));
                inc(u, "goodsnum", intOf(str(v, "goodsnum"), 0));
                u.getAsJsonArray("itemlist").add(pick(v, "custname", "visittime", "stoptime"));
                total++;
                if (!in) outplan++;
            }
            for (JsonObject u : by.values()) {
                java.util.Set<String> custs = new java.util.HashSet<>();
                for (JsonElement i : u.getAsJsonArray("itemlist")) custs.add(str(i.getAsJsonObject(), "custname"));
                u.addProperty("custnum", custs.size());
            }
            int should = 0; // the stores on the staff's routes on each day of the period
            String from = c.get("querydate"), to = c.get("queryenddate"), q = c.get("querystr");
            List<String> users = c.get("userids") == null || c.get("userids").isEmpty() ? null : Arrays.asList(c.get("userids").split(","));
            for (JsonObject u : s.find("staff", "eid", str(c.user(), "eid")))
                if (from != null && !from.isEmpty() && (users == null || users.contains(str(u, "userid")))) {
                    int his = 0;
                    for (LocalDate d = StandinServer.day(from); !d.isAfter(StandinServer.day(to == null || to.isEmpty() ? from : to)); d = d.plusDays(1))
                        his += planned(s, u, d).size();
                    should += his;
                    if (his > 0 && !by.containsKey(str(u, "userid")) && (q == null || q.isEmpty() || str(u, "realname").contains(q)))
                        by.put(str(u, "userid"), visitRow(u.get("userid"), u.get("realname"), from)); // stores planned, none visited: his row with zero visits
                    if (by.containsKey(str(u, "userid"))) by.get(str(u, "userid")).addProperty("visitnum", his); // his row's 应拜访
                }
            JsonObject r = new JsonObject();
            r.addProperty("shouldvisitnum", should);
            r.addProperty("totalvisitnum", total);
            r.addProperty("totaloutplannum", outplan);
            r.addProperty("achieverate", should == 0 ? 0 : Math.round((total - outplan) * 10000.0 / should) / 100.0);
            JsonArray items = new JsonArray();
            for (JsonObject u : by.values()) items.add(u);
            r.add("itemlist", items);
            return ok(r);
        });

        // ---- 销售统计: 当日分客户, 按客户 / 品牌 / 品类 / 业务员汇总与明细 ----
        s.on(VENDER + "report/todaysales", c -> {
            Map<String, JsonObject> by = new LinkedHashMap<>();
            for (JsonObject r : sales(s, c, c.get("querydate"), c.get("querydate"), c.get("reporttype"))) {
                JsonObject o = by.computeIfAbsent(str(r, "custid"), k -> {
                    JsonObject x = pick(r, "custname");
                    x.addProperty("salesamount", 0.0);
                    return x;
                });
                o.addProperty("salesamount", o.get("salesamount").getAsDouble() + r.get("salemoney").getAsDouble());
            }
            return ok(new ArrayList<>(by.values()));
        });
        s.on(VENDER + "report/custsale", c -> group(s, c, "custid", "custname", null, "custotal"));
        s.on(VENDER + "report/storesale", c -> group(s, c, "custid", "custname", null, "custotal"));
        s.on(VENDER + "report/usersale", c -> group(s, c, "userid", "username", c.get("username"), "usertotal"));
        s.on(VENDER + "report/promotersale", c -> group(s, c, "userid", "username", c.get("username"), "usertotal"));
        s.on(VENDER + "report/brand", c -> group(s, c, "brandid", "brandname", c.get("brandname"), "brandtotal"));
        s.on(VENDER + "report/mycategory", c -> group(s, c, "mycateid", "mycatename", c.get("mycatename"), "mycatetotal"));
        s.on(VENDER + "report/saledetails", c -> detail(s, c, "custid", "custotal"));
        s.on(VENDER + "report/storesaledetails", c -> detail(s, c, "custid", "custotal"));
        s.on(VENDER + "report/branddetail", c -> detail(s, c, "brandid", "brandtotal"));
        s.on(VENDER + "report/mycategorydetail", c -> detail(s, c, "mycateid", "mycatetotal"));
        s.on(VENDER + "report/rec", c -> {
            Map<String, JsonObject> by = new LinkedHashMap<>();
            double total = 0;
            for (JsonObject r : s.find("receipts", "eid", str(c.user(), "eid"), "userid", str(c.user(), "userid"))) {
                if (!inRange(str(r, "recdate"), c.get("querybdate"), c.get("queryedate"))) continue;
                String q = c.get("custname");
                if (q != null && !q.isEmpty() && !str(r, "custname").contains(q)) continue;
                JsonObject o = by.computeIfAbsent(str(r, "paytype"), k -> {
                    JsonObject x = pick(r, "paytype", "paytypedesc");
                    x.addProperty("recvalue", 0.0);
                    return x;
                });
                o.addProperty("recvalue", o.get("recvalue").getAsDouble() + r.get("recvalue").getAsDouble());
                total += r.get("recvalue").getAsDouble();
            }
            JsonObject res = new JsonObject();
            res.addProperty("recmtotal", total);
            JsonArray items = new JsonArray();
            for (JsonObject o : pageOf(new ArrayList<>(by.values()), c)) items.add(o);
            res.add("items", items);
            return ok(res);
        });
    }

    /** The company a process call works in: a branch office's eid when occureid is given. */
    private static String company(StandinServer.Call c, JsonObject a) {
        String o = c.get("occureid");
        return o == null || o.isEmpty() || o.equals("-1") || o.equals("0") ? str(a, "eid") : o;
    }

    /** The user's id in that company. */
    private static String auditor(StandinServer s, StandinServer.Call c, JsonObject a) {
        String eid = company(c, a);
        if (eid.equals(str(a, "eid"))) return str(a, "userid");
        JsonObject o = s.first("othercoms", "eid", str(a, "eid"), "userid", str(a, "userid"), "occureid", eid);
        return o == null ? "" : str(o, "occuruserid");
    }

    private static boolean auditedBy(JsonObject f, String me) {
        for (JsonElement i : f.getAsJsonArray("items"))
            if ("1".equals(str(i.getAsJsonObject(), "tasktype")) && me.equals(str(i.getAsJsonObject(), "auditid"))) return true;
        return false;
    }

    /** Whether a report is visible to a viewer: 1 the author's leader, 2 the same department, 3 everyone. */
    private static boolean visible(StandinServer s, String eid, JsonObject r, String viewer) {
        JsonObject author = s.first("staffpos", "eid", eid, "userid", str(r, "staffid")), me = s.first("staffpos", "eid", eid, "userid", viewer);
        switch (intOf(str(r, "visiblerange"), 1)) {
            case 3:
                return true;
            case 2:
                return author != null && me != null && str(author, "posid").equals(str(me, "posid"));
            default:
                return author != null && viewer.equals(str(author, "leaderid"));
        }
    }

    private static JsonObject userTask(StandinServer s, JsonObject p) {
        JsonObject r = pick(p, "planid", "bdate", "edate", "taketype", "rangetype");
        JsonArray users = new JsonArray();
        double plan = 0, doneQty = 0;
        for (JsonElement e : p.has("users") ? p.getAsJsonArray("users") : new JsonArray()) {
            JsonObject u = pick(e.getAsJsonObject(), "userid", "realname", "plantaskqty");
            done(s, p, u, "userid", str(u, "userid"));
            plan += u.get("plantaskqty").getAsDouble();
            doneQty += u.get("completeqty").getAsDouble();
            users.add(u);
        }
        r.addProperty("plantaskqty", plan);
        r.addProperty("completeqty", doneQty);
        r.addProperty("completerate", rate(doneQty, plan));
        r.add("userlist", users);
        return r;
    }

    /** Sets completeqty/completerate of a plan line from the plan period's outbound sale lines of field = value. */
    private static void done(StandinServer s, JsonObject p, JsonObject line, String field, String value) {
        double q = doneQty(s, p, field, value, str(p, "bdate"), str(p, "edate"));
        line.addProperty("completeqty", q);
        line.addProperty("completerate", rate(q, line.get("plantaskqty").getAsDouble()));
    }

    /** What the outbound sale lines of field = value in [from, to] did towards a plan (packs or money, by its taketype). */
    static double doneQty(StandinServer s, JsonObject p, String field, String value, String from, String to) {
        double q = 0;
        for (JsonObject r : saleLines(s, str(p, "eid")))
            if (r.get("outbound").getAsBoolean() && value.equals(str(r, field)) && inRange(str(r, "saledate"), from, to))
                q += r.get("1".equals(str(p, "taketype")) ? "packqty" : "salemoney").getAsDouble();
        return q;
    }

    static double rate(double done, double plan) {
        return plan == 0 ? 0 : Math.round(done * 10000 / plan) / 100.0;
    }

    private static void inc(JsonObject o, String f, double by) {
        o.addProperty(f, o.get(f).getAsDouble() + by);
    }

    /** A salesman's row of the visit statistics, before his visits are counted. */
    private static JsonObject visitRow(JsonElement userid, JsonElement username, String date) {
        JsonObject o = new JsonObject();
        o.add("userid", userid);
        o.add("username", username);
        o.addProperty("visitdate", date);
        o.add("itemlist", new JsonArray());
        for (String f : new String[]{"visitnum", "withinplannum", "outplannum", "custnum", "ordernum", "goodsnum"}) o.addProperty(f, 0);
        return o;
    }

    /** The photos taken at a visit's customer by its salesman on the visit's day. */
    private static List<JsonObject> photos(StandinServer s, JsonObject v) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : s.find("visitphotos", "custid", str(v, "custid"), "userid", str(v, "userid")))
            if (inRange(str(p, "plandate"), str(v, "visittime"), str(v, "visittime"))) out.add(p);
        return out;
    }

    private static List<JsonObject> visits(StandinServer s, StandinServer.Call c, String from, String to) throws Exception {
        String q = c.get("querystr"), uid = c.get("userid");
        List<String> users = c.get("userids") == null || c.get("userids").isEmpty() ? null : Arrays.asList(c.get("userids").split(","));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject v : visitsOf(s, str(c.user(), "eid")))
            if (inRange(str(v, "visittime"), from, to) && (q == null || q.isEmpty() || str(v, "custname").contains(q) || str(v, "username").contains(q))
                    && (users == null || users.contains(str(v, "userid"))) && (uid == null || uid.isEmpty() || uid.equals(str(v, "userid"))))
                out.add(v);
        return out;
    }

    /** Sale lines of the period: all (订单, reporttype 0) or outbound ones (出库, 1), of one source (fromid, -1 all). */
    private static List<JsonObject> sales(StandinServer s, StandinServer.Call c, String from, String to, String type) {
        List<JsonObject> out = new ArrayList<>();
        String source = c.get("fromid");
        for (JsonObject r : saleLines(s, str(c.user(), "eid")))
            if ((!"1".equals(type) || r.get("outbound").getAsBoolean()) && (source == null || source.equals("-1") || source.equals(str(r, "fromid")))
                    && inRange(str(r, "saledate"), from, to)) out.add(r);
        return out;
    }

    /**
     * One line per goods of the enterprise's orders (访销单, fromid 1), pre-sale orders (销售订单, 13) and truck sales (车销单, 2),
     * cancelled ones left out; outbound are truck sales and audited or received orders. Brand and category are the goods'.
     */
    static List<JsonObject> saleLines(StandinServer s, String eid) {
        List<JsonObject> out = new ArrayList<>();
        for (String[] t : new String[][]{{"orders", "items", "1"}, {"presales", "goodslist", "13"}, {"carsales", "items", "2"}})
            for (JsonObject r : s.find(t[0], "eid", eid)) {
                if ("4".equals(str(r, "status"))) continue;
                boolean car = t[0].equals("carsales");
                JsonObject u = r.has("userid") ? OfficeCalls.staff(s, eid, str(r, "userid")) : s.first("staff", "eid", eid, "realname", str(r, "operator"));
                for (JsonElement e : r.getAsJsonArray(t[1])) {
                    JsonObject i = e.getAsJsonObject(), g = s.first("goods", "eid", eid, "goodsid", str(i, "goodsid"));
                    JsonObject brand = s.first("brands", "eid", eid, "brandid", str(g, "brandid")), cat = s.first("goodscategories", "eid", eid, "catid", str(g, "mycateid"));
                    JsonObject l = pick(r, "sheetid", "custid", "custname");
                    l.addProperty("fromid", Integer.parseInt(t[2]));
                    l.addProperty("outbound", car || Arrays.asList("1", "3", "5").contains(str(r, "status")));
                    l.add("saledate", r.get(car ? "builddate" : "createdate"));
                    l.add("userid", u.get("userid"));
                    l.add("username", u.get("realname"));
                    for (String f : new String[]{"goodsid", "goodsname", "packunit", "brandid", "mycateid"}) l.add(f, g.get(f));
                    l.add("brandname", brand == null ? null : brand.get("brandname"));
                    l.add("mycatename", cat == null ? null : cat.get("catname"));
                    l.add("packqty", i.get(car ? "salepackqty" : "packqty"));
                    l.add("salemoney", i.get(car ? "saleitemvalue" : "itemvalue"));
                    out.add(l);
                }
            }
        return out;
    }

    /**
     * The enterprise's visits: its staff's sign-ins at customers, each with what that staff member ordered or sold
     * there that day (sheets and packs) and whether the customer was on the day's routes.
     */
    static List<JsonObject> visitsOf(StandinServer s, String eid) throws Exception {
        List<JsonObject> out = new ArrayList<>();
        List<JsonObject> lines = saleLines(s, eid);
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        for (JsonObject u : s.find("staff", "eid", eid))
            for (JsonObject g : s.find("signs", "userid", str(u, "userid"))) {
                String in = str(g, "signtimes"), left = str(g, "signouttimes"), day = in.substring(0, 10);
                JsonObject v = pick(g, "custid", "custname", "notes");
                v.add("userid", u.get("userid"));
                v.add("username", u.get("realname"));
                v.addProperty("visittime", in);
                v.addProperty("signtime", in.substring(11, 16));
                v.addProperty("signouttime", left == null ? "" : left.substring(11, 16));
                v.addProperty("stoptime", left == null ? "" : (f.parse(left).getTime() - f.parse(in).getTime()) / 60000 + "分钟");
                v.add("distance", g.get("visitdistance"));
                Set<String> sheets = new HashSet<>();
                int packs = 0;
                for (JsonObject l : lines)
                    if (str(l, "userid").equals(str(u, "userid")) && str(l, "custid").equals(str(g, "custid")) && inRange(str(l, "saledate"), day, day)) {
                        sheets.add(str(l, "sheetid"));
                        packs += intOf(str(l, "packqty"), 0);
                    }
                v.addProperty("ordernum", sheets.size());
                v.addProperty("goodsnum", packs);
                v.addProperty("inplan", planned(s, u, LocalDate.parse(day)).contains(str(g, "custid")) ? 1 : 0);
                out.add(v);
            }
        return out;
    }

    /** The customers on a staff member's routes on a day. */
    private static Set<String> planned(StandinServer s, JsonObject u, LocalDate day) {
        Set<String> out = new HashSet<>();
        for (JsonObject r : s.find("routes", "eid", str(u, "eid"), "userid", str(u, "userid")))
            if (str(r, "weekdays").contains(String.valueOf(day.getDayOfWeek().getValue())))
                for (JsonElement id : r.getAsJsonArray("custids")) out.add(id.getAsString());
        return out;
    }

    private static Map<String, Object> totals(List<JsonObject> lines, String countField, int count) {
        Map<String, Object> m = new LinkedHashMap<>();
        double money = 0, packs = 0;
        for (JsonObject r : lines) {
            money += r.get("salemoney").getAsDouble();
            packs += r.get("packqty").getAsDouble();
        }
        m.put("packqty", (int) packs);
        m.put("salemtotal", Math.round(money * 100) / 100.0);
        m.put(countField, count);
        return m;
    }

    /** Sales of the period summed by one key (customer, salesman, brand, category), optionally filtered by its name. */
    private static Map<String, Object> group(StandinServer s, StandinServer.Call c, String key, String name, String filter, String countField) {
        String f = c.get("filterstr");
        Map<String, JsonObject> by = new LinkedHashMap<>();
        List<JsonObject> lines = new ArrayList<>();
        for (JsonObject r : sales(s, c, c.get("querybdate"), c.get("queryedate"), c.get("reporttype"))) {
            if (str(r, key) == null || (filter != null && !filter.isEmpty() && !str(r, name).contains(filter)) || (f != null && !f.isEmpty() && !str(r, name).contains(f)))
                continue;
            lines.add(r);
            JsonObject o = by.computeIfAbsent(str(r, key), k -> {
                JsonObject x = pick(r, key, name);
                for (String n : new String[]{"salemoney", "packqty", "sheetqty"}) x.addProperty(n, 0);
                x.add("sheets", new JsonArray());
                return x;
            });
            inc(o, "salemoney", r.get("salemoney").getAsDouble());
            inc(o, "packqty", r.get("packqty").getAsDouble());
            if (!o.getAsJsonArray("sheets").contains(r.get("sheetid"))) o.getAsJsonArray("sheets").add(r.get("sheetid"));
        }
        List<JsonObject> items = new ArrayList<>();
        int sheets = 0;
        for (JsonObject o : by.values()) {
            o.addProperty("sheetqty", o.getAsJsonArray("sheets").size());
            sheets += o.getAsJsonArray("sheets").size();
            o.remove("sheets");
            o.addProperty("packqty", o.get("packqty").getAsInt());
            items.add(o);
        }
        items.sort((x, y) -> Double.compare(y.get("salemoney").getAsDouble(), x.get("salemoney").getAsDouble()));
        Map<String, Object> m = totals(lines, countField, items.size());
        m.put("sheetqty", sheets);
        m.put("items", pageOf(items, c));
        return ok(m);
    }

    /** The goods sold in the period for one customer / brand / category. */
    private static Map<String, Object> detail(StandinServer s, StandinServer.Call c, String key, String countField) {
        String f = c.get("filterstr");
        Map<String, JsonObject> by = new LinkedHashMap<>();
        List<JsonObject> lines = new ArrayList<>();
        for (JsonObject r : sales(s, c, c.get("querybdate"), c.get("queryedate"), c.get("reporttype"))) {
            if (!String.valueOf(c.get(key)).equals(str(r, key)) || (f != null && !f.isEmpty() && !str(r, "goodsname").contains(f))) continue;
            lines.add(r);
            JsonObject o = by.computeIfAbsent(str(r, "goodsid"), k -> {
                JsonObject x = pick(r, "goodsname");
                x.addProperty("salemoney", 0.0);
                x.addProperty("packqty", 0);
                return x;
            });
            inc(o, "salemoney", r.get("salemoney").getAsDouble());
            o.addProperty("packqty", o.get("packqty").getAsInt() + r.get("packqty").getAsInt());
            o.addProperty("totalqty", o.get("packqty").getAsInt() + str(r, "packunit"));
        }
        List<JsonObject> items = new ArrayList<>(by.values());
        Map<String, Object> m = totals(lines, countField, items.size());
        m.put("totalrecord", items.size());
        m.put("totalRecord", items.size());
        m.put("items", pageOf(items, c));
        return ok(m);
    }

    private static List<JsonObject> pageOf(List<JsonObject> all, StandinServer.Call c) {
        @SuppressWarnings("unchecked") List<JsonObject> l = (List<JsonObject>) page(all, c).get("result");
        return l;
    }
}
