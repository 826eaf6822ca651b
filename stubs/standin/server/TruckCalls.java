// Stand-in handlers of the vendor server's car-sale (truck) calls: loading, replenishment, truck sales and orders, truck inventory, returning stock, stock per batch.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static standin.server.FinanceCalls.dates;
import static standin.server.FinanceCalls.nextId;
import static standin.server.FinanceCalls.num;
import static standin.server.FinanceCalls.page;
import static standin.server.FinanceCalls.round;
import static standin.server.FinanceCalls.sel;
import static standin.server.FinanceCalls.today;
import static standin.server.StandinServer.VENDER;
import static standin.server.StandinServer.fail;
import static standin.server.StandinServer.ok;
import static standin.server.StandinServer.pick;
import static standin.server.StandinServer.str;

/** Stock is kept per stock (warehouse or truck) and goods in bulk units: table stockgoods {eid, stockid, goodsid, qty}. */
final class TruckCalls {
    private TruckCalls() {
    }

    static String eid(StandinServer.Call c) {
        return str(c.user(), "eid");
    }

    /** Bulk units of a goods in a stock. */
    static double qty(StandinServer s, String eid, Object stockid, Object goodsid) {
        JsonObject r = s.first("stockgoods", "eid", eid, "stockid", String.valueOf(stockid), "goodsid", String.valueOf(goodsid));
        return r == null ? 0 : num(r, "qty");
    }

    static void move(StandinServer s, String eid, Object stockid, Object goodsid, double bulk) {
        JsonObject r = s.first("stockgoods", "eid", eid, "stockid", String.valueOf(stockid), "goodsid", String.valueOf(goodsid));
        if (r == null) {
            r = new JsonObject();
            r.addProperty("eid", Long.parseLong(eid));
            r.addProperty("stockid", Long.parseLong(String.valueOf(stockid)));
            r.addProperty("goodsid", Long.parseLong(String.valueOf(goodsid)));
            s.add("stockgoods", r);
        }
        r.addProperty("qty", round(num(r, "qty") + bulk));
    }

    static double per(JsonObject g) {
        return Math.max(1, num(g, "packunitqty"));
    }

    /** The goods of the enterprise matching filter (name or barcode) and category. */
    static List<JsonObject> goods(StandinServer s, StandinServer.Call c, String filterKey) {
        List<JsonObject> out = new ArrayList<>();
        String f = c.get(filterKey), cat = c.get("catid");
        for (JsonObject g : s.find("goods", "eid", eid(c)))
            if ((f == null || f.isEmpty() || str(g, "goodsname").contains(f) || str(g, "barcode").contains(f))
                    && (cat == null || Integer.parseInt(cat) <= 0 || !g.has("catid") || cat.equals(str(g, "catid"))))
                out.add(g);
        return out;
    }

    /** The 退仓 header: the truck's stock value (应收), its open car-sale orders (总单数) and its last return to a warehouse. */
    private static JsonObject clearanceHeader(StandinServer s, StandinServer.Call c) {
        JsonObject r = new JsonObject();
        double value = 0;
        for (JsonObject g : goods(s, c, "filter")) value += qty(s, eid(c), c.get("carstockid"), str(g, "goodsid")) * num(g, "bulkprice");
        r.addProperty("payvalue", round(value));
        r.addProperty("ordernum", s.find("carsales", "eid", eid(c), "carstockid", c.get("carstockid"), "status", "0").size());
        String last = "";
        for (JsonObject t : s.find("transfers", "eid", eid(c), "type", "2", "carstockid", c.get("carstockid")))
            if (str(t, "createdate").compareTo(last) > 0) last = str(t, "createdate");
        r.addProperty("lastdate", last);
        return r;
    }

    /** A goods line with its stock in a stock split into packs + bulk, under the given field names. */
    static JsonObject line(JsonObject g, double bulk, String id, String name, String pack, String bulkf, String pu, String bu, String puq) {
        JsonObject o = new JsonObject();
        o.add(id, g.get("goodsid"));
        o.add(name, g.get("goodsname"));
        o.add("barcode", g.get("barcode"));
        o.add("spec", g.get("spec"));
        o.add(pu, g.get("packunit"));
        o.add(bu, g.get("bulkunit"));
        o.add(puq, g.get("packunitqty"));
        o.add("packprice", g.get("packprice"));
        o.add("bulkprice", g.get("bulkprice"));
        o.add("upsale", g.get("upsale"));
        o.addProperty(pack, (int) Math.floor(bulk / per(g)));
        o.addProperty(bulkf, round(bulk - Math.floor(bulk / per(g)) * per(g)));
        return o;
    }

    /** A goods to load: nothing chosen yet (packQty/bulkQty), the truck's stock as cpackqty/cbulkqty. */
    static JsonObject toLoad(JsonObject g, double onTruck) {
        JsonObject o = line(g, 0, "goodsid", "goodsname", "packQty", "bulkQty", "packunit", "bulkunit", "packunitqty");
        JsonObject c = line(g, onTruck, "goodsid", "goodsname", "cpackqty", "cbulkqty", "packunit", "bulkunit", "packunitqty");
        o.add("cpackqty", c.get("cpackqty"));
        o.add("cbulkqty", c.get("cbulkqty"));
        o.addProperty("notes", "");
        return o;
    }

    /** A goods to sell from the truck, its stock there and its prices (the last prices, for returns too). */
    static JsonObject toSell(JsonObject g, double onTruck) {
        JsonObject o = line(g, onTruck, "goodsid", "goodsname", "packqty", "bulkqty", "packunit", "bulkunit", "packunitqty");
        o.add("minorderqty", g.get("minorderqty"));
        o.add("salepack", g.get("salepack"));
        o.add("hispackprice", g.get("packprice"));
        o.add("hisbulkprice", g.get("bulkprice"));
        return o;
    }

    /** Bulk units a car-sale order line took off the truck: what it sold, less what it took back. */
    static double taken(JsonObject l) {
        return num(l, "salepackqty") * per(l) + num(l, "salebulkqty") - num(l, "retpackqty") * per(l) - num(l, "retbulkqty");
    }

    /** Bulk units of a goods that a car-sale order took off its truck. */
    static double taken(JsonObject o, String goodsid) {
        double q = 0;
        for (JsonElement e : o.getAsJsonArray("items"))
            if (goodsid.equals(str(e.getAsJsonObject(), "goodsid"))) q += taken(e.getAsJsonObject());
        return q;
    }

    /** When a car-sale order line's return came back: its parts {builddate, qty in bulk}, oldest first; a line saved without them, at its order's date. */
    static JsonArray backs(JsonObject o, JsonObject l) {
        return l.has("backs") ? l.getAsJsonArray("backs") : backs(null, l, str(o, "builddate"));
    }

    /** The return parts of a line saved now: an edit keeps what its order's line of that goods had back, with its dates, oldest first, and dates only the rest now. */
    static JsonArray backs(JsonObject old, JsonObject l, String now) {
        JsonArray out = new JsonArray();
        JsonObject rest = new JsonObject();
        rest.addProperty("builddate", now);
        rest.addProperty("qty", num(l, "retpackqty") * per(l) + num(l, "retbulkqty"));
        for (JsonElement e : old == null ? new JsonArray() : old.getAsJsonArray("items"))
            if (str(e.getAsJsonObject(), "goodsid").equals(str(l, "goodsid")))
                for (JsonElement b : backs(old, e.getAsJsonObject())) {
                    JsonObject k = b.getAsJsonObject().deepCopy();
                    k.addProperty("qty", Math.min(num(rest, "qty"), num(k, "qty")));
                    rest.addProperty("qty", num(rest, "qty") - num(k, "qty"));
                    if (num(k, "qty") > 0) out.add(k);
                }
        if (num(rest, "qty") > 0) out.add(rest);
        return out;
    }

    /** Puts a car-sale order's goods back on its truck. */
    static void putBack(StandinServer s, String eid, JsonObject o) {
        for (JsonElement e : o.getAsJsonArray("items"))
            move(s, eid, str(o, "carstockid"), str(e.getAsJsonObject(), "goodsid"), taken(e.getAsJsonObject()));
    }

    static JsonObject goodsOf(StandinServer s, String eid, Object goodsid) {
        return s.first("goods", "eid", eid, "goodsid", String.valueOf(goodsid));
    }

    static JsonArray items(StandinServer.Call c) {
        return c.body != null && c.body.getAsJsonObject().has("items") ? c.body.getAsJsonObject().getAsJsonArray("items") : new JsonArray();
    }

    static String stockname(StandinServer s, String eid, String stockid) {
        return str(s.first("stocks", "eid", eid, "stockid", stockid), "stockname");
    }

    /** A stock transfer sheet (type 1 上货 warehouse→truck, 2 退仓 truck→warehouse) with its goods. */
    static JsonObject transfer(StandinServer s, StandinServer.Call c, int type, String from, String to, String[] keys) {
        String eid = eid(c);
        JsonObject t = new JsonObject();
        t.addProperty("eid", Long.parseLong(eid));
        t.addProperty("sheetid", nextId(s, "transfers", "sheetid", 900000));
        t.addProperty("type", type);
        t.addProperty("carstockid", Long.parseLong(type == 1 ? to : from));
        t.addProperty("outstockid", Long.parseLong(from));
        t.addProperty("instockid", Long.parseLong(to));
        t.addProperty("stockname", stockname(s, eid, type == 1 ? from : to));
        t.addProperty("createdate", today("yyyy-MM-dd HH:mm:ss"));
        t.addProperty("builddate", str(t, "createdate"));
        t.addProperty("status", 0);
        t.addProperty("note", c.get("notes"));
        JsonArray lines = new JsonArray();
        for (JsonElement e : items(c)) {
            JsonObject i = e.getAsJsonObject(), g = goodsOf(s, eid, str(i, keys[0]));
            if (g == null) continue;
            double bulk = num(i, keys[1]) * per(g) + num(i, keys[2]);
            if (bulk <= 0) continue;
            JsonObject l = line(g, bulk, "goodsid", "goodsname", "packqty", "bulkqty", "packunit", "bulkunit", "packunitqty");
            l.addProperty("itemvalue", round(bulk * num(g, "bulkprice")));
            lines.add(l);
        }
        t.addProperty("goodtypes", lines.size());
        t.addProperty("goodstypes", lines.size());
        t.add("items", lines);
        return t;
    }

    static void register(final StandinServer s) {
        // ---- 上货 / 退仓: transfer sheets ----
        s.on(VENDER + "cartsale/query/transferreport", c -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject t : dates(sel(s, c, "transfers", "type", "carstockid", "sheetid", "flag:status"), c, "createdate", "stardate", "enddate"))
                if (c.get("filter") == null || c.get("filter").isEmpty() || t.toString().contains(c.get("filter"))) out.add(t);
            return ok(page(out, c));
        });
        s.on(VENDER + "cartsale/query/storagedetails", c -> {
            JsonObject t = s.first("transfers", "eid", eid(c), "sheetid", c.get("sheetid"));
            return t == null ? fail("SHEET_NOT_EXIST", "单据不存在") : ok(t);
        });
        // goods to load: the truck's stock of each goods
        s.on(VENDER + "cartsale/query/storagegoods", c -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject g : goods(s, c, "filter"))
                out.add(toLoad(g, qty(s, eid(c), c.get("carstockid"), str(g, "goodsid"))));
            return ok(page(out, c));
        });
        s.on(VENDER + "cartsale/query/cabingoods", c -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject g : goods(s, c, "filter")) {
                double q = qty(s, eid(c), c.get("carstockid"), str(g, "goodsid"));
                if (q > 0) out.add(toLoad(g, q));
            }
            return ok(out);
        });
        s.on(VENDER + "visit/order/goodsstkqty", c -> {
            List<JsonObject> out = new ArrayList<>();
            for (String id : String.valueOf(c.get("goodsids")).split(",")) {
                JsonObject g = goodsOf(s, eid(c), id.trim());
                if (g != null)
                    out.add(line(g, qty(s, eid(c), c.get("stockid"), id.trim()), "goodsid", "goodsname", "stockpackqty", "stockbulkqty", "packunit", "bulkunit", "packunitqty"));
            }
            return ok(out);
        });
        // 批次库存: a goods' stock in a stock per batch, table batchstock {eid, stockid, goodsid, batchid, qty (bulk units)}
        s.on(VENDER + "general/goods/batchqty/query", c -> {
            JsonObject g = goodsOf(s, eid(c), c.get("goodsid"));
            if (g == null) return fail("GOODS_NOT_EXIST", "商品不存在");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject b : s.find("batchstock", "eid", eid(c), "stockid", c.get("stockid"), "goodsid", c.get("goodsid"))) {
                JsonObject o = pick(b, "eid", "stockid", "goodsid", "batchid", "qty");
                for (String f : new String[]{"packunitqty", "packunit", "bulkunit"}) o.add(f, g.get(f));
                out.add(o);
            }
            return ok(out);
        });
        s.on(VENDER + "cartsale/submit/storageorder", c -> {
            JsonObject b = c.body.getAsJsonObject();
            String from = str(b, "outstockid"), to = str(b, "instockid");
            if (from == null || Integer.parseInt(from) <= 0) return fail("STOCK_EMPTY", "请选择仓库");
            if (s.first("stocks", "eid", eid(c), "stockid", to) == null) return fail("STOCK_EMPTY", "请先选择车销仓库");
            JsonObject t = transfer(s, c, 1, from, to, new String[]{"goodsid", "packqty", "bulkqty"});
            for (JsonElement e : t.getAsJsonArray("items")) {
                JsonObject l = e.getAsJsonObject();
                double bulk = num(l, "packqty") * num(l, "packunitqty") + num(l, "bulkqty");
                if (bulk > qty(s, eid(c), from, str(l, "goodsid")))
                    return fail("STOCK_NOT_ENOUGH", str(l, "goodsname") + "库存不足");
            }
            s.add("transfers", t);
            return ok(pick(t, "sheetid", "builddate"));
        });

        // ---- 补货 ----
        s.on(VENDER + "cartsale/ask/add", c -> {
            JsonObject b = c.body.getAsJsonObject(), u = c.user();
            if (items(c).size() == 0) return fail("GOODS_EMPTY", "请选择补货商品");
            JsonObject a = pick(b, "refsheetid", "stockid", "outstockid", "askdate", "notes", "fromid", "savetype", "items");
            a.addProperty("eid", Long.parseLong(eid(c)));
            a.addProperty("sheettype", 1); // made in the app: 手工补货 (the app leaves its sheettype unset)
            a.addProperty("sheetid", nextId(s, "asks", "sheetid", 910000));
            a.addProperty("stockname", stockname(s, eid(c), str(b, "outstockid")));
            a.addProperty("outstockname", stockname(s, eid(c), str(b, "stockid")));
            a.addProperty("status", 0);
            a.add("userid", u.get("userid"));
            a.add("operator", u.get("realname"));
            a.addProperty("editdate", today("yyyy-MM-dd HH:mm:ss"));
            double qty = 0, value = 0;
            for (JsonElement e : a.getAsJsonArray("items")) {
                JsonObject i = e.getAsJsonObject(), g = goodsOf(s, eid(c), str(i, "goodsid"));
                qty += num(i, "packqty") + num(i, "bulkqty");
                value += num(i, "packqty") * num(i, "packprice") + num(i, "bulkqty") * num(i, "bulkprice");
                i.addProperty("itemvalue", round(num(i, "packqty") * num(i, "packprice") + num(i, "bulkqty") * num(i, "bulkprice")));
                for (String f : new String[]{"goodsname", "barcode", "spec", "packunit", "bulkunit", "packunitqty"}) i.add(f, g == null ? null : g.get(f));
                i.add("uname", i.get("bulkunit"));
            }
            a.addProperty("goodscount", items(c).size());
            a.addProperty("purqty", qty);
            a.addProperty("purvalue", round(value));
            s.add("asks", a);
            return ok(num(a, "sheetid"));
        });
        s.on(VENDER + "cartsale/ask/list", c -> {
            List<JsonObject> out = dates(sel(s, c, "asks", "stockid", "status", "sheettype", "sheetquerykey:sheetid"), c, "askdate", "bdate", "edate");
            return ok(page(out, c));
        });
        s.on(VENDER + "cartsale/ask/get", c -> {
            JsonObject a = s.first("asks", "eid", eid(c), "sheetid", c.get("sheetid"));
            return a == null ? fail("SHEET_NOT_EXIST", "补货单不存在") : ok(a);
        });

        // ---- 车销: goods on the truck, the sale order ----
        s.on(VENDER + "cartsale/query/carsaleordergoods", c -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject g : goods(s, c, "filter")) out.add(toSell(g, qty(s, eid(c), c.get("carstockid"), str(g, "goodsid"))));
            return ok(page(out, c));
        });
        s.on(VENDER + "cartsale/query/carcabinordergoods", c -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject g : goods(s, c, "filter")) {
                double q = qty(s, eid(c), c.get("carstockid"), str(g, "goodsid"));
                if (q > 0) out.add(toSell(g, q));
            }
            return ok(out);
        });
        s.on(VENDER + "cartsale/query/untreatedgoods", c -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject u : s.find("untreatedgoods", "eid", eid(c), "custid", c.get("custid"))) {
                JsonObject g = goodsOf(s, eid(c), str(u, "goodsid"));
                if (g == null) continue;
                JsonObject o = line(g, qty(s, eid(c), c.get("carstockid"), str(g, "goodsid")), "goodsid", "goodsname", "packqty", "bulkqty", "packunit", "bulkunit", "packunitqty");
                for (String f : new String[]{"spackqty", "sbulkqty", "cpackqty", "cbulkqty"}) o.addProperty(f, num(u, f));
                out.add(o);
            }
            return ok(out);
        });
        s.on(VENDER + "cartsale/submit/deleteuntreatedgoods", c -> {
            int n = 0;
            for (JsonElement e : items(c))
                for (JsonObject u : s.find("untreatedgoods", "eid", eid(c), "custid", c.get("custid"), "goodsid", str(e.getAsJsonObject(), "goodsid")))
                    n += s.remove("untreatedgoods", u) ? 1 : 0;
            return ok(n);
        });
        s.on(VENDER + "cartsale/submit/carsaleorder", c -> {
            String eid = eid(c), car = c.get("carstockid"), cust = c.get("custid");
            JsonObject u = c.user(), cu = s.first("customers", "eid", eid, "custid", cust);
            if (s.first("stocks", "eid", eid, "stockid", car) == null) return fail("STOCK_EMPTY", "请先选择车销仓库");
            if (cu == null) return fail("CUST_NOT_EXIST", "客户不存在");
            if (items(c).size() == 0) return fail("GOODS_EMPTY", "请选择商品");
            String now = today("yyyy-MM-dd HH:mm:ss");
            // an edited order (its sheetid) is replaced: what it took goes back on the truck
            JsonObject old = num(c, "sheetid") > 0 ? s.first("carsales", "eid", eid, "sheetid", c.get("sheetid")) : null;
            if (num(c, "sheetid") > 0 && old == null) return fail("SHEET_NOT_EXIST", "车销单不存在");
            if (old != null && num(old, "status") != 0) return fail("SHEET_CHECKED", "单据已审核，不能操作");
            JsonArray lines = new JsonArray();
            double sale = 0, ret = 0;
            int salePack = 0, retPack = 0;
            double saleBulk = 0, retBulk = 0;
            for (JsonElement e : items(c)) {
                JsonObject i = e.getAsJsonObject(), g = goodsOf(s, eid, str(i, "goodsid"));
                if (g == null) return fail("GOODS_NOT_EXIST", "商品不存在");
                double out = num(i, "packqty") * per(g) + num(i, "bulkqty") + num(i, "gpackqty") * per(g) + num(i, "gbulkqty");
                if (out > qty(s, eid, car, str(g, "goodsid")) + (old == null ? 0 : taken(old, str(g, "goodsid"))))
                    return fail("STOCK_NOT_ENOUGH", str(g, "goodsname") + "车存不足");
                JsonObject l = pick(g, "goodsid", "barcode", "goodsname", "spec", "packunitqty");
                l.add("salepackqty", i.get("packqty"));
                l.add("salebulkqty", i.get("bulkqty"));
                l.add("salepackprice", i.get("packprice"));
                l.add("salebulkprice", i.get("bulkprice"));
                l.add("salepackunit", g.get("packunit"));
                l.add("salebulkunit", g.get("bulkunit"));
                l.add("retpackqty", i.get("rpackqty"));
                l.add("retbulkqty", i.get("rbulkqty"));
                l.add("retpackprice", i.get("rpackprice"));
                l.add("retbulkprice", i.get("rbulkprice"));
                l.add("retbulkunit", g.get("bulkunit"));
                l.add("reasonid", i.get("reasonid")); // 退货原因 (dictionary 1004), shown by its name
                JsonObject why = s.first("paras", "eid", eid, "paraid", "1004", "paraval", "" + i.get("reasonid"));
                l.addProperty("retnote", why == null ? "" : str(why, "paraname"));
                l.add("backs", backs(old, l, now)); // when its return came back
                double sv = round(num(i, "packqty") * num(i, "packprice") + num(i, "bulkqty") * num(i, "bulkprice"));
                double rv = round(num(i, "rpackqty") * num(i, "rpackprice") + num(i, "rbulkqty") * num(i, "rbulkprice"));
                l.addProperty("saleitemvalue", sv);
                l.addProperty("retitemvalue", rv);
                lines.add(l);
                sale += sv;
                ret += rv;
                salePack += (int) num(i, "packqty");
                saleBulk += num(i, "bulkqty");
                retPack += (int) num(i, "rpackqty");
                retBulk += num(i, "rbulkqty");
            }
            if (old != null) {
                putBack(s, eid, old);
                s.remove("carsales", old);
            }
            for (JsonElement e : items(c)) {
                JsonObject i = e.getAsJsonObject(), g = goodsOf(s, eid, str(i, "goodsid"));
                double sold = (num(i, "packqty") + num(i, "gpackqty")) * per(g) + num(i, "bulkqty") + num(i, "gbulkqty");
                move(s, eid, car, str(i, "goodsid"), -sold + num(i, "rpackqty") * per(g) + num(i, "rbulkqty"));
                // the customer's pending goods (reserved) less what was delivered; a row goes when nothing is left
                List<JsonObject> pending = s.find("untreatedgoods", "eid", eid, "custid", cust, "goodsid", str(i, "goodsid"));
                for (JsonObject x : pending) {
                    double left = Math.max(0, num(x, "spackqty") * per(g) + num(x, "sbulkqty") - sold);
                    sold = Math.max(0, sold - num(x, "spackqty") * per(g) - num(x, "sbulkqty"));
                    x.addProperty("spackqty", (int) Math.floor(left / per(g)));
                    x.addProperty("sbulkqty", round(left - Math.floor(left / per(g)) * per(g)));
                    if (left == 0 && num(x, "cpackqty") == 0 && num(x, "cbulkqty") == 0) s.remove("untreatedgoods", x);
                }
                // a 预定 (opackqty/obulkqty) becomes the customer's pending goods; a pending row's own 预定, sent again when it is delivered, is not added twice
                if ((num(i, "opackqty") > 0 || num(i, "obulkqty") > 0) && pending.isEmpty()) {
                    JsonObject x = pick(i, "goodsid");
                    x.addProperty("eid", Long.parseLong(eid));
                    x.addProperty("custid", Long.parseLong(cust));
                    x.addProperty("spackqty", (int) num(i, "opackqty"));
                    x.addProperty("sbulkqty", num(i, "obulkqty"));
                    s.add("untreatedgoods", x);
                }
            }
            double total = round(sale - ret), rec = num(c, "recvalue");
            JsonObject o = new JsonObject();
            o.addProperty("eid", Long.parseLong(eid));
            o.addProperty("sheetid", old != null ? (long) num(old, "sheetid") : nextId(s, "carsales", "sheetid", 400000));
            o.addProperty("custid", Long.parseLong(cust));
            o.add("custname", cu.get("custname"));
            o.add("contact", cu.get("contact"));
            o.add("telephone", cu.get("telephone"));
            o.add("storeaddress", cu.get("custaddress"));
            o.addProperty("carstockid", Integer.parseInt(car));
            o.addProperty("stockname", stockname(s, eid, car));
            o.addProperty("saleamount", round(sale));
            o.addProperty("retamount", round(ret));
            o.addProperty("salerealamount", total);
            o.addProperty("salepackcount", salePack);
            o.addProperty("salebulkcount", saleBulk);
            o.addProperty("retpackcount", retPack);
            o.addProperty("retbulkcount", retBulk);
            o.addProperty("recvalue", rec);
            o.addProperty("payflag", rec == 0 ? 0 : rec >= total ? 2 : 1);
            o.addProperty("goodscount", lines.size());
            o.addProperty("status", 0);
            o.addProperty("builddate", now);
            o.addProperty("notes", c.get("notes"));
            o.add("userid", u.get("userid"));
            o.add("username", u.get("realname"));
            o.add("items", lines);
            s.add("carsales", o);
            return ok(pick(o, "sheetid", "stockname", "builddate", "status"));
        });

        // ---- 车销单 ----
        s.on(VENDER + "cartsale/query/carsaleorderlist", c -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : dates(sel(s, c, "carsales", "custid", "sheetid", "custname", "carstockid", "status", "payflag", "username"), c, "builddate", "startdate", "enddate"))
                if (c.get("filter") == null || c.get("filter").isEmpty() || str(o, "custname").contains(c.get("filter")) || str(o, "sheetid").contains(c.get("filter")))
                    out.add(o);
            return ok(page(out, c));
        });
        s.on(VENDER + "cartsale/query/carsaleorderdetail", c -> {
            JsonObject o = s.first("carsales", "eid", eid(c), "sheetid", c.get("sheetid"));
            if (o == null) return fail("SHEET_NOT_EXIST", "车销单不存在");
            o = o.deepCopy();
            if (!o.has("checker")) o.addProperty("checker", ""); // none until audited
            return ok(o);
        });
        // audit: 已审核; cancel: the order goes and its goods go back on the truck
        s.on(VENDER + "cartsale/operat/carsaleorder", c -> {
            JsonObject o = s.first("carsales", "eid", eid(c), "sheetid", c.get("sheetid"));
            if (o == null) return fail("SHEET_NOT_EXIST", "车销单不存在");
            if (num(o, "status") != 0) return fail("SHEET_CHECKED", "单据已审核，不能操作");
            if ("audit".equals(c.get("operattype"))) {
                o.addProperty("status", 1);
                o.add("checker", c.user().get("realname"));
                o.addProperty("checkerdate", today("yyyy-MM-dd HH:mm:ss"));
            } else if ("cancel".equals(c.get("operattype"))) {
                putBack(s, eid(c), o);
                s.remove("carsales", o);
            } else return fail("OPERAT_ERROR", "不支持的操作");
            return ok(null);
        });

        // ---- 库存管理 ----
        s.on(VENDER + "cartsale/query/stockgoodslist", c -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject g : goods(s, c, "querykey")) {
                double q = qty(s, eid(c), c.get("carstockid"), str(g, "goodsid"));
                if (q != 0) out.add(line(g, q, "goodsid", "goodsname", "packqty", "bulkqty", "packunit", "bulkunit", "packunitqty"));
            }
            return ok(out);
        });
        s.on(VENDER + "cartsale/submit/modifystockgoods", c -> {
            String car = c.get("carstockid");
            if (s.first("stocks", "eid", eid(c), "stockid", car) == null) return fail("STOCK_EMPTY", "请先选择车销仓库");
            for (JsonElement e : items(c)) {
                JsonObject i = e.getAsJsonObject(), g = goodsOf(s, eid(c), str(i, "goodsid"));
                if (g == null) return fail("GOODS_NOT_EXIST", "商品不存在");
                double want = num(i, "packqty") * per(g) + num(i, "bulkqty");
                move(s, eid(c), car, str(i, "goodsid"), want - qty(s, eid(c), car, str(i, "goodsid")));
            }
            return ok(null);
        });

        // ---- 退仓 ----
        s.on(VENDER + "cartsale/query/clearancegoodslist", c -> {
            JsonObject r = clearanceHeader(s, c);
            JsonArray rows = new JsonArray();
            for (JsonObject g : goods(s, c, "filter")) {
                double q = qty(s, eid(c), c.get("carstockid"), str(g, "goodsid"));
                if (q != 0) rows.add(line(g, q, "goodsid", "goodsname", "packqty", "bulkqty", "packunit", "bulkunit", "packunitqty"));
            }
            r.add("rows", rows);
            return ok(r);
        });
        // goods customers gave back onto the truck (return lines of its car-sale orders)
        s.on(VENDER + "cartsale/query/backgoods", c -> {
            List<JsonObject> rets = new ArrayList<>(); // each return line {goodsid, reasonid, builddate, qty in bulk}
            for (JsonObject o : s.find("carsales", "eid", eid(c), "carstockid", c.get("carstockid")))
                for (JsonElement e : o.getAsJsonArray("items"))
                    for (JsonElement b : backs(o, e.getAsJsonObject())) {
                        JsonObject r = pick(e.getAsJsonObject(), "goodsid", "reasonid");
                        r.add("builddate", b.getAsJsonObject().get("builddate"));
                        r.add("qty", b.getAsJsonObject().get("qty"));
                        rets.add(r);
                    }
            rets.sort((x, y) -> str(x, "builddate").compareTo(str(y, "builddate"))); // oldest first
            List<JsonObject> sheets = s.find("transfers", "eid", eid(c), "type", "2", "carstockid", c.get("carstockid"));
            sheets.sort((x, y) -> str(x, "createdate").compareTo(str(y, "createdate")));
            for (JsonObject t : sheets) // each 退仓 sheet takes back the returns made before it, oldest first
                for (JsonElement e : t.getAsJsonArray("items")) {
                    JsonObject l = e.getAsJsonObject();
                    double take = num(l, "packqty") * per(l) + num(l, "bulkqty");
                    for (JsonObject r : rets)
                        if (str(r, "goodsid").equals(str(l, "goodsid")) && str(r, "builddate").compareTo(str(t, "createdate")) <= 0) {
                            double d = Math.min(take, num(r, "qty"));
                            r.addProperty("qty", num(r, "qty") - d);
                            take -= d;
                        }
                }
            java.util.Map<String, Double> back = new java.util.LinkedHashMap<>();
            String why = c.get("reasonidstr") == null || c.get("reasonidstr").isEmpty() ? null : "," + c.get("reasonidstr") + ",";
            for (JsonObject r : rets)
                if (why == null || why.contains("," + str(r, "reasonid") + ",")) back.merge(str(r, "goodsid"), num(r, "qty"), Double::sum); // of the chosen reasons only
            JsonObject r = clearanceHeader(s, c); // the header as 整车退仓's
            JsonArray rows = new JsonArray();
            for (java.util.Map.Entry<String, Double> b : back.entrySet()) {
                JsonObject g = goodsOf(s, eid(c), b.getKey());
                if (g != null && b.getValue() > 0)
                    rows.add(line(g, b.getValue(), "goodsid", "goodsname", "packqty", "bulkqty", "packunit", "bulkunit", "packunitqty"));
            }
            r.add("rows", rows);
            return ok(r);
        });
        s.on(VENDER + "cartsale/submit/createclearanceorder", c -> {
            JsonObject b = c.body.getAsJsonObject();
            String car = str(b, "carstockid"), to = str(b, "stockid");
            if (s.first("stocks", "eid", eid(c), "stockid", to) == null) return fail("STOCK_EMPTY", "请选择退货仓库");
            JsonObject t = transfer(s, c, 2, car, to, new String[]{"goodsid", "packqty", "bulkqty"});
            if (t.getAsJsonArray("items").size() == 0) return fail("GOODS_EMPTY", "未选择退仓商品，无需退仓！");
            for (JsonElement e : t.getAsJsonArray("items")) {
                JsonObject l = e.getAsJsonObject();
                double bulk = num(l, "packqty") * num(l, "packunitqty") + num(l, "bulkqty");
                if (bulk > qty(s, eid(c), car, str(l, "goodsid"))) return fail("STOCK_NOT_ENOUGH", str(l, "goodsname") + "车存不足");
            }
            for (JsonElement e : t.getAsJsonArray("items")) {
                JsonObject l = e.getAsJsonObject();
                double bulk = num(l, "packqty") * num(l, "packunitqty") + num(l, "bulkqty");
                move(s, eid(c), car, str(l, "goodsid"), -bulk);
                move(s, eid(c), to, str(l, "goodsid"), bulk);
            }
            s.add("transfers", t);
            return ok(pick(t, "sheetid", "builddate"));
        });
    }
}
