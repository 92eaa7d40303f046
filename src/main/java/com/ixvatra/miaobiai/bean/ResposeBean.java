/*
 * Public-field holder for a response that may carry token fields, a result with usage counts and
 * end flags, a status and message, or an error code and message. Nothing here supplies defaults:
 * unset strings stay null, booleans false and ints 0.
 */
package com.ixvatra.miaobiai.bean;

public class ResposeBean {

    public String refresh_token;
    public String session_key;
    public String scope;


    public int sentence_id;
    public String id;
    public String object;
    public String created;
    public String result;
    public boolean is_truncated;
    public boolean need_clear_history;
    public boolean is_end;
    /**
     * Stays null when no usage data was assigned, so check it before reading the token counts.
     */
    public UseClass usage;
    public String status;
    public String message;
    public class UseClass{

        public int prompt_tokens;
        public int completion_tokens;
        public int total_tokens;

    }


    public String error_code;
    public String error_msg;
}
