/*
 * Part of the stand-in backend (test sources, package backend): it replaces the app's remote servers
 * in tests and runs. This file holds the state (users by phone, the SMS codes issued, sessions,
 * drawing jobs and works, points and their log, orders, feedback, saved prompts) and answers each
 * path the app calls with the envelope its callers read: {"status":"1001","message":...,"data":...}.
 * Drawing and writing are plain stand-ins (a generated plain picture, a short text made from the
 * request). Nothing here grants membership, points or free uses: orders stay unpaid, and only the
 * test methods of StandInServer give them.
 */
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

final class Backend {

    /** Host the served files are named under (every host answers them). */
    static final String FILES = "https://files.example";
    /** A job counts as running until it has been polled once, or for this long. */
    static final long JOB_MILLIS = 5000;

    /** One request: route is the last two path segments, e.g. "api_user/user_Login". */
    static final class Req {
        String route;
        Map<String, String> params = new HashMap<>();
        /** The uploaded parts named "img", in order. */
        List<byte[]> imgs = new ArrayList<>();

        String p(String name) {
            String v = params.get(name);
            return v == null ? "" : v.trim();
        }
    }

    /** The envelope the app reads: status, message and the payload in data. */
    static final class Reply {
        final String status;
        final String message;
        final Object data;

        Reply(String status, String message, Object data) {
            this.status = status;
            this.message = message;
            this.data = data;
        }

        String json() {
            JSONObject o = new JSONObject(true);
            o.put("status", status);
            o.put("message", message);
            o.put("data", data);
            return JSON.toJSONString(o);
        }
    }

    static final class User {
        String uuid;
        String phone;
        String nick;
        List<String> sessions = new ArrayList<>();
        int points;
        int freeUses;
        int vipKind;
        long vipFrom;
        long vipTo;
        /** Points log, newest first. */
        List<JSONObject> log = new ArrayList<>();

        boolean vip() {
            return vipKind != 0 && vipTo > System.currentTimeMillis();
        }
    }

    /** A drawing job and, once done, the work it made (hualangType 1 picture, 2 video). */
    static final class Work {
        String uuid;
        String userId;
        String prompt;
        String styleName;
        String resolution;
        String source = "";
        String imgUrl = "";
        String thumbUrl = "";
        int aidrawType;
        int hualangType = 1;
        int w;
        int h;
        long created = System.currentTimeMillis();
        int polls;
        boolean done;
    }

    /** A served file; pictures are made on first request. */
    static final class Pic {
        byte[] bytes;
        String type = "image/png";
        int w;
        int h;
        String seed;

        synchronized byte[] bytes() {
            if (bytes == null) {
                bytes = Media.png(w, h, seed);
            }
            return bytes;
        }
    }

    static final String[][] TEXT_STYLES = {{"t1", "通用"}, {"t2", "二次元"}, {"t3", "水彩"}, {"t4", "油画"}};
    static final String[][] IMAGE_STYLES = {{"i1", "通用"}, {"i2", "一键美化"}, {"i3", "二次元"}};
    static final String[][] FREE_STYLES = {{"f1", "通用"}, {"f2", "二次元"}};
    static final int STYLE_COST = 2;
    /** uuid, ratio, description, width, height. */
    static final String[][] RATIOS = {{"r11", "1:1", "头像", "512", "512"}, {"r34", "3:4", "竖图", "384", "512"},
            {"r43", "4:3", "横图", "512", "384"}, {"r916", "9:16", "手机壁纸", "288", "512"},
            {"r169", "16:9", "电脑壁纸", "512", "288"}};
    static final String[][] GALLERY_TYPES = {{"1", "推荐"}, {"2", "二次元"}, {"3", "风景"}, {"4", "人像"}};
    static final String[] PROMPTS = {"星空下的小木屋，暖色灯光", "樱花树下的少女，微风", "雪山湖泊倒影，清晨",
            "赛博城市夜景，霓虹灯", "草地上奔跑的小猫，阳光", "海边的灯塔，黄昏"};
    static final String[] CHAT_TYPES = {"写作", "职场", "学习", "营销", "生活", "娱乐", "文案", "翻译", "编程", "情感",
            "健康", "旅行"};
    static final String[] BANNED = {"色情", "暴力", "血腥", "赌博", "毒品"};
    /** Points packs: name, price, points, recommended. */
    static final String[][] POINT_PACKS = {{"积分60", "6", "60", "0"}, {"积分300", "28", "300", "1"},
            {"积分1000", "88", "1000", "0"}};
    /** Plans: name, days, price, original price, recommended, auto-renew, lifetime. */
    static final String[][] PLANS = {{"月度会员", "30", "18", "30", "0", "1", "0"}, {"季度会员", "90", "45", "90", "0", "0", "0"},
            {"年度会员", "365", "128", "360", "1", "0", "0"}, {"永久会员", "36500", "198", "598", "0", "0", "1"}};
    static final String[][] TEXIAO = {{"tx1", "推近"}, {"tx2", "拉远"}, {"tx3", "平移"}};
    static final String[][] SPELL_LABELS = {{"画质", "高清", "精致细节", "8K"}, {"风格", "水彩", "油画", "赛博朋克"},
            {"光线", "柔光", "逆光", "黄昏"}};

    final Map<String, User> usersByPhone = new HashMap<>();
    final Map<String, User> usersById = new HashMap<>();
    /** phone -> {code, issued millis}. */
    final Map<String, String[]> smsCodes = new HashMap<>();
    final Map<String, Work> works = new LinkedHashMap<>();
    final Map<String, Pic> files = new HashMap<>();
    final List<JSONObject> gallery = new ArrayList<>();
    final List<String> dislikes = new ArrayList<>();
    final List<JSONObject> feedback = new ArrayList<>();
    final List<JSONObject> orders = new ArrayList<>();
    final List<JSONObject> spells = new ArrayList<>();
    String updateVersion;
    String updateUrl;
    String updateMessage;
    final SecureRandom random = new SecureRandom();

    Backend() {
        for (String[] t : GALLERY_TYPES) {
            for (int i = 0; i < 6; i++) {
                String[] r = RATIOS[i % RATIOS.length];
                String uuid = "g" + t[0] + "_" + i;
                String url = pic(uuid, Integer.parseInt(r[3]), Integer.parseInt(r[4]), uuid);
                // the first category's last two entries are shortcut cards: 90 (image to image), 91 (gallery)
                JSONObject g = obj("uuid", uuid, "type_id", t[0], "type", 0, "img_url", url, "img_url_suoluetu", url,
                        "img_url_list", new JSONArray(Arrays.<Object>asList(url)), "resolution", r[1],
                        "prompt", PROMPTS[(i + Integer.parseInt(t[0])) % PROMPTS.length],
                        "style_name", TEXT_STYLES[i % TEXT_STYLES.length][1], "style_value", "",
                        "user_name", "画友" + t[0] + i, "create_time", time(System.currentTimeMillis()),
                        "model", 0, "model_name", "文生图", "hualang_type", "1".equals(t[0]) && i >= 4 ? 86 + i : 0, "image", "");
                gallery.add(g);
            }
        }
    }

    synchronized Reply handle(Req r) {
        switch (r.route) {
            case "api_user/send_verification_code": return sendCode(r);
            case "api_user/user_Login": return login(r);
            case "api_user/check_user_is_member": return isVip(r);
            case "api_user/user_log_off": return logOff(r);
            case "api_jifen/get_user_jifen_history": return jifenLog(r);
            case "api_user/getlist_guige_apk": return "1".equals(r.p("geshi")) ? pointPacks() : plans();
            case "api_user/getlist_guige_dingyue": return plans();
            case "api_user/get_wx_config":
                return ok("", obj("mchid", "standin-mch", "key", "standin-key", "id_sys_wx_config", "1"));
            case "api_user/buy_member": return order(r, "wx");
            case "api_user/buy_member_ai": return order(r, "ali");
            case "api_aidraw_make/check_user_processing": return checkProcessing(r);
            case "api_aidraw/is_contain_weijinci": return banned(r);
            case "api_aidraw_make/create_img_asy": return createJob(r);
            case "api_aidraw_make/get_hualang_byId": return pollJob(r);
            case "api_aidraw/text3Img_free": return freeDraw(r);
            case "api_aidraw/get_text_free": return ok("", freeText(r.p("fengge_name")));
            case "api_aidraw/get_aidraw_model_fengge": return styles(r);
            case "api_aidraw/get_resolution_list": return ratios(r);
            case "api_aidraw/get_random_text": return ok("", PROMPTS[random.nextInt(PROMPTS.length)]);
            case "api_aidraw/get_is_show": return ok("", obj("is_show_chonghui", 1));
            case "api_aidraw/get_video_texiao": return texiao();
            case "api_aidraw/img2Img_use_makeVideo": return drawForVideo(r);
            case "api_aidraw/img_to_video": return video(r);
            case "api_aidraw/get_hualang_type": return galleryTypes();
            case "api_aidraw/get_hualang": return galleryEntries(r);
            case "api_aidraw/get_hualang_tuijian": return galleryBanner();
            case "api_aidraw/hualang_dislike": return dislike(r);
            case "api_user/user_feedback": return feedback(r);
            case "api_aidraw/get_aidraw_log": return worksList(r);
            case "api_aidraw/delete_aidraw_record": return deleteWorks(r);
            case "api_chatgpt/get_prompt": return chatPrompts();
            case "api_chatgpt/get_chuangzuo_type": return chatTypes();
            case "api_chatgpt/get_chuangzuo": return chatItems(r.p("type"));
            case "api_chatgpt/get_chuangzuo_example": return chatExamples(r.p("id_chuangzuo"));
            case "api_zhouyu/get_zhouyu_list_by_label": return spellLabels();
            case "api_zhouyu/add_to_shoucangjia": return saveSpell(r);
            case "api_zhouyu/get_shoucang_zhouyu_list": return savedSpells(r);
            case "api_zhouyu/delete_shoucang_zhouyu": return deleteSpell(r);
            case "api_user/check_versions": return checkVersion(r);
            case "api_toutiao_hui/toutiao_jihuo":
            case "api_tool/add_click_log":
            case "api_user/user_guiji":
                return ok("", "");
            default:
                return null;
        }
    }

    // ---- users, codes and sessions ----

    Reply sendCode(Req r) {
        String phone = r.p("phone").replace(" ", "");
        if (!phone.matches("\\d{11}")) {
            return fail("请输入正确的手机号");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, new String[]{code, String.valueOf(System.currentTimeMillis())});
        return ok("短信验证码已发送", "");
    }

    Reply login(Req r) {
        String phone = r.p("phone").replace(" ", "");
        String[] sent = smsCodes.get(phone);
        if (sent == null) {
            return fail("请先获取验证码");
        }
        if (!sent[0].equals(r.p("code")) || System.currentTimeMillis() - Long.parseLong(sent[1]) > 10 * 60 * 1000) {
            return fail("验证码错误或已过期");
        }
        smsCodes.remove(phone);
        User u = usersByPhone.get(phone);
        if (u == null) {
            u = new User();
            u.uuid = UUID.randomUUID().toString().replace("-", "");
            u.phone = phone;
            u.nick = "用户" + phone.substring(7);
            usersByPhone.put(phone, u);
            usersById.put(u.uuid, u);
        }
        String session = UUID.randomUUID().toString().replace("-", "");
        u.sessions.add(session);
        return ok("登录成功", obj("uuid", u.uuid, "phone", u.phone, "nick_name", u.nick,
                "wechat_photo", pic("avatar_" + u.uuid, 132, 132, u.uuid), "device_id", session));
    }

    /** The user of a call that names id_user and device_id, or null when that is no live session. */
    User session(Req r) {
        User u = usersById.get(r.p("id_user"));
        return u != null && u.sessions.contains(r.p("device_id")) ? u : null;
    }

    Reply isVip(Req r) {
        User u = usersById.get(r.p("id_user"));
        if (u == null) {
            return fail("未登录");
        }
        boolean vip = u.vip();
        return ok("", obj("free_times", u.freeUses, "jifen", u.points, "vip_name", vip ? u.vipKind : 0,
                "member_type", vip ? u.vipKind : 0, "is_member", vip ? 1 : 0,
                "time_from", vip ? day(u.vipFrom) : "", "time_to", vip ? day(u.vipTo) : ""));
    }

    Reply logOff(Req r) {
        User u = usersById.remove(r.p("id_user"));
        if (u == null) {
            return fail("用户不存在");
        }
        usersByPhone.remove(u.phone);
        works.values().removeIf(w -> w.userId.equals(u.uuid));
        spells.removeIf(s -> u.uuid.equals(s.getString("id_user")));
        return ok("注销成功", "");
    }

    // ---- points, plans and orders ----

    Reply jifenLog(Req r) {
        User u = usersById.get(r.p("id_user"));
        int page = Math.max(1, toInt(r.p("currPage"), 1));
        if (u == null || u.log.size() <= (page - 1) * 10) {
            return fail(page == 1 ? "暂无积分记录" : "没有更多数据了");
        }
        return ok("", new JSONArray(new ArrayList<>(u.log.subList((page - 1) * 10, Math.min(u.log.size(), page * 10)))));
    }

    /** The app shows type_trans_desc as the amount: the signed change ("-2", "+300"). */
    void addLog(User u, int delta, String desc) {
        String change = (delta > 0 ? "+" : "") + delta;
        u.log.add(0, obj("uuid", UUID.randomUUID().toString(), "create_time", time(System.currentTimeMillis()),
                "jifen", change, "type_trans_desc", change, "jifen_desc", desc));
    }

    Reply pointPacks() {
        JSONArray list = new JSONArray();
        for (String[] p : POINT_PACKS) {
            list.add(obj("guige_name", p[0], "zhekou_money", p[1], "original_money", p[1], "huihuaquan_count", p[2],
                    "huihuaquan_count_give", "0", "is_tuijian", toInt(p[3], 0), "desc", p[2] + "积分"));
        }
        return ok("", list);
    }

    Reply plans() {
        JSONArray list = new JSONArray();
        for (String[] p : PLANS) {
            list.add(obj("guige_name", p[0], "days", toInt(p[1], 0), "zhekou_money", p[2], "original_money", p[3],
                    "is_tuijian", toInt(p[4], 0), "is_sign", toInt(p[5], 0), "is_forever", toInt(p[6], 0),
                    "desc", p[0] + "，畅享无限次绘画", "tishiList", new JSONArray()));
        }
        return ok("", list);
    }

    /** Records an unpaid order; no wallet ever confirms it here. */
    Reply order(Req r, String channel) {
        User u = usersById.get(r.p("id_user"));
        if (u == null) {
            return fail("请先登录");
        }
        String money = null;
        for (String[] p : POINT_PACKS) {
            money = p[0].equals(r.p("guige_name")) ? p[1] : money;
        }
        for (String[] p : PLANS) {
            money = p[0].equals(r.p("guige_name")) ? p[2] : money;
        }
        if (money == null) {
            return fail("规格不存在");
        }
        String no = "SI" + System.currentTimeMillis() + random.nextInt(1000);
        String nonce = UUID.randomUUID().toString().replace("-", "");
        orders.add(obj("orderNo", no, "id_user", u.uuid, "guige_name", r.p("guige_name"), "money", money,
                "channel", channel, "paid", false, "create_time", time(System.currentTimeMillis())));
        if ("wx".equals(channel)) {
            return ok("", obj("orderNo", no, "nonce_str", nonce));
        }
        return ok("", "app_id=standin&method=alipay.trade.app.pay&out_trade_no=" + no + "&total_amount=" + money);
    }

    // ---- drawing jobs ----

    /** Set by a test: the drawing queue is full. */
    boolean queueFull;

    /** Takes the price of one job: free for VIP, else a free use, else points; else the paywall answer. */
    Reply charge(User u, int cost, String what) {
        if (u.vip()) {
            return null;
        }
        if (u.freeUses > 0) {
            u.freeUses--;
            return null;
        }
        if (u.points >= cost) {
            u.points -= cost;
            addLog(u, -cost, what);
            return null;
        }
        if (u.points > 0) {
            return new Reply("1004", "积分不足，请充值积分后使用", "");
        }
        return new Reply("1006", "当前次数已用完，请购买会员获取更多次数。", "");
    }

    boolean running(User u) {
        for (Work w : works.values()) {
            if (w.userId.equals(u.uuid) && !finishIfDue(w).done) {
                return true;
            }
        }
        return false;
    }

    Reply checkProcessing(Req r) {
        User u = session(r);
        if (u == null) {
            return new Reply("1009", "账号登录过期，请重新登录", "");
        }
        return running(u) ? fail("您有正在合成中的记录，不能发起新的绘画创作。") : ok("", "");
    }

    Reply banned(Req r) {
        StringBuilder found = new StringBuilder();
        for (String b : BANNED) {
            if (r.p("prompt").contains(b)) {
                found.append(found.length() == 0 ? "" : ",").append(b);
            }
        }
        return ok("", found.toString());
    }

    /** aidraw_type 0 text (form), 1 image (one "img" part), 2 partial redraw ("img" source, then mask). */
    Reply createJob(Req r) {
        User u = session(r);
        if (u == null) {
            return new Reply("1009", "账号登录过期，请重新登录", "");
        }
        if (running(u)) {
            return fail("您有正在合成中的记录，不能发起新的绘画创作。");
        }
        int type = toInt(r.p("aidraw_type"), 0);
        String[] style = style(r.p("id_fengge"));
        if (style == null) {
            return fail("风格不存在，请重新选择");
        }
        Work w = new Work();
        w.aidrawType = type;
        w.prompt = r.p("content");
        w.styleName = style[1];
        if (type == 0) {
            if (w.prompt.isEmpty()) {
                return fail("请输入描述词");
            }
            String[] ratio = RATIOS[0];
            for (String[] x : RATIOS) {
                ratio = x[0].equals(r.p("id_resolution")) ? x : ratio;
            }
            w.resolution = ratio[1];
            w.w = Integer.parseInt(ratio[3]);
            w.h = Integer.parseInt(ratio[4]);
        } else {
            if (r.imgs.size() < (type == 2 ? 2 : 1)) {
                return fail(type == 2 ? "请上传原图并涂抹要重绘的区域" : "请上传图片");
            }
            int[] size = Media.size(r.imgs.get(0));
            w.w = size == null ? 512 : size[0];
            w.h = size == null ? 512 : size[1];
            w.resolution = w.w + "*" + w.h;
            w.source = upload(r.imgs.get(0));
            if (type == 2) {
                upload(r.imgs.get(1));
            }
        }
        Reply refused = charge(u, STYLE_COST, MODEL_NAMES[Math.min(type, 2)]);
        if (refused != null) {
            return refused;
        }
        w.uuid = UUID.randomUUID().toString().replace("-", "");
        w.userId = u.uuid;
        works.put(w.uuid, w);
        if (queueFull && !u.vip()) {
            // a full queue takes the job but makes a non-member wait for it
            return new Reply("1003", "排队中，开通会员可免排队", "");
        }
        return ok("提交成功", w.uuid);
    }

    static final String[] MODEL_NAMES = {"文生图", "图生图", "局部重绘"};

    Work finishIfDue(Work w) {
        return !w.done && (w.polls > 0 || System.currentTimeMillis() - w.created >= JOB_MILLIS) ? finish(w) : w;
    }

    /** The job's result: a plain picture of the job's size. */
    Work finish(Work w) {
        w.imgUrl = pic(w.uuid, w.w, w.h, w.prompt + w.styleName + w.uuid);
        w.thumbUrl = w.imgUrl;
        w.done = true;
        return w;
    }

    Reply pollJob(Req r) {
        Work w = works.get(r.p("id_hualang"));
        if (w == null || !w.userId.equals(r.p("id_user"))) {
            return fail("记录不存在");
        }
        if (!finishIfDue(w).done) {
            w.polls++;
            return ok("生成中", null);
        }
        return ok("", result(w));
    }

    JSONObject result(Work w) {
        return obj("model_name", MODEL_NAMES[Math.min(w.aidrawType, 2)], "fengge_name", w.styleName,
                "resolution", w.resolution, "content", w.prompt, "map_img_url", w.imgUrl, "id_hualang", w.uuid,
                "time_wait", 0);
    }

    /** The free trial draws at once, and only with a free use (or membership). */
    Reply freeDraw(Req r) {
        User u = session(r);
        if (u == null) {
            return new Reply("1009", "账号登录过期，请重新登录", "");
        }
        if (r.p("content").isEmpty()) {
            return fail("请输入描述词");
        }
        if (!u.vip()) {
            if (u.freeUses <= 0) {
                return new Reply("1006", "试用结束，开通会员继续创作", "");
            }
            u.freeUses--;
        }
        String[] style = style(r.p("id_fengge"));
        Work w = new Work();
        w.uuid = UUID.randomUUID().toString().replace("-", "");
        w.userId = u.uuid;
        w.prompt = r.p("content");
        w.styleName = style == null ? FREE_STYLES[0][1] : style[1];
        w.resolution = "1:1";
        w.w = 512;
        w.h = 512;
        works.put(w.uuid, finish(w));
        return ok("", result(w));
    }

    String freeText(String styleName) {
        return "二次元".equals(styleName) ? "樱花树下的少女，二次元风格，精致细节" : "草地上奔跑的小猫，阳光明媚，高清";
    }

    String[] style(String id) {
        for (String[][] list : new String[][][]{TEXT_STYLES, IMAGE_STYLES, FREE_STYLES}) {
            for (String[] s : list) {
                if (s[0].equals(id)) {
                    return s;
                }
            }
        }
        return null;
    }

    /** model 89 = text styles, 99 = image styles, free=1 = the free-trial styles. */
    Reply styles(Req r) {
        String[][] list = "1".equals(r.p("free")) ? FREE_STYLES : "99".equals(r.p("model")) ? IMAGE_STYLES : TEXT_STYLES;
        JSONArray out = new JSONArray();
        for (String[] s : list) {
            out.add(obj("uuid", s[0], "type", 0, "come_from", "i2".equals(s[0]) ? "yijian" : "", "fengge_value", s[1],
                    "fengge_name", s[1], "img_url", pic("style_" + s[0], 160, 160, s[0]), "is_vip", 0, "is_select", 0,
                    "jifen", STYLE_COST, "self_type", 0, "picture_size", 10));
        }
        return ok("", out);
    }

    Reply ratios(Req r) {
        JSONArray out = new JSONArray();
        for (String[] x : RATIOS) {
            out.add(obj("uuid", x[0], "resolution", x[1], "resolution_desc", x[2], "size", x[3] + "*" + x[4],
                    "multiple", "1", "id_fengge", r.p("id_fengge"), "img_url", pic("ratio_" + x[0], 64, 64, x[0]),
                    "img_url_select", pic("ratio_sel_" + x[0], 64, 64, x[0] + "sel")));
        }
        return ok("", out);
    }

    // ---- image to video ----

    Reply texiao() {
        JSONArray out = new JSONArray();
        for (String[] t : TEXIAO) {
            out.add(obj("texiao_id", t[0], "texiao_name", t[1], "texiao_img_url", pic("texiao_" + t[0], 120, 120, t[0])));
        }
        return ok("", out);
    }

    /** First step of the video chain: draws a picture from the upload at once (no charge; the video costs). */
    Reply drawForVideo(Req r) {
        User u = session(r);
        if (u == null) {
            return fail("请先登录");
        }
        if (!u.vip() && u.points <= 0) {
            return fail("积分不足，请充值积分后使用");
        }
        if (r.imgs.isEmpty()) {
            return fail("请上传图片");
        }
        int[] size = Media.size(r.imgs.get(0));
        Work w = new Work();
        w.uuid = UUID.randomUUID().toString().replace("-", "");
        w.userId = u.uuid;
        w.aidrawType = 1;
        w.prompt = "";
        w.styleName = IMAGE_STYLES[0][1];
        w.w = size == null ? 512 : size[0];
        w.h = size == null ? 512 : size[1];
        w.resolution = w.w + "*" + w.h;
        w.source = upload(r.imgs.get(0));
        works.put(w.uuid, finish(w));
        return ok("", obj("id_hualang", w.uuid, "map_img_url", w.imgUrl));
    }

    /** Makes a short clip (a slow zoom over the picture) and records it as a video work; 1 point unless VIP. */
    Reply video(Req r) {
        User u = session(r);
        if (u == null) {
            return fail("请先登录");
        }
        Work from = works.get(r.p("id_hualang"));
        if (from == null || !from.userId.equals(u.uuid) || !finishIfDue(from).done) {
            return fail("作品不存在");
        }
        if (!u.vip()) {
            if (u.points < 1) {
                return fail("积分不足，请充值积分后使用");
            }
            u.points--;
            addLog(u, -1, "图生视频");
        }
        double scale = Math.min(1, 320.0 / Math.max(from.w, from.h));
        int vw = Math.max(2, (int) (from.w * scale) & ~1);
        int vh = Math.max(2, (int) (from.h * scale) & ~1);
        BufferedImage base = Media.picture(vw, vh, from.prompt + from.styleName + from.uuid);
        List<BufferedImage> frames = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            BufferedImage f = new BufferedImage(vw, vh, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = f.createGraphics();
            int dx = vw * i / 40;
            int dy = vh * i / 40;
            g.drawImage(base, -dx, -dy, vw + 2 * dx, vh + 2 * dy, null);
            g.dispose();
            frames.add(f);
        }
        Work w = new Work();
        w.uuid = UUID.randomUUID().toString().replace("-", "");
        w.userId = u.uuid;
        w.aidrawType = 1;
        w.hualangType = 2;
        w.prompt = from.prompt;
        w.styleName = r.p("texiao_id");
        w.resolution = vw + "*" + vh;
        w.source = from.imgUrl;
        w.thumbUrl = from.imgUrl;
        w.imgUrl = file("/video/" + w.uuid + ".avi", Media.avi(frames, 5), "video/x-msvideo");
        w.done = true;
        works.put(w.uuid, w);
        return ok("", w.imgUrl);
    }

    // ---- gallery ----

    Reply galleryTypes() {
        JSONArray out = new JSONArray();
        for (String[] t : GALLERY_TYPES) {
            out.add(obj("type_id", t[0], "type_name", t[1]));
        }
        return ok("", out);
    }

    Reply galleryEntries(Req r) {
        JSONArray out = new JSONArray();
        for (JSONObject g : gallery) {
            if (g.getString("type_id").equals(r.p("type_id")) && !dislikes.contains(r.p("id_user") + "|" + g.getString("uuid"))) {
                out.add(g);
            }
        }
        return ok("", out);
    }

    Reply galleryBanner() {
        JSONArray out = new JSONArray();
        for (int i = 0; i < gallery.size(); i += 6) {
            out.add(gallery.get(i));
        }
        return ok("", out);
    }

    /** The entry disappears from this user's gallery lists. */
    Reply dislike(Req r) {
        if (!usersById.containsKey(r.p("id_user"))) {
            return fail("请先登录");
        }
        dislikes.add(r.p("id_user") + "|" + r.p("id_hualang"));
        return ok("将减少此类内容的推荐", "");
    }

    Reply feedback(Req r) {
        if (!usersById.containsKey(r.p("id_user"))) {
            return fail("请先登录");
        }
        feedback.add(obj("id_user", r.p("id_user"), "feedback_type", r.p("feedback_type"), "comments", r.p("comments"),
                "create_time", time(System.currentTimeMillis())));
        return ok("感谢您的反馈", "");
    }

    // ---- my works ----

    Reply worksList(Req r) {
        if (!usersById.containsKey(r.p("id_user"))) {
            return fail("请先登录");
        }
        String nick = usersById.get(r.p("id_user")).nick;
        JSONArray out = new JSONArray();
        for (Work w : works.values()) {
            if (w.userId.equals(r.p("id_user")) && String.valueOf(w.hualangType).equals(r.p("type"))) {
                finishIfDue(w);
                out.add(0, obj("uuid", w.uuid, "id_user", w.userId, "user_name", nick, "create_time", time(w.created),
                        "prompt", w.prompt, "image", w.source, "img_url", w.imgUrl, "img_url_suoluetu", w.thumbUrl,
                        "order_num", "", "resolution", w.resolution, "model_name", MODEL_NAMES[Math.min(w.aidrawType, 2)],
                        "style_name", w.styleName, "status", w.done ? 2 : 1, "aidraw_type", w.aidrawType,
                        "hualang_type", w.hualangType, "select", 0));
            }
        }
        return out.isEmpty() ? fail("暂无作品") : ok("", out);
    }

    Reply deleteWorks(Req r) {
        String user = r.p("id_user");
        if (!usersById.containsKey(user)) {
            return fail("请先登录");
        }
        List<String> ids = Arrays.asList(r.p("uuid").split(","));
        boolean all = "1".equals(r.p("is_all"));
        for (Iterator<Work> it = works.values().iterator(); it.hasNext(); ) {
            Work w = it.next();
            if (w.userId.equals(user) && String.valueOf(w.hualangType).equals(r.p("hualang_type"))
                    && (all || ids.contains(w.uuid))) {
                it.remove();
            }
        }
        return ok("删除成功", "");
    }

    // ---- writing (chat) ----

    Reply chatPrompts() {
        JSONArray out = new JSONArray();
        for (String q : new String[]{"帮我写一首关于春天的诗", "给我的周报起个标题", "推荐三本适合周末读的书", "用一句话介绍杭州"}) {
            out.add(obj("prompt", q, "title", q));
        }
        return ok("", out);
    }

    Reply chatTypes() {
        JSONArray out = new JSONArray();
        for (int i = 0; i < CHAT_TYPES.length; i++) {
            out.add(obj("uuid", "c" + (i + 1), "type_name", CHAT_TYPES[i], "title", CHAT_TYPES[i]));
        }
        return ok("", out);
    }

    Reply chatItems(String type) {
        JSONArray out = new JSONArray();
        for (int i = 0; i < CHAT_TYPES.length; i++) {
            if (("c" + (i + 1)).equals(type)) {
                for (int j = 1; j <= 2; j++) {
                    out.add(chatItem(i, j));
                }
            }
        }
        return ok("", out);
    }

    JSONObject chatItem(int i, int j) {
        String title = CHAT_TYPES[i] + (j == 1 ? "助手" : "灵感");
        return obj("uuid", "c" + (i + 1) + "_" + j, "id_type", "c" + (i + 1), "title", title,
                "describe", "帮你完成" + CHAT_TYPES[i] + "相关的内容", "usage_des", "输入主题，生成" + CHAT_TYPES[i] + "内容",
                "prompt", "请围绕主题写一段" + CHAT_TYPES[i] + "内容", "prompt_des", "请输入你想写的主题",
                "order_num", j, "img_url", pic("chat_c" + (i + 1) + "_" + j, 96, 96, title), "template_msg", "",
                "inactive", 0);
    }

    String chatTitle(String id) {
        for (int i = 0; i < CHAT_TYPES.length; i++) {
            for (int j = 1; j <= 2; j++) {
                if (("c" + (i + 1) + "_" + j).equals(id)) {
                    return chatItem(i, j).getString("title");
                }
            }
        }
        return null;
    }

    Reply chatExamples(String id) {
        String title = chatTitle(id);
        JSONArray out = new JSONArray();
        for (String topic : title == null ? new String[0] : new String[]{"周末出游", "新年计划", "读书心得"}) {
            out.add(obj("title", topic, "prompt", "以「" + topic + "」为主题，" + title));
        }
        return ok("", out);
    }

    /**
     * The data payloads of one writing stream: a bare code (1011 not logged in, 1012 empty message,
     * 1013 no points, 1014 bad request) or a few text parts ending with is_end. One point a
     * question unless VIP.
     */
    synchronized List<String> chat(String body, boolean template) {
        JSONObject req;
        JSONArray msgs;
        try {
            req = JSON.parseObject(body);
            msgs = JSON.parseArray(req.getString(template ? "message" : "msg_json"));
        } catch (RuntimeException e) {
            return Arrays.asList("1014");
        }
        User u = usersById.get(req.getString("id_user"));
        if (u == null) {
            return Arrays.asList("1011");
        }
        String q = msgs == null || msgs.isEmpty() ? "" : msgs.getJSONObject(msgs.size() - 1).getString("content");
        if (q == null || q.trim().isEmpty()) {
            return Arrays.asList("1012");
        }
        String title = template ? chatTitle(req.getString("id_chuangzuo")) : null;
        if (template && title == null) {
            return Arrays.asList("1014");
        }
        if (!u.vip()) {
            if (u.points < 1) {
                return Arrays.asList("1013");
            }
            u.points--;
            addLog(u, -1, "AI创作");
        }
        List<String> parts = template
                ? Arrays.asList("【" + title + "】", "围绕「" + q.trim() + "」写成的一段示例文字，", "分几段依次送出，", "到此结束。")
                : Arrays.asList("关于「" + q.trim() + "」：", "这是一段简短的示例回答，", "分几段依次送出，", "到此结束。");
        List<String> out = new ArrayList<>();
        for (int i = 0; i < parts.size(); i++) {
            out.add(JSON.toJSONString(obj("result", parts.get(i), "is_end", false, "sentence_id", i + 1)));
        }
        out.add(JSON.toJSONString(obj("result", "", "is_end", true, "sentence_id", parts.size() + 1)));
        return out;
    }

    // ---- prompts (咒语) ----

    Reply spellLabels() {
        JSONArray out = new JSONArray();
        for (int i = 0; i < SPELL_LABELS.length; i++) {
            JSONArray children = new JSONArray();
            for (int j = 1; j < SPELL_LABELS[i].length; j++) {
                children.add(obj("is_select", false, "uuid", "z" + i + "_" + j, "id_lable", "z" + i, "title", SPELL_LABELS[i][0],
                        "is_required", "0", "selected_num", "0", "content_chinese", SPELL_LABELS[i][j],
                        "content_english", "", "order_num", String.valueOf(j)));
            }
            out.add(obj("type_name", SPELL_LABELS[i][0], "list_type", children));
        }
        return ok("", out);
    }

    Reply saveSpell(Req r) {
        if (!usersById.containsKey(r.p("id_user"))) {
            return fail("请先登录");
        }
        if (r.p("zhouyu_text").isEmpty()) {
            return fail("请先选择咒语");
        }
        spells.add(0, obj("id_user", r.p("id_user"), "uuid", UUID.randomUUID().toString().replace("-", ""),
                "create_time", time(System.currentTimeMillis()), "title", r.p("title").isEmpty() ? "我的咒语" : r.p("title"),
                "zhouyu_type", "0", "zhouyu_text", r.p("zhouyu_text"), "zhouyu_json", ""));
        return ok("收藏成功", "");
    }

    Reply savedSpells(Req r) {
        if (!usersById.containsKey(r.p("id_user"))) {
            return fail("请先登录");
        }
        JSONArray out = new JSONArray();
        for (JSONObject s : spells) {
            if (r.p("id_user").equals(s.getString("id_user"))) {
                out.add(s);
            }
        }
        return out.isEmpty() ? fail("暂无收藏") : ok("", out);
    }

    Reply deleteSpell(Req r) {
        boolean removed = spells.removeIf(s -> r.p("id_shoucang_zhouyu").equals(s.getString("uuid")));
        return removed ? ok("删除成功", "") : fail("收藏不存在");
    }

    // ---- update check ----

    Reply checkVersion(Req r) {
        if (updateVersion == null || compareVersions(updateVersion, r.p("versions")) <= 0) {
            return fail("已是最新版本");
        }
        return ok("", obj("download_url", updateUrl, "msg", updateMessage));
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\D+");
        String[] y = b.split("\\D+");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(i < x.length ? toInt(x[i], 0) : 0, i < y.length ? toInt(y[i], 0) : 0);
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }

    // ---- files ----

    /** Registers a plain picture (made on first request) and returns its URL. */
    String pic(String name, int w, int h, String seed) {
        String path = "/img/" + name + ".png";
        if (!files.containsKey(path)) {
            Pic p = new Pic();
            p.w = w;
            p.h = h;
            p.seed = seed;
            files.put(path, p);
        }
        return FILES + path;
    }

    String file(String path, byte[] bytes, String type) {
        Pic p = new Pic();
        p.bytes = bytes;
        p.type = type;
        files.put(path, p);
        return FILES + path;
    }

    String upload(byte[] bytes) {
        int[] size = Media.size(bytes);
        return file("/upload/" + UUID.randomUUID().toString().replace("-", "") + (size == null ? ".bin" : ".jpg"),
                bytes, size == null ? "application/octet-stream" : "image/jpeg");
    }

    synchronized Pic served(String path) {
        return files.get(path);
    }

    // ---- small helpers ----

    static Reply ok(String message, Object data) {
        return new Reply("1001", message, data);
    }

    static Reply fail(String message) {
        return new Reply("1002", message, null);
    }

    static JSONObject obj(Object... kv) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) {
            o.put((String) kv[i], kv[i + 1]);
        }
        return o;
    }

    static int toInt(String s, int dflt) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return dflt;
        }
    }

    static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    static String day(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(millis));
    }
}
