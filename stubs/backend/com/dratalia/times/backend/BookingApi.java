/*
 * Backend stand-in (see Backend): the loan's progress (XA023, QUERYTYPE 0), the signing
 * appointments at the branch (XA025-XA029) and the paid-out loan with its repayment plan and
 * records (XA038 loanApplicationQuery/querySchedule/queryRecord).
 */
package com.dratalia.times.backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class BookingApi {
    /** A loan of one user: what the application asked for, its steps, and once paid out its plan. */
    public static class Loan {
        public double amount;
        public int term;
        /** Yearly interest rate, e.g. 0.12. */
        public double rate;
        public final List<Map<String, Object>> steps = new ArrayList<Map<String, Object>>();
        public String accountNo;
        public final List<Map<String, Object>> plan = new ArrayList<Map<String, Object>>();
        public final List<Map<String, Object>> records = new ArrayList<Map<String, Object>>();
    }

    /** The branch where the applicants sign. */
    public String centerId = "C0755001";
    public String centerName = "深圳分行营业部";
    public String centerAddress = "深圳市福田区深南大道1000号";
    public String businessType = "个人消费贷款面签";
    public final List<String> workTimes = Arrays.asList("09:00-10:00", "10:00-11:00", "14:00-15:00", "15:00-16:00");

    public final Map<String, Loan> loans = new HashMap<String, Loan>();
    /** The active appointment of each user. */
    public final Map<String, Map<String, Object>> orders = new HashMap<String, Map<String, Object>>();
    /** Slots booked: "centre|date|time". */
    public final Set<String> taken = new HashSet<String>();
    private int serial;
    private final SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");

    BookingApi(final Backend backend) {
        final Backend.Route otherStatusQuery = backend.routes.get("query/loanStatusQuery.do");
        backend.routes.put("query/loanStatusQuery.do", new Backend.Route() {
            @Override
            public Object handle(Backend.Request request) throws Exception {
                if (!"0".equals(request.str("QUERYTYPE")) && otherStatusQuery != null) {
                    return otherStatusQuery.handle(request);
                }
                Loan loan = loans.get(backend.auth(request).userno);
                return loan == null ? new ArrayList<Object>() : loan.steps;
            }
        });
        backend.routes.put("openInterview/queryScreentoneInfo.do", new Backend.Route() {
            @Override
            public Object handle(Backend.Request request) throws Exception {
                if (!"1".equals(backend.auth(request).loanStatus)) {
                    throw new Backend.Fail("00002", "您暂无在途借款申请");
                }
                Map<String, Object> branch = new LinkedHashMap<String, Object>();
                branch.put("CENTERID", centerId);
                branch.put("CENTERNAME", centerName);
                branch.put("CENTERADDRESS", centerAddress);
                branch.put("BUSINESSTYPE", businessType);
                branch.put("TELEPHONE", "4000000000");
                return branch;
            }
        });
        backend.routes.put("openInterview/queryInterviewDate.do", new Backend.Route() {
            @Override
            public Object handle(Backend.Request request) throws Exception {
                backend.auth(request);
                List<Map<String, String>> free = new ArrayList<Map<String, String>>();
                String date = request.str("CURDATE");
                if (date.compareTo(day.format(new Date())) >= 0) {
                    for (String time : workTimes) {
                        if (!taken.contains(centerId + "|" + date + "|" + time)) {
                            Map<String, String> slot = new HashMap<String, String>();
                            slot.put("WORKTIME", time);
                            free.add(slot);
                        }
                    }
                }
                if (free.isEmpty()) {
                    throw new Backend.Fail("00016", "暂无可预约时间");
                }
                Map<String, Object> answer = new HashMap<String, Object>();
                answer.put("WORKTIMEARRAY", free);
                return answer;
            }
        });
        backend.routes.put("openInterview/interviewConfirm.do", new Backend.Route() {
            @Override
            public Object handle(Backend.Request request) throws Exception {
                Backend.User user = backend.auth(request);
                Map<String, Object> order = book(user, request.str("CURDATE"), request.str("WORKTIME"));
                Map<String, Object> answer = new HashMap<String, Object>();
                answer.put("CENTERSERIALNO", order.get("CENTERSERIALNO"));
                return answer;
            }
        });
        backend.routes.put("openInterview/queryOpenInterview.do", new Backend.Route() {
            @Override
            public Object handle(Backend.Request request) throws Exception {
                Map<String, Object> order = orders.get(backend.auth(request).userno);
                if (order == null) {
                    throw new Backend.Fail("00014", "暂无预约");
                }
                return order;
            }
        });
        backend.routes.put("openInterview/interviewCancel.do", new Backend.Route() {
            @Override
            public Object handle(Backend.Request request) throws Exception {
                Backend.User user = backend.auth(request);
                Map<String, Object> order = orders.get(user.userno);
                if (order == null || !order.get("CENTERSERIALNO").equals(request.str("CENTERSERIALNO"))) {
                    throw new Backend.Fail("00014", "暂无预约");
                }
                release(user);
                return order;
            }
        });
        backend.routes.put("query/loanApplicationQuery.do", new Backend.Route() {
            @Override
            public Object handle(Backend.Request request) throws Exception {
                Loan loan = paidOut(backend.auth(request), null);
                int paid = loan.records.size();
                double balance = 0;
                for (Map<String, Object> t : loan.plan.subList(paid, loan.plan.size())) {
                    balance += (Double) t.get("PAYPRIN");
                }
                Map<String, Object> info = new LinkedHashMap<String, Object>();
                info.put("ACCOUNTNO", loan.accountNo);
                info.put("BALANCE", String.format("%.2f", balance));
                info.put("RETURNTYPE", "等额本息");
                info.put("LOANTERM", String.valueOf(loan.term));
                info.put("CURTERM", String.valueOf(Math.min(paid + 1, loan.term)));
                List<Map<String, Object>> next = loan.plan.subList(Math.min(paid, loan.term), Math.min(paid + 1, loan.term));
                info.put("CURPAYDATE", next.isEmpty() ? "" : next.get(0).get("DUEDATE"));
                info.put("SCHEDULEINFOENTITY", next);
                List<Map<String, Object>> last = new ArrayList<Map<String, Object>>(loan.records.subList(Math.max(0, paid - 3), paid));
                Collections.reverse(last);
                info.put("RECORDINFOENTITY", last);
                return info;
            }
        });
        backend.routes.put("query/querySchedule.do", new Backend.Route() {
            @Override
            public Object handle(Backend.Request request) throws Exception {
                return page("SCHEDULEINFOENTITY", paidOut(backend.auth(request), request.str("ACCOUNTNO")).plan);
            }
        });
        backend.routes.put("query/queryRecord.do", new Backend.Route() {
            @Override
            public Object handle(Backend.Request request) throws Exception {
                return page("RECORDINFOENTITY", paidOut(backend.auth(request), request.str("ACCOUNTNO")).records);
            }
        });
    }

    /**
     * Puts a submitted application for the user, as the loan wizard leaves it: approved and waiting
     * for the signing appointment (loan status 1, sub-status 1, phase ph0030).
     */
    public Loan putLoan(Backend.User user, double amount, int term, double rate) {
        Loan loan = new Loan();
        loan.amount = amount;
        loan.term = term;
        loan.rate = rate;
        loans.put(user.userno, loan);
        user.loanApplicationNo = "LA" + System.nanoTime();
        user.loanStatus = "1";
        user.loanSubStatus = "1";
        user.phaseNo = "ph0030";
        user.loanAmount = amount;
        step(loan, "申请已提交");
        step(loan, "审批通过，待预约面签");
        return loan;
    }

    /**
     * Pays the user's loan out on the given day (sub-status 3) and makes its plan: equal monthly
     * payments of principal and interest, in cents, the last term taking what is left. The first
     * `paid` terms are then repaid on their due dates.
     */
    public Loan lend(Backend.User user, Date date, int paid) {
        Loan loan = loans.get(user.userno);
        loan.accountNo = "JJ" + user.loanApplicationNo.substring(2);
        user.loanSubStatus = "3";
        step(loan, "已放款");
        double r = loan.rate / 12;
        long left = Math.round(loan.amount * 100);
        long payment = Math.round(loan.amount * 100 * r / (1 - Math.pow(1 + r, -loan.term)));
        Calendar due = Calendar.getInstance();
        due.setTime(date);
        for (int i = 1; i <= loan.term; i++) {
            long interest = Math.round(left * r);
            long principal = i == loan.term ? left : payment - interest;
            left -= principal;
            due.add(Calendar.MONTH, 1);
            Map<String, Object> t = new LinkedHashMap<String, Object>();
            t.put("TERM", i);
            t.put("DUEDATE", day.format(due.getTime()));
            t.put("PAYPRIN", principal / 100.0);
            t.put("PAYINT", interest / 100.0);
            t.put("PAYAMT", (principal + interest) / 100.0);
            t.put("PAYOFFFLAG", i <= paid ? "2" : "1");
            loan.plan.add(t);
            if (i <= paid) {
                Map<String, Object> record = new LinkedHashMap<String, Object>();
                record.put("TRANSDATE", t.get("DUEDATE"));
                record.put("TRANSTERM", i);
                record.put("TRANSAMT", t.get("PAYAMT"));
                record.put("TRANSPRIN", t.get("PAYPRIN"));
                record.put("TRANSINT", t.get("PAYINT"));
                loan.records.add(record);
            }
        }
        return loan;
    }

    /** Books a slot for the user, freeing the one the user held; a taken or unknown slot is refused. */
    public Map<String, Object> book(Backend.User user, String date, String time) throws Backend.Fail {
        String slot = centerId + "|" + date + "|" + time;
        if (!workTimes.contains(time) || taken.contains(slot)) {
            throw new Backend.Fail("00016", "该时间已被预约");
        }
        release(user);
        taken.add(slot);
        Map<String, Object> order = new LinkedHashMap<String, Object>();
        order.put("CENTERSERIALNO", "YY" + (100001 + serial++));
        order.put("CURDATE", date);
        order.put("WORKTIME", time);
        order.put("CENTERNAME", centerName);
        order.put("CENTERID", centerId);
        order.put("ISINUSE", "1");
        orders.put(user.userno, order);
        if (loans.containsKey(user.userno)) {
            step(loans.get(user.userno), "已预约面签 " + date + " " + time);
        }
        return order;
    }

    /** Cancels the user's active appointment, if any: the slot is free again. */
    private void release(Backend.User user) {
        Map<String, Object> order = orders.remove(user.userno);
        if (order != null) {
            order.put("ISINUSE", "0");
            taken.remove(centerId + "|" + order.get("CURDATE") + "|" + order.get("WORKTIME"));
            if (loans.containsKey(user.userno)) {
                step(loans.get(user.userno), "已取消面签预约");
            }
        }
    }

    private void step(Loan loan, String status) {
        Map<String, Object> s = new LinkedHashMap<String, Object>();
        s.put("APPLYAMT", String.format("%.2f", loan.amount));
        s.put("APPLYDATE", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        s.put("STATUS", status);
        loan.steps.add(s);
    }

    /** The user's paid-out loan (with the given account number, when one is given); 99999 otherwise. */
    private Loan paidOut(Backend.User user, String accountNo) throws Backend.Fail {
        Loan loan = loans.get(user.userno);
        if (loan == null || !"3".equals(user.loanSubStatus)
                || (accountNo != null && !accountNo.equals(loan.accountNo))) {
            throw new Backend.Fail("99999", "暂无未结清的借据信息");
        }
        return loan;
    }

    private static Map<String, Object> page(String key, List<Map<String, Object>> items) {
        Map<String, Object> answer = new LinkedHashMap<String, Object>();
        answer.put("CURRPAGE", 1);
        answer.put("TOTALPAGE", 1);
        answer.put("TOTALNUM", items.size());
        answer.put(key, items);
        return answer;
    }
}
