/*
 * Backend stand-in (see Backend): the user's bank cards (XA031 list, XA030 add) and the look-up of
 * the issuing bank from the card number's BIN (XA033), from a small table of BINs.
 */
package com.dratalia.times.backend;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BankCardApi {
    /** BIN (the card number's first six digits) → bank name and bank number. */
    public final Map<String, String[]> bins = new HashMap<String, String[]>();
    public final Map<String, List<Map<String, Object>>> cards = new HashMap<String, List<Map<String, Object>>>();

    BankCardApi(final Backend backend) {
        bins.put("622202", new String[]{"中国工商银行", "102"});
        bins.put("622848", new String[]{"中国农业银行", "103"});
        bins.put("621661", new String[]{"中国银行", "104"});
        bins.put("622700", new String[]{"中国建设银行", "105"});
        bins.put("622588", new String[]{"招商银行", "308"});
        bins.put("622909", new String[]{"兴业银行", "309"});
        backend.routes.put("appBink/queryBink.do", new Backend.Route() {
            @Override
            public Object handle(Backend.Request request) throws Exception {
                return cards(backend.auth(request).userno);
            }
        });
        backend.routes.put("appBink/queryBinkBin.do", new Backend.Route() {
            @Override
            public Object handle(Backend.Request request) throws Exception {
                backend.auth(request);
                String number = request.str("LOANCARDNO");
                String[] bank = number.length() < 6 ? null : bins.get(number.substring(0, 6));
                if (bank == null) {
                    throw new Backend.Fail("00019", "暂不支持该银行卡");
                }
                Map<String, Object> answer = new LinkedHashMap<String, Object>();
                answer.put("CUBBANKNAME", bank[0]);
                answer.put("CUBBANKNO", bank[1]);
                return answer;
            }
        });
        backend.routes.put("appBink/addBink.do", new Backend.Route() {
            @Override
            public Object handle(Backend.Request request) throws Exception {
                Backend.User user = backend.auth(request);
                List<Map<String, Object>> list = cards(user.userno);
                for (Map<String, Object> card : list) {
                    if (card.get("LOANCARDNO").equals(request.str("LOANCARDNO"))) {
                        throw new Backend.Fail("00018", "银行卡已添加");
                    }
                }
                Map<String, Object> card = new LinkedHashMap<String, Object>();
                card.put("LOANCARDNO", request.str("LOANCARDNO"));
                card.put("LOANBANKNAME", request.str("LOANBANKNAME"));
                card.put("LOANCARDNAME", request.str("LOANCARDNAME"));
                card.put("BANKPHLAME", request.str("BANKPHLONE"));
                card.put("CERTID", request.str("CERTID"));
                card.put("USERNO", user.userno);
                card.put("BRANCHNAME", request.str("BRANCHNAME"));
                card.put("BRANCHNO", request.str("BRANCHNO"));
                list.add(card);
                return new HashMap<String, Object>();
            }
        });
    }

    /** The cards of a user, oldest first. */
    public List<Map<String, Object>> cards(String userno) {
        List<Map<String, Object>> list = cards.get(userno);
        if (list == null) {
            list = new ArrayList<Map<String, Object>>();
            cards.put(userno, list);
        }
        return list;
    }
}
