// Stand-in handlers of the vendor server's customer and visit calls (customers, platform shops, business districts, routes, sign-ins, visit photos, stock reports).
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import static standin.server.StandinServer.VENDER;
import static standin.server.StandinServer.cycleName;
import static standin.server.StandinServer.fail;
import static standin.server.StandinServer.ok;
import static standin.server.StandinServer.pick;
import static standin.server.StandinServer.str;

final class CustomerCalls {
    /** Call fields that are not customer data. */
    private static final Set<String> META = new HashSet<>(Arrays.asList("accessToken", "sessionId", "repeat_req_token", "eid",
            "userId", "userid", "custid", "coeid", "mobileno", "mobiletype", "mobilekey", "machinetype", "machinebrand", "picData"));
    private static final double NEAR_METERS = 5000;
    /** A customer's credit figures, as its account (FinanceCalls.account) holds them. */
    private static final String[] CREDIT = {"creditvalue", "tempcreditvalue", "forzenvalue", "surplusvalue", "recvalue", "prerecvalue"};

    private CustomerCalls() {
    }

    static void register(final StandinServer s) {
        // 我的客户: the enterprise's customers matching name and filters, nearest first, paged
        s.on(VENDER + "general/query/list/currentuservisitstore", c -> {
            JsonObject u = c.user();
            List<JsonObject> out = new ArrayList<>();
            String name = c.get("custname");
            for (JsonObject r : s.find("customers", "eid", str(u, "eid"))) {
                if (name != null && !name.isEmpty() && !(has(r, "custname", name) || has(r, "custaddress", name) || has(r, "contact", name) || has(r, "telephone", name)))
                    continue;
                boolean ok = true;
                for (String f : new String[]{"groupid", "custtype", "busitype", "deptid", "custlabelid"})
                    if (num(c.get(f)) > 0 && num(str(r, f)) != num(c.get(f))) ok = false;
                if (num(c.get("routeid")) > 0 && !onRoute(r, s.first("routes", "eid", str(u, "eid"), "routeid", c.get("routeid")))) ok = false;
                if (ok) out.add(storeDto(s, u, r, c));
            }
            return page(c, out, "pageNum", "pageSize");
        });

        // 门店详情: by store id, or by the customer's platform id (scan, binding)
        s.on(VENDER + "general/query/info/loadshopinfo", c -> {
            JsonObject r = s.first("customers", "eid", str(c.user(), "eid"), "custid", c.get("custid"));
            return r == null ? fail("CUST_NOT_EXIST", "客户不存在") : ok(shopInfo(s, r));
        });
        // 分销商 (a shop with agentmode > 0): the enterprise's agents whose name holds the typed part, paged
        s.on(VENDER + "general/query/agent", c -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject r : s.find("agents", "eid", str(c.user(), "eid")))
                if (c.get("agentname") == null || has(r, "agentname", c.get("agentname"))) out.add(pick(r, "agentid", "agentname"));
            return page(c, out, "pageNum", "pageSize");
        });
        s.on(VENDER + "general/query/info/customerinfobyeid", c -> {
            JsonObject u = c.user();
            JsonObject r = s.first("customers", "eid", str(u, "eid"), "custeid", c.get("custeid"));
            if (r == null) r = s.first("platformshops", "custeid", c.get("custeid"));
            return r == null ? fail("CUST_NOT_EXIST", "未找到该客户信息") : ok(shopInfo(s, r));
        });

        // 手机号查询客户: own customers with that mobile, then platform shops with it not yet taken on
        s.on(VENDER + "general/query/info/customerlist", c -> {
            JsonObject u = c.user();
            String m = c.get("mobile");
            List<JsonObject> out = new ArrayList<>();
            Set<String> taken = new HashSet<>();
            for (JsonObject r : s.find("customers", "eid", str(u, "eid"))) {
                if (str(r, "custeid") != null) taken.add(str(r, "custeid"));
                if (m != null && (m.equals(str(r, "contactmobile")) || m.equals(str(r, "telephone")) || m.equals(str(r, "managermobile"))))
                    out.add(shopInfo(s, r));
            }
            for (JsonObject r : s.find("platformshops", "contactmobile", m))
                if (!taken.contains(str(r, "custeid"))) out.add(shopInfo(s, r));
            return ok(out);
        });

        s.on(VENDER + "general/query/info/defaultarea", c -> {
            JsonObject a = s.first("areas", "eid", str(c.user(), "eid"), "isdefault", "1"), o = pick(a, "areaid");
            if (a == null) return fail("NO_AREA", "未设置默认地区");
            o.addProperty("areaname", areaName(s, str(c.user(), "eid"), str(a, "areaid")));
            return ok(o);
        });
        // 区域 (province → city → district): the children of parentid; none ends the choice
        s.on(VENDER + "general/query/list/area", c -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject a : s.find("areas", "eid", str(c.user(), "eid"), "parentid", c.get("parentid"))) out.add(pick(a, "areaid", "areaname"));
            return ok(out);
        });
        // 数据字典 (客户通路 1002, 客户分类 1007, 销售部门 2001, 客户标签 3005 …)
        s.on(VENDER + "general/query/list/para", c -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject p : s.find("paras", "eid", str(c.user(), "eid"), "paraid", c.get("paraid"))) out.add(pick(p, "paraval", "paraname"));
            return ok(out);
        });
        // 价格组
        s.on(VENDER + "general/query/list/group", c -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject g : s.find("pricegroups", "eid", str(c.user(), "eid"))) out.add(pick(g, "groupid", "groupname"));
            return ok(out);
        });
        s.on(VENDER + "general/query/list/route", c -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject r : s.find("routes", "eid", str(c.user(), "eid")))
                if (c.get("routename") == null || has(r, "routename", c.get("routename"))) out.add(pick(r, "eid", "routeid", "routename"));
            return ok(out);
        });

        // 新增客户 / 绑定平台商家 (coeid > 0)
        s.on(VENDER + "general/submit/info/addshopinfo", c -> {
            JsonObject u = c.user();
            if (repeated(s, c)) return fail("REPEAT_SUBMIT_ERROR", "请勿重复提交");
            String name = c.get("custname"), coeid = positive(c.get("coeid"));
            if (name == null || name.trim().isEmpty()) return fail("PARAM_ERROR", "门店名称不能为空");
            if (s.first("customers", "eid", str(u, "eid"), "custname", name) != null) return fail("CUST_EXIST", "客户名称已存在");
            if (coeid != null && s.first("customers", "eid", str(u, "eid"), "custeid", coeid) != null) return fail("CUST_EXIST", "该商家已是您的客户");
            long id = 3001;
            for (JsonElement e : s.table("customers")) id = Math.max(id, e.getAsJsonObject().get("custid").getAsLong() + 1);
            JsonObject r = new JsonObject();
            r.add("eid", u.get("eid"));
            r.addProperty("custid", id);
            if (coeid != null) r.add("custeid", value(coeid));
            r.add("userid", u.get("userid"));
            save(r, c);
            s.add("customers", r);
            return ok(answer(r));
        });
        // 客户信息纠错
        s.on(VENDER + "general/submit/info/shop", c -> {
            JsonObject r = s.first("customers", "eid", str(c.user(), "eid"), "custid", c.get("custid"));
            if (r == null) return fail("CUST_NOT_EXIST", "客户不存在");
            if (repeated(s, c)) return fail("REPEAT_SUBMIT_ERROR", "请勿重复提交");
            synchronized (s) {
                save(r, c);
            }
            return ok(answer(r));
        });

        // 完善资料绑定: sms code sent to the mobile (kept here), checked, then the platform member made
        s.on(VENDER + "common/entadd/smscode/send", c -> {
            String m = c.get("mobileno");
            for (JsonObject old : s.find("smscodes", "mobile", m)) s.remove("smscodes", old);
            JsonObject code = new JsonObject();
            code.addProperty("mobile", m);
            code.addProperty("smscode", String.format("%06d", new Random().nextInt(1000000)));
            s.add("smscodes", code);
            JsonObject r = new JsonObject();
            r.addProperty("createentcount", s.find("platformshops", "managermobile", m).size());
            r.addProperty("createmaxentcount", 5);
            return ok(r);
        });
        s.on(VENDER + "common/sms/code/query", c -> ok(s.first("smscodes", "mobile", c.get("mobile"), "smscode", c.get("smscode")) == null ? "NO" : "YES"));
        s.on(VENDER + "common/ent/add", c -> {
            JsonObject r = s.first("customers", "eid", str(c.user(), "eid"), "custid", c.get("custid"));
            if (r == null) return fail("CUST_NOT_EXIST", "客户不存在");
            if (s.first("smscodes", "mobile", c.get("managermobile"), "smscode", c.get("smscode")) == null) return fail("SMSCODE_ERROR", "验证码错误");
            if (repeated(s, c)) return fail("REPEAT_SUBMIT_ERROR", "请勿重复提交");
            if (str(r, "custeid") != null) return fail("ENT_EXIST", "该客户已绑定平台");
            long eid = 9001;
            for (JsonElement e : s.table("platformshops")) eid = Math.max(eid, e.getAsJsonObject().get("custeid").getAsLong() + 1);
            JsonObject p = new JsonObject();
            p.addProperty("custeid", eid);
            p.addProperty("custname", c.get("ename"));
            for (String f : new String[]{"manager", "managermobile", "contactmobile", "contacttele", "address", "baiduaddr", "longitude", "latitude", "qq", "orgtype"})
                if (c.get(f) != null) p.add(f, value(c.get(f)));
            p.addProperty("contact", c.get("contactor"));
            p.addProperty("custaddress", c.get("address"));
            p.addProperty("arearid", c.get("areaid"));
            p.addProperty("siteid", 1);
            p.addProperty("accout", c.get("managermobile"));
            p.addProperty("password", String.format("%06d", new Random().nextInt(1000000)));
            s.add("platformshops", p);
            synchronized (s) {
                r.addProperty("custeid", eid);
            }
            return ok(platBean(p));
        });

        // 商圈: all districts matching the search word, with the customer's join state; join applies
        s.on(VENDER + "general/bdmall/query", c -> {
            List<JsonObject> out = new ArrayList<>();
            String w = c.get("searchword");
            for (JsonObject d : s.find("busdistricts")) {
                if (w != null && !w.isEmpty() && !has(d, "aliasname", w)) continue;
                JsonObject o = d.deepCopy();
                JsonObject j = s.first("bdjoins", "custeid", c.get("cuseid"), "mgid", str(d, "mgid"));
                o.addProperty("joinflag", j == null ? 0 : j.get("joinflag").getAsInt());
                out.add(o);
            }
            return ok(out);
        });
        s.on(VENDER + "common/bdmall/joinapply", c -> {
            String ids = c.get("mgids") == null ? "" : c.get("mgids");
            List<String> mgids = new ArrayList<>();
            for (String id : ids.split(",")) if (!id.trim().isEmpty()) mgids.add(id.trim());
            if (mgids.isEmpty()) return fail("PARAM_ERROR", "请选择商圈");
            if (positive(c.get("eid")) == null) return fail("PARAM_ERROR", "客户未绑定平台");
            if (repeated(s, c)) return fail("REPEAT_SUBMIT_ERROR", "请勿重复提交");
            for (String id : mgids) {
                if (s.first("busdistricts", "mgid", id) == null) return fail("MALL_NOT_EXIST", "商圈不存在");
                if (s.first("bdjoins", "custeid", c.get("eid"), "mgid", id) != null) continue;
                JsonObject j = new JsonObject();
                j.add("custeid", value(c.get("eid")));
                j.add("mgid", value(id));
                j.addProperty("joinflag", 2);
                j.addProperty("contact", c.get("contact"));
                j.addProperty("mobile", c.get("mobile"));
                s.add("bdjoins", j);
            }
            return ok(null);
        });

        // 客户名片
        s.on(VENDER + "general/query/businesscards", c -> {
            JsonObject r = s.first("customers", "eid", str(c.user(), "eid"), "custid", c.get("custid"));
            if (r == null) return fail("CUST_NOT_EXIST", "客户不存在");
            JsonObject p = str(r, "custeid") == null ? null : s.first("platformshops", "custeid", str(r, "custeid"));
            JsonObject o = pick(r, "custid", "contact");
            JsonObject a = FinanceCalls.account(s, str(c.user(), "eid"), c.get("custid"));
            for (String f : CREDIT) if (a != null) o.add(f, a.get(f));
            o.addProperty("custcode", "C" + str(r, "custid"));
            o.addProperty("contacttel", first(str(r, "contactmobile"), str(r, "telephone"), ""));
            o.addProperty("address", first(str(r, "custaddress"), str(r, "address"), ""));
            if (!o.has("contact")) o.addProperty("contact", "");
            o.addProperty("flag", p == null ? 0 : (int) num(str(p, "flag"))); // 资料已完善: the platform shop's stored flag
            o.addProperty("custeid", p == null ? 0 : p.get("custeid").getAsLong());
            o.addProperty("loginname", p == null ? null : str(p, "accout"));
            o.addProperty("url", p == null ? "" : s.url() + "card?custeid=" + str(p, "custeid"));
            o.addProperty("showcredit", a == null ? 0 : num(str(a, "showcredit")));
            return ok(o);
        });

        // 附近商机: own customers (flag 1) and platform shops (flag 0) within reach, nearest first
        s.on(VENDER + "general/query/list/nearbyshops", c -> {
            JsonObject u = c.user();
            double lat = num(c.get("latitude")), lng = num(c.get("longitude"));
            String name = c.get("storeName");
            List<JsonObject> out = new ArrayList<>();
            Set<String> taken = new HashSet<>();
            for (JsonObject r : s.find("customers", "eid", str(u, "eid"))) {
                if (str(r, "custeid") != null) taken.add(str(r, "custeid"));
                JsonObject o = nearDto(r, lat, lng, name, 1);
                if (o != null) out.add(o);
            }
            for (JsonObject r : s.find("platformshops")) {
                JsonObject o = taken.contains(str(r, "custeid")) ? null : nearDto(r, lat, lng, name, 0);
                if (o != null) out.add(o);
            }
            return page(c, out, "pageNo", "pageSize");
        });

        // 今日任务 / 拜访计划: the staff member's routes on a weekday give the stores to visit
        s.on(VENDER + "general/query/list/currentroutevisitstore", c -> {
            JsonObject u = c.user();
            String today = LocalDate.now().toString();
            List<JsonObject> rows = new ArrayList<>();
            Set<String> planned = new HashSet<>();
            int visited = 0;
            for (JsonObject r : routeStores(s, u, LocalDate.now())) {
                JsonObject o = storeDto(s, u, r, c);
                planned.add(str(r, "custid"));
                if (o.get("status").getAsInt() == 1) visited++;
                rows.add(o);
            }
            Set<String> unplanned = new HashSet<>();
            for (JsonObject g : s.find("signs", "userid", str(u, "userid"), "signdate", today))
                if (!planned.contains(str(g, "custid"))) unplanned.add(str(g, "custid"));
            rows.sort(Comparator.comparingDouble(o -> o.get("distance").getAsDouble()));
            JsonArray list = new JsonArray();
            rows.forEach(list::add);
            JsonObject res = new JsonObject();
            res.add("rows", list);
            res.addProperty("totalcount", rows.size());
            res.addProperty("visitcount", visited);
            res.addProperty("unplancount", unplanned.size());
            res.addProperty("visitrate", rows.isEmpty() ? 0 : Math.round(visited * 10000.0 / rows.size()) / 100.0);
            return ok(res);
        });
        s.on(VENDER + "general/query/visitplan", c -> {
            JsonObject u = c.user();
            LocalDate day = LocalDate.parse(c.get("visitdate"));
            JsonArray rows = new JsonArray();
            List<String> names = new ArrayList<>();
            for (JsonObject route : s.find("routes", "eid", str(u, "eid"), "userid", str(u, "userid")))
                if (str(route, "weekdays").contains(String.valueOf(day.getDayOfWeek().getValue()))) names.add(str(route, "routename"));
            for (JsonObject r : routeStores(s, u, day)) {
                JsonObject o = pick(r, "custid", "custname", "custaddress", "longitude", "latitude", "contact", "telephone", "picurl");
                o.addProperty("eid", r.has("custeid") ? r.get("custeid").getAsLong() : 0);
                rows.add(o);
            }
            JsonObject res = new JsonObject();
            res.addProperty("visitdate", day.toString());
            res.addProperty("visitnum", rows.size());
            res.addProperty("routename", String.join(",", names));
            res.add("rows", rows);
            return ok(res);
        });
        s.on(VENDER + "salesplan/currenttask/list/query", c -> {
            JsonObject u = c.user();
            String today = LocalDate.now().toString();
            List<JsonObject> out = new ArrayList<>();
            LocalDate day = LocalDate.now();
            String monday = day.with(java.time.DayOfWeek.MONDAY).toString(), first = day.withDayOfMonth(1).toString();
            for (JsonObject p : s.find("salesplans", "eid", str(u, "eid"), "userid", str(u, "userid")))
                if (str(p, "bdate").compareTo(today) <= 0 && str(p, "edate").compareTo(today) >= 0) {
                    // 本日/本周/本月/总达标: what the user sold in each period against the user's task in the plan
                    double task = 0;
                    for (JsonElement e : p.getAsJsonArray("users"))
                        if (str(u, "userid").equals(str(e.getAsJsonObject(), "userid"))) task = e.getAsJsonObject().get("plantaskqty").getAsDouble();
                    JsonObject o = p.deepCopy();
                    String[][] periods = {{"todaycompleterate", today}, {"weekcompleterate", monday}, {"monthcompleterate", first}, {"totalcompleterate", str(p, "bdate")}};
                    for (String[] f : periods)
                        o.addProperty(f[0], ReportCalls.rate(ReportCalls.doneQty(s, p, "userid", str(u, "userid"), f[1], today), task));
                    out.add(o);
                }
            return page(c, out, "pageNum", "pageSize");
        });

        // 签到 / 签退, and the day's sign record of a store
        s.on(VENDER + "general/visit/signstoreinfo/search", c -> {
            JsonObject u = c.user();
            JsonObject g = s.first("signs", "userid", str(u, "userid"), "custid", c.get("custid"), "signdate", LocalDate.now().toString());
            return ok(g == null ? null : pick(g, "custname", "signtimes", "signaddr", "signouttimes", "signoutaddr", "visitdistance"));
        });
        s.on(VENDER + "general/visit/storesign", c -> {
            JsonObject u = c.user();
            JsonObject r = s.first("customers", "eid", str(u, "eid"), "custid", c.get("custid"));
            if (r == null) return fail("CUST_NOT_EXIST", "客户不存在");
            String today = LocalDate.now().toString();
            String now = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
            JsonObject g = s.first("signs", "userid", str(u, "userid"), "custid", c.get("custid"), "signdate", today);
            boolean in = "0".equals(c.get("signtype"));
            if (in && g != null) return fail("SIGNED", "今日已签到");
            if (!in && g == null) return fail("NOT_SIGNED", "请先签到");
            if (!in && g.has("signouttimes")) return fail("SIGNED_OUT", "今日已签退");
            if (in) {
                g = new JsonObject();
                g.addProperty("signid", StandinServer.newId());
                g.add("userid", u.get("userid"));
                g.add("custid", r.get("custid"));
                g.add("custname", r.get("custname"));
                g.addProperty("signdate", today);
                g.addProperty("signtimes", now);
                g.addProperty("signaddr", c.get("curbaiduaddr"));
                g.addProperty("type", c.get("type"));
                g.addProperty("notes", c.get("notes"));
                g.addProperty("visitdistance", Math.round(meters(r, num(c.get("curlatitude")), num(c.get("curlongitude"))) * 100) / 100.0);
                s.add("signs", g);
            } else synchronized (s) {
                g.addProperty("signouttimes", now);
                g.addProperty("signoutaddr", c.get("curbaiduaddr"));
            }
            return ok(str(g, "signid"));
        });

        // 门店页的待处理商品数和客户额度
        s.on(VENDER + "cartsale/query/untreatedgoodsnum", c -> ok(s.find("untreatedgoods", "eid", str(c.user(), "eid"), "custid", c.get("custid")).size()));
        s.on(VENDER + "general/finance/customer/quota", c -> {
            JsonObject r = s.first("customers", "eid", str(c.user(), "eid"), "custid", c.get("custid"));
            if (r == null) return fail("CUST_NOT_EXIST", "客户不存在");
            JsonObject a = FinanceCalls.account(s, str(c.user(), "eid"), c.get("custid"));
            JsonObject q = pick(a, CREDIT);
            q.add("custname", r.get("custname"));
            q.addProperty("showcredit", a == null ? 0 : num(str(a, "showcredit")));
            return ok(q);
        });

        // 照片: the file server keeps the picture (hex) under a server path ("/home…", as the app tells server files from local ones), the visit call files it under the store
        s.on("hobby_fileserver/upload/uploadFile.html", c -> {
            JsonObject f = c.body != null && c.body.isJsonObject() && c.body.getAsJsonObject().has("file") ? c.body.getAsJsonObject().getAsJsonObject("file") : null;
            Map<String, Object> m = new java.util.LinkedHashMap<>();
            if (f == null || str(f, "data") == null || str(f, "data").isEmpty()) {
                m.put("retCode", "E0001");
                m.put("retMsg", "文件内容为空");
                return m;
            }
            JsonObject k = new JsonObject();
            k.addProperty("storageName", "/home/visit/" + StandinServer.newId() + ".jpg");
            k.addProperty("pickCode", StandinServer.newId());
            k.addProperty("name", str(f, "name"));
            k.addProperty("size", str(f, "data").length() / 2);
            k.addProperty("data", str(f, "data"));
            s.add("files", k);
            m.put("retCode", "S0000");
            m.put("retMsg", "");
            m.put("obj", pick(k, "storageName", "pickCode"));
            return m;
        });
        // a kept picture fetched back at the file server's address + its path, any size ("name(240x240).jpg") served as it was sent
        s.on("home/visit/", c -> {
            JsonObject f = s.first("files", "storageName", "/home/visit/" + c.get("path").replaceFirst("\\(.*\\)", ""));
            if (f == null) throw new StandinServer.NotFound("no file " + c.get("path"));
            String hex = str(f, "data");
            byte[] b = new byte[hex.length() / 2];
            for (int i = 0; i < b.length; i++) b[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
            return b;
        });
        s.on(VENDER + "general/visit/uploadphoto", c -> {
            JsonObject u = c.user();
            if (s.first("files", "storageName", c.get("picurl")) == null) return fail("FILE_NOT_EXIST", "照片文件未上传");
            if (s.first("visitphotos", "busno", c.get("busno")) == null) {
                JsonObject p = new JsonObject();
                p.add("userid", u.get("userid"));
                for (String f : new String[]{"custid", "picurl", "notes", "busno", "plandate", "phototype", "phototitle"}) p.addProperty(f, c.get(f));
                s.add("visitphotos", p);
            }
            return ok(null);
        });

        // 报库存
        s.on(VENDER + "general/submit/addstockreport", c -> {
            JsonObject u = c.user();
            JsonObject b = c.body != null && c.body.isJsonObject() ? c.body.getAsJsonObject() : new JsonObject();
            JsonArray items = b.has("items") && b.get("items").isJsonArray() ? b.getAsJsonArray("items") : new JsonArray();
            if (items.size() == 0) return fail("PARAM_ERROR", "没有报库存的商品");
            if (s.first("customers", "eid", str(u, "eid"), "custid", str(b, "custid")) == null) return fail("CUST_NOT_EXIST", "客户不存在");
            if (repeated(s, c)) return fail("REPEAT_SUBMIT_ERROR", "请勿重复提交");
            JsonObject rep = new JsonObject();
            rep.add("userid", u.get("userid"));
            rep.add("custid", b.get("custid"));
            rep.addProperty("reportdate", LocalDate.now().toString());
            rep.add("items", items);
            s.add("stockreports", rep);
            return ok(null);
        });
    }

    // ---- helpers ----

    /** A list DTO of a customer: platform id as eid, distance from the caller, today's plan and sign state. */
    private static JsonObject storeDto(StandinServer s, JsonObject u, JsonObject r, StandinServer.Call c) {
        JsonObject o = pick(r, "custid", "custname", "longitude", "latitude", "picurl", "contact");
        o.addProperty("eid", r.has("custeid") ? r.get("custeid").getAsLong() : 0);
        o.addProperty("custaddress", first(str(r, "custaddress"), str(r, "address"), ""));
        o.addProperty("telephone", first(str(r, "telephone"), str(r, "contactmobile"), ""));
        o.addProperty("distance", Math.round(meters(r, num(c.get("latitude")), num(c.get("longitude")))));
        String today = LocalDate.now().toString();
        JsonObject route = null;
        for (JsonObject rt : s.find("routes", "eid", str(u, "eid"), "userid", str(u, "userid")))
            if (str(rt, "weekdays").contains(String.valueOf(LocalDate.now().getDayOfWeek().getValue())) && rt.getAsJsonArray("custids").contains(r.get("custid")))
                route = rt;
        o.addProperty("isplan", route == null ? 0 : 1);
        o.addProperty("plandate", today);
        o.addProperty("routeId", route == null ? 0 : route.get("routeid").getAsInt());
        o.addProperty("routeid", route == null ? 0 : route.get("routeid").getAsInt());
        JsonObject g = s.first("signs", "userid", str(u, "userid"), "custid", str(r, "custid"), "signdate", today);
        o.addProperty("status", g == null ? 2 : 1);
        o.addProperty("signtime", g == null ? null : str(g, "signtimes"));
        return o;
    }

    private static List<JsonObject> routeStores(StandinServer s, JsonObject u, LocalDate day) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject route : s.find("routes", "eid", str(u, "eid"), "userid", str(u, "userid"))) {
            if (!str(route, "weekdays").contains(String.valueOf(day.getDayOfWeek().getValue()))) continue;
            for (JsonElement id : route.getAsJsonArray("custids")) {
                JsonObject r = s.first("customers", "eid", str(u, "eid"), "custid", id.getAsString());
                if (r != null && !out.contains(r)) out.add(r);
            }
        }
        return out;
    }

    /** Whether a customer is on a route: the route holds it, or its record was given that route. */
    private static boolean onRoute(JsonObject r, JsonObject route) {
        return route != null && (route.getAsJsonArray("custids").contains(r.get("custid")) || str(route, "routeid").equals(str(r, "routeid")));
    }

    /**
     * The store-info form of a customer or platform shop: eid is its platform id, custid 0 for a shop not yet a customer;
     * a customer's price group, 通路 (1002), 客户分类 (1007), 销售部门 (2001), 客户标签 (3005) and route (its own, else the first holding it) by name.
     */
    private static JsonObject shopInfo(StandinServer s, JsonObject r) {
        JsonObject o = r.deepCopy();
        String eid = str(r, "eid");
        if (eid != null) {
            o.addProperty("groupname", name(s, r, "groupid", "pricegroups", "groupname", "eid", eid, "groupid"));
            o.addProperty("custtypename", name(s, r, "custtype", "paras", "paraname", "eid", eid, "paraid", "1002", "paraval"));
            o.addProperty("businame", name(s, r, "busitype", "paras", "paraname", "eid", eid, "paraid", "1007", "paraval"));
            o.addProperty("deptname", name(s, r, "deptid", "paras", "paraname", "eid", eid, "paraid", "2001", "paraval"));
            o.addProperty("custlabelname", name(s, r, "custlabelid", "paras", "paraname", "eid", eid, "paraid", "3005", "paraval"));
            JsonObject route = null;
            for (JsonObject rt : s.find("routes", "eid", eid))
                if (str(rt, "routeid").equals(str(r, "routeid")) || route == null && onRoute(r, rt)) route = rt;
            if (route != null) o.add("routeid", route.get("routeid"));
            o.addProperty("routename", route == null ? null : str(route, "routename"));
            if (str(r, "arearid") != null) o.addProperty("arearname", areaName(s, eid, str(r, "arearid")));
        }
        o.remove("eid");
        o.remove("password");
        o.addProperty("eid", r.has("custeid") ? r.get("custeid").getAsLong() : 0);
        if (!o.has("custid")) o.addProperty("custid", 0);
        if (!o.has("address")) o.addProperty("address", str(r, "custaddress"));
        if (!o.has("contactmobile")) o.addProperty("contactmobile", str(r, "telephone"));
        o.addProperty("custflag", 2);
        if (!o.has("cyclecode")) o.addProperty("cyclecode", "deliverycash"); // 未设结算方式: 货到付款, 收据
        o.addProperty("cyclename", cycleName(str(o, "cyclecode")));
        if (!o.has("invoicetype")) o.addProperty("invoicetype", 3);
        return o;
    }

    /** An area's full name, from its parents: 浙江省杭州市西湖区 */
    private static String areaName(StandinServer s, String eid, String areaid) {
        String name = "";
        for (JsonObject p = s.first("areas", "eid", eid, "areaid", areaid); p != null; p = s.first("areas", "eid", eid, "areaid", String.valueOf(str(p, "parentid")))) name = str(p, "areaname") + name;
        return name;
    }

    /** The name field of the row of table that matches the pairs, the last key taking the record's field f; null when it has none. */
    private static String name(StandinServer s, JsonObject r, String f, String table, String nameField, String... kv) {
        if (str(r, f) == null) return null;
        String[] q = Arrays.copyOf(kv, kv.length + 1);
        q[kv.length] = str(r, f);
        return str(s.first(table, q), nameField);
    }

    private static JsonObject nearDto(JsonObject r, double lat, double lng, String name, int flag) {
        double d = meters(r, lat, lng);
        if (d > NEAR_METERS || name != null && !name.isEmpty() && !has(r, "custname", name)) return null;
        JsonObject o = pick(r, "custname", "contact", "longitude", "latitude", "picurl");
        o.addProperty("eid", r.has("custeid") ? r.get("custeid").getAsLong() : 0);
        o.addProperty("custid", r.has("custid") ? r.get("custid").getAsLong() : 0);
        o.addProperty("flag", flag);
        o.addProperty("custaddress", first(str(r, "custaddress"), str(r, "address"), ""));
        o.addProperty("telephone", first(str(r, "telephone"), str(r, "contactmobile"), ""));
        o.addProperty("distance", Math.round(d));
        return o;
    }

    private static JsonObject answer(JsonObject r) {
        JsonObject o = pick(r, "custid", "custname");
        o.addProperty("eid", r.has("custeid") ? r.get("custeid").getAsLong() : 0);
        return o;
    }

    private static JsonObject platBean(JsonObject p) {
        JsonObject o = pick(p, "siteid", "accout", "password");
        o.add("eid", p.get("custeid"));
        return o;
    }

    /** Copies the call's customer fields into the record (numbers as numbers); address and mobile also under the list names. */
    private static void save(JsonObject r, StandinServer.Call c) {
        for (Map.Entry<String, String> p : c.params.entrySet())
            if (!META.contains(p.getKey()) && p.getValue() != null) r.add(p.getKey(), value(p.getValue()));
        if (c.get("address") != null) r.addProperty("custaddress", c.get("address"));
        if (c.get("contactmobile") != null && !c.get("contactmobile").isEmpty()) r.addProperty("telephone", c.get("contactmobile"));
    }

    /** True when the call's repeat_req_token was seen before; otherwise it is kept. */
    private static boolean repeated(StandinServer s, StandinServer.Call c) {
        String t = c.get("repeat_req_token");
        if (t == null || t.isEmpty()) return false;
        synchronized (s) {
            if (s.first("reqtokens", "token", t) != null) return true;
            JsonObject o = new JsonObject();
            o.addProperty("token", t);
            s.add("reqtokens", o);
            return false;
        }
    }

    private static Map<String, Object> page(StandinServer.Call c, List<JsonObject> all, String noKey, String sizeKey) {
        all.sort(Comparator.comparingDouble(o -> o.has("distance") ? o.get("distance").getAsDouble() : 0));
        int no = Math.max(1, (int) num(c.get(noKey))), size = (int) num(c.get(sizeKey));
        List<JsonObject> out = size <= 0 ? all : all.subList(Math.min(all.size(), (no - 1) * size), Math.min(all.size(), no * size));
        Map<String, Object> m = ok(new ArrayList<>(out));
        m.put("totalRecord", all.size());
        return m;
    }

    /** Great-circle distance in metres from a record's position. */
    private static double meters(JsonObject r, double lat, double lng) {
        double la = num(str(r, "latitude")), lo = num(str(r, "longitude"));
        double p1 = Math.toRadians(lat), p2 = Math.toRadians(la);
        double h = Math.pow(Math.sin((p2 - p1) / 2), 2) + Math.cos(p1) * Math.cos(p2) * Math.pow(Math.sin(Math.toRadians(lo - lng) / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    private static JsonElement value(String v) {
        return v.matches("-?(0|[1-9]\\d{0,9})(\\.\\d+)?") ? new JsonPrimitive(new BigDecimal(v)) : new JsonPrimitive(v);
    }

    private static boolean has(JsonObject r, String f, String part) {
        return str(r, f) != null && str(r, f).contains(part);
    }

    private static String positive(String v) {
        return num(v) > 0 ? v : null;
    }

    private static String first(String a, String b, String c) {
        return a != null && !a.isEmpty() ? a : b != null && !b.isEmpty() ? b : c;
    }

    private static double num(String v) {
        try {
            return v == null ? 0 : Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
