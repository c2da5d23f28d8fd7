/*
 * Carries an action plus answer and create payloads held as raw strings, as sampled above.
 */
package com.torritor.roundtablepad.model;

public class SendPusMsgBean {

        /**
         * action : notify
         * answer : {"code":0,"data":true,"message":"发布成功"}
         * create : {"action":"INV_CHAT","data":{"mute":true}}
         */

        public String action;
        public String answer;
        public String create;
}
