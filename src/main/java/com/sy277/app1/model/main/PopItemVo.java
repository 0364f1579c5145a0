package com.sy277.app1.model.main;

/**
 * A pop-up of the home screen: its picture, the picture's height (pt) and how often it shows.
 */
public class PopItemVo {
    private String pic;
    private String title;
    /**
     * height_v is 0 when the reply leaves it out. show_time_type stays the server's string.
     */
    private int height_v;
    private String show_time_type;

    public String getPic() {
        return pic;
    }

    public String getTitle() {
        return title;
    }

    public int getHeight_v() {
        return height_v;
    }

    public String getShow_time_type() {
        return show_time_type;
    }
}
