// Stand-in for the LayaAir engine (a host program, not rebuilt here): it only delivers the
// bridge's answers to "JS" by printing them and keeping them for the tests to read.
package layaair.game.browser;

import java.util.ArrayList;
import java.util.List;

public class ExportJavaFunction {
    /** What JS received, one "method value" each, oldest first. */
    public static final List<String> received = new ArrayList<>();

    public static void CallBackToJS(Class<?> cls, String method, Object value) {
        String call = method + " " + value;
        received.add(call);
        System.out.println("JS <- " + cls.getSimpleName() + "." + call);
    }
}
