package com.ixriza.xgq.run;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * The start command (see README): starts the app from its manifest, plays an optional script of
 * user actions (-Dscript=FILE), and after each step prints the toasts shown since the step before and
 * the screen, and saves target/screens/NN.png. -Dbackend=URL points the app at a backend started on its
 * own instead of the in-process stand-in.
 * Script lines: tap ID-OR-TEXT | type ID TEXT | swipe ID-OR-TEXT up|down|left|right | touch X Y (dp) | code ID PHONE | link URI | grant PERMISSION | pick FILE |
 * wechat ENTRY CODE (WeChat answers, e.g. wechat WXEntryActivity 0) | back | wait [MS]; '#' starts a
 * comment. The screen is a phone's, 360×800 dp, as the tests'.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h800dp")
public class StartApp {

    @Test
    public void run() throws Exception {
        List<String> steps = new ArrayList<>();
        String script = System.getProperty("script");
        if (script != null && !script.isEmpty()) steps.addAll(Files.readAllLines(new File(script).toPath()));
        AppDriver app = new AppDriver(System.out);
        app.launch();
        report(app, 0, "start");
        int n = 0;
        for (String step : steps) {
            step = step.trim();
            if (step.isEmpty() || step.startsWith("#")) continue;
            String[] w = step.split("\\s+", 3);
            switch (w[0]) {
                case "tap": app.tap(step.substring(4).trim()); break;
                case "type": app.type(w[1], w.length > 2 ? w[2] : ""); break;
                case "code": app.code(w[1], w[2]); break;
                case "link": app.link(w[1]); break;
                case "grant": app.grant(w[1]); break;
                case "pick": app.pick(new File(step.substring(4).trim())); break;
                case "swipe": app.swipe(w[1], w[2]); break;
                case "touch": app.touch(Float.parseFloat(w[1]), Float.parseFloat(w[2])); break;
                case "back": app.back(); break;
                case "wait": app.waitFor(w.length > 1 ? Long.parseLong(w[1]) : 1000); break;
                case "wechat": app.weChatAnswers(w[1], Integer.parseInt(w[2])); break;
                default: throw new IllegalArgumentException("unknown step: " + step);
            }
            report(app, ++n, step);
        }
        app.close();
    }

    private static void report(AppDriver app, int n, String step) throws Exception {
        System.out.println("== step " + n + ": " + step);
        app.print();
        File png = new File(System.getProperty("screens", "target/screens"), String.format("%02d.png", n));
        app.save(png);
        System.out.println("saved " + png);
    }
}
