package me.bakumon.library;

public final class R {

    private R() {
    }

    public static final class anim {
        private anim() {
        }

        public static final int bulletin_item_enter = 0x7f010026;
        public static final int bulletin_item_leave = 0x7f010027;
    }

    public static final class attr {
        private attr() {
        }

        public static final int bulletinEnterAnim = 0x7f040099;
        public static final int bulletinInterval = 0x7f04009a;
        public static final int bulletinLeaveAnim = 0x7f04009b;
    }

    public static final class drawable {
        private drawable() {
        }

        public static final int icon_notice = 0x7f080135;
        public static final int simple_item_shape_bg = 0x7f08023c;
    }

    public static final class id {
        private id() {
        }

        public static final int iv_image = 0x7f090368;
        public static final int tv_content = 0x7f0907df;
    }

    public static final class layout {
        private layout() {
        }

        public static final int simple_item = 0x7f0c0289;
    }

    public static final class string {
        private string() {
        }

        public static final int app_name = 0x7f110040;
    }

    public static final class styleable {
        private styleable() {
        }

        public static final int[] BulletinView = {
                0x7f040099, 0x7f04009a, 0x7f04009b
        };
        public static final int BulletinView_bulletinEnterAnim = 0;
        public static final int BulletinView_bulletinInterval = 1;
        public static final int BulletinView_bulletinLeaveAnim = 2;
    }
}
