package com.dalribex.ycx.netty.nettybean;

public class UserPing {
    private String method;
    private int code;
    private String msg;
    private ConBean con;

    public void setMethod(String method) {
        this.method = method;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setCon(ConBean con) {
        this.con = con;
    }

    public static class ConBean {
        private int id;
        private int role;
        private String token;

        public void setId(int id) {
            this.id = id;
        }

        public void setRole(int role) {
            this.role = role;
        }

        public void setToken(String token) {
            this.token = token;
        }
    }
}
