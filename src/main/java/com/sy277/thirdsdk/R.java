package com.sy277.thirdsdk;

public final class R {

    private R() {
    }

    public static final class id {
        private id() {
        }

        public static final int btnConsume = 0x7f0900c5;
        public static final int btnCreateRole = 0x7f0900c8;
        public static final int btnGate = 0x7f0900cc;
        public static final int btnInit = 0x7f0900cf;
        public static final int btnLevelUp = 0x7f0900d2;
        public static final int btnLogin = 0x7f0900d3;
        public static final int btnPay1 = 0x7f0900d8;
        public static final int btnRegister = 0x7f0900d9;
        public static final int btnVipLevelUp = 0x7f0900df;
    }

    public static final class string {
        private string() {
        }

        public static final int app_name = 0x7f110040;
    }

    public static final class layout {
        private layout() {
        }

        public static final int ttsa = 0x7f0c029c;
    }
}
