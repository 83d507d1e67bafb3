/*
 * Backend stand-in (see Backend): the home dashboard's common and credit information (XA024,
 * XA051), answered from the user's own data, and each user's push messages with their read and
 * accept/refuse state (XA037 list, XA038 update).
 */
package com.dratalia.times.backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class HomeApi {
    /** One push message as the app lists it; readflag and dealflag are "0" or "1". */
    public static class Message {
        public String id, title, context, senddate, smstype, userno, businessCode = "";
        public String readflag = "0", dealflag = "0";
        /** The user's answer: "20" accepted, "30" refused; not sent to the app. */
        public transient String answer;
    }

    private final Map<String, List<Message>> messages = new HashMap<String, List<Message>>();
    private int lastId;

    HomeApi(final Backend backend) {
        backend.routes.put("query/queryCommon.do", new Backend.Route() {
            @Override
            public Object handle(Backend.Request request) throws Exception {
                Backend.User user = backend.auth(request);
                Map<String, Object> info = new LinkedHashMap<String, Object>();
                info.put("LOANAPPLICATIONNO", user.loanApplicationNo);
                info.put("USERTYPE", user.usertype);
                info.put("CREATETIME", user.createTime);
                info.put("USERALIAS", user.alias);
                info.put("USERNAME", user.name);
                info.put("CARDID", user.cardid);
                info.put("USERNO", user.userno);
                info.put("REFEREESNAME", user.refereesName);
                info.put("REFEREESNO", user.refereesNo);
                info.put("UNREADCOUNTS", String.valueOf(unread(user.userno)));
                return info;
            }
        });
        backend.routes.put("query/queryCoreCommon.do", new Backend.Route() {
            @Override
            public Object handle(Backend.Request request) throws Exception {
                Backend.User user = backend.auth(request);
                Map<String, Object> info = new LinkedHashMap<String, Object>();
                info.put("LOANONWAYSTAUS", user.loanStatus);
                info.put("LOANONWAYSUBSTAUS", user.loanSubStatus);
                info.put("PHASENO", user.phaseNo);
                info.put("BUSITYPENO", user.busiTypeNo);
                info.put("QUOTAAMOUNT", user.quota);
                info.put("LOANAMOUNT", user.loanAmount);
                return info;
            }
        });
        backend.routes.put("jgPushInfo/jgPushInfoQuery.do", new Backend.Route() {
            @Override
            public Object handle(Backend.Request request) throws Exception {
                Backend.User user = backend.auth(request);
                Map<String, Object> info = new LinkedHashMap<String, Object>();
                info.put("jpJgPushInfoEntities", of(user.userno));
                info.put("UNREADCOUNTS", unread(user.userno));
                return info;
            }
        });
        backend.routes.put("jgPushInfo/updateJgPushInfo.do", new Backend.Route() {
            @Override
            public Object handle(Backend.Request request) throws Exception {
                Backend.User user = backend.auth(request);
                String op = request.str("OPERATIONTYPE");
                for (Message m : of(user.userno)) {
                    if (m.id.equals(request.str("ID")) && (op.equals("10") || op.equals("20") || op.equals("30"))) {
                        m.readflag = "1";
                        if (!op.equals("10")) {
                            m.dealflag = "1";
                            m.answer = op;
                        }
                        return null;
                    }
                }
                throw new Backend.Fail("99999", "消息不存在");
            }
        });
    }

    /** Puts a new unread message for the user, as the server's push would; SMS002 asks for an answer. */
    public Message putMessage(String userno, String title, String content, String smstype) {
        Message m = new Message();
        m.id = String.valueOf(++lastId);
        m.userno = userno;
        m.title = title;
        m.context = content;
        m.smstype = smstype;
        m.senddate = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date());
        of(userno).add(m);
        return m;
    }

    private List<Message> of(String userno) {
        if (!messages.containsKey(userno)) {
            messages.put(userno, new ArrayList<Message>());
        }
        return messages.get(userno);
    }

    private int unread(String userno) {
        int n = 0;
        for (Message m : of(userno)) {
            n += m.readflag.equals("0") ? 1 : 0;
        }
        return n;
    }
}
