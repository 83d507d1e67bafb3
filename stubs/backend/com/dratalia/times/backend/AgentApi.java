/*
 * Backend stand-in (see Backend): the agent screens. Commissions (summary XA044, details XA045,
 * withdrawal XA046), the users this user recommended (XA041), handlings (launch XA036, list XA043,
 * their clients' loan progress XA023 with QUERYTYPE "1", from the steps BookingApi keeps) and team
 * members (add XA034, a phone once per team; list XA035). Data per agent, keyed by userno; tests put commissions with
 * addCommission.
 */
package com.dratalia.times.backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AgentApi {
    /** COMMISSIONTYPE of a commission counted as agent business (BUSSAGENT); others are referrals. */
    public static final String AGENT = "经纪人";
    public final Map<String, List<Map<String, Object>>> commissions = new HashMap<>();
    public final Map<String, Double> withdrawn = new HashMap<>();
    public final Map<String, List<Map<String, Object>>> handlings = new HashMap<>();
    public final Map<String, List<Map<String, Object>>> members = new HashMap<>();
    private final Backend backend;

    AgentApi(final Backend backend) {
        this.backend = backend;
        backend.routes.put("cusCommission/queryCusSummary.do", r -> summary(backend.auth(r).userno));
        backend.routes.put("cusCommission/queryCusDetails.do", r -> {
            List<Map<String, Object>> all = list(commissions, backend.auth(r).userno);
            if (all.isEmpty()) {
                throw new Backend.Fail("00002", "暂无记录");
            }
            int rows = Integer.parseInt(r.str("CURRPAGEROW"));
            int from = Math.min((Integer.parseInt(r.str("CURRPAGE")) - 1) * rows, all.size());
            return map("DRTAILMODELARRAY", all.subList(from, Math.min(from + rows, all.size())));
        });
        backend.routes.put("cusCommission/applyWithdrawals.do", r -> {
            String userno = backend.auth(r).userno;
            double amount;
            try {
                amount = Double.parseDouble(r.str("WITHDRAWALAMT"));
            } catch (NumberFormatException e) {
                amount = 0;
            }
            if (!(amount > 0)) {
                throw new Backend.Fail("99999", "提现金额有误");
            }
            if (amount > (Double) summary(userno).get("SURPLUSSUM")) {
                throw new Backend.Fail("00024", "余额不足");
            }
            withdrawn.put(userno, withdrawn.getOrDefault(userno, 0.0) + amount);
            return summary(userno);
        });
        backend.routes.put("appUser/findByRefereesPhone.do", r -> {
            String userno = backend.auth(r).userno;
            List<Object> out = new ArrayList<>();
            for (Backend.User u : backend.users.values()) {
                if (userno.equals(u.refereesNo)) {
                    out.add(map("USERNO", u.userno, "USERNAME", u.name, "CREATETIME", u.createTime));
                }
            }
            return out;
        });
        backend.routes.put("agency/addAgencyInfo.do", r -> add(handlings, r, "CLIENTNAME", "MOBILENO", "CAREID"));
        backend.routes.put("agency/queryEmployee.do", r -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> h : list(handlings, backend.auth(r).userno)) {
                Backend.User client = client(h);
                out.add(map("USERNAME", h.get("CLIENTNAME"), "STATUS", client == null ? "未提交" : "已提交"));
            }
            return out;
        });
        // The booking area answers QUERYTYPE "0" on the same path: other types go to its route.
        final Backend.Route booking = backend.routes.get("query/loanStatusQuery.do");
        backend.routes.put("query/loanStatusQuery.do", r -> {
            if (!"1".equals(r.str("QUERYTYPE")) && booking != null) {
                return booking.handle(r);
            }
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> h : list(handlings, backend.auth(r).userno)) {
                Backend.User client = client(h);
                BookingApi.Loan loan = client == null ? null : backend.booking.loans.get(client.userno);
                if (loan != null) {
                    // The client's latest step as the booking area words it, dated from the first.
                    Map<String, Object> row = new LinkedHashMap<>(loan.steps.get(loan.steps.size() - 1));
                    row.put("APPLYDATE", loan.steps.get(0).get("APPLYDATE"));
                    row.put("CUSTNAME", h.get("CLIENTNAME"));
                    out.add(row);
                }
            }
            return out;
        });
        backend.routes.put("agencyStaff/addEmployee.do", r -> {
            for (Map<String, Object> m : list(members, backend.auth(r).userno)) {
                if (m.get("MOBILENO").equals(r.str("MOBILENO"))) {
                    throw new Backend.Fail("00031", "该成员已添加");
                }
            }
            return add(members, r, "CLIENTNAME", "MOBILENO", "CAREID");
        });
        backend.routes.put("agencyStaff/queryAgencyInfos.do", r -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> m : list(members, backend.auth(r).userno)) {
                out.add(map("USERNAME", m.get("CLIENTNAME"), "MOBILENO", m.get("MOBILENO")));
            }
            return out;
        });
    }

    public void addCommission(String userno, String custName, String type, double profit, String date) {
        list(commissions, userno).add(map("CUSTNAME", custName, "COMMISSIONTYPE", type,
                "COMMISSIONPROFIT", profit, "COMMISSIONDATE", date));
    }

    private Map<String, Object> summary(String userno) {
        double agent = 0, referrals = 0;
        for (Map<String, Object> c : list(commissions, userno)) {
            if (AGENT.equals(c.get("COMMISSIONTYPE"))) {
                agent += (Double) c.get("COMMISSIONPROFIT");
            } else {
                referrals += (Double) c.get("COMMISSIONPROFIT");
            }
        }
        double fetched = withdrawn.getOrDefault(userno, 0.0);
        return map("TOTAL", agent + referrals, "BUSSAGENT", agent, "BUSSREFERRALS", referrals,
                "FETCHSUM", fetched, "SURPLUSSUM", agent + referrals - fetched);
    }

    /** Stores the sent fields (and the date) under the user; answers the empty ARRAYDATA. */
    private Object add(Map<String, List<Map<String, Object>>> store, Backend.Request r, String... keys) throws Backend.Fail {
        Map<String, Object> entry = map("DATE", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        for (String key : keys) {
            entry.put(key, r.str(key));
        }
        list(store, backend.auth(r).userno).add(entry);
        return map();
    }

    /** The registered user a handling is for: the one with its ID card number and a loan under way. */
    private Backend.User client(Map<String, Object> handling) {
        for (Backend.User u : backend.users.values()) {
            if (!u.cardid.isEmpty() && u.cardid.equals(handling.get("CAREID")) && !u.loanApplicationNo.isEmpty()) {
                return u;
            }
        }
        return null;
    }

    private static List<Map<String, Object>> list(Map<String, List<Map<String, Object>>> store, String userno) {
        return store.computeIfAbsent(userno, k -> new ArrayList<>());
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }
}
