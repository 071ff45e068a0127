package test.jimei;

import java.io.File;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app: the replacement server in this JVM (unless jimei.api names one), then the manifest's
 * launcher activity under Robolectric. Prints each screen's view tree, saves target/launch-N.png, and
 * follows the steps of -Dsteps, separated by commas:
 * tap:ID, text:TEXT (tap the view showing TEXT), type:ID=TEXT, code:ID=PHONE (type the SMS code the
 * server issued to PHONE), back, wait:MILLIS.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppLauncher {

    public static void main(String[] args) {
        if (System.getProperty("robolectric.usePreinstrumentedJars") == null) {
            System.setProperty("robolectric.usePreinstrumentedJars", "false");
        }
        Result result = JUnitCore.runClasses(AppLauncher.class);
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void walk() throws Exception {
        AppDriver driver = new AppDriver();
        driver.launch();
        report(driver, 0);
        int n = 1;
        for (String step : System.getProperty("steps", "").split(",")) {
            if (step.isEmpty()) continue;
            System.out.println("step " + n + ": " + step);
            String arg = step.contains(":") ? step.substring(step.indexOf(':') + 1) : "";
            if (step.startsWith("tap:")) {
                driver.tap(arg);
            } else if (step.startsWith("text:")) {
                driver.tapText(arg);
            } else if (step.startsWith("type:")) {
                driver.type(arg.substring(0, arg.indexOf('=')), arg.substring(arg.indexOf('=') + 1));
            } else if (step.startsWith("code:")) {
                String phone = arg.substring(arg.indexOf('=') + 1);
                driver.type(arg.substring(0, arg.indexOf('=')), AppDriver.server().smsCode(phone));
            } else if (step.equals("back")) {
                driver.back();
            } else if (step.startsWith("wait:")) {
                driver.idle(Long.parseLong(arg));
                driver.settle();
            } else {
                throw new IllegalArgumentException("unknown step " + step);
            }
            report(driver, n++);
        }
    }

    private static void report(AppDriver driver, int n) throws Exception {
        System.out.print(driver.tree());
        if (AppDriver.toast() != null) System.out.println("toast: " + AppDriver.toast());
        File png = new File("target/launch-" + n + ".png");
        driver.shot(png);
        System.out.println("screenshot " + png);
    }
}
