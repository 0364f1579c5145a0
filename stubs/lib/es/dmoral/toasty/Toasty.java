// Stand-in for the Toasty library: coloured toasts over Android's Toast.
package es.dmoral.toasty;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Each toast here is a bare TextView on a flat background colour, with no icon and no rounded
 * frame, unlike the library, whose coloured toasts show an icon by default.
 */
public class Toasty {
    static int warningColor = Color.parseColor("#FFA900");
    static int errorColor = Color.parseColor("#D50000");
    static int infoColor = Color.parseColor("#3F51B5");
    static int successColor = Color.parseColor("#388E3C");
    static int textColor = Color.WHITE;
    static int textSize = 16;

    public static Toast normal(Context context, CharSequence message) {
        return make(context, message, Color.DKGRAY);
    }

    public static Toast success(Context context, CharSequence message) {
        return make(context, message, successColor);
    }

    public static Toast error(Context context, CharSequence message) {
        return make(context, message, errorColor);
    }

    public static Toast warning(Context context, CharSequence message) {
        return make(context, message, warningColor);
    }

    public static Toast info(Context context, CharSequence message) {
        return make(context, message, infoColor);
    }

    /**
     * A short toast of the text in the given colour.
     */
    @SuppressWarnings("deprecation")
    private static Toast make(Context context, CharSequence message, int color) {
        Toast toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        TextView view = new TextView(context);
        view.setText(message);
        view.setTextColor(textColor);
        view.setTextSize(textSize);
        view.setBackgroundColor(color);
        view.setPadding(32, 16, 32, 16);
        toast.setView(view);
        return toast;
    }

    public static class Config {
        private int warning = warningColor, error = errorColor, info = infoColor, success = successColor;
        private int text = textColor, size = textSize;

        public static Config getInstance() {
            return new Config();
        }

        public Config setWarningColor(int color) {
            warning = color;
            return this;
        }

        public Config setErrorColor(int color) {
            error = color;
            return this;
        }

        public Config setInfoColor(int color) {
            info = color;
            return this;
        }

        public Config setSuccessColor(int color) {
            success = color;
            return this;
        }

        public Config setTextColor(int color) {
            text = color;
            return this;
        }

        public Config setTextSize(int sizeInSp) {
            size = sizeInSp;
            return this;
        }

        public void apply() {
            warningColor = warning;
            errorColor = error;
            infoColor = info;
            successColor = success;
            textColor = text;
            textSize = size;
        }
    }
}
