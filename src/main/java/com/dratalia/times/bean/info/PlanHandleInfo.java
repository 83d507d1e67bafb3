/*
 * Plain holder of five string fields, each exposed through a getter and setter that pass the
 * reference through without checks, so every field stays null until its setter runs.
 */
package com.dratalia.times.bean.info;

    public class PlanHandleInfo {
        private String CERTID;
        private String CUSTNAME;
        private String QUERYTYPE;
        /**
         * TOKEN and USERNO appear here as in several other request beans, and they are stored and
         * returned exactly as given.
         */
        private String TOKEN;
        private String USERNO;

        public String getCERTID() {
            return CERTID;
        }

        public String getCUSTNAME() {
            return CUSTNAME;
        }

        public String getQUERYTYPE() {
            return QUERYTYPE;
        }

        public String getTOKEN() {
            return TOKEN;
        }

        public String getUSERNO() {
            return USERNO;
        }

        /**
         * Setters overwrite the previous value, including with null, and no field is validated or
         * trimmed.
         */
        public void setCERTID(String CERTID) {
            this.CERTID = CERTID;
        }

        public void setCUSTNAME(String CUSTNAME) {
            this.CUSTNAME = CUSTNAME;
        }

        public void setQUERYTYPE(String QUERYTYPE) {
            this.QUERYTYPE = QUERYTYPE;
        }

        public void setTOKEN(String TOKEN) {
            this.TOKEN = TOKEN;
        }

        public void setUSERNO(String USERNO) {
            this.USERNO = USERNO;
        }
}
